/*
 * Shows the detail page of one affiliate product and runs its purchase and share flows. initView
 * reads the product id and a layout type from the intent, binds the inviting user when someone is
 * logged in, and calls getShopDetail. That request's success callback fills the price, rebate,
 * gallery banner and detail-image list, copies values into fields that later click handlers and
 * the poster popup read, and starts the first page of recommendations, whose later pages come from
 * pull-up. The buy button checks the session login, then asks the backend for a converted link. If
 * no link comes back, it sends the user through Baichuan login and an authorization page, whose
 * result (request 666, result 888) retries. The link is finally opened in the Taobao client, or
 * the store page opens if that client is missing.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuiadapter.SanYouLickAdapter;
import com.lx.whsq.cuibean.GaoYongBean;
import com.lx.whsq.cuibean.SanTaoOtherDetailBean;
import com.lx.whsq.cuibean.SanYouLickBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.liactivity.ShoppingActivity;
import com.lx.whsq.linet.SQSPLi;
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

/**
 * Most fields are empty until getShopDetail succeeds, so handlers and the poster popup that read
 * them give useful output only after the detail response has arrived.
 */
public class TaoSanOtherShopDetailActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "TaoSanOtherShopDetailActivity";
    /**
     * shopID is the product id from the "shopID" extra; it goes out as tao_id for both the detail
     * and the link-conversion requests. type picks which sections initView shows.
     */
    private String shopID, type;
    /**
     * Filled in initView and read again on each buy click, so onActivityResult retries the link
     * request with the uid that was current when the purchase began.
     */
    private String uid;
    /**
     * Gallery URLs, each split from small_images with "_600x600.jpg" appended. They feed the
     * banner, the full-screen viewer, and the poster's main image, which is read as element 0.
     */
    private List<String> images = new ArrayList<String>();
    private LinearLayout view0;
    private ImageView myBao;
    /**
     * popupWindow is rebuilt on every state() call; popupWindow2 is built once in tanSharePop and
     * reused.
     */
    private PopupWindow popupWindow, popupWindow2;
    /**
     * The share buttons read this field rather than the bitmap passed at first build, so each
     * reopening of the share popup shares the newest snapshot even though its listeners were
     * created only once.
     */
    private Bitmap shareBitmap;
    private boolean avilible;
    /**
     * These values are copied from the first detail entry and reused by state() for the poster's
     * title, post-coupon price and rebate text.
     */
    private String quanhou_jiage;
    private String tanchuang_name;
    private String tanchuang_moeney;
    private String tanchuan_tongban;
    private TranslateAnimation animation;
    private TranslateAnimation animation2;
    /**
     * qrCode holds the poster's QR image made in state(); reso receives the main gallery image
     * that Glide loads asynchronously there.
     */
    private Bitmap qrCode, reso;
    /**
     * Kept across calls; the detail callback assigns it only when user_type is "0" or "1", and a
     * non-null value makes the title get a leading icon.
     */
    private Drawable typeDrawable;
    private Intent intent;
    private TextView tvCui1, tvCui2, tvCui3;
    /**
     * The share link encoded into the poster's QR code. It is set in the detail callback, so
     * state() must run after that callback for the QR code to hold a link.
     */
    private String shareUrlCui;
    private boolean isBindTB;
    /**
     * contentUrl comes from item_url and is opened by the View0 click. productName actually
     * receives the category name and serves as that web page's title.
     */
    private String contentUrl;
    private String productName;
    private String category_name;

    /**
     * On KitKat and later this makes the status bar translucent; initView calls it before
     * setContentView.
     */
    public void initSystemBar2(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = mActivity.getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @BindView(R.id.View1)
    LinearLayout View1;
    @BindView(R.id.View2)
    LinearLayout View2;
    @BindView(R.id.View3)
    LinearLayout View3;
    @BindView(R.id.View4)
    LinearLayout View4;
    @BindView(R.id.View5)
    LinearLayout View5;
    @BindView(R.id.View6)
    LinearLayout View6;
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
    @BindView(R.id.image0)
    ImageView image0;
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
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.im_return)
    ImageView imReturn;
    @BindView(R.id.banner)
    Banner banner;
    private List<String> lbImageList;//轮播图
    private RecyclerView duoPicture;
    private View popupView;
    private View popupView2;
    /**
     * The id returned by the detail response; the purchase flow sends shopID, not this value.
     */
    private String tao_id = "";
    private String shareUrl;

    @BindView(R.id.webView)
    WebView webView;
    private String cartUrl;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The adapter holds this same list, so it is changed in place: cleared when page 1 arrives,
     * appended for later pages, then notifyDataSetChanged.
     */
    private List<SanYouLickBean.DataListEntity> allList;
    private SanYouLickAdapter sanYouLickAdapter;
    /**
     * A 1-based page counter. Load-more raises it before requesting and an error lowers it back,
     * so if a load from 3 to 4 fails the counter returns to 3 and the next pull asks for page 4
     * again.
     */
    private int pageNoIndex = 1;
    /**
     * The category id from the detail response; load-more sends it as productId. It stays null
     * until the detail request succeeds.
     */
    private String categoryId1;


    /**
     * Lays out the screen, picks visible sections by type, wires clicks and pull-up loading, and
     * starts the detail request that fills everything else.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initSystemBar2(this);
        setContentView(R.layout.othershopdetail_activity);
        // Must follow setContentView, because the @BindView fields are looked up in the layout
        // that was just set.
        ButterKnife.bind(this);
        shopID = getIntent().getStringExtra("shopID");
        uid = SPTool.getSessionValue("uid");
        isBindTB = SPTool.getSessionValue("isBindTB", false);
        View backView1 = findViewById(R.id.backView1);
        View backView2 = findViewById(R.id.backView2);

        NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        ImageView imageView = findViewById(R.id.xiangShang);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is posted to the view's queue, so fullScroll runs on the UI thread
                // after any pending work already queued there.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });

        //邀请人ID
        String inviteId = getIntent().getStringExtra("inviteId");
        // This local uid shadows the field. Binding runs only for a logged-in user, and the
        // inviteId extra is sent unchanged, even when it was absent.
        String uid = SPTool.getSessionValue("uid");
        if (!TextUtils.isEmpty(uid)) {
            BindShngXiaJi(uid, inviteId);
            Log.i(TAG, "initView: 开始绑定");
        } else {
            Log.i(TAG, "initView: 用户未登录");
        }

        final LinearLayout ziyingView0 = (LinearLayout) findViewById(R.id.zen);//自营和第三方共用控件
        final LinearLayout View7 = (LinearLayout) findViewById(R.id.View7);

        view0 = (LinearLayout) findViewById(R.id.View0);
        myBao = (ImageView) findViewById(R.id.myBao);
        ImageView im_return = (ImageView) findViewById(R.id.im_return);//返回
        lbImageList = new ArrayList<>();
        duoPicture = (RecyclerView) findViewById(R.id.duoPicture);
        duoPicture.setHasFixedSize(true);
        duoPicture.setNestedScrollingEnabled(false);  //禁止滑动回弹
        im_return.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        Log.i(TAG, "initView: 商品ID " + shopID + "-----------");
        // "1" shows View6, the detail-image block view0 and myBao and hides the shared and back
        // views. "2" shows View5, the shared block, View1 and View2 and hides view0. Any other
        // value leaves the layout's own visibility.
        if (type.equals("1")) {
            View6.setVisibility(View.VISIBLE);
            ziyingView0.setVisibility(View.GONE);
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
            ziyingView0.setVisibility(View.VISIBLE);
            View1.setVisibility(View.VISIBLE);
            View2.setVisibility(View.VISIBLE);
            view0.setVisibility(View.GONE);


        }
        LinearLayout ViewCui1 = (LinearLayout) findViewById(R.id.ViewCui1);
        LinearLayout ViewCui2 = (LinearLayout) findViewById(R.id.ViewCui2);
        LinearLayout ViewCui3 = (LinearLayout) findViewById(R.id.ViewCui3);
        LinearLayout ViewCui4 = (LinearLayout) findViewById(R.id.ViewCui4);

        tvCui1 = findViewById(R.id.TVCui1);
        tvCui2 = findViewById(R.id.TVCui2);
        tvCui3 = findViewById(R.id.TVCui3);


        // Every bottom bar item and each ViewCui button routes to onClick, which dispatches on the
        // view id.
        bottomView0.setOnClickListener(this);
        bottomView1.setOnClickListener(this);
        bottomView2.setOnClickListener(this);
        bottomView3.setOnClickListener(this);
        bottomView4.setOnClickListener(this);
        ViewCui1.setOnClickListener(this);
        ViewCui2.setOnClickListener(this);
        ViewCui3.setOnClickListener(this);
        ViewCui4.setOnClickListener(this);
        ViewCui4.setOnClickListener(this);


        getShopDetail(shopID);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        allList = new ArrayList<>();

        recyclerView4.setLayoutManager(new LinearLayoutManager(mContext));
        sanYouLickAdapter = new SanYouLickAdapter(mContext, allList);
        recyclerView4.setAdapter(sanYouLickAdapter);
        // Each pull-up raises the page before requesting it with the stored category id;
        // getYouLickList ends the loading state and lowers the counter again if the request fails.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNoIndex = pageNoIndex + 1;
                getYouLickList(categoryId1, String.valueOf(pageNoIndex));

            }

        });


    }

    /**
     * 绑定上下级接口
     */
    private void BindShngXiaJi(String uid, String inviteId) {
        // Posts uid and inviteId to bindRelation. A result of "0" is logged as success and
        // anything else as failure. The other callbacks do nothing, so the user sees no outcome
        // either way.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("inviteId", inviteId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "bindRelation" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "bindRelation", map, new BaseCallback<CommonBean>() {
            @Override
            public void onSuccess(Response response, CommonBean result) {
                if (result.getResult().equals("0")) {
                    Log.i(TAG, "onSuccess: 绑定上下级成功");
                } else {
                    Log.i(TAG, "onSuccess: 绑定上下级------------------------失败");
                }

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception exception) {

            }
        });
    }


    /**
     * Posts tao_id to zetaokeDetail. On success it reads only the first content entry, fills views
     * and fields from it, builds the banner and detail images, and then requests page pageNoIndex
     * of recommendations for that entry's category.
     */
    private void getShopDetail(String shopID) {
        Map<String, String> map = new HashMap<>();
        map.put("tao_id", shopID);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, "淘客商品详情: " + NetClass.BASE_URL_API + "zetaokeDetail" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "zetaokeDetail", map, new SpotsCallBack<SanTaoOtherDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, SanTaoOtherDetailBean detailBean) {
                Log.i(TAG, "onSuccess: Http 请求成功");
                // The link is rebuilt from shopID and the session uid at response time; for
                // product 123 it ends "/goodDetail?productId=123&type=&showType=ztk&suid="
                // followed by that uid.
                shareUrlCui = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid");

                // The size field serves as the original price. It is kept for the poster and shown
                // struck through in tv3 below.
                yuanjia = detailBean.getDetail().getContent().get(0).getSize();
                tao_id = detailBean.getDetail().getContent().get(0).getTao_id();

                tv1.setText("¥ " + detailBean.getDetail().getContent().get(0).getQuanhou_jiage());

                item_url = detailBean.getDetail().getContent().get(0).getItem_url();
                tanchuang_moeney = detailBean.getDetail().getContent().get(0).getQuanhou_jiage();
                tanchuang_name = detailBean.getDetail().getContent().get(0).getTao_title();
                category_name = detailBean.getDetail().getContent().get(0).getCategory_name();
                // Rebate = tkfee3 times the SQSPLi.ALItongban ratio, cut to two decimals toward
                // negative infinity; tkfee3 3.456 with a 0.5 ratio gives 1.728, shown as 1.72.
                BigDecimal bigDecimal = new BigDecimal(detailBean.getDetail().getContent().get(0).getTkfee3())                                      //原来返利
                        .multiply(new BigDecimal(SQSPLi.ALItongban))   //返利比例
                        .setScale(2, RoundingMode.FLOOR);      //保留两位小数,向下取整
                tv2.setText(bigDecimal.toString() + "铜板");
                tanchuan_tongban = bigDecimal.toString();
                tv3.setText("¥ " + detailBean.getDetail().getContent().get(0).getSize());
                tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv4.setText("已售:" + detailBean.getDetail().getContent().get(0).getVolume());
                tv5.setText(detailBean.getDetail().getContent().get(0).getTao_title());
                //加标签
                final SpannableString spanString = new SpannableString("   " + detailBean.getDetail().getContent().get(0).getTao_title());
                String user_type = detailBean.getDetail().getContent().get(0).getUser_type();
                // Only "0" and "1" assign typeDrawable. Any other value, or none, shows no icon.
                switch (user_type == null ? "" : user_type) {
                    case "1":
                        typeDrawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                        break;
                    case "0":
                        typeDrawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
                        break;
                }

                // The icon is sized in dp and converted to pixels, so it stays 35 by 16 dp on any
                // screen density; the span measures itself from these bounds.
                int iconWidth = DensityUtil.dp2px(35);
                int iconHeight = DensityUtil.dp2px(16);
                if (typeDrawable != null) {
                    typeDrawable.setBounds(0, 0, iconWidth, iconHeight);

                    CenterAlignImageSpan span = new CenterAlignImageSpan(typeDrawable);
                    spanString.setSpan(span, 0, 1, 1);//1：表示去代替表情符号的位置
                }
                tv5.setLineSpacing(12, 1);   //设置行间距  第一个参数是增加的像素值，第二个参数是行间距的乘数

                tv5.setText(spanString);
                // Stored again for the poster popup, along with the coupon amount shown on the buy
                // button's text.
                quanhou_jiage = detailBean.getDetail().getContent().get(0).getQuanhou_jiage();
                tvCui3.setText(detailBean.getDetail().getContent().get(0).getCoupon_info_money());

                contentUrl = detailBean.getDetail().getContent().get(0).getItem_url();
                productName = detailBean.getDetail().getContent().get(0).getCategory_name();
                //图集
                String small_images = detailBean.getDetail().getContent().get(0).getSmall_images();
                Log.i(TAG, "onSuccess: 1111----" + small_images);
                // split takes a regex, so the pipe is escaped to split on a literal "|";
                // "a.jpg|b.jpg" becomes "a.jpg_600x600.jpg" and "b.jpg_600x600.jpg".
                String images2[] = small_images.split("\\|");
                Log.i(TAG, "onSuccess: 222---" + images2);
                for (int i = 0; i < images2.length; i++) {
                    images.add(images2[i] + "_600x600.jpg");
                }

                // Each pass assigns the first gallery URL, so shareUrl ends as images.get(0)
                // whenever the list has any entries.
                for (int i = 0; i < images.size(); i++) {
                    shareUrl = images.get(0);
                    Log.i(TAG, "onSuccess: 333---" + images.get(i));
                }
                Log.i(TAG, "onSuccess: 444" + images.size());


                //详情图
                String detail = detailBean.getDetail().getContent().get(0).getPcDescContent();
                if (!TextUtils.isEmpty(detail)) {
                    String[] images4 = detail.split("\\|");
                    for (int i = 0; i < images4.length; i++) {
                        if (images4[i].startsWith("http")) {
                            photoList.add(images4[i] + "_600x600.jpg");
                        } else {
                            photoList.add("http:" + images4[i] + "_600x600.jpg");
                        }
                    }
                    duoPicture.setLayoutManager(new LinearLayoutManager(mContext));
                    // ImageAdapter reads photoList, which the loop above has just filled.
                    duoPicture.setAdapter(new ImageAdapter());
                } else {
                    view0.setVisibility(View.GONE);
                }

                banner.setBannerStyle(2);
                banner.setImageLoader(new GlideImageLoader());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(BannerConfig.CENTER);
                //设置轮播时间
                banner.setDelayTime(4000);
                //设置是否自动轮播（不设置则默认自动）
                banner.isAutoPlay(false);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                // A tap opens the full-screen viewer at the tapped index, with a new unattached
                // ImageView passed as the source view.
                banner.setImages(images).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        showImage(new ImageView(mContext), position);
                    }
                }).start();

                //猜你喜欢
                categoryId1 = detailBean.getDetail().getContent().get(0).getCategory_id();
                Log.i(TAG, "onSuccess: 淘客商品详情" + categoryId1);
                getYouLickList(detailBean.getDetail().getContent().get(0).getCategory_id(), String.valueOf(pageNoIndex));
            }

            @Override
            public void onError(Response response, int code, Exception exception) {
                Log.i(TAG, "onError: Http 请求失败-------------------------");
            }
        });
    }

    //猜你喜欢
    private void getYouLickList(String productId, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("pageNo", pageNo);
        map.put("pageSize", "50");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, "淘客商品详情: " + NetClass.BASE_URL_API + "zetaokeLike" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "zetaokeLike", map, new SpotsCallBack<SanYouLickBean>(mContext) {
            @Override
            public void onSuccess(Response response, SanYouLickBean sanYouLickBean) {
                Log.e(TAG, "onSuccess: Http 猜你喜欢 请求成功");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A null list leaves allList and the page counter as they are, so the next pull-up
                // asks for the following page.
                if (sanYouLickBean.getDataList() == null) {
                    return;
                }
                //清理原有数据
                if (pageNoIndex == 1) {
                    allList.clear();
                }
                allList.addAll(sanYouLickBean.getDataList());
                sanYouLickAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception exception) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
                Log.e(TAG, "onError: Http 猜你喜欢 请求失败-----------------000000--------");
            }
        });
    }


    /**
     * Copies the gallery URLs into a List<Object> for XPopup, so position indexes the same order
     * as the banner.
     */
    private void showImage(ImageView imageView, int position) {
        List<Object> list = new ArrayList<>();
        list.addAll(images);
        new XPopup.Builder(mContext)
                .asImageViewer(imageView, position, list, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        //作用是当图片展开到一半时，退出，能正确回到目标位置
                        popupView.updateSrcView(imageView);
                    }
                }, new ImageLoader())
                .show();
    }

    /**
     * Glide loads the image full size with the logo as placeholder; Integer.MIN_VALUE is Glide's
     * Target.SIZE_ORIGINAL. getImageFile blocks on the download and returns null if any exception
     * occurs.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Integer.MIN_VALUE)).into(imageView);
            //必须指定Target.SIZE_ORIGINAL
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Loads and downloads exactly as ImageLoader does.
     */
    class ImageLoader2 implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Integer.MIN_VALUE)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Passed to AlibcShowParams as the return address used by the Taobao client.
     */
    String backUrl = "alisdk://";
    private String item_url;
    private String yuanjia;
    private String coupon_click_url;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The converted purchase link from gaoyongzhuanlian. quTaoBao opens it, and onActivityResult
     * requests a new one only while it is empty.
     */
    private String coupon_click_url1;

    /**
     * bottomView0 and bottomView1 both open MainActivity; bottomView3, bottomView4, ViewCui1 and
     * ViewCui2 only show a toast.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.bottomView0:
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.bottomView1:
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.bottomView2:
                intent = new Intent(mContext, ShoppingActivity.class);
                startActivity(intent);
                break;
            case R.id.bottomView3:
                ToastFactory.getToast(mContext, "客服").show();
                break;
            case R.id.bottomView4:
                ToastFactory.getToast(mContext, "电话").show();
                break;
            case R.id.ViewCui1:
                ToastFactory.getToast(mContext, "单独购买").show();
                break;
            case R.id.ViewCui2:
                ToastFactory.getToast(mContext, "我要开团").show();
                break;
            case R.id.ViewCui3://赚铜板
                // This local intent shadows the field; the share page receives only the product
                // id.
                Intent intent = new Intent(mContext, NewShareActivity.class);
                intent.putExtra("shopID", shopID);
                startActivity(intent);
                break;
            case R.id.ViewCui4://购买
                // This rereads the session uid so a login made after initView is seen.
                uid = SPTool.getSessionValue("uid");
                if (TextUtils.isEmpty(uid)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    ToastFactory.getToast(mContext, "请先登录").show();
                    return;
                }
                if (TextUtils.isEmpty("CuirelationId")) {
                    loginTaoBao();
                } else {
                    getGaoYong(uid, shopID);
                }
                break;
            case R.id.View0://富文本详情页
                Intent intent2 = new Intent(mContext, CuiWebViewActivity.class);

                intent2.putExtra("webTitle", productName);
                if (!contentUrl.startsWith("http")) {
                    contentUrl = "https://" + contentUrl;
                }
                intent2.putExtra("webUrl", contentUrl);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Builds the share popup once and reuses it. Its listeners capture the context of the first
     * call but read shareBitmap fresh, and a popup that is already showing is dismissed before it
     * is shown again at the bottom with the slide-in animation.
     */
    private void tanSharePop(final Context context, final Bitmap bitmap) {
        shareBitmap = bitmap;
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Any dismissal, including an outside touch, restores full window brightness; callers
            // dim the window with lightoff after opening it.
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background, focus and outside-touchable setting let touches outside the popup
            // close it.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slides the content up from one parent height below its place to its final position
            // over 200 ms, speeding up as it goes.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                    Animation.RELATIVE_TO_PARENT, 0);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);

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
                public void onClick(View view) {
                    // Each platform button wraps the current shareBitmap field as the shared image
                    // and closes the popup; the result goes to shareListener.
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(TaoSanOtherShopDetailActivity.this).withText("QQ").setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(TaoSanOtherShopDetailActivity.this).withText("微信").setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });

            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(TaoSanOtherShopDetailActivity.this).withText("朋友圈").setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the same link as shareUrlCui, rebuilt with the uid in the session at
                    // the time of the click.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                    ToastFactory.getToast(view.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });
        }
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        popupWindow2.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * Dims the whole window to 30% opacity behind a popup; lighton sets it back to 1, and each dim
     * should be paired with a restore.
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
     * Every callback is empty, so share outcomes are neither shown nor logged.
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


    /**
     * Posts uid and tao_id to gaoyongzhuanlian. An isGet of "1" stores the link and opens it; any
     * other value starts Taobao authorization. Errors are ignored, so the user sees nothing.
     */
    private void getGaoYong(String uid, String tao_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("tao_id", tao_id);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "gaoyongzhuanlian" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "gaoyongzhuanlian", map, new SpotsCallBack<GaoYongBean>(mContext) {
            @Override
            public void onSuccess(Response response, GaoYongBean result) {
                if (result.getIsGet().equals("1")) {
                    coupon_click_url1 = result.getCoupon_click_url();
                    quTaoBao();
                } else {
                    loginTaoBao();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }


    /**
     * Runs Baichuan login. On success it starts QuDaoWebActivity with the authorization URL under
     * request code 666, and onActivityResult picks up the result; failures are only logged.
     */
    private void loginTaoBao() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String userId, String openSid) {
                Log.i(TAG, "onSuccess: 淘宝登录成功" + loginResult + "---" + userId + "-----" + openSid);
                String quDaoUrl = "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://m.shop.example/&state=1212";
                Intent intent = new Intent(mContext, QuDaoWebActivity.class);
                intent.putExtra("quDaoUrl", quDaoUrl);
                startActivityForResult(intent, 666);

                // The token object is assembled only locally and then logged; nothing here sends
                // it.
                JSONObject dataJson = new JSONObject();
                JSONObject ssoToken = new JSONObject();
                try {
                    dataJson.put("status", true);
                    dataJson.put("msg", "登录成功-----");
                    ssoToken.put("ssoToken", alibcLogin.getSession().topAccessToken);
                    dataJson.put("data", ssoToken);
                    Log.i(TAG, "onSuccess: 授权的Token 已获取");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "onFailure: 登录失败" + code + "---" + msg);
            }
        });
    }


    /**
     * Only request 666 returning 888 continues the purchase: with no stored link it asks for one
     * again with the field uid, otherwise it opens the stored link.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 888 && requestCode == 666) {
            if (TextUtils.isEmpty(coupon_click_url1)) {
                getGaoYong(uid, shopID);
            } else {
                quTaoBao();
            }
        }
    }

    private void quTaoBao() {
        // With no converted link stored, this returns silently. Returning from authorization
        // without a link requests it again in onActivityResult.
        if (TextUtils.isEmpty(coupon_click_url1)) {
            return;
        }

        // With the Taobao package installed the link opens through Baichuan; without it a toast
        // appears and the store listing for that package opens.
        if (isAvilible(mContext, TaoBaoName)) {
            openByUrl(coupon_click_url1);
        } else {
            ToastFactory.getToast(mContext, "请先下载淘宝APP").show();
            Uri uri = Uri.parse("market://details?id=com.taobao.taobao");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }


    /**
     * 通过百川在淘宝客户端中打开链接
     *
     * @param url
     */
    private void openByUrl(String url) {
        //更多API，详见 API文档
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // 设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Native);
        //唤起淘宝客户端
        alibcShowParams.setClientType("taobao");
        //返回地址
        alibcShowParams.setBackUrl(backUrl);
        //AlibcTaokeParams淘客参数的说明参见文档  根据自己创建的应用的情况设置
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("","","");
        //相对应的mmpid
        alibcTaokeParams.setPid("mm_YOUR_PID");
        //扩展参数，这儿参数为空
        Map<String, String> trackParams = new HashMap<>();

        // Opens the link natively in the Taobao client with the fixed pid, an empty tracking map
        // and the return address. Both callbacks only log.
        AlibcTrade.openByUrl(TaoSanOtherShopDetailActivity.this, "", url, null,
                new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams
                , trackParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        AlibcLogger.i("WebViewActivity", "request success");

                    }

                    @Override
                    public void onFailure(int i, String s) {
                        AlibcLogger.e("WebViewActivity", "code=" + i + ", msg=" + s);
                    }
                });
    }

    /**
     * These fields are filled from the poster layout each time state() runs.
     */
    private LinearLayout ll_sell_item;
    private LinearLayout ll_select_specification;
    private LinearLayout ll_product_detail;
    private LinearLayout ll_evaluate;
    private LinearLayout ll_store;
    private RelativeLayout ll_sell;

    /**
     * Builds a full-screen popup holding a poster with the main image, title, prices, rebate and a
     * QR code of shareUrlCui. It reads images.get(0) and shareUrlCui, so the detail response must
     * have arrived. Both buttons close it and open the share popup with a snapshot of the poster;
     * tv_cancel also saves that snapshot to the gallery first.
     */
    public void state() {
        popupWindow = new PopupWindow(this);

        View view1 = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = (LinearLayout) view1.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体可点击
        popupWindow.setFocusable(true);
        //点外面取消
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view1);
        ll_sell = (RelativeLayout) view1.findViewById(R.id.ll_sell);

        TextView tv_cancel = (TextView) view1.findViewById(R.id.tv_cancel);
        ImageView im_master = (ImageView) view1.findViewById(R.id.im_master);
        ImageView im_icon = (ImageView) view1.findViewById(R.id.im_icon);
        TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
        TextView tv_moeney = (TextView) view1.findViewById(R.id.tv_moeney);
        TextView tv_jifen = (TextView) view1.findViewById(R.id.tv_jifen);

        LinearLayout ll_view = view1.findViewById(R.id.ll_view);
        TextView tv_oldprice = view1.findViewById(R.id.tv_oldprice);
        tv_oldprice.setText(yuanjia);
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        RequestOptions options = new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo);
        Glide.with(mContext).load(images.get(0)).apply(options).into(im_master);
        tv_jifen.setText(tanchuan_tongban + "铜板");
        tv_title.setText(tanchuang_name);
        tv_moeney.setText("¥" + tanchuang_moeney);
        //生成二维码图
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // A 400 by 400 pixel QR code of the share link with the app logo passed as its center
        // icon.
        qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, icon);
        im_icon.setImageBitmap(qrCode);

        //获取分享图
        Glide.with(TaoSanOtherShopDetailActivity.this)
                .asBitmap()
                .load(images.get(0))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        reso = resource;
                    }
                });

        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                // The snapshot is taken at click time, once the poster has been laid out, so the
                // view has a real width and height.
                tanSharePop(mContext, TaoSanOtherShopDetailActivity.view2Bitmap(ll_view));
                lightoff();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "示例商城");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                tanSharePop(mContext, TaoSanOtherShopDetailActivity.view2Bitmap(ll_view));
                lightoff();
            }
        });

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, on its own background or on
     * white when it has none. A null view returns null, and a view not yet laid out has zero size,
     * which Bitmap.createBitmap rejects.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 画布颜色
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas); //有背景就加上
        } else {
            canvas.drawColor(Color.WHITE); //无背景则给白色
        }
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Returns the view's drawing-cache bitmap after building the cache, rather than drawing into a
     * new bitmap as view2Bitmap does.
     */
    private Bitmap createBitmap(View view) {
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


    /**
     * The list comes from photoList, and bind loads each row's URL by position from that same list
     * at original size.
     */
    class ImageAdapter extends EasyAdapter<Object> {

        public ImageAdapter() {
            super(photoList, R.layout.item_zizhi);
        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object item, int position) {
            ImageView imageView = holder.getView(R.id.image);
            Glide.with(imageView).load(photoList.get(position)).apply(new RequestOptions().override(Integer.MIN_VALUE)).into(imageView);
        }
    }


    /**
     * Detail image URLs, filled by getShopDetail before ImageAdapter is attached.
     */
    ArrayList<Object> photoList = new ArrayList<>();

    /**
     * 判断手机是否安装应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Lists every installed package and checks for an exact name match; a null list yields
        // false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的packageinfo
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    //    各电商应用对应的包名
    String pinDDName = "com.xunmeng.pinduoduo";
    /**
     * quTaoBao passes this name to isAvilible to find the Taobao client.
     */
    String TaoBaoName = "com.taobao.taobao";
    String TianMaoName = "com.tmall.wireless";
    String JuHuaSuanName = "com.taobao.ju.android";

}
