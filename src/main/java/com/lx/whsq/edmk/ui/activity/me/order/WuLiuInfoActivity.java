/*
 * Shows the tracking trail of one shipment. init reads the order id, express number, express name
 * and express code from the launching intent and displays the order id and express number. It then
 * posts the code and number to getExpressList. When the reply's result is "0" and it carries data,
 * onSuccess attaches a vertical LinearLayoutManager and a new WuLiuListAdapter over that data; any
 * other reply leaves the list without an adapter.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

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
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.adapter.me.order.my.WuLiuListAdapter;
import com.lx.whsq.edmk.ui.bean.me.order.my.WuLiuBean;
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
    /**
     * All four come from intent extras in init; expressName is only written to the log and
     * expressCode is only sent in the request.
     */
    private String orderId, expressNo, expressName,expressCode;
    private TextView tv1,tv2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.wuliuinfo_activity);
        init();
    }

    private void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        ImageView finishBack=(ImageView)findViewById(R.id.finishBack);
        TextView titleName=(TextView)findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        titleName.setText("物流信息");
        orderId = getIntent().getStringExtra("orderId");
        expressNo = getIntent().getStringExtra("expressNo");
        expressName = getIntent().getStringExtra("expressName");
        expressCode = getIntent().getStringExtra("expressCode");

        Log.i(TAG, "init: 物流信息"+orderId+"--"+expressNo+"--"+expressName);
        // The order id and express number are shown at once from the intent, before the tracking
        // request returns.
        tv1.setText(orderId);
        tv2.setText(expressNo);
        //expressNo：物流单号，expressCode：物流公司代码
        getWuliuLiet(expressCode, expressNo);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }



    /**
     * The code goes out under the key "express" and the number under "expresssn", so changing
     * these map keys changes what the endpoint receives, while the parameter names do not matter.
     */
    private void getWuliuLiet(String express, String expresssn) {
        Map<String, Object> map = new HashMap<>();
        map.put("express", express);
        map.put("expresssn", expresssn);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "getExpressList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getExpressList", map, new SpotsCallBack<WuLiuBean>(mContext) {
            @Override
            public void onSuccess(Response response, WuLiuBean bean) {
                // The layout manager and adapter are created only here, so until a successful
                // reply with data arrives the RecyclerView has neither and shows nothing.
                if (bean.getResult().equals("0")) {
                    if (bean.getData()!=null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        WuLiuListAdapter wuLiuGoodsAdapter = new WuLiuListAdapter(mContext, bean.getData());
                        recyclerView.setAdapter(wuLiuGoodsAdapter);
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }
}
