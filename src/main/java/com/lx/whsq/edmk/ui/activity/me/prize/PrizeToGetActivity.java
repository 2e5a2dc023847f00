/*
 * Collects a delivery address and remark for claiming a prize, submits the claim, then routes to a
 * payment screen or straight to a success screen. initData shows the fee and prize text from the
 * intent and asks the server for the user's default address. The address can be replaced by
 * picking one in AddressActivity, whose result arrives through onActivityResult with request code
 * 666. addrId is the shared state between these paths: it starts empty and is set by either the
 * default-address callback or the picker result. The OK view starts a two-step chain: toGetSend
 * posts the claim, and only a result of "0" leads on to ToPay.
 */
package com.lx.whsq.edmk.ui.activity.me.prize;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.set.AddressActivity;
import com.lx.whsq.edmk.ui.activity.whyd.PaySuccessActivity;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.bean.me.AddressDefaultBean;
import com.lx.whsq.edmk.ui.entity.Address;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.PrizeApplyPayBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 奖品领取
 */

public class PrizeToGetActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PrizeToGetActivity";

    /* 地址部分 */
    private LinearLayout ll_addr_box,ll_addr_add;
    private TextView tv_addr_info,tv_addr_name,tv_addr_phone;
    private TextView tv_PrizeMsg,tv_Fee;
    private EditText et_Remark;
    private TextView tv_OK;
    /* 奖品数据 */
    private String PGUID,PrizeMsg,Fee,addrId="";


    /**
     * Intent跳转数据
     */
    Intent intent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_prizetoget);
        setTopTitle("奖品领取");

        /* 地址部分 */
        ll_addr_box= (LinearLayout) findViewById(R.id.ll_addr_box);
        ll_addr_add= (LinearLayout) findViewById(R.id.ll_addr_add);
        tv_addr_info= (TextView) findViewById(R.id.tv_addr_info);
        tv_addr_name= (TextView) findViewById(R.id.tv_addr_name);
        tv_addr_phone= (TextView) findViewById(R.id.tv_addr_phone);
        tv_PrizeMsg= (TextView) findViewById(R.id.tv_PrizeMsg);
        tv_Fee = (TextView) findViewById(R.id.tv_Fee);
        et_Remark= (EditText) findViewById(R.id.et_Remark);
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

        PGUID = getIntent().getStringExtra("PGUID");
        PrizeMsg = getIntent().getStringExtra("PrizeMsg");
        Fee = getIntent().getStringExtra("Fee");
        // The fee string is shown as received with a yuan suffix, e.g. "12.50" becomes "12.50元".
        tv_Fee.setText(Fee+"元");

        tv_PrizeMsg.setText(PrizeMsg);

        //设置默认地址信息
        getDefaultAddr();

    }

    /**
     * 提交领取申请
     */
    private void toGetSend(){
        Map<String, String> m = new HashMap<>();
        m.put("PGUID",PGUID);
        // Sent as an empty string if no default address came back and none was picked.
        m.put("addrId", addrId);
        // The remark is trimmed, so whitespace-only input is sent as an empty string.
        m.put("Remark", et_Remark.getText().toString().trim());

        Gson gson = new Gson();
        String json =gson.toJson(m);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i(TAG ,NetClass.BASE_URL_API + "ForPrizeToGetSend---"+ new Gson().toJson(m) );
        // OkHttpHelper is given the map m, not the JSON body built above; the callback parses the
        // reply into a ResultBean.
        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "ForPrizeToGetSend" ,
                m,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        // Only a result of "0" continues to the payment step; any other result,
                        // and any error, ends here with nothing more done.
                        if(result.result.equals("0")){
                            ToPay();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * 提交领取申请后进行支付
     */
    private void ToPay(){

        Map<String, String> m = new HashMap<>();
        // The user id comes from values stored through SPUtils.
        m.put("uid", SPUtils.get("uid"));
        m.put("PGUID",PGUID);
        // The amount sent is the fee string from the launching intent.
        m.put("money",Fee);

        Gson gson = new Gson();
        String json =gson.toJson(m);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i(TAG ,NetClass.BASE_URL_API + "ForPrizeApply---"+ new Gson().toJson(m) );
        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "ForPrizeApply" ,
                m,
                new SpotsCallBack<PrizeApplyPayBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, PrizeApplyPayBean result) {

                        // Exact string comparison: only "0.00" counts as free, so "0" or "0.0"
                        // would go to PayActivity.
                        if(result.getMoney().equals("0.00")){
                            // 无需支付，直接完成领取
                            Intent intent = new Intent(mContext,
                                    PaySuccessActivity.class);
                            // The payWay code tells the success screen which flow finished.
                            intent.putExtra("payWay",
                                    EnumPayWay.ENUM_GET_PRIZE.getCode());
                            startActivity(intent);
                        } else {
                            // 跳转支付页面
                            Intent intent = new Intent(mContext,
                                    PayActivity.class);
                            // The order number and amount come from the server reply, not from the
                            // local Fee.
                            intent.putExtra("orderId", result.getOrderno());
                            intent.putExtra("money", result.getMoney());
                            intent.putExtra("payWay",
                                    EnumPayWay.ENUM_GET_PRIZE.getCode());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // Both the filled address box and the add-address prompt open the same picker.
            case R.id.ll_addr_box:
            case R.id.ll_addr_add:
                intent = new Intent(mContext, AddressActivity.class);
                // 666 must match the request code checked in onActivityResult.
                startActivityForResult(intent,666);
                break;
            case R.id.tv_OK:
                toGetSend();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match before data is read; the address screen returns RESULT_OK with the
        // chosen address.
        if(requestCode ==666 &&resultCode == RESULT_OK){
            // An empty id switches back to the add prompt and hides the address box.
            addrId =data.getStringExtra("id");
            if(TextUtils.isEmpty(addrId)){
                ll_addr_box.setVisibility(View.GONE);
                ll_addr_add.setVisibility(View.VISIBLE);
            }else {
                ll_addr_box.setVisibility(View.VISIBLE);
                ll_addr_add.setVisibility(View.GONE);
            }
            // Name, phone and address text are set whether or not an id came back.
            tv_addr_name.setText(data.getStringExtra("name"));
            tv_addr_phone.setText(data.getStringExtra("phone"));
            tv_addr_info.setText(data.getStringExtra("address"));
        }
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddr(){

        Map<String,String> m = new HashMap<>();
        m.put("uid", SPUtils.get("uid"));
        Gson gson = new Gson();
        String json =gson.toJson(m);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.i(TAG, APIUrls.ForAddressGetDefault + "---" + new Gson().toJson(m));

        OkHttpHelper.getInstance().post(mContext,
                APIUrls.ForAddressGetDefault,
                m,
                new SpotsCallBack<AddressDefaultBean>(mContext) {

                    @Override
                    public void onSuccess(Response response, AddressDefaultBean result) {

                        // The default address may be absent; then addrId and both layouts are left
                        // as they were.
                        final Address address = result.getAddress();

                        if(address != null){
                            addrId = address.getId();
                            // 切换地址信息
                            ll_addr_add.setVisibility(View.GONE);
                            ll_addr_box.setVisibility(View.VISIBLE);

                            // The parts are concatenated with no separators, e.g. province, city,
                            // district and detail run together into one line.
                            tv_addr_info.setText(address.getProvince()
                                    + address.getCity()
                                    + address.getDistrict()
                                    + address.getDetail());
                            tv_addr_name.setText(address.getName());
                            tv_addr_phone.setText(address.getPhone());
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }



}
