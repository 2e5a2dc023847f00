/*
 * Shows one order's detail, with actions that depend on its status. initView binds the views, and
 * init registers a receiver and loads the order through getOrderDetail. That method posts the uid
 * and orderId to the "ptOrderDetail" endpoint and fills the views from the reply. It sets the
 * buttons and rows for the status code and keeps orderNum, telephone and payMoney, which the click
 * handlers later read. Before the first reply arrives, those three fields are null. Confirming
 * receipt posts to "confirmShouhuo", reloads the order and broadcasts "DataCui", and MyReceiver
 * then reloads it again.
 */
package com.lx.whsq.kehu;

import android.Manifest;
import android.annotation.SuppressLint;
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
 * All clicks on the eight buttons, tv3 and tv13 go to the single onClick below, which tells them
 * apart by view id.
 */
public class KeHuPinTuanOrderDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Log tag shared by every Log.i call in this class, including the nested callbacks and
     * MyReceiver.
     */
    private static final String TAG = "YunOrderDetailActivity";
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
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.view1)
    LinearLayout view1;
    /**
     * These four buttons, like tv17 to tv24 and the views with the Cui suffix, are looked up with
     * findViewById in init rather than bound. They stay null until init has run.
     */
    private TextView button5,button6,button7,button8;
    @BindView(R.id.relativeLayoutView1)
    RelativeLayout relativeLayoutView1;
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
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    private TextView tv17,tv18,tv19,tv20,tv21,tv22,tv23,tv24;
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
    private RecyclerView recyclerView2;
    private RoundedImageView image1Cui;
    private TextView tv1Cui,tv2Cui,tv3Cui,tv4Cui,tv5Cui;
    /**
     * orderId comes from the launching intent and is used only to load the detail. The other three
     * are copied from each successful reply and read by the click handlers.
     */
    private String orderNum,orderId,telephone,payMoney;
    private Intent intent;
    /**
     * Receives the image entries of a status "4" reply. The loop only appends to it, and both
     * ImageAdapter and the full-screen viewer read this same list.
     */
    ArrayList<Object> list = new ArrayList<>();
    private MyReceiver myReceiver;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and the bind must come before init,
        // because init sets listeners on the bound buttons.
        setContentView(R.layout.pintuanorderdetail_activity);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in init. The receiver is dropped before the base
        // class finishes destroying the activity.
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    private void init() {
        // Every "DataCui" broadcast from this app reloads the detail for orderId, including the one
        // this screen sends from sendDataCuiMessage after confirming receipt.
        myReceiver = new MyReceiver();
        // From API 33 this registration passes RECEIVER_NOT_EXPORTED, so the receiver is not
        // exported. Older versions use the call without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, new IntentFilter("DataCui"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, new IntentFilter("DataCui"));
        }
        // Title bar setup: the back arrow closes the screen, and the bar gets the main color with
        // white text and a white arrow.
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("订单详情");
        findViewById(R.id.TitleView).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        finishBack.setImageResource(R.drawable.fanhuiwhite);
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
        image1Cui = findViewById(R.id.image1Cui);
        tv1Cui = findViewById(R.id.tv1Cui);
        tv2Cui = findViewById(R.id.tv2Cui);
        tv3Cui = findViewById(R.id.tv3Cui);
        tv4Cui = findViewById(R.id.tv4Cui);
        tv5Cui = findViewById(R.id.tv5Cui);
        // Every action view shares this activity as its listener. tv3 (the phone number) dials and
        // tv13 copies the order number.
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
        // A missing extra leaves orderId null, and the request then carries a null orderId.
        orderId = getIntent().getStringExtra("orderId");
        Log.i(TAG, "init: 淘客订单详情ID   "+orderId);
        getOrderDetail(orderId);
    }

    private void getOrderDetail(String orderId) {

        // The request body carries only two keys: the session uid and the order id passed in,
        // which may differ from the field.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", SPTool.getSessionValue("uid"));
        hashMap.put("orderId", orderId);
        RequestBody formBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(hashMap));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API+ "ptOrderDetail" + "---" +new Gson().toJson(hashMap));
        // The map is what gets posted. The callback's type argument names the bean that onSuccess
        // receives.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ptOrderDetail", hashMap, new SpotsCallBack<KeHuPinTuanDetailBean>(mContext) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, KeHuPinTuanDetailBean pinTuanDetailBean) {
                // An empty or null image URL falls back to the app logo. NO_CACHE makes Picasso
                // skip its memory cache, so each reload fetches the image again. fit() waits until
                // the view is measured.
                String url = pinTuanDetailBean.getProductImage();
                if (TextUtils.isEmpty(url)) {
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(image1Cui);
                } else {
                    Picasso.with(mContext).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(image1Cui);
                }
                tv1Cui.setText(pinTuanDetailBean.getProductName());
                tv2Cui.setText("¥ "+pinTuanDetailBean.getPrice());
                tv3Cui.setText(pinTuanDetailBean.getSku());
                // The quantity is always shown as one piece.
                tv4Cui.setText("x1");
                tv5Cui.setText(pinTuanDetailBean.getIntegral() + "铜板");
                // This is a plain text comparison, so only the exact string "0.00" hides the
                // service fee row; "0" or "0.0" leave it shown. A null fee throws here, before any
                // other view is filled.
                if (pinTuanDetailBean.getServiceFee().equals("0.00")){
                    relativeLayoutView2.setVisibility(View.GONE);
                }
                // Each known status from "0" to "7" hides ButtonViewAll, shows its own buttons and
                // hides the rows it does not use. An unknown status changes no visibility. Nothing
                // here makes a view visible again, so a reload only adds changes on top of the
                // earlier pass.
                switch (pinTuanDetailBean.getStatus()) {
                    case "0":
                        tv1.setText("  待支付");
                        ButtonViewAll.setVisibility(View.GONE);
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
                    // Paid but not yet shipped: only the refund button is shown, and of the time
                    // rows only tv18 (pay time) stays.
                    case "1":
                        tv1.setText("  待发货");
                        ButtonViewAll.setVisibility(View.GONE);
                        button3.setVisibility(View.VISIBLE);
                        tv17.setVisibility(View.GONE);
                        tv19.setVisibility(View.GONE);
                        tv20.setVisibility(View.GONE);
                        tv21.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv24.setVisibility(View.GONE);
                        break;
                    // Shipped: refund, logistics and confirm-receipt are offered, and the pay and
                    // ship time rows stay.
                    case "2":
                        tv1.setText("  待收货");
                        ButtonViewAll.setVisibility(View.GONE);
                        button3.setVisibility(View.VISIBLE);
                        button4.setVisibility(View.VISIBLE);
                        button5.setVisibility(View.VISIBLE);
                        tv17.setVisibility(View.GONE);
                        tv20.setVisibility(View.GONE);
                        tv21.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv24.setVisibility(View.GONE);
                        break;
                    case "3":
                        tv1.setText("  待评价");
                        ButtonViewAll.setVisibility(View.GONE);
                        button6.setVisibility(View.VISIBLE);
                        tv17.setVisibility(View.GONE);
                        tv20.setVisibility(View.GONE);
                        tv21.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv24.setVisibility(View.GONE);
                        break;
                    // Completed: no action button is shown. The reply's image list fills the grid
                    // below.
                    case "4":
                        tv1.setText("  已完成");
                        ButtonViewAll.setVisibility(View.GONE);
                        tv18.setText("支付时间:" + pinTuanDetailBean.getPayTime());
                        tv19.setText("发货时间:" + pinTuanDetailBean.getFahuoTime());
                        tv20.setText("完成时间:" + pinTuanDetailBean.getWanchengTime());
                        tv12.setText("物流单号:" + pinTuanDetailBean.getExpressNo());
                        tv21.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv24.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        tv17.setVisibility(View.GONE);
                        // Each entry is appended to the shared list. Reloading a completed order
                        // therefore appends the images again to what is already there.
                        List<String> imageList = pinTuanDetailBean.getImageList();
                        for (int i = 0; i < imageList.size(); i++) {
                            list.add(imageList.get(i));
                            Log.i(TAG, "onResponse: 集合"+list.get(i));
                        }
                        // Three images per row. The adapter reads the list field directly.
                        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 3));
                        recyclerView2.setAdapter(new ImageAdapter());
                        break;
                    // Cancelled: only the cancel time and cancel reason rows stay, and rows 5 to 7
                    // are hidden.
                    case "5":
                        tv1.setText("  已取消");
                        tv17.setText("取消时间:" + pinTuanDetailBean.getCancelTime());
                        tv23.setText("取消原因:" + pinTuanDetailBean.getCancelReason());
                        ButtonViewAll.setVisibility(View.GONE);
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
                    // Refund under review: button8 opens the refund detail. The pay, ship, finish
                    // and refund time rows stay, along with the refund reason.
                    case "6":
                        tv1.setText("  退款审核中");
                        ButtonViewAll.setVisibility(View.GONE);
                        button8.setVisibility(View.VISIBLE);
                        tv18.setText("支付时间:" + pinTuanDetailBean.getPayTime());
                        tv19.setText("发货时间:" + pinTuanDetailBean.getFahuoTime());
                        tv20.setText("完成时间:" + pinTuanDetailBean.getWanchengTime());
                        tv21.setText("退款时间:" + pinTuanDetailBean.getApplyTime());
                        tv24.setText("退款原因:" + pinTuanDetailBean.getRefundReason());
                        tv12.setText("物流单号:" + pinTuanDetailBean.getExpressNo());
                        tv17.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                        break;
                    // Refunded: no action button is shown. The review time row tv22 stays in
                    // addition to the refund rows.
                    case "7":
                        tv1.setText("  已退款");
                        ButtonViewAll.setVisibility(View.GONE);
                        tv18.setText("支付时间:" + pinTuanDetailBean.getPayTime());
                        tv19.setText("发货时间:" + pinTuanDetailBean.getFahuoTime());
                        tv20.setText("完成时间:" + pinTuanDetailBean.getWanchengTime());
                        tv21.setText("退款时间:" + pinTuanDetailBean.getApplyTime());
                        tv24.setText("退款原因:" + pinTuanDetailBean.getRefundReason());
                        tv22.setText("退款审核原因:" + pinTuanDetailBean.getCheckTime());
                        tv12.setText("物流单号:" + pinTuanDetailBean.getExpressNo());
                        tv17.setVisibility(View.GONE);
                        tv23.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // These values are saved for onClick. telephone is used by callPhone, orderNum is
                // passed as the "orderId" extra and copied to the clipboard, and payMoney becomes
                // the amount to pay and the refund ceiling.
                telephone = pinTuanDetailBean.getTelephone();
                orderNum = pinTuanDetailBean.getOrderNum();
                payMoney = pinTuanDetailBean.getPayMoney();
                tv2.setText(pinTuanDetailBean.getName());
                tv3.setText(pinTuanDetailBean.getTelephone());
                tv4.setText(pinTuanDetailBean.getAddress());
                tv5.setText(pinTuanDetailBean.getShopName());
                tv6.setText("¥ "+pinTuanDetailBean.getTotalMoney());
                tv7.setText("¥ "+pinTuanDetailBean.getServiceFee());
                tv8.setText("¥ "+pinTuanDetailBean.getFreight());
                tv9.setText("¥ "+pinTuanDetailBean.getCouponMoney());
                // Any exception inside this block is printed and the rest of the block is skipped.
                // For example, a null pay type throws at the switch, so tv11 onward keep their old
                // text, while the remark, order number and creation time below are still set.
                try {
                    // Pay type codes "1" to "4" map to fixed labels. Any other code shows the
                    // fallback text.
                    switch (pinTuanDetailBean.getPayType()) {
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
                    // These assignments run after the status switch, so they replace its
                    // per-status text of tv12, tv17 to tv22 and tv24; tv23 keeps the cancel
                    // reason. String concatenation turns a null field into the text "null".
                    tv11.setText(""+pinTuanDetailBean.getExpressName());
                    tv12.setText("物流单号:"+pinTuanDetailBean.getExpressNo());
                    tv17.setText("取消时间:"+pinTuanDetailBean.getCancelTime());
                    tv18.setText("支付时间:"+pinTuanDetailBean.getPayTime());
                    tv19.setText("发货时间:"+pinTuanDetailBean.getFahuoTime());
                    tv20.setText("完成时间:"+pinTuanDetailBean.getWanchengTime());
                    tv21.setText("退款时间:"+pinTuanDetailBean.getApplyTime());
                    tv22.setText("退款审核时间:"+pinTuanDetailBean.getCheckTime());
                    tv24.setText("退款原因:"+pinTuanDetailBean.getRefundReason());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // These three run after the try block, so they are set even when it fails.
                tv14.setText(pinTuanDetailBean.getRemark());
                tv15.setText("订单号: "+pinTuanDetailBean.getOrderNum());
                tv16.setText("创建时间: "+pinTuanDetailBean.getAdtime());
            }

            // This override does nothing, so a failed load leaves the screen as it was.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The value 1003 matches the request code passed in callPhone. On versions before API 23,
     * callPhone calls this method directly.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(mContext, telephone);
    }
    /**
     * Does nothing until a detail reply has set telephone. On API 23 and later, CALL_PHONE has to
     * be requested at run time before dialing.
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
        switch (v.getId()) {
            case R.id.button1://取消订单
                // Like most of the actions below, this one passes orderNum, not orderId, under the
                // extra name "orderId".
                intent = new Intent(mContext, CancelOrderActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("canceType", "2");
                startActivity(intent);
                break;
            case R.id.button2://立即支付
                // Writes the static pay_type before the pay screen starts. The amount passed is
                // the payMoney string from the last reply.
                SQSPLi.pay_type = "3";
                intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("money", payMoney);
                startActivity(intent);
                break;
            case R.id.button3://申请退款
                // The refund screen receives payMoney as "MaxMoney", the same amount the pay
                // button uses.
                intent = new Intent(mContext, ShenQingTuiMoneyActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("tuiKuanType", "0");
                intent.putExtra("MaxMoney", payMoney);
                startActivity(intent);
                break;
            case R.id.button4://查看物流
                ToastFactory.getToast(mContext, "查看物流").show();
                break;
            case R.id.button5://确认收货
                // The dialog library is initialised with this context before the alert is built.
                // The first button ("取消") does nothing and the second ("确定") posts the
                // confirmation with type "1".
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
            case R.id.button6://评价订单
                intent = new Intent(mContext, ShopPingJiaActivity.class);
                intent.putExtra("orderId", orderNum);
                startActivity(intent);
                break;
            case R.id.button7://删除订单
                ToastFactory.getToast(mContext, "删除订单").show();
                break;
            case R.id.button8://退款详情
                intent = new Intent(mContext, TuiKuanDetailActivity.class);
                intent.putExtra("orderId", orderNum);
                startActivity(intent);
                break;
            case R.id.tv3://一键拨号
                callPhone();
                break;
            case R.id.tv13://一键复制
                // Copies orderNum, so before the first reply arrives the copied value is null.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(orderNum);
                ToastFactory.getToast(v.getContext(), "复制成功").show();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the order number and a type to "confirmShouhuo". On success, the screen is refreshed
     * twice: directly, and through the broadcast that MyReceiver picks up.
     */
    private void QueRenShouHuo(String orderId,String type) {
        Map<String, String> mapJson = new HashMap<String, String>();
        mapJson.put("orderId", orderId);
        mapJson.put("type", type);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(mapJson));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(mapJson));

        // Inside this callback, orderId means the method's parameter, which shadows the field. The
        // direct reload therefore uses the value passed in, while the broadcast reload uses the
        // field.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "confirmShouhuo", mapJson, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // A result of "0" is handled as success. Any other result shows the server's
                // resultNote as a toast.
                if (commonBean.getResult().equals("0")) {
                    getOrderDetail(orderId);
                    sendDataCuiMessage();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(mContext, commonBean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Left empty. All setup runs from initView through init.
     */
    @Override
    protected void initEvent() {

    }
    /**
     * Thumbnail grid over the shared list. Tapping a thumbnail opens a swipeable viewer over the
     * whole list.
     */
    class ImageAdapter extends EasyAdapter<Object> {
        public ImageAdapter() {
            super(list, R.layout.adapter_image);
        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object s, int position) {
            //设置圆角矩形
            RoundImageView roundedImageView = (RoundImageView) holder.getView(R.id.image);
            // Loads the entry at this position at its original size, with the logo as a
            // placeholder until it arrives.
            Glide.with(roundedImageView).load(list.get(position)).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(roundedImageView);
            roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer opens at the tapped position over every entry in list and loads
                    // pages through ImageLoader. The source-view callback always returns the
                    // tapped thumbnail, whatever page p the viewer is on.
                    new XPopup.Builder(mContext)
                            .asImageViewer(roundedImageView, position, list, new OnSrcViewUpdateListener() {
                                 @Override
                                  public void onSrcViewUpdate(ImageViewerPopupView popupView, int p) {
                                       popupView.updateSrcView(roundedImageView);
                                  }
                             },new ImageLoader())
                                 .show();
                }
            });
        }
    }

    //<editor-fold desc="图片缓冲">
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Uses the same placeholder and original-size options as the grid.
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }
        // 返回图片加载过后的缓存文件
        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            // get() blocks the calling thread until Glide has the file on disk. Any failure is
            // printed and null is returned.
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    //</editor-fold>


    @Override
    protected void initData() {

    }
    /**
     * Refreshes this screen for any "DataCui" broadcast. The "DataCui" extra is only logged.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every "DataCui" broadcast reloads the order for the field orderId, including the one
            // this screen sends itself.
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            getOrderDetail(orderId);
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    /**
     * The broadcast sets only the action and an extra, with no target component. Any registered
     * "DataCui" receiver gets it, including this activity's own MyReceiver.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        KeHuPinTuanOrderDetailActivity.this.sendBroadcast(intent);
    }
}
