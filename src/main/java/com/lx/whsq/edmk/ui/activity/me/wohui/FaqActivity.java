package com.lx.whsq.edmk.ui.activity.me.wohui;

import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.WebViewActivity;

/**
 * 常见问题: the FAQ web page of the server (display/faq) in the in-app web view.
 */
public class FaqActivity extends WebViewActivity {

    @Override
    protected void initData() {
        getIntent().putExtra("webTitle", "常见问题");
        getIntent().putExtra("webUrl", NetClass.toServer(NetClass.BASE_URL_SHARE + "/display/faq"));
        super.initData();
    }
}
