/*
 * Shows a factory's shop information: its title, icon, business licence image and a second
 * qualification image, fetched once using the factoryId from the intent. getFactoryInfo fills the
 * views on success and keeps the licence and other image URLs in fields. Tapping the licence row
 * passes those URLs on to FactoryLicenseActivity.
 */
package com.lx.whsq.edmk.ui.activity.whyd.factory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.bean.whyd.factory.FactoryInfoBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FactoryInfoActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "FactoryInfoActivity";
    private ImageView iv_license;
    private ImageView iv_others;
    private ImageView iv_icon;
    private TextView tv_title;
    private String factoryId;

    /**
     * Both start as empty strings and are only replaced by a successful getFactoryInfo, so a tap
     * before the reply arrives forwards empty URLs, which FactoryLicenseActivity checks with
     * isBlank before loading.
     */
    private String licenseUrl = "";
    private String othersUrl = "";
    private LinearLayout ll_lincese;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_store_info);
        ll_lincese = findViewById(R.id.ll_lincese);
        iv_icon = findViewById(R.id.iv_icon);
        tv_title = findViewById(R.id.tv_title);
        iv_license = findViewById(R.id.iv_license);
        iv_others = findViewById(R.id.iv_others);
    }

    @Override
    protected void initData() {
        setTopTitle("店铺信息");
        // The id comes from the "factoryId" extra that FactoryActivity puts on its intent.
        factoryId = getIntent().getStringExtra("factoryId");
        getFactoryInfo();
    }

    @Override
    protected void initEvent() {
        ll_lincese.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_lincese:
                // The URLs are forwarded as they stand at the moment of the tap.
                Intent i = new Intent(mContext, FactoryLicenseActivity.class);
                i.putExtra("licenseUrl", licenseUrl);
                i.putExtra("othersUrl", othersUrl);
                startActivity(i);
                break;

        }
    }


    /**
     * Posts only factoryId to ForYDFactoryInfo; the JSON body built here feeds nothing but the log
     * line.
     */
    private void getFactoryInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("factoryId", factoryId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForYDFactoryInfo + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDFactoryInfo, params, new SpotsCallBack<FactoryInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, FactoryInfoBean factoryInfoBean) {

                tv_title.setText(factoryInfoBean.getTitle());
                String icon = factoryInfoBean.getIcon();
                licenseUrl = factoryInfoBean.getLicense();
                othersUrl = factoryInfoBean.getOthers();
                // Each image is requested only when its URL is non-empty, and Picasso shows the
                // grey round app logo if the download fails. An empty URL leaves the view as laid
                // out.
                if (!TextUtils.isEmpty(icon)) {
                    Picasso.with(mContext).load(icon).error(R.mipmap.app_logo_circle_gray).into(iv_icon);
                }
                if (!TextUtils.isEmpty(licenseUrl)) {
                    Picasso.with(mContext).load(licenseUrl).error(R.mipmap.app_logo_circle_gray).into(iv_license);
                }
                if (!TextUtils.isEmpty(othersUrl)) {
                    Picasso.with(mContext).load(othersUrl).error(R.mipmap.app_logo_circle_gray).into(iv_others);
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
