/*
 * Lets a user apply to become a single-product agent: the layout is inflated, the submit view is
 * wired to the click handler, and a submit posts the session uid with a fixed role and fee to the
 * applySingleProxy endpoint. The amount in the reply picks the next screen: a zero amount opens
 * the payment-success screen, anything else opens the payment screen with the order number and
 * amount. initEvent uses tv_submit, so it has to run after initView has looked it up.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.PayActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.PaySuccessActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.ApplyPCABean;
import com.lx.whsq.libean.ProxyPriceBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Dsc: 单品代理申请
 */
public class ApplyPCAActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "ApplyPCAActivity";

    private TextView tv_needMoney;  //需要金额
    private TextView tv_sureMoney;  //确认金额
    private TextView tv_submit;  //提交

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applypca);
        // The submit view is the only one looked up here, and initEvent attaches the listener to
        // it.
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("申请单品代理");
    }

    @Override
    public void onClick(View view) {
        // Only the submit id is handled; a click from any other view does nothing.
        switch (view.getId()){
            case R.id.tv_submit:
                applyPCA();
                break;
        }
    }

    /**
     * 单品代理获取
     */
    private void getPCAData(){
        Map<String, String> params = new HashMap();
        params.put("uid",SPTool.getSessionValue("uid"));
        //2、创建 RequestBody
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        OkHttpHelper.getInstance()
                .post(mContext,NetClass.BASE_URL_API+"getSinglePrice",params,new SpotsCallBack<ProxyPriceBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ProxyPriceBean resultBean) {
                        tv_sureMoney.setText(resultBean.getPrice());
                    }
                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    /**
     * 申请单品代理
     */
    private  void applyPCA(){
        // The map itself is posted through OkHttpHelper, so these three entries are the whole
        // request.
        Map<String, String> params = new HashMap();
        params.put("uid",SPTool.getSessionValue("uid"));
        // Role "20" and fee "0.00" are fixed; whether payment is needed comes from the amount in
        // the server's reply, not from this fee.
        params.put("role","20");
        params.put("fee","0.00");

        //2、创建 RequestBody
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "applySingleProxy: "+NetClass.BASE_URL_API+"applySingleProxy---"+new Gson().toJson(params));
        OkHttpHelper.getInstance()
                .post(mContext,NetClass.BASE_URL_API+"applySingleProxy",params,new SpotsCallBack<ApplyPCABean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ApplyPCABean resultBean) {
                        // The amount is compared as text, so only "0.00" or "0" count as free. For
                        // example, "0" opens PaySuccessActivity with type "5", while "0.0" or
                        // "99.00" opens PayActivity with that amount as money.
                        if (resultBean.getAmount().equals("0.00")||resultBean.getAmount().equals("0")){
                            Intent intent =new Intent(ApplyPCAActivity.this, PaySuccessActivity.class);
                            intent.putExtra("type","5");
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(ApplyPCAActivity.this, PayActivity.class);
                            // PayActivity gets the server's order number as orderId, and the
                            // amount it will charge as money.
                            intent.putExtra("orderId",resultBean.getOrderNum());
                            intent.putExtra("money",resultBean.getAmount());
                            startActivity(intent);
                        }
                    }
                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }
}
