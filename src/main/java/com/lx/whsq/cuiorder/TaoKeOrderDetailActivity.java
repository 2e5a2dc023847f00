/*
 * Displays one order fetched from the "tkOrderDetail" endpoint and starts follow-up screens for
 * it: cancel, pay, refund, review and refund details. init finds the extra views, registers
 * MyReceiver, wires every clickable view to onClick and makes the first getOrderDetail call. Each
 * successful response refills the views and stores telephone, orderNum and payMoney, which onClick
 * and callPhone read later. Confirming receipt posts to "confirmShouhuo" and on success reloads
 * the order and sends the "DataCui" broadcast. The receiver registered in init is unregistered in
 * onDestroy, so the two calls must stay paired.
 */
package com.lx.whsq.cuiorder;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
import com.lx.whsq.cuiactivity.TuiKuanDetailActivity;
import com.lx.whsq.cuiadapter.CuiTaoKeDetailShopAdapter;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.per.PermissionGrant;
import com.lx.whsq.utils.TellUtil;
import com.zhy.m.permission.MPermissions;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shows one order, read with the "orderId" extra, and reloads it whenever a "DataCui" broadcast
 * arrives from this app, including the one this screen sends itself after receipt is confirmed.
 */
public class TaoKeOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "YunOrderDetailActivity";
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.relativeLayoutView1)
    RelativeLayout relativeLayoutView1;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.relativeLayoutView2)
    RelativeLayout relativeLayoutView2;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.relativeLayoutView3)
    RelativeLayout relativeLayoutView3;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.relativeLayoutView4)
    RelativeLayout relativeLayoutView4;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.relativeLayoutView5)
    RelativeLayout relativeLayoutView5;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.relativeLayoutView6)
    RelativeLayout relativeLayoutView6;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.relativeLayoutView7)
    LinearLayout relativeLayoutView7;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.button1)
    TextView button1;
    @BindView(R.id.button2)
    TextView button2;
    @BindView(R.id.button3)
    TextView button3;
    @BindView(R.id.button4)
    TextView button4;
    @BindView(R.id.ButtonViewAll)
    LinearLayout ButtonViewAll;
    /**
     * Reused by each onClick case that starts another screen; it only holds the most recent launch
     * intent.
     */
    private Intent intent;
    /**
     * Filled from each detail response and read by callPhone and pmsLocationSuccess; it stays null
     * until the first response arrives.
     */
    private String telephone;
    /**
     * Order number from the response, not the "orderId" extra; every action in onClick and the
     * receipt confirmation send this value under the "orderId" key, so it is null if a button is
     * pressed before the first load.
     */
    private String orderNum;
    /**
     * Amount to pay, sent to PayActivity as "money" and to the refund screen as the refund ceiling
     * "MaxMoney".
     */
    private String payMoney;
    private MyReceiver myReceiver;
    private TextView button5;
    private TextView button6;
    private TextView button7;
    private TextView button8;
    private TextView tv17;
    private TextView tv18;
    private TextView tv19;
    private TextView tv20;
    private TextView tv21;
    private TextView tv22;
    private TextView tv23;
    private TextView tv24;
    private RecyclerView recyclerView2;
    /**
     * The "orderId" extra from the launching intent; every reload by the receiver uses it.
     */
    private String orderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because the binding searches the window's view
        // tree and init then uses the bound fields.
        setContentView(R.layout.taokeorderdetail_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in init, so the receiver does not outlive this activity.
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    private void init() {
        myReceiver = new MyReceiver();
        //注册广播
        IntentFilter mFilter = new IntentFilter("DataCui");
        // From API 33 the receiver is registered as not exported, so only broadcasts from inside
        // this app reach it; older versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, mFilter);
        }

        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("淘客订单详情");

        // These ids must exist in taokeorderdetail_activity, since setOnClickListener is called on
        // each result right below.
        button5 = (TextView) findViewById(R.id.button5);
        button6 = (TextView) findViewById(R.id.button6);
        button7 = (TextView) findViewById(R.id.button7);
        button8 = (TextView) findViewById(R.id.button8);
        tv17 = (TextView) findViewById(R.id.tv17);
        tv18 = (TextView) findViewById(R.id.tv18);
        tv19 = (TextView) findViewById(R.id.tv19);
        tv20 = (TextView) findViewById(R.id.tv20);
        tv21 = (TextView) findViewById(R.id.tv21);
        tv22 = (TextView) findViewById(R.id.tv22);
        tv23 = (TextView) findViewById(R.id.tv23);
        tv24 = (TextView) findViewById(R.id.tv24);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);


        // All eight buttons plus tv3 (the phone number, which dials) and tv13 (which copies the
        // order number) are handled by the single onClick switch.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv13.setOnClickListener(this);

        // If the extra is missing, orderId is null and is sent as-is in every detail request.
        orderId = getIntent().getStringExtra("orderId");
        Log.i(TAG, "init: 淘客订单详情ID   " + orderId);
        getOrderDetail(orderId);
    }

    /**
     * Posts the session uid and the given id; SpotsCallBack parses the reply into a
     * TaoKeOrderDetailBean and hands it to onSuccess.
     */
    private void getOrderDetail(String orderId) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("orderId", orderId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "tkOrderDetail" + "---" + new Gson().toJson(params));
        // The same callback runs on every reload, so each response overwrites all views and the
        // three stored fields and builds a new adapter.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "tkOrderDetail", params, new SpotsCallBack<TaoKeOrderDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeOrderDetailBean taoKeOrderDetailBean) {
                // 0:已支付；1:已结算；2:已失效
                switch (taoKeOrderDetailBean.getStatus()) {
                    case "0":
                        tv1.setText("  已支付---服务端没有返回待定");
                        break;
                    case "1":
                        tv1.setText("  已结算---服务端没有返回待定");
                        break;
                    case "2":
                        tv1.setText("  已失效---服务端没有返回待定");
                        break;
                }

                // Kept for later use by onClick and callPhone, not just for display.
                telephone = taoKeOrderDetailBean.getTelephone();
                orderNum = taoKeOrderDetailBean.getOrderNum();
                payMoney = taoKeOrderDetailBean.getPayMoney();

                tv2.setText(taoKeOrderDetailBean.getName());
                tv3.setText(taoKeOrderDetailBean.getTelephone());
                tv4.setText(taoKeOrderDetailBean.getAddress());
                tv5.setText(taoKeOrderDetailBean.getShopName());
                // Amounts are shown as received, with the yuan sign prepended; a value of "12.50"
                // appears as "¥ 12.50".
                tv6.setText("¥ " + taoKeOrderDetailBean.getTotalMoney());
                tv7.setText("¥ " + taoKeOrderDetailBean.getServiceFee());
                tv8.setText("¥ " + taoKeOrderDetailBean.getFreight());
                tv9.setText("¥ " + taoKeOrderDetailBean.getCouponMoney());

                recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
                CuiTaoKeDetailShopAdapter adapter = new CuiTaoKeDetailShopAdapter(mContext, taoKeOrderDetailBean.getDataList());
                recyclerView1.setAdapter(adapter);

                // An exception anywhere in this block is only printed, and the fields set after
                // the block are still filled.
                try {

                    // Four known pay-type codes map to labels, and any other code shows the
                    // placeholder text from the default case.
                    switch (taoKeOrderDetailBean.getPayType()) {
                        case "1":
                            tv10.setText("支付宝");
                            break;
                        case "2":
                            tv10.setText("微信");
                            break;
                        case "3":
                            tv10.setText("优惠券");
                            break;
                        case "4":
                            tv10.setText("余额");
                            break;
                        default:
                            tv10.setText("暂定未知");
                            break;
                    }
                    tv11.setText("后台没有返回:" + taoKeOrderDetailBean.getWlID());
                    // tv11 and tv12 both show the same getWlID value under different labels.
                    tv12.setText("物流单号:" + taoKeOrderDetailBean.getWlID());

                    tv17.setText("取消时间:" + taoKeOrderDetailBean.getCancelTime());
                    tv18.setText("支付时间:" + taoKeOrderDetailBean.getPayTime());
                    tv19.setText("发货时间:" + taoKeOrderDetailBean.getFahuoTime());
                    tv20.setText("完成时间:" + taoKeOrderDetailBean.getWanchengTime());
                    tv21.setText("退款时间:" + taoKeOrderDetailBean.getApplyTime());
                    tv22.setText("退款审核时间:" + taoKeOrderDetailBean.getCheckTime());
                    tv23.setText("退款原因:" + taoKeOrderDetailBean.getRefundReason());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These lines are outside the try, so the remark, order number and creation time
                // are shown even when the block above throws.
                tv14.setText(taoKeOrderDetailBean.getRemark());
                tv15.setText("订单号: " + taoKeOrderDetailBean.getOrderNum());
                tv16.setText("创建时间: " + taoKeOrderDetailBean.getAdtime());

            }

            // Failures are ignored, so the screen keeps its previous content.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    /**
     * MPermissions calls this when permission request 1003 is granted; the code must match the one
     * passed in callPhone.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(mContext, telephone);
    }

    private void callPhone() {
        // Does nothing while telephone is null, that is, before the first response or when the
        // response had no number.
        if (telephone != null) {
            // Before API 23 there are no runtime permissions, so the number is dialed directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(TaoKeOrderDetailActivity.this, 1003, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Every case that passes an order reference uses orderNum from the last response.
        switch (v.getId()) {
            case R.id.button1:
                //取消订单
                intent = new Intent(mContext, CancelOrderActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("canceType", "1");
                startActivity(intent);
                break;
            case R.id.button2:
                // Sets the static SQSPLi.pay_type to "3" before launching PayActivity; the value
                // stays set after this screen closes.
                SQSPLi.pay_type = "3";
                intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("money", payMoney);
                startActivity(intent);
                //去支付
                break;
            case R.id.button3:
                intent = new Intent(mContext, ShenQingTuiMoneyActivity.class);
                intent.putExtra("orderId", orderNum);
                // Opens the refund request with type "0" and caps the amount at payMoney.
                intent.putExtra("tuiKuanType", "0");
                intent.putExtra("MaxMoney", payMoney);
                startActivity(intent);
                //申请退款
                break;
            case R.id.button4:
                //查看物流
                ToastFactory.getToast(mContext, "查看物流").show();
                break;
            case R.id.button5:
                //确认收货
                StyledDialog.init(mContext);
                // onFirst is the "取消" button and does nothing; onSecond is "确定" and posts the
                // confirmation with type "0".
                StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {
                        QueRenShouHuo(orderNum, "0");
                    }
                }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                break;
            case R.id.button6:
                //评价,打分
                intent = new Intent(mContext, ShopPingJiaActivity.class);
                intent.putExtra("orderId", orderNum);
                startActivity(intent);
                break;
            case R.id.button7:
                //删除订单
                ToastFactory.getToast(mContext, "删除订单").show();
                break;
            case R.id.button8:
                //退款详情
                intent = new Intent(mContext, TuiKuanDetailActivity.class);
                intent.putExtra("orderId", orderNum);
                startActivity(intent);
                break;
            case R.id.tv3:
                callPhone();
                break;
            case R.id.tv13:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies orderNum; before the first response this copies null.
                cm.setText(orderNum);
                ToastFactory.getToast(v.getContext(), "复制成功").show();
                break;
        }
    }

    /**
     * The parameter orderId shadows the field; the only caller passes orderNum, so the reload on
     * success uses the order number while the later broadcast reload uses the intent's orderId.
     */
    private void QueRenShouHuo(String orderId, String type) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "confirmShouhuo", params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean YuanyinListBean) {
                // A result of "0" counts as success; any other result only shows the server's
                // resultNote as a toast.
                if (YuanyinListBean.getResult().equals("0")) {
                    getOrderDetail(orderId);
                    // This broadcast also reaches this screen's own MyReceiver, so a confirmed
                    // receipt triggers two detail requests.
                    sendDataCuiMessage();
                    Log.i(TAG, "onSuccess: ");
                } else ToastFactory.getToast(mContext, YuanyinListBean.getResultNote()).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    /**
     * The extra is only logged by the receiver.
     */
    private void sendDataCuiMessage() {
        // The broadcast is implicit, with only the "DataCui" action set, so any receiver in the
        // app registered for that action is notified.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        sendBroadcast(intent);
    }

    //创建广播接收器
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Reloads with the orderId field taken from the launching intent, not with orderNum.
            getOrderDetail(orderId);
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

}
