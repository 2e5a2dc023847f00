/*
 * Shows one cloud-store product: once the login check passes, `initData` sends the user-info,
 * detail and first-two-reviews requests, and the detail callback fills the header, tags, banner,
 * store block and HTML description, builds the spec tag lists, then asks for related goods by
 * category. The spec popup is built lazily on a cart or buy tap. It preselects the first SKU with
 * stock and lets the user change levels through `checkStock`, which, like `initStock`, writes the
 * shared `skuId`, `skuPrice`, `skuStock` and `skuPTFL` fields that the popup's cart and buy
 * buttons read. The pick entry uses the role codes gathered by `getUserInfo` to show a notice,
 * open one add-goods screen directly, or show a chooser popup.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.MyImageLoader;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryActivity;
import com.lx.whsq.edmk.ui.adapter.whyd.YDEvaluateAdapter;
import com.lx.whsq.edmk.ui.adapter.whyd.YDListAdapter;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDDetailBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDEvaluateBean;
import com.lx.whsq.edmk.ui.bean.whyd.YDListBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.edmk.ui.entity.YDEvaluate;
import com.lx.whsq.edmk.ui.entity.whyd.Factory;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
import com.lx.whsq.edmk.ui.view.NumPick;
import com.lx.whsq.edmk.ui.view.TagBar;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.CallUtils;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every top-level button and row registers this activity as its listener, so all page clicks go
 * through the single `onClick` below.
 */
public class YDDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "YDDetailActivity";
    /**
     * Shared by `onClick` and `choosePick`; each navigation overwrites it before starting the next
     * screen.
     */
    private Intent intent;
    private LinearLayout ll_detailBox, ll_tags;
    private LinearLayout ll_toIndex, ll_toCart, ll_toCall, ll_share, ll_pick, ll_store;
    private Button btn_cart, btn_buy;
    private ScrollView sv_box;
    private ImageView iv_toTop, iv_back, iv_storeLogo;
    private TextView tv_gTitle, tv_gSubTitle, tv_gPrice, tv_gPTFL, tv_gOriPrice, tv_gCouponMoney, tv_gSaleVolume;
    private TextView tv_storeName, tv_storeDesc, tv_commentNum;
    private Banner banner;
    private SmartRefreshLayout smart;
    private WebView wv_detail;

    //评价相关
    private RecyclerView rv_comment;
    private LinearLayout ll_comment;
    private YDEvaluateAdapter ydEvaluateAdapter;

    //相关推荐
    private RecyclerView rv_list;
    private YDListAdapter ydListAdapter;

    //规格弹窗
    private View popupView;
    private PopupWindow popupWindow;


    /**
     * Rebuilt on every detail load: cleared, then always seeded with the cloud-store tag before
     * the pre-sale and special-price tags are added.
     */
    private List<String> tags = new ArrayList<>();//商品标签
    private List<String> list_images = new ArrayList<>();//大图
    private String ydId, cateId;
    /**
     * SKU rows from the detail response; each row's info string is a JSON array of `SpecInfo`, one
     * entry per spec level, which `initSpecData`, `initStock` and `checkStock` parse or search.
     */
    private List<YDDetailBean.SkuList> list_gg = new ArrayList<>();
    /**
     * Spec level headings; its size becomes `countSpec` and its first two names label the popup's
     * two tag rows.
     */
    private List<YDDetailBean.SpecList> list_shu = new ArrayList<>();
    private List<YDGoods> list_like = new ArrayList<>();
    private List<YDEvaluate> list_comment = new ArrayList<>();
    private String gTitle, gPTFL, gPrice, gImage;
    /**
     * Set to true by `getDetail` when the server marks the goods as pre-sale; read when the spec
     * popup is built to decide whether its cart button appears.
     */
    private boolean gIsYG = false;//是否是预售商品
    private boolean gIsTJ = false;//是否是特价商品
    /**
     * Stays -1 unless the goods are limited; it is handed to the quantity picker as its maximum
     * only when `gIsTJ` is true.
     */
    private int gBuyNumMax = -1;//特价商品限购数
    /**
     * `getLikeList` clears the related list before appending only while this is 1.
     */
    private int pageNo = 1;
    private WHCommonDialog dialog;
    private Factory factory;

    /**
     * Number of spec levels; `checkStock` handles only 1 and 2 and returns false for any other
     * count.
     */
    private int countSpec = 0;

    //规格数据
    List<YDDetailBean.SpecInfo> list_mapTag1 = new ArrayList<>();
    List<YDDetailBean.SpecInfo> list_mapTag2 = new ArrayList<>();
    private TagAdapter tagAdapter1, tagAdapter2;
    /**
     * -1 means nothing is picked at that level yet; the tag adapters highlight the tag whose index
     * equals these values.
     */
    private int tagPosition1 = -1, tagPosition2 = -1;
    /**
     * Current SKU choice. An empty id makes both popup buttons show the choose-spec toast. If no
     * SKU has stock when the popup is first built, `initStock` changes none of these fields, so
     * the popup shows the starting price text and stock 0.
     */
    private String skuId = "";
    private int skuStock = 0;
    private double skuPTFL = 0;
    private String skuPrice = "1000.00";

    /**
     * Last quantity parsed by the popup's buy button.
     */
    private int buyNum = 0;


    //新版新商业----------------------------------------------------------------------
    private PopupWindow popupChooseWindow;
    private View popupChooseView;

    /**
     * Role codes "PCA", "CFM" and "NFH" filled by `getUserInfo`; `toPick` branches on how many
     * there are.
     */
    private ArrayList<String> arrRoles = new ArrayList<>();

    // Set when the user-info request fails, so the next pick asks for it again.
    private boolean userInfoFailed = false;

    /**
     * Filled with goods data in `getDetail`; `choosePick` sets the role and passes the object as
     * the "pickGoods" extra.
     */
    private PickGoods pickGoods = new PickGoods();
    //新版新商业----------------------------------------------------------------------

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Status bar flag is set before the layout is attached, and the base activity's top bar is
        // hidden because the layout has its own back button.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContainer(R.layout.activity_yd_detail);
        baseTop.setVisibility(View.GONE);

        ll_detailBox = findViewById(R.id.ll_detailBox);
        banner = findViewById(R.id.banner);
        sv_box = findViewById(R.id.sv_box);
        smart = findViewById(R.id.smart);
        rv_comment = findViewById(R.id.rv_comment);
        rv_list = findViewById(R.id.rv_list);
        ll_tags = findViewById(R.id.ll_tags);
        iv_toTop = findViewById(R.id.iv_toTop);
        iv_back = findViewById(R.id.iv_back);
        iv_storeLogo = findViewById(R.id.iv_storeLogo);
        ll_share = findViewById(R.id.ll_share);
        ll_pick = findViewById(R.id.ll_pick);
        ll_toIndex = findViewById(R.id.ll_toIndex);
        ll_toCart = findViewById(R.id.ll_toCart);
        ll_toCall = findViewById(R.id.ll_toCall);
        ll_comment = findViewById(R.id.ll_comment);
        ll_store = findViewById(R.id.ll_store);

        tv_gTitle = findViewById(R.id.tv_gTitle);
        tv_gSubTitle = findViewById(R.id.tv_gSubTitle);
        tv_gPrice = findViewById(R.id.tv_gPrice);
        tv_gPTFL = findViewById(R.id.tv_gPTFL);
        tv_gOriPrice = findViewById(R.id.tv_gOriPrice);
        // `setFlags` replaces the paint's existing flags, so only strike-through and anti-aliasing
        // remain on the original price.
        tv_gOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中间横线
        tv_gSaleVolume = findViewById(R.id.tv_gSaleVolume);
        tv_gCouponMoney = findViewById(R.id.tv_gCouponMoney);

        tv_storeName = findViewById(R.id.tv_storeName);
        tv_storeDesc = findViewById(R.id.tv_storeDesc);
        tv_commentNum = findViewById(R.id.tv_commentNum);

        wv_detail = findViewById(R.id.wv_detail);

        btn_cart = findViewById(R.id.btn_cart);
        btn_buy = findViewById(R.id.btn_buy);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        iv_toTop.setOnClickListener(this);
        ll_toIndex.setOnClickListener(this);
        ll_toCart.setOnClickListener(this);
        ll_toCall.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_pick.setOnClickListener(this);
        ll_store.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        btn_cart.setOnClickListener(this);
        btn_buy.setOnClickListener(this);

        rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapters share the same list objects that the request callbacks clear and refill, so
        // a later `notifyDataSetChanged` is all that is needed to show new data.
        ydEvaluateAdapter = new YDEvaluateAdapter(mContext, list_comment);
        rv_comment.setAdapter(ydEvaluateAdapter);

        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        ydListAdapter = new YDListAdapter(mContext, list_like, EnumLayoutType.TYPE_HORIZONTAL);
        rv_list.setAdapter(ydListAdapter);
    }

    @Override
    protected void initData() {
        // The "ydId" extra identifies the goods for every request here and is forwarded to the
        // review, share and order screens.
        ydId = getIntent().getStringExtra("ydId");
        // All three requests run only when the login check passes; otherwise the page stays
        // unfilled. The user-info and detail callbacks may arrive in either order.
        if (UserUtils.checkLogin(mContext)) {
            getUserInfo();//用户信息，微商角色
            getDetail();
            getCommentList();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are tested in order. A store tap before the detail has loaded fails the `factory !=
        // null` test, and no later branch matches its id, so nothing happens.
        int id = v.getId();
        if (id == R.id.iv_back) {//返回
            finish();
        } else if (id == R.id.iv_toTop) {//回到顶部
            sv_box.fullScroll(ScrollView.FOCUS_UP);
        } else if (id == R.id.ll_toIndex) {//返回首页
            intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.ll_toCart) {//进入购物车
            if (UserUtils.checkLogin(mContext)) {
                intent = new Intent(mContext, YDCartActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.ll_toCall) {//拨打电话
            // Calling needs the store data from the detail response and a non-empty phone;
            // otherwise the tap is ignored.
            if (factory != null && !TextUtils.isEmpty(factory.getPhone())) {
                CallUtils.call(mContext, factory.getPhone());
            }
        } else if (id == R.id.ll_comment) {//查看所有评论
            intent = new Intent(mContext, YDEvaluateActivity.class);
            intent.putExtra("ydId", ydId);
            startActivity(intent);
        } else if (id == R.id.ll_store && factory != null) {//进入店铺
            intent = new Intent(mContext, FactoryActivity.class);
            intent.putExtra("factoryId", factory.getId());
            startActivity(intent);
        } else if (id == R.id.btn_cart || id == R.id.btn_buy) {//加入购物车、立即购买
            if (UserUtils.checkLogin(mContext)) {
                showSpecWindow();
            }
        } else if (id == R.id.ll_share) {//分享
            if (UserUtils.checkLogin(mContext)) {
                intent = new Intent(mContext, YDShareActivity.class);
                intent.putExtra("ydId", ydId);
                startActivity(intent);
            }
        } else if (id == R.id.ll_pick) {//新版新商业，单品代理入口
            toPick();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the dim overlay that the popups add through `addDimBackground`.
        SystemUtils.destroyDimBackground(this);
    }

    //获取商品详情
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("ydId", ydId);
        // Logs the endpoint with the JSON form of the parameters.
        LogUtils.i(APIUrls.ForYDDetail + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDDetail, map, new SpotsCallBack<YDDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDDetailBean o) {
                // The response's data object is dereferenced directly.
                YDDetailBean.YDDetail data = o.getData();

                // These cached values are read later when the spec popup is first built.
                gImage = data.getGoodsImage();
                gTitle = data.getGoodsName();
                gPrice = data.getPrice();
                gPTFL = data.getTongBan();

                tv_gTitle.setText(gTitle);
                tv_gSubTitle.setText(data.getGoodsSubName());

                tv_gPrice.setText(gPrice);
                tv_gOriPrice.setText(data.getOriPrice());

                tv_gCouponMoney.setText(MessageFormat.format("{0}元券", data.getCoupon()));
                tv_gPTFL.setText(MessageFormat.format("{0}铜板", data.getTongBan()));
                tv_gSaleVolume.setText(MessageFormat.format("已售: {0}", data.getSaleVolume()));

                // Prepares the object handed to the add-goods screens; `choosePick` adds only the
                // role to it.
                pickGoods.setSource("YD");
                pickGoods.setSourceName("云店");
                pickGoods.setGoodsId(data.getGoodsId());
                pickGoods.setGoodsSign("");
                pickGoods.setGoodsName(data.getGoodsName());
                pickGoods.setGoodsImage(data.getGoodsImage());
                pickGoods.setPrice(data.getPrice());
                pickGoods.setCoupon(data.getCoupon());
                pickGoods.setTongBan(data.getTongBan());
                pickGoods.setChange(false);

                tags.clear();
                tags.add(TagBar.tagYD);

                // The flag is compared as the string "1", so the field must be non-null. Pre-sale
                // goods also lose the page's cart button.
                if (data.getIsPre().equals("1")) {//预售商品，不支持加入购物车
                    gIsYG = true;
                    tags.add(TagBar.tagYD_PerSale);
                    btn_cart.setVisibility(View.GONE);
                }
                if (data.getIsLimit().equals("1")) {//特价商品，限制数量
                    gIsTJ = true;
                    tags.add(TagBar.tagYD_TePrice);
                    // The limit number is parsed as an int; text that is not a number makes
                    // `parseInt` throw here.
                    gBuyNumMax = Integer.parseInt(data.getLimitNum());
                }
                // The `TagBar` is constructed with the tags and the container and its reference is
                // not kept.
                new TagBar(mContext, tags, ll_tags);

                // An empty image list skips this whole block, so the banner keeps whatever images
                // it had before.
                if (!data.getGoodsImageList().isEmpty()) {
                    list_images.clear();
                    list_images.addAll(data.getGoodsImageList());

                    banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
                    //设置图片加载器
                    banner.setImageLoader(new MyImageLoader());
                    //设置轮播的动画效果
                    banner.setBannerAnimation(Transformer.DepthPage);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    //设置轮播时间
                    banner.setDelayTime(4000);
                    //关闭自动轮播
                    banner.isAutoPlay(false);
                    //设置指示器的位置
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    //banner设置方法全部调用完毕时最后调用
                    banner.setImages(list_images);
                    // Banner taps are accepted but do nothing.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });
                    banner.start();
                }

                /***
                 * 仅在代理商岗位时，显示单品代理入口
                 */
                if (data.isProxy()) {
                    // The pick entry is visible only when the detail marks the user as a proxy;
                    // the role checks happen later in `toPick`.
                    ll_pick.setVisibility(View.VISIBLE);
                } else {
                    ll_pick.setVisibility(View.GONE);
                }

                /**
                 * 显示店铺信息
                 */
                factory = data.getFactory();
                // Store name, description and logo come from the factory object, which is also
                // kept for the call and store clicks.
                tv_storeName.setText(factory.getName());
                tv_storeDesc.setText(factory.getDesc());

                if (!TextUtils.isEmpty(factory.getLogo())) {
                    ImageUtils.load(factory.getLogo(), iv_storeLogo);
                }

                list_shu.clear();
                list_shu.addAll(data.getSpecList());
                // The level count must be set before any tag click, because the click handlers and
                // `checkStock` branch on it.
                countSpec = list_shu.size();

                list_gg.clear();
                list_gg.addAll(data.getSkuList());

                // Runs after `list_gg` is refilled, so the tag lists always match the latest SKU
                // rows.
                initSpecData();//规格数据

                showDetail(data.getDescUrl());

                // The related-goods request needs the category from this response, so it is
                // started only here.
                cateId = data.getCateId();//设置分类ID后，获取相关商品
                getLikeList();
            }

            // A failed detail request leaves all fields and views as they were.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //初始化订单评价
    private void getCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        // Asks for page 1 with two items, so the page previews at most two reviews while the
        // header shows the server's total count.
        map.put("pageNo", "1");
        map.put("pageSize", "2");
        map.put("ydId", ydId);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(APIUrls.ForYDEvaluateList + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDEvaluateList, map, new SpotsCallBack<YDEvaluateBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDEvaluateBean o) {
                // Example: a total count of 37 gives "用户评价(37)" while only two reviews are listed.
                tv_commentNum.setText(MessageFormat.format("用户评价({0})", o.getTotalCount()));
                list_comment.clear();
                list_comment.addAll(o.getDataList());
                ydEvaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //相关推荐
    private void getLikeList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        // Fixed first page of ten items in the same category with sort type "0".
        map.put("pageSize", "10");
        map.put("cateId", cateId);
        map.put("pageNo", "1");
        map.put("sortType", "0");
        LogUtils.i(APIUrls.ForYDListByCate2Id + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDListByCate2Id, map, new SpotsCallBack<YDListBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDListBean o) {
                // The refresh indicator is finished on both success and error.
                smart.finishRefresh();
                // A null list leaves the current related items in place.
                if (o.getDataList() != null) {
                    if (pageNo == 1) list_like.clear();
                    list_like.addAll(o.getDataList());
                    ydListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    //加入购物车
    private void addCart(int skuBuyNum) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        // Reads the `skuId` field, so the last successful `initStock` or `checkStock` decides
        // which SKU is added.
        map.put("skuId", skuId);
        map.put("num", skuBuyNum + "");
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(APIUrls.ForYDAddCart + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDAddCart, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // The server's result note is shown as is, whether or not the item was added.
                ToastUtils.show(mContext, o.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //执行购买
    private void doBuy(int skuBuyNum) {
        // This local `Intent` hides the field of the same name; the order screen receives the
        // goods id, the SKU id and the quantity.
        Intent intent = new Intent(mContext, YDOrderCreateActivity.class);
        intent.putExtra("ydId", ydId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("buyNum", skuBuyNum);
        startActivity(intent);
    }

    /**
     * 云店详情H5
     */
    private void showDetail(String url) {
        // The URL is loaded before the settings are applied.
        wv_detail.loadUrl(url);
        WebSettings settings = wv_detail.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //设置WebView的缩放模式 设置单列显示，禁止横向滚动
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);

        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        wv_detail.setWebChromeClient(new WebChromeClient());
        // This client is replaced by the overriding client set at the end of the method, so only
        // that one stays attached; its overrides just call the default behaviour.
        wv_detail.setWebViewClient(new WebViewClient());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        // Picks a default zoom by screen density: 240 and `DENSITY_XHIGH` (320) get FAR, 160 gets
        // MEDIUM, 120 gets CLOSE, `DENSITY_TV` (213) gets FAR, and any other value, such as 480,
        // falls through to MEDIUM.
        if (densityDpi == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        wv_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * 规格选择弹窗
     */
    private void showSpecWindow() {
        // Built only while `popupWindow` is null. The close icon nulls it, so the next open
        // rebuilds the views and reruns `initStock`. Dismissing by tapping the dim area keeps it,
        // so the next open reuses the views and the current selection.
        if (popupWindow == null) {
            popupView = View.inflate(mContext, R.layout.popup_yd_detail_spec, null);
            NestedScrollView nsv_box = popupView.findViewById(R.id.nsv_box);
            ImageView iv_close = popupView.findViewById(R.id.iv_close);
            ImageView iv_spec_gImage = popupView.findViewById(R.id.iv_spec_gImage);
            TextView tv_spec_gPrice = popupView.findViewById(R.id.tv_spec_gPrice);
            TextView tv_spec_gStock = popupView.findViewById(R.id.tv_spec_gStock);
            TextView tv_spec_gPTFL = popupView.findViewById(R.id.tv_spec_gPTFL);

            TextView tv_specName1 = popupView.findViewById(R.id.tv_specName1);
            TextView tv_specName2 = popupView.findViewById(R.id.tv_specName2);

            LinearLayout ll_spec1 = popupView.findViewById(R.id.ll_spec1);
            LinearLayout ll_spec2 = popupView.findViewById(R.id.ll_spec2);

            TagFlowLayout tag_specValue1 = popupView.findViewById(R.id.tag_specValue1);
            TagFlowLayout tag_specValue2 = popupView.findViewById(R.id.tag_specValue2);

            Button btn_spec_cart = popupView.findViewById(R.id.btn_spec_cart);//加入购物车
            Button btn_spec_buy = popupView.findViewById(R.id.btn_spec_buy);//立即购买

            NumPick np_spec_buyNum = popupView.findViewById(R.id.np_spec_buyNum);//购买数量
            //非预售、非特价商品才显示加入购物车按钮
            if (!gIsYG && !gIsTJ)
                btn_spec_cart.setVisibility(View.VISIBLE);
            if (gIsTJ)
                np_spec_buyNum.setMax(gBuyNumMax);

            ImageUtils.load(gImage, iv_spec_gImage);
            tv_spec_gPrice.setText(gPrice);
            tv_spec_gPTFL.setText(MessageFormat.format("{0}铜板", gPTFL));
            // Placeholder text until `initStock` or `checkStock` supplies the matched SKU's stock.
            tv_spec_gStock.setText("库存: 0");//此处的库存由匹配的规格的库存确定

            // The spec rows and the default SKU selection are set up only when the goods have at
            // least one spec level.
            if (!list_shu.isEmpty()) {//存在规格
                tv_specName1.setText(list_shu.get(0).getName());
                // Each tag view is inflated fresh; the tag at `tagPosition1` is drawn as selected,
                // so calling `notifyDataChanged` after a position change redraws the highlight.
                tagAdapter1 = new TagAdapter(list_mapTag1) {
                    @Override
                    public View getView(FlowLayout parent, int position, Object bean) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_yd_spec_item, null);
                        TextView tv_tagName = view.findViewById(R.id.tv_tagName);

                        YDDetailBean.SpecInfo item = (YDDetailBean.SpecInfo) bean;
                        tv_tagName.setText(item.getValue());
                        if (position == tagPosition1) {
                            tv_tagName.setTextColor(getResources().getColor(R.color.app));
                            tv_tagName.setBackgroundResource(R.drawable.tag_spec_selected);
                        } else {
                            tv_tagName.setTextColor(getResources().getColor(R.color.black));
                            tv_tagName.setBackgroundResource(R.drawable.tag_spec_unselected);
                        }
                        return view;
                    }
                };
                tag_specValue1.setAdapter(tagAdapter1);
                //1、只有一层规格,选择位置赋值;2、二层规格,当前一层规格与二层规格都有位置,选择仓库设置单价库存;
                tag_specValue1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The level 1 selection moves only when checkStock finds the combination;
                        // otherwise the old position stays and a toast is shown. Before a
                        // selection exists (for two levels, a level 2 one), the position is just
                        // stored.
                        if ((countSpec == 1 && tagPosition1 >= 0) ||
                                (countSpec == 2 && tagPosition2 >= 0)) {
                            // Tests the tapped level-one index with the current level-two index;
                            // for one level the second index is ignored. On failure `checkStock`
                            // changes no SKU fields, so the displayed price, stock and points stay
                            // on the previous match.
                            if (checkStock(position, tagPosition2)) {
                                tv_spec_gPrice.setText(skuPrice);
                                tv_spec_gStock.setText("库存：" + skuStock);
                                tv_spec_gPTFL.setText(skuPTFL + "铜板");
                                tagPosition1 = position;
                            } else {
                                ToastUtils.show(mContext, "库存不足,请重新选择");
                            }
                        } else {
                            tagPosition1 = position;
                        }
                        tagAdapter1.notifyDataChanged();
                        return true;
                    }
                });

                // The second row appears only for two or more levels; with one level `tagAdapter2`
                // stays unset.
                if (list_shu.size() >= 2) {
                    ll_spec2.setVisibility(View.VISIBLE);
                    tv_specName2.setText(list_shu.get(1).getName());

                    tagAdapter2 = new TagAdapter(list_mapTag2) {
                        @Override
                        public View getView(FlowLayout parent, int position, Object bean) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.tag_yd_spec_item, null);
                            TextView tv_tagName = view.findViewById(R.id.tv_tagName);

                            YDDetailBean.SpecInfo item = (YDDetailBean.SpecInfo) bean;
                            tv_tagName.setText(item.getValue());
                            if (position == tagPosition2) {
                                tv_tagName.setTextColor(getResources().getColor(R.color.app));
                                tv_tagName.setBackgroundResource(R.drawable.tag_spec_selected);
                            } else {
                                tv_tagName.setTextColor(getResources().getColor(R.color.black));
                                tv_tagName.setBackgroundResource(R.drawable.tag_spec_unselected);
                            }
                            return view;
                        }
                    };
                    tag_specValue2.setAdapter(tagAdapter2);

                    tag_specValue2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Like level 1, the level 2 position moves only when a matching SKU
                            // is found; while level 1 is unpicked it is just stored.
                            if ((countSpec == 1 && tagPosition1 >= 0) ||
                                    (countSpec == 2 && tagPosition1 >= 0)) {
                                // Uses the current level-one index with the tapped level-two
                                // index; the labels update only when a SKU containing both values
                                // with stock above zero is found.
                                if (checkStock(tagPosition1, position)) {
                                    tv_spec_gPrice.setText(skuPrice);
                                    tv_spec_gStock.setText("库存：" + skuStock);
                                    tv_spec_gPTFL.setText(skuPTFL + "铜板");
                                    tagPosition2 = position;
                                } else {
                                    ToastUtils.show(mContext, "库存不足,请重新选择");
                                }
                            } else {
                                tagPosition2 = position;
                            }
                            tagAdapter2.notifyDataChanged();
                            return true;
                        }
                    });
                }

                // Must run after the adapters are assigned, because it calls `notifyDataChanged`
                // on them after setting the default positions.
                initStock();//默认选中第一个有库存的规格
                tv_spec_gPrice.setText(skuPrice);
                tv_spec_gStock.setText(MessageFormat.format("库存：{0}", skuStock));
                tv_spec_gPTFL.setText(MessageFormat.format("{0}铜板", skuPTFL));
            }

            //关闭规格窗口,明暗设置
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores brightness, dismisses the popup, then drops the reference so the
                    // next open builds it again.
                    SystemUtils.lightOn(YDDetailActivity.this);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });

            //购买数量选择
            np_spec_buyNum.setOnValueChangeListener(new NumPick.OnValueChangeListener() {
                @Override
                public void onValueChange(int value) {
                    // Example: with `skuStock` 3, a value of 5 shows the out-of-stock toast and
                    // resets the picker to 1.
                    if (value > skuStock) {
                        ToastUtils.show(mContext, "抱歉,超出最大库存！");
                        np_spec_buyNum.setText(1);
                    }
                }

                @Override
                public void onWarningMin(int min, int inputValue) {
                    ToastUtils.show(mContext, "抱歉，您输入的值(" + inputValue + ")不正确，应最少为:" + min);
                    // Out-of-range input is clamped to the limit the picker reports.
                    np_spec_buyNum.setText(min);
                }

                @Override
                public void onWarningMax(int max, int inputValue) {
                    ToastUtils.show(mContext, "抱歉，您输入的值(" + inputValue + ")不正确，应最多为:" + max);
                    np_spec_buyNum.setText(max);
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.show(mContext, "信息错误:" + errorMsg);
                    np_spec_buyNum.setText(1);
                }
            });

            //加入购物车
            btn_spec_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: empty quantity text, then no SKU chosen, then quantity
                    // above the matched SKU's stock; only when all pass is the cart request sent.
                    if (!TextUtils.isEmpty(np_spec_buyNum.getText().trim())) {
                        int skuBuyNum = Integer.parseInt(np_spec_buyNum.getText().trim());
                        if (TextUtils.isEmpty(skuId)) {
                            ToastUtils.show(mContext, "请选择规格");
                        } else if (skuBuyNum > skuStock) {
                            ToastUtils.show(mContext, "购买数量超出最大库存");
                        } else {
                            addCart(skuBuyNum);
                        }
                    } else {
                        ToastUtils.show(mContext, "请输入正确的购买数量");
                    }
                }
            });

            //立即购买
            btn_spec_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(np_spec_buyNum.getText().trim())) {
                        // Same checks as the cart button; on success the order screen opens with
                        // the parsed quantity.
                        buyNum = Integer.parseInt(np_spec_buyNum.getText().trim());
                        if (TextUtils.isEmpty(skuId)) {
                            ToastUtils.show(mContext, "请选择规格");
                        } else if (buyNum > skuStock) {
                            ToastUtils.show(mContext, "购买数量超出最大库存");
                        } else {
                            doBuy(buyNum);
                        }
                    } else {
                        ToastUtils.show(mContext, "请输入正确的购买数量");
                    }
                }
            });

            // 创建PopupWindow
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置PopupWindow的背景（必须）
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // 设置点击外部可关闭
            popupWindow.setOutsideTouchable(true);
            // Runs on every dismissal, from the close icon or the dim area, so the dim overlay is
            // always removed.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SystemUtils.removeDimBackground(YDDetailActivity.this);
                }
            });
        }//end if popupWindow==null

        //背景变暗，点击时关闭弹窗
        SystemUtils.addDimBackground(YDDetailActivity.this, true, new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        });
        //设置位置
        popupWindow.showAtLocation(ll_detailBox, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //设置窗口动画
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int popupHeight = popupView.getHeight();
                popupView.setTranslationY(popupHeight);
                ObjectAnimator animator = ObjectAnimator.ofFloat(popupView, "translationY", popupHeight, 0);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(200);
                animator.start();
            }
        });
    }

    //规格数据映射
    private void initSpecData() {
        // For each SKU, the first spec entry goes to level one and the second goes to level two
        // only when the row has exactly two entries. `contains` relies on `SpecInfo` equality to
        // skip repeats. Example: rows [red,S], [red,M], [blue,S] give level one [red, blue] and
        // level two [S, M] when equal values compare equal. The local `list_gg` inside the loop
        // hides the field.
        list_mapTag1.clear();
        list_mapTag2.clear();
        for (int i = 0; i < list_gg.size(); i++) {
            String specInfo = list_gg.get(i).getInfo();
            List<YDDetailBean.SpecInfo> list_gg = JSON.parseArray(specInfo, YDDetailBean.SpecInfo.class);
            if (list_gg.size() > 0) {
                //添加到列表中,进行去重
                if (!list_mapTag1.contains(list_gg.get(0))) {
                    list_mapTag1.add(list_gg.get(0));
                }
                if (list_gg.size() == 2) {
                    if (!list_mapTag2.contains(list_gg.get(1))) {
                        list_mapTag2.add(list_gg.get(1));
                    }
                }
            }

        }
    }

    //初始化库存,默认选中第一个有库存的规格
    private void initStock() {
        // Walks the SKUs in list order, skips any with stock 0 or less, and stops after the first
        // in-stock one. That SKU's fields become the current choice, and its spec ids are matched
        // by id against the tag lists to set the highlighted positions. If no SKU is in stock,
        // nothing changes. The points value is parsed with `parseDouble`, so it must be numeric.
        for (int i = 0; i < list_gg.size(); i++) {
            if (list_gg.get(i).getStock() <= 0) continue;
            skuId = list_gg.get(i).getId();
            skuPrice = list_gg.get(i).getPrice();
            skuPTFL = Double.parseDouble(list_gg.get(i).getTongBan());
            skuStock = list_gg.get(i).getStock();
            LogUtils.i("skuId=" + skuId + ",skuPrice=" + skuPrice + ",skuPTFL=" + skuPTFL + ",skuStock");
            String specInfo = list_gg.get(i).getInfo();
            List<YDDetailBean.SpecInfo> list_gg = JSON.parseArray(specInfo, YDDetailBean.SpecInfo.class);
            // A one-entry row sets only the level-one position; a two-entry row sets both levels
            // and redraws both adapters.
            if (list_gg.size() == 1) {//设置位置
                for (int j = 0; j < list_mapTag1.size(); j++) {
                    if (list_mapTag1.get(j).getId().equals(list_gg.get(0).getId())) {
                        tagPosition1 = j;
                        break;
                    }
                }
                tagAdapter1.notifyDataChanged();
            } else if (list_gg.size() == 2) {
                for (int j = 0; j < list_mapTag1.size(); j++) {
                    if (list_mapTag1.get(j).getId().equals(list_gg.get(0).getId())) {
                        tagPosition1 = j;
                        break;
                    }
                }
                for (int j = 0; j < list_mapTag2.size(); j++) {
                    if (list_mapTag2.get(j).getId().equals(list_gg.get(1).getId())) {
                        tagPosition2 = j;
                        break;
                    }
                }
                tagAdapter1.notifyDataChanged();
                tagAdapter2.notifyDataChanged();
            }
            break;//只选中第一个有库存的规格
        }
    }

    //检测规格充足
    private boolean checkStock(int position1, int position2) {//选中后的位置,需要注意，是否为最后一层规格
        // Turns each chosen tag back into JSON with fastjson and searches every SKU's raw info
        // string for that text. A match therefore needs the info to contain the same serialised
        // form, field order included. The first matching SKU with stock above zero wins; matching
        // rows with no stock are skipped and the search continues.
        if (countSpec == 1) {
            if (position1 >= 0) {
                String str1 = JSON.toJSONString(list_mapTag1.get(position1));
                LogUtils.i(str1);
                for (int i = 0; i < list_gg.size(); i++) {
                    // One level: any SKU whose info contains the chosen value and has stock sets
                    // the current SKU and returns true.
                    if (list_gg.get(i).getInfo().contains(str1)) {
                        if (list_gg.get(i).getStock() > 0) {
                            skuId = list_gg.get(i).getId();
                            skuPrice = list_gg.get(i).getPrice();
                            skuStock = list_gg.get(i).getStock();
                            skuPTFL = Double.parseDouble(list_gg.get(i).getTongBan());
                            return true;
                        }
                    }
                }
            }
            return false;

        } else if (countSpec == 2) {
            // Two levels: both positions must be set, and the SKU's info must contain both
            // serialised values. Example: a row that contains both strings with stock 5 sets
            // `skuStock` to 5 and returns true.
            if (position1 >= 0 && position2 >= 0) {
                String str1 = JSON.toJSONString(list_mapTag1.get(position1));
                String str2 = JSON.toJSONString(list_mapTag2.get(position2));
                LogUtils.i(str1);
                LogUtils.i(str2);
                for (int i = 0; i < list_gg.size(); i++) {
                    if (list_gg.get(i).getInfo().contains(str1)
                            && list_gg.get(i).getInfo().contains(str2)) {
                        if (list_gg.get(i).getStock() > 0) {
                            skuId = list_gg.get(i).getId();
                            skuPrice = list_gg.get(i).getPrice();
                            skuStock = list_gg.get(i).getStock();
                            skuPTFL = Double.parseDouble(list_gg.get(i).getTongBan());
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        // Any level count other than 1 or 2 is treated as no match.
        return false;
    }

    //--------新版新商业相关------------------------------------------------------------

    //获取用户信息
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForUserInfo + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForUserInfo, map, new SpotsCallBack<UserInfoBean>(mContext) {
            @Override
            public void onSuccess(Response response, UserInfoBean userInfo) {
                // A success clears the retry flag and rebuilds the role list from scratch.
                userInfoFailed = false;
                arrRoles.clear();
                // Example: PCA status "1" and NFH status "1" with free number "0" gives [PCA], so
                // `toPick` opens the PCA screen directly. The free number is parsed only when the
                // NFH status is "1", because `&&` short-circuits.
                if ("1".equals(userInfo.getPca().getStatus())) {
                    arrRoles.add("PCA");
                }

                if ("1".equals(userInfo.getCfm().getStatus())) {
                    arrRoles.add("CFM");
                }

                if ("1".equals(userInfo.getNfh().getStatus()) && Integer.parseInt(userInfo.getNfh().getFreeNum()) > 0) {
                    arrRoles.add("NFH");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the old roles are kept and the next pick tap retries instead of
                // acting.
                userInfoFailed = true;
            }
        });
    }

    //单品代理
    private void toPick() {
        // After a failed user-info request, the first tap only resends it and shows nothing; a
        // later tap acts on the roles that request returned. If it is still pending, the list may
        // be empty and the notice appears.
        if (userInfoFailed) {
            userInfoFailed = false;
            getUserInfo();
            return;
        }
        if (arrRoles.isEmpty()) {
            // With no role, only a notice is shown; both of its button handlers do nothing.
            WHCommonDialog dialog = new WHCommonDialog(mContext, "温馨提示", "您还没有申请开通单品代理或者云店铺或全国厂家总店。请先开通后再来选货吧！", "知道了");
            dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnL() {

                }

                @Override
                public void onClickBtnR() {

                }
            });
            dialog.show();
        } else if (arrRoles.size() == 1) {
            // Exactly one role skips the chooser and opens its add-goods screen.
            choosePick(arrRoles.get(0));
        } else if (arrRoles.size() > 1) {
            showChooseWindow();
        }
    }

    //选择——选货吧
    private void showChooseWindow() {
        // Built once, so which role rows are visible follows `arrRoles` as it was at first build;
        // later role changes do not alter the rows.
        if (popupChooseWindow == null) {
            popupChooseView = View.inflate(mContext, R.layout.popup_pick_choose, null);
            LinearLayout ll_pca = popupChooseView.findViewById(R.id.ll_pca);
            LinearLayout ll_cfm = popupChooseView.findViewById(R.id.ll_cfm);
            LinearLayout ll_nfh = popupChooseView.findViewById(R.id.ll_nfh);

            ll_pca.setVisibility(View.GONE);
            ll_cfm.setVisibility(View.GONE);
            ll_nfh.setVisibility(View.GONE);
            for (String role : arrRoles) {
                if ("PCA".equals(role)) ll_pca.setVisibility(View.VISIBLE);
                if ("CFM".equals(role)) ll_cfm.setVisibility(View.VISIBLE);
                if ("NFH".equals(role)) ll_nfh.setVisibility(View.VISIBLE);
            }

            // Each visible row forwards its fixed role code to `choosePick`.
            ll_pca.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePick("PCA");
                }
            });
            ll_cfm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePick("CFM");
                }
            });
            ll_nfh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePick("NFH");
                }
            });

            popupChooseWindow = new PopupWindow(popupChooseView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent background, together with focusable and outside-touchable, lets taps
            // outside close the popup; the dismiss listener then removes the dim overlay.
            popupChooseWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupChooseWindow.setFocusable(true);
            popupChooseWindow.setOutsideTouchable(true);
            popupChooseWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SystemUtils.removeDimBackground(YDDetailActivity.this);
                }
            });
        }

        // Dims the page first; a tap on the dim area dismisses the chooser.
        SystemUtils.addDimBackground(YDDetailActivity.this, true, new Runnable() {
            @Override
            public void run() {
                popupChooseWindow.dismiss();
            }
        });

        popupChooseWindow.showAtLocation(ll_detailBox, Gravity.CENTER, 0, 0);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = animation.getAnimatedFraction();

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;

                int popupHeight = popupChooseView.getHeight();

                // Slides the chooser down from above. With integer halves, a screen of 1920 and a
                // popup of 600 give a start of -1260, -630 halfway, and 0 at the end. Screen and
                // popup heights are read again on every frame.
                float startY = -(screenHeight / 2 + popupHeight / 2);
                float translationY = startY + (Math.abs(startY) * animatedValue);
                popupChooseView.setTranslationY(translationY);
            }
        });
        animator.start();
    }

    /**
     * Called only with the three codes used in this file; each maps to its own add-goods screen.
     */
    private void choosePick(String role) {
        if ("PCA".equals(role)) {
            intent = new Intent(mContext, PCAGoodsAddActivity.class);
        } else if ("CFM".equals(role)) {
            intent = new Intent(mContext, CFMGoodsAddActivity.class);
        } else if ("NFH".equals(role)) {
            intent = new Intent(mContext, NFHGoodsAddActivity.class);
        }
        // The chosen role is stored on the shared `pickGoods` object before it is sent as the
        // "pickGoods" extra.
        pickGoods.setRole(role);
        intent.putExtra("pickGoods", pickGoods);
        startActivity(intent);
    }
}
