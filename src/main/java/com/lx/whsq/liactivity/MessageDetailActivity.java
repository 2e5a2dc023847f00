/*
 * Shows one message, with its title, time and content taken from the launching intent's extras
 * "title", "adtime" and "content".
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

public class MessageDetailActivity extends BaseActivity {
    private TextView tv_title, tv_time, tv_title_item, tv_context;
    private String title, content, adtime;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_message_item);
        setTopTitle("消息详情");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_title_item = (TextView) findViewById(R.id.tv_title_item);
        tv_context = (TextView) findViewById(R.id.tv_context);
    }

    @Override
    protected void initEvent() {
        // The extras are read in initEvent rather than initData. The same title fills both the
        // header view and the body heading.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        adtime = getIntent().getStringExtra("adtime");
        tv_title.setText(title);
        tv_time.setText(adtime);
        tv_title_item.setText(title);
        tv_context.setText(content);
    }

    @Override
    protected void initData() {

    }
}
