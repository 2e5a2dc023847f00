/*
 * Runs the screen for applying for a cloud shop by paying a monthly or a yearly fee. initData sets
 * the title and requests the price config. Its success callback shows the two fees, hides any
 * priced at "0.00" and fills list, which toChoose reads when a fee row is tapped. toChoose stores
 * chooseFee and chooseMonth and highlights the row. On submit, onClick checks the agreement box
 * and the selection, then applyCFM posts the application and opens either PayActivity or
 * PaySuccessActivity before closing this screen.
 */
package com.lx.whsq.edmk.ui.activity.me.cfm;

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
import com.lx.whsq.edmk.ui.bean.me.cfm.ApplyCFMBean;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplyCFMActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ApplyCFMActivity";
    /**
     * Holds two entries, filled only by getConfigPrice's success callback: index 0 is the monthly
     * fee with month "1", and index 1 is the yearly fee with month "12". The index passed to
     * toChoose selects an entry here.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Stays null until a fee row is tapped after the price config has loaded; the submit branch in
     * onClick treats null or empty as "nothing chosen".
     */
    private String chooseFee;
    private String chooseMonth;
    /**
     * Assigned only in applyCFM's success callback, just before the next screen is started.
     */
    private Intent intent;
    private String cfmMonthFee;
    private String cfmYearFee;

    private ImageView iv_info;
    private LinearLayout ll_fee;
    private RelativeLayout rl_fee1;
    private RelativeLayout rl_fee2;
    private TextView tv_fee1;
    private TextView tv_fee2;
    private ImageView iv_fee1;
    private ImageView iv_fee2;
    private CheckBox check_agreement;
    private TextView tv_agreement;
    private LinearLayout ll_submit;
    private TextView tv_fee;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContainer(R.layout.activity_applycfm);

        iv_info = findViewById(R.id.iv_info);
        ll_fee = findViewById(R.id.ll_fee);
        rl_fee1 = findViewById(R.id.rl_fee1);
        rl_fee2 = findViewById(R.id.rl_fee2);
        tv_fee1 = findViewById(R.id.tv_fee1);
        tv_fee2 = findViewById(R.id.tv_fee2);
        iv_fee1 = findViewById(R.id.iv_fee1);
        iv_fee2 = findViewById(R.id.iv_fee2);
        check_agreement = findViewById(R.id.check_agreement);
        tv_agreement = findViewById(R.id.tv_agreement);
        ll_submit = findViewById(R.id.ll_submit);
        tv_fee = findViewById(R.id.tv_fee);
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
        setTopTitle("申请零售云店铺");
        getConfigPrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement:
                SystemUtils.showWebView(mContext, "申请零售云店铺协议", Constants.APP_AGREEMENT_URL_APPLY_CFM);
                break;

            case R.id.rl_fee1:
                toChoose(0);
                break;

            case R.id.rl_fee2:
                toChoose(1);
                break;

            case R.id.ll_submit:
                // The agreement check comes first, so with the box unchecked the user sees only
                // that message, even if no fee is chosen yet.
                if (!check_agreement.isChecked()){
                    Toast.makeText(ApplyCFMActivity.this, "请先阅读并勾选同意协议", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(chooseFee)){
                    Toast.makeText(mContext,"请选择要申请的周期。",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    applyCFM();
                }
                break;
        }
    }

    /**
     * Copies entry i of list into chooseFee and chooseMonth, then restyles every row of ll_fee so
     * that only row i looks selected.
     */
    private void toChoose(int i) {
        // The fee options are only available once the price config has loaded
        if (i >= list.size()) {
            return;
        }
        chooseFee = list.get(i).get("fee");
        chooseMonth = list.get(i).get("month");

        int childCount = ll_fee.getChildCount();

        // Each child of ll_fee is cast to a RelativeLayout whose child 0 is the price TextView and
        // child 2 is the check ImageView. This holds only while the layout keeps that structure;
        // otherwise a cast fails.
        for (int j = 0; j < childCount; j++) {
            RelativeLayout childAt = (RelativeLayout) ll_fee.getChildAt(j);
            TextView tv = (TextView) childAt.getChildAt(0);
            ImageView iv = (ImageView) childAt.getChildAt(2);

            // For example, toChoose(1) gives the second row a red border, red price text and a
            // visible check icon, while the first row goes back to a plain border, black text and
            // a hidden icon.
            if (j == i) {
                childAt.setBackgroundResource(R.drawable.biankuangred);
                tv.setTextColor(Color.parseColor("#FF0000"));
                tv.setText("￥" + chooseFee);
                iv.setVisibility(View.VISIBLE);
            } else {
                childAt.setBackgroundResource(R.drawable.biankuang);
                tv.setTextColor(Color.parseColor("#000000"));
                iv.setVisibility(View.GONE);
            }
        }
        Log.i(TAG, "toChoose: " + chooseFee + "-" + chooseMonth);
        // Copies the chosen price into the summary next to the submit button.
        tv_fee.setText("￥"+chooseFee);
    }

    /**
     * 获取申请零售云店费用
     */
    private void getConfigPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        // The uid map is sent as the request's parameters; the response is parsed into a
        // PriceConfigBean.
        OkHttpHelper.getInstance().post(mContext, APIUrls.GetPriceConfig, map, new SpotsCallBack<PriceConfigBean>(mContext) {
            @Override
            public void onSuccess(Response response, PriceConfigBean bean) {
                ImageUtils.load(bean.getCfmInfoUrl(), iv_info);
                cfmMonthFee = bean.getCfmMonthFee();
                cfmYearFee = bean.getCfmYearFee();
                tv_fee1.setText("￥"+cfmMonthFee);
                tv_fee2.setText("￥"+cfmYearFee);

                // This is an exact string match, so only a fee returned as "0.00" hides its row.
                if ("0.00".equals(cfmMonthFee)){
                    rl_fee1.setVisibility(View.GONE);
                }
                if ("0.00".equals(cfmYearFee)){
                    rl_fee2.setVisibility(View.GONE);
                }

                // Entries are added in row order, monthly then yearly, so they line up with
                // toChoose(0) and toChoose(1). A row hidden above still keeps its entry.
                Map<String,String> maptemp = new HashMap<>();
                maptemp.put("fee",cfmMonthFee);
                maptemp.put("month","1");

                Map<String,String> maptemp2 = new HashMap<>();
                maptemp2.put("fee",cfmYearFee);
                maptemp2.put("month","12");

                // Clearing first keeps list at two entries if this callback runs again.
                list.clear();
                list.add(maptemp);
                list.add(maptemp2);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 申请零售云店
     */
    private void applyCFM() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        // chooseMonth is "1" or "12", matching the fee taken from the same list entry.
        map.put("month", chooseMonth);
        map.put("fee", chooseFee);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG, APIUrls.ForApplyCFM+"---"+new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, APIUrls.ForApplyCFM, map, new SpotsCallBack<ApplyCFMBean>(mContext) {
            @Override
            public void onSuccess(Response response, ApplyCFMBean bean) {
                Log.e(TAG, "onSuccess: " + bean.toString());
                // When the server reports a money value of "0.00", no payment is needed and the
                // success screen opens without order details. Any other value opens PayActivity
                // with the order id and amount.
                if ("0.00".equals(bean.getMoney())) {
                    intent = new Intent(mContext, PaySuccessActivity.class);
                } else {
                    intent = new Intent(mContext, PayActivity.class);

                    intent.putExtra("orderId", bean.getOrderId());
                    intent.putExtra("money", bean.getMoney());
                }
                // Both target screens receive the same payWay code for this kind of order.
                intent.putExtra("payWay", EnumPayWay.ENUM_APPLY_CFM.getCode());
                startActivity(intent);
                // Finishing removes this form from the back stack, so returning from payment does
                // not show it again.
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: " + response);
            }
        });
    }
}
