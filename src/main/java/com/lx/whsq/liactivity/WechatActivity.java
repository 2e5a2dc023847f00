/*
 * Shows the phone number and WeChat ID handed in as the intent extras "phone" and "wechat", and
 * offers one action that opens SetWechatActivity. initView reads the extras and finds the views,
 * and initEvent then fills the two text views and wires the click, so it depends on initView
 * having run first.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.wohui.SetWechatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

/**
 * 我的联系方式
 * 设置联系方式
 */
public class WechatActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AmendActivity";

    private TextView tv_phone;
    private TextView tv_wechat;
    private TextView tv_amend;

    private String wechat;
    private String phone;



    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_wechat);
        setTopTitle("我的联系信息");
        phone = getIntent().getStringExtra("phone");
        wechat = getIntent().getStringExtra("wechat");


        tv_phone = findViewById(R.id.tv_phone);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_amend = findViewById(R.id.tv_amend);


    }

    @Override
    protected void initEvent() {
        tv_amend.setOnClickListener(this);
        tv_wechat.setText(wechat);
        tv_phone.setText(phone);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_amend:
                Intent intent=new Intent(this,SetWechatActivity.class);
                // Finishing after the start takes this screen off the back stack, so going back
                // from SetWechatActivity does not land here.
                startActivity(intent);
                finish();
                break;
        }


    }



    @Override
    protected void initData() {

    }
}
