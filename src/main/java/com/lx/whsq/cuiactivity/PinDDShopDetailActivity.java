/*
 * Shows the detail screen of one shopping-app product, keyed by the Goods_sign intent extra, and
 * sends two backend requests on every onResume. getPDDShopDetail fills the banner, title, prices
 * and a computed 铜板 reward, and keeps the values in fields. getPinDDShareUrl stores a fallback
 * purchase link in mobile_url. The onClick switch reads these fields later, so its buttons depend
 * on the replies having arrived. ViewCui4 opens a link in the installed app through a URI scheme,
 * or otherwise in an in-app web view; state() builds a poster popup whose buttons pass a rendered
 * bitmap to tanSharePop for Umeng sharing or link copying.
 */
package com.lx.whsq.cuiactivity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuibean.PDDShopDetailBean;
import com.lx.whsq.cuibean.PinDDShareBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.ActionDialog;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.lx.whsq.view.GlideImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One onClick switch serves every clickable view registered in initView, except the back arrow,
 * which has its own listener.
 */
public class PinDDShopDetailActivity extends BaseActivity implements View.OnClickListener {
    //滚动图片
    private Banner banner;
    //商品标题
    private TextView tv5;
    // 商品简介
    private TextView tv6;
    /**
     * Package name that isAvilible looks for; it decides whether a link opens in the installed app
     * or in LiWebviewtwoActivity.
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    /**
     * Link taken from getMobile_url of the detail reply. When it is non-empty, ViewCui4 first
     * shows the authorization dialog and then opens this link; when it is empty, mobile_url is
     * used instead.
     */
    private String url;
    private Drawable d;
    private View popupView;
    private PopupWindow popupWindow;
    private RelativeLayout ll_sell;
    //这个是规格数据
    private TextView tv1, tv2, tv3, tv4;
    private TextView tvCui3;
    private TextView bijia;
    private LinearLayout ll_sell_item, ll_select_specification, ll_product_detail, ll_evaluate, ll_store;
    private Intent intent;
    private String tanchuang_name;
    private String tanchuang_moeney;
    private String tanchuan_tongban;
    /**
     * Share page URL built in the detail reply from shopID and the session uid. state() encodes it
     * into the poster's QR code.
     */
    private String shareUrlCui;
    private PopupWindow popupWindow2;
    /**
     * Read by the share buttons of tanSharePop when they are clicked, so the listeners, which are
     * created once, always share the newest poster bitmap.
     */
    private Bitmap shareBitmap;
    private View popupView2;
    private TranslateAnimation animation2;
    private LinearLayout imxuanhuo;
    /**
     * On API 19 and above, adds FLAG_TRANSLUCENT_STATUS so the content can extend under the status
     * bar; on older versions nothing changes.
     */
    public void initSystemBar2(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    private ActionDialog actionDialog;
    /**
     * Fallback link from getPinDDShareUrl. ViewCui4 reads it only while url is empty, and it stays
     * null until that reply carries a link.
     */
    private String mobile_url;
    /**
     * Goods key from the intent. onResume sends it to both requests, ViewCui3 forwards it, and the
     * pick-goods entry stores it.
     */
    private  String Goods_sign;
    /**
     * Filled asynchronously by the Glide SimpleTarget in state() once the first image has decoded.
     */
    private Bitmap reso;


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private static final String TAG = "PinDDShopDetailActivity";
    private String goods_image_url;
    private String goods_name;
    private String quanHouJia;
    private String category_name;
    private String goods_desc;
    private String yuanjia;
    private String tongBan;
    /**
     * QR code of shareUrlCui, 400 × 400 px with the app logo, created in state() and shown on the
     * poster.
     */
    private Bitmap qrCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSystemBar2(this);
        setContentView(R.layout.pinddshopdetail_activity);
        //页面类别
        String type = getIntent().getStringExtra("type");
        String inviteId = getIntent().getStringExtra("inviteId");
        // Only a starting value: each detail reply replaces shopID with the goods_id from the
        // server.
        shopID = getIntent().getStringExtra("shopID");
        Goods_sign = getIntent().getStringExtra("Goods_sign");
        String uid = SPTool.getSessionValue("uid");
        //判断有没有登录，如果登录了绑定上下级
        if (!TextUtils.isEmpty(uid)) {
            BindShngXiaJi(uid, inviteId);
            Log.i(TAG, "initView: 开始绑定");
        }else {
            Log.i(TAG, "initView: 用户未登录");
        }
        Log.i(TAG, "initView: " + type + "---" + shopID);
        // The back arrow only finishes this screen; no result is set.
        findViewById(R.id.im_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //  商品视图的
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        bijia = findViewById(R.id.bijia);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        imxuanhuo = findViewById(R.id.imxuanhuo);
        //商品圖
        banner = findViewById(R.id.banner);
        LinearLayout bottomView0 = findViewById(R.id.bottomView0);
        LinearLayout ViewCui3 = findViewById(R.id.ViewCui3);
        LinearLayout ViewCui4 = findViewById(R.id.ViewCui4);
        tvCui3 = findViewById(R.id.TVCui3);
        // These four views share this activity's onClick, which tells them apart by view id.
        bottomView0.setOnClickListener(this);
        ViewCui3.setOnClickListener(this);
        ViewCui4.setOnClickListener(this);
        imxuanhuo.setOnClickListener(this);
    }

    /**
     * 绑定上下级关系
     * inviteId 邀请码
     */
    private void BindShngXiaJi(String uid, String inviteId) {
        // Posts uid and inviteId to bindRelation. A result of "0" is logged as success and
        // anything else as failure; the error, failure and raw-response callbacks take no action,
        // so the screen carries on in every case.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("inviteId", inviteId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "bindRelation---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "bindRelation", params, new BaseCallback<CommonBean>() {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                if (commonBean.getResult().equals("0")) {
                    Log.i(TAG, "onSuccess: 绑定上下级成功");
                } else {
                    Log.i(TAG, "onSuccess: 绑定上下级------------------------失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Copies every installed package name returned by getInstalledPackages(0) into a list and
     * checks whether packageName is among them. A null package list gives false. In this class it
     * is called from click handlers on the UI thread.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 获取拼多多商品推广链接
     *
     * @param productId
     */
    private void getPinDDShareUrl(String productId) {
        // Asks getpdditemtgurl for a link keyed by productId (Goods_sign) and the session uid; the
        // reply only ever writes mobile_url.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("uid", SPTool.getSessionValue("uid"));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "获取拼多多商品推广链接: " + NetClass.BASE_URL_API + "getpdditemtgurl---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getpdditemtgurl", params, new SpotsCallBack<PinDDShareBean>(mContext) {
            @Override
            public void onSuccess(Response response, PinDDShareBean pinDDShareBean) {
                Log.i(TAG, "onSuccess: Http 猜你喜欢 请求成功");
                // Only the first entry of the response list is used. mobile_url stays null until
                // a reply carries a link.
                if (pinDDShareBean.getDataList() == null || pinDDShareBean.getDataList().isEmpty()) {
                    return;
                }
                mobile_url = pinDDShareBean.getDataList().get(0).getWe_app_web_view_url();
            }

            // A failed request leaves mobile_url unchanged. If url is also empty, ViewCui4 keeps
            // showing the retry toast.
            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: Http 猜你喜欢 请求失败-------------------------");
            }
        });
    }


    /**
     * Requests product details by Goods_sign and reads every value from the first dataList entry.
     * Prices arrive as integers and are divided by 100 for display, so 1990 becomes 19.9. onError
     * is empty, so a failed request leaves the earlier views and fields as they were.
     */
    private void getPDDShopDetail(String productId) {
        Log.e("nihao", productId);

        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("goods_id", productId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "pinduoduoProductDetail---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "pinduoduoProductDetail", params, new SpotsCallBack<PDDShopDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, PDDShopDetailBean pddShopDetailBean) {
                // url may be empty; ViewCui4 then falls back to mobile_url.
                url = pddShopDetailBean.getMobile_url();
                Log.i(TAG, "onSuccess: " + url);
                // Built before shopID is replaced below. On the first reply it therefore uses the
                // intent's shopID extra; on later resumes it uses the goods_id from the previous
                // reply.
                shareUrlCui = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=pdd" + "&suid=" + SPTool.getSessionValue("uid");
                Log.i(TAG, "onSuccess: " + shareUrlCui);

                //轮播图
                goods_image_url = pddShopDetailBean.getDataList().get(0).getGoods_image_url();
                // Clearing first keeps a single banner image across repeated onResume calls.
                // showImage and state() read this list, and state() reads index 0.
                images.clear();
                images.add(goods_image_url);
                // From here on, shopID is the server goods_id, which the copy-link button and
                // PickGoods use.
                shopID = pddShopDetailBean.getDataList().get(0).getGoods_id();

                // Auto play is off and only one image is set, so the banner does not rotate. A
                // click opens the full-screen viewer at the clicked position.
                banner.setBannerStyle(2);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                // 设置指示器位置
                banner.setIndicatorGravity(6);
                //设置轮播时间
                banner.setDelayTime(4000);
                //关闭自动轮播
                banner.isAutoPlay(false);
                // 设置指示器位置
                banner.setIndicatorGravity(6);
                banner.setImages(images).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // A new, unattached ImageView serves as the viewer's source view.
                        showImage(new ImageView(mContext), position);
                    }
                }).start();

                // div, div2 and div3 hold the group price, the normal price and the coupon
                // discount, all in hundredths of the displayed amount.
                BigDecimal div = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_group_price());
                BigDecimal div2 = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_normal_price());
                BigDecimal div3 = new BigDecimal(pddShopDetailBean.getDataList().get(0).getCoupon_discount());

                goods_name = pddShopDetailBean.getDataList().get(0).getGoods_name();
                // quanHouJia is the group price before the coupon, so 1990 gives "19.9"; state()
                // shows it on the poster.
                quanHouJia = div.divide(num2).toString();
                category_name = pddShopDetailBean.getDataList().get(0).getMall_name();
                goods_desc = pddShopDetailBean.getDataList().get(0).getGoods_desc();

                tv1.setText("¥" + div.divide(num2));

                tv3.setText("¥" + div2.divide(num2));
                tv4.setText("已售:" + pddShopDetailBean.getDataList().get(0).getSales_tip());
                tvCui3.setText("¥" + div3.divide(num2));
                // yuanjia is the normal price / 100, for example 2990 gives "29.9". The poster
                // shows it struck through.
                yuanjia = div2.divide(num2).toString();

                BigDecimal i = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_group_price());
                BigDecimal normalPrice = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_normal_price());
                BigDecimal zhekou = new BigDecimal(pddShopDetailBean.getDataList().get(0).getCoupon_discount());
                BigDecimal shuzi = new BigDecimal("100");
                BigDecimal dudu = new BigDecimal(pddShopDetailBean.getDataList().get(0).getCoupon_discount());
                BigDecimal shuzi2 = new BigDecimal("100");

                // tv1 ends up showing (group price − coupon) / 100 with no ¥ sign, replacing the
                // earlier text: (1990 − 500) / 100 = 14.9. The next line likewise leaves tv3
                // showing the group price / 100.
                BigDecimal jianqian = i.subtract(dudu);
                tv1.setText("" + (jianqian.divide(shuzi2)));
                tv3.setText("¥ " + i.divide(shuzi));
                //商品信息
                tv5.setText(pddShopDetailBean.getDataList().get(0).getGoods_name());
                // The three leading spaces make room for the badge. The span covers index 0 and
                // draws the 35 × 16 dp drawable in place of the first space, aligned through
                // CenterAlignImageSpan.
                SpannableString spannableString3 = new SpannableString("   " + (pddShopDetailBean.getDataList().get(0).getGoods_name()));
                d = mContext.getResources().getDrawable(R.drawable.pinduoduotype);
                int rWidth = DensityUtil.dp2px(35);
                int rHeight = DensityUtil.dp2px(16);
                d.setBounds(0, 0, rWidth, rHeight);
                CenterAlignImageSpan Span3 = new CenterAlignImageSpan(d);
                spannableString3.setSpan(Span3, 0, 1, 1);
                // Adds 12 px of extra spacing to each line, with a multiplier of 1.
                tv5.setLineSpacing(12, 1);
                tv5.setText(spannableString3);
                // When the description is null or empty, the product name is shown instead.
                if (TextUtils.isEmpty(pddShopDetailBean.getDataList().get(0).getGoods_desc())) {
                    tv6.setText(pddShopDetailBean.getDataList().get(0).getGoods_name());
                } else {
                    tv6.setText(pddShopDetailBean.getDataList().get(0).getGoods_desc());
                }

                //计算铜板
                BigDecimal t1 = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_group_price());
                BigDecimal t2 = new BigDecimal(pddShopDetailBean.getDataList().get(0).getCoupon_discount());
                BigDecimal t3 = new BigDecimal(pddShopDetailBean.getDataList().get(0).getPromotion_rate());
                BigDecimal t4 = new BigDecimal(SQSPLi.PDDtongban);
                BigDecimal t5 = new BigDecimal("100000");
                BigDecimal div4 = t1.subtract(t2).multiply(t3).multiply(t4).divide(t5).setScale(2, RoundingMode.FLOOR);
                tongBan = div4.toString();
                tv2.setText(div4.toString() + "铜板 ");
                // When Is_bj is "true", the bijia label appears and tv2 is forced to 0.00, while
                // tongBan keeps the computed value that state() puts on the poster.
                if (pddShopDetailBean.getDataList().get(0).getIs_bj().equals("true")) {
                    bijia.setVisibility(View.VISIBLE);
                    tv2.setText("0.00铜板 ");
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Banner image URLs. The list is empty before the first detail reply and holds exactly one
     * entry after each successful reply.
     */
    private List<String> images = new ArrayList<String>();
    /**
     * Divisor that turns server price units into displayed amounts.
     */
    BigDecimal num2 = new BigDecimal("100");
    /**
     * Copies images into a List<Object>, the element type asImageViewer takes, and opens the
     * XPopup viewer at position. On each page change the viewer's source view is set back to iv.
     */
    private void showImage(ImageView iv, int position) {
        List<Object> list = new ArrayList<Object>();
        list.addAll(images);
        new XPopup.Builder(mContext)
                .asImageViewer(iv, position, list, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(iv);
                    }
                }, new PinDDShopDetailActivity.ImageLoader())
                .show();
    }

    /**
     * Starts as the shopID extra and becomes the goods_id of each detail reply.
     */
    private String shopID;
    private TranslateAnimation animation;
    /**
     * Result of the last install check made by ViewCui4.
     */
    private boolean avilible;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //cui3精选
            case R.id.ViewCui3:
                // Guests get a toast and the login screen; return leaves onClick at once.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(mContext, NewShareActivityPDD.class);
                // Goods_sign, not shopID, is sent under the "shopID" key.
                intent.putExtra("shopID", Goods_sign);
                startActivity(intent);
                break;

            //cui4花卷支付
            case R.id.ViewCui4:
                // With url empty, the button uses mobile_url directly and shows no dialog. With
                // url present, the authorization dialog comes first and its right button opens
                // url.
                if (TextUtils.isEmpty(url) || "".equals(url)) {
                    // Neither link has arrived yet, so the button shows a toast and stops.
                    if (TextUtils.isEmpty(mobile_url)) {
                        ToastFactory.getToast(mContext, "链接获取中，请稍后再试").show();
                        break;
                    }
                    avilible = isAvilible(mContext, pinDDName);
                    if (avilible) {
                        Log.i(TAG, "onClick:    拼多多" + mobile_url);
                        // The web host prefix is swapped for the app's URI scheme so that
                        // ACTION_VIEW opens the installed app. A link that does not start with
                        // that prefix is passed on unchanged.
                        String str = mobile_url.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                        Log.e(TAG, "appUrl" + str);
                        Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(str));
                        startActivity(intent1);
                    } else {

                        // Without the app, the same web link opens in LiWebviewtwoActivity through
                        // the webTitle and webUrl extras.
                        Intent intent2 = new Intent(mContext, LiWebviewtwoActivity.class);
                        intent2.putExtra("webTitle", "拼多多");
                        intent2.putExtra("webUrl", mobile_url);
                        startActivity(intent2);
                    }
                }else {
                    // The dialog explains the price-comparison policy: goods that count as
                    // compared earn no 铜板.
                    actionDialog = new ActionDialog(mContext,
                            "前往拼多多授权",
                            "【政策说明】\n拼多多官方上线比价政策，授权备案后，我惠省钱可告知您此商品是否涉及比价。\n【比价定义】\n您在拼多多主站已访问了该商品详情页，在通过我惠省钱进行转链自购的行为。\n【返现说明】\n涉及比价行为的商品，无铜板。",
                            "去授权", true);
                    actionDialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                        @Override
                        public void onLeftClick() {
                            actionDialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            // The install check runs again when the button is pressed, so the
                            // choice reflects the state at that moment.
                            if (isAvilible(mContext, pinDDName)) {
                                Log.e(TAG, "onClick:    拼多多" + url);
                                String str = url.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                                Log.e(TAG, "appUrl" + str);
                                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(str));
                                startActivity(intent1);
                            } else {
                                Intent intent2 = new Intent(mContext, LiWebviewtwoActivity.class);
                                intent2.putExtra("webTitle", "拼多多");
                                intent2.putExtra("webUrl", url);
                                startActivity(intent2);
                            }
                            actionDialog.dismiss();
                        }
                    });
                    actionDialog.show();
                }
                break;

            //底部首页

            case R.id.bottomView0:
                // Opens MainActivity without finishing this screen.
                this.intent = new Intent(mContext, MainActivity.class);
                startActivity(this.intent);
                break;
            //选货
            case R.id.imxuanhuo:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }else if (SQSPLi.IsDPA.equals("1")) {
                    intent = new Intent(mContext, PCAGoodsAddActivity.class);
                    // PCAGoodsAddActivity reads the goods only from the "pickGoods" extra.
                    PickGoods pickGoods = new PickGoods();
                    pickGoods.setRole("PCA");
                    pickGoods.setSource("PDD");
                    pickGoods.setSourceName("拼多多");
                    pickGoods.setGoodsId(shopID);
                    pickGoods.setGoodsSign(Goods_sign);
                    // goods_name and goods_image_url stay null until the first detail reply
                    // arrives.
                    pickGoods.setGoodsName(goods_name);
                    pickGoods.setGoodsImage(goods_image_url);
                    intent.putExtra("pickGoods", pickGoods);
                    startActivity(intent);
                }else {
                    Toast.makeText(this, "您还没有选货资格哦！请先申请开通单品代理！", Toast.LENGTH_SHORT).show();
                }

                break;
            default:


                break;
        }
    }


    /**
     * 恢复屏幕亮度
     */
    private void lighton() {
        // Restores full window alpha. The share popup's dismiss listener and its cancel and
        // confirm buttons call it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * 屏幕变暗
     */
    private void lightoff() {
        // Dims the whole activity window to 30% alpha while the share popup is open; lighton
        // undoes it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }


    /**
     * 显示分享
     */
    private void tanSharePop(Context context, Bitmap bitmap) {
        // The popup and all its listeners are created on the first call only. Later calls reuse
        // them, sharing the latest bitmap.
        shareBitmap = bitmap;
        if (popupWindow2 == null) {
            // The popup is as wide as the screen and only as tall as its content.
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);

            //设置popWindows的布局和样式
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置popupWindow关闭监听，当popupWindow关闭，恢复屏幕全亮
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            //设置popupWindows背景这一步必须要写，否则点击Popupwindows外部和按钮，popupWindows不会消失
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            //设置popupWindows可获得焦点
            popupWindow2.setFocusable(true);
            //设置popupWindow可相应外部的点击事件
            popupWindow2.setOutsideTouchable(true);
            // 显示动画，从底部向上弹出
            animation2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            // The slide-up animation is created once and replayed on every show, lasting 200 ms.
            animation2.setInterpolator(new AccelerateInterpolator());
            // 显示动画的时长
            animation2.setDuration(200);

            //这个是关闭分享的按钮
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();

                }
            });

            //这是点走的确定按钮
            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();

                }
            });

            //这个是分享到QQ
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The UMImage is built at click time from shareBitmap, using the context
                    // passed to the first call of this method, because the listeners are created
                    // only then.
                    UMImage umImage = new UMImage(context, shareBitmap);
                    new ShareAction(PinDDShopDetailActivity.this)
                            .withText("QQ")
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(umImage)
                            .setCallback(shareListener)
                            .share();
                    // Dismissing fires the dismiss listener, which restores brightness, so the
                    // share buttons do not call lighton themselves.
                    popupWindow2.dismiss();
                }
            });

            //这个是分享到微信
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage umImage = new UMImage(context, shareBitmap);
                    new ShareAction(PinDDShopDetailActivity.this)
                            .withText("微信")
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(umImage)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });


            //这个是分享到朋友圈
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage umImage = new UMImage(context, shareBitmap);
                    new ShareAction(PinDDShopDetailActivity.this)
                            .withText("朋友圈")
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(umImage)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });

            //这个是复制链接
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies a URL in the same format as shareUrlCui, rebuilt from the current
                    // shopID and uid.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //设置粘贴板的内容
                    cmb.setText(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=pdd" + "&suid=" + SPTool.getSessionValue("uid"));
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });

        }
        //这个是显示pop
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Anchored at the bottom centre relative to the R.id.setting view, which must exist in the
        // current layout.
        popupWindow2.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * Builds a new full-screen popup on each call showing a poster with the first image, title,
     * coupon price, struck-through normal price, reward and a QR code of shareUrlCui. It reads
     * images.get(0), so it must run only after a detail reply has filled images; with an empty
     * list it throws IndexOutOfBoundsException. Both buttons render ll_view to a bitmap and pass
     * it to tanSharePop.
     */
    public void state() {
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(
                R.layout.commodity, null);
        ll_sell_item = view.findViewById(R.id.ll_sell_item);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(view);
        ll_sell = (RelativeLayout) view.findViewById(R.id.ll_sell);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ImageView tu = view.findViewById(R.id.im_master);
        ImageView erw = view.findViewById(R.id.im_icon);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_quan = view.findViewById(R.id.tv_moeney);
        TextView tv_jifen = view.findViewById(R.id.tv_jifen);
        TextView tv_oldprice = view.findViewById(R.id.tv_oldprice);
        LinearLayout ll_view = view.findViewById(R.id.ll_view);
        tv_oldprice.setText(yuanjia);
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(mContext)
                .load(images.get(0))
                .apply(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                .into(tu);

        tv_jifen.setText(tongBan+"铜板");
        tv_title.setText(goods_name);
        tv_quan.setText("¥:" + quanHouJia);

        //生成带logo的二维码
        Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo);
        // Encodes shareUrlCui at 400 × 400 px, together with the app logo bitmap.
        qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, logoBitmap);
        erw.setImageBitmap(qrCode);

        // Loads the first image again as a Bitmap; reso is set later, when Glide delivers it.
        Glide.with(this)
                .asBitmap()
                .load(images.get(0))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        reso = resource;
                    }
                });

        ll_sell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the poster, renders ll_view into a bitmap, opens the share popup with
                // that bitmap, then dims the window.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                tanSharePop(mContext, view2Bitmap(ll_view));
                lightoff();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does the same as the sell button and also saves a drawing-cache copy of ll_view
                // through StringUtil_li.saveBmp2Gallery.
                tanSharePop(mContext, view2Bitmap(ll_view));
                lightoff();
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "我惠省钱");
                popupWindow.dismiss();
                ll_sell.clearAnimation();

            }
        });
    }

    /**
     * Renders a laid-out view into a new ARGB_8888 bitmap of its current size. The view's
     * background, or plain white if it has none, is drawn first so the image has no transparent
     * gaps. A null view returns null; a width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);//没有背景时画白色背景
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the drawing cache and returns its bitmap. That bitmap belongs to the view's cache,
     * whereas view2Bitmap allocates a bitmap of its own.
     */
    private Bitmap createBitmap(View v) {
        Bitmap bitmap = null;
        //此方法已不推荐，
        v.buildDrawingCache();
        bitmap = v.getDrawingCache();
        return bitmap;
    }

    /**
     * 友盟分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent again on every resume, for example after returning from login or
        // from the app, which refreshes the views and both links.
        getPDDShopDetail(Goods_sign);
        getPinDDShareUrl(Goods_sign);
    }

    /**
     * Glide-based image loader for the XPopup viewer. loadImage shows the image at its original
     * size with the logo as a placeholder. getImageFile blocks on submit().get() until the
     * download finishes; on any exception it prints the stack trace and returns null.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.logo)
                            .override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
