/*
 * An in-app browser screen. It inflates the layout, turns on JavaScript and DOM storage, loads the
 * URL from the intent, and steps back through page history before it leaves the screen.
 */
package com.lx.whsq.edmk.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

/**
 * Shows a web page inside the app: extra "webUrl" is loaded, extra "webTitle" is the top title.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.qudaoweb_activity);
        webView = findViewById(R.id.webView);
    }

    @Override
    protected void initEvent() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        setTopTitle(getIntent().getStringExtra("webTitle"));
        String url = getIntent().getStringExtra("webUrl");
        // With no URL, the page stays blank and the screen still shows its title.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first, and the activity closes only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
