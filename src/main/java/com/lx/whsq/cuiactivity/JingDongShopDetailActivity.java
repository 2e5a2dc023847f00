/*
 * Shows one product's detail page. It reads shopID, type and inviteId from the launching Intent,
 * fetches the detail record, and fills the price, coupon, sales and 铜板 texts, the image banner and
 * the description images; it then pages in a related list by the record's category id. Every
 * request is an OkHttpHelper post to a NetClass.BASE_URL_API endpoint, and the success callbacks
 * store fields (materialUrl, item_url, images, tanchuang_* and others) that click handlers, the
 * share popup and the poster popup read later, so those need getShopDetail to have succeeded
 * first. The buy button asks the server for a short link and opens it through the Kepler SDK when
 * the package in JingDongName is installed, or in an in-app web page otherwise. A second link path
 * goes through gaoyongzhuanlian and AlibcTrade, with a login and an activity-result round trip
 * (request 666, result 888) inserted when the server says authorization is needed.
 */
package com.lx.whsq.cuiactivity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuiadapter.JingDongYouLickAdapter;
import com.lx.whsq.cuibean.GaoYongBean;
import com.lx.whsq.cuibean.JingDongCainiBean;
import com.lx.whsq.cuibean.JingDongShareBean;
import com.lx.whsq.cuibean.JingDongShopDetailBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.liactivity.ShoppingActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.rili.LoadingDialog;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.lx.whsq.view.GlideImageLoader;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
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

import org.json.JSONException;
import org.json.JSONObject;

public class JingDongShopDetailActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "JingDongShopDetailActivity";
    /**
     * Gallery image URLs, appended by getShopDetail's success callback in server order. They feed
     * the banner, the XPopup viewer in showImage and the poster built by state(); state() reads
     * index 0, so it needs at least one entry.
     */
    private List<String> images = new ArrayList<>();
    private List<String> lbImageList;
    @BindView(R.id.banner)
    Banner banner;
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
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    /**
     * The first dataList entry's skuId from the detail response; it is the productId in
     * shareUrlCui, so that share link is only right after getShopDetail has succeeded.
     */
    private String tao_id = "";
    private boolean avilible;
    LoadingDialog dialog;
    KelperTask mKelperTask;
    /**
     * Starts at "0" so that new BigDecimal(quota) in getShopDetail still parses when the response
     * has no coupon. With no coupon it keeps this value, which makes any non-negative price take
     * the coupon branch with a discount of 0.
     */
    private String quota = "0";
    /**
     * The first coupon's link, or "" when there is no coupon or the price is below the coupon's
     * quota; getDongDongQuanUrl sends it as couponUrl.
     */
    private String item_url;
    private String shopID;
    private String materialUrl;
    @BindView(R.id.View1)
    LinearLayout View1;
    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.im_return)
    ImageView imReturn;
    @BindView(R.id.View3)
    LinearLayout View3;
    @BindView(R.id.View2)
    LinearLayout View2;
    @BindView(R.id.View4)
    LinearLayout View4;
    @BindView(R.id.View5)
    LinearLayout View5;
    @BindView(R.id.View6)
    LinearLayout View6;
    /**
     * Description-images section; getShopDetail hides it when descPic is empty, even if type "1"
     * made it visible.
     */
    private LinearLayout view0;
    @BindView(R.id.webView)
    WebView webView;
    private TextView tvCui1, tvCui2, tvCui3;
    @BindView(R.id.bottomView0)
    LinearLayout bottomView0;
    @BindView(R.id.bottomView1)
    LinearLayout bottomView1;
    @BindView(R.id.bottomView2)
    LinearLayout bottomView2;
    @BindView(R.id.bottomView3)
    LinearLayout bottomView3;
    @BindView(R.id.bottomView4)
    LinearLayout bottomView4;
    /**
     * Full-screen poster popup built by state(); it is rebuilt on every call to state().
     */
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    private RelativeLayout ll_sell;
    private Intent intent;
    private LinearLayout imxuanhuo;
    private LinearLayout ll_sell_item;
    /**
     * Share popup built once, on the first tanSharePop call, and reused by later calls.
     */
    private PopupWindow popupWindow2;
    private View popupView2;
    private View popupView;
    private String contentUrl;
    private String shareUrl;
    private String productImage;
    private SmartRefreshLayout smartRefreshLayout;
    private String productName;
    /**
     * Short link returned by doItemCpsUrl, opened through Kepler or the web page fallback.
     */
    private String shortURL;
    private ImageView myBao;
    private boolean isBindTB;
    private String uid;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    private String cartUrl;
    private LinearLayout ll_evaluate;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    private LinearLayout ll_select_specification;
    private LinearLayout ll_product_detail;
    private LinearLayout ll_store;
    private String category_name;
    /**
     * Share page link holding tao_id and the session uid when getShopDetail succeeded; state()
     * encodes it in the QR code.
     */
    private String shareUrlCui;
    private TranslateAnimation animation2;
    private String type;
    /**
     * Lowest price kept as the raw server string. getShopDetail compares it with quota, and
     * state() shows it struck through as the old price.
     */
    private String yuanjia;
    private String coupon_click_url1;
    /**
     * Price shown in the poster: lowest price minus discount in the coupon branch, or the plain
     * lowest price otherwise.
     */
    private String tanchuang_moeney;
    /**
     * Price after discount, set only in the coupon branch; the share popup reads it at click time
     * for the title.
     */
    private String quanhou_jiage;
    /**
     * QR code bitmap made by state() from shareUrlCui, 400 by 400 with the app logo.
     */
    private Bitmap qrCode;
    /**
     * First gallery image as a bitmap; Glide delivers it some time after state() returns, so it is
     * null until then.
     */
    private Bitmap reso;
    /**
     * Commission times SQSPLi.JDtongban, floored to 2 decimals, shown on the poster; only the
     * coupon branch sets it.
     */
    private String tanchuan_tongban;
    private String tanchuang_name;
    /**
     * Category id of the first dataList entry; load-more reuses it so every page comes from the
     * same category as page 1.
     */
    private String categoryId1;
    private JingDongYouLickAdapter jingDongYouLickAdapter;
    /**
     * The list handed to jingDongYouLickAdapter; getYouLickList changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<JingDongCainiBean.DataListBean> allList;
    /**
     * Page number of the last related-list request; load-more raises it before the request and a
     * failed request lowers it again.
     */
    private int pageNoIndex = 1;
    private String coupon_click_url;
    /**
     * Icon drawn at the start of the title text in tv5, sized in getShopDetail to 35 by 16 dp.
     */
    private Drawable iconDrawable;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    /**
     * Vertical list of description images backed by photoList through ImageAdapter; nested
     * scrolling is off so the outer NestedScrollView does all the scrolling.
     */
    private RecyclerView duoPicture;

    /**
     * Posts uid and pid (as inviteId) to bindRelation. Only a result of "0" logs the success line;
     * any other result logs the failure line, and onError, onFailure and onResponse do nothing, so
     * a failed bind is never shown to the user or retried.
     */
    private void BindShngXiaJi(String uid, String pid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("inviteId", pid);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody FormBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "bindRelation---" + gson.toJson(params));
        // The params map is what gets posted; the json and FormBody built above are only used for
        // the log line.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "bindRelation", params, new BaseCallback<CommonBean>() {
            @Override
            public void onSuccess(Response response, CommonBean splashBen) {
                String code = splashBen.getResult();
                if (code.equals("0")) {
                    Log.i(TAG, "onSuccess: 绑定上下级成功");
                } else {
                    Log.i(TAG, "onSuccess: 绑定上下级------------------------失败");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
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
     * Makes the status bar translucent on API 19 and later, the first level with
     * FLAG_TRANSLUCENT_STATUS; older levels keep the default bar.
     */
    public void initSystemBar2(final Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before setContentView so the window already has the translucent flag when the
        // layout is first laid out.
        initSystemBar2(this);
        setContentView(R.layout.othershopdetail_activity);
        // Must follow setContentView: ButterKnife looks up every @BindView id in the inflated
        // layout, and those fields stay null until this line.
        ButterKnife.bind(this);
        shopID = getIntent().getStringExtra("shopID");
        // Created here on the UI thread; mOpenAppAction posts every Kepler status through it, so
        // it has to exist before the first buy click.
        mHandler = new Handler();
        String pid = getIntent().getStringExtra("inviteId");
        String uid = SPTool.getSessionValue("uid");

        // The relation bind runs only for a logged-in session; pid may be null when the launching
        // Intent carries no inviteId, and it is sent as is.
        if (!TextUtils.isEmpty(uid)) {
            BindShngXiaJi(uid, pid);
            Log.i(TAG, "initView: 开始绑定");
        } else {
            Log.i(TAG, "initView: 用户未登录");
        }
        NestedScrollView NestedScrollView = findViewById(R.id.xiangShangNestedScrollView);

        ImageView xiangShang = findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers the scroll until after any pending layout, so
                // fullScroll(FOCUS_UP) measures the finished content and lands at the very top.
                NestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        NestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    }
                });
            }
        });

        // This is a snapshot of the session uid taken at creation. ViewCui4 and imxuanhuo both
        // read the session again on each click, so a login made later counts for both.
        this.uid = SPTool.getSessionValue("uid");
        isBindTB = SPTool.getSessionValue("isBindTB", false);
        View backView1 = findViewById(R.id.backView1);
        View backView2 = findViewById(R.id.backView2);
        imxuanhuo = findViewById(R.id.imxuanhuo);
        LinearLayout zen = findViewById(R.id.zen);
        LinearLayout View7 = findViewById(R.id.View7);
        view0 = findViewById(R.id.View0);
        myBao = findViewById(R.id.myBao);
        ImageView returnx = findViewById(R.id.im_return);
        lbImageList = new ArrayList<>();
        duoPicture = findViewById(R.id.duoPicture);
        duoPicture.setHasFixedSize(true);
        duoPicture.setNestedScrollingEnabled(false);
        returnx.setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        Log.i(TAG, "initView: 商品ID " + shopID + "-----------");
        // type "1" shows the description-image layout with View6 and myBao and hides the coupon
        // and price blocks. type "2" shows View5 and the coupon blocks and hides view0. Any other
        // value changes no visibility.
        if (type.equals("1")) {
            View6.setVisibility(View.VISIBLE);

            zen.setVisibility(View.GONE);
            View1.setVisibility(View.GONE);
            View2.setVisibility(View.GONE);
            view0.setVisibility(View.VISIBLE);
            View3.setVisibility(View.GONE);
            View4.setVisibility(View.GONE);
            View7.setVisibility(View.GONE);
            backView1.setVisibility(View.GONE);
            backView2.setVisibility(View.GONE);
            myBao.setVisibility(View.VISIBLE);

        } else if (type.equals("2")) {
            View5.setVisibility(View.VISIBLE);
            zen.setVisibility(View.VISIBLE);
            View1.setVisibility(View.VISIBLE);
            View2.setVisibility(View.VISIBLE);
            view0.setVisibility(View.GONE);
        }

        LinearLayout viewCui1 = findViewById(R.id.ViewCui1);
        LinearLayout viewCui2 = findViewById(R.id.ViewCui2);
        LinearLayout viewCui3 = findViewById(R.id.ViewCui3);
        LinearLayout viewCui4 = findViewById(R.id.ViewCui4);
        tvCui1 = findViewById(R.id.TVCui1);
        tvCui2 = findViewById(R.id.TVCui2);
        tvCui3 = findViewById(R.id.TVCui3);


        // All of these share the activity as their listener, so each tap goes through the switch
        // in onClick keyed on the view id.
        bottomView0.setOnClickListener(this);
        bottomView1.setOnClickListener(this);
        bottomView2.setOnClickListener(this);
        bottomView3.setOnClickListener(this);
        bottomView4.setOnClickListener(this);
        viewCui1.setOnClickListener(this);
        viewCui2.setOnClickListener(this);
        viewCui3.setOnClickListener(this);
        viewCui4.setOnClickListener(this);
        viewCui4.setOnClickListener(this);
        imxuanhuo.setOnClickListener(this);


        /**
         * id
         * 商品ID
         */
        getShopDetail(shopID);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        allList = new ArrayList<>();
        recyclerView4.setLayoutManager(new LinearLayoutManager(mContext));
        jingDongYouLickAdapter = new JingDongYouLickAdapter(mContext, allList);
        recyclerView4.setAdapter(jingDongYouLickAdapter);
        // Only load-more is wired, not pull-to-refresh. Each scroll to the end asks for the next
        // page of categoryId1, for example page 2 right after the first page.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNoIndex++;
                getYouLickList(categoryId1, String.valueOf(pageNoIndex));
            }
        });

    }

    /**
     * Loads the product record for shopID (sent as skuid) and fills every price text, the banner
     * and the description list from it. It also sets the fields that the buy, share and poster
     * code read, and finally starts page 1 of the related list. On error it only logs, so those
     * fields keep their initial values.
     */
    private void getShopDetail(String shopID) {
        Map<String, String> params = new HashMap<>();
        params.put("skuid", shopID);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody FormBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i(TAG, "京东商品详情: " + NetClass.BASE_URL_API + "jdProductDetail---" + gson.toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "jdProductDetail", params, new SpotsCallBack<JingDongShopDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, JingDongShopDetailBean jingDongShopDetailBean) {
                Log.i(TAG, "onSuccess: Http 请求成功");
                tao_id = jingDongShopDetailBean.getDataList().get(0).getSkuId();
                productImage = jingDongShopDetailBean.getItemCouponInfo().getImageInfo().getImageList().get(0).getUrl();

                productName = jingDongShopDetailBean.getItemCouponInfo().getSkuName();
                // The suid is read from the session now, so a login made after this response is
                // not reflected in the poster's QR link.
                shareUrlCui = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + tao_id + "&type=&showType=jd&suid=" + SPTool.getSessionValue("uid");

                yuanjia = jingDongShopDetailBean.getItemCouponInfo().getPriceInfo().getLowestPrice();
                // This local BigDecimal hides the String field of the same name for the rest of
                // the callback; the field is reached below as
                // JingDongShopDetailActivity.this.yuanjia.
                BigDecimal yuanjia = new BigDecimal(jingDongShopDetailBean.getItemCouponInfo().getPriceInfo().getLowestPrice());

                String discount;
                // Only the first coupon is used. Discount, link and quota all come from that one
                // entry.
                if (jingDongShopDetailBean.getItemCouponInfo().getCouponInfo() != null && jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList() != null && jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList().size() > 0) {
                    discount = jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList().get(0).getDiscount();
                    item_url = jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList().get(0).getLink();
                    quota = jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList().get(0).getQuota();
                    Log.e(TAG, "onSuccess: Http 请求成功" + Integer.parseInt(quota));
                } else {
                    // quota is not reset here; it keeps whatever it held before, "0" on the first
                    // load.
                    discount = "0";
                    item_url = "";
                }
                BigDecimal decimal = new BigDecimal(quota);
                // compareTo returns -1, 0 or 1, so this takes the coupon branch when the lowest
                // price is at least the quota. For example, price 59.9 with quota 59 gives 1
                // (coupon branch), while price 39.9 with quota 59 gives -1 (plain-price branch).
                int compareResult = new BigDecimal(JingDongShopDetailActivity.this.yuanjia).compareTo(decimal);
                if (compareResult != -1) {
                    //显示优惠卷
                    Log.i(TAG, "onBindViewHolder: " + discount);
                    // Price after coupon: with price 59.9 and discount 10, tv1 shows "¥ 49.9".
                    BigDecimal quanhoujiagetv = yuanjia.subtract(new BigDecimal(discount));
                    tv1.setText("¥ " + quanhoujiagetv);
                    materialUrl = jingDongShopDetailBean.getItemCouponInfo().getMaterialUrl();
                    tanchuang_moeney = yuanjia.subtract(new BigDecimal(discount)).toString();
                    tanchuang_name = jingDongShopDetailBean.getItemCouponInfo().getSkuName();
                    category_name = jingDongShopDetailBean.getDataList().get(0).getCidName();
                    BigDecimal Commission = new BigDecimal(jingDongShopDetailBean.getItemCouponInfo().getCommissionInfo().getCommission());
                    BigDecimal JDtongban = new BigDecimal(SQSPLi.JDtongban);
                    // Commission times JDtongban, floored to 2 decimals. For example, commission
                    // 3.456 with a JDtongban of 0.5 gives 1.728, which floors to 1.72.
                    BigDecimal yongjin_tongban = Commission.multiply(JDtongban).setScale(2, RoundingMode.FLOOR);
                    tanchuan_tongban = yongjin_tongban.toString();
                    tv3.setText("¥ " + jingDongShopDetailBean.getItemCouponInfo().getPriceInfo().getLowestPrice());
                    tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tv4.setText("已售:" + jingDongShopDetailBean.getItemCouponInfo().getInOrderCount30Days());
                    tv5.setText(jingDongShopDetailBean.getItemCouponInfo().getSkuName());

                    // The three leading spaces leave room for the icon; the image span below
                    // covers only the first character, index 0 up to 1.
                    SpannableString ss = new SpannableString("   " + jingDongShopDetailBean.getItemCouponInfo().getSkuName());
                    iconDrawable = mContext.getResources().getDrawable(R.drawable.jingdongtype);

                    int width = DensityUtil.dp2px(35);
                    int height = DensityUtil.dp2px(16);
                    iconDrawable.setBounds(0, 0, width, height);
                    CenterAlignImageSpan imageSpan2 = new CenterAlignImageSpan(iconDrawable);
                    ss.setSpan(imageSpan2, 0, 1, 1);
                    // Adds 12 pixels of extra spacing between lines, with a multiplier of 1, so
                    // the taller icon line does not crowd the next one.
                    tv5.setLineSpacing(12, 1);
                    tv5.setText(ss);
                    quanhou_jiage = yuanjia.subtract(new BigDecimal(discount)).toString();
                    tvCui3.setText("¥" + discount);

                    // tv2 takes (price minus discount) times commissionShare, divided by 100 and
                    // times JDtongban, floored to 2 decimals. For example, price 59.9, discount 10
                    // and share 20 give 49.9 × 20 = 998.0, then 998.0 / 100 = 9.98; with a
                    // JDtongban of 0.5 that is 4.990, shown as "4.99铜板".
                    BigDecimal bigDecimal1 = new BigDecimal("100");
                    String lowestPrice = jingDongShopDetailBean.getItemCouponInfo().getPriceInfo().getLowestPrice();
                    BigDecimal bigDecimal = new BigDecimal(lowestPrice);
                    BigDecimal bigDecimal2 = bigDecimal.subtract(new BigDecimal(discount));
                    BigDecimal bigDecimal3 = new BigDecimal(jingDongShopDetailBean.getItemCouponInfo().getCommissionInfo().getCommissionShare());
                    // divide without a scale or rounding mode only works when the quotient ends;
                    // dividing by 100 always does, so this cannot throw.
                    BigDecimal shop_tongban = bigDecimal2.multiply(bigDecimal3).divide(bigDecimal1);
                    BigDecimal yongjin_tongban_3 = shop_tongban.multiply(JDtongban);
                    tv2.setText(yongjin_tongban_3.setScale(2, RoundingMode.FLOOR).toString() + "铜板");
                } else {
                    // Reached only when the price is below the coupon's quota, so the coupon is
                    // dropped: the link is cleared and tvCui3 shows ¥0 whatever discount was read.
                    item_url = "";
                    tvCui3.setText("¥0");
                    //这里是原价拿铜板
                    String lowestPrice = jingDongShopDetailBean.getItemCouponInfo().getPriceInfo().getLowestPrice();
                    BigDecimal bigDecimal = new BigDecimal(lowestPrice);
                    BigDecimal bigDecimal3 = new BigDecimal(jingDongShopDetailBean.getItemCouponInfo().getCommissionInfo().getCommissionShare());
                    BigDecimal shop_tongban = bigDecimal.multiply(bigDecimal3);
                    BigDecimal jdTongBan = new BigDecimal(SQSPLi.JDtongban);
                    // Same 铜板 formula as the coupon branch but on the full price. For example,
                    // price 39.9 and share 20 give 7.98; with a JDtongban of 0.5 that is 3.99.
                    BigDecimal yongjin_tongban = shop_tongban.divide(new BigDecimal("100")).multiply(jdTongBan);
                    // Unlike the coupon branch, tv1 and tv3 get the bare price string with no ¥
                    // prefix, and tv3 gets no strike-through.
                    tv1.setText(lowestPrice);
                    tv3.setText(lowestPrice);

                    tv2.setText(yongjin_tongban.setScale(2, RoundingMode.FLOOR) + "铜板");
                    tv4.setText("已售" + jingDongShopDetailBean.getItemCouponInfo().getInOrderCount30Days());
                    materialUrl = jingDongShopDetailBean.getItemCouponInfo().getMaterialUrl();
                    BigDecimal youhuijuan = new BigDecimal(discount);
                    tanchuang_moeney = yuanjia.toString();
                    tanchuang_name = jingDongShopDetailBean.getItemCouponInfo().getSkuName();
                    category_name = jingDongShopDetailBean.getDataList().get(0).getCidName();
                }

                List<JingDongShopDetailBean.ItemCouponInfoBean.ImageInfoBean.ImageListBean> imageList = jingDongShopDetailBean.getItemCouponInfo().getImageInfo().getImageList();
                Log.i(TAG, "onSuccess: 集合" + imageList.size());
                // images is appended to and never cleared, so a second successful call would add
                // the gallery again after the first.
                for (int i = 0; i < imageList.size(); i++) {
                    images.add(imageList.get(i).getUrl());
                }
                // Each pass assigns the same first element, so the result is simply shareUrl =
                // images.get(0) whenever images has any entry.
                for (int i = 0; i < images.size(); i++) {
                    shareUrl = images.get(0);
                    Log.i(TAG, "onSuccess: 333---" + images.get(i));
                }
                Log.i(TAG, "onSuccess: 444" + images.size());
                List<String> descPic = jingDongShopDetailBean.getDescPic();
                // descPic must be non-null here. Entries without an http prefix get the scheme
                // prepended, so a protocol-relative entry beginning with two slashes becomes an
                // http URL.
                if (descPic.size() != 0) {
                    for (int i = 0; i < descPic.size(); i++) {
                        if (descPic.get(i).startsWith("http")) {
                            photoList.add(descPic.get(i));
                        } else {
                            photoList.add("http:" + descPic.get(i));
                        }

                    }
                    // The adapter is created after photoList has been filled, so its first layout
                    // already has every description image.
                    duoPicture.setLayoutManager(new LinearLayoutManager(mContext));
                    duoPicture.setAdapter(new ImageAdapter());
                } else {
                    view0.setVisibility(View.GONE);
                }
                // Numeric indicator, depth-page transition and no auto-play. The 4000 ms delay
                // only matters if auto-play is later switched on.
                banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                //设置小圆点居中
                banner.setIndicatorGravity(BannerConfig.CENTER);
                //设置轮播图片间隔时间（单位毫秒）
                banner.setDelayTime(4000);
                //设置是否为自动轮播
                banner.isAutoPlay(false);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                //设置图片集合
                banner.setImages(images).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        showImage(new ImageView(mContext), position);
                    }
                }).start();

                // Stored so load-more keeps asking for the same category; page 1 is requested
                // right away with the current pageNoIndex.
                categoryId1 = jingDongShopDetailBean.getDataList().get(0).getCid();
                Log.i(TAG, "onSuccess: 淘客商品详情" + categoryId1);
                getYouLickList(jingDongShopDetailBean.getDataList().get(0).getCid(), String.valueOf(pageNoIndex));

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError: Http 请求失败-------------------------");
            }
        });
    }

    /**
     * Requests one page of 30 related products in categoryId1. On success it appends to allList,
     * clearing it first on page 1; on error it rolls the page number back.
     */
    private void getYouLickList(String categoryId1, String getString) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId1);
        params.put("pageNo", getString);
        params.put("pageSize", "30");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody FormBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i(TAG, "淘客商品详情: " + NetClass.BASE_URL_API + "jingdongProductList---" + gson.toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "jingdongProductList", params, new SpotsCallBack<JingDongCainiBean>(mContext) {
            @Override
            public void onSuccess(Response response, JingDongCainiBean jingDongCainiBean) {
                Log.e(TAG, "onSuccess: Http 猜你喜欢 请求成功");
                // Both the refresh and load-more states are ended whatever the result, so the
                // footer never stays spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A response with a null dataList leaves the list and the page number as they are.
                if (jingDongCainiBean.getDataList() != null) {
                    // Page 1 replaces the list; later pages append. For example, pages 1 and 2
                    // together give up to 60 rows.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(jingDongCainiBean.getDataList());
                    jingDongYouLickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes the increment from onLoadMore so the next scroll asks for the same page
                // again. For example, a failed page 3 sets the index back to 2, and the next
                // load-more requests 3 once more. Page 1 is never lowered to 0.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
                Log.e(TAG, "onError: Http 猜你喜欢 请求失败-----------------000000--------");

            }
        });
    }

    /**
     * Opens the XPopup image viewer over all gallery images, starting at position.
     */
    private void showImage(ImageView image1, int position) {
        List<Object> list = new ArrayList<>();
        // asImageViewer takes a List<Object>, so the String URLs are copied into one.
        list.addAll(images);
        new XPopup.Builder(mContext)
                .asImageViewer(image1, position, list, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // Keeps pointing the viewer back at the same ImageView whichever page is
                        // shown.
                        popupView.updateSrcView(image1);
                    }
                }, new JingDongShopDetailActivity.ImageLoader())
                .show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Dispatches every click registered in initView by view id; View0 and ids that match no case
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;

            case R.id.View0:
                break;

            case R.id.ViewCui1:
                ToastFactory.getToast(mContext, "单独购买").show();
                break;

            case R.id.ViewCui2:
                ToastFactory.getToast(mContext, "我要开团").show();
                break;

            // Hands only shopID to NewShareActivityJD; that screen gets none of the fields loaded
            // here.
            case R.id.ViewCui3:
                Intent intent = new Intent(mContext, NewShareActivityJD.class);
                intent.putExtra("shopID", shopID);
                startActivity(intent);
                break;

            // Needs a logged-in session and a materialUrl already filled by getShopDetail's
            // success callback.
            case R.id.ViewCui4:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    ToastFactory.getToast(mContext, "请先登录").show();
                    return;
                }
                if (materialUrl.startsWith("http:") || materialUrl.startsWith("https:")) {
                    getDongDongQuanUrl(SPTool.getSessionValue("uid"), item_url, materialUrl);
                } else {
                    getDongDongQuanUrl(SPTool.getSessionValue("uid"), item_url, "https://" + materialUrl);
                }
                break;

            // bottomView0 and bottomView1 both open MainActivity with no extras; bottomView3 and
            // bottomView4 only show a toast.
            case R.id.bottomView0:
                this.intent = new Intent(mContext, MainActivity.class);
                startActivity(this.intent);
                break;

            case R.id.bottomView1:
                this.intent = new Intent(mContext, MainActivity.class);
                startActivity(this.intent);
                break;

            case R.id.bottomView2:
                this.intent = new Intent(mContext, ShoppingActivity.class);
                startActivity(this.intent);
                break;

            case R.id.bottomView3:
                ToastFactory.getToast(mContext, "客服").show();
                break;

            case R.id.bottomView4:
                ToastFactory.getToast(mContext, "电话").show();
                break;

            case R.id.imxuanhuo:
                String uid = SPTool.getSessionValue("uid");
                if (TextUtils.isEmpty(uid)) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Only an IsDPA value of "1" opens the goods-add screen; any other value shows a
                // toast and goes nowhere.
                if (SQSPLi.IsDPA.equals("1")) {
                    Intent intent2 = new Intent(mContext, PCAGoodsAddActivity.class);
                    // PCAGoodsAddActivity reads the goods only from the "pickGoods" extra.
                    PickGoods pickGoods = new PickGoods();
                    pickGoods.setRole("PCA");
                    pickGoods.setSource("JD");
                    pickGoods.setSourceName("京东");
                    pickGoods.setGoodsId(shopID);
                    pickGoods.setGoodsName(productName);
                    pickGoods.setGoodsImage(productImage);
                    intent2.putExtra("pickGoods", pickGoods);
                    startActivity(intent2);
                } else {
                    Toast.makeText(this, "您还没有选货资格哦！请先申请开通单品代理！", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Assigned in initView; the Kepler status callback posts through it.
     */
    Handler mHandler;
    String JingDongName = "com.jingdong.app.mall";
    /**
     * A default attach parameter shared by every openAppWebViewPage call from this screen.
     */
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Kepler reports each open attempt here. The work is posted to mHandler so that the dialog and
     * toasts always run on the thread that created the handler.
     */
    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, final String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Status 1 shows the loading dialog; any other status ends the task, so
                    // mKelperTask is cleared and the dialog is dismissed.
                    if (status == 1) {
                        dialogShow();
                    } else {
                        mKelperTask = null;
                        dialogDiss();
                    }

                    // Statuses 3 and 4 show the url so the user can open it by hand; 2 and -1100
                    // show an error code; 0 shows nothing, and any other value shows nothing
                    // either.
                    if (status == 3) {
                        Toast.makeText(mContext, "您未安装京东app，你可以手动打开以下链接地址：" + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 4) {
                        Toast.makeText(mContext, "url不在白名单，你可以手动打开以下链接地址：" + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 2) {
                        Toast.makeText(mContext, "呼起协议异常 ,code=" + status, Toast.LENGTH_SHORT).show();
                    } else if (status == 0) {
                        //无需提示
                    } else if (status == -1100) {
                        Toast.makeText(mContext, ApkResources.getSingleton().getString("kepler_check_net") + " ,code=" + status + " ,url=" + url, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    /**
     * Image loader for the gallery viewer: Glide at original size with the logo as a placeholder.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // submit().get() blocks until the download ends, so this must not run on the main
                // thread. Any failure is printed and gives null.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The dialog is made once and reused. Cancelling it, for example with the back key, marks the
     * running Kepler task as cancelled if one is still held.
     */
    private void dialogShow() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mKelperTask != null) {
                        mKelperTask.setCancel(true);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Null-checked because a status other than 1 can arrive before any dialog has been created.
     */
    private void dialogDiss() {
        //取消转菊花
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * True for null or a zero-length string; a string of spaces counts as not empty.
     */
    private boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0 || "".equals(text);
    }

    /**
     * Posts uid, the product URL (as materialId) and the coupon link to doItemCpsUrl, then opens
     * the returned short link. On error it only logs, and nothing opens.
     */
    private void getDongDongQuanUrl(String uid, String couponUrl, String productUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("materialId", productUrl);
        params.put("couponUrl", couponUrl);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody FormBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i(TAG, "京东获取商品推广链接: " + NetClass.BASE_URL_API + "doItemCpsUrl---" + gson.toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "doItemCpsUrl", params, new SpotsCallBack<JingDongShareBean>(mContext) {
            @Override
            public void onSuccess(Response response, JingDongShareBean jingDongShareBean) {
                Log.i(TAG, "onSuccess: Http 请求成功");
                shortURL = jingDongShareBean.getData().getShortURL();
                // Scans installed packages on every click; see isAvilible.
                boolean avilible1 = isAvilible(mContext, JingDongName);
                if (avilible1) {
                    // The task is kept so that cancelling the loading dialog can cancel it; the
                    // status callback clears it when the attempt finishes.
                    mKelperTask = KeplerApiManager.getWebViewService().
                            openAppWebViewPage(mContext, shortURL, mKeplerAttachParameter,
                                    mOpenAppAction);
                } else {
                    // Without the package, the short link opens in LiWebviewtwoActivity with a
                    // fixed title.
                    Intent intent = new Intent(JingDongShopDetailActivity.this, LiWebviewtwoActivity.class);
                    intent.putExtra("webTitle", "京东");
                    intent.putExtra("webUrl", shortURL);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError: Http 请求失败-------------------------");
            }
        });
    }

    /**
     * Shows a bottom share sheet with QQ, WEIXIN, WEIXIN_CIRCLE and copy-link targets. The
     * listeners are made only on the first call and capture that call's arguments, so the
     * arguments of later calls are not seen by them; quanhou_jiage and the session uid are read at
     * tap time.
     */
    private void tanSharePop(String category_name, String tanchuang_name, String skuID, String imageIrl) {
        //分享
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Moves the sheet from one parent height below its place up to its place, over 200 ms
            // with an accelerating curve.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);
            // Cancel and OK do the same thing: dismiss and restore full window brightness.
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });

            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();

                }
            });
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The thumbnail comes from imageIrl, the link carries skuID and the current
                    // session uid, and the title joins the category name with quanhou_jiage, which
                    // is null if the coupon branch never ran.
                    UMImage image = new UMImage(JingDongShopDetailActivity.this, imageIrl);
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" + skuID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    UMWeb web = new UMWeb(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + skuID + "&type=&showType=jd&suid=" + SPTool.getSessionValue("uid"));
                    web.setTitle(category_name + "   ¥" + quanhou_jiage);
                    web.setThumb(image);
                    web.setDescription(tanchuang_name);
                    new ShareAction(JingDongShopDetailActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener).share();

                    popupWindow2.dismiss();
                }
            });

            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage image = new UMImage(JingDongShopDetailActivity.this, imageIrl);
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" + skuID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    UMWeb web = new UMWeb(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + skuID + "&type=&showType=jd&suid=" + SPTool.getSessionValue("uid"));
                    web.setTitle(category_name + "   ¥" + quanhou_jiage);
                    web.setThumb(image);
                    web.setDescription(tanchuang_name);
                    new ShareAction(JingDongShopDetailActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();

                    popupWindow2.dismiss();
                }
            });

            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage image = new UMImage(JingDongShopDetailActivity.this, imageIrl);
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" + skuID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    UMWeb web = new UMWeb(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + skuID + "&type=&showType=jd&suid=" + SPTool.getSessionValue("uid"));
                    web.setTitle(category_name + "   ¥" + quanhou_jiage);
                    web.setThumb(image);
                    web.setDescription(tanchuang_name);
                    new ShareAction(JingDongShopDetailActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();

                    popupWindow2.dismiss();
                }
            });

            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Puts the same share link into the clipboard as plain text.
                    ClipboardManager cm = (ClipboardManager) JingDongShopDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + skuID + "&type=&showType=jd&suid=" + SPTool.getSessionValue("uid"));
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });

        }
        // A sheet already on screen is closed and brightness restored before it is shown again, so
        // the slide-in animation restarts.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Anchored to the view with id setting, so that id must exist in the current layout; the
        // sheet appears at the bottom, centred horizontally.
        popupWindow2.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * Dims the whole window to 30% opacity; lighton sets it back to 100%.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Asks gaoyongzhuanlian for a converted link for tao_id. isGet "1" stores the link and opens
     * it through quTaoBao; any other value starts the login and authorization flow. Errors are
     * ignored.
     */
    private void getGaoYong(String uid, String tao_id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tao_id", tao_id);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody FormBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "gaoyongzhuanlian---" + gson.toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "gaoyongzhuanlian", params, new SpotsCallBack<GaoYongBean>(mContext) {
            @Override
            public void onSuccess(Response response, GaoYongBean splashBen) {
                String isGet = splashBen.getIsGet();
                if (isGet.equals("1")) {
                    coupon_click_url1 = splashBen.getCoupon_click_url();
                    quTaoBao();
                } else {
                    //去授权
                    loginTaoBao();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Shows the AlibcLogin login. On success it opens QuDaoWebActivity with a fixed authorization
     * URL and waits for its result with request code 666. A login failure is only logged.
     */
    private void loginTaoBao() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Log.i(TAG, "onSuccess: 淘宝登录成功" + loginResult + "---" + openId + "-----" + userNick);
                Intent intent = new Intent(mContext, QuDaoWebActivity.class);
                intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&view=wap&redirect_uri=http://m.shop.example/&state=1212");
                startActivityForResult(intent, 666);

                // The JSON is built only for the log line; nothing sends or stores it.
                JSONObject resultJson = new JSONObject();
                JSONObject dataJson = new JSONObject();
                try {
                    resultJson.put("status", true);
                    resultJson.put("msg", "登录成功-----");
                    dataJson.put("ssoToken", alibcLogin.getSession().topAccessToken);
                    resultJson.put("data", dataJson);
                    Log.i(TAG, "onSuccess: 授权的Token 已获取");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                Log.i(TAG, "onFailure: 登录失败" + i + "---" + s);
            }
        });

    }

    /**
     * Only the pair request 666 and result 888, as returned by QuDaoWebActivity, retries the open;
     * any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 888 && requestCode == 666) {
            quTaoBao();
        }
    }

    /**
     * Does nothing without a converted link. With one, it opens the link if the package in
     * TaoBaoName is installed, or sends the user to that package's store page.
     */
    private void quTaoBao() {
        if (TextUtils.isEmpty(coupon_click_url1)) {
            return;
        } else {
            if (isAvilible(mContext, TaoBaoName)) {
                openByUrl(coupon_click_url1);
            } else {
                //如果没有安装
                ToastFactory.getToast(mContext, "请先下载淘宝APP").show();
                // A market: URI needs an app-store app; with none installed, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse("market://details?id=com.taobao.taobao");
                Intent ootem = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(ootem);
            }
        }
    }

    String backUrl = "alisdk://";

    /**
     * Opens url through AlibcTrade in the native client, with backUrl as the return scheme and a
     * fixed taoke pid; the results are only logged.
     */
    private void openByUrl(String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl(backUrl);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_TAOKE_PID");
        Map<String, String> exParams = new HashMap<String, String>();
        AlibcTrade.openByUrl(this, "", url, null, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("WebViewActivity", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
            }
        });
    }

    /**
     * Builds the full-screen poster: struck-through old price, first gallery image, 铜板 amount,
     * name, price and a QR code for shareUrlCui. It reads images.get(0) and the tanchuang_* and
     * tanchuan_tongban fields, so getShopDetail must have filled them first.
     */
    public void state() {
        popupWindow = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        ImageView imMaster = view.findViewById(R.id.im_master);
        ImageView imIcon = view.findViewById(R.id.im_icon);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMoeney = view.findViewById(R.id.tv_moeney);
        TextView tvJifen = view.findViewById(R.id.tv_jifen);
        LinearLayout ll_view = view.findViewById(R.id.ll_view);
        TextView tvOldprice = view.findViewById(R.id.tv_oldprice);
        tvOldprice.setText(yuanjia);
        tvOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(mContext)
                .load(images.get(0))
                .apply(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).into(imMaster);
        tvJifen.setText(tanchuan_tongban + "铜板");
        tvTitle.setText(tanchuang_name);
        tvMoeney.setText("¥" + tanchuang_moeney);
        // 带logo的分享二维码
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // Encodes shareUrlCui as a 400 by 400 pixel QR code with the app logo in the middle.
        qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, logo);
        imIcon.setImageBitmap(qrCode);
        // Loads the same first image again as a Bitmap into reso; the callback runs later, so reso
        // may still be null right after state() returns.
        Glide.with(this).asBitmap().load(images.get(0)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                reso = resource;
            }
        });
        // Tapping the outer area closes the poster without saving.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // This control saves a snapshot of ll_view, the poster card, to the gallery under the
        // given name and then closes the popup.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "我惠省钱");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /**
     * Returns the view's drawing cache as a Bitmap after building it; the view must already be
     * laid out with a non-zero size for the cache to hold anything.
     */
    private Bitmap createBitmap(View v) {
        //生成绘图缓存
        v.buildDrawingCache();
        //获取绘图缓存并转化为Bitmap
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    /**
     * True only if packageName appears among the packages returned by getInstalledPackages(0). A
     * null list gives false, and the whole list is copied on each call.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * Package names checked through isAvilible; quTaoBao uses TaoBaoName.
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    String TaoBaoName = "com.taobao.taobao";
    String TianMaoName = "com.tmall.wireless";
    String JuHuaSuanName = "com.taobao.ju.android";

    /**
     * Receives the outcome of every share and does nothing with any of them: start, result, error
     * and cancel are all empty.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Adapter for the description images in photoList, one item_zizhi row per image.
     */
    class ImageAdapter extends EasyAdapter<Object> {
        public ImageAdapter() {
            super(photoList, R.layout.item_zizhi);
        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object item, int position) {
            final ImageView imageView = holder.getView(R.id.image);
            // Loads photoList.get(position), the same element as item, at original size so tall
            // images are not cut down.
            Glide.with(imageView).load(photoList.get(position)).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }
    }

    /**
     * Description image URLs gathered by getShopDetail. The field initializer runs at
     * construction, so the list exists before any ImageAdapter is made.
     */
    ArrayList<Object> photoList = new ArrayList<>();

    /**
     * Loads images the same way as ImageLoader: original size, logo placeholder and a blocking
     * download that gives null on failure.
     */
    class ImageLoader2 implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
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
