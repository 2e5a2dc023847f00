/*
 * Ad splash screen whose only work is hiding the base layout's top bar; its data and event hooks
 * are empty.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.view.View;

import com.lx.whsq.base.BaseActivity;

//广告活动页
public class AdSplashActivity extends BaseActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {
        baseTop.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
