/*
 * Lets a user who arrived from a third-party sign-in attach a phone number and a region, then logs
 * them in. On create, a handler message starts a background thread that parses a bundled region
 * file into three nested lists: provinces, their cities, and each city's districts. The region
 * picker opens only after that thread posts success. The code button checks the number, then calls
 * checkPhone and sendSms in turn and starts a countdown on the button. The confirm button sends
 * the intent extras, phone, code and chosen region to addUserInfo; on success it stores the
 * session and opens the main screen.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuibean.ThreeBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.GetJsonDataUtil;
import com.lx.whsq.utils.MyCountDownTimer;
import com.lx.whsq.utils.NetUtil;
import com.lx.whsq.utils.StringUtil_cui;
import com.lx.whsq.utils.StringUtil_li;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 绑定
 */
public class CuiBindingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CuiBindingActivity";
    /**
     * Copied from the launching intent in initData and passed unchanged to addUserInfo; any extra
     * that is absent stays null.
     */
    private String type, nickName, userIcon, thirdUid;
    private EditText edit1, edit2;
    private TextView faCode;
    private TextView text;
    /**
     * Belongs to this instance of the screen. It is set to true when the region
     * file has been parsed and is never reset in this class.
     */
    private boolean isLoaded;
    /**
     * Last picker indices; they start at 0 and are fed back to setSelectOptions so the picker
     * reopens at the previous choice.
     */
    private int op1, op2, op3;
    /**
     * Set together by the picker listener: tx is the three names joined with no separator, and
     * province, city and twon stay null until a first selection.
     */
    private String tx,province,city,twon;
    private LinearLayout ll_select;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContainer(R.layout.activity_cuibinding);
        this.setTopTitle("绑定手机号");
        // The message is queued rather than handled inline, so the parse thread starts when the
        // handler processes it; until the parse ends, isLoaded stays false and taps on the region
        // row open nothing.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    protected void initData() {
        thirdUid = getIntent().getStringExtra("thirdUid");
        type = getIntent().getStringExtra("type");
        nickName = getIntent().getStringExtra("nickName");
        userIcon = getIntent().getStringExtra("userIcon");

        Log.i(TAG, "initData: http" + thirdUid + "---" + type + "---" + nickName + "---" + userIcon);

        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        faCode = findViewById(R.id.faCode);
        TextView ok = findViewById(R.id.okID);
        text = findViewById(R.id.text);
        LinearLayout view=findViewById(R.id.viewLayout);


        // All three click targets share onClick, which dispatches on the view id.
        faCode.setOnClickListener(this);
        view.setOnClickListener(this);
        ok.setOnClickListener(this);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // timer is only created after a successful sendSms, so it may still be null here;
        // cancelling stops the running countdown once the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.faCode:
                // Each check returns early with a toast, so the server is contacted only for a
                // non-empty number that passes StringUtil_cui.isMobileNO while the network is
                // reported available.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(this, "手机号码不能为空").show();
                    return;
                }
                if (!StringUtil_cui.isMobileNO(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(this, "手机号码不正确").show();
                    return;
                }

                if (!NetUtil.isNetWork(getApplicationContext())) {
                    ToastFactory.getToast(this, "网络错误,请稍后重试").show();
                    return;
                }

                checkPhoneIsRegister(edit1.getText().toString().trim());

                break;
            case R.id.okID:
                // text is only filled by the picker listener in this class, so this blocks
                // submission until a region has been picked.
                if(TextUtils.isEmpty(text.getText().toString())){
                    ToastFactory.getToast(mContext,"请先选择地区").show();
                    return;
                }
                // The trimmed phone and code go with the region names chosen in the picker; the
                // last argument, token, is the empty string from this call site.
                BindUserPhone(thirdUid, type, nickName, userIcon,
                        edit1.getText().toString().trim(),
                        edit2.getText().toString().trim(),
                        province,
                        city,
                        twon,"");
                break;
            case R.id.viewLayout:
                StringUtil_li.closeKeyboard(this);
                // Keeps the picker closed while the lists are still being filled on the parse
                // thread.
                if (isLoaded) {
                    showPickerView();
                }
                break;
        }
    }


    /**
     * Puts every argument into the params map for addUserInfo; a result of "0" counts as success,
     * and any other value shows the server's resultNote.
     */
    private void BindUserPhone(
            String thirdUid,
            String type,
            String nickName,
            String userIcon,
            String phoneNum,
            String code,
            String province,
            String city,
            String area,
            String token) {
        Map<String, String> params = new HashMap<>();
        params.put("thirdUid", thirdUid);
        params.put("type", type);
        params.put("nickName", nickName);
        params.put("userIcon", userIcon);
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("token", token);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, "三方登录: " + NetClass.BASE_URL_API + "addUserInfo---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "addUserInfo", params, new SpotsCallBack<ThreeBean>(mContext) {
            @Override
            public void onSuccess(Response response, ThreeBean bean) {
                // On success the uid and the ISLOGIN flag go into SPTool's session map before
                // MainActivity starts, and finish() removes this screen from the back stack.
                if (bean.getResult().equals("0")) {
                    SPTool.addSessionMap("uid", bean.getUid());
                    SPTool.addSessionMap("ISLOGIN", true);
                    Intent intent = new Intent(CuiBindingActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastFactory.getToast(CuiBindingActivity.this, bean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //检查手机号
    private void checkPhoneIsRegister(String phone) {
        // Posts the phone to checkPhone; both branches of the reply lead to sendMessCode for the
        // same number.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "checkPhone---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "checkPhone", params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                if (bean.getState().equals("1")) {
                    sendMessCode(phone);
                } else {
                    sendMessCode(phone);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Requests an SMS code for the number with type fixed at "0"; on result "0" a countdown starts
     * on faCode, otherwise the server's resultNote is toasted.
     */
    private void sendMessCode(String phoneNum) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("type", "0");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "sendSms---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "sendSms", params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                if (bean.getResult().equals("0")) {
                    // The countdown runs 180 s in total (1000 * 180 = 180000 ms) with a 1000 ms
                    // tick, so it makes 180 ticks; each success replaces the timer field with a
                    // new timer.
                    timer = new MyCountDownTimer(CuiBindingActivity.this, faCode, 1000 * 180, 1000);
                    timer.start();
                    Log.e(TAG, "onSuccess: http 验证码");
                } else {
                    ToastFactory.getToast(mContext, bean.resultNote).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //解析文件
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * Message codes for mHandler: LOAD_DATA starts the parser, LOAD_SUCCESS marks the lists ready,
     * and LOAD_FAILED triggers no action.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;


    /**
     * Holds the parse thread so that a repeated MSG_LOAD_DATA does not start a second one.
     */
    private Thread thread;

    private MyCountDownTimer timer;

    //地址选择相关
    private List<Jsontwobean> options1Items = new ArrayList<>();
    /**
     * These lists are indexed alike: listProvince[i] names options1Items[i], options2Items[i]
     * holds its city names, and options3Items[i][c] holds the district names of city c. They are
     * filled on the parse thread and read by the picker only after isLoaded is set.
     */
    private List<String> listProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Handles the three load messages on the handler's thread, so isLoaded is written there rather
     * than on the parse thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(){
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        };
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };


    /**
     * Runs on the parse thread: it reads city.min.json through GetJsonDataUtil, converts it, and
     * builds the picker's three levels. A city whose district list is null still gets an empty
     * inner list, so options3Items[i] has one entry per city and its indices stay aligned with
     * options2Items[i].
     */
    private void initJsonData() {
        String JSON = new GetJsonDataUtil().getJson(this, "city.min.json");//获取json文件数据
        ArrayList<Jsontwobean> jsonBean = parseData(JSON);//用Gson 转成实体
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            listProvince.add(jsonBean.get(i).getName());
            ArrayList<String> listCity = new ArrayList<>();
            ArrayList<ArrayList<String>> listCity2 = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {
                String CityName = jsonBean.get(i).getC().get(c).getName();
                listCity.add(CityName);

                ArrayList<String> listCity3 = new ArrayList<>();

                if (jsonBean.get(i).getC().get(c).getD() != null) {
                    for (int a = 0; a < jsonBean.get(i).getC().get(c).getD().size(); a++) {
                        listCity3.add(jsonBean.get(i).getC().get(c).getD().get(a).getName());
                    }
                }

                listCity2.add(listCity3);
            }
            options2Items.add(listCity);
            options3Items.add(listCity2);
        }
        // Posted only after both loops finish, so the picker sees complete lists once isLoaded is
        // true.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Builds a new picker on each call over the three lists and preselects op1, op2 and op3.
     */
    private void showPickerView() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String Ptx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                // Each level falls back to "" when its list is empty. For example, options1=2,
                // options2=0, options3=1 yields the pickerview text of options1Items[2], then
                // options2Items[2][0], then options3Items[2][0][1].
                String Ctx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";
                String Dtx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                tx = Ptx + Ctx + Dtx;
                Log.i(TAG, "onOptionsSelect: 选择的是" + tx + "---" + Ptx + "---" + Ctx + "---" + Dtx);
                op1 = options1;
                op2 = options2;
                op3 = options3;
                province=Ptx;
                city=Ctx;
                twon=Dtx;

                // This is the text that onClick checks before it submits.
                text.setText(tx);
            }
        })
                .setTitleText("请选择地区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(listProvince, options2Items, options3Items);

        pvOptions.setSelectOptions(op1, op2, op3);
        pvOptions.show();
    }


    /**
     * Turns the JSON array string into one Jsontwobean per element with Gson. On any exception the
     * entries parsed so far are returned and MSG_LOAD_FAILED is posted; a string that is not a
     * JSON array yields an empty list.
     */
    public ArrayList<Jsontwobean> parseData(String result) {
        //Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject yields null for an element that is not an object; its toString()
                // then throws and ends the loop through the catch.
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

}
