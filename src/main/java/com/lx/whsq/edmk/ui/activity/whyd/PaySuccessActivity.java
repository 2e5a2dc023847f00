/*
 * Shows the screen that follows a payment, with its tip text, main button label and extra buttons
 * chosen by the integer "payWay" extra as matched against EnumPayWay codes. initData sets the
 * texts once, and onClick uses payWay again to pick where the main button goes. The other two
 * buttons open the share screen for the goods or the goods-picking screen. Only the PCA-goods case
 * reads the "pcaGoods" JSON extra, and the share button becomes visible only when that parsing
 * yields an object, which toShare relies on.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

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
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.order.OrderActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.prize.PrizeActivity;
import com.lx.whsq.edmk.ui.activity.union.jd.JDShareActivity;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDShareActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoShareActivity;
import com.lx.whsq.edmk.ui.entity.PCAGoods;
import com.lx.whsq.edmk.ui.fragment.PickMainActivity;
import com.lx.whsq.edmk.utils.SystemUtils;

/**
 * Description:支付成功页跳转页面
 */

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reused by each tv_do click to hold the destination activity chosen for the current payWay.
     */
    Intent intent;

    private static final String TAG = "PaySuccessActivity";
    private TextView tv_do;
    private TextView tv_share;
    private TextView tv_xuanhuo;
    private TextView tv_tips;

    /**
     * Boxed, so equals compares values with each EnumPayWay code; it is set once in initData.
     */
    private Integer payWay;

    /**
     * Filled only in the PCA-goods branch of initData, from the JSON extra, and left null for
     * every other payWay.
     */
    PCAGoods pcaGoods;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.paysuccess_activity);
        setTopTitle("支付成功");
        baseback.setVisibility(View.GONE);
        tv_do = (TextView) findViewById(R.id.tv_do);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_xuanhuo = (TextView) findViewById(R.id.tv_xuanhuo);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
    }

    @Override
    protected void initEvent() {
        tv_do.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_xuanhuo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra reads as ENUM_DEFAULT's code and takes whichever branch matches it, or
        // the final else.
        payWay=getIntent().getIntExtra("payWay", EnumPayWay.ENUM_DEFAULT.getCode());
        Log.i(TAG, "initData: "+payWay);
        if (payWay.equals(EnumPayWay.ENUM_YD_ORDER.getCode())) {
            tv_tips.setText("恭喜您支付成功");
            tv_do.setText("查看订单");
        }else if(payWay.equals(EnumPayWay.ENUM_APPLY_PCA.getCode())) {
            tv_do.setText("进入我的专卖");
            tv_xuanhuo.setVisibility(View.VISIBLE);
        }else if(payWay.equals(EnumPayWay.ENUM_PCA_GOODS.getCode())) {
            // The tips and the share button depend on this extra, but the main button label and
            // the pick button are set even when it is empty or parses to null.
            String str = getIntent().getStringExtra("pcaGoods");
            if (!TextUtils.isEmpty(str)) {
                pcaGoods = new Gson().fromJson(str, PCAGoods.class);
                if(pcaGoods!=null){
                    // The area, the source name in brackets and the goods name are inserted into
                    // the congratulation text.
                    tv_tips.setText("恭喜你成功申请成为我惠平台上" + pcaGoods.getArea() + " [" + pcaGoods.getSourceName() + "]" + pcaGoods.getName() + "的县区独家销售资格，从此刻开始，你将获得此县区该款产品每单销售利润（铜板）的10%。赶快分享给您的亲朋好友吧!");
                    tv_share.setVisibility(View.VISIBLE);
                }
            }
            tv_do.setText("进入我的专卖");
            tv_xuanhuo.setVisibility(View.VISIBLE);
        }else if(payWay.equals(EnumPayWay.ENUM_APPLY_NFH.getCode())) {
            tv_do.setText("进入我的总店");
            tv_tips.setText("恭喜您，申请成功！");
        }else if(payWay.equals(EnumPayWay.ENUM_APPLY_CFM.getCode())) {
            tv_do.setText("进入我的小店");
            tv_tips.setText("恭喜您，申请成功！");
        }else if(payWay.equals(EnumPayWay.ENUM_APPLY_FACTORY.getCode())) {
            tv_do.setText("去查看");
            tv_tips.setText("恭喜您，厂家入住申请提交成功，请耐心等待审核结果！微信提现需要绑定微信，请点击查看绑定操作流程。");
        }else if(payWay.equals(EnumPayWay.ENUM_APPLY_SHOP.getCode())) {
            tv_do.setText("去查看");
            tv_tips.setText("恭喜您，实体商家入住申请提交成功，请耐心等待审核结果！微信提现需要绑定微信，请点击查看绑定操作流程。");
        }else if (payWay.equals(EnumPayWay.ENUM_TURN_XHQ.getCode())) {
            tv_do.setText("确定");
            tv_tips.setText("恭喜您，恭喜您成功授权");
        }else if (payWay.equals(EnumPayWay.ENUM_BIND_WX_OPENID.getCode())) {
            tv_do.setText("去查看");
            tv_tips.setText("实体商家微信提现需要绑定微信，请点击查看绑定操作流程");
        }else if (payWay.equals(EnumPayWay.ENUM_GET_PRIZE.getCode())) {
            tv_do.setText("确定");
            tv_tips.setText("恭喜您支付成功！");
        } else {
            tv_do.setText("查看订单");
            tv_tips.setText("恭喜您支付成功！");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_do:
                if (payWay.equals(EnumPayWay.ENUM_YD_ORDER.getCode())) {
                    intent = new Intent(mContext, OrderActivity.class);
                }else if(payWay.equals(EnumPayWay.ENUM_APPLY_PCA.getCode())||payWay.equals(EnumPayWay.ENUM_PCA_GOODS.getCode())) {
                    intent = new Intent(mContext, PCAGoodsActivity.class);
                }else if(payWay.equals(EnumPayWay.ENUM_APPLY_CFM.getCode())) {
                    intent = new Intent(mContext, CFMGoodsActivity.class);
                }else if(payWay.equals(EnumPayWay.ENUM_APPLY_NFH.getCode())) {
                    intent = new Intent(mContext, NFHGoodsActivity.class);
                }else if(payWay.equals(EnumPayWay.ENUM_APPLY_FACTORY.getCode())||payWay.equals(EnumPayWay.ENUM_APPLY_SHOP.getCode())||payWay.equals(EnumPayWay.ENUM_BIND_WX_OPENID.getCode())) {
                    SystemUtils.showWebView(mContext,"实体商家微信提现","http://faq.example/display/faq?id=14");
                    return;
                }else if(payWay.equals(EnumPayWay.ENUM_GET_PRIZE.getCode())) {
                    intent = new Intent(mContext, PrizeActivity.class);
                }else{
                    // Codes with no branch here, ENUM_TURN_XHQ among them, open MainActivity.
                    intent = new Intent(mContext, MainActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.tv_share:
                toShare();
                break;
            case R.id.tv_xuanhuo:
                // Opens PickMainActivity with jumpName "PCA", the same extra for both payWays that
                // show this button.
                startActivity(new Intent(mContext, PickMainActivity.class).putExtra("jumpName", "PCA"));
                break;
        }

    }


    /**
     * BACK is consumed and opens MainActivity; this activity is not finished. Other keys are
     * passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                startActivity(new Intent(mContext, MainActivity.class));
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses the share screen by pcaGoods' source code: YD, ALI and JD pass the goods id, PDD
     * passes the sign instead, and any other code starts nothing. It is reached only through
     * tv_share, which initData shows only once pcaGoods is non-null.
     */
    private void toShare() {
        String source_code=pcaGoods.getSourceCode();
        String id=pcaGoods.getId();
        String sign=pcaGoods.getSign();
        if(source_code.equals("YD")) {
            Intent intent_share = new Intent(mContext, YDShareActivity.class);
            intent_share.putExtra("ydId", id);
            startActivity(intent_share);
        }else if(source_code.equals("ALI")) {
            Intent intent_share = new Intent(mContext, TaoShareActivity.class);
            intent_share.putExtra("taoId", id);
            startActivity(intent_share);
        }else if(source_code.equals("PDD")) {
            Intent intent_share = new Intent(mContext, PDDShareActivity.class);
            intent_share.putExtra("pddSign", sign);
            startActivity(intent_share);
        }else if(source_code.equals("JD")) {
            Intent intent_share = new Intent(mContext, JDShareActivity.class);
            intent_share.putExtra("jdId", id);
            startActivity(intent_share);
        }
    }

}
