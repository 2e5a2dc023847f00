package com.lx.whsq.cuiactivity;

import com.lx.whsq.edmk.ui.activity.WebViewActivity;

/**
 * The old name of the in-app web page: loads extra "webUrl" under the title "webTitle". The work
 * is done by edmk WebViewActivity.
 */
public class CuiWebViewActivity extends WebViewActivity {
}
