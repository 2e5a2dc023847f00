/*
 * Shows shipment tracking for one order. init reads the order id, tracking number, courier name
 * and courier code from the intent, puts the order id and tracking number in the header text views
 * and then requests the tracking list. getWuliuLiet posts the courier code and tracking number to
 * the getExpressList endpoint through OkHttpHelper, and SpotsCallBack parses the reply into a
 * WuLiuBean. The list is filled only when the reply's result is "0" and its data is not null; an
 * error or any other result leaves the list empty.
 */
package com.lx.whsq.cuiactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.adapter.me.order.my.WuLiuListAdapter;
import com.lx.whsq.edmk.ui.bean.me.order.my.WuLiuBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WuLiuInfoActivity extends BaseActivity {
    private static final String TAG = "WuLiuInfoActivity";

    private RecyclerView recyclerView;
    private TextView tv1, tv2;

    /**
     * All four are intent extras read in init; expressName is only written to the log.
     */
    private String orderId,expressNo,expressName,expressCode;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.wuliuinfo_activity);
        init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);

        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleName.setText("物流信息");

        orderId = getIntent().getStringExtra("orderId");
        expressNo = getIntent().getStringExtra("expressNo");
        expressName = getIntent().getStringExtra("expressName");
        expressCode = getIntent().getStringExtra("expressCode");
        Log.i(TAG, "init: 物流信息"+orderId+"--"+expressNo+"--"+expressName);
        tv1.setText(orderId);
        tv2.setText(expressNo);
        // The courier code, not the courier name, is what the request sends as "express".
        getWuliuLiet(expressCode,expressNo);
    }

    private void getWuliuLiet(String express, String expressNo) {

        Map<String, String> params = new HashMap<>();
        // "express" and "expresssn" are the keys the getExpressList request carries in its
        // parameter map.
        params.put("express", express);
        params.put("expresssn", expressNo);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params)
        );
        Log.i(TAG, "淘宝: https://api.zhetaoke.com:10001/api/open_sc_publisher_save.ashx" + "?inviter_code=INVITER_CODE_PLACEHOLDER&backurl=http://m.mall.example&type=0" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getExpressList", params, new SpotsCallBack<WuLiuBean>(mContext) {
            @Override
            public void onSuccess(Response response, WuLiuBean wuLiuBean) {
                // A null result would throw a NullPointerException here, since equals is called on
                // it.
                if (wuLiuBean.getResult().equals("0")) {
                    if (wuLiuBean.getData() != null){
                        // Each successful reply builds a new layout manager and adapter, so a
                        // later reply replaces the earlier list rather than adding to it.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        WuLiuListAdapter adapter = new WuLiuListAdapter(mContext, wuLiuBean.getData());
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
