/*
 * Collects the opening bank, branch address, card number and holder name for a new bank card, then
 * posts them to the ForUserBankAdd endpoint. The base class drives setup through initView,
 * initEvent and initData. initView must run before the others, because onClick and the popup read
 * the view fields it assigns. Tapping the bank row opens a popup list whose choice fills the bank
 * text. Tapping the submit view checks the four inputs in order and calls applyWithdraw only when
 * all of them pass; the success callback then closes the screen.
 */
package com.lx.whsq.liactivity;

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
import com.lx.whsq.utils.StringUtil_li;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BankaddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Submit view; its click runs the input checks and then the add request.
     */
    private TextView tv_login;
    /**
     * Holds the bank chosen from the popup; it is a TextView, so it can only be filled by the
     * popup, and it is the first field checked on submit.
     */
    private TextView et_opening_bank;
    private LinearLayout ll_opening_bank;
    private EditText tv_name;
    private EditText tv_bank_code;
    private EditText tv_address;
    private EditText tv_bank_lian;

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
    protected void initEvent(){
        tv_login.setOnClickListener(this);
        ll_opening_bank.setOnClickListener(this);
    }
    /**
     * Builds a new popup window on every call, anchored under the bank text, so each tap on the
     * row creates its own window.
     */
    private void showListPopulWindow() {
        // A popup row's position indexes this same array, so reordering entries changes which name
        // each row writes.
        final String[] list = {"中国银行", "交通银行", "中信银行", "华夏银行", "招商银行", "平安银行", "兴业银行", "中国工商银行", "中国建设银行", "中国光大银行", "中国农业银行", "中国民生银行", "中国邮政储蓄银行", "广发银行股份有限公司", "光大银行", "中信银行", "浦发银行", "北京银行", "上海银行", "江苏银行"};
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));
        listPopupWindow.setAnchorView(et_opening_bank);
        // A modal popup takes all touch input while shown, and a touch outside it dismisses it
        // without changing the bank text.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the third row gives position 2, which writes list[2] into the
                // bank text before the popup closes.
                et_opening_bank.setText(list[position]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // The checks run in the order bank, address, card number, name; the first value
                // StringUtil_li.isSpace flags shows its own toast and returns, so one tap produces
                // at most one message.
                if (StringUtil_li.isSpace(et_opening_bank.getText().toString())){
                    showToast("请选择开户行");
                    return;
                }
                if (StringUtil_li.isSpace(tv_address.getText().toString())){
                    showToast("请输入开户行地址");
                    return;
                }
                if (StringUtil_li.isSpace(tv_bank_code.getText().toString())){
                    showToast("请输入银行卡号");
                    return;
                }
                if (StringUtil_li.isSpace(tv_name.getText().toString())){
                    showToast("请输入持卡人姓名");
                    return;
                }
                // The argument order must match applyWithdraw's parameters (bank, address, card
                // number, holder name); swapping two would send, for example, the name as the card
                // number.
                applyWithdraw(et_opening_bank.getText().toString(),tv_address.getText().toString(),tv_bank_code.getText().toString(),tv_name.getText().toString(),"");
                break;
            case R.id.ll_opening_bank:
                showListPopulWindow();
             break;
        }
    }

    @Override
    protected void initData() {

    }
    /*
    *  添加银行卡
    */
    private void applyWithdraw(String opening_bank,String opening_add,String tv_code,String tv_name,String tv_lian) {
        Map<String, String> map = new HashMap<>();
        // The user id comes from session storage through SPTool; the other fields come from the
        // caller's arguments, except bankcode, which is always sent empty.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("bankcode", "");
        map.put("bankname", opening_bank);
        map.put("address", opening_add);//开户网点
        map.put("username",  tv_name);//开户人
        map.put("banknumber", tv_code);//银行卡号
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i("WalletActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForUserBankAdd");
        // The field map itself is handed to OkHttpHelper.post together with a SpotsCallBack typed
        // to ResultBean, which delivers the parsed reply to onSuccess.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForUserBankAdd", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean ggbean) {
                // Finishing returns to the card list, and BanklistActivity reloads in onResume, so
                // the new card shows up there; the server's resultNote is then shown as a toast.
                finish();
                showToast(ggbean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
