/*
 * Lets the user withdraw from a balance passed in by the launching screen to one of their saved
 * bank cards. initData shows the balance and fetches the card list. The first card is preselected,
 * and the popup opened from the bank row lets the user pick another; each choice sets the card
 * name, number, icon and bankguid. Pressing submit checks the typed amount against a minimum of
 * 100 and against the balance, then posts uid, amount and bankguid. On success it moves to the
 * audit screen and closes this one, and with no saved card a dialog offers the card-adding screen
 * instead.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.me.wohui.BankAddActivity;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.AuditActivity;
import com.lx.whsq.libean.BankListbean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 提现页面
 */
public class TixianActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_login;//确认提交
    private LinearLayout ll_opening_bank;//选择开户行
    private TextView opening_bank_name, opening_bank_number, tv_yu_e;//开户行名字

    private EditText et_moeney;//提现金额
    private ImageView opening_bank_iamge;
    /**
     * Balance available for withdrawal, kept as a decimal string; the "0.00" default is replaced
     * in initData by the "availableCoupons" intent extra, and onClick parses it with
     * Double.parseDouble as the upper limit for the amount.
     */
    private String availableCoupons = "0.00";
    /**
     * Cards of the current user as returned by ForUserBankList; the popup rows are built from this
     * list in the same order, so a popup position indexes it directly.
     */
    List<BankListbean.DataListBean> listbean = new ArrayList<>();
    /**
     * GUID of the selected card, sent as bankguid in the withdrawal request; it is set to the
     * first card when the list loads and replaced by each popup selection.
     */
    private String bankguid;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContainer(R.layout.activity_tixian);
        setTopTitle("提现");

        // Views looked up here are used later by the click handler, the popup and the network
        // callbacks.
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
        tv_login.setOnClickListener(this);
        ll_opening_bank.setOnClickListener(this);
    }

    /**
     * Builds one label per loaded card and shows them in a popup anchored under the bank row;
     * picking a row copies that card into the form.
     */
    private void showListPopulWindow() {

        final List<String> list = new ArrayList<String>();


        for (int i = 0; i < listbean.size(); i++) {
            String number = listbean.get(i).getNumber();
            // Each label is the bank name followed by the last four characters of the card number,
            // e.g. number "1234567890123456" gives "name(3456)".
            list.add(listbean.get(i).getUB_BankName() + "(" + number.substring(number.length() - 4, number.length()) + ")");
        }

        // A new popup is built on every click, so it always reflects the current contents of
        // listbean.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));
        //设置ListPopupWindow的anchor view，同时ListPopupWindow显示的纵向位置也由anchor view决定
        listPopupWindow.setAnchorView(ll_opening_bank);
        // Modal, so the popup receives all touch and key input while it is shown.
        listPopupWindow.setModal(true);

        //设置ListPopupWindow的点击回调
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches listbean because the adapter's list was built from listbean in
                // the same order.
                opening_bank_name.setText(listbean.get(position).getUB_BankName());
                opening_bank_number.setText(listbean.get(position).getNumber());
                bankguid = listbean.get(position).getUB_GUID();
                // Picks the icon by exact bank-name match; a name not listed here leaves whatever
                // icon was showing before.
                switch (listbean.get(position).getUB_BankName()) {
                    case "中国工商银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_gonghang);

                        break;
                    case "中国建设银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_jianhang);

                        break;
                    case "中国农业银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_nonghang);

                        break;
                    case "中国银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_zhongguo);

                        break;
                    case "中国邮政储蓄银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_youzheng);

                        break;
                    case "招商银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_zhaoshang);

                        break;
                    case "平安银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_pingan);

                        break;
                    case "兴业银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_xingye);

                        break;
                    case "中信银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_zhongxin);

                        break;
                    case "广发银行股份有限公司":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_guangfa);

                        break;
                    case "中国光大银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_guangda);

                        break;
                    case "华夏银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_huaxia);

                        break;
                    case "浦发银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_pufa);

                        break;
                    case "交通银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_jiaotong);

                        break;
                    case "北京银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_beijing);

                        break;
                    case "中国民生银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_mingsheng);

                        break;
                    case "上海银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_shanghai);

                        break;
                    case "恒丰银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_hengfeng);

                        break;
                    case "浙商银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_zheshang);

                        break;
                    case "江苏银行":

                        opening_bank_iamge.setImageResource(R.drawable.bankicon_jiangsu);

                        break;
                }


                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.show();

    }

    @Override
    protected void initData() {
        // The balance from the launching screen is shown as text here and reused as the upper
        // limit in onClick.
        availableCoupons = getIntent().getStringExtra("availableCoupons");
        tv_yu_e.setText("可提现余额：" + availableCoupons);
        // Cards are fetched once each time the screen starts; the reply fills listbean and
        // preselects a card.
        findBankInfoByUid();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_login://确认提交
                // The checks run in order: empty input, then a readable number, then the minimum of
                // 100, then the balance.
                // With a balance of "250.00", "80" fails the minimum, "300" fails the balance, and
                // "100" or "150" passes, since exactly 100 is allowed.
                if (TextUtils.isEmpty(et_moeney.getText())) {
                    showToast("请输入提现金额");
                } else if (!isNumber(et_moeney.getText().toString())) {
                    showToast("请输入正确的提现金额");
                } else if (Double.parseDouble(et_moeney.getText().toString()) < 100) {
                    showToast("提现金额不能小于100");
                } else if (Double.parseDouble(et_moeney.getText().toString()) > Double.parseDouble(availableCoupons)) {
                    showToast("抱歉，可提现金额不足");
                } else {
                    // Reached only after all four checks pass; the amount is sent exactly as
                    // typed, e.g. "150" or "150.50", without reformatting.
                    applyWithdraw(bankguid, et_moeney.getText().toString());
                }
                break;
            case R.id.ll_opening_bank://选择开户行
                // Opens the picker from the cards already loaded; before the card list arrives the
                // popup has no rows.
                showListPopulWindow();
                break;
        }
    }

    /**
     * Treats any text Double.parseDouble accepts as a number, so "150.5" and "1e3" (read as 1000)
     * return true, while "abc" or "12,5" throw and return false.
     */
    private boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 申请提现
     */
    private void applyWithdraw(final String ub_GUID, final String money) {

        // The request carries the uid from stored preferences, the amount and the selected card's
        // GUID; OkHttpHelper posts this map.
        Map<String, String> map = new HashMap<>();
        String uid = SPUtils.get("uid");
        //        uid: 用户id
        //        money: 提现金额
        map.put("uid", uid);
        map.put("money", money);
        map.put("bankguid", ub_GUID);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody rBody = RequestBody.create(JSON, gson.toJson(map));
        Log.i("WalletActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForWithdrawalsAdd" + "---" + gson.toJson(map));
        // Posts to the withdrawal-add endpoint; the reply reaches onSuccess typed as ResultBean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForWithdrawalsAdd", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {

                // On success the audit screen opens and finish() removes this form, so Back does
                // not return to the submitted amount.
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
     * 查询银行卡列表
     */
    private void findBankInfoByUid() {

        // Only the uid is sent; the reply holds the user's saved cards.
        Map<String, String> map = new HashMap<>();
        String uid = SPUtils.get("uid");
        //        UID: 用户id
        map.put("uid", uid);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody rBody = RequestBody.create(JSON, gson.toJson(map));
        Log.i("WalletActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForUserBankList" + "---" + gson.toJson(map));
        // The reply is typed as BankListbean, and its data list decides which branch below runs.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForUserBankList", map, new SpotsCallBack<BankListbean>(mContext) {
            @Override
            public void onSuccess(Response response, BankListbean o) {
                // An empty list means no card is saved, so instead of filling the form the user is
                // asked to add one first.
                if (o.getDataList().isEmpty()) {
                    WHCommonDialog dialog = new WHCommonDialog(mContext, "", "提现请先添加银行卡","取消", "确定");
                    // The left button's handler is empty; the right one opens the card-adding
                    // screen and finishes this one, which has no card to withdraw to.
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            Intent intent = new Intent(TixianActivity.this, BankAddActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    // Appends the fetched cards, then preselects the first so bankguid is set even
                    // if the user never opens the picker.
                    listbean.addAll(o.getDataList());
                    opening_bank_name.setText(listbean.get(0).getUB_BankName());
                    opening_bank_number.setText(listbean.get(0).getNumber());
                    bankguid = listbean.get(0).getUB_GUID();
                    // Same name-to-icon mapping as the popup handler; an unmatched name keeps the
                    // layout's default image.
                    switch (listbean.get(0).getUB_BankName()) {
                        case "中国工商银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_gonghang);

                            break;
                        case "中国建设银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_jianhang);

                            break;
                        case "中国农业银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_nonghang);

                            break;
                        case "中国银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_zhongguo);

                            break;
                        case "中国邮政储蓄银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_youzheng);

                            break;
                        case "招商银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_zhaoshang);

                            break;
                        case "平安银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_pingan);

                            break;
                        case "兴业银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_xingye);

                            break;
                        case "中信银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_zhongxin);

                            break;
                        case "广发银行股份有限公司":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_guangfa);

                            break;
                        case "中国光大银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_guangda);

                            break;
                        case "华夏银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_huaxia);

                            break;
                        case "浦发银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_pufa);

                            break;
                        case "交通银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_jiaotong);

                            break;
                        case "北京银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_beijing);

                            break;
                        case "中国民生银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_mingsheng);

                            break;
                        case "上海银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_shanghai);

                            break;
                        case "恒丰银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_hengfeng);

                            break;
                        case "浙商银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_zheshang);

                            break;
                        case "江苏银行":

                            opening_bank_iamge.setImageResource(R.drawable.bankicon_jiangsu);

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
