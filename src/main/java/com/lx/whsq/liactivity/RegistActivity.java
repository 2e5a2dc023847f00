/*
 * Registers an account from a phone number, an SMS code, a picked region and an optional inviter
 * phone, through a chain of POST requests. Tapping faCode first checks the agreement box and the
 * phone format, then calls checkPhone; only for an unregistered number does it call sendSms, which
 * starts a countdown on faCode. Tapping tv_login validates every field, then either calls
 * userRegister directly or first turns the inviter's phone into an id through GetUInfoByPhone. The
 * region picker reads province, city and district lists that a worker thread parses from the
 * city.min.json asset, and isLoaded keeps the picker closed until that thread reports back through
 * the handler.
 */
package com.lx.whsq.liactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.bean.Jsontwobean;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.common.CommonBeanByPhone;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.GetJsonDataUtil;
import com.lx.whsq.utils.MyCountDownTimer;
import com.lx.whsq.utils.StringUtil_cui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RegistActivity";

    /**
     * This is the agreement checkbox, and it must be checked before a code is sent or registration
     * is submitted.
     */
    private CheckBox cb_weixin;
    private LinearLayout ll_select_addre;
    private TextView tv_agreement;
    private TextView tv_site;
    private TextView tv_login;
    private TextView faCode;
    /**
     * A new timer is created on each successful sendSms call, and onDestroy cancels the one held
     * here.
     */
    private MyCountDownTimer timer;
    private Intent intent;
    private EditText edit1, edit2, edit3;
    /**
     * These hold the last picker selection, which showPickerView restores so reopening starts at
     * the previous choice; all three are 0 before the first pick.
     */
    private int op1;
    private int op2;
    private int op3;

    /**
     * These are set only by a picker selection and are sent as the province, city and area fields.
     */
    private String province;
    private String city;
    private String twon;

    /**
     * The four lists share indices: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(c) holds the districts of city c in that province.
     */
    private List<Jsontwobean> options1Items = new ArrayList<>();
    private List<String> listProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private Thread thread;
    /**
     * Per instance, so it only becomes true once this instance has filled its own lists.
     */
    private boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * A Handler built with no looper binds to the thread that creates it, which here is the main
     * thread, so messages posted by the parsing thread are handled on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // Success is posted only after all three levels have been filled, so the
                    // picker never reads lists that are half built.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    // Nothing happens here; initJsonData still goes on and posts MSG_LOAD_SUCCESS
                    // with whatever parseData returned.
                    break;
            }
        }
    };
    /**
     * This is the picker result, with province, city and district joined with no separator, and it
     * is shown in tv_site.
     */
    private String tx;

    /**
     * 控件初始化
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_regist);
        setTopTitle("注册账号");

        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        ll_select_addre = (LinearLayout) findViewById(R.id.ll_select_addre);
        tv_site = (TextView) findViewById(R.id.tv_site);
        cb_weixin = (CheckBox) findViewById(R.id.cb_weixin);
        faCode = (TextView) findViewById(R.id.faCode);
        edit1 = (EditText) findViewById(R.id.edit1);//手机号
        edit2 = (EditText) findViewById(R.id.edit2);//验证码
        edit3 = (EditText) findViewById(R.id.edit3);//邀请人手机号

        TextView tvYinSi = (TextView) findViewById(R.id.tvYinSi);
        tvYinSi.setOnClickListener(this);


        // Region parsing starts as soon as the views are bound; until it finishes, tapping the
        // region row only hides the keyboard.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        ll_select_addre.setOnClickListener(this);
        faCode.setOnClickListener(this);
        cb_weixin.setOnClickListener(this);
        edit1.setOnClickListener(this);
        edit2.setOnClickListener(this);
        edit3.setOnClickListener(this);
    }

    private boolean ischeck = false;
    @Override
    protected void onDestroy() {
        // Cancelling stops a running countdown from updating faCode after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvYinSi://隐私政策
                intent = new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle", "隐私政策");
                intent.putExtra("webUrl", NetClass.BASE_URL_WEB + "display/agreement?id=5");
                startActivity(intent);
                break;
            case R.id.edit1://手机号点击
                editbutton = "1";
                break;
            case R.id.edit2://验证码点击
                editbutton = "1";
                break;
            case R.id.cb_weixin://用户协议
                break;
            case R.id.tv_agreement://用户协议
                intent = new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle", "用户协议");
                intent.putExtra("webUrl", NetClass.BASE_URL_WEB + "display/agreement?id=1");
                startActivity(intent);
                break;
            case R.id.faCode://发送验证码
                // The checks run in a fixed order: agreement, empty number, number format, and
                // only then the server lookup.
                if (!cb_weixin.isChecked()) {
                    ToastFactory.getToast(mContext, "请先阅读并同意协议").show();
                } else if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "手机号码不能为空").show();
                } else if (StringUtil_cui.isMobileNO(edit1.getText().toString().trim())) {
                    checkPhoneIsRegister(edit1.getText().toString().trim());
                } else {
                    ToastFactory.getToast(mContext, "手机号码不正确").show();
                }
                break;
            case R.id.ll_select_addre://选择地区
                hintKeyBoard();
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.tv_login://注册
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "手机号码不能为空").show();
                } else if (StringUtil_cui.isMobileNO(edit1.getText().toString().trim())) {
                    if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                        ToastFactory.getToast(mContext, "验证码不能为空").show();
                    } else if (tv_site.getText().toString().trim().startsWith("请选择")) {
                        ToastFactory.getToast(mContext, "所在地区不能为空").show();
                    } else if (cb_weixin.isChecked()) {
                        // With no inviter number, registration goes ahead with an empty inviteId.
                        if (TextUtils.isEmpty(edit3.getText().toString().trim())) {
                            userRegisterMethod(edit1.getText().toString().trim(), edit2.getText().toString().trim(),
                                    province, city, twon, "", "");
                        } else {
                            // With an inviter number entered, registration continues inside
                            // checkUser's callback, and only if the inviter is found.
                            checkUser(edit3.getText().toString().trim());
                        }
                    } else {
                        ToastFactory.getToast(mContext, "请阅读用户协议").show();
                    }
                } else {
                    ToastFactory.getToast(mContext, "手机号码不正确").show();
                }
                break;
        }
    }

    /**
     * This is set only from a successful inviter lookup and is passed straight on to
     * userRegisterMethod.
     */
    private String inviteId = "";
    /**
     * 判断邀请人手机号是否已经注册
     *
     * @param phone 邀请人手机号
     */
    private void checkUser(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "checkPhone---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "GetUInfoByPhone", params, new SpotsCallBack<CommonBeanByPhone>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBeanByPhone beanByPhone) {
                // A result of "0" means the inviter exists and registration proceeds; "1" shows a
                // toast; any other result does nothing.
                if (beanByPhone.getResult().equals("0")) {
                    inviteId = beanByPhone.getWohuiGuid();
                    // The phone and code fields are read again when the response arrives, so text
                    // edited while the lookup was pending is what gets sent.
                    userRegisterMethod(edit1.getText().toString().trim(),
                            edit2.getText().toString().trim(),
                            province, city, twon, "", inviteId);
                } else if (beanByPhone.getResult().equals("1")) {
                    ToastFactory.getToast(mContext, "邀请人不存在").show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private String editbutton = "0";

    /**
     * 注册
     */
    private void userRegisterMethod(String phone, String code, String province, String city, String twon, String token, String inviteId) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phone);
        params.put("code", code);
        params.put("province", province);
        params.put("city", city);
        params.put("area", twon);
        params.put("token", token);
        params.put("inviteId", inviteId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "userRegister---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "userRegister", params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // After showing the server's note, the returned uid is stored in the session under
                // "uid" and the screen closes.
                ToastFactory.getToast(mContext,commonBean.resultNote).show();
                SPTool.addSessionMap("uid", commonBean.getUid());
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 判断手机号是否已经注册
     *
     * @param phone 手机号
     */
    private void checkPhoneIsRegister(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "checkPhone---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "checkPhone", params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // A state of "1" means the number is already taken; any other state goes on to
                // send the SMS code.
                if (commonBean.getState().equals("1")) {
                    ToastFactory.getToast(mContext, "手机号已注册").show();
                } else {
                    // Uses the number that was validated and checked for registration.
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
     *
     * @param phone 手机号
     */
    private void sendMessCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phone);
        params.put("type", 1 + "");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "sendSms---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "sendSms", params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                String result = commonBean.getCode();
                if (commonBean.getResult().equals("0")) {//短信发送成功
                    // The countdown lasts 3 × 60000 = 180000 ms, ticks every 1000 ms and drives
                    // the faCode view.
                    timer = new MyCountDownTimer(RegistActivity.this, faCode, 3 * 60000, 1000);
                    timer.start();
                } else {
                    // A non-"0" result shows the server's resultNote and starts no countdown.
                    ToastFactory.getToast(mContext, commonBean.resultNote).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });


    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //隐藏软键盘，以SHOW_FORCED显示时除外
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * This runs on the worker thread and fills the lists that the picker later reads on the main
     * thread. For example, a province with two cities, where the first has three districts and the
     * second has no D list, adds two city names to options2Items and [[d1, d2, d3], []] to
     * options3Items.
     */
    private void initJsonData() {
        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this, "city.min.json");

        ArrayList<Jsontwobean> jsontwobeans = parseData(JsonData);//用Gson 转成实体

        //添加省份数据
        options1Items = jsontwobeans;


        for (int i = 0; i < jsontwobeans.size(); i++) {
            listProvince.add(jsontwobeans.get(i).getName());
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsontwobeans.get(i).getC().size(); c++) {//遍历该省份的所有城市
                String CityName = jsontwobeans.get(i).getC().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city without a D list still gets an empty district list, so the indices at the
                // third level stay aligned with the cities.
                if (jsontwobeans.get(i).getC().get(c).getD() != null) {
                    //该城市对应地区所有数据
                    for (int d = 0; d < jsontwobeans.get(i).getC().get(c).getD().size(); d++) {
                        City_AreaList.add(jsontwobeans.get(i).getC().get(c).getD().get(d).getName());
                    }
                }

                //添加该省所有地区数据
                Province_AreaList.add(City_AreaList);
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Posted to the main-thread handler, which sets isLoaded.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    private void showPickerView() {// 弹出选择器


        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option_1, int option_2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ? options1Items.get(option_1).getPickerViewText() : "";
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(option_1).size() > 0 ?
                        options2Items.get(option_1).get(option_2) : "";
                String opt3tx = options2Items.size() > 0
                        && options3Items.get(option_1).size() > 0
                        && options3Items.get(option_1).get(option_2).size() > 0 ?
                        options3Items.get(option_1).get(option_2).get(options3) : "";
                tx = opt1tx + opt2tx + opt3tx;

                Log.i(TAG, "onOptionsSelect: 选择的是" + tx + "---" + opt1tx + "---" + opt2tx + "---" + opt3tx);

                op1 = option_1;
                op2 = option_2;
                op3 = options3;
                // These three values are exactly what tv_login later sends as province, city and
                // area.
                province = opt1tx;
                city = opt2tx;
                twon = opt3tx;

                tv_site.setText(tx);
            }
        })
                .setTitleText("请选择地区")
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//滚轮文字大小
                .build();

        pvOptions.setPicker(listProvince, options2Items, options3Items);//三级选择器
        // The picker reopens at the previous choice, or at 0, 0, 0 the first time.
        pvOptions.setSelectOptions(op1, op2, op3);
        pvOptions.show();
    }

    /**
     * Each array element is turned into a Jsontwobean with Gson; optJSONObject returns null for an
     * element that is not an object, which throws, and the catch handles that as well.
     */
    public ArrayList<Jsontwobean> parseData(String result) {//Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, the entries parsed so far are returned and the failure message is
            // posted; the caller keeps building the lists from them.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void initData() {

    }


}
