/*
 * Lets the user apply for single-product proxy status with one submit button. Tapping it posts the
 * session uid with role "20", and the returned amount decides the next screen. A zero amount goes
 * straight to the success screen, and anything else goes to payment with the order number and
 * amount. This activity is not finished afterwards, so it stays on the back stack.
 */
package com.lx.whsq.edmk.ui.activity.me;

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
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.libean.ApplyPCABean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplyPCAActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ApplyPCAActivity";
    private TextView tv_submit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applypca);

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
        switch (view.getId()) {
            case R.id.tv_submit:
                applyPCA();
                break;
        }
    }

    private void applyPCA() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("role", "20");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));

        Log.i(TAG, NetClass.BASE_URL_API + "applySingleProxy---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "applySingleProxy", params,
                new SpotsCallBack<ApplyPCABean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ApplyPCABean resultBean) {
                        // Only the exact strings "0.00" and "0" count as free, so an amount such
                        // as "0.0" is sent to PayActivity as a payable order.
                        if (resultBean.getAmount().equals("0.00") || resultBean.getAmount().equals("0")) {
                            Intent intent = new Intent(ApplyPCAActivity.this, PaySuccessActivity.class);
                            // "5" is the type the success screen receives for this flow.
                            intent.putExtra("type", "5");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ApplyPCAActivity.this, PayActivity.class);
                            // The response's orderNum is passed under the extra name "orderId",
                            // the same name the open-store flow uses.
                            intent.putExtra("orderId", resultBean.getOrderNum());
                            intent.putExtra("money", resultBean.getAmount());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

}
