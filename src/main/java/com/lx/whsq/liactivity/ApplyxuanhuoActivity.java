/*
 * Lets a user apply to wholesale-select goods and then go to payment. initData asks the server
 * (IsfirstXHQApply) for a type and hands it to the amount widget. Each amount change recomputes
 * the shown price and the Num field, and submit posts uid and Num to ForXHQApply. On success, the
 * order number and money are passed to PayActivity.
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
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Applyxuanhuobean;
import com.lx.whsq.libean.ForXHQApplybean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.AmountView3;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 申请选货
 */
public class ApplyxuanhuoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_submit,tv_cover,tv_totle;

    private AmountView3 amount_view ;

    private static final String TAG = "ProductActivity";
    /**
     * Only Num and type are assigned on this screen. Num is sent as a string.
     */
    private String ordernumber,  money, Num, type;//Num 选货个数
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applyxuanhuo);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_cover = (TextView) findViewById(R.id.tv_cover);
        amount_view = (AmountView3) findViewById(R.id.amount_view);
        tv_totle = (TextView) findViewById(R.id.tv_totle);
        //默认
        tv_cover.setText("¥ "+600);
        tv_totle.setText("¥ "+600);
        // These defaults match an amount of 4 under the listener's formula: 4*50*3 = 600 shown,
        // and Num = 4*50 = 200.
        Num = 200 +"";
    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);
        amount_view.setOnAmountChangeListener(new AmountView3.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The price shown is amount*150 and the quantity sent is amount*50. For example,
                // amount 3 gives "¥ 450" and Num "150".
                tv_cover.setText("¥ "+(amount*50*3));
                tv_totle.setText("¥ "+(amount*50*3));
                Num = amount*50 +"";
            }
        });
    }

    @Override
    protected void initData() {
        setTopTitle("批发单品代理");
        ForLLBTApply();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit://提交申请
                ForXHQApply();
                break;
        }
    }
    private void ForLLBTApply() {
        Map<String, String> EditProductParams = new HashMap<>();
        EditProductParams.put("uid", SPTool.getSessionValue("uid"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(EditProductParams));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "IsfirstXHQApply---" + new Gson().toJson(EditProductParams));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "IsfirstXHQApply", EditProductParams, new SpotsCallBack<Applyxuanhuobean>(mContext) {
            @Override
            public void onSuccess(Response response, Applyxuanhuobean walletBean) {
                // The server's type is passed straight to the amount widget, before any user
                // change.
                type = walletBean.getType();
                amount_view.setIsteprice(type);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * 申请批发单品（选货）
     **/
    private void ForXHQApply() {
        Map<String, String> EditProductParams = new HashMap<>();
        EditProductParams.put("uid", SPTool.getSessionValue("uid"));
        // This is the value last set by the amount listener, or "200" if the amount was never
        // changed.
        EditProductParams.put("Num", Num);    //选货个数

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(EditProductParams));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForXHQApply---" + new Gson().toJson(EditProductParams));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForXHQApply", EditProductParams, new SpotsCallBack<ForXHQApplybean>(mContext) {
            @Override
            public void onSuccess(Response response, ForXHQApplybean walletBean) {
                // Set in the shared static SQSPLi just before PayActivity is started. The order
                // number and amount travel as the extras "orderId" and "money".
                SQSPLi.pay_type = "3";
                Intent intent=new Intent(ApplyxuanhuoActivity.this, PayActivity.class);
                intent.putExtra("orderId",walletBean.getOrderno());
                intent.putExtra("money",walletBean.getMoney());
                startActivity(intent);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
