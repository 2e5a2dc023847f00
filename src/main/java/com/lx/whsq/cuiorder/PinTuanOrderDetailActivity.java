/*
 * Shows one group-buy order's detail. init registers a receiver for the "DataCui" action, reads
 * orderId from the launching intent and calls getOrderDetail. getOrderDetail posts uid and orderId
 * to ptOrderDetail and fills the views from PinTuanCuiDetailBean, choosing buttons and time rows
 * by status. Values kept from that response (orderNum, payMoney, telephone, the express fields,
 * shopId) are read later by onClick, which opens other screens. Confirming receipt posts to
 * confirmShouhuo, then reloads and broadcasts DataCui, and the receiver here answers that
 * broadcast by reloading again. For status 4 the image URLs go into list, shown in a 3-column grid
 * whose cells open an XPopup viewer.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuiactivity.PinTuanDetailActivity;
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
import com.lx.whsq.cuiactivity.TuiKuanDetailActivity;
import com.lx.whsq.cuiactivity.WuLiuInfoActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.per.PermissionGrant;
import com.lx.whsq.utils.TellUtil;
import com.lx.whsq.utils.Utility2;
import com.lx.whsq.view.RoundImageView;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Description:拼团订单详情页面
 **/
public class PinTuanOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for every Log call here, including those inside the inner receiver and callbacks.
     */
    private static String TAG = "PinTuanOrderDetailActivity";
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
    /**
     * Tapping tv13 copies orderNum, the number from the last loaded response, not the orderId
     * extra; before the first response it is still null.
     */
    @BindView(R.id.tv13)
    TextView tv13;//复制
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.view1)
    LinearLayout view1;
    /**
     * Shared by the onClick cases that start a screen; each case overwrites it before calling
     * startActivity.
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
     * button5 to button8 and the fields below them are found by id in init rather than bound by
     * ButterKnife, so they stay null until init has run.
     */
    private TextView button5;
    private TextView button6;
    private TextView button7;
    private TextView button8;
    private RelativeLayout relativeLayoutCui;
    private TextView textCui;
    /**
     * Set from each response; callPhone does nothing while it is null, that is, before the first
     * detail load finishes.
     */
    private String telephone;
    private RecyclerView recyclerView2;
    /**
     * The id from the launching intent; the receiver's reload requests ptOrderDetail with it,
     * while the buttons pass orderNum to other screens instead.
     */
    private String orderId;
    /**
     * Created and registered in init and unregistered in onDestroy, so the two calls stay paired
     * over the activity's life.
     */
    private MyReceiver myReceiver;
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
    @BindView(R.id.relativeLayoutView6)
    RelativeLayout relativeLayoutView6;
    @BindView(R.id.relativeLayoutView7)
    LinearLayout relativeLayoutView7;
    /**
     * Time and reason rows; each status case hides the rows it does not use and leaves the rest
     * visible.
     */
    private TextView tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24;
    /**
     * orderNum and payMoney are filled from each response and passed on to the cancel, pay and
     * refund screens.
     */
    private String orderNum;
    private String payMoney;
    @BindView(R.id.ButtonViewAll)
    LinearLayout ButtonViewAll;
    private TextView daiMa;
    /**
     * Saved from the response for button4, which passes all three to the logistics screen.
     */
    private String expressNo;
    private String expressName;
    private String expressCode;
    private TextView tv1Cui;
    private TextView tv2Cui;
    private TextView tv3Cui;
    private TextView tv4Cui;
    private TextView tv5Cui;
    private RoundedImageView image1Cui;
    /**
     * Holds getProductId from the response, passed as "shopID" when llView is tapped.
     */
    private String shopId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, since bind looks up the @BindView ids in
        // the content view, and init uses those bound views, so the order set, bind, init is
        // required.
        setContentView(R.layout.pintuanorderdetail_activity);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reloads the detail whenever a broadcast with action "DataCui" arrives from this app,
     * including the one this activity sends after a confirmed receipt.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is only logged; the reload always uses the orderId field, whatever the
            // broadcast carries.
            String dataCui = intent.getStringExtra("DataCui");
            Log.i(TAG, "onReceive: DataCui" + dataCui);
            getOrderDetail(orderId);
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registerReceiver call made in init.
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    /**
     * Registers the receiver, wires the title bar and the click handlers, then starts the first
     * detail load as its last step.
     */
    private void init() {
        myReceiver = new MyReceiver();//注册监听
        IntentFilter filter = new IntentFilter("DataCui");
        // From API 33 the three-argument form is used; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out, while those this app sends, as in sendDataCuiMessage, still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter);
        }

        // Tapping the product row opens its group-buy page with shopId, which is null until a
        // response has been loaded.
        LinearLayout llView = findViewById(R.id.llView);
        llView.setOnClickListener(this);
        ImageView finish = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("订单详情");//标题
        findViewById(R.id.TitleView).setBackgroundColor(getResources().getColor(R.color.mainColor));//整体背景色
        titleName.setTextColor(getResources().getColor(R.color.white));//标题颜色
        finish.setImageResource(R.drawable.fanhuiwhite);
        // Each id looked up here must exist in pintuanorderdetail_activity; findViewById returns
        // null otherwise, and the setOnClickListener calls below would throw NullPointerException.
        button5 = (TextView) findViewById(R.id.button5);
        button6 = (TextView) findViewById(R.id.button6);
        button7 = (TextView) findViewById(R.id.button7);
        button8 = (TextView) findViewById(R.id.button8);
        relativeLayoutCui = (RelativeLayout) findViewById(R.id.RelativeLayoutCui);
        textCui = (TextView) findViewById(R.id.textCui);
        tv17 = (TextView) findViewById(R.id.tv17);
        tv18 = (TextView) findViewById(R.id.tv18);
        tv19 = (TextView) findViewById(R.id.tv19);
        tv20 = (TextView) findViewById(R.id.tv20);
        tv21 = (TextView) findViewById(R.id.tv21);
        tv22 = (TextView) findViewById(R.id.tv22);
        tv23 = (TextView) findViewById(R.id.tv23);
        tv24 = (TextView) findViewById(R.id.tv24);
        recyclerView2 = findViewById(R.id.recyclerView2);
        // All eight buttons, tv3, tv13 and llView share this activity's onClick, which tells them
        // apart by view id.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);

        daiMa = (TextView) findViewById(R.id.daiMa);
        tv1Cui = (TextView) findViewById(R.id.tv1Cui);
        tv2Cui = (TextView) findViewById(R.id.tv2Cui);
        tv3Cui = (TextView) findViewById(R.id.tv3Cui);
        tv4Cui = (TextView) findViewById(R.id.tv4Cui);
        tv5Cui = (TextView) findViewById(R.id.tv5Cui);
        image1Cui = (RoundedImageView) findViewById(R.id.image1Cui);

        tv3.setOnClickListener(this);//拨打电话
        tv13.setOnClickListener(this);//复制

        // Null when the launching intent has no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
        Log.i(TAG, "init: 淘客订单详情ID   " + orderId);
        getOrderDetail(orderId);
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail(String orderId) {
        // Sends the session's stored uid with the order id; OkHttpHelper.post receives the params
        // map, and the response is parsed into PinTuanCuiDetailBean for onSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("orderId", orderId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new com.google.gson.Gson().toJson(params));
        // Logs the full endpoint URL and the JSON form of the params.
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "ptOrderDetail---" + new com.google.gson.Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ptOrderDetail", params, new SpotsCallBack<PinTuanCuiDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, PinTuanCuiDetailBean model) {
                // Stored before the status switch, so button4 gets these values whatever the
                // status is.
                expressNo = model.getExpressNo();
                expressName = model.getExpressName();
                expressCode = model.getExpressCode();
                // "0" hides the resale tag and "1" shows it; any other value leaves its visibility
                // as it was, and a null value throws, since a switch on a null String does.
                switch (model.getDaimai()) {
                    case "0":   //普通流程
                        daiMa.setVisibility(View.GONE);
                        break;
                    case "1":   //代卖流程，是否显示代卖标志
                        daiMa.setVisibility(View.VISIBLE);
                        break;
                }

                // The fee is compared as text, so only exactly "0.00" hides the row; "0" or "0.0"
                // leaves it shown, and a null fee throws.
                if (model.getServiceFee().equals("0.00")) {
                    relativeLayoutView2.setVisibility(View.GONE);
                }
                // Kept for the llView tap, which opens PinTuanDetailActivity with it.
                shopId = model.getProductId();

                // The buttons are hidden first, as laid out, so that a reload shows only those of
                // the new status. Otherwise each case only sets views VISIBLE or GONE, and nothing
                // resets them: after a reload, from the DataCui broadcast or a confirmed receipt, the
                // other views hidden for the earlier status stay hidden. getStatus must be non-null,
                // since a switch on a null String throws. Any value other than "0" to "7" shows no
                // button and changes no other visibility.
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                button4.setVisibility(View.GONE);
                button5.setVisibility(View.GONE);
                button6.setVisibility(View.GONE);
                button8.setVisibility(View.GONE);
                switch (model.getStatus()) {
                    // Unpaid: shows cancel (button1) and pay (button2), and hides views 5 to 7 and
                    // all eight time rows.
                    case "0":
                        tv1.setText("  待付款");
                        //显示取消和付款按钮
                        ButtonViewAll.setVisibility(View.VISIBLE);
                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.VISIBLE);

                        relativeLayoutView5.setVisibility(View.GONE);
                        relativeLayoutView6.setVisibility(View.GONE);
                        relativeLayoutView7.setVisibility(View.GONE);

                        tv17.setVisibility(View.GONE);
                        tv18.setVisibility(View.GONE);
                        tv19.setVisibility(View.GONE);
                        tv20.setVisibility(View.GONE);
                        tv21.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv24.setVisibility(View.GONE);
                        break;
                    // Awaiting shipment: shows only the refund button3, keeps tv18 visible and
                    // hides the other time rows.
                    case "1":
                        tv1.setText("  待发货");
                        ButtonViewAll.setVisibility(View.VISIBLE);
                        button3.setVisibility(View.VISIBLE);

                        relativeLayoutView7.setVisibility(View.GONE);

                        tv17.setVisibility(View.GONE);
                        tv19.setVisibility(View.GONE);
                        tv20.setVisibility(View.GONE);
                        tv21.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv24.setVisibility(View.GONE);
                        break;
                    // Awaiting receipt: refund, logistics and confirm-receipt buttons; tv18 and
                    // tv19 stay visible.
                    case "2":
                        tv1.setText("  待收货");
                        ButtonViewAll.setVisibility(View.VISIBLE);
                        button3.setVisibility(View.VISIBLE);
                        button4.setVisibility(View.VISIBLE);
                        button5.setVisibility(View.VISIBLE);

                        tv12.setText("物流单号:" + model.getExpressNo());

                        tv17.setVisibility(View.GONE);
                        tv20.setVisibility(View.GONE);
                        tv21.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv24.setVisibility(View.GONE);
                        break;
                    // Awaiting review: shows logistics and review buttons; tv18 and tv19 stay
                    // visible.
                    case "3":
                        tv1.setText("  待评价");
                        ButtonViewAll.setVisibility(View.VISIBLE);
                        button4.setVisibility(View.VISIBLE);//查看物流
                        button6.setVisibility(View.VISIBLE);//评价
                        tv12.setText("物流单号:" + model.getExpressNo());

                        tv17.setVisibility(View.GONE);
                        tv20.setVisibility(View.GONE);
                        tv21.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv24.setVisibility(View.GONE);
                        break;
                    // Completed: besides the texts, this is the only case that fills the image
                    // grid.
                    case "4":
                        tv1.setText("  已完成");
                        ButtonViewAll.setVisibility(View.GONE);
                        button4.setVisibility(View.VISIBLE);//查看物流
                        tv18.setText("支付时间:" + model.getPayTime());
                        tv19.setText("发货时间:" + model.getFahuoTime());
                        tv20.setText("完成时间:" + model.getWanchengTime());
                        tv12.setText("物流单号:" + model.getExpressNo());

                        tv21.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv24.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        tv17.setVisibility(View.GONE);

                        // Each URL from getImageList is appended to list; for example seven URLs
                        // fill a 3-column grid as rows of 3, 3 and 1. A null list from the model
                        // throws here.
                        List<String> imageList2 = model.getImageList();
                        for (int i = 0; i < imageList2.size(); i++) {
                            list.add(imageList2.get(i));
                            Log.i(TAG, "onResponse: 集合" + list.get(i));
                        }
                        recyclerView2.setLayoutManager(new GridLayoutManager(mContext,3));
                        recyclerView2.setAdapter(new ImageAdapter());
                        break;
                    // Cancelled: keeps tv17 (cancel time) and tv23 (cancel reason), hides the
                    // other rows and views 5 to 7.
                    case "5":
                        tv1.setText("  已取消");
                        ButtonViewAll.setVisibility(View.GONE);
                        tv17.setText("取消时间:" + model.getCancelTime());
                        tv23.setText("取消原因:" + model.getCancelReason());

                        tv24.setVisibility(View.GONE);
                        tv18.setVisibility(View.GONE);
                        tv19.setVisibility(View.GONE);
                        tv20.setVisibility(View.GONE);
                        tv21.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        relativeLayoutView5.setVisibility(View.GONE);
                        relativeLayoutView6.setVisibility(View.GONE);
                        relativeLayoutView7.setVisibility(View.GONE);
                        break;
                    // Refund under review: button8 opens the refund detail; tv22, tv23 and tv17
                    // are hidden.
                    case "6":
                        tv1.setText("  退款审核中");
                        ButtonViewAll.setVisibility(View.VISIBLE);
                        button8.setVisibility(View.VISIBLE);
                        tv18.setText("支付时间:" + model.getPayTime());
                        tv19.setText("发货时间:" + model.getFahuoTime());
                        tv20.setText("完成时间:" + model.getWanchengTime());
                        tv21.setText("退款时间:" + model.getApplyTime());
                        tv24.setText("退款原因:" + model.getRefundReason());
                        tv12.setText("物流单号:" + model.getWlID());

                        tv17.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        break;
                    // Refunded: no button is made visible after the reset above, and ButtonViewAll
                    // keeps the visibility it had before.
                    case "7":
                        tv1.setText("  已退款");
                        tv18.setText("支付时间:" + model.getPayTime());
                        tv19.setText("发货时间:" + model.getFahuoTime());
                        tv20.setText("完成时间:" + model.getWanchengTime());
                        tv21.setText("退款时间:" + model.getApplyTime());
                        tv24.setText("退款原因:" + model.getRefundReason());
                        tv22.setText("退款审核原因:" + model.getCheckTime());
                        tv12.setText("物流单号:" + model.getWlID());

                        tv17.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        break;
                }
                //电话
                telephone = model.getTelephone();
                //订单号
                orderNum = model.getOrderNum();
                //支付金额
                payMoney = model.getPayMoney();

                // Values are joined into strings, so a null getter shows as the text "null", e.g.
                // "收货人: null".
                tv2.setText("收货人: " + model.getName());//收货人
                tv3.setText(model.getTelephone());//电话
                tv4.setText(model.getAddress());//地址

                tv5.setText(model.getShopName());//店铺名称
                tv6.setText("¥ " + model.getTotalMoney());//商品金额
                tv7.setText("¥ " + model.getServiceFee());//服务费
                tv8.setText("¥ " + model.getFreight());//运费
                tv9.setText("¥ " + model.getCouponMoney());//优惠券抵扣
                // Shows the same value that is kept in payMoney for the pay and refund screens.
                textCui.setText("¥:" + model.getPayMoney());//实付金额

                // An empty or null URL falls back to the logo; NO_CACHE skips the memory cache, so
                // each reload fetches again, and fit() sizes the image to the view.
                String productImage = model.getProductImage();
                if (TextUtils.isEmpty(productImage)) {
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(image1Cui);
                } else {
                    Picasso.with(mContext).load(productImage).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(image1Cui);
                }
                tv1Cui.setText(model.getProductName());
                tv2Cui.setText("¥: " + model.getPrice());
                tv3Cui.setText("" + model.getSku());
                // The quantity is written as 1 each time rather than read from the model.
                tv4Cui.setText("x" + "1 ");
                tv5Cui.setText(model.getIntegral() + "铜板 ");

                // An exception in this block, e.g. a null payType in the switch, is printed and
                // ends the block early, so the later texts keep their earlier values; tv14 to tv16
                // are set anyway, after the block.
                try {
                    // Codes "1" to "4" map to payment names; any other code leaves tv10 unchanged.
                    switch (model.getPayType()) {
                        case "1":
                            tv10.setText("支付宝");
                            break;
                        case "2":
                            tv10.setText("微信");
                            break;
                        case "3":
                            tv10.setText("平台购物券");
                            break;
                        case "4":
                            tv10.setText("商城购物券");
                            break;
                    }
                    // From here on, the texts run after the status switch, so they replace its
                    // texts for tv12, tv17 to tv22 and tv24. For example, status 7 ends with tv22
                    // showing the check time under the 退款审核时间 label, and tv12 showing getExpressNo
                    // rather than getWlID. Only the visibility set in the switch survives.
                    tv11.setText(model.getExpressName());//物流公司
                    tv12.setText("物流单号:" + model.getExpressNo());//物流单号

                    tv17.setText("取消时间:" + model.getCancelTime());//取消时间
                    tv18.setText("支付时间:" + model.getPayTime());//支付时间
                    tv19.setText("发货时间:" + model.getFahuoTime());//发货时间
                    tv20.setText("完成时间:" + model.getWanchengTime());//完成时间
                    tv21.setText("退款时间:" + model.getApplyTime());//退款时间
                    tv22.setText("退款审核时间:" + model.getCheckTime());//退款审核时间
                    tv24.setText("退款原因:" + model.getRefundReason());//退款原因
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Remark, order number and creation time are set after the try block, so an
                // exception inside it does not stop them.
                tv14.setText(model.getRemark());//留言
                tv15.setText("订单号: " + model.getOrderNum());//订单号
                tv16.setText("创建时间: " + model.getAdtime());//创建时间
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // Cancel: passes orderNum under the "orderId" key, with canceType "2".
                intent = new Intent(mContext, CancelOrderActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("canceType", "2");
                startActivity(intent);
                break;
            case R.id.button2:
                // The static pay_type is written before PayActivity starts and holds until
                // something else changes it.
                SQSPLi.pay_type = "3";
                intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("money", payMoney);
                startActivity(intent);
                break;
            case R.id.button3: //退款
                // Refund: tuiKuanType "0", with the paid amount as the highest refund allowed.
                intent = new Intent(mContext, ShenQingTuiMoneyActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("tuiKuanType", "0");
                intent.putExtra("MaxMoney", payMoney);//最大退款金额
                startActivity(intent);
                break;
            case R.id.button4: //查看物流
                // Passes the express fields saved in onSuccess, together with the order number.
                intent = new Intent(mContext, WuLiuInfoActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("expressNo", expressNo);
                intent.putExtra("expressName", expressName);
                intent.putExtra("expressCode", expressCode);

                startActivity(intent);
                break;
            case R.id.button5:
                // StyledDialog is given the context before the alert is built. The buttons follow
                // the listener order: 取消 calls onFirst, which does nothing, and 确定 calls onSecond,
                // which confirms receipt.
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }

                    @Override
                    public void onSecond() {
                        QueRenShouHuo(orderNum, "1");
                    }
                }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                break;
            case R.id.button6://评价
                // Review: opens the evaluation screen with the order number.
                intent = new Intent(mContext, ShopPingJiaActivity.class);
                intent.putExtra("orderId", orderNum);
                startActivity(intent);
                break;
            case R.id.button7: //删除订单
                ToastFactory.getToast(mContext, "删除订单").show();
                break;
            case R.id.button8:
                // Opens the refund detail with the order number.
                intent = new Intent(mContext, TuiKuanDetailActivity.class);
                intent.putExtra("orderId", orderNum);
                startActivity(intent);
                break;
            case R.id.tv13:
                // Uses the single-argument setText of ClipboardManager to put orderNum on the
                // clipboard.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(orderNum);
                ToastFactory.getToast(v.getContext(), "复制成功").show();
                break;
            case R.id.tv3:
                callPhone();
                break;
            case R.id.llView:
                // A separate local intent started through mContext, with type "2" and the product
                // id as "shopID".
                Intent intent2 = new Intent(mContext, PinTuanDetailActivity.class);
                intent2.putExtra("shopID", shopId);
                intent2.putExtra("type", "2");
                mContext.startActivity(intent2);
                break;
        }
    }
    /**
     * MPermissions calls this after CALL_PHONE is granted for request code 1003, the code
     * callPhone uses; it dials telephone through TellUtil.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(mContext, telephone);
    }
    /**
     * Does nothing while telephone is null. From API 23 CALL_PHONE is a runtime permission, so it
     * is requested with code 1003; on older versions it is granted at install and the call goes
     * ahead directly.
     */
    private void callPhone() {
        if (telephone != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }

    /**
     * 确认收货
     */
    private void QueRenShouHuo(final String orderId, final String type) {
        // Posts the order id and type to confirmShouhuo. Result "0" reloads with this method's
        // orderId, which button5 fills with orderNum, then broadcasts DataCui. MyReceiver here
        // gets that broadcast and reloads with the orderId field, so one confirmation leads to two
        // detail requests. Any other result toasts resultNote, and a null result throws.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new com.google.gson.Gson().toJson(params));
        // Logs the endpoint URL and the JSON form of the params.
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + new com.google.gson.Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "confirmShouhuo", params, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean model) {
                if (model.getResult().equals("0")) {
                    getOrderDetail(orderId);
                    sendDataCuiMessage();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(mContext, model.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 订单状态改变广播
     */
    private void sendDataCuiMessage() {
        // Sent with action and extra both set to "DataCui"; any receiver registered for that
        // action gets it, MyReceiver here included.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        sendBroadcast(intent);
    }



    /**
     * Image URLs added in the status 4 case; ImageAdapter shows this same list and the viewer
     * pages through it.
     */
    ArrayList<Object> list = new ArrayList<>();//图片

    /**
     * 图片加载类
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Loads at SIZE_ORIGINAL, the full resolution, so the viewer can zoom, with the logo
            // as placeholder.
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            // submit().get() blocks until the file is downloaded; on any failure the exception is
            // printed and null is returned.
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * ImageAdapter
     */
    class ImageAdapter extends EasyAdapter<Object> {
        public ImageAdapter() {
            // The adapter is handed this activity's list object itself, with adapter_image as the
            // cell layout.
            super(list, R.layout.adapter_image);
        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object item, int position) {
            RoundImageView imageView = holder.getView(R.id.image);
            //加载网络图片
            Glide.with(imageView).load(list.get(position)).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer at the tapped position over the whole list, using
                    // ImageLoader for each page; when the page changes, updateSrcView is given the
                    // tapped cell's view.
                    new XPopup.Builder(mContext).asImageViewer(imageView, position, list, new OnSrcViewUpdateListener() {
                        @Override
                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                            popupView.updateSrcView(imageView);
                        }
                    }, new ImageLoader()).show();
                }
            });
        }
    }

}
