package com.lx.whsq.home2;

import android.os.Bundle;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

/**
 * 扶贫 (poverty relief) entry of the home shortcuts. Opened with no extras. No endpoint for its list
 * of areas (each one opens FuPinXianActivity) is named anywhere, so the screen shows its title only.
 */
public class FuPinActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_fu_pin);
        setTopTitle("扶贫助农");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }
}
