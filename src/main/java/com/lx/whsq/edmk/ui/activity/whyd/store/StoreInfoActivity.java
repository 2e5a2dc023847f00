/*
 * Shows a store's title, icon and two certificate images fetched from APIUrls.ForStoreInfo for the
 * storeId extra. Tapping the licence row opens StoreLinceseActivity with the two image URLs kept
 * from the last successful reply.
 */
package com.lx.whsq.edmk.ui.activity.whyd.store;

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
import com.lx.whsq.edmk.ui.bean.me.StoreInfoBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StoreInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "StoreInfoActivity";

    private LinearLayout ll_lincese;
    private ImageView iv_icon;
    private TextView tv_title;
    private ImageView iv_license;
    private ImageView iv_others;
    /**
     * Both start empty, so a tap before the reply sends empty extras, which StoreLinceseActivity
     * skips.
     */
    private String licenseUrl = "";
    private String othersUrl = "";
    private String storeId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_store_info);
        ll_lincese = (LinearLayout) findViewById(R.id.ll_lincese);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_license = (ImageView) findViewById(R.id.iv_license);
        iv_others = (ImageView) findViewById(R.id.iv_others);
    }

    @Override
    protected void initData() {
        setTopTitle("店铺信息");
        // StoreActivity fills this extra with its shopId.
        storeId = getIntent().getStringExtra("storeId");
        getStoreInfo();
    }

    @Override
    protected void initEvent() {
        ll_lincese.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_lincese) {
            Intent intent = new Intent(mContext, StoreLinceseActivity.class);
            // These are the URLs from the latest successful reply, not anything read back from the
            // image views.
            intent.putExtra("licenseUrl", licenseUrl);
            intent.putExtra("othersUrl", othersUrl);
            startActivity(intent);
        }
    }

    private void getStoreInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForStoreInfo + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForStoreInfo, params, new SpotsCallBack<StoreInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, StoreInfoBean bean) {
                tv_title.setText(bean.getTitle());

                String iconUrl = bean.getIcon();
                // The URLs are stored before any image loads, so the licence tap forwards them
                // even if the pictures fail to load.
                licenseUrl = bean.getLicense();
                othersUrl = bean.getOthers();
                // A null or empty URL skips the load and leaves the view's current image; a failed
                // load shows app_logo_circle_gray.
                if (!TextUtils.isEmpty(iconUrl)) {
                    Picasso.with(mContext).load(iconUrl).error(R.mipmap.app_logo_circle_gray).into(iv_icon);
                }
                if (!TextUtils.isEmpty(licenseUrl)) {
                    Picasso.with(mContext).load(licenseUrl).error(R.mipmap.app_logo_circle_gray).into(iv_license);
                }
                if (!TextUtils.isEmpty(othersUrl)) {
                    Picasso.with(mContext).load(othersUrl).error(R.mipmap.app_logo_circle_gray).into(iv_others);
                }
            }

            // On failure the title, images and stored URLs keep their current values, and a
            // message is shown.
            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("获取店铺信息失败");
            }
        });
    }
}
