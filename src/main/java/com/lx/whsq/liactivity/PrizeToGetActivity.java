/*
 * Lets the user claim one prize by choosing a delivery address and then, if a fee is due, paying
 * it. The prize's GUID, text and fee arrive as extras from the prize list, and a default address
 * is fetched on start; picking another address through ShippingActivity overwrites the same
 * addrId. Confirming posts the claim to ForPrizeToGetSend and, on result "0", chains into
 * ForPrizeApply, whose returned amount decides between the payment screen and the success screen.
 * addrId is the state that ties the address steps to the claim request.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.PayActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.PaySuccessActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.OrderOKbean;
import com.lx.whsq.libean.PrizeApplyPayBean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.CustomClickListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
奖品领取
* */
public class PrizeToGetActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PrizeToGetActivity";

    private LinearLayout ll_addr_box, ll_addr_add;
    private TextView tv_addr_info, tv_addr_name, tv_addr_phone, tv_PrizeMsg, tv_Fee,
            tv_OK;
    private EditText et_Remark;

    Intent intent;

    /**
     * Copied from the launching intent in initData and reused by both the claim and the payment
     * requests.
     */
    private String PGUID, PrizeMsg, Fee;
    /**
     * Address sent with the claim; set by the default-address reply or by the address picker,
     * whichever came last.
     */
    private String addrId = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_prizetoget);
        setTopTitle("奖品领取");

        ll_addr_box = (LinearLayout) findViewById(R.id.ll_addr_box);
        ll_addr_add = (LinearLayout) findViewById(R.id.ll_addr_add);
        tv_addr_info = (TextView) findViewById(R.id.tv_addr_info);
        tv_addr_name = (TextView) findViewById(R.id.tv_addr_name);
        tv_addr_phone = (TextView) findViewById(R.id.tv_addr_phone);
        tv_PrizeMsg = (TextView) findViewById(R.id.tv_PrizeMsg);
        tv_Fee = (TextView) findViewById(R.id.tv_Fee);
        et_Remark = (EditText) findViewById(R.id.et_Remark);
        tv_OK = (TextView) findViewById(R.id.tv_OK);
    }

    @Override
    protected void initEvent() {
        ll_addr_box.setOnClickListener(this);
        ll_addr_add.setOnClickListener(this);
        tv_OK.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Extras set by PrizeActivity's OnToGetSend; getStringExtra returns null for any that are
        // missing.
        PGUID = getIntent().getStringExtra("PGUID");
        PrizeMsg = getIntent().getStringExtra("PrizeMsg");
        Fee = getIntent().getStringExtra("Fee");

        // The fee is shown with the yuan sign appended, for example "15.00" becomes "15.00元", and
        // the same string is later sent as money.
        tv_Fee.setText(Fee + "元");
        tv_PrizeMsg.setText(PrizeMsg);

        getDefaultAddr();

        // A View keeps a single click listener, so this replaces the one set on tv_OK in initEvent
        // when it runs afterwards; onFastClick sends nothing.
        tv_OK.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {

                toGetSend();
            }

            @Override
            protected void onFastClick() {

            }
        });

    }

    /**
     * Sends the claim with PGUID, addrId and the trimmed remark; only a result of "0" moves on to
     * payment, another result leaves the screen as it is, and a request failure shows a retry
     * toast.
     */
    private void toGetSend() {
        Map<String, String> params = new HashMap<>();
        params.put("PGUID", PGUID);
        params.put("addrId", addrId);
        params.put("Remark", et_Remark.getText().toString().trim());

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, NetClass.BASE_URL_API + "ForPrizeToGetSend---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeToGetSend", params,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if (resultBean.result.equals("0")) {
                            ToPay();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        Toast.makeText(mContext, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Opens a payment order for the prize fee under the session uid.
     */
    private void ToPay() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("PGUID", PGUID);
        params.put("money", Fee);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, NetClass.BASE_URL_API + "ForPrizeApply---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeApply", params,
                new SpotsCallBack<PrizeApplyPayBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, PrizeApplyPayBean resultBean) {

                        // The amount is compared as the exact text "0.00": that goes to
                        // PaySuccessActivity with type 2, while any other text, such as "5.00",
                        // sets pay_type 3 and opens PayActivity with the order number and amount.
                        if (resultBean.getMoney().equals("0.00")) {
                            Intent intent = new Intent(mContext, PaySuccessActivity.class);
                            intent.putExtra("type", "2");
                            startActivity(intent);

                        } else {
                            SQSPLi.pay_type = "3";
                            Intent intent = new Intent(mContext, PayActivity.class);//跳转支付页面
                            intent.putExtra("orderId", resultBean.getOrderno());
                            intent.putExtra("money", resultBean.getMoney());
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        Toast.makeText(mContext, "支付请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_addr_box:
            case R.id.ll_addr_add:
                intent = new Intent(mContext, ShippingActivity.class);
                // Both the address card and the add-address prompt open the picker under request
                // code 666, the code onActivityResult checks.
                startActivityForResult(intent, 666);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's reply is taken only with request code 666, answered by ShippingActivity, the
        // address book: RESULT_OK with id, name, phone and address.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            addrId = data.getStringExtra("id");
            // An empty returned id brings back the add prompt instead of the address card; the
            // name, phone and address texts are still set below.
            if (TextUtils.isEmpty(addrId)) {
                ll_addr_box.setVisibility(View.GONE);
                ll_addr_add.setVisibility(View.VISIBLE);
            } else {
                ll_addr_box.setVisibility(View.VISIBLE);
                ll_addr_add.setVisibility(View.GONE);
            }
            tv_addr_name.setText(data.getStringExtra("name"));
            tv_addr_phone.setText(data.getStringExtra("phone"));
            tv_addr_info.setText(data.getStringExtra("address"));
        }
    }

    /**
     * Fetches the user's default address from confirmOrderInfo and stores its id even when empty;
     * the card is shown only when that id is non-empty, otherwise the layout stays as it was.
     */
    private void getDefaultAddr() {

        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, NetClass.BASE_URL_API + "confirmOrderInfo---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "confirmOrderInfo", params,
                new SpotsCallBack<OrderOKbean>(mContext) {
                    @Override
                    public void onSuccess(Response response, OrderOKbean resultBean) {

                        addrId = resultBean.getAddrId();
                        if (!TextUtils.isEmpty(addrId)) {
                            ll_addr_add.setVisibility(View.GONE);
                            ll_addr_box.setVisibility(View.VISIBLE);
                            tv_addr_info.setText(resultBean.getAddress());
                            tv_addr_name.setText(resultBean.getName());
                            tv_addr_phone.setText(resultBean.getTelephone());
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                }
        );
    }
}
