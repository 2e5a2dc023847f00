/*
 * Form for creating a new shipping address or editing an existing one. If the activity is started
 * with an "addrId" extra, initData fetches that address, fills the fields and relabels the button;
 * otherwise the form starts empty. province, city and district are set either by the AddressPick
 * callback or by the loaded address, and those fields are what submit sends. submit checks the
 * inputs, then posts to the add URL when addrId is empty or to the edit URL otherwise. On success
 * it shows the server note and finishes, and the list screen reloads when it resumes.
 */
package com.lx.whsq.edmk.ui.activity.me.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.bean.me.AddressInfoBean;
import com.lx.whsq.edmk.ui.entity.Address;
import com.lx.whsq.edmk.ui.view.AddressPick;
import com.lx.whsq.edmk.utils.KeyboardUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 添加/修改地址
 */
public class AddressAddActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "AddressAddActivity";
    private LinearLayout ll_site;
    private TextView tv_area;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_detail;
    private Button btn_ok;
    /**
     * These hold the area parts sent separately to the server; tv_area only shows them joined
     * together.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Empty or null means add mode; otherwise it is the id of the address being edited.
     */
    private String addrId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_address_add);

        ll_site = (LinearLayout) findViewById(R.id.ll_site);
        tv_area = (TextView) findViewById(R.id.tv_area);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_detail = (EditText) findViewById(R.id.et_detail);
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        ll_site.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("添加地址");

        addrId = getIntent().getStringExtra("addrId");
        // TextUtils.isEmpty is true for null, which is what getStringExtra returns when no
        // "addrId" was passed.
        if(!TextUtils.isEmpty(addrId)){
            addressInfo(addrId);
            btn_ok.setText("修改");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_site:
                KeyboardUtils.hideKeyboard(this);
                AddressPick addressPick = new AddressPick(mContext);
                // Each selection overwrites all three parts together. For example, picking "A",
                // "B" and "C" shows "ABC" in tv_area.
                addressPick.setOnViewClickListener(new AddressPick.OnViewClickListener() {
                    @Override
                    public void OnSelected(String Province, String City, String District) {
                        province = Province;
                        city = City;
                        district = District;
                        tv_area.setText(province + city + district);
                    }
                });
                break;
            case R.id.btn_ok:
                // submit reads the form fields and the stored area parts at the moment of the
                // click.
                submit();
                break;
        }
    }

    private void addressInfo(String id) {


        Map<String, Object> params = new HashMap<>();
        // The reply is parsed into AddressInfoBean, whose Address supplies every field of the
        // form.
        params.put("id", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, APIUrls.ForAddressInfo + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForAddressInfo, params, new SpotsCallBack<AddressInfoBean>(mContext) {

            @Override
            public void onSuccess(Response response, AddressInfoBean bean) {
                Address address = bean.getAddress();

                et_name.setText(address.getName());
                et_phone.setText(address.getPhone());
                // keep the shown area in the fields sent on submit
                province = address.getProvince();
                city = address.getCity();
                district = address.getDistrict();
                tv_area.setText(address.getProvince() + address.getCity() + address.getDistrict());
                // Once this runs, a save without picking a new area sends the loaded province,
                // city and district unchanged.
                et_detail.setText(address.getDetail());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void submit() {
        // All four values are taken as typed; no trimming is done, so a value of only spaces
        // counts as filled.
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        // tv_area is empty until an area is picked or loaded, so this check makes the user choose
        // an area.
        String site = tv_area.getText().toString();
        String detail = et_detail.getText().toString();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(site) || TextUtils.isEmpty(detail)) {
            ToastUtils.show(mContext, "请填写收货人信息");
            return;
        }

        // StringUtils.isPhone decides the accepted phone format; this check runs only after the
        // empty-field check passes.
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.show(mContext, "请填写正确的手机号");
            return;

        }


        Map<String, Object> params = new HashMap<>();
        // The same params are sent in both modes; the chosen URL decides whether the server adds
        // or edits.
        params.put("id", addrId);
        params.put("uid", SPUtils.get("uid"));
        params.put("name", name);
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("detail", detail);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));


        // An empty addrId means a new address goes to ForAddressAdd; anything else goes to
        // ForAddressEdit.
        if(TextUtils.isEmpty(addrId)){
            Log.i(TAG, APIUrls.ForAddressAdd + "---" + new Gson().toJson(params));
            OkHttpHelper.getInstance().post(mContext, APIUrls.ForAddressAdd, params, new SpotsCallBack<ResultBean>(mContext) {

                @Override
                public void onSuccess(Response response, ResultBean bean) {
                    ToastUtils.show(mContext, bean.resultNote);
                    // Finishing returns to AddressActivity, whose onResume fetches the updated
                    // list.
                    finish();
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        }else{
            Log.i(TAG, APIUrls.ForAddressEdit + "---" + new Gson().toJson(params));
            OkHttpHelper.getInstance().post(mContext, APIUrls.ForAddressEdit, params, new SpotsCallBack<ResultBean>(mContext) {

                @Override
                public void onSuccess(Response response, ResultBean bean) {
                    ToastUtils.show(mContext, bean.resultNote);
                    finish();
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        }

    }

}
