/*
 * Collects a withdrawal request (bank, card holder, card number and amount) and posts it to the
 * applyWithdraw endpoint. initData shows the fee passed in the "prop" extra and calls
 * findBankInfoByUid, whose reply pre-fills the bank, holder and card fields. The user may then
 * change those fields, picking the bank from a popup list. Submitting checks the four fields and
 * sends them with the session userShopId. A result of "0" moves on to AuditActivity and closes
 * this screen.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Withdrawbean;
import com.lx.whsq.utils.StringUtil_li;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_login;
    /**
     * Holds the chosen bank name; in this class it is written by the popup selection and by the
     * saved-info lookup.
     */
    private TextView et_opening_bank;
    private LinearLayout ll_opening_bank;
    private EditText tv_name;
    private EditText tv_bank_cade;
    private EditText et_moeney;
    private TextView tv_shouxufei;
    /**
     * Fee text shown after 手续费; initData replaces this default with whatever the "prop" extra
     * holds.
     */
    private String prop="0.00";


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_withdraw);
        setTopTitle("提现");
        tv_login = findViewById(R.id.tv_login);
        et_opening_bank = findViewById(R.id.et_opening_bank);
        ll_opening_bank = findViewById(R.id.ll_opening_bank);
        tv_name = findViewById(R.id.tv_name);
        tv_bank_cade = findViewById(R.id.tv_bank_cade);
        et_moeney = findViewById(R.id.et_moeney);
        tv_shouxufei = findViewById(R.id.tv_shouxufei);

    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(this);
        // Only the bank row and the submit button react to taps; the other fields are plain input.
        ll_opening_bank.setOnClickListener(this);

    }


    /**
     * Builds the fixed bank-name list and a new popup on each call. The popup is anchored below
     * et_opening_bank and, being modal, takes touches outside it. Picking row n writes list[n]
     * into et_opening_bank and dismisses the popup.
     */
    private void showListPopulWindow() {
        final String[] list = {"中国银行", "交通银行", "中信银行", "华夏银行", "招商银行", "平安银行", "兴业银行", "中国工商银行", "中国建设银行", "中国光大银行", "中国农业银行", "中国民生银行", "中国邮政储蓄银行", "广发银行股份有限公司", "光大银行", "中信银行", "浦发银行", "北京银行", "上海银行", "江苏银行"};
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));
        listPopupWindow.setAnchorView(et_opening_bank);//以哪个控件为基准，在该处以et_opening_bank为基准
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_opening_bank.setText(list[position]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }
    @Override
    protected void initData() {
        prop = getIntent().getStringExtra("prop");
        tv_shouxufei.setText("手续费：" + prop);
        // The lookup runs after the fee is shown, and its reply overwrites whatever is in the
        // three bank fields.
        findBankInfoByUid();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_opening_bank:
                showListPopulWindow();
                break;

            case R.id.tv_login:

                // Checks run in this order and stop at the first field StringUtil_li.isSpace
                // rejects, showing a single toast. The amount is sent as typed, with no numeric
                // check here.
                if (StringUtil_li.isSpace(et_opening_bank.getText().toString())){
                    showToast("请选择开户行");
                    return;
                }
                if (StringUtil_li.isSpace(tv_name.getText().toString())){
                    showToast("请输入持卡人姓名");
                    return;
                }
                if (StringUtil_li.isSpace(tv_bank_cade.getText().toString())){
                    showToast("请输入卡号");
                    return;
                }
                if (StringUtil_li.isSpace(et_moeney.getText().toString())){
                    showToast("请输入提现金额");
                    return;
                }
                // Arguments go in the order bankName, name, cardNum, money that applyWithdraw
                // expects.
                applyWithdraw(et_opening_bank.getText().toString(),
                        tv_name.getText().toString(),
                        tv_bank_cade.getText().toString(),
                        et_moeney.getText().toString());

                break;
        }
    }




    /**
     * Sends paramsMap, keyed by the session userShopId (the shop of 我的), to applyWithdraw.
     */
    private void applyWithdraw(String bankName,String name,String cardNum,String money) {

        // Every value goes as a string, money included. shopId comes from the session store, not
        // from this screen's input.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("shopId", SPTool.getSessionValue("userShopId"));
        paramsMap.put("bankName", bankName);
        paramsMap.put("name",name);
        paramsMap.put("cardNum", cardNum);
        paramsMap.put("money", money);


        String jsonParams = new Gson().toJson(paramsMap);
        RequestBody requestBody =
                RequestBody.create
                        (MediaType.parse("application/json; charset=utf-8")
                                , jsonParams );
        Log.i("WalletActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "applyWithdraw---"+new Gson().toJson(paramsMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "applyWithdraw", paramsMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Any result other than "0" shows resultNote and leaves the form filled for
                // another try. A result of "0" opens AuditActivity, closes this screen and still
                // shows resultNote.
                if (!"0".equals(resultBean.getResult())) {
                    showToast(resultBean.getResultNote());
                    return;
                }
                Intent intent  = new Intent(WithdrawActivity.this,AuditActivity.class);
                startActivity(intent);
                // finish() follows startActivity, so going back from AuditActivity does not return
                // to the submitted form.
                finish();
                showToast(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Looks up saved bank details by the session userShopId. It does not use a uid.
     */
    private void findBankInfoByUid() {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("shopId", SPTool.getSessionValue("userShopId"));


        String jsonParams = new Gson().toJson(paramsMap);
        RequestBody requestBody =
                RequestBody.create
                        (MediaType.parse("application/json; charset=utf-8")
                                , jsonParams );
        Log.i("WalletActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "findBankInfoByUid---"+new Gson().toJson(paramsMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findBankInfoByUid", paramsMap, new SpotsCallBack<Withdrawbean>(mContext) {
            @Override
            public void onSuccess(Response response, Withdrawbean withdrawbean) {

                // Fills bank, holder name and card number from the response, so a saved card need
                // not be retyped.
                et_opening_bank.setText(withdrawbean.getBankName());
                tv_name.setText(withdrawbean.getName());
                tv_bank_cade.setText(withdrawbean.getCardNum());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

}
