/*
 * Loads the two PCA fee options (a month option and a year option) from the price-config endpoint,
 * lets the user pick one, and submits an apply request whose reply leads either to the payment
 * screen or straight to the success screen. getConfigPrice, called from initData, fills `list` and
 * the two fee rows. A row click runs toChoose, which copies that option's fee and month into
 * chooseFee and chooseMonth. The submit click checks the agreement box and chooseFee before
 * applyPCA posts uid, month and fee. Selection state lives only in these fields, so nothing can be
 * submitted until the config reply has arrived and a row has been tapped.
 */
package com.lx.whsq.edmk.ui.activity.me.pca;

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
import com.lx.whsq.edmk.ui.bean.me.pca.ApplyPCABean;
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

public class ApplyPCAActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ApplyPCAActivity";
    private ImageView iv_info;
    private LinearLayout ll_fee;
    private RelativeLayout rl_fee1, rl_fee2;
    private TextView tv_fee1, tv_fee2;
    private ImageView iv_fee1, iv_fee2;
    private CheckBox check_agreement;
    private TextView tv_agreement,tv_fee;
    private LinearLayout ll_submit;
    /**
     * Fee strings as sent by the server; they are shown with a ￥ prefix and compared literally
     * with "0.00", so a zero written as "0" or "0.0" would still show its row.
     */
    private String pcaMonthFee;
    private String pcaYearFee;
    /**
     * Both stay null until toChoose runs with a loaded list; the submit handler refuses to
     * continue while chooseFee is empty.
     */
    private String chooseFee;
    private String chooseMonth;

    private Intent intent;

    /**
     * Holds two maps once the config reply arrives: index 0 is the month option (month "1") and
     * index 1 is the year option (month "12"), matching the positions passed to toChoose by
     * rl_fee1 and rl_fee2.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_applypca);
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
        setTopTitle("申请单品代理");
        getConfigPrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_fee1:
                toChoose(0);
                break;
            case R.id.rl_fee2:
                toChoose(1);
                break;
            case R.id.ll_submit:
                // The agreement check comes first, so with neither the box ticked nor a period
                // chosen only the agreement toast appears.
                if(!check_agreement.isChecked()){
                    Toast.makeText(this, "请先阅读并勾选同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(chooseFee)){
                    Toast.makeText(mContext, "请选择要申请的周期。", Toast.LENGTH_SHORT).show();
                    return;
                }
                applyPCA();
                break;
            case R.id.tv_agreement:
                // Opens the agreement page in a web view with its own title; it does not tick the
                // checkbox.
                SystemUtils.showWebView(mContext, "申请单品代理协议", Constants.APP_AGREEMENT_URL_APPLY_CFM);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until list is filled by getConfigPrice. Assumes ll_fee holds only RelativeLayout
     * rows, in the same order as list. Each row has the price TextView at child 0 and the tick
     * ImageView at child 2.
     */
    private void toChoose(int position) {
        // Before the config reply, list is empty, so taps on either row return here without
        // changing chooseFee or the row styles.
        if (position >= list.size()) {
            return;
        }
        chooseFee = list.get(position).get("fee");
        chooseMonth = list.get(position).get("month");
        int childCount = ll_fee.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout rl_item = (RelativeLayout) ll_fee.getChildAt(i);
            TextView tv_item = (TextView) rl_item.getChildAt(0);
            ImageView iv_item = (ImageView) rl_item.getChildAt(2);
            if (i == position) {
                rl_item.setBackgroundResource(R.drawable.biankuangred);
                tv_item.setTextColor(Color.parseColor("#FF0000"));
                // Only the selected row has its text rewritten, using the fee from list; the other
                // rows keep the text set in getConfigPrice.
                tv_item.setText("￥" + chooseFee);
                iv_item.setVisibility(View.VISIBLE);
            } else {
                rl_item.setBackgroundResource(R.drawable.biankuang);
                tv_item.setTextColor(Color.parseColor("#000000"));
                iv_item.setVisibility(View.GONE);
            }
        }
        Log.i(TAG, "toChoose: "+chooseFee+"-"+chooseMonth);
        // The total label mirrors the chosen fee, e.g. tapping the year row with pcaYearFee
        // "99.00" shows ￥99.00 here and in that row.
        tv_fee.setText("￥"+chooseFee);
    }

    private void getConfigPrice() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type,new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.GetPriceConfig, params, new SpotsCallBack<PriceConfigBean>(mContext) {
            @Override
            public void onSuccess(Response response, PriceConfigBean o) {
                ImageUtils.load(o.getPcaInfoUrl(),iv_info);
                pcaMonthFee = o.getPcaMonthFee();
                pcaYearFee = o.getPcaYearFee();
                tv_fee1.setText("￥"+pcaMonthFee);
                tv_fee2.setText("￥"+pcaYearFee);
                // A hidden row stays in ll_fee and its map stays in list, so child indexes and
                // list indexes remain aligned at 0 and 1.
                if("0.00".equals(pcaMonthFee)){
                    rl_fee1.setVisibility(View.GONE);
                }
                if("0.00".equals(pcaYearFee)){
                    rl_fee2.setVisibility(View.GONE);
                }
                Map<String,String> map1 = new HashMap<>();
                map1.put("fee",pcaMonthFee);
                map1.put("month","1");
                Map<String,String> map2 =  new HashMap<>();
                map2.put("fee",pcaYearFee);
                map2.put("month","12");
                // Clearing first keeps list at exactly two entries if this reply is handled more
                // than once, so index 0 stays monthly and index 1 stays yearly.
                list.clear();
                list.add(map1);
                list.add(map2);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void applyPCA(){
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // chooseMonth is "1" or "12" and chooseFee is the matching fee string, both taken from the
        // same list entry.
        params.put("month", chooseMonth);
        params.put("fee", chooseFee);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type,new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForApplyPCA+"---"+new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForApplyPCA, params, new SpotsCallBack<ApplyPCABean>(mContext) {
            @Override
            public void onSuccess(Response response, ApplyPCABean bean) {
                Intent intent;
                // A reply money of exactly "0.00" skips payment and opens the success screen
                // without orderId or money; any other value opens the payment screen with the
                // order id and amount from the reply.
                if("0.00".equals(bean.getMoney())){
                    intent = new Intent(mContext, PaySuccessActivity.class);
                } else {
                    intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    intent.putExtra("money", bean.getMoney());
                }
                // Both target screens receive the same payWay code, which marks the flow as a PCA
                // application.
                intent.putExtra("payWay", EnumPayWay.ENUM_APPLY_PCA.getCode());
                startActivity(intent);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
