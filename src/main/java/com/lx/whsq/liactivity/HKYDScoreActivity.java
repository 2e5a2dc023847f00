/*
 * Lets the user spend a whole-number score, passed in through the launching Intent, either on
 * boxes of one of two products at four points per box or as a plain score redeemed for money.
 * initData reads the score and picks the starting mode. onClick switches mode, picks a product and
 * steps the two quantity fields within the score's limits. The confirm button routes to
 * exchangeProduct or exchangeMoney according to getType. Both request methods check the typed
 * quantity again, post the session user id with the chosen values, and close the page when the
 * server answers with result "0".
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.HKYDScoreExchangeBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 惠康云店积分兑换页面
 */
public class HKYDScoreActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "HKYDScoreActivity";
    private TextView tv_HKYDScore;
    private TextView tv_btnOK;
    private EditText et_productNum;
    private EditText et_useScore;
    private RelativeLayout rl_getProduct;
    private RelativeLayout rl_getMoney;
    private ImageView iv_getProduct;
    private ImageView iv_getMoney;
    private LinearLayout ll_product;
    private RelativeLayout rl_gghct;
    private RelativeLayout rl_xdp;
    private ImageView iv_gghct;
    private ImageView iv_xdp;
    private LinearLayout ll_productNum;
    private TextView tv_productNumSub;
    private TextView tv_productNumAdd;
    private LinearLayout ll_useScore;
    private TextView tv_useScoreSub;
    private TextView tv_useScoreAdd;
    /**
     * Holds "PRODUCT" or "MONEY". initData and the two mode rows set it, and the confirm button
     * reads it to choose which request to send.
     */
    private String getType;
    /**
     * The score is read once from the Intent extra and truncated to an int; every upper limit on
     * box count and redeemed score is computed from it.
     */
    private int HKYDScore;
    /**
     * Stays null until one of the two product rows is tapped; exchangeProduct refuses to send
     * while it is null or empty.
     */
    private String productName;
    /**
     * productNum and useScore are parsed again from their EditText on each use, so they only
     * mirror the last value read, not live edits.
     */
    private int productNum;
    private int useScore;

    /**
     * Binds every view the handlers use; initEvent and initData dereference these fields, so this
     * must have run before them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_hkydscore);
        tv_HKYDScore = findViewById(R.id.tv_HKYDScore);
        rl_getProduct = findViewById(R.id.rl_getProduct);
        rl_getMoney = findViewById(R.id.rl_getMoney);
        iv_getProduct = findViewById(R.id.iv_getProduct);
        iv_getMoney = findViewById(R.id.iv_getMoney);
        ll_product = findViewById(R.id.ll_product);
        rl_gghct = findViewById(R.id.rl_gghct);
        rl_xdp = findViewById(R.id.rl_xdp);
        iv_gghct = findViewById(R.id.iv_gghct);
        iv_xdp = findViewById(R.id.iv_xdp);
        ll_productNum = findViewById(R.id.ll_productNum);
        tv_productNumSub = findViewById(R.id.tv_productNumSub);
        et_productNum = findViewById(R.id.et_productNum);
        tv_productNumAdd = findViewById(R.id.tv_productNumAdd);
        ll_useScore = findViewById(R.id.ll_useScore);
        tv_useScoreSub = findViewById(R.id.tv_useScoreSub);
        et_useScore = findViewById(R.id.et_useScore);
        tv_useScoreAdd = findViewById(R.id.tv_useScoreAdd);
        tv_btnOK = findViewById(R.id.tv_btnOK);
    }

    @Override
    protected void initEvent() {
        rl_getProduct.setOnClickListener(this);
        rl_getMoney.setOnClickListener(this);
        rl_gghct.setOnClickListener(this);
        rl_xdp.setOnClickListener(this);
        tv_productNumSub.setOnClickListener(this);
        tv_productNumAdd.setOnClickListener(this);
        tv_useScoreSub.setOnClickListener(this);
        tv_useScoreAdd.setOnClickListener(this);
        tv_btnOK.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle("惠康云店申请兑换");
        /**
         * 1.获取intent传递的分数
         * 2.根据分数判断显示哪个按钮
         */
        HKYDScore = new Double(getIntent().getStringExtra("HKYDScore")).intValue();
        tv_HKYDScore.setText("" + HKYDScore);

        // Each box costs four points, so a score of 4 or more opens product mode; rl_getMoney
        // stays visible, so the user can still switch to money.
        if (HKYDScore >= 4) {
            getType = "PRODUCT";
            iv_getProduct.setVisibility(View.VISIBLE);
            iv_getMoney.setVisibility(View.GONE);
            ll_product.setVisibility(View.VISIBLE);
            ll_productNum.setVisibility(View.VISIBLE);
            ll_useScore.setVisibility(View.GONE);
        } else if (HKYDScore >= 1) {
            getType = "MONEY";
            iv_getProduct.setVisibility(View.GONE);
            iv_getMoney.setVisibility(View.VISIBLE);
            // With 1 to 3 points no box is affordable, so the product row is hidden and the user
            // cannot switch to product mode.
            rl_getProduct.setVisibility(View.GONE);
            ll_product.setVisibility(View.GONE);
            ll_productNum.setVisibility(View.GONE);
            ll_useScore.setVisibility(View.VISIBLE);
        } else {
            // A score below 1 leaves nothing to redeem; getType stays unset and the page closes.
            ToastFactory.getToast(this, "没有可兑换分数！").show();
            finish();
        }
    }

    /**
     * Dispatches by view id for every view registered in initEvent; the stepper cases write the
     * new value back into the EditText rather than keeping it only in the field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The mode rows only toggle visibility and getType; values already typed in either
            // quantity field are kept.
            case R.id.rl_getMoney:
                getType = "MONEY";

                iv_getProduct.setVisibility(View.GONE);
                iv_getMoney.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.GONE);
                ll_productNum.setVisibility(View.GONE);
                ll_useScore.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_getProduct:
                getType = "PRODUCT";

                iv_getProduct.setVisibility(View.VISIBLE);
                iv_getMoney.setVisibility(View.GONE);
                ll_product.setVisibility(View.VISIBLE);
                ll_productNum.setVisibility(View.VISIBLE);
                ll_useScore.setVisibility(View.GONE);
                break;
            // Choosing a product stores its name for the request and shows the check mark on that
            // row only.
            case R.id.rl_gghct:
                productName = "鬼谷回春堂";

                iv_gghct.setVisibility(View.VISIBLE);
                iv_xdp.setVisibility(View.GONE);
                break;
            case R.id.rl_xdp:
                productName = "血德平";

                iv_gghct.setVisibility(View.GONE);
                iv_xdp.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_productNumSub:
                // An empty field is treated as 1 before parsing, so pressing minus on an empty
                // field shows 1 and the "cannot decrease" toast.
                if ("".equals(et_productNum.getText().toString())) {
                    et_productNum.setText("1");
                }
                productNum = new Double(et_productNum.getText().toString()).intValue();
                if (productNum > 1) {
                    et_productNum.setText("" + (productNum - 1));
                } else {
                    ToastFactory.getToast(this, "不能再减啦").show();
                }
                break;
            case R.id.tv_productNumAdd:
                if ("".equals(et_productNum.getText().toString())) {
                    et_productNum.setText("1");
                }
                productNum = new Double(et_productNum.getText().toString()).intValue();
                // Adding one box must keep the total cost within the score: with a score of 10 and
                // 2 boxes, (2+1)*4 = 12 exceeds 10, so the count stays at 2.
                if (HKYDScore >= ((productNum + 1) * 4)) {
                    et_productNum.setText("" + (productNum + 1));
                } else {
                    ToastFactory.getToast(this, "不能再加啦").show();
                }
                break;
            case R.id.tv_useScoreSub:
                if ("".equals(et_useScore.getText().toString())) {
                    et_useScore.setText("1");
                }
                useScore = new Double(et_useScore.getText().toString()).intValue();
                if (useScore > 1) {
                    et_useScore.setText("" + (useScore - 1));
                } else {
                    ToastFactory.getToast(this, "不能再减啦").show();
                }
                break;
            case R.id.tv_useScoreAdd:
                if ("".equals(et_useScore.getText().toString())) {
                    et_useScore.setText("1");
                }
                useScore = new Double(et_useScore.getText().toString()).intValue();
                // The strict comparison lets the value reach exactly HKYDScore: with a score of 3
                // the field goes from 2 to 3, and from 3 the add is refused.
                if (HKYDScore > useScore) {
                    et_useScore.setText("" + (useScore + 1));
                } else {
                    ToastFactory.getToast(this, "不能再加啦").show();
                }
                break;
            case R.id.tv_btnOK:
                // Both branches of initData that keep the page open set getType, so one of the two
                // requests is chosen here.
                if (getType.equals("PRODUCT")) {
                    exchangeProduct();
                } else if (getType.equals("MONEY")) {
                    exchangeMoney();
                }
                break;
        }

    }

    /**
     * 兑换产品请求服务器
     */
    private void exchangeProduct() {
        // The product must be picked explicitly, because none is preselected when product mode
        // opens.
        if ((productName == null) || "".equals(productName)) {
            ToastFactory.getToast(this, "请选择您要领取的产品！").show();
            return;
        }
        if ("".equals(et_productNum.getText().toString())) {
            ToastFactory.getToast(this, "请输入您要领取的产品盒数！").show();
            return;
        }
        productNum = new Double(et_productNum.getText().toString()).intValue();
        // Typed input bypasses the plus and minus limits, so the count is checked again against
        // HKYDScore / 4 using integer division: a score of 9 allows at most 2 boxes.
        if(productNum < 1 || productNum > HKYDScore / 4){
            ToastFactory.getToast(this,"超过最大可兑换分数,请重新输入。").show();
            et_productNum.setText("1");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The map is what OkHttpHelper posts; the user id comes from the session store.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("productname", productName);
        params.put("productnum", "" + productNum);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, NetClass.BASE_URL_API + "ForHKYDScoreExchangeProduct" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForHKYDScoreExchangeProduct", params, new SpotsCallBack<HKYDScoreExchangeBean>(mContext) {

            @Override
            public void onSuccess(Response response, HKYDScoreExchangeBean resultBean) {
                Log.i(TAG, "onSuccess: " + new Gson().toJson(resultBean));
                // Result "0" marks success: the page closes and the prize page opens with the
                // server's prize GUID and fee as extras.
                if (resultBean.result.equals("0")) {
                    ToastFactory.getToast(HKYDScoreActivity.this, "恭喜您，领取成功").show();
                    finish();
                    startActivity(new Intent(HKYDScoreActivity.this,PrizeToGetActivity.class)
                            .putExtra("PGUID",resultBean.getPrizeGUID())
                            .putExtra("Fee",resultBean.getPrizeFee()));
                }else {
                    // Any other result shows the server's message and leaves the page open for
                    // another try.
                    ToastFactory.getToast(HKYDScoreActivity.this,resultBean.resultNote).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors are only logged, and the page stays open with its current inputs.
                Log.i(TAG, "onError: ");
            }
        });

    }

    /**
     * 现金兑换请求服务器
     */
    private void exchangeMoney() {
        // An empty score field is rejected here instead of being defaulted to 1, as the stepper
        // buttons do.
        if ("".equals(et_useScore.getText().toString())) {
            ToastFactory.getToast(this, "请输入您要申请兑换的分数！").show();
            return;
        }
        useScore = new Double(et_useScore.getText().toString()).intValue();
        // Typed input can exceed the score, so the value is checked again here and the field is
        // reset to 1 when it is too high or below 1.
        if (useScore < 1 || useScore > HKYDScore) {
            ToastFactory.getToast(this,"超过最大可兑换分数,请重新输入。").show();
            et_useScore.setText("1");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // The score is sent as a decimal string under the key "score", alongside the session user
        // id.
        params.put("score", "" + useScore);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "HKYDScoreActivity" + NetClass.BASE_URL_API + "ForHKYDScoreExchangeMoney" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForHKYDScoreExchangeMoney", params, new SpotsCallBack<HKYDScoreExchangeBean>(mContext) {

            @Override
            public void onSuccess(Response response, HKYDScoreExchangeBean resultBean) {
                // Unlike the product path, success only closes the page and opens no follow-up
                // page.
                if (resultBean.result.equals("0")){
                    ToastFactory.getToast(HKYDScoreActivity.this,"恭喜您，兑换成功").show();
                    finish();
                }else {
                    ToastFactory.getToast(HKYDScoreActivity.this,resultBean.resultNote).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // As in exchangeProduct, a failed request is only logged and the inputs are left
                // as they are.
                Log.i(TAG, "onError: ");
            }
        });
    }
}
