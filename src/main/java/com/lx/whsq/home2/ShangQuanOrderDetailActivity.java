/*
 * Shows the details of one order, loaded from the sqOrderDetail endpoint by the "OrderId" intent
 * extra, and offers actions that depend on the order's status. initView binds the views and calls
 * init, which wires click listeners and starts getDetail. The getDetail callback fills the shared
 * fields payMoney, orderNum, shopName, jingDu and weiDu, and the onClick branches read them, so a
 * click handled before the first response arrives sees null values. A successful refund in
 * ShangQuanTui calls getDetail again to redraw the screen.
 */
package com.lx.whsq.home2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.cuiorder.ShangQuanOrderDetailBean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.Utility2;
import com.lx.whsq.view.MyDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShangQuanOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Because this field is named View, expressions such as View.VISIBLE in this class read the
     * static constant through the field, and the anonymous back-button listener has to spell out
     * android.view.View.OnClickListener.
     */
    @BindView(R.id.View)
    LinearLayout View;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    private TextView tv17;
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
    private Intent intent;
    /**
     * Set from the "OrderId" extra in init; used to load the detail and as the QR code content,
     * while the server's order number is kept separately in orderNum.
     */
    private String orderId;
    private String shopName;
    private String orderNum;
    private String payMoney;
    private static final String TAG = "ShangQuanOrderDetailAct";
    //经纬度
    private String jingDu,weiDu;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, since the binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.shangquanorderdetail_activity);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        orderId = getIntent().getStringExtra("OrderId");
        ImageView Finish=(ImageView)findViewById(R.id.finishBack);
        TextView titleName=(TextView)findViewById(R.id.titleName);
        LinearLayout rightButton=View;
        //设置返回按钮可见
        Finish.setVisibility(View.VISIBLE);
        //返回按钮点击事件
        Finish.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置标题文字
        titleName.setText("订单详情");
        //设置标题栏 背景及字体颜色
        View title = findViewById(R.id.Title);
        title.setBackgroundColor(getResources().getColor( R.color.mainColor));
        titleName.setTextColor(getResources().getColor( R.color.white));
        //设置返回按钮图片为白色
        Finish.setImageResource(R.drawable.fanhuiwhite);
        // Must be assigned before getDetail's callback runs, because status "2" writes to it.
        tv17 = findViewById(R.id.tv17);
        View.setOnClickListener(this);
        tv3.setOnClickListener(this);
        Button1.setOnClickListener(this);
        Button2.setOnClickListener(this);
        Button3.setOnClickListener(this);
        Button4.setOnClickListener(this);
        // The request is asynchronous, so the text views keep their layout defaults until
        // onSuccess fills them.
        getDetail(orderId);
    }
    /**
     * Sends the session "uid" and the order id as a map to sqOrderDetail; the SpotsCallBack parses
     * the reply into ShangQuanOrderDetailBean and onSuccess copies its values into fields and
     * views.
     */
    private void getDetail(String orderId) {
        Map<String, String> mapR = new HashMap<>();
        mapR.put("uid", SPTool.getSessionValue("uid"));
        mapR.put("orderId", orderId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(JSON, gson.toJson(mapR));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "sqOrderDetail---" + gson.toJson(mapR));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "sqOrderDetail", mapR, new SpotsCallBack<ShangQuanOrderDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, ShangQuanOrderDetailBean data) {
                payMoney = data.getPayMoney();
                orderNum = data.getOrderNum();
                shopName = data.getShopName();
                String lngAndLat = data.getLngAndLat();
                // The value must contain a comma: for "114.3,30.5", jingDu becomes "114.3" and
                // weiDu becomes "30.5", which onClick later passes to gotoGaode in reverse order.
                String[]  arr =lngAndLat.split(",");
                jingDu =arr[0];
                weiDu =arr[1];
                String shopLogo = data.getShopLogo();
                // An empty or null logo URL falls back to the bundled logo; NO_CACHE makes Picasso
                // skip its memory cache on each reload.
                if (TextUtils.isEmpty(shopLogo)) {
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(image);
                } else {
                    Picasso.with(mContext).load(shopLogo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(image);
                }
                tv1.setText(data.getShopAddr());
                tv2.setText(data.getShopName());
                tv4.setText("¥ " + data.getPayMoney());
                tv5.setText(data.getMoney() + "元代金券");
                tv6.setText(data.getIntegral() + "铜板");
                tv7.setText("有效期:" + data.getStartDate() + "至" + data.getEndDate());
                tv8.setText(data.getContent());
                tv9.setText("¥" + data.getPayMoney());
                tv10.setText("订单号: " + data.getOrderNum());
                tv11.setText("手机号: " + data.getPhoneNum());
                tv12.setText("下单时间: " + data.getAdtime());
                String status = data.getStatus();
                //按订单状态显示按钮和时间信息
                switch(status){
                    // Status "0" shows Button1, which opens CancelOrderActivity, and Button2,
                    // which opens PayActivity, and hides all four time and reason lines. A status
                    // outside "0" to "5" matches no case and leaves every view as it was.
                    case "0":
                        Button1.setVisibility(View.VISIBLE);
                        Button2.setVisibility(View.VISIBLE);
                        relLayout.setVisibility(View.VISIBLE);
                        tv13.setVisibility(View.GONE);
                        tv14.setVisibility(View.GONE);
                        tv15.setVisibility(View.GONE);
                        tv16.setVisibility(View.GONE);
                        break;
                    // Status "1" shows Button3 for a refund request and Button4 for the QR code,
                    // plus the payment time.
                    case "1":
                        Button3.setVisibility(View.VISIBLE);
                        Button4.setVisibility(View.VISIBLE);
                        relLayout.setVisibility(View.VISIBLE);
                        tv13.setVisibility(View.VISIBLE);
                        tv13.setText("付款时间: " + data.getPayTime());
                        break;
                    // Statuses "2" to "5" hide relLayout; "2" also shows the use time in tv17.
                    case "2":
                        relLayout.setVisibility(View.GONE);
                        tv13.setVisibility(View.VISIBLE);
                        tv13.setText("付款时间: " + data.getPayTime());
                        tv17.setText("使用时间:" + data.getUseTime());
                        tv17.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        relLayout.setVisibility(View.GONE);
                        tv13.setVisibility(View.VISIBLE);
                        tv13.setText("付款时间: " + data.getPayTime());
                        break;
                    // Net result for status "4": tv13 and tv16 remain visible, while tv14 and tv15
                    // are set visible and then hidden again by the last two calls.
                    case "4":
                        relLayout.setVisibility(View.GONE);
                        tv13.setVisibility(View.VISIBLE);
                        tv14.setVisibility(View.VISIBLE);
                        tv15.setVisibility(View.VISIBLE);
                        tv16.setVisibility(View.VISIBLE);
                        tv13.setText("付款时间: " + data.getPayTime());
                        tv14.setText("取消原因: " + data.getCancelReason());
                        tv15.setText("取消时间: " + data.getCancelDate());
                        tv16.setText("退款时间: " + data.getCancelDate());
                        tv14.setVisibility(View.GONE);
                        tv15.setVisibility(View.GONE);
                        break;
                    case "5":
                        relLayout.setVisibility(View.GONE);
                        tv13.setText("付款时间: " + data.getPayTime());
                        tv14.setText("取消原因: " + data.getCancelReason());
                        tv15.setText("取消时间: " + data.getCancelDate());
                        tv13.setVisibility(View.VISIBLE);
                        tv14.setVisibility(View.VISIBLE);
                        tv15.setVisibility(View.VISIBLE);
                        tv16.setVisibility(View.GONE);
                        break;
                }



            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    //调用高德
    private void gotoGaode(String latitude, String longitude) {
        // 首先判断是否安装了高德地图,如果安装了就直接调用,没有安装就提示并打开应用市场
        if (!isAvilible(mContext, "com.autonavi.minimap")) {
            // When the map app's package is not installed, the user gets a toast and the store
            // listing for that package is opened through a market URI.
            Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri
                    .parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            try {
                // Intent.getIntent parses the URI string and throws URISyntaxException if it is
                // malformed; the lat and lon parameters take the two arguments as given.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "慧医"
                        + "&poiname=" + "我的目的地" + "&lat="
                        + latitude + "&lon=" + longitude + "&dev=" + 0);

                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 检查手机上是否安装了指定的软件
     * @param packageName：应用包名
     */
    public static boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，放入packageNames中
        if(packageInfos != null){
            // A null list from the package manager leaves packageNames empty, so the method
            // returns false.
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // weiDu goes in as the latitude argument and jingDu as the longitude argument.
            case R.id.View:
                gotoGaode(weiDu, jingDu);
                break;
            // The server's order number travels under the extra key "orderId", together with the
            // shop name.
            case R.id.tv3:
                intent = new Intent(mContext,CuiShopDescActivity.class);
                intent.putExtra("orderId",orderNum);
                intent.putExtra("shopName",shopName);
                startActivity(intent);
                break;
            // The cancel screen receives the order number and cancel type "3".
            case R.id.Button1:
                intent = new Intent(mContext,CancelOrderActivity.class);
                intent.putExtra("orderId",orderNum);
                intent.putExtra("canceType","3");
                startActivity(intent);
                break;
            // SQSPLi.pay_type is a static value shared with the payment flow, so it is set before
            // PayActivity starts.
            case R.id.Button2:
                SQSPLi.pay_type = "3";
                intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("money",payMoney);
                intent.putExtra("orderId",orderNum);
                startActivity(intent);
                break;
            // Only the second dialog button ("确定") triggers the refund call; the first does
            // nothing beyond closing the dialog.
            case R.id.Button3:
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "您确定要申请退款吗?", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }
                    @Override
                    public void onSecond() {
                        ShangQuanTui(orderNum,payMoney);
                    }

                }).setBtnColor(R.color.mainColor2, R.color.mainColor1,0)
                        .setBtnText("取消", "确定")
                        .show();

                break;
            // Encodes the intent's orderId, not orderNum, as a 400 by 400 QR image with the app
            // logo in the middle, shows it in a cancelable dialog, and then reloads the detail.
            // Any exception on this path is only printed.
            case R.id.Button4:
                try {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    Bitmap bitmap = CodeCreator.createQRCode(orderId, 400, 400, logo);
                    View view = getLayoutInflater().inflate(R.layout.mydialog_layout_code, null);
                    ImageView Code = view.findViewById(R.id.ReCode);
                    final MyDialog myDialog = new MyDialog(mContext, 0, 0, view, R.style.DialogTheme2);
                    myDialog.setCancelable(true);
                    Code.setImageBitmap(bitmap);
                    myDialog.show();
                    getDetail(orderId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    //申请退款
    private void ShangQuanTui(String orderId, String refundMoney) {
        // Posts the order number, type "1" and the refund amount to refundOrder.
        Map<String, String> mapR = new HashMap<>();
        mapR.put("orderId", orderId);
        mapR.put("type", "1");
        mapR.put("refundMoney", refundMoney);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(JSON, gson.toJson(mapR));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "refundOrder---" + gson.toJson(mapR));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "refundOrder", mapR, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean data) {
                // A result of "0" counts as success and reloads the screen; any other result shows
                // the server's resultNote in a toast.
                if (data.getResult().equals("0")) {
                    // The detail is reloaded with the screen's orderId field, not the order
                    // number Button3 passed in.
                    getDetail(ShangQuanOrderDetailActivity.this.orderId);
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(mContext, data.getResultNote()).show();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                // Network or parse failures show a fixed retry message.
                ToastFactory.getToast(mContext, "申请退款失败，请重试").show();
            }
        });
    }
    /**
     * Left empty: all loading starts from initView through init.
     */
    @Override
    protected void initData() {
    }
    @Override
    protected void initEvent() {
    }
}
