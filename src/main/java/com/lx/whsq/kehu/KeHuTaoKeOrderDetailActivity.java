/*
 * Shows the details of one order, loaded from the server's tkOrderDetail endpoint using the
 * "orderId" extra, and offers actions on it. initView sets the layout, binds the views and calls
 * init, which registers a reload receiver, wires the click handlers and makes the first request.
 * Each successful load fills the text views and the product list, and stores telephone, orderNum
 * and payMoney for onClick and callPhone to use. Confirming receipt posts to confirmShouhuo, then
 * reloads the order and sends the "DataCui" broadcast that the receiver also listens for.
 */
package com.lx.whsq.kehu;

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
import com.lx.whsq.cuiorder.TaoKeOrderDetailBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.per.PermissionGrant;
import com.lx.whsq.utils.TellUtil;
import com.lx.whsq.utils.Utility2;
import com.zhy.m.permission.MPermissions;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class KeHuTaoKeOrderDetailActivity extends BaseActivity implements View.OnClickListener
{

    private static final String TAG = "YunOrderDetailActivity";
    /**
     * Shared by every branch of onClick that opens a screen, so it only ever holds the most
     * recently started Intent.
     */
    private Intent intent;
    @BindView(R.id.button1)
    TextView button1;
    @BindView(R.id.button2)
    TextView button2;
    @BindView(R.id.button3)
    TextView button3;
    @BindView(R.id.button4)
    TextView button4;
    /**
     * Unlike the bound buttons above, button5 to button8 and tv17 to tv24 are looked up by hand in
     * init, so they are null until init runs.
     */
    private TextView button5;
    private TextView button6;
    private TextView button7;
    private TextView button8;
    @BindView(R.id.ButtonViewAll)
    LinearLayout ButtonViewAll;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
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
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.relativeLayoutView1)
    RelativeLayout relativeLayoutView1;
    @BindView(R.id.relativeLayoutView2)
    RelativeLayout relativeLayoutView2;
    @BindView(R.id.relativeLayoutView3)
    RelativeLayout relativeLayoutView3;
    @BindView(R.id.relativeLayoutView4)
    RelativeLayout relativeLayoutView4;
    @BindView(R.id.relativeLayoutView5)
    RelativeLayout relativeLayoutView5;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.relativeLayoutView6)
    RelativeLayout relativeLayoutView6;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.relativeLayoutView7)
    LinearLayout relativeLayoutView7;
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
     * Taken from the launching Intent; used for the first request and for every reload triggered
     * by the receiver.
     */
    private String orderId;
    /**
     * telephone, orderNum and payMoney stay null until a detail request succeeds, so actions
     * tapped before that pass null extras.
     */
    private String telephone;
    private String orderNum;
    private String payMoney;
    /**
     * Registered in init and unregistered in onDestroy, so reloads stop once the screen is
     * destroyed.
     */
    private MyReceiver myReceiver;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind looks up the annotated views, and
        // init must come after bind because it attaches listeners to those bound fields.
        setContentView(R.layout.taokeorderdetail_activity);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init; without it the receiver would outlive the activity
        // and keep calling getOrderDetail on views that are gone.
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    private void init()
    {
        // Any broadcast with action "DataCui" from this app triggers a reload, including the one
        // this screen sends after confirming receipt.
        myReceiver = new MyReceiver();
        // The three-argument overload with a flag exists only from API 33, so older releases
        // register with the plain two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, new IntentFilter("DataCui"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, new IntentFilter("DataCui"));
        }
        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        titleName.setText("订单详情");
        findViewById(R.id.TitleView).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        finishBack.setImageResource(R.drawable.fanhuiwhite);
        // These lookups must come before the setOnClickListener calls below, which would otherwise
        // run on null fields.
        button5 = findViewById(R.id.button5);
        button6 = findViewById(R.id.button6);
        button7 = findViewById(R.id.button7);
        button8 = findViewById(R.id.button8);
        tv17 = findViewById(R.id.tv17);
        tv18 = findViewById(R.id.tv18);
        tv19 = findViewById(R.id.tv19);
        tv20 = findViewById(R.id.tv20);
        tv21 = findViewById(R.id.tv21);
        tv22 = findViewById(R.id.tv22);
        tv23 = findViewById(R.id.tv23);
        tv24 = findViewById(R.id.tv24);
        recyclerView2 = findViewById(R.id.recyclerView2);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        // tv3 shows the phone number and tv13 is the tap target for copying the order number; both
        // are handled in onClick.
        tv3.setOnClickListener(this);
        tv13.setOnClickListener(this);

        // May be null when the extra is missing; it is then sent to the server as is.
        orderId = getIntent().getStringExtra("orderId");
        Log.i(TAG, "init: 淘客订单详情ID   "+orderId);
        getOrderDetail(orderId);
    }

    class MyReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is only logged; every matching broadcast reloads, whatever it carries.
            String msg = intent.getStringExtra("DataCui");
            Log.i(TAG, "onReceive: DataCui"+msg);
            getOrderDetail(orderId);
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }


    /**
     * Posts the session uid and the given order id, then fills the screen from the parsed
     * TaoKeOrderDetailBean; it is called on start, after confirming receipt and on each broadcast.
     */
    private void getOrderDetail(String orderId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("orderId", orderId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "tkOrderDetail" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "tkOrderDetail", map, new SpotsCallBack<TaoKeOrderDetailBean>(mContext)
        {

            @Override
            public void onSuccess(Response response, TaoKeOrderDetailBean bean)
            {
                // Only "0", "1" and "2" have labels; any other status leaves tv1 showing whatever
                // it showed before.
                switch (bean.getStatus()) {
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
                // Saved here because onClick, callPhone and pmsLocationSuccess read them later.
                telephone = bean.getTelephone();
                orderNum = bean.getOrderNum();
                payMoney = bean.getPayMoney();
                tv2.setText(bean.getName());
                tv3.setText(bean.getTelephone());
                tv4.setText(bean.getAddress());
                tv5.setText(bean.getShopName());
                tv6.setText("¥ " + bean.getTotalMoney());
                tv7.setText("¥ " + bean.getServiceFee());
                tv8.setText("¥ " + bean.getFreight());
                tv9.setText("¥ " + bean.getCouponMoney());
                // A new layout manager and adapter are set on each load, so a reload replaces the
                // product list rather than appending to it.
                recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
                CuiTaoKeDetailShopAdapter adapter = new CuiTaoKeDetailShopAdapter(mContext, bean.getDataList());
                recyclerView1.setAdapter(adapter);

                // If anything in this block throws, for example a switch on a null pay type, which
                // throws NullPointerException, the remaining labels up to tv23 are skipped, but
                // the lines after the catch still run.
                try {
                    // For example, pay type "2" shows 微信, and a value such as "5" falls through to
                    // the default label.
                    switch (bean.getPayType()) {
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
                    tv11.setText("后台没有返回:" + bean.getWlID());
                    // tv11 and tv12 both display the same getWlID value with different prefixes.
                    tv12.setText("物流单号:" + bean.getWlID());
                    tv17.setText("取消时间:" + bean.getCancelTime());
                    tv18.setText("支付时间:" + bean.getPayTime());
                    tv19.setText("发货时间:" + bean.getFahuoTime());
                    tv20.setText("完成时间:" + bean.getWanchengTime());
                    tv21.setText("退款时间:" + bean.getApplyTime());
                    tv22.setText("退款审核时间:" + bean.getCheckTime());
                    tv23.setText("退款原因:" + bean.getRefundReason());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tv14.setText(bean.getRemark());
                tv15.setText("订单号: " + bean.getOrderNum());
                tv16.setText("创建时间: " + bean.getAdtime());

                // Hidden after every successful load, whatever the order status.
                ButtonViewAll.setVisibility(View.GONE);
            }

            // Failures are ignored, so the screen and the stored fields keep the values from the
            // previous load.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }



    /**
     * Run when the permission request with code 1003 is granted, or directly on releases before
     * Android M; it dials the stored telephone through TellUtil.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(mContext, telephone);
    }


    /**
     * Does nothing while telephone is still null, that is, before the first successful load; on
     * Android M and above it asks for CALL_PHONE at runtime instead of dialling straight away.
     */
    private void callPhone() {
        if (telephone != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The position of the default label does not matter in Java; views with ids that match no
        // case are ignored.
        switch (v.getId()) {
            default:
                break;
            case R.id.button1://取消订单
                intent = new Intent(mContext, CancelOrderActivity.class);
                // The key is "orderId", but the value is the server's orderNum from the detail
                // response, not the id this screen was opened with.
                intent.putExtra("orderId", orderNum);
                intent.putExtra("canceType", "1");
                startActivity(intent);
                break;
            case R.id.button2://去支付
                // A static field, so the value "3" persists after this screen is gone and is set
                // before PayActivity starts.
                SQSPLi.pay_type = "3";
                intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("money", payMoney);
                startActivity(intent);
                break;
            case R.id.button3://申请退款
                intent = new Intent(mContext, ShenQingTuiMoneyActivity.class);
                intent.putExtra("orderId", orderNum);
                // Refund type "0" is passed, and the refund ceiling is the paid amount from the
                // last load.
                intent.putExtra("tuiKuanType", "0");
                intent.putExtra("MaxMoney", payMoney);
                startActivity(intent);
                break;
            case R.id.button4://查看物流
                ToastFactory.getToast(mContext,"查看物流").show();
                break;
            case R.id.button5://确认收货
                // The dialog library is initialised with this context before the alert is built.
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener()
                {
                    // The first button (取消) only closes the dialog.
                    @Override
                    public void onFirst()
                    {

                    }

                    @Override
                    public void onSecond()
                    {
                        // Confirms with type "0" for the current orderNum.
                        QueRenShouHuo(orderNum, "0");
                    }
                }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                break;
            case R.id.button6://去评价
                intent = new Intent(mContext, ShopPingJiaActivity.class);
                intent.putExtra("orderId", orderNum);
                startActivity(intent);
                break;
            case R.id.button7://删除订单
                ToastFactory.getToast(mContext,"删除订单").show();
                break;
            case R.id.button8://退款详情
                intent = new Intent(mContext, TuiKuanDetailActivity.class);
                intent.putExtra("orderId", orderNum);
                startActivity(intent);
                break;
            case R.id.tv3://电话  可以点击拨打
                callPhone();
                break;
            case R.id.tv13://订单号 可以点击复制
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
                // Copies the order number from the last successful load.
                cmb.setText(orderNum);//设置粘贴板内容，实现复制功能
                ToastFactory.getToast(v.getContext(), "复制成功").show();
                break;
        }
    }


    /**
     * 确认收货
     */
    private void QueRenShouHuo(String orderId, String type) {
        // Sends orderId and type to confirmShouhuo; a result of "0" counts as success, and any
        // other value shows the server's note in a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", type);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack<CommonBean>(mContext)
        {
            @Override
            public void onSuccess(Response response, CommonBean resultBean)
            {
                if (resultBean.getResult().equals("0")) {
                    // The broadcast sent next is also caught by this screen's own receiver, so
                    // after a confirmation the detail is requested twice.
                    getOrderDetail(orderId);
                    sendDataCuiMessage();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e)
            {

            }
        });

    }


    /*通知刷新界面*/
    private void sendDataCuiMessage() {
        // The action "DataCui" matches the filter registered in init; the extra carrying the same
        // text is only logged by MyReceiver.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        sendBroadcast(intent);
    }


    /**
     * Left empty; all setup happens in initView through init.
     */
    @Override
    protected void initData()
    {

    }

    /**
     * Left empty; listeners are attached in init.
     */
    @Override
    protected void initEvent()
    {

    }
}
