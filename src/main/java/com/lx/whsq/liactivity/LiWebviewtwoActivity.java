package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.WebViewActivity;

/**
 * In-app web page (extras webTitle, webUrl) for the old screens; the work is WebViewActivity's.
 */
public class LiWebviewtwoActivity extends WebViewActivity {
}
