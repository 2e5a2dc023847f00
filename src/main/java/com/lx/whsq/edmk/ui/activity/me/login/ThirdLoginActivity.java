/*
 * Links a third-party login to a phone number and logs the user in. initData reads thirdUid, type,
 * nickName and userIcon from the launching intent. The user then requests an SMS code with type
 * "0", picks an area and submits. bindPhone posts the third-party fields together with the phone,
 * code and area to addUserInfo. Result "0" stores the returned uid as logged in and opens
 * MainActivity; any other result shows the server note. Compared with registration, there is no
 * agreement checkbox and no check of the phone before the code is sent. The timer field is shared
 * between sendMessCode and onDestroy.
 */
package com.lx.whsq.edmk.ui.activity.me.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuibean.ThreeBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.view.AddressPick;
import com.lx.whsq.edmk.utils.KeyboardUtils;
import com.lx.whsq.edmk.utils.StringUtils;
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

public class ThirdLoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ThirdLoginActivity";
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_getCode;
    private TextView tv_area;
    private Button btn_ok;
    private String province;
    private String city;
    private String district;
    /**
     * Besides the "type" field, this value forms the source string: "a" gives "Android-a", and a
     * missing extra gives "Android-null" through string concatenation.
     */
    private String type;
    private String thirdUid;
    private String nickName;
    private String userIcon;
    private MyCountDownTimer timer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_login_third);

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        tv_area = (TextView) findViewById(R.id.tv_area);
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        tv_getCode.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("绑定/注册账号");

        Intent intent = getIntent();
        // Any missing extra is null and is passed unchanged into the bindPhone request.
        thirdUid = intent.getStringExtra("thirdUid");
        type = intent.getStringExtra("type");
        nickName = intent.getStringExtra("nickName");
        userIcon = intent.getStringExtra("userIcon");
        Log.i(TAG, "initData: http" + thirdUid + "---" + type + "---" + nickName + "---" + userIcon);
    }

    @Override
    protected void onDestroy() {
        // timer is null unless a code was sent with result "0".
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only emptiness and format are checked; the code is requested directly, without the
            // registered-number check used in registration.
            case R.id.tv_getCode:
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(mContext,"请先填写手机号");
                    return;
                }
                if (!StringUtils.isPhone(phone)) {
                    ToastUtils.show(mContext,"请填写正确的手机号");
                    return;
                }
                sendMessCode(phone);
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
                        // The parts are shown joined without separators, and the separate fields
                        // are what bindPhone sends.
                        tv_area.setText(province + city + district);
                    }

                });

                break;
            case R.id.btn_ok:
                String phoneNum = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // Only the displayed area text is checked, not the province, city and district
                // fields.
                String area = tv_area.getText().toString();
                if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(code)) {
                    ToastUtils.show(mContext, "请输入手机号和验证码");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.show(mContext, "请选择注册区域");
                    return;
                }

                bindPhone(phoneNum, code);
                break;
        }
    }

    /**
     * Merges the intent's third-party fields with the form values and the picker's area fields;
     * "token" is always empty.
     */
    private void bindPhone(String phoneNum, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("thirdUid", thirdUid);
        map.put("type", type);
        map.put("nickName", nickName);
        map.put("userIcon", userIcon);

        map.put("phoneNum", phoneNum);
        map.put("code", code);
        map.put("province", province);
        map.put("city", city);
        map.put("area", district);
        map.put("token", "");
        map.put("source", "Android-" + type);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //将会传的内容转换成 json 格式
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, json);
        Log.i(TAG, NetClass.BASE_URL_API + "addUserInfo" + "---" + json);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "addUserInfo", map, new SpotsCallBack<ThreeBean>(mContext) {
            @Override
            public void onSuccess(Response response, ThreeBean bean) {
                // Only result "0" logs in and leaves this screen; otherwise the user stays here
                // and sees getResultNote.
                if (bean.getResult().equals("0")) {
                    UserUtils.setLogged(bean.getUid());
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show(mContext, bean.getResultNote());
                }


            }

            // Network failures are ignored, so no message appears and the screen stays as it was.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    /**
     * Matches the registration sender except that type is "0" for third-party binding.
     */
    private void sendMessCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("type", "0");//类型：0表示三方绑定，1表示注册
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
                    ToastUtils.show(mContext, bean.resultNote);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
