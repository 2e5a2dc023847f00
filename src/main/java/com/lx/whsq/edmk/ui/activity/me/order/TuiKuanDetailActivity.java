/*
 * Shows the refund details of one order. init reads the order id from the launching intent, wires
 * the back button and title bar, and binds the eight text fields and five progress images. It then
 * posts the stored uid and that order id to ydOrderDetail. The reply arrives in onSuccess as a
 * YunOrderDetailBean, which fills the text fields and picks a payment label and a set of progress
 * drawables from the payType and status strings. Nothing is fetched again after the screen opens.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuibean.YunOrderDetailBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TuiKuanDetailActivity extends BaseActivity {
    private static final String TAG = "TuiKuanDetailActivity";
    /**
     * Progress images whose drawables are chosen together in onSuccess from the order status;
     * until then they show whatever the layout defines.
     */
    private ImageView imageTui1, imageTui2, imageTui3,tuiXian1,tuiXian2;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
    /**
     * Order id taken from the intent extra "orderId" and sent unchanged as the request's orderId.
     */
    private String orderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
         setContentView(R.layout.tuikuandetail_activity);
         Utility2.setActionBar(this);
        init();
    }

    private void init() {
        // Read before anything else in init, because getDetail at the end of init sends it.
        orderId = getIntent().getStringExtra("orderId");
        ImageView finishBack=(ImageView)findViewById(R.id.finishBack);
        TextView titleName=(TextView)findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        titleName.setText("退款详情");

         findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));

        finishBack.setImageResource(R.drawable.icon_back_white);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        imageTui1 = (ImageView) findViewById(R.id.imageTui1);
        imageTui2 = (ImageView) findViewById(R.id.imageTui2);
        imageTui3 = (ImageView) findViewById(R.id.imageTui3);
        tuiXian1 = (ImageView) findViewById(R.id.tuiXian1);
        tuiXian2 = (ImageView) findViewById(R.id.tuiXian2);


        // The request starts only after every view is bound, because onSuccess writes straight
        // into these fields.
        getDetail(SPUtils.get("uid"), orderId);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {


    }

    private void getDetail(String uid, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("orderId", orderId);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: "+NetClass.BASE_URL_API + "ydOrderDetail---" + new Gson().toJson(map));
        // The map itself is what gets posted, and the callback's generic type makes onSuccess
        // receive the reply as a YunOrderDetailBean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ydOrderDetail", map, new SpotsCallBack<YunOrderDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, YunOrderDetailBean yunOrderDetailBean) {
                // The refund amount gets a currency sign prefix, so a refundMoney of "12.50" is
                // shown as "¥12.50".
                tv1.setText("¥" + yunOrderDetailBean.getRefundMoney());
                tv3.setText(yunOrderDetailBean.getExpressNo());
                tv4.setText(yunOrderDetailBean.getOrderNum());
                tv5.setText(yunOrderDetailBean.getApplyTime());
                tv6.setText(yunOrderDetailBean.getCheckTime());
                tv7.setText(yunOrderDetailBean.getCheckTime());
                tv8.setText(yunOrderDetailBean.getRefundReason());
                // A String switch compares with equals, and payType codes other than "1" to "4"
                // leave tv2 with its layout text.
                switch (yunOrderDetailBean.getPayType()) {
                    case "1":
                        tv2.setText("支付宝");
                        break;
                    case "2":
                        tv2.setText("微信");
                        break;
                    case "3":
                        tv2.setText("平台购物券");
                        break;
                    case "4":
                        tv2.setText("商城购物券");
                        break;
                }
                // Only statuses "6" and "7" touch the progress images. "6" gives the first icon
                // tuikuan1, the other icons tuikuan2, and the lines tuikuan3 and tuikuan4. "7"
                // gives every icon tuikuan1 and both lines tuikuan3. Any other status keeps the
                // layout's images.
                switch (yunOrderDetailBean.getStatus()) {
                    case "6":
                        imageTui1.setImageResource(R.drawable.tuikuan1);
                        tuiXian1.setImageResource(R.drawable.tuikuan3);
                        tuiXian2.setImageResource(R.drawable.tuikuan4);
                        imageTui2.setImageResource(R.drawable.tuikuan2);
                        imageTui3.setImageResource(R.drawable.tuikuan2);
                        break;
                    case "7":
                        imageTui1.setImageResource(R.drawable.tuikuan1);
                        tuiXian1.setImageResource(R.drawable.tuikuan3);
                        tuiXian2.setImageResource(R.drawable.tuikuan3);
                        imageTui2.setImageResource(R.drawable.tuikuan1);
                        imageTui3.setImageResource(R.drawable.tuikuan1);
                        break;

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
