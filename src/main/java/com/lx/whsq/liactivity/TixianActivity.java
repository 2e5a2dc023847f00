/*
 * Runs a withdrawal screen that moves the user's balance to one of their bank cards. initData
 * shows the balance passed in by the launching screen and then asks the server for the user's
 * cards. The first card returned is preselected, and the card row opens a popup for picking
 * another one. The submit view checks the typed amount against a floor of 100 and the balance
 * before posting the request. The shared state is listbean, which holds the cards in server order,
 * and bankguid, which is the card that will be charged. Both are filled only after the card
 * request succeeds.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.BankListbean;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.ActionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Both clickable views share this activity as their listener, and onClick tells them apart by view
 * id.
 */
public class TixianActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout ll_opening_bank;
    private ActionDialog actionDialog;
    private TextView tv_login;
    private TextView opening_bank_name;
    private TextView opening_bank_number;
    private EditText et_moeney;
    private TextView tv_yu_e;
    /**
     * Starts at "0.00" and is replaced in initData by the intent extra. The same string is shown
     * to the user and later parsed as a double to give the upper limit for a withdrawal.
     */
    private String availableCoupons="0.00";
    private ImageView opening_bank_iamge;
    /**
     * Holds the GUID of the selected card and is sent as the bankguid field of the withdrawal. It
     * is written when the card list loads, using the first card, and again on each popup pick. It
     * stays unset until one of those happens.
     */
    private String bankguid;

    /**
     * Holds the cards returned by the server, in server order. Popup positions index straight into
     * this list, so the popup labels must be built from it in the same order.
     */
    List<BankListbean.DataListBean>listbean=new ArrayList();
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_tixian);
        setTopTitle("提现");
        tv_login = (TextView) findViewById(R.id.tv_login);
        ll_opening_bank = (LinearLayout) findViewById(R.id.ll_opening_bank);
        opening_bank_name = (TextView) findViewById(R.id.opening_bank_name);
        opening_bank_number = (TextView) findViewById(R.id.opening_bank_number);
        et_moeney = (EditText) findViewById(R.id.et_moeney);
        tv_yu_e = (TextView) findViewById(R.id.tv_yu_e);
        opening_bank_iamge = (ImageView) findViewById(R.id.opening_bank_iamge);
    }

    @Override
    protected void initEvent() {
        // tv_login acts as the submit button for the withdrawal, and ll_opening_bank opens the
        // card chooser.
        tv_login.setOnClickListener(this);
        ll_opening_bank.setOnClickListener(this);
    }

    /**
     * Builds one label per card as the bank name followed by the last four digits in brackets,
     * then shows the labels in a modal popup anchored under the card row. If the card list has not
     * loaded yet, the popup is built from an empty list.
     */
    private void showListPopulWindow() {


        ArrayList list = new ArrayList();
        for (int i=0;i<listbean.size();i++){
            String number = listbean.get(i).getNumber();

            // The substring runs from length-4 to length. For example, a 16-digit number gives
            // substring(12,16), and the label ends with "(5678)" when the number ends in 5678.
            list.add(listbean.get(i).getUB_BankName()+"("+number.substring(number.length()-4,number.length())+")");
        }
        // Declared final so the item listener below can dismiss this same window after a pick.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ListAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(ll_opening_bank);
        // Modal mode makes the popup take all touch and key input while it is shown.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                opening_bank_name.setText(listbean.get(position).getUB_BankName());
                opening_bank_number.setText(listbean.get(position).getNumber());
               bankguid =listbean.get(position).getUB_GUID();
                // Picks the card icon by matching the exact bank-name string. The same table is
                // repeated in findBankInfoByUid, so a new bank has to be added in both places or
                // the icons will differ between the first load and a later pick.
                switch (listbean.get(position).getUB_BankName()) {
                    case "中国建设银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_jianhang);
                        break;
                    case "中国农业银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_nonghang);
                        break;
                    case "中国工商银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_gonghang);
                        break;
                    case "中国民生银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_mingsheng);
                        break;

                    case "中国光大银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_guangda);
                        break;
                    case "中国银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_zhongguo);
                        break;
                    case "浦发银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_pufa);
                        break;
                    case "兴业银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_xingye);
                        break;
                    case "平安银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_pingan);
                        break;
                    case "中信银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_zhongxin);
                        break;
                    case "交通银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_jiaotong);
                        break;
                    case "招商银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_zhaoshang);
                        break;
                    case "华夏银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_huaxia);
                        break;
                    case "北京银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_beijing);
                        break;
                    case "上海银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_shanghai);
                        break;
                    case "江苏银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_jiangsu);
                        break;
                    case "浙商银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_zheshang);
                        break;
                    case "恒丰银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_hengfeng);
                        break;
                    case "广发银行股份有限公司":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_guangfa);
                        break;
                    case "中国邮政储蓄银行":
                        opening_bank_iamge.setImageResource(R.drawable.bankicon_youzheng);
                        break;

                    // An unmatched name leaves whatever icon was showing before, so the icon can
                    // still be the previous card's.
                    default:
                        break;
                }

                // The popup is closed only after the form fields and bankguid have been updated.
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();
    }

    @Override
    protected void initData() {
        // The launching screen passes the balance as a string under this key. It is shown here and
        // parsed again on each submit.
        availableCoupons=getIntent().getStringExtra("availableCoupons");
        tv_yu_e.setText("可提现余额："+availableCoupons);
        // The card list is fetched on every entry to the screen. The form has no selected card
        // until the request succeeds.
        findBankInfoByUid();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_opening_bank:
                showListPopulWindow();
                break;
            case R.id.tv_login:
                // Checks run in order: empty input, then a readable number, then the minimum of
                // 100, then the balance. Both limits are compared as doubles. For example, "99.99"
                // is rejected, "100" passes, and "150" passes against a balance of "150.00".
                if(StringUtil_li.isSpace(et_moeney.getText().toString())){
                    showToast("请输入提现金额");
                    return;
                }
                // The amount is parsed once here. A NumberFormatException is caught and shown as a
                // prompt, so text that is not a number never reaches the limit checks.
                double amount;
                try {
                    amount = Double.parseDouble(et_moeney.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的提现金额");
                    return;
                }
                if(amount<100){
                    showToast("提现金额不能小于100");
                    return;
                }
                if(Double.parseDouble(et_moeney.getText().toString())>Double.parseDouble(availableCoupons)){
                    showToast("抱歉，可提现金额不足");
                    return;
                }

                // The raw text is sent, not the parsed double. For example, "0100" passes the
                // checks as 100 but is posted as "0100".
                applyWithdraw(bankguid,et_moeney.getText().toString());
                break;
        }
    }


    /**
     * Posts uid, money and bankguid to ForWithdrawalsAdd through OkHttpHelper, with a
     * SpotsCallBack tied to this screen's context. uid is read from the session store at call
     * time.
     */
    private void applyWithdraw(String bankGuid,String money) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("money", money);
        map.put("bankguid", bankGuid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i("WalletActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForWithdrawalsAdd---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext,NetClass.BASE_URL_API+"ForWithdrawalsAdd", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The result "0" means the server accepted the request. Any other value shows the
                // server's note and keeps the form open, so the user can change the amount or card
                // and submit again.
                if (!"0".equals(resultBean.getResult())) {
                    showToast(resultBean.getResultNote());
                    return;
                }
                // On success the audit screen opens and this one finishes, so pressing Back does
                // not lead back to a form that has already been submitted.
                Intent intent = new Intent(TixianActivity.this, AuditActivity.class);
                startActivity(intent);
                finish();


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }
    /**
     * Asks ForUserBankList for the session user's cards. An empty list ends in an alert that
     * always leaves this screen, either closing it or going to the add-card screen. A non-empty
     * list fills listbean and preselects its first entry.
     */
    private void findBankInfoByUid() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i("WalletActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForUserBankList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext,NetClass.BASE_URL_API+"ForUserBankList", map, new SpotsCallBack<BankListbean>(mContext) {
            @Override
            public void onSuccess(Response response, BankListbean bankListbean) {
                if(bankListbean.getDataList().isEmpty()){
                    // StyledDialog is initialised with this screen's context before the iOS-style
                    // alert is built and shown.
                    StyledDialog.init(mContext);
                    StyledDialog.buildIosAlert("温馨提示", "提现请先添加银行卡", new MyDialogListener() {

                        @Override
                        public void onFirst() {
                            // onFirst belongs to the first button text given below, the cancel
                            // label. Cancelling closes the screen because a withdrawal cannot
                            // proceed without a card.
                            finish();
                        }

                        @Override
                        public void onSecond() {
                            // The second button opens the add-card screen and finishes this one.
                            // After a card is added, the user has to come back through the
                            // launching screen, which sends the balance extra again.
                            Intent intent = new Intent(TixianActivity.this, BankaddActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "添加").show();
                }else {


                    // Appends the cards in server order, so index 0 is the default card shown and
                    // the one whose GUID is used until the user picks another.
                    listbean.addAll(bankListbean.getDataList());
                    opening_bank_name.setText(listbean.get(0).getUB_BankName());
                    opening_bank_number.setText(listbean.get(0).getNumber());
                    bankguid=listbean.get(0).getUB_GUID();

                    // Uses the same bank-name-to-icon table as the popup handler, so the first
                    // card gets the same icon it would get if picked by hand.
                    switch (listbean.get(0).getUB_BankName()) {
                        case "中国建设银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_jianhang);
                            break;
                        case "中国农业银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_nonghang);
                            break;
                        case "中国工商银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_gonghang);
                            break;
                        case "中国民生银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_mingsheng);
                            break;

                        case "中国光大银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_guangda);
                            break;
                        case "中国银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_zhongguo);
                            break;
                        case "浦发银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_pufa);
                            break;
                        case "兴业银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_xingye);
                            break;
                        case "平安银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_pingan);
                            break;
                        case "中信银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_zhongxin);
                            break;
                        case "交通银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_jiaotong);
                            break;
                        case "招商银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_zhaoshang);
                            break;
                        case "华夏银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_huaxia);
                            break;
                        case "北京银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_beijing);
                            break;
                        case "上海银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_shanghai);
                            break;
                        case "江苏银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_jiangsu);
                            break;
                        case "浙商银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_zheshang);
                            break;
                        case "恒丰银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_hengfeng);
                            break;
                        case "广发银行股份有限公司":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_guangfa);
                            break;
                        case "中国邮政储蓄银行":
                            opening_bank_iamge.setImageResource(R.drawable.bankicon_youzheng);
                            break;


                        // An unmatched bank name leaves the icon defined in the layout in place.
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


}
