/*
 * Shows the order for a traffic-subsidy application and hands it to PayActivity. initData requests
 * the ForLLBTApply endpoint with the session uid, and the response fills the item count and price
 * labels and stores the order number and amount in fields. The submit handler reads those fields:
 * with both present it sets the static SQSPLi.pay_type to "3" and opens PayActivity with orderId
 * and money extras.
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
import com.lx.whsq.libean.ForLLBTApplybean;
import com.lx.whsq.linet.SQSPLi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplybutieActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_submit;
    private static final String TAG = "ProductActivity";
    /**
     * ordernumber and money are set together in ForLLBTApply's onSuccess and never cleared, so
     * once a response has arrived every later tap goes straight to payment.
     */
    private String ordernumber;

    private TextView tv_count;
    private TextView tv_cover;
    private TextView tv_totle;

    private String money;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applybutie);
        tv_submit = findViewById(R.id.tv_submit);
        tv_cover = findViewById(R.id.tv_cover);
        tv_count = findViewById(R.id.tv_count);
        tv_totle = findViewById(R.id.tv_totle);


    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        setTopTitle("申请流量补贴");
        // The order is loaded when the screen opens. Until it returns, ordernumber and money are
        // null, so an earlier tap on submit requests the order again instead of opening PayActivity.
        ForLLBTApply();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (ordernumber == null || money == null) {
                    ForLLBTApply();
                    break;
                }
                // pay_type is static, so this value outlives this activity and stays set for
                // whatever reads it next.
                SQSPLi.pay_type = "3";
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("orderId", ordernumber);
                intent.putExtra("money", money);
                startActivity(intent);
                break;
        }

    }

    private void ForLLBTApply() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        Gson gson = new Gson();
        String content = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForLLBTApply---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForLLBTApply", map,
                new SpotsCallBack<ForLLBTApplybean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ForLLBTApplybean applybean) {

                        // Example: goodsnum 3 and money "12.50" show "3款", then "¥12.50" in both
                        // price labels; the money string is stored as returned, without parsing.
                        tv_count.setText(applybean.getGoodsnum() + "款");
                        tv_cover.setText("¥" + applybean.getMoney());
                        tv_totle.setText("¥" + applybean.getMoney());
                        // Stored after the labels are set; these are the values the submit tap
                        // passes on as the orderId and money extras.
                        ordernumber = applybean.getOrderno();
                        money = applybean.getMoney();


                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });


    }


}
