/*
 * Shopping cart screen: init sets the title, turns the header's tuiJianTV into a "删除" (delete)
 * action, reads the session uid and posts it to the cartList endpoint. SpotsCallBack parses the
 * reply as a LiYouBean. Clicks are routed through this activity's onClick, which switches on the
 * view id.
 */
package com.lx.whsq.cuiactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuibean.LiYouBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 购物车
 */
public class MyShopCarCuiActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyShopCarCuiActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.myshopcar_activity);
        init();
    }

    private void init() {
        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        TextView tuiJianTV = findViewById(R.id.tuiJianTV);

        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleName.setText("购物车");

        // The header view is reused as a delete button: made visible, shrunk to 14 and relabelled
        // before this activity is registered as its click listener.
        tuiJianTV.setVisibility(View.VISIBLE);
        tuiJianTV.setTextSize(14);
        tuiJianTV.setText("删除");
        tuiJianTV.setOnClickListener(this);

        // The uid comes from the stored session and is the only value sent to the cart endpoint.
        String userId = SPTool.getSessionValue("uid");
        getDataList(userId);
    }

    /**
     * 列表接口
     */
    private void getDataList(String uId) {
        Map<String, String> params = new HashMap<>();
        // The request carries a single key, uid, taken unchanged from the session.
        params.put("uid", uId);//UID

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "购物车列表: " + NetClass.BASE_URL_API + "cartList---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "cartList", params,
                new SpotsCallBack<LiYouBean>(mContext) {
                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onSuccess(Response response, LiYouBean liYouBean) {

                    }
                });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only tuiJianTV is registered with this listener in init, so that is the one id with an
        // action; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.tuiJianTV:
                // Pressing delete currently shows a toast with the same label text.
                ToastFactory.getToast(mContext, "删除").show();
                break;
            default:
                break;
        }
    }
}
