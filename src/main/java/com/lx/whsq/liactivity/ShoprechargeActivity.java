/*
 * Lets the user pay a shop an amount typed on a custom keyboard, optionally reduced by the user's
 * coupon balance, then creates an order and opens the payment or success screen. initData reads
 * shopid from the intent and sends two requests: findShopDesc fills the shop name and icon, and
 * the user-info request loads the coupon balance into hasXFQ. The text watcher, the coupon
 * checkbox listener and the keyboard OK handler share totalMoney, useXFQ and isUseXFQ. Editing the
 * amount unchecks the box and clears the deduction. OK validates the amount and sends the shared
 * fields to ShopGenerateorder.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuibean.ShopGenerateorderBean;
import com.lx.whsq.cuibean.ShoprechBean;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.PaySuccessActivity;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wind.keyboard.OfoKeyboard;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShoprechargeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ShoprechargeActivity";
    private CheckBox cbox_xfq;

    @Override
    protected void initEvent() {
        // Runs on every change of the checked state, including setChecked calls from the text
        // watcher; an invalid amount forces the box back to unchecked before anything is computed.
        cbox_xfq.setOnCheckedChangeListener(  new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!checkEnter()) {
                    cbox_xfq.setChecked(false);
                    return;
                }
                // The amount is parsed again from the field each time, so the deduction follows
                // the current text.
                totalMoney = Double.parseDouble(et_moeney.getText().toString().trim());
                if (isChecked) {//使用消费券
                    isUseXFQ = true;
                    rl_use_xfq.setVisibility(View.VISIBLE);
                    rl_real_money.setVisibility(View.VISIBLE);
                    // With hasXFQ 80 and amount 50, the deduction is 50 and the total shows 0.00.
                    // With hasXFQ 30 and amount 50, the deduction is 30 and the total shows the
                    // formatted 20.
                    if (hasXFQ >= totalMoney) {//自己的消费券大于等于消费金额
                        tv_xfq.setText("-￥" + totalMoney);//消费券抵扣全部金额
                        useXFQ = totalMoney;
                        tv_total.setText("0.00");
                    } else {//自己的消费券小于消费金额
                        tv_xfq.setText("-￥" + hasXFQ);
                        useXFQ = hasXFQ;//消费券全部用完还是不够
                        tv_total.setText(StringUtils.format(totalMoney - hasXFQ));//实际金额是差值
                    }
                } else {//不使用消费券
                    isUseXFQ = false;
                    tv_xfq.setText("￥0.00");
                    useXFQ = 0.00;
                    // The unchecked total shows the raw double text, for example "50.0" for an
                    // input of 50.
                    tv_total.setText(""+totalMoney);
                }
            }
        });
    }

    private String shopid;
    @Override
    protected void initData() {
         // createOrder also reads this field as the shopId of the order.
         shopid = getIntent().getStringExtra("shopid");
        getShopDetail(shopid);
        getUserInfo();
    }
    private TextView tv_shopname,tv_xfq,tv_total;
    private LinearLayout ll_show_xfq;
    private View view_line1, view_line2;

    private EditText et_moeney;
    private RoundedImageView im_touxiang;
    //拿到店铺信息
    private void getShopDetail(String shopid) {
        // On success it fills the shop name and avatar. Errors are ignored, so those views keep
        // their layout defaults.
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopid);
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "findShopDesc" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findShopDesc", map, new SpotsCallBack<ShoprechBean>(mContext) {
            @Override
            public void onSuccess(Response response, ShoprechBean shoprechBean) {
                tv_shopname.setText(shoprechBean.getTitle());
                ImageUtils.load(shoprechBean.getIcon(),im_touxiang);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * Reads the shared state, so totalMoney must already hold the validated amount, as the OK
     * handler ensures. price and couponprice are the double text, for example "50.0" and "30.0".
     * coupontype is "1" only while the box is checked.
     */
    private void createOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("shopId", shopid);
        map.put("price", "" + totalMoney);
        map.put("coupontype", isUseXFQ ? "1" : "0");
        map.put("couponprice", useXFQ + "");

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, new Gson().toJson(map));
        Log.i(TAG,  NetClass.BASE_URL_API + "ShopGenerateorder" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext,NetClass.BASE_URL_API + "ShopGenerateorder", map, new SpotsCallBack<ShopGenerateorderBean>(mContext) {

            @Override
            public void onSuccess(Response response, ShopGenerateorderBean shopGenerateorderBean) {
                // A refusal carries no amount: its note is shown and payment does not start.
                if (!"0".equals(shopGenerateorderBean.getResult())) {
                    Toast.makeText(ShoprechargeActivity.this, shopGenerateorderBean.getResultNote(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // An exact "0.00" string means nothing is left to pay, so the success screen opens
                // with no order id. Any other amount goes to PayActivity with the order id and
                // that amount.
                if (shopGenerateorderBean.getAmount().equals("0.00")){
                    Intent intent = new Intent(ShoprechargeActivity.this, PaySuccessActivity.class);
                    intent.putExtra("payWay", EnumPayWay.ENUM_DEFAULT.getCode());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(ShoprechargeActivity.this, PayActivity.class);
                    intent.putExtra("orderId",shopGenerateorderBean.getOrderId());
                    intent.putExtra("money", shopGenerateorderBean.getAmount());
                    intent.putExtra("payWay", EnumPayWay.ENUM_DEFAULT.getCode());
                    startActivity(intent);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request only shows the toast; the amount and coupon state stay as they
                // were.
                Toast.makeText(ShoprechargeActivity.this, "下单失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Returns true only for amounts from 0.5 to 5000 inclusive, and shows a toast with the reason
     * otherwise. The empty check comes first, so parseDouble never sees an empty string. Examples:
     * "0.3" fails, "5000" passes, "5000.01" fails, and "0." parses to 0.0 and fails the minimum.
     */
    private boolean checkEnter() {
        boolean isContinue = false;
        if (TextUtils.isEmpty(et_moeney.getText().toString())) {
            Toast.makeText(ShoprechargeActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(et_moeney.getText().toString()) < 0.5) {
            Toast.makeText(ShoprechargeActivity.this, "金额不能小于0.5元", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(et_moeney.getText().toString()) > 5000) {
            Toast.makeText(ShoprechargeActivity.this, "单笔金额不能大于5000元", Toast.LENGTH_SHORT).show();
        } else {
            isContinue = true;
        }
        return isContinue;
    }
    private double hasXFQ = 0;//上次拿到服务器，已有的消费券数额
    private double totalMoney = 0;//输入的充值金额
    private double useXFQ = 0;//实际消费券抛去
    /**
     * Sent as coupontype and set only by the checkbox listener and the text watcher.
     */
    private boolean isUseXFQ = false;//是否使用消费券
    private RelativeLayout rl_use_xfq, rl_real_money;

    /**
     * The balance comes as text from getBonus().getXfq() and is parsed to a double. The coupon row
     * is shown only when the balance is above 0; otherwise it keeps its layout visibility.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUserInfo, map, new SpotsCallBack<UserInfoBean>(this) {

            @Override
            public void onSuccess(Response response, UserInfoBean userInfoBean) {
                hasXFQ = Double.parseDouble(userInfoBean.getBonus().getXfq());
                if (hasXFQ > 0) {
                    ll_show_xfq.setVisibility(View.VISIBLE);
                    view_line1.setVisibility(View.VISIBLE);
                    cbox_xfq.setText("是否使用消费券，可用消费券:" + hasXFQ);
                    // Starts with no deduction until the user checks the box.
                    useXFQ = 0;
                    tv_xfq.setText("￥0.00");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_shoprech);
        setTopTitle("向商家付款");
        et_moeney = (EditText) findViewById(R.id.et_moeney);
        im_touxiang = (RoundedImageView) findViewById(R.id.im_touxiang);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_xfq = (TextView) findViewById(R.id.tv_xfq);
        tv_total = (TextView) findViewById(R.id.tv_total);
        ll_show_xfq = (LinearLayout) findViewById(R.id.ll_show_xfq);
        rl_use_xfq = (RelativeLayout) findViewById(R.id.rl_use_xfq);
        rl_real_money = (RelativeLayout) findViewById(R.id.rl_real_money);
        cbox_xfq = (CheckBox) findViewById(R.id.cbox_xfq);
        view_line1 = findViewById(R.id.view_line1);
        view_line2 = findViewById(R.id.view_line2);

        // attachTo binds the keyboard to the amount field, and tapping the field attaches it again
        // so it comes back after being closed.
        OfoKeyboard keyboard = new OfoKeyboard(this);
        keyboard.attachTo(et_moeney, false);
        et_moeney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.attachTo(et_moeney, false);
            }
        });
        keyboard.setOnOkClick(new OfoKeyboard.OnOkClick() {
            @Override
            public void onOkClick() {
                // totalMoney is set from the trimmed text before createOrder, because createOrder
                // sends that field and not the text.
                if (!checkEnter()) {
                    return;
                }
                totalMoney = Double.parseDouble(et_moeney.getText().toString().trim());
                createOrder();
            }
        });
        keyboard.setOnCancelClick(new OfoKeyboard.OnCancelClcik() {

            @Override
            public void onCancelClick() {

            }
        });
        et_moeney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two decimals, so "12.345" becomes "12.34" with the cursor at
                // the end; setText runs this watcher again on the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_moeney.setText(s);
                        et_moeney.setSelection(s.length());
                    }
                }
                // A leading zero followed by a digit is cut to "0", so "05" becomes "0" while
                // "0.5" is kept; the early return skips the coupon and total updates for this
                // edit.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    et_moeney.setText(s.subSequence(0, 1));
                    et_moeney.setSelection(1);
                    return;
                }
                // A leading dot becomes "0.", with the cursor after the dot.
                if (s.toString().startsWith(".")) {
                    et_moeney.setText("0.");
                    et_moeney.setSelection(2);
                }
                // Any edit cancels the coupon choice, and setChecked(false) also runs the checkbox
                // listener.
                if (cbox_xfq.isChecked()) {
                    cbox_xfq.setChecked(false);
                    isUseXFQ = false;
                }
                // A valid amount is shown as the total with no deduction. On invalid text, such as
                // an empty field or a value below 0.5, checkEnter shows its toast on that
                // keystroke.
                if (checkEnter()){
                    totalMoney = Double.parseDouble(et_moeney.getText().toString().trim());
                    tv_total.setText(""+totalMoney);
                    tv_xfq.setText("￥0.00");
                    useXFQ = 0;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    @Override
    public void onClick(View v) {

    }
}
