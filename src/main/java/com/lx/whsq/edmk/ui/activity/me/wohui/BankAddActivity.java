/*
 * Collects a new bank card for the logged-in user. The bank is picked from a fixed popup list,
 * while address, card number and holder name are typed. The submit button checks the four fields
 * in order and stops at the first empty one with a toast. Once all are filled, it posts them with
 * the stored uid to ForUserBankAdd. A successful response closes the screen and shows the server's
 * resultNote.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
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

public class BankAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_login;
    private EditText tv_name;
    private EditText tv_bank_lian;
    private EditText tv_bank_code;
    /**
     * Filled by the popup selection; its text is the bankname sent on submit.
     */
    private TextView et_opening_bank;
    private EditText tv_address;
    private LinearLayout ll_opening_bank;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_bankadd);
        setTopTitle("添加银行卡");
        tv_login = findViewById(R.id.tv_login);
        et_opening_bank = findViewById(R.id.et_opening_bank);
        ll_opening_bank = findViewById(R.id.ll_opening_bank);
        tv_name = findViewById(R.id.tv_name);
        tv_bank_code = findViewById(R.id.tv_bank_code);
        tv_address = findViewById(R.id.tv_address);
    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(this);
        ll_opening_bank.setOnClickListener(this);
    }

    /**
     * Builds a new ListPopupWindow on every tap, anchored to the bank field. Picking a row copies
     * list[position] into et_opening_bank and closes the popup, e.g. position 0 writes 中国银行.
     */
    private void showListPopulWindow() {
        final String[] list = {"中国银行", "交通银行", "中信银行", "华夏银行",
                "招商银行", "平安银行", "兴业银行", "中国工商银行", "中国建设银行",
                "中国光大银行", "中国农业银行", "中国民生银行", "中国邮政储蓄银行", "广发银行股份有限公司",
                "光大银行", "中信银行", "浦发银行", "北京银行", "上海银行", "江苏银行"
        };//创建列表数据

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);//创建ListPopupWindow

        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));//使用适配器将ListView和列表数据进行绑定

        listPopupWindow.setAnchorView(et_opening_bank);//设置ListPopupWindow的锚点，即关联PopupWindow的显示位置

        listPopupWindow.setModal(true);//设置是否是模式

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {//设置ListPopupWindow的ListView的点击事件监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_opening_bank.setText(list[position]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();//显示ListPopupWindow
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Checks run in the order bank, address, card number, name. TextUtils.isEmpty only
                // tests for null or zero length, so a value made only of spaces passes.
                if (TextUtils.isEmpty(et_opening_bank.getText().toString())) {
                    showToast("请选择开户行");
                    return;
                }
                if (TextUtils.isEmpty(tv_address.getText().toString())) {
                    showToast("请输入开户行地址");
                    return;
                }
                if (TextUtils.isEmpty(tv_bank_code.getText().toString())) {
                    showToast("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(tv_name.getText().toString())) {
                    showToast("请输入持卡人姓名");
                    return;
                }
                applyWithdraw(et_opening_bank.getText().toString(), tv_address.getText().toString(),
                        tv_bank_code.getText().toString(),tv_name.getText().toString(),"");
                break;
            case R.id.ll_opening_bank:
                showListPopulWindow();
                break;
        }
    }

    /**
     * Maps the arguments to server keys: bankname and address directly, username for the holder,
     * and banknumber for the typed card number. bankcode is sent blank, and uid comes from
     * SPUtils.
     */
    private void applyWithdraw( String bankname, String bankaddress, String bankcode, String username, String userIdcard) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("bankcode", "");
        map.put("bankname", bankname);
        map.put("address", bankaddress);
        map.put("username", username);
        map.put("banknumber", bankcode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i("WalletActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForUserBankAdd");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForUserBankAdd", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // finish() runs before the toast. When this screen was opened from
                // BankListActivity, that screen's onResume reloads the list and shows the new
                // card.
                finish();
                showToast(bean.resultNote);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
