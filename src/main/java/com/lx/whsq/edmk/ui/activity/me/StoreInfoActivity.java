/*
 * Shows a store's icon, title, license image and other-qualification image, fetched by posting the
 * storeId received in the launching intent to the store info endpoint. initData reads the id and
 * starts the request; the success callback fills the views, falls back to the app logo for any
 * empty image URL, and keeps the non-empty license and other URLs. Tapping the license row opens
 * StoreLinceseActivity with those two URLs, which are still empty strings if the response has not
 * arrived or lacked them.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.bean.me.StoreInfoBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StoreInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "StoreInfoActivity";

    private LinearLayout ll_lincese;

    private ImageView iv_icon, iv_license, iv_others;

    private TextView tv_title;

    /**
     * Read from the "storeId" extra and sent unchanged as the request key; it is null if the
     * caller did not supply it.
     */
    private String storeId;

    /**
     * Start as empty strings so the license screen falls back to the logo when opened before data
     * arrives or when a URL is missing.
     */
    private String linceseUrl = "", othersUrl = "";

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

        storeId = getIntent().getStringExtra("storeId");
        getStoreInfo();
    }

    @Override
    protected void initEvent() {
        ll_lincese.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_lincese:
                // The extra keys must match the names StoreLinceseActivity reads from its intent.
                Intent intent = new Intent(mContext,StoreLinceseActivity.class);
                intent.putExtra("linceseUrl",linceseUrl);
                intent.putExtra("othersUrl",othersUrl);
                startActivity(intent);
                break;
        }
    }

    private void getStoreInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId",storeId);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));

        Log.i(TAG, APIUrls.ForStoreInfo + "---" + new Gson().toJson(map));

        // Each image below is loaded with MemoryPolicy.NO_CACHE, so Picasso neither reads nor
        // writes its memory cache and refetches on every visit; fit() scales the image to the
        // ImageView's measured size.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForStoreInfo, map, new SpotsCallBack<StoreInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, StoreInfoBean storeInfoBean) {
                // A null or empty icon URL shows the bundled logo instead.
                if (TextUtils.isEmpty(storeInfoBean.getIcon())){
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_icon);
                }else {
                    Picasso.with(mContext).load(storeInfoBean.getIcon()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_icon);
                }
                Log.i(TAG, "onSuccess: " + storeInfoBean.getTitle());
                tv_title.setText(storeInfoBean.getTitle());

                if (TextUtils.isEmpty(storeInfoBean.getLicense())){
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_license);
                }else {
                    Picasso.with(mContext).load(storeInfoBean.getLicense()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_license);
                    // Stored only when non-empty, so otherwise the license screen receives "" and
                    // shows its own logo fallback.
                    linceseUrl = storeInfoBean.getLicense();
                }

                if (TextUtils.isEmpty(storeInfoBean.getOthers())){
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_others);
                }else {
                    Picasso.with(mContext).load(storeInfoBean.getOthers()).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_others);
                    othersUrl = storeInfoBean.getOthers();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failure is logged with the HTTP code and reported in a toast; the views keep
                // their layout defaults.
                Log.e(TAG, "onError: " + code, e);
                Toast.makeText(mContext, "获取店铺信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
