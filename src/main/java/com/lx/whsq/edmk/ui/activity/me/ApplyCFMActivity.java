/*
 * Shows the deposit needed to open a store and lets the user apply once they accept the agreement.
 * On load it asks the server for the price and fills in the margin text. Tapping confirm checks
 * the agreement box, posts the user id, and on success passes the returned order number and amount
 * to PayActivity, then closes this screen. Tapping the agreement text opens the agreement page in
 * a web view. The click wiring and the fee request use views looked up in initView, so that lookup
 * has to run first.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.bean.ApplyCFMBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.libean.ProxyPriceBean;
import com.lx.whsq.linet.SQSPLi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplyCFMActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ApplyCFMActivity";
    private TextView tv_btnOK;
    private TextView tv_margin;
    private CheckBox check_agreement;
    private TextView tv_agreement;

    /**
     * Relative path, which toWebUrl prefixes with NetClass.BASE_URL_WEB.
     */
    private String cfmAgreeUrl = "display/agreement?id=8";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applycfm);

        tv_margin = (TextView) findViewById(R.id.tv_margin);
        check_agreement = (CheckBox) findViewById(R.id.check_agreement);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tv_btnOK = (TextView) findViewById(R.id.tv_btnOK);
    }

    @Override
    protected void initEvent() {
        tv_btnOK.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("申请开店");

        // Fetched each time the screen is created. The amount is only displayed here, while the
        // amount handed to payment comes from the open-store response.
        getCFMFee();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btnOK:
                CFMOpen();
                break;
            case R.id.tv_agreement:
                toWebUrl("申请开店协议", cfmAgreeUrl);
                break;
        }
    }

    private void CFMOpen() {
        // Nothing is sent until the agreement is checked, and the toast tells the user why the tap
        // did nothing.
        if (!check_agreement.isChecked()) {
            Toast.makeText(this, "请先阅读并勾选协议", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The session uid is the only field sent.
        params.put("uid", SPTool.getSessionValue("uid"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, APIUrls.ForCFMOpen + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCFMOpen, params,
                new SpotsCallBack<ApplyCFMBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ApplyCFMBean resultBean) {
                        Log.e(TAG, "onSuccess: " + resultBean.toString());
                        // The shared static pay_type is set to "0" before the payment screen
                        // opens, so code that reads it afterwards sees this flow's value.
                        SQSPLi.pay_type = "0";
                        Intent intent = new Intent(ApplyCFMActivity.this, PayActivity.class);
                        Log.e(TAG, "orderId: " + resultBean.getOrderno());
                        Log.e(TAG, "money: " + resultBean.getMoney());
                        intent.putExtra("orderId", resultBean.getOrderno());

                        intent.putExtra("money", resultBean.getMoney());
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so leaving the
                        // payment screen does not return to the application form.
                        finish();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Failures are only logged, so the user stays on this screen and can tap
                        // confirm again.
                        Log.i(TAG, "onError: " + response);
                    }
                });
    }

    private void getCFMFee() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "getSinglePrice", params,
                new SpotsCallBack<ProxyPriceBean>(this) {
                    @Override
                    public void onSuccess(Response response, ProxyPriceBean resultBean) {
                        // The margin is shown with a ￥ prefix. If the request fails, the text
                        // stays as the layout defines it.
                        tv_margin.setText("￥" + resultBean.getCfmMargin());
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    /**
     * Opens the web screen with the given title and a full URL built from NetClass.BASE_URL_WEB
     * plus the relative path.
     */
    public void toWebUrl(String title, String url) {
        Intent intent = new Intent(this, CuiWebViewActivity.class);
        intent.putExtra("webTitle", title);
        intent.putExtra("webUrl", NetClass.BASE_URL_WEB + url);
        startActivity(intent);
    }

}
