/*
 * Shows the details of one voucher order. initData reads orderId from the launching intent and
 * posts it to voucherOrderDetail. On success the parsed Vouchebean fills seven text views; errors
 * are ignored, and clicks do nothing.
 */
package com.lx.whsq.liactivity;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Vouchebean;
import com.lx.whsq.utils.StringUtil_li;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VoucheActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These views are filled only in the success callback, so they keep their layout defaults
     * until the response arrives.
     */
    private TextView tv_name,tv_moeney,tv_site,tv_time,tv_payMoney,tv_orderNum,tv_adtime;
    private String orderId;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_vouche);
        setTopTitle("订单详情");
        tv_name = findViewById(R.id.tv_name);
        tv_moeney = findViewById(R.id.tv_moeney);
        tv_site = findViewById(R.id.tv_site);
        tv_time = findViewById(R.id.tv_time);
        tv_payMoney = findViewById(R.id.tv_payMoney);
        tv_orderNum = findViewById(R.id.tv_orderNum);
        tv_adtime = findViewById(R.id.tv_adtime);



    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // orderId is used without a check, so a missing extra sends a null order id.
        orderId = intent.getStringExtra("orderId");
        voucherOrderDetail(orderId);
    }

    @Override
    public void onClick(View v) {

    }
    //代金劵订单详情
    private void voucherOrderDetail(String orderId){
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("orderId",orderId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(jsonMap));
        // TAG here is ContentValues.TAG, brought in by the static import.
        Log.i(TAG, "checkPhoneIsRegister: "+NetClass.BASE_URL_API + "voucherOrderDetail"+"---"+new Gson().toJson(jsonMap) );
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "voucherOrderDetail", jsonMap, new SpotsCallBack<Vouchebean>(mContext) {
            @Override
            public void onSuccess(Response response, Vouchebean scuess_bean) {//success
                tv_name.setText(scuess_bean.getPhoneNum());
                // Price and payMoney get a ¥ prefix, while money is shown as a voucher face value
                // followed by 元代金券.
                tv_moeney.setText("¥"+scuess_bean.getPrice());
                tv_payMoney.setText("¥"+scuess_bean.getPayMoney());
                tv_site.setText(scuess_bean.getMoney()+"元代金券");
                // Start and end timestamps are each formatted by StringUtil_li.stampToDate and
                // joined with 至 to show the validity range.
                tv_time.setText(StringUtil_li.stampToDate(scuess_bean.getStartDate())+" 至 "+StringUtil_li.stampToDate(scuess_bean.getEndDate()));
                tv_orderNum.setText("订单编号:"+scuess_bean.getOrderNum());
                tv_adtime.setText("创建时间:"+StringUtil_li.stampToDate(scuess_bean.getAdtime()));
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
