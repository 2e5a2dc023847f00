/*
 * Shows a full-screen WebView with its own back arrow and title and loads the train ticket page
 * with JavaScript and DOM storage on. Every later link except weixin ones stays inside the same
 * WebView and is resent with a Referer header.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the train ticket search page in a WebView, passing the "AutoInfo" extra from the starting
 * Intent as the authinfo query value.
 */
public class WebHuoCheActivity extends BaseActivity {

    private static final String TAG = "WebHuoCheActivity";
    private WebView webView;

    private String autoInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This replaces the layout set by BaseActivity, so its top bar and setTopTitle no longer
        // show. The back arrow and title come from feijiweb_activity instead.
        setContentView(R.layout.feijiweb_activity);
        init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void init() {
        webView = findViewById(R.id.webView);
        // A missing extra gives null, which the concatenation in loadChuxingUrl writes into the
        // query as the text null.
        autoInfo = getIntent().getStringExtra("AutoInfo");

        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);

        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleName.setText("火车票查询");
        loadChuxingUrl();
    }

    private void loadChuxingUrl() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);

        // Pages are always fetched from the network rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true); //加载图片资源
        //自适应屏幕
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // With the next line, the page is laid out at its own viewport width and zoomed out to fit
        // the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // The value is appended as it comes, with no encoding, so it must already be valid inside
        // a query.
        webView.loadUrl("https://h5.ztlvx.com/train/auth/third_auth/THIRD_AUTH_ID_PLACEHOLDER?authinfo="+autoInfo);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Sent as the Referer of every link loaded through this client.
            String referer = "https://h5.ztlvx.com";

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops that load, so the page stays blank or unchanged.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    // Returning false lets the WebView handle the null URL itself.
                    return false;
                }
                Log.i(TAG, "shouldOverrideUrlLoading: "+url);
                try {
                    if (url.startsWith("weixin://")) { //跳转到微信客户端
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // With no app for the scheme this throws, and the catch below drops the
                        // link.
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Returning true drops the URL when no app could take it, so the current page stays.
                    return true;
                }

                // 其余链接带上Referer头在当前WebView中加载
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);

                // The page is loaded here with the header, and returning true stops the WebView
                // from loading the same URL again without it.
                view.loadUrl(url, extraHeaders);

                return true;
            }
        });
    }
}
