/*
 * Lets the user buy a one-month or twelve-month term of a software service and then pay for it. On
 * start it fetches a price config that supplies an info image and two fees. Any fee equal to
 * "0.00" hides its option row. The fees go into a two-entry list that maps each option index to
 * its fee and month count. Tapping a row records that choice. Submitting needs the agreement box
 * checked and a chosen fee, then a confirm dialog, before the application is posted. The server's
 * amount then decides between the payment screen and the success screen.
 */
package com.lx.whsq.edmk.ui.activity.me.nfh;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.whyd.PaySuccessActivity;
import com.lx.whsq.edmk.ui.bean.PriceConfigBean;
import com.lx.whsq.edmk.ui.bean.me.nfh.ApplyNFHBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplyNFHActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ApplyNFHActivity";
    private ImageView iv_info;
    private LinearLayout ll_fee;
    private TextView tv_fee;
    private RelativeLayout rl_fee1,rl_fee2;
    private TextView tv_fee1,tv_fee2;
    private ImageView iv_fee1,iv_fee2;
    private CheckBox check_agreement;
    private TextView tv_agreement;
    private LinearLayout  ll_submit;

    private String nfhMonthFee; //购买厂家总店软件费用 1个月
    private String nfhYearFee; //购买厂家总店软件费用 12个月
    /**
     * Fee of the selected option, copied from list in toChoose; it stays null until a row is
     * tapped, which blocks submit.
     */
    private String chooseFee;
    /**
     * Month count, "1" or "12", set together with chooseFee and sent as the month field of the
     * application.
     */
    private String chooseMonth;
    /**
     * Index 0 holds the monthly option and index 1 the yearly one, matching the indices onClick
     * passes for rl_fee1 and rl_fee2; it is filled only when the price config succeeds.
     */
    private List<Map<String,String>> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContainer(R.layout.activity_apply_nfh);

        iv_info = (ImageView) findViewById(R.id.iv_info);
        ll_fee = (LinearLayout) findViewById(R.id.ll_fee);
        rl_fee1 = (RelativeLayout) findViewById(R.id.rl_fee1);
        rl_fee2 = (RelativeLayout) findViewById(R.id.rl_fee2);
        tv_fee1 = (TextView) findViewById(R.id.tv_fee1);
        tv_fee2 = (TextView) findViewById(R.id.tv_fee2);
        iv_fee1 = (ImageView) findViewById(R.id.iv_fee1);
        iv_fee2 = (ImageView) findViewById(R.id.iv_fee2);
        check_agreement = (CheckBox) findViewById(R.id.check_agreement);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
    }

    @Override
    protected void initEvent() {
        rl_fee1.setOnClickListener(this);
        rl_fee2.setOnClickListener(this);
        ll_submit.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("购买“商城网店销售订单智能分润系统”软件");
        // Prices are fetched once here; until the response arrives the option rows and list are
        // empty.
        getConfigPrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fee1:
                toChoose(0);
                break;
            case R.id.rl_fee2:
                toChoose(1);
                break;
            case R.id.ll_submit:
                //判断是否已经勾选
                if (!check_agreement.isChecked()) {
                    Toast.makeText(this, "请先阅读并勾选同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // chooseFee is set only by toChoose, so this catches a submit with no option
                // tapped.
                if (TextUtils.isEmpty(chooseFee)) {
                    Toast.makeText(mContext, "请选择要购买“商城网店销售订单智能分润系统”软件的周期。", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The application is posted only from the right-hand button; the left button just
                // closes the dialog.
                final WHCommonDialog dialog = new WHCommonDialog(mContext,"", "由于前期平台会员量还不够多，故厂家总店的前期利润不明显甚至没有利润，也许随着后期消费会员量逐步攀升，该利润相比较前期将会有所提升。\n所以友情提示：\n您在支付软件系统服务费时要仔细斟酌是否需要支付该笔费用？",
                        "取消", "继续支付");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickBtnR() {
                        // The request reads chooseFee and chooseMonth as they are at the moment of
                        // confirmation.
                        applyNFH();
                        dialog.dismiss();
                    }
                });
                dialog.show();


                break;
            case R.id.tv_agreement:
                SystemUtils.showWebView(mContext,"购买“商城网店销售订单智能分润系统”软件协议",
                        Constants.APP_AGREEMENT_URL_APPLY_NFH);
                break;
        }
    }

    /**
     * Requires the price config to have loaded. Until then list is empty and the tap is
     * ignored.
     */
    private void toChoose(int choose) {

        if (choose >= list.size()) {
            return;
        }
        chooseFee = list.get(choose).get("fee");
        chooseMonth = list.get(choose).get("month");

        // The casts require every child of ll_fee to be a RelativeLayout with a TextView at index
        // 0 and an ImageView at index 2, in the same order as list; otherwise a ClassCastException
        // is thrown.
        int childCount = ll_fee.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout rl = (RelativeLayout) ll_fee.getChildAt(i);
            TextView tvFee = (TextView) rl.getChildAt(0);
            ImageView ivChoose = (ImageView) rl.getChildAt(2);
            // Example: choose 1 with a yearly fee of 99.00 gives the second row a red border, red
            // text "￥99.00" and a visible check mark. The first row turns black, loses its check
            // mark and keeps its earlier text.
            if (i == choose) {
                rl.setBackgroundResource(R.drawable.biankuangred);
                tvFee.setTextColor(Color.parseColor("#FF0000"));
                tvFee.setText("￥" + chooseFee);
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                rl.setBackgroundResource(R.drawable.biankuang);
                tvFee.setTextColor(Color.parseColor("#000000"));
                ivChoose.setVisibility(View.GONE);
            }
        }

        Log.i(TAG, "toChoose: " + chooseFee + "-" + chooseMonth);
        // The total line below the options always mirrors the chosen fee.
        tv_fee.setText("￥" + chooseFee);
    }

    /**
     * 查询费用配置
     */
    private void getConfigPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));

        // On error nothing is updated, so list stays empty and option taps remain ignored.
        OkHttpHelper.getInstance().post(mContext, APIUrls.GetPriceConfig, map, new SpotsCallBack<PriceConfigBean>(mContext) {
            @Override
            public void onSuccess(Response response, PriceConfigBean bean) {

                //费用说明图片
                String nfhInfo = bean.getNfhInfoUrl();
                // If the image fails to load, the gray logo is shown instead.
                Picasso.with(mContext).load(nfhInfo).error(R.mipmap.app_logo_circle_gray).into(iv_info);

                nfhMonthFee = bean.getNfhMonthFee();
                nfhYearFee = bean.getNfhYearFee();
                tv_fee1.setText("￥"+nfhMonthFee);
                tv_fee2.setText("￥"+nfhYearFee);

                // Only the exact string "0.00" hides a row, so a fee of "0" stays visible. A
                // hidden option still keeps its entry in list.
                if ("0.00".equals(nfhMonthFee)) {
                    rl_fee1.setVisibility(View.GONE);
                }

                if ("0.00".equals(nfhYearFee)) {
                    rl_fee2.setVisibility(View.GONE);
                }

                //构建list
                Map<String,String> map1 = new HashMap<>();
                // Entries are added month first, then year, so their indices line up with the row
                // order used by toChoose.
                map1.put("fee",nfhMonthFee);
                map1.put("month","1");

                Map<String,String> map2 = new HashMap<>();
                map2.put("fee",nfhYearFee);
                map2.put("month","12");

                // Clearing first keeps list at exactly two entries if the config is loaded again.
                list.clear();
                list.add(map1);
                list.add(map2);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 提交申请
     * */
    private void applyNFH(){
        // Both values are non-null here because onClick checked chooseFee, and toChoose sets it
        // together with chooseMonth.
        Map<String,String>map=new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("fee",chooseFee);
        map.put("month",chooseMonth);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForApplyNFH+"---"+new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForApplyNFH
                , map, new SpotsCallBack<ApplyNFHBean>(mContext) {
            @Override
            public void onSuccess(Response response, ApplyNFHBean bean) {


                // 判断金额 ，若是=0 则不需要调取支付 直接跳支付成功界面
                Intent intent = null;
                // Only "0.00" and "0" count as free; any other text, such as "0.0", goes to
                // PayActivity with the order number and amount.
                if (bean.getAmount().equals("0.00") || bean.getAmount().equals("0")) {
                    intent = new Intent(mContext, PaySuccessActivity.class);
                } else {
                    //传递订单号
                    intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("orderId", bean.getOrderNum());
                    intent.putExtra("money", bean.getAmount());
                }
                // The pay-way code is attached on either branch, so the success screen receives it
                // even when no payment is made.
                intent.putExtra("payWay",EnumPayWay.ENUM_APPLY_NFH.getCode());
                startActivity(intent);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
