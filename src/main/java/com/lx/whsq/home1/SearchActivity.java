package com.lx.whsq.home1;

import com.lx.whsq.cuiactivity.AllSearchActivity;

/**
 * Search from the old home page (extra "key"); the screen is AllSearchActivity, opened on its
 * first tab.
 */
public class SearchActivity extends AllSearchActivity {
}
