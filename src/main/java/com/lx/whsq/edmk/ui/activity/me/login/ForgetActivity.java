/*
 * One screen serves two flows chosen by type. Each flow validates the phone and code and asks the
 * server for an SMS code. It then posts either a password reset or a phone change. A countdown on
 * the "get code" view starts only after the server accepts the SMS request. The timer is cancelled
 * in onDestroy. Success closes the screen. A failure shows the server's note and leaves the input
 * in place so the user can retry.
 */
package com.lx.whsq.edmk.ui.activity.me.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Extra "type": "2" resets a forgotten password (phone, SMS code, new password); "1" changes the
 * signed-in user's phone number (new phone, SMS code). Modelled on RegisterActivity.
 */
public class ForgetActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_phone;
    private EditText et_code;
    private TextView tv_getCode;
    private LinearLayout ll_pwd;
    private EditText et_pwd;
    private Button btn_ok;

    private String type;
    /**
     * This is null until the first accepted SMS request.
     */
    private MyCountDownTimer timer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_forget);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_getCode = findViewById(R.id.tv_getCode);
        ll_pwd = findViewById(R.id.ll_pwd);
        et_pwd = findViewById(R.id.et_pwd);
        btn_ok = findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        tv_getCode.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Any value other than "1", including null, is turned into "2". Later checks therefore
        // only need to compare against "1".
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            setTopTitle("更换手机号");
            // The phone-change flow takes no password, so its row is hidden.
            ll_pwd.setVisibility(View.GONE);
        } else {
            type = "2";
            setTopTitle("忘记密码");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from touching views of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The phone is read once for both buttons.
        String phone = et_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_getCode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(mContext, "手机号码不能为空");
                    return;
                }
                if (!StringUtils.isPhone(phone)) {
                    ToastUtils.show(mContext, "请输入正确的手机号");
                    return;
                }
                sendMessCode(phone);
                break;
            case R.id.btn_ok:
                String code = et_code.getText().toString().trim();
                // The phone is checked again because the user can edit it after the code was sent.
                if (TextUtils.isEmpty(phone) || !StringUtils.isPhone(phone)) {
                    ToastUtils.show(mContext, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(mContext, "请输入验证码");
                    return;
                }
                if ("1".equals(type)) {
                    editPhone(phone, code);
                } else {
                    String pwd = et_pwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.show(mContext, "请输入新密码");
                        return;
                    }
                    forgetPassword(phone, code, pwd);
                }
                break;
        }
    }

    /**
     * 发送验证码 (type "2" forgotten password, "3" change of phone)
     */
    private void sendMessCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        // The type is mapped for the SMS request: screen type "1" sends "3", and everything else
        // sends "2".
        map.put("type", "1".equals(type) ? "3" : "2");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "sendSms", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                if (bean.getResult().equals("0")) {
                    // The countdown is 180000 ms at 1000 ms steps, which is 180 ticks over three
                    // minutes. It starts only when the result is "0".
                    timer = new MyCountDownTimer(mContext, tv_getCode, 180000L, 1000L);
                    timer.start();
                } else {
                    ToastUtils.show(mContext, bean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 重置密码
     */
    private void forgetPassword(String phone, String code, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("code", code);
        map.put("password", password);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "forgetPassword", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                // The note is shown for both outcomes, and only result "0" closes the screen.
                ToastUtils.show(mContext, bean.resultNote);
                if (bean.getResult().equals("0")) {
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 更换手机号
     */
    private void editPhone(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        // The phone-change flow sends the stored uid. This screen does not check the login state
        // itself.
        map.put("uid", SPUtils.get("uid"));
        map.put("phoneNum", phone);
        map.put("code", code);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "editPhone", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                ToastUtils.show(mContext, bean.resultNote);
                if (bean.getResult().equals("0")) {
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
