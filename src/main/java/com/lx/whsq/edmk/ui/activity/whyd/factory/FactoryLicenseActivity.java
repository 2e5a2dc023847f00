/*
 * Shows the two qualification images whose URLs arrive as the "licenseUrl" and "othersUrl" intent
 * extras sent by FactoryInfoActivity. Each URL is loaded through ImageUtils only when
 * StringUtils.isBlank reports it as not blank, so a blank value leaves its view untouched. The
 * screen registers no click handlers.
 */
package com.lx.whsq.edmk.ui.activity.whyd.factory;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.utils.ImageUtils;

import mtopsdk.common.util.StringUtils;

public class FactoryLicenseActivity extends BaseActivity {

    private static final String TAG = "FactoryLicenseActivity";
    private ImageView iv_license;
    private ImageView iv_others;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_factory_license);
        iv_license = findViewById(R.id.iv_license);
        iv_others = findViewById(R.id.iv_others);
    }

    @Override
    protected void initData() {
        setTopTitle("店铺资质");
        String licenseUrl = getIntent().getStringExtra("licenseUrl");
        String othersUrl = getIntent().getStringExtra("othersUrl");
        Log.i(TAG, "licenseUrl: "+licenseUrl);
        Log.i(TAG, "othersUrl: "+othersUrl);
        if (!StringUtils.isBlank(licenseUrl)) {
            ImageUtils.load(licenseUrl, iv_license);
        }
        if (!StringUtils.isBlank(othersUrl)) {
            ImageUtils.load(othersUrl, iv_others);
        }

    }

    @Override
    protected void initEvent() {

    }
}
