/*
 * Lets the user pay one order, using the "money", "orderId" and "payWay" extras read in initData,
 * while payMethodList asks the server which pay types the user may use and reveals the matching
 * rows (type "1" to "4"). The type "1" and "2" rows fetch server-built payment parameters and hand
 * them to the Alipay PayTask or the WeChat IWXAPI. The type "3" and "4" rows store payType and
 * open a shared password dialog, whose confirm button posts wohuiPay. The Alipay result returns
 * from a worker thread through mHandler. A successful wohuiPay or Alipay result opens
 * PaySuccessActivity through jumpToSuccess, which forwards payWay.
 */
package com.lx.whsq.edmk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumConfirmType;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.whyd.PaySuccessActivity;
import com.lx.whsq.edmk.ui.view.dialog.WHConfirmDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Lialipaybean;
import com.lx.whsq.libean.Pay_itembean;
import com.lx.whsq.libean.Paybean;
import com.lx.whsq.libean.Paywohuibean;
import com.lx.whsq.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PayActivity";
    private TextView tv_pay;
    private LinearLayout ll_alipy;
    private LinearLayout tv_wechat;
    private TextView tv_pingtai;
    private TextView tv_shangcheng;
    private TextView tv_money;
    private String money;
    private String orderId;
    /**
     * Filled from the intent, with EnumPayWay.ENUM_DEFAULT's code when the extra is absent. It is
     * sent to WeChat as extData and decides in jumpToSuccess whether "pcaGoods" is forwarded.
     */
    private Integer payWay;
    private LinearLayout ll_comsumer, ll_coupon;
    /**
     * One dialog instance is reused for both voucher-style pay types; payType tells the confirm
     * handler which one is being paid.
     */
    private WHConfirmDialog dialog;
    /**
     * Holds "3" or "4", written by onClick and read by the dialog's confirm callback when the user
     * taps confirm.
     */
    private String payType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_pay);
        setTopTitle("选择支付方式");
        setTopPrimaryColor(102);
        tv_pay = findViewById(R.id.tv_pay);
        ll_alipy = findViewById(R.id.ll_alipy);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_money = findViewById(R.id.tv_money);
        ll_coupon = findViewById(R.id.ll_coupon);
        ll_comsumer = findViewById(R.id.ll_comsumer);
        ll_alipy = findViewById(R.id.ll_alipy);
        tv_pingtai = findViewById(R.id.tv_pingtai);
        tv_shangcheng = findViewById(R.id.tv_shangcheng);

        // The confirm callback reads the orderId and payType fields at click time, not when the
        // dialog is built, so it sees the values set by initData and the latest onClick.
        dialog = new WHConfirmDialog(mContext, "请输入支付密码", "", EnumConfirmType.TYPE_PASSWORD,"请输入密码", "取消","确定");
        dialog.setOnClickListener(new WHConfirmDialog.OnClickListener() {
            @Override
            public void onClickBtnL() {
                dialog.dismiss();
            }

            @Override
            public void onClickBtnR(String result) {
                // An empty password returns early without dismissing, so the dialog stays open for
                // another try.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.show(mContext, "请输入支付密码");
                    return;
                }
                // The request only starts here; success or failure is reported later in wohuiPay's
                // callback, after the dialog has already closed.
                wohuiPay(orderId, payType, result);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initEvent() {
        tv_pay.setOnClickListener(this);
        ll_alipy.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        ll_alipy.setOnClickListener(this);
        ll_comsumer.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The request needs only the stored uid, so it can start before the intent extras are
        // read; its response fills the views asynchronously.
        payMethodList();
        money = getIntent().getStringExtra("money");
        orderId = getIntent().getStringExtra("orderId");
        payWay = getIntent().getIntExtra("payWay", EnumPayWay.ENUM_DEFAULT.getCode());
        tv_money.setText(money);
    }

    /**
     * The broadcast carries action "DataCui" and is sent after both Alipay success and Alipay
     * failure, so receivers are told whenever a payment attempt ends.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat:    //微信支付
                wxPay(orderId);
                break;
            case R.id.ll_alipy:  //支付宝支付
                aliPay(orderId);
                break;
            case R.id.ll_coupon:  //优惠券 商城购物券
                // Setting payType after show() still works, because the confirm callback can only
                // run on a later click on the same thread.
                dialog.show();
                payType = "4";
                break;
            case R.id.ll_comsumer:  //消费券支付
                dialog.show();
                payType = "3";
                break;
            default:
                break;
        }
    }

    /**
     * 获取支付方式信息
     */
    private void payMethodList() {
        Map<String, Object> formBody = new HashMap<>();
        formBody.put("uid", SPUtils.get("uid"));
        //json方式
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(formBody));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "payMethodList" + "---" + new Gson().toJson(formBody));
        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "payMethodList",
                formBody,
                new SpotsCallBack<Paybean>(mContext) {
                    @Override
                    public void onSuccess(Response response, Paybean paybean) {
                        // Shows the two balances the server returned, next to the voucher-style
                        // rows they pay for.
                        tv_pingtai.setText("当前可用铜板" + paybean.getPtAmount());
                        tv_shangcheng.setText("当前商城购物券" + paybean.getScAmount());
                        // The type codes are first copied into a list of maps, and the second loop
                        // then maps each code to one row. For example, types ["1","3"] make the
                        // Alipay row and the consumer-voucher row visible. Rows are only ever made
                        // visible here, so any type not returned keeps its layout visibility.
                        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                        for (int i = 0; i < paybean.getDataList().size(); i++) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("type", paybean.getDataList().get(i).getType());
                            list.add(map);
                        }
                        for (int i = 0; i < list.size(); i++) {
                            Log.i(TAG, "onSuccess: ----------" + list.get(i).get("type"));
                            if (list.get(i).get("type").equals("1")) {
                                ll_alipy.setVisibility(View.VISIBLE);
                            }
                            if (list.get(i).get("type").equals("2")) {
                                tv_wechat.setVisibility(View.VISIBLE);
                            }
                            if (list.get(i).get("type").equals("3")) {
                                ll_comsumer.setVisibility(View.VISIBLE);
                            }
                            if (list.get(i).get("type").equals("4")) {
                                ll_coupon.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * 微信支付
     */
    private void wxPay(String orderId) {
        Map<String, Object> formBody = new HashMap<>();
        formBody.put("orderId", orderId);
        // The same order endpoint serves both SDK flows; category "2" asks for the WeChat
        // parameters, while aliPay sends "1".
        formBody.put("type", "1");
        formBody.put("category", "2");
        //json方式
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(formBody));
        Log.i(TAG, NetClass.BASE_URL_API + "wxPay" + "---" + new Gson().toJson(formBody));
        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "wxPay",
                formBody,
                new SpotsCallBack<Pay_itembean>(mContext) {
                    @Override
                    public void onSuccess(Response response, Pay_itembean pay_itembean) {
                        // The API object is created without an app id and registered with the
                        // appid from the response, so the client follows whatever app id the
                        // server signs for.
                        IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, null);
                        api.registerApp(pay_itembean.getBody().getAppid());

                        // Every field except extData is copied unchanged from the server's
                        // response, including the signature, so the client does not compute any of
                        // these values.
                        PayReq request = new PayReq();
                        request.appId = pay_itembean.getBody().getAppid();//AppId
                        request.partnerId = pay_itembean.getBody().getPartnerid();//商户号
                        request.prepayId = pay_itembean.getBody().getPrepayid();//预支付码

                        request.packageValue = pay_itembean.getBody().getPackageX();//固定值
                        request.nonceStr = pay_itembean.getBody().getNoncestr();//随机字符串
                        request.timeStamp = pay_itembean.getBody().getTimestamp();//时间戳
                        request.sign = pay_itembean.getBody().getSign();//签名
                        // payWay is appended to an empty string to turn it into text, because
                        // extData is a String.
                        request.extData = payWay + "";//扩展参数

                        api.sendReq(request);//发送请求
                        // checkArgs is only logged; sendReq has already been called whatever it
                        // returns.
                        Log.e(TAG, "checkArgs=" + request.checkArgs());

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String orderId) {
        Map<String, Object> formBody = new HashMap<>();
        formBody.put("orderId", orderId);
        formBody.put("type", "1");
        // Category "1" makes the server return a ready order-info string in the body, which payV2
        // takes as is.
        formBody.put("category", "1");
        //json方式
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(formBody));
        Log.i(TAG, NetClass.BASE_URL_API + "wxPay" + "---" + new Gson().toJson(formBody));
        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "wxPay",
                formBody,
                new SpotsCallBack<Lialipaybean>(mContext) {
                    @Override
                    public void onSuccess(Response response, Lialipaybean lialipaybean) {
                        try {
                            final String orderInfo = lialipaybean.getBody();//订单信息

                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // Its result map is posted to mHandler, because the UI must be updated
                            // on the thread that owns the handler.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * 我汇云店支付
     */
    private void wohuiPay(String orderId, String type, String payPwd) {
        // type is the payType chosen in onClick ("3" or "4"), and payPwd is the non-empty text
        // from the dialog.
        Map<String, Object> formBody = new HashMap<>();
        formBody.put("orderId", orderId);
        formBody.put("type", type);
        formBody.put("payPwd", payPwd);
        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "wohuiPay",
                formBody,
                new SpotsCallBack<Paywohuibean>(mContext) {
                    @Override
                    public void onSuccess(Response response, Paywohuibean paywohuibean) {
                        // Only a result of "0" counts as success. Any other value shows the
                        // server's resultNote and leaves the user on this screen to try again.
                        if (!"0".equals(paywohuibean.getResult())) {
                            ToastUtils.show(mContext, paywohuibean.getResultNote());
                            return;
                        }
                        jumpToSuccess();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }


    private static final int SDK_PAY_FLAG = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * UI thread, so handleMessage can safely touch views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the broadcast goes out before the toast and the navigation to
                        // the success screen. On failure the user sees a toast and stays on this
                        // screen, but the broadcast is still sent.
                        sendDataCuiMessage();
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        jumpToSuccess();
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        sendDataCuiMessage();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * This activity is not finished here, so it stays on the back stack below PaySuccessActivity.
     */
    private void jumpToSuccess() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("payWay", payWay);
        // payWay is compared with equals because it is a boxed Integer. The "pcaGoods" extra
        // received by this activity is passed on only for ENUM_PCA_GOODS orders.
        if (payWay.equals(EnumPayWay.ENUM_PCA_GOODS.getCode())) {
            intent.putExtra("pcaGoods", getIntent().getStringExtra("pcaGoods"));
        }
        startActivity(intent);

    }
}
