/*
 * Registers a new account by phone number, in two steps: getting an SMS code, then submitting the
 * form. For the code, onClick checks the agreement box and the phone format. checkPhone then asks
 * the server whether the number is taken, and only an untaken number reaches sendMessCode, which
 * starts the countdown on tv_getCode. On submit, onClick validates the form, checkUser optionally
 * resolves an inviter phone to an id, and toRegister posts everything with the province, city and
 * district that the area picker stored. The timer field is written by sendMessCode and cancelled
 * in onDestroy.
 */
package com.lx.whsq.edmk.ui.activity.me.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.common.CommonBeanByPhone;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.view.AddressPick;
import com.lx.whsq.edmk.utils.KeyboardUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RegisterActivity";

    private EditText et_phone;
    private EditText et_code;
    private TextView tv_getCode;


    //邀请人
    private LinearLayout ll_invite;
    private EditText et_invite;
    /**
     * Stays null until a code is sent with result "0"; each such send assigns a new timer bound to
     * tv_getCode.
     */
    private MyCountDownTimer timer;

    //选择地区
    private TextView tv_area;
    /**
     * These stay null until the area picker reports a selection, and toRegister sends them as they
     * are.
     */
    private String province;
    private String city;
    private String district;

    private CheckBox cb_xy;
    private TextView tv_yhxy;
    private TextView tv_yszc;

    private Button btn_ok;

    private String inviteId = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_register);

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);

        ll_invite = (LinearLayout) findViewById(R.id.ll_invite);
        et_invite = (EditText) findViewById(R.id.et_invite);

        tv_area = (TextView) findViewById(R.id.tv_area);

        cb_xy = (CheckBox) findViewById(R.id.cb_xy);
        tv_yhxy = (TextView) findViewById(R.id.tv_yhxy);
        tv_yszc = (TextView) findViewById(R.id.tv_yszc);

        tv_area = (TextView) findViewById(R.id.tv_area);
        cb_xy = (CheckBox) findViewById(R.id.cb_xy);

        btn_ok = (Button) findViewById(R.id.btn_ok);


    }

    @Override
    protected void initEvent() {
        tv_getCode.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        cb_xy.setOnClickListener(this);
        tv_yhxy.setOnClickListener(this);
        tv_yszc.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        setTopTitle("注册账号");

        //取出邀请人
        Intent intent = getIntent();
        inviteId = intent.getStringExtra("inviteId");
        // A non-empty "inviteId" extra hides the inviter row, so that id is sent unchanged.
        // Without the extra, getStringExtra returns null and inviteId stays null.
        if (!TextUtils.isEmpty(inviteId)) {
            ll_invite.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onDestroy() {
        // The null check covers the case where no code was ever sent successfully, so no timer
        // exists to cancel.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Checks run in order: agreement, then empty phone, then phone format. Each failure
            // shows a toast and returns before any request, so an empty phone with the box
            // unchecked shows only the agreement message.
            case R.id.tv_getCode:
                String phone = et_phone.getText().toString().trim();
                if (!cb_xy.isChecked()) {
                    ToastUtils.show(mContext, "请先阅读并同意协议");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(mContext, "手机号码不能为空");
                    return;
                }

                if (!StringUtils.isPhone(phone)) {
                    ToastUtils.show(mContext, "请输入正确的手机号");
                    return;
                }

                // The SMS is not sent here; it waits on checkPhone's server answer about whether
                // the number is already registered.
                checkPhone(phone);

                break;
            case R.id.tv_area:
                KeyboardUtils.hideKeyboard(this);
                AddressPick addressPick = new AddressPick(mContext);
                addressPick.setOnViewClickListener(new AddressPick.OnViewClickListener() {
                    @Override
                    public void OnSelected(String provincePc, String cityPc, String districtPc) {
                        province = provincePc;
                        city = cityPc;
                        district = districtPc;
                        tv_area.setText(province + city + district);
                    }

                });

                break;
            case R.id.tv_yhxy:
                SystemUtils.showWebView(mContext, "用户协议", Constants.APP_AGREEMENT_URL_YHXY);
                break;
            case R.id.tv_yszc:
                SystemUtils.showWebView(mContext, "隐私政策", Constants.APP_AGREEMENT_URL_YSZC);
                break;
            case R.id.btn_ok:

                String phoneNum = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // The area check below uses the displayed text, not the province, city and
                // district fields.
                String area = tv_area.getText().toString();
                // Checks run in order: phone and code, then area, then agreement, and the first
                // failure alone is reported.
                if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(code)) {
                    ToastUtils.show(mContext, "请输入手机号和验证码");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.show(mContext, "请选择注册区域");
                    return;
                }
                if (!cb_xy.isChecked()) {
                    ToastUtils.show(mContext, "请阅读并同意协议");
                    return;
                }

                String invite = et_invite.getText().toString().trim();

                // An empty inviter field falls back to inviteId from the intent, which may be
                // null. A filled field must be a valid phone and is resolved
                // to an id before registering.
                if (TextUtils.isEmpty(invite)) {
                    toRegister(phoneNum, code, inviteId);
                } else {
                    // The inviter number goes through the same format check as the user's own
                    // number before any request is made.
                    if (!StringUtils.isPhone(invite)) {
                        ToastUtils.show(mContext, "请输入正确的邀请人手机号");
                        return;
                    }
                    checkUser(phoneNum, code, invite);
                }


                break;
        }
    }

    /**
     * 校验邀请人是否存在
     */
    private void checkUser(String phoneNum, String code, String invite) {
        // Posts the inviter's phone to GetUInfoByPhone. Result "0" continues to toRegister with
        // the returned WohuiGuid as the inviter id, and "1" reports that the inviter does not
        // exist. Any other result, and onError, does nothing, so the user sees no message and
        // registration does not start.
        Map<String, String> map = new HashMap<>();
        map.put("phone", invite);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //将会传的内容转换成 json 格式
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, json);
        Log.i(TAG, NetClass.BASE_URL_API + "checkPhone" + "---" + json);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "GetUInfoByPhone", map, new SpotsCallBack<CommonBeanByPhone>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBeanByPhone userInfo) {
                if (userInfo.getResult().equals("0")) {
                    //可以去注册啦~
                    toRegister(phoneNum, code, userInfo.getWohuiGuid());
                } else if (userInfo.getResult().equals("1")) {
                    ToastUtils.show(mContext, "邀请人不存在");
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 注册
     */
    private void toRegister(String phoneNum, String code, String invite) {
        // Builds the registration fields: "token" is always an empty string, "source" is always
        // "Android", and inviteId is whatever the caller passed, which may be null.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phoneNum);
        map.put("code", code);
        map.put("province", province);
        map.put("city", city);
        map.put("area", district);
        map.put("token", "");
        map.put("inviteId", invite);
        map.put("source", "Android");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //将会传的内容转换成 json 格式
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, json);
        Log.i(TAG, NetClass.BASE_URL_API + "userRegister" + "---" + json);

        // The server's resultNote is shown for every reply before the result is checked, so
        // failures also reach the user through that toast.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "userRegister", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {

                //设置已登录
                ToastUtils.show(mContext, bean.resultNote);
                // Only result "0" stores the returned uid as logged in and opens MainActivity.
                if (!bean.getResult().equals("0")) return;
                UserUtils.setLogged(bean.getUid());

                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Network or server errors show a fixed retry message instead of a server note.
                ToastUtils.show(mContext, "注册失败，请稍后重试");
            }
        });
    }


    /**
     * 校验手机号
     */
    private void checkPhone(String phone) {
        // Posts the phone to checkPhone and reads getState rather than getResult. State "1" means
        // the number is already registered, and any other state goes on to send the SMS. onError
        // is empty, so a failed check leaves the user with no message.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //将会传的内容转换成 json 格式
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, json);
        Log.i(TAG, NetClass.BASE_URL_API + "checkPhone" + "---" + json);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "checkPhone", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean userInfo) {
                if (userInfo.getState().equals("1")) {
                    ToastUtils.show(mContext, "手机号已注册");
                } else {
                    //可以发送短信验证码啦~
                    sendMessCode(phone);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendMessCode(String phone) {
        // Posts to sendSms with type "1" (registration) and starts the countdown only on result
        // "0".
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("type", "1");//类型：0表示三方绑定，1表示注册
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //将会传的内容转换成 json 格式
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, json);
        Log.i(TAG, NetClass.BASE_URL_API + "sendSms" + "---" + json);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "sendSms", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {



                if (bean.getResult().equals("0")) {
                    //开始计时
                    timer = new MyCountDownTimer(mContext, tv_getCode, 180000L, 1000L);
                    timer.start();
                } else {
                    // Any result other than "0" shows the server's resultNote and starts no timer.
                    ToastUtils.show(mContext, bean.resultNote);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
