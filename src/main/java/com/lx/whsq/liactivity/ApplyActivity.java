/*
 * Collects an applicant's name, ID-card number, phone and SMS code for the credit card named by
 * the "creditCardId" intent extra. Tapping tv_code validates the first three fields and calls
 * sendMessCode, whose success starts a one-minute countdown on tv_code; tapping tv_apply validates
 * all four and calls applyCreditCard. When the server answers with result "0", the returned URL
 * opens in CuiWebViewActivity. The timer field is shared between sendMessCode, which creates it,
 * and onDestroy, which cancels it.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Applybean;
import com.lx.whsq.utils.MyCountDownTimer;
import com.lx.whsq.utils.StringUtil_li;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

//信用卡申请
public class ApplyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ApplyActivity";
    private TextView tv_apply;
    /**
     * Read once in initData; getStringExtra gives null when the launching intent lacks the extra,
     * and that null then goes into the request map.
     */
    private String creditCardId;
    private EditText tv_name;
    private EditText et_phone;
    private EditText et_id_number;
    private EditText et_code;
    private TextView tv_code;
    /**
     * Null until the first successful SMS send; each later success replaces it with a new timer.
     */
    private MyCountDownTimer timer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_apply);
        setTopTitle("极速申请");
        tv_apply = findViewById(R.id.tv_apply);
        tv_name = findViewById(R.id.tv_name);
        et_phone = findViewById(R.id.et_phone);
        et_id_number = findViewById(R.id.et_id_number);
        et_code = findViewById(R.id.et_code);
        tv_code = findViewById(R.id.tv_code);
    }

    @Override
    protected void initEvent() {
        tv_apply.setOnClickListener(this);
        tv_code.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        creditCardId = getIntent().getStringExtra("creditCardId");

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from running on after the screen is gone; the null check
        // covers a screen closed before any code was sent.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                if (StringUtil_li.isSpace(tv_name.getText().toString())) {
                    showToast("请填写申请人姓名");
                    return;
                }
                if (StringUtil_li.isSpace(et_id_number.getText().toString())) {
                    showToast("请填写证件号");
                    return;
                }
                // The ID number is checked twice, first for blankness and then for format with
                // StringUtil_li.isIdCardNum, while the phone number is only checked for blankness.
                if (!StringUtil_li.isIdCardNum(et_id_number.getText().toString())) {
                    showToast("请填写正确的身份证号");
                    return;
                }
                if (StringUtil_li.isSpace(et_phone.getText().toString())) {
                    showToast("请填写电话号");
                    return;
                }
                if (StringUtil_li.isSpace(et_code.getText().toString())) {
                    showToast("请填写验证码");
                    return;
                }
                // Arguments follow applyCreditCard's parameter order rather than the screen order:
                // name, phone, ID number, card id, then code.
                applyCreditCard(tv_name.getText().toString(), et_phone.getText().toString(), et_id_number.getText().toString(), creditCardId, et_code.getText().toString());


                break;
            // The same checks as tv_apply minus the code field, so an SMS is only requested once
            // name, ID number and phone are filled and the ID number passes isIdCardNum.
            case R.id.tv_code:
                if (StringUtil_li.isSpace(tv_name.getText().toString())) {
                    showToast("请填写申请人姓名");
                    return;
                }
                if (StringUtil_li.isSpace(et_id_number.getText().toString())) {
                    showToast("请填写证件号");
                    return;
                }
                if (!StringUtil_li.isIdCardNum(et_id_number.getText().toString())) {
                    showToast("请填写正确的身份证号");
                    return;
                }
                if (StringUtil_li.isSpace(et_phone.getText().toString())) {
                    showToast("请填写电话号");
                    return;
                }
                sendMessCode(et_phone.getText().toString());

                break;
        }

    }

    // 发送验证码
    private void sendMessCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("type", "3");
        Gson gson = new Gson();
        String content = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "sendSms---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "sendSms", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean datas) {
                String code = datas.getCode();
                // Only result "0" starts a countdown; any other result shows the server's
                // resultNote and creates no timer.
                if (datas.getResult().equals("0")) {
                    //开启定时器
                    timer = new MyCountDownTimer(mContext, tv_code, 60000, 1000);
                    timer.start();

                } else {
                    ToastFactory.getToast(mContext, datas.resultNote).show();
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    /**
     * Posts six fields, the uid from the SPTool session plus the five arguments, with the phone,
     * ID number and code under the keys telephone, idcard and captcha.
     */
    private void applyCreditCard(String name, String phone, String idcard, String creditCardId, String captcha) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("name", name);
        map.put("telephone", phone);
        map.put("idcard", idcard);
        map.put("creditCardId", creditCardId);
        map.put("captcha", captcha);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "applyCreditCard", map, new SpotsCallBack<Applybean>(mContext) {
            @Override
            public void onSuccess(Response response, Applybean applybean) {
                // The constant comes first, so a null result counts as failure instead of
                // throwing; a failure shows resultNote and stays on this screen.
                if (!"0".equals(applybean.getResult())) {
                    showToast(applybean.getResultNote());
                    Log.i(TAG, "onSuccess: " + applybean.getResultNote());
                    return;
                }
                // The returned URL is opened in the web view only when the result above is "0".
                Intent intent = new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle", "极速申请");
                intent.putExtra("webUrl", applybean.getUrl());
                startActivity(intent);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

}
