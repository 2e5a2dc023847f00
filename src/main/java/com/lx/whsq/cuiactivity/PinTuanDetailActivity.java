/*
 * Shows one group-buy product. initView reads the shopID and type extras and sets the layout by
 * type, then requests the product detail and the first page of comments. The detail callback fills
 * the texts, banner, web description, gifts and the same-category list. It also builds item_list
 * (spec categories with their distinct values) and item_item_list (purchasable variants), which
 * every later step shares. The sheets built by changeIconcar, changeIconcarTuan and
 * changeIconcarCanTuan keep their selection in item_list and grey values out via isHaveStock and
 * isHaveSku. They resolve the chosen variant with getSkuId or getSkuIdPin, so they need the detail
 * response first.
 */
package com.lx.whsq.cuiactivity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.Recycle_twoAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuiadapter.PinTuanRenAdapter;
import com.lx.whsq.cuiadapter.PingJiaListAdapter;
import com.lx.whsq.cuiadapter.ZengPinAdapter;
import com.lx.whsq.cuibean.PingJiaListBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.EvaluateActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.liactivity.ShoppingActivity;
import com.lx.whsq.liactivity.StoreActivity;
import com.lx.whsq.libean.Cliassifybean;
import com.lx.whsq.libean.Commoditybean2;
import com.lx.whsq.libean.Deailbean;
import com.lx.whsq.libean.SkuResult;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.per.PermissionGrant;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.utils.TellUtil;
import com.lx.whsq.view.AmountView2;
import com.lx.whsq.view.GlideImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.encode.CodeCreator;
import com.zhy.m.permission.MPermissions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 拼团详情
 */
public class PinTuanDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG="PinTuanDetailActivity";
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Banner image URLs from the detail response. showImage copies the list and state reads
     * element 0, so both need the response to have arrived and state also needs at least one
     * image.
     */
    private List<String> lbImageList;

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
    /**
     * Looked up by hand in initView rather than bound; the detail callback writes the product
     * subtitle into it.
     */
    private TextView tv51;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.imxuanhuo)
    LinearLayout imxuanhuo;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.bottomView4)
    LinearLayout bottomView4;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.View3)
    LinearLayout View3;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    private LinearLayout view0;
    /**
     * Gift section: initView shows it only for type "2", and the detail callback hides it again
     * whenever IsGroup is not "1", so its final state depends on both.
     */
    private LinearLayout zen;
    @BindView(R.id.View1)
    LinearLayout View1;
    @BindView(R.id.View5)
    LinearLayout View5;
    @BindView(R.id.View6)
    LinearLayout View6;
    @BindView(R.id.imfenxiang)
    LinearLayout imfenxiang;
    private TextView tvCui1;
    private TextView tvCui2;
    private TextView tvCui3;
    @BindView(R.id.View4)
    LinearLayout View4;
    @BindView(R.id.bottomView1)
    LinearLayout bottomView1;
    @BindView(R.id.bottomView0)
    LinearLayout bottomView0;
    @BindView(R.id.bottomView2)
    LinearLayout bottomView2;
    @BindView(R.id.bottomView3)
    LinearLayout bottomView3;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.im_return)
    ImageView imReturn;

    /**
     * Copied from the detail response. begin_url is the first banner image and stays null when the
     * image list is empty; begin_moeney and begin_integral are the price and integral the sheets
     * show before a variant is resolved.
     */
    private String begin_url;
    private String begin_moeney;
    private String begin_integral;
    private String yuanjia;
    private String category_name;
    /**
     * Repeat price, integral and name from the same response; only the poster built in state reads
     * these three.
     */
    private String tanchuang_moeney;
    private String tanchuan_tongban;
    private String tanchuang_name;
    Recycle_twoAdapter adapter1;
    /**
     * popupWindow4 is built by changeIconcar, popupWindow5 by whichever of changeIconcarTuan or
     * changeIconcarCanTuan runs first, popupWindow2 by tanSharePop and popupWindow by state. The
     * first three are built once and reused for the activity's lifetime.
     */
    private PopupWindow popupWindow5,popupWindow2,popupWindow,popupWindow4;
    private View popupView5,popupView2,popupView4;
    private RelativeLayout ll_sell;
    private LinearLayout ll_select_specification;
    private LinearLayout ll_evaluate;
    private LinearLayout ll_product_detail;
    private LinearLayout ll_store;
    private LinearLayout ll_sell_item;
    /**
     * Bitmap of the first banner image, set asynchronously by the Glide target in state; it stays
     * null until that load completes.
     */
    private Bitmap reso;
    /**
     * Built in the detail callback from shopID and the session uid at that moment. shareUrl
     * carries showType=1 and shareUrlCui carries showType=group; only shareUrlCui is encoded into
     * the QR code in state.
     */
    private String shareUrl;
    private Bitmap qrCode;
    private View popupView;
    private Intent intent;
    /**
     * Value of the last accepted tag tap, written by each onTagClick in the sheets just before the
     * variant is resolved.
     */
    private String ggList_value;
    /**
     * Group id chosen through MyItemClickListener; the buy button that changeIconcarCanTuan
     * installs sends it as groupId.
     */
    private String canTuanid;
    private String shareUrlCui;
    private TextView tvCode;
    /**
     * Product id from the intent, used as productId in every request, in the share links and in
     * the order extras. The empty default is overwritten in initView, with null when the extra is
     * absent.
     */
    private String shopID = "";
    private String productId;
    /**
     * Adds FLAG_TRANSLUCENT_STATUS on KitKat and later so the content can draw beneath the status
     * bar; on older versions the window is left unchanged.
     */
    public void initSystemBar2(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Binds views, optionally binds the invite relation, sets visibility from the type extra and
     * starts the first two requests. ButterKnife.bind must follow setContentView, and adapter1
     * must be attached before getShopDetail runs, because its callback starts
     * findProductByEjCategory, which notifies adapter1.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initSystemBar2(this);
        setContentView(R.layout.pintuanshopdetail_activity);
        ButterKnife.bind(this);
        shopID = getIntent().getStringExtra("shopID");
        String inviteId= getIntent().getStringExtra("inviteId");
        // The relation is bound only for a logged-in session; with an empty uid nothing is sent
        // and only a log line is written.
        final String uid = SPTool.getSessionValue("uid");
        if (!TextUtils.isEmpty(uid)){
            BindShngXiaJi(uid,inviteId);//绑定上下级
            Log.i(TAG, "initView: 开始绑定");
        }else {
            Log.i(TAG, "initView: 用户未登录");
        }

        final NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fullScroll is posted so it runs from the view's message queue after pending
                // layout work, which returns the NestedScrollView to the top.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });

        zen = findViewById(R.id.zen);
        view0=findViewById(R.id.View0);
        ImageView im_return = findViewById(R.id.im_return);
        pingCount=findViewById(R.id.pingCount);
        tvCode=findViewById(R.id.tvCode);
        View viewLine=findViewById(R.id.viewLine);
        view0.setOnClickListener(this);
        im_return.setOnClickListener(this);
        // The type extra is required, since equals is called on it directly. Type "1" shows View6
        // and View0 and hides the gifts; type "2" shows the product code, View5, gifts, share and
        // selection buttons and hides the divider. Any other value keeps the layout's own
        // visibility.
        type=getIntent().getStringExtra("type");
        Log.i(TAG, "initView: 商品ID "+shopID);
        if (type.equals("1")){
            View6.setVisibility(View.VISIBLE);
            zen.setVisibility(View.GONE);
            View1.setVisibility(View.GONE);
            view0.setVisibility(View.VISIBLE);

        }else if (type.equals("2")){
            tvCode.setVisibility(View.VISIBLE);
            View5.setVisibility(View.VISIBLE);
            zen.setVisibility(View.VISIBLE);
            View1.setVisibility(View.GONE);
            view0.setVisibility(View.GONE);
            imfenxiang.setVisibility(View.VISIBLE);
            imxuanhuo.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);

        }

        imfenxiang.setOnClickListener(this);
        imxuanhuo.setOnClickListener(this);
        LinearLayout viewCui1=findViewById(R.id.ViewCui1);
        LinearLayout viewCui2=findViewById(R.id.ViewCui2);
        LinearLayout viewCui3=findViewById(R.id.ViewCui3);
        LinearLayout viewCui4=findViewById(R.id.ViewCui4);
        tvCui1=findViewById(R.id.TVCui1);
        tvCui2=findViewById(R.id.TVCui2);
        tvCui3=findViewById(R.id.TVCui3);
        tv51=findViewById(R.id.tv51);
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
        TextView priceType=findViewById(R.id.priceType);
        priceType.setText("拼团价");
        View4.setOnClickListener(this);
        View3.setOnClickListener(this);
        // JavaScript is enabled before any load; the detail callback later loads result.getUrl()
        // into this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        // The goods of the same category (filled by findProductByEjCategory); a row opens its group-buy detail.
        recyclerView4.setLayoutManager(new LinearLayoutManager(mContext));
        adapter1 = new Recycle_twoAdapter(mContext, list2);
        recyclerView4.setAdapter(adapter1);
        // A tapped similar product opens a new instance of this activity with type "2", so that
        // instance gets the type-2 layout and its own requests.
        adapter1.setOnItemClickListener(position -> startActivity(new Intent(mContext, PinTuanDetailActivity.class)
                .putExtra("shopID", list2.get(position).getProductId()).putExtra("type", "2")));
        // Both requests use shopID as productId. Comments start at pageNoIndex, which is 1 at this
        // point, and no further pages are requested in this code.
        getShopDetail(shopID);
        getShopDetailPingLun(shopID, String.valueOf(pageNoIndex));


    }

    /**
     * Posts uid and inviteId to bindRelation. The outcome is only logged, with result "0" treated
     * as success; onFailure and onError are empty, so a failed binding goes unnoticed by the user.
     */
    private void BindShngXiaJi(String uid, String inviteId) {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("inviteId", inviteId);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Map<String, String> requestParams = map;// 请求参数
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "bindRelation" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "bindRelation", requestParams, new BaseCallback<CommonBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CommonBean result) {
                if (result.getResult().equals("0")){
                    Log.i(TAG, "onSuccess: 绑定上下级成功");
                }else {
                    Log.i(TAG, "onSuccess: 绑定上下级------------------------失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Requests one page of ten comments. totalCount from the response drives the header text and
     * the View3 guard in onClick. The list adapter is attached only when the count is not zero, so
     * a product without comments leaves recyclerView3 without an adapter.
     */
    private void getShopDetailPingLun(String productId, String pageNo) {
        final Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Map<String, String> requestParams = map;// 请求参数
        Log.i(TAG, "获取评价列表: " + NetClass.BASE_URL_API + "commentList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "commentList", requestParams, new SpotsCallBack<PingJiaListBean>(mContext) {
            @Override
            public void onSuccess(Response response, PingJiaListBean listBean) {
                totalCount = listBean.getTotalCount();
                pingCount.setText("用户评价("+totalCount+")");
                // totalCount is an int, so comparing its string form with "0" is the same test as
                // totalCount != 0; for example 12 gives "12" and attaches the list.
                if (!String.valueOf(totalCount).equals("0")){
                    PingJiaListAdapter adapter=new PingJiaListAdapter(mContext,listBean.getDataList());
                    recyclerView3.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView3.setAdapter(adapter);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void webSetting(String url) {
        webView.loadUrl(url);
    }

    /**
     * Loads the first ten products of a category into list2 and refreshes adapter1. It is started
     * from the detail callback because the category id exists only after that response. sortType
     * and type are sent as "0" and the uid comes from the session.
     */
    private void findProductByEjCategory(String categoryId, String pageNoIndex) {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageSize", "10");
        map.put("categoryId", categoryId);
        map.put("sortType", "0");
        map.put("pageNo", pageNoIndex);
        map.put("type", "0");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findProductByEjCategory", map, new SpotsCallBack<Cliassifybean>(mContext) {
            @Override
            public void onSuccess(Response response, Cliassifybean cliassifybean) {
                // Clearing before addAll makes each call replace the list instead of appending a
                // page, so list2 always mirrors the latest response.
                list2.clear();
                list2.addAll(cliassifybean.getDataList());
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private String shopId;
    private String shopPhone;

    /**
     * Fetches cloudProductDetail; nearly all page state comes from its success callback: share
     * links, prices, banner, spec lists, the category request and gifts. onError is empty, so on
     * failure item_item_list stays empty and the ViewCui1 and ViewCui2 buttons stop at their
     * toast.
     */
    private void getShopDetail(String productId) {
        Map<String, String> requestParams;
        final Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        requestParams = map;// 请求参数
        Log.i("PinTuanDetailActivity", "云店商品详情: " + NetClass.BASE_URL_API + "cloudProductDetail" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "cloudProductDetail", requestParams, new SpotsCallBack<Commoditybean2>(mContext) {
            @Override
            public void onSuccess(Response response, final Commoditybean2 result) {
                // The two links embed shopID and the current session uid and differ only in
                // showType.
                shareUrl=NetClass.BASE_URL_SHARE+"/goodDetail?productId="+shopID+"&type=group&showType=1&suid="+SPTool.getSessionValue("uid");
                shareUrlCui=NetClass.BASE_URL_SHARE+"/goodDetail?productId="+shopID+"&type=group&showType=group&suid="+SPTool.getSessionValue("uid");
                // With an empty image list begin_url keeps its earlier value, which is null on
                // first load.
                if (result.getLbImageList().size() != 0) {
                    begin_url = result.getLbImageList().get(0);
                }
                begin_moeney = result.getPrice();
                begin_integral = result.getIntegral();
                yuanjia = result.getOriginalPrice();
                category_name = result.getProductName();
                shopName = result.getShopName();
                tanchuang_moeney = result.getPrice();
                tanchuan_tongban = result.getIntegral();
                tanchuang_name = result.getProductName();
                dialoglist.add(result);
                phone = result.getShopPhone();

                webSetting(result.getUrl());
                // tvCode gets the code text but is hidden again right after, which overrides the
                // VISIBLE set for type "2" in initView.
                tvCode.setText(result.getProductCode());
                tvCode.setVisibility(View.GONE);
                groupPrice=result.getGroupPrice();
                tv1.setText("¥ " + result.getGroupPrice());
                // SQSPLi.IsCFM chooses the integral line: "0" shows only the integral, and any
                // other value appends the group service fee from getPtfwmoney.
                if (SQSPLi.IsCFM.equals("0")){
                    tv2.setText(result.getIntegral() + "铜板");
                }else {
                    tv2.setText(result.getIntegral() + "铜板，拼团服务费" +result.getPtfwmoney());
                }

                tv3.setText("¥ " + result.getOriginalPrice());
                // setFlags replaces all existing paint flags with strike-through plus
                // anti-aliasing, so the original price is drawn crossed out and smoothed.
                tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv4.setText("已售:" + result.getSalesVolume());
                tv5.setText(result.getProductName());
                tv51.setText(result.getSubTitle());

                quanhou_jiage = result.getPrice();
                contentUrl = result.getUrl();
                productName = result.getProductName();
                productImage =result.getProductLogo();
                String shopLogo = result.getShopLogo();
                // An empty shop logo falls back to the bundled app logo. NO_CACHE makes Picasso
                // skip its memory-cache lookup for this load, and fit() sizes the image to
                // image1's bounds.
                if (TextUtils.isEmpty(shopLogo)) {
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(image1);
                } else {
                    Picasso.with(mContext).load(shopLogo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(image1);
                }
                tvShopName.setText(result.getShopName());
                webView.loadUrl(result.getUrl());

                tvCui1.setText("  ¥ " + result.getPrice());
                tvCui2.setText("  ¥ " + result.getGroupPrice());
                shopId = result.getShopId();
                shopPhone = result.getShopPhone();
                categoryId = result.getCategoryId();
                lbImageList = result.getLbImageList();
                // The banner uses a number indicator and auto-play is turned off; tapping a page
                // opens the full-screen viewer at that index via showImage.
                banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.setDelayTime(4000);   //设置轮播时间
                banner.isAutoPlay(false);//设置是否自动轮播（不设置则默认自动）
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.setImages(lbImageList).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        showImage(new ImageView(mContext), position);
                    }
                }).start();
                // resultSkus and item_item_list keep references to the response lists; the loop
                // below then adds a skus list to each category object inside ShuList.
                resultSkus =result.getShuList(); //商品规则有规格情况下的集合
                item_item_list=result.getGgList();

                // Builds each category's distinct values from the variants. Example: categories
                // colour (id c) and size (id s), with variants [c:red,s:S], [c:red,s:M],
                // [c:blue,s:S]. Colour gets [red, blue] and size gets [S, M]. Each variant's
                // specification JSON is parsed once per category, so the work grows with
                // categories times variants.
                for (int i=0;i<result.getShuList().size();i++){//循环规格种类
                    List<String>list=new ArrayList<>();

                    for (int j=0;j<result.getGgList().size();j++){ //循环每个规格种类下的规格
                        // Set from the first variant on every pass. It is assigned only when there
                        // is at least one category and one variant; otherwise it keeps its
                        // previous value, which is null on first load.
                        begin_stock=result.getGgList().get(0).getStock()+""; //默认显示的第一个库存
                        List<SkuResult> skuResultslist = JSON.parseArray(result.getGgList().get(j).getSpecification(), SkuResult.class);
                        for (int k=0;k<skuResultslist.size();k++){
                            if (result.getShuList().get(i).getShuId().equals(skuResultslist.get(k).getId())){
                                // contains keeps each value once, in first-seen order; the tag
                                // positions in the sheets are positions in this list.
                                if (!list.contains(skuResultslist.get(k).getValue())) {
                                    list.add(skuResultslist.get(k).getValue());
                                }
                            }

                        }
                    }
                    result.getShuList().get(i).setSkus(list);
                }
                // item_list is appended to, not replaced; with the single detail request made in
                // initView it ends up holding exactly the ShuList entries.
                item_list.addAll(result.getShuList());

                // Started here rather than in initView because the category id is only known from
                // this response.
                findProductByEjCategory(result.getCategoryId(), "1");
                //赠品
                if (result.getIsGroup().equals("1")) {
                    // Gifts are listed only when IsGroup is "1"; otherwise zen is hidden, even
                    // when type "2" had shown it.
                    recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
                    ZengPinAdapter adapter = new ZengPinAdapter(mContext, result.getGiftList());
                    recyclerView1.setAdapter(adapter);
                } else {
                    zen.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Comment total from the last commentList response. It is 0 until that arrives, so tapping
     * View3 early shows the no-more toast.
     */
    private int totalCount;

    private String categoryId;
    /**
     * Backing list for adapter1; it must remain this same instance, since findProductByEjCategory
     * mutates it in place and only calls notifyDataSetChanged.
     */
    List<Cliassifybean.DataListBean> list2 = new ArrayList<>();


    /**
     * Opens the XPopup image viewer at position over a copy of lbImageList. The source view is a
     * new ImageView that is not attached to the layout, and the same view is handed back on every
     * page change.
     */
    private void showImage(ImageView iv, int position) {
        List<Object> list = new ArrayList<>();
        list.addAll(lbImageList);
        new XPopup.Builder(mContext)
                .asImageViewer(iv, position, list, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(iv);
                    }
                }, new PinTuanDetailActivity.ImageLoader())
                .show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Loads viewer pages with Glide at original size, with the app logo as placeholder.
     * getImageFile blocks on submit().get(), which Glide only allows off the main thread; any
     * exception is printed and null is returned.
     */
    class ImageLoader implements XPopupImageLoader {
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
                return null;
            }
        }
    }

    private TextView pingCount;
    /**
     * Type extra from the intent; initView branches on "1" and "2".
     */
    private String type;
    private String quanhou_jiage;
    private String shopName;
    private String phone;
    /**
     * Filled by the detail callback: contentUrl and productName feed the View0 web page, and
     * productName with productImage feed the PCAGoodsAddActivity extras.
     */
    private String contentUrl;
    private String productName,productImage;

    /**
     * Handles every click listener registered in initView. The local intent declared in the View0
     * case stays in scope for the later cases, which assign it anew; the bottom-bar cases write
     * this.intent, the field, instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.View0:
                Intent intent = new Intent(mContext, CuiWebViewActivity.class);
                intent.putExtra("webTitle", productName);
                intent.putExtra("webUrl", contentUrl);
                startActivity(intent);
                break;
            case R.id.View3:
                // EvaluateActivity receives the product id under the key categoryId.
                if (String.valueOf(totalCount).equals("0"))
                {
                    ToastFactory.getToast(mContext, "没有更多评价").show();
                   return;
                }
                intent = new Intent(mContext, EvaluateActivity.class);
                intent.putExtra("categoryId", shopID);
                startActivity(intent);
                break;
            case R.id.View4:
                //商店详情
                intent = new Intent(mContext, StoreActivity.class);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.im_return:
                finish();
                break;
            case R.id.ViewCui1:
                // item_item_list is empty until the detail response arrives and for products
                // without variants; in both cases the sheet is not opened.
                if (item_item_list.size()==0){
                    showToast("商品暂无规格");
                    return;
                }
                //选购
                tanGuige();

                break;

            case R.id.ViewCui2:
                if (item_item_list.size()==0){
                    showToast("商品暂无规格");
                    return;
                }
                //拼团
                tanGuigeTuan();
                break;

            case R.id.ViewCui3:
                //分享
                ToastFactory.getToast(mContext,"分享").show();
                break;

            case R.id.ViewCui4:
                //领券
                ToastFactory.getToast(mContext,"我要去领券").show();
                break;

            // bottomView0 and bottomView1 both start MainActivity with no extras.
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
                // Opens CuiWebViewActivity on a fixed chat page address, with the title shown on
                // the page.
                this.intent = new Intent(mContext, CuiWebViewActivity.class);
                this.intent.putExtra("webTitle", "客服");
                this.intent.putExtra("webUrl", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID&cp=&cr=&cw=%E7%A4%BA%E4%BE%8B%E5%95%86%E5%9F%8E");
                startActivity(this.intent);
                break;
            case R.id.bottomView4:
                callPhone();
                break;

            // Sharing needs a session uid; without one the login screen opens instead.
            // NewShareActivityYun gets the product id and yunType "1".
            case R.id.imfenxiang:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid")))
                {
                    ToastFactory.getToast(mContext,"请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                intent=new Intent(mContext, NewShareActivityYun.class);
                intent.putExtra("shopID", shopID);
                intent.putExtra("yunType", "1");
                startActivity(intent);
                break;
            case R.id.imxuanhuo:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid")))
                {
                    ToastFactory.getToast(mContext,"请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }

                // Only SQSPLi.IsDPA equal to "1" opens PCAGoodsAddActivity with the product id,
                // name, image and source "YD"; any other value just shows a toast.
                if (SQSPLi.IsDPA.equals("1")){
                    Intent intent10=new Intent(mContext, PCAGoodsAddActivity.class);
                    intent10.putExtra("goodsId", shopID);
                    intent10.putExtra("goodsName", productName);
                    intent10.putExtra("goodsImage", productImage);
                    intent10.putExtra("source", "YD");
                    startActivity(intent10);
                }else {
                    Toast.makeText(this, "您还没有选货资格哦！请先申请开通单品代理！", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Builds a full-screen poster popup from detail fields: first banner image, name, price,
     * integral, crossed-out original price and a QR code of shareUrlCui. It needs lbImageList
     * non-empty and shareUrlCui set, which holds only after the detail callback. Both buttons
     * close it and open the share sheet with a snapshot of llView.
     */
    public void state() {
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item=view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set alongside setOutsideTouchable because older platform
        // versions only dismiss on outside touches when the window has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        ImageView im_master = view.findViewById(R.id.im_master);
        ImageView imIcon = view.findViewById(R.id.im_icon);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tvMoeney = view.findViewById(R.id.tv_moeney);
        TextView tvJifen = view.findViewById(R.id.tv_jifen);
        TextView tvOldPrice = view.findViewById(R.id.tv_oldprice);
        LinearLayout llView = view.findViewById(R.id.ll_view);

        Glide.with(this).load(lbImageList.get(0)).apply(new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).into(im_master);
        tvJifen.setText(tanchuan_tongban + "铜板");
        tv_title.setText(tanchuang_name);
        tvMoeney.setText("¥:" + tanchuang_moeney);
        tvOldPrice.setText(yuanjia);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //二维码
        int qrWidthHeight = 400;
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // The QR code is 400 by 400 pixels and receives the app logo bitmap as its overlay.
        qrCode = CodeCreator.createQRCode(shareUrlCui, qrWidthHeight, qrWidthHeight, logo);
        imIcon.setImageBitmap(qrCode);

        // Loads the first banner image as a bitmap into reso in the background; nothing waits for
        // it, so reso may still be null when a button is tapped.
        Glide.with(this).asBitmap().load(lbImageList.get(0)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                reso = resource;
            }
        });

        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                // The snapshot is taken at tap time from llView's current size, so llView must
                // already be laid out; the screen is dimmed after the share sheet is shown.
                tanSharePop(mContext, view2Bitmap(llView));
                lightoff();
            }

        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the drawing-cache bitmap of llView to the gallery first, then follows the
                // same steps as the ll_sell button.
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(llView), "示例商城");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                tanSharePop(mContext, view2Bitmap(llView));
                lightoff();
            }
        });
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size: its background drawable
     * first, or white when it has none, then the view. A null view gives null; an unlaid-out view
     * has width or height 0, which Bitmap.createBitmap rejects with an exception.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds and returns the view's drawing cache; only the gallery save in state uses it, while
     * the share path uses view2Bitmap.
     */
    private Bitmap createBitmap(View v) {
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Callback for every ShareAction in tanSharePop. All four methods are empty, so start,
     * success, error and cancel produce no feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调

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
     * Bitmap the share buttons send. tanSharePop overwrites it on each call, and the listeners,
     * created once, read it when tapped.
     */
    private Bitmap shareBitmap;

    /**
     * The share sheet is built once and reused on later calls. Each platform button wraps the
     * latest given bitmap as the shared image, and the copy button puts the showType=1 product
     * link on the clipboard.
     */
    private void tanSharePop(final Context context, final Bitmap bitmap) {
        shareBitmap = bitmap;
        // The sheet and its listeners are created only on the first call; the context captured
        // then stays in use, so later calls change only shareBitmap.
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //监听popwindow消失的时间
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            //解决虚拟按键问题
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slide-in from the bottom: Y moves from one parent height below to 0 over 200 ms with
            // acceleration, and X stays at 0.
            animation2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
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
                public void onClick(View v) {
                    // UMImage wraps shareBitmap as it is at tap time, not the bitmap passed when
                    // this listener was made.
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(PinTuanDetailActivity.this)
                            .withText("QQ")
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(image)
                            .setCallback(shareListener)
                            .share();
                    // The sheet closes right after share() is called; its dismiss listener then
                    // restores the window alpha.
                    popupWindow2.dismiss();


                }
            });
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(PinTuanDetailActivity.this)
                            .withText("微信")
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(image)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();

                }
            });
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(PinTuanDetailActivity.this)
                            .withText("朋友圈")
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(image)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();


                }
            });
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the showType=1 product link, with the current session uid, on the
                    // clipboard.
                    cm.setText(NetClass.BASE_URL_SHARE+"/goodDetail?productId="+shopID+"&type=group&showType=1&suid="+SPTool.getSessionValue("uid"));
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();

                }
            });
        }
        // showAtLocation does nothing while the window is already showing, so an open sheet is
        // dismissed first so that it is shown again and animated.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        //界面显示位置
        popupWindow2.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The slide animation runs on the content view once the window is up.
        popupView2.startAnimation(animation2);
    }

    /**
     * Dims the whole activity window to alpha 0.3 while a sheet is up; lighton sets it back to 1.
     * Each sheet's dismiss listener calls lighton, so an outside-touch dismissal also restores the
     * brightness.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //设置屏幕透明度恢复
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    private String skuId = "";

    /**
     * Needs a session uid, then builds both popupWindow4 and popupWindow5 if needed and shows
     * popupWindow4. Because both builders run, either ViewCui button leaves both sheets built; the
     * show below depends on changeIconcar having set popupWindow4, popupView4 and animation4.
     */
    private void tanGuige() {
        if (TextUtils.isEmpty(SPTool.getSessionValue("uid")))
        {
            ToastFactory.getToast(mContext,"请先登录").show();
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        changeIconcar();
        changeIconcarTuan();
        popupWindow4.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView4.startAnimation(animation4);
        lightoff();
    }
    /**
     * Same login check, then builds both sheets and shows popupWindow5. changeIconcarTuan runs
     * first, so if this path comes first it is changeIconcarTuan that constructs popupWindow5 and
     * its buttons.
     */
    private void tanGuigeTuan() {
        if (TextUtils.isEmpty(SPTool.getSessionValue("uid")))
        {
            ToastFactory.getToast(mContext,"请先登录").show();
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        changeIconcarTuan();
        changeIconcar();
        popupWindow5.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView5.startAnimation(animation5);
        lightoff();
    }
    /**
     * Needs a session uid, then lets changeIconcarCanTuan build and show popupWindow5 and dims the
     * screen. If popupWindow5 already exists from changeIconcarTuan, only the show runs and the
     * sheet keeps the buttons that changeIconcarTuan attached.
     */
    private void tanGuigeCanTuan() {
        if (TextUtils.isEmpty(SPTool.getSessionValue("uid")))
        {
            ToastFactory.getToast(mContext,"请先登录").show();
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        changeIconcarCanTuan();

        lightoff();
    }

    /**
     * Builds popupWindow5 from pop_layout_guige_tuan on first call and shows it every time. It
     * differs from changeIconcarTuan in the fallback price (begin_moeney) and in the buy extras.
     * It reads item_list.get(0), so item_list must be non-empty when it runs.
     */
    private void changeIconcarCanTuan() {
        if (popupWindow5 == null) {
            //选购规格
            popupView5 = View.inflate(mContext, R.layout.pop_layout_guige_tuan, null);
            final LinearLayout llSku2 = popupView5.findViewById(R.id.llSku2);
            TextView tvSkuName1 = popupView5.findViewById(R.id.tvSkuName1);
            TextView tvSkuName2 = popupView5.findViewById(R.id.tvSkuName2);
            final TagFlowLayout flowLayout1 = popupView5.findViewById(R.id.flowLayout1);
            final TagFlowLayout flowLayout2 = popupView5.findViewById(R.id.flowLayout2);
            final RoundedImageView image2 = popupView5.findViewById(R.id.image2);
            final TextView tv_moeney = popupView5.findViewById(R.id.tv_moeney);
            TextView tvAddCart = popupView5.findViewById(R.id.tv_addcart);
            TextView tvBuy = popupView5.findViewById(R.id.tv_buy);
            final TextView tv_stock = popupView5.findViewById(R.id.tv_stock);
            TextView tvIntegral = popupView5.findViewById(R.id.tv_integral);
            final AmountView2 amount_view = popupView5.findViewById(R.id.amount_view);
            // Row one is titled with the first category's name; the second row is set up further
            // down only when there are at least two categories.
            tvSkuName1.setText(item_list.get(0).getShuName());
            Glide.with(this).load(begin_url).apply(new RequestOptions()
                    .error(R.mipmap.logo)
                    .placeholder(R.mipmap.logo)).into(image2);
            tv_moeney.setText("¥" + begin_moeney);
            tvIntegral.setText(begin_integral+"铜板");
            // A blank begin_stock, as when the product has no categories or variants, shows the
            // no-stock text instead of a count.
            if (StringUtil_li.isSpace(begin_stock)) {
                tv_stock.setText("暂无库存");
            } else {
                tv_stock.setText("库存" + begin_stock + "件");
            }

            //循环数据

            TagAdapter tagAdapter1 = new TagAdapter(item_list.get(0).skus) {
                // Styles each value of row one. It is grey when no in-stock variant has it, or
                // when it cannot pair with row two's selection. It gets the red border when it is
                // row one's selectPosition, and plain styling otherwise. Example: with S chosen in
                // row two and only (red,S) existing, blue is grey and red stays usable.
                @Override
                public View getView(FlowLayout parent, final int position, Object o) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                            null, false);
                    final String text = (String) o;
                    tv.setText(text);
                    //当前条目不可用显示的状态
                    if (!isHaveStock(text)) {
                        tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                        tv.setBackgroundResource(R.drawable.shape_grey_button);

                    } else if (item_list.size() > 1) {
                        if (item_list.get(1).selectPosition >= 0) {
                            if (!isHaveSku(text, item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                //当前条目不可用显示的状态
                                tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                                tv.setBackgroundResource(R.drawable.shape_grey_button);
                            } else {
                                if (position == item_list.get(0).selectPosition) {
                                    //当前条目选中的状态
                                    tv.setBackgroundResource(R.drawable.biankuang8);
                                    tv.setTextColor(getResources().getColor(R.color.red_them));

                                } else {
                                    //当前条目还加载的状态
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                    tv.setTextColor(getResources().getColor(R.color.black));

                                }
                            }

                        } else {
                            if (position == item_list.get(0).selectPosition) {
                                //当前条目选中的状态
                                tv.setBackgroundResource(R.drawable.biankuang8);
                                tv.setTextColor(getResources().getColor(R.color.red_them));

                            } else {
                                //当前条目还加载的状态
                                tv.setBackgroundResource(R.drawable.shape_grey_button);
                                tv.setTextColor(getResources().getColor(R.color.black));

                            }
                        }


                    } else {
                        if (position == item_list.get(0).selectPosition) {
                            //当前条目选中的状态
                            tv.setBackgroundResource(R.drawable.biankuang8);
                            tv.setTextColor(getResources().getColor(R.color.red_them));

                        } else {
                            //当前条目还加载的状态
                            tv.setBackgroundResource(R.drawable.shape_grey_button);
                            tv.setTextColor(getResources().getColor(R.color.black));

                        }
                    }

                    return tv;
                }

                // Tapping the selected value clears it to -1. Otherwise the position is stored
                // only if allowed: in stock for one category, or pairable with row two's choice
                // when one exists. Both rows are then redrawn so their greying follows the new
                // state.
                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);

                    if (item_list.get(0).selectPosition == position) {
                        //取消选择
                        item_list.get(0).selectPosition = -1;
                        // flowLayout2 gets an adapter only when there are two categories, and this
                        // isShown test is what keeps the call away from it otherwise.
                        if (flowLayout2.isShown()) {
                            flowLayout2.getAdapter().notifyDataChanged();
                        }
                        notifyDataChanged();
                    } else {
                        if (item_list.size() == 1) {
                            if (isHaveStock(item_list.get(0).getSkus().get(position))) {
                                item_list.get(0).selectPosition = position;
                            }
                        } else {
                            if (item_list.get(1).selectPosition >= 0) {
                                if (isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                    item_list.get(0).selectPosition = position;
                                }
                            } else {
                                item_list.get(0).selectPosition = position;
                            }
                        }
                        if (flowLayout2.isShown()) {
                            flowLayout2.getAdapter().notifyDataChanged();
                        }
                        notifyDataChanged();
                    }

                }

                // Stores the position being left in lastPositon when it was a valid choice, so
                // onTagClick can restore it after a rejected tap.
                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    if (item_list.size() == 1) {
                        if (isHaveStock(item_list.get(0).getSkus().get(position))) {
                            item_list.get(0).lastPositon = position;
                        }
                    } else if (item_list.get(1).selectPosition >= 0) {
                        if (isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                            item_list.get(0).lastPositon = position;
                        }
                    }

                }
            };
            // Re-applies a selection already held in item_list. selectPosition lives in the shared
            // item_list, so a choice made in one sheet appears in the others.
            if (item_list.get(0).selectPosition >= 0) {
                tagAdapter1.setSelectedList(item_list.get(0).selectPosition);
            }
            flowLayout1.setAdapter(tagAdapter1);

            // A tap on an unavailable value re-selects the previous valid position if one is
            // known, redraws row one and returns false. An accepted tap resolves the variant with
            // getSkuIdPin and updates image, price and stock, falling back to begin_url,
            // begin_moeney and begin_stock when the variant gives blank values.
            flowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, final int position, FlowLayout parent) {

                    if (item_list.size() == 1) {
                        if (!isHaveStock(item_list.get(0).getSkus().get(position))) {
                            if (item_list.get(0).lastPositon != -1) {
                                tagAdapter1.setSelectedList(item_list.get(0).lastPositon);
                            }
                            tagAdapter1.notifyDataChanged();
                            return false;
                        }
                    } else {
                        if (item_list.get(1).selectPosition >= 0) {
                            if (!isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                if (item_list.get(0).lastPositon != -1) {
                                    tagAdapter1.setSelectedList(item_list.get(0).lastPositon);
                                }
                                tagAdapter1.notifyDataChanged();
                                return false;
                            }
                        }
                    }

                    // Recorded before the variant is resolved; getSkuIdPin works from item_list's
                    // selections, not from this value.
                    ggList_value = item_list.get(0).skus.get(position);
                    getSkuIdPin();
                    if (StringUtil_li.isSpace(sku_im)) {
                        Glide.with(PinTuanDetailActivity.this).load(begin_url).apply(new RequestOptions()
                                .error(R.mipmap.logo)
                                .placeholder(R.mipmap.logo)).into(image2);
                    } else {
                        Glide.with(PinTuanDetailActivity.this).load(sku_im).apply(new RequestOptions()
                                .error(R.mipmap.logo)
                                .placeholder(R.mipmap.logo)).into(image2);
                    }

                    if (StringUtil_li.isSpace(sku_moeney)) {
                        tv_moeney.setText("¥" + begin_moeney);
                    } else {
                        tv_moeney.setText("¥" + sku_moeney);
                    }
                    if (StringUtil_li.isSpace(sku_stock)) {
                        tv_stock.setText("库存" + begin_stock + "件");
                    } else {
                        tv_stock.setText("库存" + sku_stock + "件");
                    }

                    return true;
                }
            });

            // The second row is built only when there are two or more categories; categories past
            // the second get no row.
            if (item_list.size() > 1) {
                llSku2.setVisibility(View.VISIBLE);
                tvSkuName2.setText(item_list.get(1).getShuName());
                TagAdapter tagAdapter2 = new TagAdapter(item_list.get(1).skus) {
                    // Mirror of row one's styling with the rows swapped. There is no
                    // single-category branch because this adapter exists only when there are two
                    // categories.
                    @Override
                    public View getView(FlowLayout parent, final int position, Object o) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                                null, false);
                        final String text = (String) o;
                        tv.setText(text);
                        //当前条目不可用显示的状态
                        if (!isHaveStock(text)) {
                            tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                            tv.setBackgroundResource(R.drawable.shape_grey_button);
                        } else {
                            if (item_list.get(0).selectPosition >= 0) {
                                if (!isHaveSku(text, item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                    //当前条目不可用显示的状态
                                    tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                } else {
                                    if (position == item_list.get(1).selectPosition) {
                                        //当前条目选中的状态
                                        tv.setBackgroundResource(R.drawable.biankuang8);
                                        tv.setTextColor(getResources().getColor(R.color.red_them));
                                    } else {
                                        //当前条目还加载的状态
                                        tv.setBackgroundResource(R.drawable.shape_grey_button);
                                        tv.setTextColor(getResources().getColor(R.color.black));
                                    }
                                }
                            } else {
                                if (position == item_list.get(1).selectPosition) {
                                    //当前条目选中的状态
                                    tv.setBackgroundResource(R.drawable.biankuang8);
                                    tv.setTextColor(getResources().getColor(R.color.red_them));
                                } else {
                                    //当前条目还加载的状态
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                    tv.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        }
                        return tv;
                    }

                    // A new row-two value is stored when row one has no choice, or when the pair
                    // with row one's value exists. Clearing works as in row one, and tagAdapter1
                    // is redrawn so row one's greying follows.
                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        if (item_list.get(1).selectPosition == position) {
                            //取消选择
                            item_list.get(1).selectPosition = -1;
                            tagAdapter1.notifyDataChanged();
                            notifyDataChanged();
                        } else {
                            if (item_list.get(0).selectPosition >= 0) {
                                if (isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                    item_list.get(1).selectPosition = position;
                                }
                            } else {
                                item_list.get(1).selectPosition = position;
                            }
                            tagAdapter1.notifyDataChanged();
                            notifyDataChanged();
                        }
                    }

                    // Keeps a valid row-two position in lastPositon, but only while row one has a
                    // selection to check the pair against.
                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        if (item_list.get(0).selectPosition >= 0) {
                            if (isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                item_list.get(1).lastPositon = position;
                            }
                        }
                    }
                };
                if (item_list.get(1).selectPosition >= 0) {
                    tagAdapter2.setSelectedList(item_list.get(1).selectPosition);
                }
                flowLayout2.setAdapter(tagAdapter2);

                // Rejects a row-two value that cannot pair with row one's choice, restoring the
                // previous valid position; otherwise it resolves the variant and updates image,
                // price and stock like row one does.
                flowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, final int position, FlowLayout parent) {
                        if (item_list.get(0).selectPosition >= 0) {
                            if (!isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                if (item_list.get(1).lastPositon != -1) {
                                    tagAdapter2.setSelectedList(item_list.get(1).lastPositon);
                                }
                                tagAdapter2.notifyDataChanged();
                                return false;
                            }
                        }

                        ggList_value = item_list.get(1).skus.get(position);
                        getSkuIdPin();
                        if (StringUtil_li.isSpace(sku_im)) {
                            Glide.with(PinTuanDetailActivity.this).load(begin_url).apply(new RequestOptions()
                                    .error(R.mipmap.logo)
                                    .placeholder(R.mipmap.logo)).into(image2);
                        } else {
                            Glide.with(PinTuanDetailActivity.this).load(sku_im).apply(new RequestOptions()
                                    .error(R.mipmap.logo)
                                    .placeholder(R.mipmap.logo)).into(image2);
                        }

                        if (StringUtil_li.isSpace(sku_moeney)) {
                            tv_moeney.setText("¥" + begin_moeney);
                        } else {
                            tv_moeney.setText("¥" + sku_moeney);
                        }
                        if (StringUtil_li.isSpace(sku_stock)) {
                            tv_stock.setText("库存" + begin_stock + "件");
                        } else {
                            tv_stock.setText("库存" + sku_stock + "件");
                        }

                        return true;
                    }
                });
            }


            //加入购物车
            tvAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The variant is resolved again at tap time. A null sku_id means no complete
                    // valid choice, reported as no stock when begin_stock is blank and as a
                    // missing spec otherwise.
                    getSkuIdPin();
                    if (sku_id != null) {
                        addCart(sku_id, amount_view.getGoodsNuvver());
                    } else {
                        if (StringUtil_li.isSpace(begin_stock)) {
                            showToast("暂无库存");
                        } else {
                            showToast("请选择商品规格");
                        }
                    }
                }
            });

            //立即购买
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSkuIdPin();
                    if (sku_id != null) {
                        // Starts OrderOKActivity with sku_id, shopID, TuanType "2", isGroup "1",
                        // groupId from canTuanid and the amount as the raw string from the amount
                        // view.
                        Intent intent = new Intent(mContext, OrderOKActivity.class);
                        intent.putExtra("sku_id", sku_id);
                        intent.putExtra("shopID", shopID);
                        intent.putExtra("type", "8");
                        intent.putExtra("TuanType", "2");
                        intent.putExtra("groupId", canTuanid);
                        intent.putExtra("orderId",shopID);
                        intent.putExtra("isGroup", "1");
                        intent.putExtra("isBPQ","0");
                        intent.putExtra("amount", amount_view.getGoodsNuvver());
                        startActivity(intent);

                    } else {
                        if (StringUtil_li.isSpace(begin_stock)) {
                            showToast("暂无库存");
                        } else {
                            showToast("请选择商品规格");
                        }
                    }
                }
            });

            // Width matches the parent and height wraps the sheet; the dismiss listener restores
            // the window alpha however the sheet is closed.
            popupWindow5 = new PopupWindow(popupView5, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //监听popwindow消失的时间
            popupWindow5.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                    popupWindow5.dismiss();
                }
            });
            //解决虚拟按键问题
            popupWindow5.setBackgroundDrawable(new BitmapDrawable());
            popupWindow5.setFocusable(true);
            popupWindow5.setOutsideTouchable(true);
            // Same 200 ms bottom slide as the share sheet, created once together with the sheet.
            animation5 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            animation5.setInterpolator(new AccelerateInterpolator());
            animation5.setDuration(200);
            popupView5.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow5.dismiss();
                    lighton();
                }
            });
        }
        // Closes an open sheet first, because showAtLocation ignores a window that is already
        // showing.
        if (popupWindow5.isShowing()) {
            popupWindow5.dismiss();
            lighton();

        }
        // Unlike changeIconcarTuan, this builder shows the sheet itself, so tanGuigeCanTuan only
        // needs to dim the screen.
        popupWindow5.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView5.startAnimation(animation5);
    }

    /**
     * Builds popupWindow5 like changeIconcarCanTuan but never shows it, since tanGuigeTuan does
     * that. Prices fall back to groupPrice. Its buy button sends skuId, ydId, TuanType "1", an
     * empty groupId and buyNum as an int, closing the sheet before the order screen opens.
     */
    private void changeIconcarTuan() {
        if (popupWindow5 == null) {
            //选购规格
            popupView5 = View.inflate(mContext, R.layout.pop_layout_guige_tuan, null);
            final LinearLayout llSku2 = popupView5.findViewById(R.id.llSku2);
            TextView tvSkuName1 = popupView5.findViewById(R.id.tvSkuName1);
            TextView tvSkuName2 = popupView5.findViewById(R.id.tvSkuName2);
            final TagFlowLayout flowLayout1 = popupView5.findViewById(R.id.flowLayout1);
            final TagFlowLayout flowLayout2 = popupView5.findViewById(R.id.flowLayout2);
            final RoundedImageView image2 = popupView5.findViewById(R.id.image2);
            final TextView tv_moeney = popupView5.findViewById(R.id.tv_moeney);
            TextView tvAddCart = popupView5.findViewById(R.id.tv_addcart);
            TextView tvBuy = popupView5.findViewById(R.id.tv_buy);
            final TextView tv_stock = popupView5.findViewById(R.id.tv_stock);
            TextView tvIntegral = popupView5.findViewById(R.id.tv_integral);
            final AmountView2 amount_view = popupView5.findViewById(R.id.amount_view);
            tvSkuName1.setText(item_list.get(0).getShuName());
            Glide.with(this).load(begin_url).apply(new RequestOptions()
                    .error(R.mipmap.logo)
                    .placeholder(R.mipmap.logo)).into(image2);
            // The group sheet starts at the product's group price rather than the regular price.
            tv_moeney.setText("¥" + groupPrice);
            tvIntegral.setText(begin_integral+"铜板");
            if (StringUtil_li.isSpace(begin_stock)) {
                tv_stock.setText("暂无库存");
            } else {
                tv_stock.setText("库存" + begin_stock + "件");
            }

            //循环数据

            TagAdapter tagAdapter1 = new TagAdapter(item_list.get(0).skus) {
                @Override
                public View getView(FlowLayout parent, final int position, Object o) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                            null, false);
                    final String text = (String) o;
                    tv.setText(text);
                    //当前条目不可用显示的状态
                    if (!isHaveStock(text)) {
                        tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                        tv.setBackgroundResource(R.drawable.shape_grey_button);

                    } else if (item_list.size() > 1) {
                        if (item_list.get(1).selectPosition >= 0) {
                            if (!isHaveSku(text, item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                //当前条目不可用显示的状态
                                tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                                tv.setBackgroundResource(R.drawable.shape_grey_button);
                            } else {
                                if (position == item_list.get(0).selectPosition) {
                                    //当前条目选中的状态
                                    tv.setBackgroundResource(R.drawable.biankuang8);
                                    tv.setTextColor(getResources().getColor(R.color.red_them));

                                } else {
                                    //当前条目还加载的状态
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                    tv.setTextColor(getResources().getColor(R.color.black));

                                }
                            }

                        } else {
                            if (position == item_list.get(0).selectPosition) {
                                //当前条目选中的状态
                                tv.setBackgroundResource(R.drawable.biankuang8);
                                tv.setTextColor(getResources().getColor(R.color.red_them));

                            } else {
                                //当前条目还加载的状态
                                tv.setBackgroundResource(R.drawable.shape_grey_button);
                                tv.setTextColor(getResources().getColor(R.color.black));

                            }
                        }


                    } else {
                        if (position == item_list.get(0).selectPosition) {
                            //当前条目选中的状态
                            tv.setBackgroundResource(R.drawable.biankuang8);
                            tv.setTextColor(getResources().getColor(R.color.red_them));

                        } else {
                            //当前条目还加载的状态
                            tv.setBackgroundResource(R.drawable.shape_grey_button);
                            tv.setTextColor(getResources().getColor(R.color.black));

                        }
                    }

                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);

                    if (item_list.get(0).selectPosition == position) {
                        //取消选择
                        item_list.get(0).selectPosition = -1;
                        if (flowLayout2.isShown()) {
                            flowLayout2.getAdapter().notifyDataChanged();
                        }
                        notifyDataChanged();
                    } else {
                        if (item_list.size() == 1) {
                            if (isHaveStock(item_list.get(0).getSkus().get(position))) {
                                item_list.get(0).selectPosition = position;
                            }
                        } else {
                            if (item_list.get(1).selectPosition >= 0) {
                                if (isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                    item_list.get(0).selectPosition = position;
                                }
                            } else {
                                item_list.get(0).selectPosition = position;
                            }
                        }
                        if (flowLayout2.isShown()) {
                            flowLayout2.getAdapter().notifyDataChanged();
                        }
                        notifyDataChanged();
                    }

                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    if (item_list.size() == 1) {
                        if (isHaveStock(item_list.get(0).getSkus().get(position))) {
                            item_list.get(0).lastPositon = position;
                        }
                    } else if (item_list.get(1).selectPosition >= 0) {
                        if (isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                            item_list.get(0).lastPositon = position;
                        }
                    }

                }
            };
            if (item_list.get(0).selectPosition >= 0) {
                tagAdapter1.setSelectedList(item_list.get(0).selectPosition);
            }
            flowLayout1.setAdapter(tagAdapter1);

            flowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, final int position, FlowLayout parent) {

                    if (item_list.size() == 1) {
                        if (!isHaveStock(item_list.get(0).getSkus().get(position))) {
                            if (item_list.get(0).lastPositon != -1) {
                                tagAdapter1.setSelectedList(item_list.get(0).lastPositon);
                            }
                            tagAdapter1.notifyDataChanged();
                            return false;
                        }
                    } else {
                        if (item_list.get(1).selectPosition >= 0) {
                            if (!isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                if (item_list.get(0).lastPositon != -1) {
                                    tagAdapter1.setSelectedList(item_list.get(0).lastPositon);
                                }
                                tagAdapter1.notifyDataChanged();
                                return false;
                            }
                        }
                    }

                    ggList_value = item_list.get(0).skus.get(position);
                    getSkuIdPin();
                    if (StringUtil_li.isSpace(sku_im)) {
                        Glide.with(PinTuanDetailActivity.this).load(begin_url).apply(new RequestOptions()
                                .error(R.mipmap.logo)
                                .placeholder(R.mipmap.logo)).into(image2);
                    } else {
                        Glide.with(PinTuanDetailActivity.this).load(sku_im).apply(new RequestOptions()
                                .error(R.mipmap.logo)
                                .placeholder(R.mipmap.logo)).into(image2);
                    }

                    if (StringUtil_li.isSpace(sku_moeney)) {
                        // Group sheets fall back to groupPrice when the resolved variant gives no
                        // group price.
                        tv_moeney.setText("¥" + groupPrice);
                    } else {
                        tv_moeney.setText("¥" + sku_moeney);
                    }
                    if (StringUtil_li.isSpace(sku_stock)) {
                        tv_stock.setText("库存" + begin_stock + "件");
                    } else {
                        tv_stock.setText("库存" + sku_stock + "件");
                    }

                    return true;
                }
            });

            if (item_list.size() > 1) {
                llSku2.setVisibility(View.VISIBLE);
                tvSkuName2.setText(item_list.get(1).getShuName());
                TagAdapter tagAdapter2 = new TagAdapter(item_list.get(1).skus) {
                    @Override
                    public View getView(FlowLayout parent, final int position, Object o) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                                null, false);
                        final String text = (String) o;
                        tv.setText(text);
                        //当前条目不可用显示的状态
                        if (!isHaveStock(text)) {
                            tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                            tv.setBackgroundResource(R.drawable.shape_grey_button);
                        } else {
                            if (item_list.get(0).selectPosition >= 0) {
                                if (!isHaveSku(text, item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                    //当前条目不可用显示的状态
                                    tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                } else {
                                    if (position == item_list.get(1).selectPosition) {
                                        //当前条目选中的状态
                                        tv.setBackgroundResource(R.drawable.biankuang8);
                                        tv.setTextColor(getResources().getColor(R.color.red_them));
                                    } else {
                                        //当前条目还加载的状态
                                        tv.setBackgroundResource(R.drawable.shape_grey_button);
                                        tv.setTextColor(getResources().getColor(R.color.black));
                                    }
                                }
                            } else {
                                if (position == item_list.get(1).selectPosition) {
                                    //当前条目选中的状态
                                    tv.setBackgroundResource(R.drawable.biankuang8);
                                    tv.setTextColor(getResources().getColor(R.color.red_them));
                                } else {
                                    //当前条目还加载的状态
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                    tv.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        }
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        if (item_list.get(1).selectPosition == position) {
                            //取消选择
                            item_list.get(1).selectPosition = -1;
                            tagAdapter1.notifyDataChanged();
                            notifyDataChanged();
                        } else {
                            if (item_list.get(0).selectPosition >= 0) {
                                if (isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                    item_list.get(1).selectPosition = position;
                                }
                            } else {
                                item_list.get(1).selectPosition = position;
                            }
                            tagAdapter1.notifyDataChanged();
                            notifyDataChanged();
                        }
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        if (item_list.get(0).selectPosition >= 0) {
                            if (isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                item_list.get(1).lastPositon = position;
                            }
                        }
                    }
                };
                if (item_list.get(1).selectPosition >= 0) {
                    tagAdapter2.setSelectedList(item_list.get(1).selectPosition);
                }
                flowLayout2.setAdapter(tagAdapter2);

                flowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, final int position, FlowLayout parent) {
                        if (item_list.get(0).selectPosition >= 0) {
                            if (!isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                if (item_list.get(1).lastPositon != -1) {
                                    tagAdapter2.setSelectedList(item_list.get(1).lastPositon);
                                }
                                tagAdapter2.notifyDataChanged();
                                return false;
                            }
                        }

                        ggList_value = item_list.get(1).skus.get(position);
                        getSkuIdPin();
                        if (StringUtil_li.isSpace(sku_im)) {
                            Glide.with(PinTuanDetailActivity.this).load(begin_url).apply(new RequestOptions()
                                    .error(R.mipmap.logo)
                                    .placeholder(R.mipmap.logo)).into(image2);
                        } else {
                            Glide.with(PinTuanDetailActivity.this).load(sku_im).apply(new RequestOptions()
                                    .error(R.mipmap.logo)
                                    .placeholder(R.mipmap.logo)).into(image2);
                        }

                        if (StringUtil_li.isSpace(sku_moeney)) {
                            tv_moeney.setText("¥" + groupPrice);
                        } else {
                            tv_moeney.setText("¥" + sku_moeney);
                        }
                        if (StringUtil_li.isSpace(sku_stock)) {
                            tv_stock.setText("库存" + begin_stock + "件");
                        } else {
                            tv_stock.setText("库存" + sku_stock + "件");
                        }

                        return true;
                    }
                });
            }


            //加入购物车
            tvAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSkuIdPin();
                    if (sku_id != null) {
                        addCart(sku_id, amount_view.getGoodsNuvver());
                    } else {
                        if (StringUtil_li.isSpace(begin_stock)) {
                            showToast("暂无库存");
                        } else {
                            showToast("请选择商品规格");
                        }
                    }
                }
            });

            //立即购买
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSkuIdPin();
                    if (sku_id != null) {
                        Intent intent = new Intent(mContext, OrderOKActivity.class);
                        // The key names here (skuId, ydId, buyNum) differ from those
                        // changeIconcarCanTuan uses (sku_id, shopID, amount) for the same
                        // OrderOKActivity.
                        intent.putExtra("skuId", sku_id);
                        intent.putExtra("ydId", shopID);
                        intent.putExtra("type", "8");
                        intent.putExtra("isBPQ","0");
                        intent.putExtra("TuanType", "1");
                        intent.putExtra("groupId", "");
                        intent.putExtra("orderId",shopID);
                        intent.putExtra("isGroup", "1");
                        popupWindow5.dismiss();
                        // buyNum goes as an int parsed from the amount view's text, while
                        // changeIconcarCanTuan sends the amount as a string.
                        intent.putExtra("buyNum", Integer.parseInt(amount_view.getGoodsNuvver()));
                        startActivity(intent);
                    } else {
                        if (StringUtil_li.isSpace(begin_stock)) {
                            showToast("暂无库存");
                        } else {
                            showToast("请选择商品规格");
                        }
                    }
                }
            });

            popupWindow5 = new PopupWindow(popupView5, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //监听popwindow消失的时间
            popupWindow5.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                    popupWindow5.dismiss();
                }
            });
            //解决虚拟按键问题
            popupWindow5.setBackgroundDrawable(new BitmapDrawable());
            popupWindow5.setFocusable(true);
            popupWindow5.setOutsideTouchable(true);
            animation5 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            animation5.setInterpolator(new AccelerateInterpolator());
            animation5.setDuration(200);
            popupView5.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow5.dismiss();
                    lighton();
                }
            });
        }
        // Only closes an open sheet; the caller does the showing.
        if (popupWindow5.isShowing()) {
            popupWindow5.dismiss();
            lighton();

        }
    }

    /**
     * animation2, animation4 and animation5 are created together with their sheets and reused on
     * every show.
     */
    private TranslateAnimation animation,animation2,animation4,animation5;

    //单独购买
    private void changeIconcar() {
        // Builds popupWindow4 from pop_layout_guige and leaves the showing to tanGuige. It
        // resolves variants with getSkuId, so regular prices are shown, and its buy button sends
        // TuanType "3" with isGroup "0". The stock line is set without the blank check that the
        // group sheets make.
        if (popupWindow4 == null) {
            //选购规格
            popupView4 = View.inflate(mContext, R.layout.pop_layout_guige, null);
            final LinearLayout llSku2 = popupView4.findViewById(R.id.llSku2);
            TextView tvSkuName1 = popupView4.findViewById(R.id.tvSkuName1);
            TextView tvSkuName2 = popupView4.findViewById(R.id.tvSkuName2);
            final TagFlowLayout flowLayout1 = popupView4.findViewById(R.id.flowLayout1);
            final TagFlowLayout flowLayout2 = popupView4.findViewById(R.id.flowLayout2);
            final RoundedImageView image2 = popupView4.findViewById(R.id.image2);
            final TextView tv_moeney = popupView4.findViewById(R.id.tv_moeney);
            TextView tvAddCart = popupView4.findViewById(R.id.tv_addcart);
            TextView tvBuy = popupView4.findViewById(R.id.tv_buy);
            final TextView tv_stock = popupView4.findViewById(R.id.tv_stock);
            TextView tvIntegral = popupView4.findViewById(R.id.tv_integral);
            final AmountView2 amount_view = popupView4.findViewById(R.id.amount_view);
            tvSkuName1.setText(item_list.get(0).getShuName());
            Glide.with(this).load(begin_url).apply(new RequestOptions()
                    .error(R.mipmap.logo)
                    .placeholder(R.mipmap.logo)).into(image2);
            tv_moeney.setText("¥" + begin_moeney);
            tvIntegral.setText(begin_integral+"铜板");
            tv_stock.setText("库存" + begin_stock + "件");
            //循环数据
            TagAdapter tagAdapter1 = new TagAdapter(item_list.get(0).skus) {
                @Override
                public View getView(FlowLayout parent, final int position, Object o) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                            null, false);
                    final String text = (String) o;
                    tv.setText(text);
                    //当前条目不可用显示的状态
                    if (!isHaveStock(text)) {
                        tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                        tv.setBackgroundResource(R.drawable.shape_grey_button);

                    } else if (item_list.size() > 1) {
                        if (item_list.get(1).selectPosition >= 0) {
                            if (!isHaveSku(text, item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                //当前条目不可用显示的状态
                                tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                                tv.setBackgroundResource(R.drawable.shape_grey_button);
                            } else {
                                if (position == item_list.get(0).selectPosition) {
                                    //当前条目选中的状态
                                    tv.setBackgroundResource(R.drawable.biankuang8);
                                    tv.setTextColor(getResources().getColor(R.color.red_them));

                                } else {
                                    //当前条目还加载的状态
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                    tv.setTextColor(getResources().getColor(R.color.black));

                                }
                            }

                        } else {
                            if (position == item_list.get(0).selectPosition) {
                                //当前条目选中的状态
                                tv.setBackgroundResource(R.drawable.biankuang8);
                                tv.setTextColor(getResources().getColor(R.color.red_them));

                            } else {
                                //当前条目还加载的状态
                                tv.setBackgroundResource(R.drawable.shape_grey_button);
                                tv.setTextColor(getResources().getColor(R.color.black));

                            }
                        }


                    } else {
                        if (position == item_list.get(0).selectPosition) {
                            //当前条目选中的状态
                            tv.setBackgroundResource(R.drawable.biankuang8);
                            tv.setTextColor(getResources().getColor(R.color.red_them));

                        } else {
                            //当前条目还加载的状态
                            tv.setBackgroundResource(R.drawable.shape_grey_button);
                            tv.setTextColor(getResources().getColor(R.color.black));

                        }
                    }

                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);

                    if (item_list.get(0).selectPosition == position) {
                        //取消选择
                        item_list.get(0).selectPosition = -1;
                        if (flowLayout2.isShown()) {
                            flowLayout2.getAdapter().notifyDataChanged();
                        }
                        notifyDataChanged();
                    } else {
                        if (item_list.size() == 1) {
                            if (isHaveStock(item_list.get(0).getSkus().get(position))) {
                                item_list.get(0).selectPosition = position;
                            }
                        } else {
                            if (item_list.get(1).selectPosition >= 0) {
                                if (isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                    item_list.get(0).selectPosition = position;
                                }
                            } else {
                                item_list.get(0).selectPosition = position;
                            }
                        }
                        if (flowLayout2.isShown()) {
                            flowLayout2.getAdapter().notifyDataChanged();
                        }
                        notifyDataChanged();
                    }

                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    if (item_list.size() == 1) {
                        if (isHaveStock(item_list.get(0).getSkus().get(position))) {
                            item_list.get(0).lastPositon = position;
                        }
                    } else if (item_list.get(1).selectPosition >= 0) {
                        if (isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                            item_list.get(0).lastPositon = position;
                        }
                    }

                }
            };
            if (item_list.get(0).selectPosition >= 0) {
                tagAdapter1.setSelectedList(item_list.get(0).selectPosition);
            }
            flowLayout1.setAdapter(tagAdapter1);

            flowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, final int position, FlowLayout parent) {

                    if (item_list.size() == 1) {
                        if (!isHaveStock(item_list.get(0).getSkus().get(position))) {
                            if (item_list.get(0).lastPositon != -1) {
                                tagAdapter1.setSelectedList(item_list.get(0).lastPositon);
                            }
                            tagAdapter1.notifyDataChanged();
                            return false;
                        }
                    } else {
                        if (item_list.get(1).selectPosition >= 0) {
                            if (!isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                if (item_list.get(0).lastPositon != -1) {
                                    tagAdapter1.setSelectedList(item_list.get(0).lastPositon);
                                }
                                tagAdapter1.notifyDataChanged();
                                return false;
                            }
                        }
                    }

                    ggList_value = item_list.get(0).skus.get(position);
                    // This sheet uses getSkuId, so sku_moeney is the variant's regular price.
                    getSkuId();
                    if (StringUtil_li.isSpace(sku_im)) {
                        Glide.with(PinTuanDetailActivity.this).load(begin_url).apply(new RequestOptions()
                                .error(R.mipmap.logo)
                                .placeholder(R.mipmap.logo)).into(image2);
                    } else {
                        Glide.with(PinTuanDetailActivity.this).load(sku_im).apply(new RequestOptions()
                                .error(R.mipmap.logo)
                                .placeholder(R.mipmap.logo)).into(image2);
                    }

                    if (StringUtil_li.isSpace(sku_moeney)) {
                        tv_moeney.setText("¥" + begin_moeney);
                    } else {
                        tv_moeney.setText("¥" + sku_moeney);
                    }
                    if (StringUtil_li.isSpace(sku_stock)) {
                        tv_stock.setText("库存" + begin_stock + "件");
                    } else {
                        tv_stock.setText("库存" + sku_stock + "件");
                    }

                    return true;
                }
            });

            if (item_list.size() > 1) {
                llSku2.setVisibility(View.VISIBLE);
                tvSkuName2.setText(item_list.get(1).getShuName());
                TagAdapter tagAdapter2 = new TagAdapter(item_list.get(1).skus) {
                    @Override
                    public View getView(FlowLayout parent, final int position, Object o) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                                null, false);
                        final String text = (String) o;
                        tv.setText(text);
                        //当前条目不可用显示的状态
                        if (!isHaveStock(text)) {
                            tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                            tv.setBackgroundResource(R.drawable.shape_grey_button);
                        } else {
                            if (item_list.get(0).selectPosition >= 0) {
                                if (!isHaveSku(text, item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                    //当前条目不可用显示的状态
                                    tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                } else {
                                    if (position == item_list.get(1).selectPosition) {
                                        //当前条目选中的状态
                                        tv.setBackgroundResource(R.drawable.biankuang8);
                                        tv.setTextColor(getResources().getColor(R.color.red_them));
                                    } else {
                                        //当前条目还加载的状态
                                        tv.setBackgroundResource(R.drawable.shape_grey_button);
                                        tv.setTextColor(getResources().getColor(R.color.black));
                                    }
                                }
                            } else {
                                if (position == item_list.get(1).selectPosition) {
                                    //当前条目选中的状态
                                    tv.setBackgroundResource(R.drawable.biankuang8);
                                    tv.setTextColor(getResources().getColor(R.color.red_them));
                                } else {
                                    //当前条目还加载的状态
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                    tv.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        }
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        if (item_list.get(1).selectPosition == position) {
                            //取消选择
                            item_list.get(1).selectPosition = -1;
                            tagAdapter1.notifyDataChanged();
                            notifyDataChanged();
                        } else {
                            if (item_list.get(0).selectPosition >= 0) {
                                if (isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                    item_list.get(1).selectPosition = position;
                                }
                            } else {
                                item_list.get(1).selectPosition = position;
                            }
                            tagAdapter1.notifyDataChanged();
                            notifyDataChanged();
                        }
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        if (item_list.get(0).selectPosition >= 0) {
                            if (isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                item_list.get(1).lastPositon = position;
                            }
                        }
                    }
                };
                if (item_list.get(1).selectPosition >= 0) {
                    tagAdapter2.setSelectedList(item_list.get(1).selectPosition);
                }
                flowLayout2.setAdapter(tagAdapter2);

                flowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, final int position, FlowLayout parent) {
                        if (item_list.get(0).selectPosition >= 0) {
                            if (!isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                if (item_list.get(1).lastPositon != -1) {
                                    tagAdapter2.setSelectedList(item_list.get(1).lastPositon);
                                }
                                tagAdapter2.notifyDataChanged();
                                return false;
                            }
                        }

                        ggList_value = item_list.get(1).skus.get(position);
                        getSkuId();
                        if (StringUtil_li.isSpace(sku_im)) {
                            Glide.with(PinTuanDetailActivity.this).load(begin_url).apply(new RequestOptions()
                                    .error(R.mipmap.logo)
                                    .placeholder(R.mipmap.logo)).into(image2);
                        } else {
                            Glide.with(PinTuanDetailActivity.this).load(sku_im).apply(new RequestOptions()
                                    .error(R.mipmap.logo)
                                    .placeholder(R.mipmap.logo)).into(image2);
                        }

                        if (StringUtil_li.isSpace(sku_moeney)) {
                            tv_moeney.setText("¥" + begin_moeney);
                        } else {
                            tv_moeney.setText("¥" + sku_moeney);
                        }
                        if (StringUtil_li.isSpace(sku_stock)) {
                            tv_stock.setText("库存" + begin_stock + "件");
                        } else {
                            tv_stock.setText("库存" + sku_stock + "件");
                        }

                        return true;
                    }
                });
            }


            //加入购物车
            tvAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSkuId();
                    if (sku_id != null) {
                        addCart(sku_id, amount_view.getGoodsNuvver());
                    } else {
                        if (StringUtil_li.isSpace(begin_stock)) {
                            showToast("暂无库存");
                        } else {
                            showToast("请选择商品规格");
                        }
                    }
                }
            });

            //立即购买
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSkuId();
                    if (sku_id != null) {
                        Intent intent = new Intent(mContext, OrderOKActivity.class);
                        intent.putExtra("skuId", sku_id);
                        intent.putExtra("ydId", shopID);
                        intent.putExtra("type", "8");
                        // As in changeIconcarTuan, the amount is parsed to an int for buyNum; the
                        // sheet is dismissed after the order screen starts.
                        intent.putExtra("buyNum", Integer.parseInt(amount_view.getGoodsNuvver()));
                        intent.putExtra("isBPQ","0");
                        intent.putExtra("TuanType", "3");
                        intent.putExtra("groupId", "");
                        intent.putExtra("orderId",shopID);
                        intent.putExtra("isGroup", "0");
                        startActivity(intent);
                        // Dismissing triggers the dismiss listener, which restores the window
                        // alpha.
                        popupWindow4.dismiss();

                    } else {
                        if (StringUtil_li.isSpace(begin_stock)) {
                            showToast("暂无库存");
                        } else {
                            showToast("请选择商品规格");
                        }
                    }
                }
            });
            popupWindow4 = new PopupWindow(popupView4, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //监听popwindow消失的时间
            popupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                    popupWindow4.dismiss();
                }
            });
            //解决虚拟按键问题
            popupWindow4.setBackgroundDrawable(new BitmapDrawable());
            popupWindow4.setFocusable(true);
            popupWindow4.setOutsideTouchable(true);
            animation4 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            animation4.setInterpolator(new AccelerateInterpolator());
            animation4.setDuration(200);
            popupView4.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow4.dismiss();
                    lighton();
                }
            });
        }
        // Closes an open sheet so that tanGuige's show call, which follows, starts fresh with its
        // animation.
        if (popupWindow4.isShowing()) {
            popupWindow4.dismiss();
            lighton();

        }
    }
    /**
     * 直接购买
     */
    private void getSkuId() {
        // Only sku_id is cleared; sku_moeney, sku_stock and sku_im keep the last match until a new
        // match overwrites them.
        sku_id = null;
        //没有选择的话sku_id可能为空
        if (item_list.size() == 0) {
            return;
        }
        // Without a row-one choice there is no variant; value1 is updated only past this point.
        if (item_list.get(0).selectPosition < 0) {
            return;
        }
        value1 = item_list.get(0).getSkus().get(item_list.get(0).selectPosition);
        // With two categories both rows need a choice before any lookup happens.
        if (item_list.size() > 1 && item_list.get(1).selectPosition < 0) {
            return;
        }
        // With one category, the selected tag position indexes item_item_list directly, so the
        // variant list and the deduplicated value list must share order and length. Example:
        // values [red, blue] and variants [red, blue] give index 1 for blue.
        if (item_list.size() == 1) {
            sku_id = item_item_list.get(item_list.get(0).selectPosition).getId();
            sku_moeney = item_item_list.get(item_list.get(0).selectPosition).getPrice();
            sku_stock = item_item_list.get(item_list.get(0).selectPosition).getStock() + "";
            sku_im = item_item_list.get(item_list.get(0).selectPosition).getImage();
            return;
        }
        value2 = item_list.get(1).getSkus().get(item_list.get(1).selectPosition);
        if (item_list.size() > 1) {
            // Scans the variants in order and stops at the first match. Matching is positional:
            // spec slot 0 must equal value1 and slot 1 must equal value2.
            for (int i = 0; i < item_item_list.size(); i++) {
                List<SkuResult> skuResultslist = JSON.parseArray(item_item_list.get(i).getSpecification(), SkuResult.class);
                if (skuResultslist.size() == 2) {
                    if (value1.equals(skuResultslist.get(0).getValue()) && value2.equals(skuResultslist.get(1).getValue())) {
                        Log.e("sku", new Gson().toJson(item_item_list.get(i)));
                        // The variant is serialized with Gson and parsed with fastjson into
                        // Deailbean to read its image, price, id and stock.
                        Deailbean goods = JSON.parseObject(new Gson().toJson(item_item_list.get(i)), Deailbean.class);
                        sku_im = goods.getImage();
                        sku_moeney = goods.getPrice();
                        sku_id = goods.getId();
                        sku_stock = goods.getStock() + "";
                        return;
                    }
                } else {
                    // A variant with other than two spec entries matches on its first value alone.
                    if (value1.equals(skuResultslist.get(0).getValue())) {

                        //说明只有一个规格名称
                        Log.e("sku", new Gson().toJson(item_item_list.get(i)));
                        Deailbean goods = JSON.parseObject(new Gson().toJson(item_item_list.get(i)), Deailbean.class);
                        sku_im = goods.getImage();
                        sku_moeney = goods.getPrice();
                        sku_id = goods.getId();
                        sku_stock = goods.getStock() + "";
                        return;
                    }
                }
            }
        } else {
            List<SkuResult> skuResultslist = JSON.parseArray(item_item_list.get(0).getSpecification(), SkuResult.class);
            for (int j = 0; j < skuResultslist.size(); j++) {
                if (value1.equals(skuResultslist.get(j).getValue())) {
                    sku_id = skuResultslist.get(j).getId();
                }

            }
        }
    }
    /**
     * 拼团购买，价格取拼团价
     */
    private void getSkuIdPin() {
        // Same steps as getSkuId, except that sku_moeney takes the variant's group price; the
        // group sheets call this one.
        sku_id = null;
        //没有选择的话sku_id可能为空
        if (item_list.size() == 0) {
            return;
        }
        if (item_list.get(0).selectPosition < 0) {
            return;
        }
        value1 = item_list.get(0).getSkus().get(item_list.get(0).selectPosition);
        if (item_list.size() > 1 && item_list.get(1).selectPosition < 0) {
            return;
        }
        if (item_list.size() == 1) {
            sku_id = item_item_list.get(item_list.get(0).selectPosition).getId();
            sku_moeney = item_item_list.get(item_list.get(0).selectPosition).getGroupPrice();
            sku_stock = item_item_list.get(item_list.get(0).selectPosition).getStock() + "";
            sku_im = item_item_list.get(item_list.get(0).selectPosition).getImage();
            return;
        }
        value2 = item_list.get(1).getSkus().get(item_list.get(1).selectPosition);
        if (item_list.size() > 1) {
            for (int i = 0; i < item_item_list.size(); i++) {
                List<SkuResult> skuResultslist = JSON.parseArray(item_item_list.get(i).getSpecification(), SkuResult.class);
                if (skuResultslist.size() == 2) {
                    if (value1.equals(skuResultslist.get(0).getValue()) && value2.equals(skuResultslist.get(1).getValue())) {
                        Log.e("sku", new Gson().toJson(item_item_list.get(i)));
                        Deailbean goods = JSON.parseObject(new Gson().toJson(item_item_list.get(i)), Deailbean.class);
                        sku_im = goods.getImage();
                        sku_moeney = goods.getGroupPrice();
                        sku_id = goods.getId();
                        sku_stock = goods.getStock() + "";
                        return;
                    }
                } else {
                    if (value1.equals(skuResultslist.get(0).getValue())) {

                        //说明只有一个规格名称
                        Log.e("sku", new Gson().toJson(item_item_list.get(i)));
                        Deailbean goods = JSON.parseObject(new Gson().toJson(item_item_list.get(i)), Deailbean.class);
                        sku_im = goods.getImage();
                        sku_moeney = goods.getGroupPrice();
                        sku_id = goods.getId();
                        sku_stock = goods.getStock() + "";
                        return;
                    }
                }
            }
        } else {
            List<SkuResult> skuResultslist = JSON.parseArray(item_item_list.get(0).getSpecification(), SkuResult.class);
            for (int j = 0; j < skuResultslist.size(); j++) {
                if (value1.equals(skuResultslist.get(j).getValue())) {
                    sku_id = skuResultslist.get(j).getId();
                }

            }
        }
    }
    /**
     * 判断是否有库存
     *
     * @param value
     * @return
     */
    private boolean isHaveStock(String value) {
        // Returns true at the first variant that holds the value in any spec slot and has stock
        // above 0. Example: variants (red,S,0) and (red,M,3) make red available, while (blue,S,0)
        // alone leaves blue unavailable. Each call parses every variant's JSON again, and the tag
        // views call it for every value on each redraw.
        for (int i = 0; i < item_item_list.size(); i++) {
            List<SkuResult> skuResultslist = JSON.parseArray(item_item_list.get(i).getSpecification(), SkuResult.class);
            for (int j = 0; j < skuResultslist.size(); j++) {
                if (skuResultslist.get(j).getValue().equals(value)) {
                    if (item_item_list.get(i).getStock() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //把商品添加到购物车中

    private void addCart(String sku_id, String amount) {
        // Posts uid, product id, the variant id as ggId and the count to addCart. On success it
        // shows the server's note and dismisses popupWindow4, even when the call came from
        // popupWindow5; errors are ignored.
        final Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("productId", shopID);
        map.put("ggId", sku_id);
        //数量
        map.put("count", amount);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Map<String, String> requestParams = map;// 请求参数
        Log.i("PayActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "addCart" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "addCart", requestParams, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                showToast(result.resultNote);
                popupWindow4.dismiss();
            }


            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * True when some variant has exactly two spec values equal to the two arguments in either
     * order; stock is not checked. Example: a variant (red,S) makes both isHaveSku("red","S") and
     * isHaveSku("S","red") true. Variants with one or three values never match.
     */
    private boolean isHaveSku(String value1, String value2) {
        for (int i = 0; i < item_item_list.size(); i++) {
            List<SkuResult> skuResultslist = JSON.parseArray(item_item_list.get(i).getSpecification(), SkuResult.class);
            if (skuResultslist.size() == 2) {
                if ((skuResultslist.get(0).getValue().equals(value1) && skuResultslist.get(1).getValue().equals(value2)) ||
                        (skuResultslist.get(0).getValue().equals(value2) && skuResultslist.get(1).getValue().equals(value1)))
                    return true;
            }
        }
        return false;
    }

    //拼团下单
    private void buKaiTuan(String uid, String type, String productId) {
        // Posts uid, type and product id to addGroupOrder and toasts the server's note for every
        // result code; errors are ignored.
        final Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", type);
        map.put("productId", productId);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Map<String, String> requestParams = map;// 请求参数
        Log.i(TAG, "拼团下单: " + NetClass.BASE_URL_API + "addGroupOrder" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "addGroupOrder", requestParams, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean result) {
                if (result.getResult().equals("0")) {
                    ToastFactory.getToast(mContext, result.getResultNote()).show();
                    return;
                }
                ToastFactory.getToast(mContext, result.getResultNote()).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Spec categories in server order, each carrying skus (distinct values), selectPosition and
     * lastPositon. All sheets read and write this single list, so a selection made in one sheet is
     * seen by the others.
     */
    private List<Commoditybean2.ShuListBean> item_list = new ArrayList<>();//规格种类集合
    private List<Commoditybean2.ShuListBean> resultSkus = new ArrayList<>();//商品规则有规格情况下的集合
    /**
     * Purchasable variants, each with a JSON specification of id/value pairs plus price, group
     * price, stock and image. getSkuId indexes it by tag position in the one-category case.
     */
    private List<Commoditybean2.GgListBean> item_item_list = new ArrayList<>();
    private List<Commoditybean2> dialoglist = new ArrayList<>();

    /**
     * Set by getSkuId or getSkuIdPin from the resolved variant; sku_id is reset to null on each
     * call, the others are not.
     */
    private String sku_moeney;//弹窗的时候的钱数
    private String sku_id;//规格ID
    private String sku_stock;//库存
    /**
     * Stock of the first variant, set in the detail callback and used as the fallback stock text
     * in every sheet.
     */
    private String begin_stock;//库存

    private String sku_im;//循环规则的时候显示的图片
    private String sku_integral;

    /**
     * Values selected in rows one and two at the last variant lookup.
     */
    private String value1, value2;
    private AmountView2 amount_view;
    /**
     * Product group price from the detail response; the group sheets show it until a variant gives
     * its own group price.
     */
    private String groupPrice;

    /**
     * Comment page sent with the first request; nothing in this class advances it.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;

    /**
     * Marked with PermissionGrant for code 1003, the code callPhone requests; callPhone also calls
     * it directly below API 23. It dials shopPhone through TellUtil.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(mContext, shopPhone);
    }

    /**
     * Does nothing until the detail response sets shopPhone. On API 23 and later it requests the
     * call permission under code 1003 instead of dialing here.
     */
    private void callPhone() {
        if (shopPhone != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                String[] permissions = {
                        Manifest.permission.CALL_PHONE,
                };
                MPermissions.requestPermissions(this, 1003, permissions);
            } else {
                pmsLocationSuccess();
            }
        }

    }

    /**
     * For a PinTuanRenAdapter row, a tap on R.id.view stores that row's group id in canTuanid and
     * opens the join sheet through tanGuigeCanTuan. Other view ids and long clicks do nothing.
     */
    private PinTuanRenAdapter.OnItemClickListener MyItemClickListener = new PinTuanRenAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinTuanRenAdapter.ViewName viewName, int position, String groupId) {
            switch (view.getId()) {
                case R.id.view:
                    canTuanid=groupId;
                    tanGuigeCanTuan();
                    break;



            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };


}
