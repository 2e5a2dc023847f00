/*
 * Result screen shown after a payment or application. initData reads an integer payWay code from
 * the intent, defaulting to ENUM_DEFAULT, and uses it to set the tip text, the main button label
 * and which extra buttons appear. onClick reuses the same code to choose the main button's
 * destination, sends tv_share to a share screen picked by the parsed product's source code, and
 * sends tv_xuanhuo to SignActivity. payWay and pcaGoods are filled in initData and read later by
 * the click handlers, so they depend on initData having run. The back key is redirected to
 * MainActivity.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.common.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.order.MyOrderActivity;
import com.lx.whsq.edmk.ui.activity.me.prize.PrizeActivity;
import com.lx.whsq.edmk.ui.entity.PCAGoods;
import com.lx.whsq.liactivity.DailichanpinActivity;
import com.lx.whsq.liactivity.SignActivity;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PaySuccessActivity";
    private Integer payWay;
    private TextView tv_tips, tv_do, tv_share, tv_xuanhuo;
    /**
     * Set only for ENUM_PCA_GOODS when the intent carries non-empty JSON that parses; otherwise it
     * stays null.
     */
    PCAGoods pcaGoods;
    Intent intent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.paysuccess_activity);
        setTopTitle("支付成功");
        // Hides the header back arrow, leaving the action buttons and the intercepted back key as
        // the ways off this screen.
        baseback.setVisibility(View.GONE);
        tv_do = findViewById(R.id.tv_do);
        tv_share = findViewById(R.id.tv_share);
        tv_xuanhuo = findViewById(R.id.tv_xuanhuo);
        tv_tips = findViewById(R.id.tv_tips);
    }

    @Override
    protected void initEvent() {
        tv_do.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_xuanhuo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra yields the ENUM_DEFAULT code, which matches none of the branches below
        // and lands in the final else.
        payWay = getIntent().getIntExtra("payWay", EnumPayWay.ENUM_DEFAULT.getCode());
        Log.i(TAG, "initData: " + payWay);

        if (payWay.equals(EnumPayWay.ENUM_YD_ORDER.getCode())) {//预定订单
            tv_tips.setText("恭喜您支付成功");
            tv_do.setText("查看订单");
        } else if(payWay.equals(EnumPayWay.ENUM_APPLY_PCA.getCode())){
            tv_do.setText("进入我的小店");
            tv_xuanhuo.setVisibility(View.VISIBLE);
        } else if(payWay.equals(EnumPayWay.ENUM_PCA_GOODS.getCode())){
            // The product arrives as a JSON string extra and is parsed with Gson into PCAGoods.
            String pcaGood = getIntent().getStringExtra("pcaGoods");
            // Missing or empty JSON skips parsing, so the tip text is left as in the layout and
            // tv_share stays hidden.
            if(!TextUtils.isEmpty(pcaGood)){
                pcaGoods = new Gson().fromJson(pcaGood, PCAGoods.class);
                if(pcaGoods != null){
                    // The message is built from the parsed area, source name in brackets and
                    // product name.
                    tv_tips.setText("恭喜您，已成为我惠省钱平台" + pcaGoods.getArea() + " " + "[" + pcaGoods.getSourceName() + "]" + pcaGoods.getName() + "的独家代理，您转发及推广代理的产品，产生任何一个消费订单您可获得区域批发利润。赶快分享给您的亲朋好友吧!");
                    // tv_share is only made visible here, after pcaGoods has parsed to a non-null
                    // object.
                    tv_share.setVisibility(View.VISIBLE);
                }
            }
            // The label and tv_xuanhuo are set whether or not the product JSON parsed.
            tv_do.setText("进入我的专卖");
            tv_xuanhuo.setVisibility(View.VISIBLE);
        } else if(payWay.equals(EnumPayWay.ENUM_APPLY_CFM.getCode())){
            tv_do.setText("进入我的小店");
            tv_tips.setText("恭喜您，申请成功！");
        } else if(payWay.equals(EnumPayWay.ENUM_APPLY_VENDER.getCode()) ){
            tv_do.setText("去查看");
            tv_tips.setText("恭喜您，厂家入住申请提交成功，请耐心等待审核结果！微信提现需要绑定微信，请点击查看绑定操作流程。");
        }else if(payWay.equals(EnumPayWay.ENUM_APPLY_ENTITY.getCode())){
            tv_do.setText("去查看");
            tv_tips.setText("恭喜您，实体商家入住申请提交成功，请耐心等待审核结果！微信提现需要绑定微信，请点击查看绑定操作流程。");
        }else if(payWay.equals(EnumPayWay.ENUM_TURN_XHQ.getCode())){
            tv_do.setText("确定");
            tv_tips.setText("恭喜您，恭喜您成功授权");
        }else if(payWay.equals(EnumPayWay.ENUM_BIND_WX_OPENID.getCode())){
            tv_do.setText("去查看");
            tv_tips.setText("实体商家微信提现需要绑定微信，请点击查看绑定操作流程");
        }else if(payWay.equals(EnumPayWay.ENUM_GET_PRIZE.getCode())){
            tv_do.setText("确定");
            tv_tips.setText("恭喜您支付成功！");
        }else{
            tv_do.setText("查看订单");
            tv_tips.setText("恭喜您支付成功！");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_do:
                // Destinations follow the same codes as initData. ENUM_TURN_XHQ and unknown codes
                // fall to MainActivity.
                if (payWay.equals(EnumPayWay.ENUM_YD_ORDER.getCode())) {
                    intent = new Intent(mContext, MyOrderActivity.class);
                    // Opens the order list with type "0".
                    intent.putExtra("type", "0");
                } else if(payWay.equals(EnumPayWay.ENUM_APPLY_PCA.getCode()) || payWay.equals(EnumPayWay.ENUM_PCA_GOODS.getCode())){
                    intent = new Intent(mContext, DailichanpinActivity.class);
                } else if(payWay.equals(EnumPayWay.ENUM_APPLY_CFM.getCode())){
                    intent = new Intent(mContext, CFMGoodsActivity.class);
                } else if(payWay.equals(EnumPayWay.ENUM_APPLY_VENDER.getCode()) || payWay.equals(EnumPayWay.ENUM_APPLY_ENTITY.getCode()) || payWay.equals(EnumPayWay.ENUM_BIND_WX_OPENID.getCode()) ){
                    // Vendor, entity and WeChat-binding codes all open the same help page in the web view.
                    intent = new Intent(mContext, CuiWebViewActivity.class);
                    intent.putExtra("webTitle", "实体商家微信提现");
                    intent.putExtra("webUrl", "http://admin.shop.example/display/faq?id=14");
                } else if(payWay.equals(EnumPayWay.ENUM_GET_PRIZE.getCode())){
                    intent = new Intent(mContext, PrizeActivity.class);
                } else {
                    intent = new Intent(mContext, MainActivity.class);
                }
                // Starts the destination without finishing this screen, so it remains on the back
                // stack.
                startActivity(intent);
                break;
            case R.id.tv_share:
                toShare(); //分享
                break;
            case R.id.tv_xuanhuo:
                // The tv_xuanhuo button, shown for the two PCA codes, always opens SignActivity.
                startActivity(new Intent(mContext, SignActivity.class));
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the main screen instead of returning to the payment flow.
            startActivity(new Intent(mContext, MainActivity.class));
            // Returning true marks back as handled, so the default back behaviour that would
            // finish this screen never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picks a share screen from pcaGoods' source code, passing the product id as shopID; YD also
     * sends yunType "0".
     */
    private void toShare() {
        String sourceCode = pcaGoods.getSourceCode();
        String id = pcaGoods.getId();
        // Matches exact strings YD, ALI, PDD and JD; any other source code starts nothing.
        if (sourceCode.equals("YD")) {
            Intent intent = new Intent(mContext, NewShareActivityYun.class);
            intent.putExtra("shopID", id);
            intent.putExtra("yunType", "0");
            startActivity(intent);
        } else if (sourceCode.equals("ALI")) {
            Intent intent = new Intent(mContext, NewShareActivity.class);
            intent.putExtra("shopID", id);
            startActivity(intent);
        } else if (sourceCode.equals("PDD")) {
            Intent intent = new Intent(mContext, NewShareActivityPDD.class);
            intent.putExtra("shopID", id);
            startActivity(intent);
        } else if (sourceCode.equals("JD")) {
            Intent intent = new Intent(mContext, NewShareActivityJD.class);
            intent.putExtra("shopID", id);
            startActivity(intent);
        }
    }
}
