/*
 * Shows the licence image and the other-certificate image whose URLs arrive as the "licenseUrl"
 * and "othersUrl" extras, making no request of its own.
 */
package com.lx.whsq.edmk.ui.activity.whyd.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.squareup.picasso.Picasso;

public class StoreLinceseActivity extends BaseActivity {

    private static final String TAG = "StoreLinceseActivity";

    private ImageView iv_license;
    private ImageView iv_others;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_store_lincese);
        iv_license = (ImageView) findViewById(R.id.iv_license);
        iv_others = (ImageView) findViewById(R.id.iv_others);
    }

    @Override
    protected void initData() {
        setTopTitle("店铺资质");
        String licenseUrl = getIntent().getStringExtra("licenseUrl");
        String othersUrl = getIntent().getStringExtra("othersUrl");
        Log.i(TAG, "licenseUrl: " + licenseUrl);
        Log.i(TAG, "othersUrl: " + othersUrl);

        // A null or empty URL leaves the view as laid out; a URL that fails to load shows
        // app_logo_circle_gray.
        if (!TextUtils.isEmpty(licenseUrl)) {
            Picasso.with(mContext).load(licenseUrl).error(R.mipmap.app_logo_circle_gray).into(iv_license);
        }
        if (!TextUtils.isEmpty(othersUrl)) {
            Picasso.with(mContext).load(othersUrl).error(R.mipmap.app_logo_circle_gray).into(iv_others);
        }
    }

    @Override
    protected void initEvent() {

    }

}
