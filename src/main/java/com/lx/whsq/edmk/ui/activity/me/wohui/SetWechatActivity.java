/*
 * Lets the user edit the phone number and chat ID shown to others as contact details, and saves
 * them to the ForSetContact endpoint. initView prefills the fields from the intent extras. The
 * submit tap checks that both fields have text, and submit posts them with the stored uid, closing
 * the screen once the reply succeeds.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SetWechatActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AmendActivity";

    /**
     * Values from the intent, used only for prefill; submit takes its own parameters from the edit
     * texts, so edits do not update these fields.
     */
    private String phone;
    private String wechat;

    private EditText ed_phone;
    private EditText ed_wechat;
    private TextView tv_submit;

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        tv_submit.setOnClickListener(this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_setwechat);
        setTopTitle("设置联系我的信息");
        phone = getIntent().getStringExtra("phone");
        wechat = getIntent().getStringExtra("wechat");
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_wechat = (EditText) findViewById(R.id.ed_wechat);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        // Both fields are prefilled only when a chat ID exists, so a phone passed without one is
        // not shown.
        if (!TextUtils.isEmpty(wechat)) {
            ed_phone.setText(phone);
            ed_wechat.setText(wechat);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Each check stops at the first empty field with its own toast, so no request is
                // sent until both have text; whitespace alone counts as text.
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(ed_wechat.getText().toString())) {
                    showToast("微信号不能为空");
                    return;
                }
                submit(ed_phone.getText().toString(), ed_wechat.getText().toString());

                break;
            default:
                break;
        }
    }


    /**
     * The parameters shadow the fields of the same name, so the posted values are what was typed,
     * not the intent extras.
     */
    private void submit(String phone, String wechat) {

        Map map = new HashMap();
        // The phone field is sent under the key usephone, alongside wechat and the uid from
        // SPUtils.
        map.put("uid", SPUtils.get("uid"));
        map.put("wechat", wechat);
        map.put("usephone", phone);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForSetContact---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForSetContact", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The screen closes only on success, which returns the user to the previous
                // screen.
                showToast("设置成功");
                finish();

            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }


        });
    }


}
