/*
 * Registers a recipient's name, phone and address for a gift and then starts payment of its
 * amount. initData reads GiftGUID and G_Money from the launching intent, and the address picker
 * fills province, city and district, which stay null until it returns. Submit validates the inputs
 * in order, then addOrUpdateAddr posts the registration. Only when that returns result "0" does
 * QuZhiFu post the apply request, whose order number and money are handed to PayActivity. Both
 * requests ignore errors, so a failure simply ends the flow.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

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
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.view.AddressPick;
import com.lx.whsq.edmk.utils.KeyboardUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.ZengpinZhifubean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 赠品领取登记
 */
public class GiftAddActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "GiftAddActivity";

    private LinearLayout ll_site;
    private TextView tv_site;
    private EditText et_name, et_phone, et_detail;
    private String province;//省
    private String city;//市
    private String district;//区或县
    private TextView tv_jine;
    private EditText et_bz;
    private TextView tv_login;
    /**
     * Gift id from the intent; sent in both the registration and the apply request.
     */
    private String GiftGUID;
    /**
     * Amount as text from the intent; shown with a 元 suffix and sent unchanged as money in
     * QuZhiFu.
     */
    private String G_Money;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_gift_add);
        setTopTitle("赠品领取");

        tv_login = findViewById(R.id.tv_login);
        ll_site = findViewById(R.id.ll_site);
        tv_site = findViewById(R.id.tv_site);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_detail = findViewById(R.id.et_detail);
        tv_jine = findViewById(R.id.tv_jine);
        et_bz = findViewById(R.id.et_bz);
    }

    @Override
    protected void initEvent() {
        ll_site.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        GiftGUID = getIntent().getStringExtra("GiftGUID");
        G_Money = getIntent().getStringExtra("G_Money");
        tv_jine.setText(G_Money + "元");
    }

    /**
     * 提交赠品领取申请
     */
    private void addOrUpdateAddr(String name, String phone, String province, String city, String district, String detail) {
        // The remark is optional and is trimmed, so it may be sent as an empty string.
        String bz = et_bz.getText().toString().trim();

        // These keys are capitalised, unlike the lowercase keys in QuZhiFu; each map is sent
        // exactly as written.
        Map map = new HashMap<>();
        map.put("GiftGUID", GiftGUID);
        map.put("RealName", name);
        map.put("Phone", phone);
        map.put("Province", province);
        map.put("City", city);
        map.put("District", district);
        map.put("Address", detail);
        map.put("Remark", bz);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "ForGiftGoGet---" + new Gson().toJson(map));
        // This is step one of two. The payment request in QuZhiFu runs only after this
        // registration succeeds; a refusal shows the server's note. Errors end the flow silently.
        OkHttpHelper.getInstance().post(GiftAddActivity.this, NetClass.BASE_URL_API + "ForGiftGoGet", map, new SpotsCallBack<ResultBean>(GiftAddActivity.this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Result "0" is success; any other value shows the server's note and QuZhiFu is
                // not called.
                if (!"0".equals(resultBean.getResult())) {
                    showToast(resultBean.getResultNote());
                    return;
                }
                QuZhiFu();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 赠品领取申请
     */
    private void QuZhiFu() {
        Map map = new HashMap<>();
        // uid is the logged-in user id kept by SPUtils.
        map.put("uid", SPUtils.get("uid"));
        map.put("gguid", GiftGUID);
        map.put("money", G_Money);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForGiftApply---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(GiftAddActivity.this, NetClass.BASE_URL_API + "ForGiftApply", map, new SpotsCallBack<ZengpinZhifubean>(GiftAddActivity.this) {
            @Override
            public void onSuccess(Response response, ZengpinZhifubean zengpinZhifubean) {
                // Same convention as the registration: only "0" continues to payment.
                if (!"0".equals(zengpinZhifubean.getResult())) {
                    showToast(zengpinZhifubean.getResultNote());
                    return;
                }
                // PayActivity gets the order number and money from this response, not the local
                // G_Money.
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("orderId", zengpinZhifubean.getOrderno());
                intent.putExtra("money", zengpinZhifubean.getMoney());
                startActivity(intent);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_site://选择地址
                // The keyboard is hidden before the picker opens.
                KeyboardUtils.hideKeyboard(this);//隐藏键盘
                new AddressPick(mContext).setOnViewClickListener(new AddressPick.OnViewClickListener() {
                    @Override
                    public void OnSelected(String province, String city, String area) {
                        GiftAddActivity.this.province = province;
                        GiftAddActivity.this.city = city;
                        GiftAddActivity.this.district = area;
                        // The three names are joined with no separator, and the label shows the
                        // result.
                        tv_site.setText(GiftAddActivity.this.province + GiftAddActivity.this.city + GiftAddActivity.this.district);
                    }
                });
                break;
            case R.id.tv_login://提交
                // Checks run in order and the first failure toasts and stops; the text is not
                // trimmed, so a name of only spaces passes.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    showToast("请输入联系电话");
                    return;
                }
                if (!StringUtils.isPhone(et_phone.getText().toString())) {
                    showToast("手机号码不正确");
                    return;
                }
                // The address check tests the label's text, not the province, city or district
                // fields.
                if (TextUtils.isEmpty(tv_site.getText().toString())) {
                    showToast("请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(et_detail.getText().toString())) {
                    showToast("请输入详细地址");
                    return;
                }
                // Name, phone and detail are passed untrimmed; province, city and district come
                // from the last picker selection.
                addOrUpdateAddr(et_name.getText().toString(), et_phone.getText().toString(), province, city, district, et_detail.getText().toString());
                break;
        }
    }
}
