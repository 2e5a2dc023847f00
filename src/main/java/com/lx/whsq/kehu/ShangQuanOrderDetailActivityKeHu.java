/*
 * Shows one voucher order. It takes the order id from the launching intent and posts it, with the
 * session uid, to the sqOrderDetail endpoint. On success it fills the bound views and stores the
 * pay money, order number, shop name and coordinates in fields. onClick reads those fields later
 * when it routes taps to shop details, cancelling, refunding, paying, a code dialog or map
 * navigation, so a tap made before the response arrives sees them still null. The order's status
 * string decides which action buttons and time rows appear.
 */
package com.lx.whsq.kehu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.cuiorder.ShangQuanOrderDetailBean;
import com.lx.whsq.home2.CuiShopDescActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.Utility2;
import com.lx.whsq.view.MyDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShangQuanOrderDetailActivityKeHu extends BaseActivity implements View.OnClickListener {

    /**
     * These views are filled by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.image)
    ImageView image;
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
    /**
     * Because this field is named View, inside this class the simple name View in an expression
     * refers to this LinearLayout and obscures the class. View.VISIBLE and View.GONE still compile
     * because they reach the static constants that LinearLayout inherits.
     */
    @BindView(R.id.View)
    LinearLayout View;
    @BindView(R.id.Button1)
    TextView Button1;
    @BindView(R.id.Button2)
    TextView Button2;
    @BindView(R.id.Button3)
    TextView Button3;
    @BindView(R.id.Button4)
    TextView Button4;
    @BindView(R.id.relLayout)
    RelativeLayout relLayout;


    private static final String TAG = "ShangQuanOrderDetailAct";
    /**
     * payMoney, orderNum and shopName are set in getDetail's onSuccess and passed as extras by
     * onClick.
     */
    private String payMoney;
    private String orderId;
    private String orderNum;
    private String shopName;
    private Intent intent;
    /**
     * jingDu and weiDu hold the first and second parts of getLngAndLat(). onClick passes weiDu as
     * lat and jingDu as lng.
     */
    private String jingDu;
    private String weiDu;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The order matters here. The layout must be set before ButterKnife.bind can find the
        // views, and bind must run before init uses them.
        setContentView(R.layout.shangquanorderdetail_activity);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The key "OrderId" matches the extra put by ShangQuanAdapterKeHu's row click. If the
        // extra is absent, null goes into the request map.
        orderId = getIntent().getStringExtra("OrderId");
        ImageView mBack = findViewById(R.id.finishBack);
        TextView mTitle = findViewById(R.id.titleName);
        LinearLayout mRightTxt = View;

        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle.setText("订单详情");

        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));

        mTitle.setTextColor(getResources().getColor(R.color.white));
        mBack.setImageResource(R.drawable.fanhuiwhite);
        // Every one of these taps lands in this activity's onClick, which switches on the view id.
        View.setOnClickListener(this);
        tv3.setOnClickListener(this);
        Button1.setOnClickListener(this);
        Button2.setOnClickListener(this);
        Button3.setOnClickListener(this);
        Button4.setOnClickListener(this);
        getDetail(orderId);

    }

    private void getDetail(String orderId) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", SPTool.getSessionValue("uid"));
        stringMap.put("orderId", orderId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(stringMap));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "sqOrderDetail" + "---" + new Gson().toJson(stringMap));

        // The post sends stringMap with the session uid and the order id. onSuccess receives the
        // response already parsed into ShangQuanOrderDetailBean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "sqOrderDetail", stringMap, new SpotsCallBack<ShangQuanOrderDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, ShangQuanOrderDetailBean orderDetailBean) {
                payMoney = orderDetailBean.getPayMoney();
                orderNum = orderDetailBean.getOrderNum();
                shopName = orderDetailBean.getShopName();
                // Expects "lng,lat" with a comma. For example, "114.30,30.59" gives jingDu
                // "114.30" and weiDu "30.59". A value with no comma has no split[1], and the
                // access throws.
                String[] split = orderDetailBean.getLngAndLat().split(",");
                jingDu = split[0];
                weiDu = split[1];

                String shopLogo = orderDetailBean.getShopLogo();
                // An empty or null logo falls back to the app's own logo resource. NO_CACHE skips
                // the memory-cache lookup so each load fetches again, and fit() sizes the image to
                // the ImageView.
                if (TextUtils.isEmpty(shopLogo)) {
                    Picasso.with(mContext)
                            .load(R.mipmap.logo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .fit()
                            .into(image);
                } else {
                    Picasso.with(mContext)
                            .load(shopLogo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .fit()
                            .into(image);
                }

                tv1.setText(orderDetailBean.getShopAddr());
                tv2.setText(orderDetailBean.getShopName());
                // tv4, tv5 and tv9 all show getPayMoney(), each in a different format.
                tv4.setText("¥ " + orderDetailBean.getPayMoney());
                tv5.setText(orderDetailBean.getPayMoney() + "元代金券");
                tv6.setText(orderDetailBean.getIntegral() + "铜板");
                tv7.setText("有效期:" + orderDetailBean.getStartDate() + "至" + orderDetailBean.getEndDate());
                tv8.setText(orderDetailBean.getContent());
                tv9.setText("¥" + orderDetailBean.getPayMoney());
                tv10.setText("订单号: " + orderDetailBean.getOrderNum());
                tv11.setText("手机号: " + orderDetailBean.getPhoneNum());
                tv12.setText("下单时间: " + orderDetailBean.getAdtime());
                String status = orderDetailBean.getStatus();
                //0 待支付、1 待使用、2 已使用 、3 已过期、 4 已退款、 5 已取消
                int ints = -1;
                // This is the same mapping as in the adapter. Any status other than "0" to "5"
                // stays -1, matches no case, and makes nothing visible.
                switch (status) {
                    case "0":
                        ints = 0;
                        break;
                    case "1":
                        ints = 1;
                        break;
                    case "2":
                        ints = 2;
                        break;
                    case "3":
                        ints = 3;
                        break;
                    case "4":
                        ints = 4;
                        break;
                    case "5":
                        ints = 5;
                        break;
                }
                // The switch only turns views on and sets text, so views not named in a case keep
                // their layout state. Example: status "4" shows tv13 to tv16, while status "5"
                // shows tv13 to tv15 without the refund-time row.
                switch (ints) {
                    case 0:
                        Button1.setVisibility(View.VISIBLE);
                        Button3.setVisibility(View.VISIBLE);
                        relLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        Button2.setVisibility(View.VISIBLE);
                        Button4.setVisibility(View.VISIBLE);
                        relLayout.setVisibility(View.GONE);
                        tv13.setVisibility(View.VISIBLE);
                        tv13.setText("付款时间: " + orderDetailBean.getPayTime());
                        break;
                    case 2:
                        relLayout.setVisibility(View.GONE);
                        tv13.setVisibility(View.VISIBLE);
                        tv13.setText("付款时间: " + orderDetailBean.getPayTime());
                        break;
                    case 3:
                        relLayout.setVisibility(View.GONE);
                        tv13.setVisibility(View.VISIBLE);
                        tv13.setText("付款时间: " + orderDetailBean.getPayTime());
                        break;
                    case 4:
                        relLayout.setVisibility(View.GONE);
                        tv13.setVisibility(View.VISIBLE);
                        tv14.setVisibility(View.VISIBLE);
                        tv15.setVisibility(View.VISIBLE);
                        tv16.setVisibility(View.VISIBLE);
                        tv13.setText("付款时间: " + orderDetailBean.getPayTime());
                        tv14.setText("取消原因: " + orderDetailBean.getCancelReason());
                        tv15.setText("取消时间: " + orderDetailBean.getCancelDate());
                        tv16.setText("退款时间: " + orderDetailBean.getCancelDate());
                        break;
                    case 5:
                        relLayout.setVisibility(View.GONE);
                        tv13.setText("付款时间: " + orderDetailBean.getPayTime());
                        tv14.setText("取消原因: " + orderDetailBean.getCancelReason());
                        tv15.setText("取消时间: " + orderDetailBean.getCancelDate());
                        tv13.setVisibility(View.VISIBLE);
                        tv14.setVisibility(View.VISIBLE);
                        tv15.setVisibility(View.VISIBLE);
                        break;
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Takes lat before lng and builds the navigation URI with lat= and lon= parameters. If the
     * package is installed, the intent is parsed from that URI string, and a URISyntaxException is
     * only printed, so the tap then does nothing. Otherwise a toast is shown and the store page
     * for the package opens through a market: URI.
     */
    private void gotoGaode(String lat, String lng) {
        if (isAvilible(mContext, "com.autonavi.minimap")) {
            try {
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=慧医&poiname=我的目的地&lat=" + lat + "&lon=" + lng + "&dev=0");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Collects every installed package name into a list and checks whether it contains
     * packageName. A null list from getInstalledPackages yields false. Flags 0 request only basic
     * PackageInfo, which already carries packageName.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }

        // 判断是否安装包名的软件
        return packageNames.contains(packageName);

    }

    /**
     * Left empty, because the screen's setup and detail request run from initView.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.View:
                // weiDu goes to gotoGaode's lat and jingDu to its lng, matching the split order in
                // onSuccess. Both are null until the detail has loaded.
                gotoGaode(weiDu, jingDu);
                break;
            case R.id.tv3:
                intent = new Intent(mContext, CuiShopDescActivity.class);
                // Under the key "orderId" this screen passes orderNum, not the orderId it was
                // launched with.
                intent.putExtra("orderId", orderNum);
                intent.putExtra("shopName", shopName);
                startActivity(intent);
                break;
            case R.id.Button1:
                intent = new Intent(mContext, CancelOrderActivity.class);
                intent.putExtra("orderId", orderNum);//订单的业务编号
                intent.putExtra("canceType", "3");
                startActivity(intent);
                break;
            case R.id.Button2:
                intent = new Intent(mContext, ShenQingTuiMoneyActivity.class);
                intent.putExtra("orderId", orderNum);
                intent.putExtra("tuiKuanType", "1");
                // MaxMoney carries the paid amount from the detail response.
                intent.putExtra("MaxMoney", payMoney);
                startActivity(intent);
                break;
            case R.id.Button3:
                // pay_type is a static field, so it is set before PayActivity starts and keeps
                // this value for any later reader until something overwrites it.
                SQSPLi.pay_type = "3";
                intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("money", payMoney);
                intent.putExtra("orderId", orderNum);
                startActivity(intent);
                break;
            case R.id.Button4:
                // The layout is inflated with a null root and handed to a new MyDialog on every
                // tap. setCancelable(true) lets the user dismiss it.
                View view4 = getLayoutInflater().inflate(R.layout.mydialog_layout_code, null);
                MyDialog myDialog4 = new MyDialog(this, 0, 0, view4, R.style.DialogTheme2);
                myDialog4.setCancelable(true);
                myDialog4.show();
                break;

        }
    }
}
