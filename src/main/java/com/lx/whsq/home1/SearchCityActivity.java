/*
 * Shows the city search screen by setting its layout, and its data and event hooks do nothing.
 */
package com.lx.whsq.home1;

import android.os.Bundle;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

public class SearchCityActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.searchcity_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
