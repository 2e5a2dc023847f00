/*
 * Lets a shop account request a cash withdrawal to a bank card. When data loads, the screen shows
 * the withdrawable balance passed in by the caller. It also asks the server for the shop's saved
 * bank details to prefill the form, and the bank can be picked from a fixed popup list. On submit,
 * each field is checked for text, then the request is posted, keyed by the shopId held in the
 * session; the audit screen opens once the server reports success.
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

public class ForUserBankAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_login,et_opening_bank,tv_shouxufei;
    private EditText tv_name,tv_bank_cade,et_moeney;
    private LinearLayout ll_opening_bank;
    /**
     * Balance text shown in tv_shouxufei; initData replaces this default with the caller's
     * availableCoupons extra.
     */
    private String availableCoupons="0.00";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_tixian);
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
        ll_opening_bank.setOnClickListener(this);
    }

    /**
     * Builds a new popup on each call, anchored under et_opening_bank and filled from the array
     * below through a plain text adapter, so a click position indexes straight into that array.
     */
    private void showListPopulWindow() {
        final String[] list = {"中国银行", "交通银行", "中信银行", "华夏银行", "招商银行", "平安银行", "兴业银行",
                "中国工商银行","中国建设银行","中国光大银行","中国农业银行","中国民生银行",
                "中国邮政储蓄银行","广发银行股份有限公司","光大银行","中信银行" ,"浦发银行","北京银行","上海银行" ,"江苏银行" };
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, list));
        listPopupWindow.setAnchorView(et_opening_bank);
        listPopupWindow.setModal(true);

        // Picking an entry writes its name into et_opening_bank, where the submit check and
        // applyWithdraw read it, then closes the popup.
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
        // The 0.00 field default is always overwritten here, so the label shows whatever string
        // the caller put under availableCoupons.
        availableCoupons=getIntent().getStringExtra("availableCoupons");
        tv_shouxufei.setText("可提现余额："+availableCoupons);
        // Prefills bank, holder name and card number from the server's saved record for this shop.
        findBankInfoByUid();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_opening_bank:
                showListPopulWindow();
                break;
            // Fields are checked in the order bank, holder name, card number, amount; the first
            // one that StringUtil_li.isSpace flags gets its prompt toast and stops the submit, so
            // only one message shows per click.
            case R.id.tv_login:
                if(StringUtil_li.isSpace(et_opening_bank.getText().toString())){
                    showToast("请选择开户行");
                    return;
                }else if(StringUtil_li.isSpace(tv_name.getText().toString())){
                    showToast("请输入持卡人姓名");
                    return;
                }else if(StringUtil_li.isSpace(tv_bank_cade.getText().toString())){
                    showToast("请输入卡号");
                    return;
                }else if(StringUtil_li.isSpace(et_moeney.getText().toString())){
                    showToast("请输入提现金额");
                    return;
                }
                // Argument order matches applyWithdraw's parameters: bank, holder name, card
                // number, amount; the amount is sent as typed text and is not compared with the
                // available balance here.
                applyWithdraw(et_opening_bank.getText().toString(),tv_name.getText().toString(),tv_bank_cade.getText().toString(),
                        et_moeney.getText().toString());
                break;
        }
    }

    /**
     * 提现
     * @param bankName    cardNum  money  name
     */
    private void applyWithdraw(final String bankName, final String name, final String cardNum, final String money){
        // Builds the request map sent to applyWithdraw; shopId comes from the session value
        // userShopId, the same key findBankInfoByUid uses.
        Map params = new HashMap();
        params.put("shopId", SPTool.getSessionValue("userShopId"));
        params.put("bankName", bankName);
        params.put("name",name);
        params.put("cardNum",cardNum);
        params.put("money",money);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i("WalletActivity", "checkPhoneIsRegister: "+NetClass.BASE_URL_API+"applyWithdraw---"+new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "applyWithdraw", params,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // The server signals success with result "0"; any other value shows its
                        // resultNote and leaves the form open for correction.
                        if (!"0".equals(resultBean.getResult())) {
                            showToast(resultBean.getResultNote());
                            return;
                        }
                        // On success the audit screen opens and this one finishes, so the back
                        // button does not return to the filled form.
                        Intent intent = new Intent(ForUserBankAddActivity.this, AuditActivity.class);
                        startActivity(intent);
                        finish();
                        showToast(resultBean.resultNote);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }


    private void findBankInfoByUid(){
        Map params = new HashMap();
        params.put("shopId", SPTool.getSessionValue("userShopId"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i("WalletActivity", "checkPhoneIsRegister: "+NetClass.BASE_URL_API+"findBankInfoByUid---"+new Gson().toJson(params));
        // Posts only the shopId; the response is parsed as Withdrawbean rather than ResultBean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findBankInfoByUid", params,
                new SpotsCallBack<Withdrawbean>(mContext) {
                    @Override
                    public void onSuccess(Response response, Withdrawbean resultBean) {
                        // Copies the saved bank name, holder name and card number into the form;
                        // the amount field is left for the user.
                        et_opening_bank.setText(resultBean.getBankName());
                        tv_name.setText(resultBean.getName());
                        tv_bank_cade.setText(resultBean.getCardNum());
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

}
