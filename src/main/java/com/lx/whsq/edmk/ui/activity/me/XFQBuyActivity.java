/*
 * Shows the server-configured price of a platform consumption coupon and, on submit, creates a
 * purchase order for that price and opens the payment screen. initData asks GetPriceConfig for the
 * price and stores it in xfqMoney. The submit row calls buyXFQ, which checks that price and posts
 * it with the uid to ForXFQApply. A reply whose result is "0" launches PayActivity with the order
 * id and amount it returns.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.bean.PriceConfigBean;
import com.lx.whsq.edmk.ui.bean.XFQBuyBean;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class XFQBuyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "XFQBuyActivity";
    private TextView tv_money;
    /**
     * Price sent in the purchase request; "100.00" is used until the config reply replaces it, so
     * a submit made before that reply buys at this default.
     */
    private String xfqMoney = "100.00";
    private LinearLayout ll_submit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_xfqbuy);
        tv_money = (TextView) findViewById(R.id.tv_money);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);

    }

    @Override
    protected void initEvent() {
        ll_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("购买平台消费券");
        getConfigPrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit:
                buyXFQ();
                break;
        }
    }

    /**
     * 获取消费券价格
     */
    private void getConfigPrice() {

        Map<String, String> map = new HashMap<>();
        String uid = SPUtils.get("uid");
        map.put("uid", uid);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody rBody = RequestBody.create(JSON, gson.toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.GetPriceConfig, map, new SpotsCallBack<PriceConfigBean>(mContext) {
            @Override
            public void onSuccess(Response response, PriceConfigBean o) {
                // Stores the server price for buyXFQ and shows it with a yuan sign, e.g. "50.00"
                // is shown as "￥50.00".
                xfqMoney = o.getXfqMoney();
                tv_money.setText("￥" + xfqMoney);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    /**
     * 购买消费券
     */
    private void buyXFQ() {
        // Rejects an empty price or one below 1, e.g. "0.50" fails and "1.00" passes; both cases
        // show the same toast and send nothing.
        if (TextUtils.isEmpty(xfqMoney)) {
            Toast.makeText(this, "购买消费券的金额错误", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(xfqMoney) < 1) {
            Toast.makeText(this, "购买消费券的金额错误", Toast.LENGTH_SHORT).show();
        } else {

            // Only the uid and the price are sent; the order id and the amount to pay come back in
            // the reply.
            Map<String, String> map = new HashMap<>();
            String uid = SPUtils.get("uid");
            map.put("uid", uid);
            map.put("money", xfqMoney);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Gson gson = new Gson();
            RequestBody rBody = RequestBody.create(JSON, gson.toJson(map));
            Log.i(TAG, APIUrls.ForXFQApply + "---" + gson.toJson(map));
            OkHttpHelper.getInstance().post(mContext, APIUrls.ForXFQApply, map, new SpotsCallBack<XFQBuyBean>(mContext) {
                // Only a result of "0" counts as a created order; any other value leaves the
                // screen unchanged.
                @Override
                public void onSuccess(Response response, XFQBuyBean o) {

                    //申请成功
                    if (o.result.equals("0")) {
                        //跳转支付界面
                        Intent intent = new Intent(mContext, PayActivity.class);
                        // The payment screen gets the order id and amount from the reply, not the
                        // local price, and this screen stays open underneath it.
                        intent.putExtra("orderId", o.getOrderId());
                        intent.putExtra("money", o.getMoney());
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }
            });

        }
    }
}
