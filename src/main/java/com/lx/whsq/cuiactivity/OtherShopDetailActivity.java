/*
 * Shows a Taobao affiliate product page and sends the user on to buy or share it. initView reads
 * the "shopID" and "type" extras, shows or hides sections by type, wires the click handlers and
 * the "you may like" list, then calls getShopDetail. On success, getShopDetail fills the price,
 * title, description images, coin reward and banner, and only then requests page 1 of the like
 * list through getYouLickList; later pages come from the load-more listener. The buy button checks
 * the session uid and a stored relation id, then either starts Taobao login and authorization
 * (loginTaoBao, answered in onActivityResult) or asks getGaoYong for a coupon link that quTaoBao
 * opens in the Taobao app. state builds a share card whose captured bitmap feeds tanSharePop, and
 * it reads fields that only the detail callback sets.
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
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuiadapter.SanYouLickAdapter;
import com.lx.whsq.cuibean.GaoYongBean;
import com.lx.whsq.cuibean.SanYouLickBean;
import com.lx.whsq.cuibean.TaoKeItemDetailBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.liactivity.ShoppingActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.ActionDialog;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every registered view click arrives in onClick, which switches on the view id. Most screen state
 * lives in fields filled by network callbacks and read later by popups and click handlers.
 */
public class OtherShopDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "OtherShopDetailActivity";
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Holds the product's short intro text (getJianjie). It is hidden when type is "1".
     */
    private TextView tv55;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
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
    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;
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
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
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
    private LinearLayout imxuanhuo;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.im_return)
    ImageView imReturn;
    /**
     * Comes from the "shopID" intent extra. It is sent as tao_id to the detail and coupon
     * requests, as productId to the like list, and used as the goods id in the share URL and in
     * PickGoods.
     */
    private String shopID;
    /**
     * Only "1" and "2" change the layout in initView; any other value leaves the XML visibility as
     * it is.
     */
    private String type;
    /**
     * Reused only by the bottom bar cases in onClick. Other cases use their own local intents.
     */
    private Intent intent;
    /**
     * Share page URL built in the detail success callback and encoded into the QR code by state.
     * It stays null until the detail request succeeds.
     */
    private String shareUrlCui;
    private String shareUrl;
    private LinearLayout view0;
    private RecyclerView duoPicture;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list shared with sanYouLickAdapter, so it must be changed in place. It is cleared
     * when page 1 arrives and appended to for later pages.
     */
    private List<SanYouLickBean.DataListEntity> allList;
    private SanYouLickAdapter sanYouLickAdapter;
    /**
     * Current page of the like list, starting at 1. The load-more listener raises it before
     * requesting, and a failed request lowers it again when above 1. Example: at 3 a failure
     * returns it to 2, so the next pull asks for page 3 again.
     */
    private int pageNoIndex = 1;
    /**
     * Reward, price and title shown on the share card in state, all copied from the first detail
     * entry in getShopDetail.
     */
    private String tanchuan_tongban, tanchuang_moeney, tanchuang_name, quanhou_jiage;
    private TextView tvCui1, tvCui2, tvCui3;
    /**
     * Backing list for ImageAdapter, which indexes it directly by position.
     */
    ArrayList<Object> photoList = new ArrayList<>();
    /**
     * Description image URLs built from pcDescContent. It is only appended to, never cleared, so
     * each successful detail call adds its URLs again.
     */
    ArrayList<String> photoListString = new ArrayList<>();
    private String category_name;
    /**
     * Badge drawn before the title: the Taobao icon for user_type "0", the Tmall icon for "1",
     * otherwise null and no badge.
     */
    private android.graphics.drawable.Drawable platformIcon;
    private ImageView myBao;
    private String contentUrl;
    private String productImage;
    private String productName;
    private String item_url;
    private String coupon_click_url;
    private LinearLayout ll_sell_item;
    private RelativeLayout ll_sell;
    private LinearLayout ll_evaluate;
    private LinearLayout ll_product_detail;
    private LinearLayout ll_select_specification;
    private LinearLayout ll_store;
    private View popupView;
    private TranslateAnimation animation;

    private ActionDialog actionDialog;
    private String uid;
    /**
     * Read once from the session in initView, defaulting to false when unset.
     */
    private boolean isBindTB;
    /**
     * Coupon link from getGaoYong, set only when the response's isGet is "1". quTaoBao does
     * nothing while it is empty.
     */
    private String coupon_click_url1;
    /**
     * App package names usable with isAvilible. quTaoBao checks only TaoBaoName.
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    String TaoBaoName = "com.taobao.taobao";
    String TianMaoName = "com.tmall.wireless";
    String JuHuaSuanName = "com.taobao.ju.android";
    /**
     * Price from the detail's getSize, shown struck through as the original price on the share
     * card.
     */
    private String yuanjia;
    /**
     * Banner image URLs, each with "_600x600.jpg" appended. They are also used by showImage and by
     * state, which loads the first entry.
     */
    private List<String> images;

    /**
     * Below API 19 this does nothing. It is called before setContentView so the translucent status
     * flag is already on the window when the layout first draws.
     */
    public void initSystemBar2(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            //设置状态栏为半透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSystemBar2(this);
        setContentView(R.layout.othershopdetail_activity);
        // Must follow setContentView, because ButterKnife resolves each @BindView field from the
        // inflated layout. Any bound field read before this line is still null.
        ButterKnife.bind(this);
        shopID = getIntent().getStringExtra("shopID");
        uid = SPTool.getSessionValue("uid");
        isBindTB = SPTool.getSessionValue("isBindTB", false);

        NestedScrollView nestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        ImageView imageView = findViewById(R.id.xiangShang);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting queues the scroll behind pending layout work, and fullScroll(FOCUS_UP)
                // then jumps to the top of the content.
                nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    }
                });
            }
        });
        View backView0 = findViewById(R.id.backView0);
        View backView1 = findViewById(R.id.backView1);
        View backView2 = findViewById(R.id.backView2);
        View backView3 = findViewById(R.id.backView3);
        duoPicture = (RecyclerView) findViewById(R.id.duoPicture);
        imxuanhuo = (LinearLayout) findViewById(R.id.imxuanhuo);

        LinearLayout zhe0 = (LinearLayout) findViewById(R.id.zen);
        LinearLayout ViewG = (LinearLayout) findViewById(R.id.View7);
        view0 = (LinearLayout) findViewById(R.id.View0);
        ImageView im_return = findViewById(R.id.im_return);
        tv55 = findViewById(R.id.tv55);
        myBao = findViewById(R.id.myBao);
        // Nested scrolling is turned off so the description list moves with the outer
        // NestedScrollView instead of scrolling on its own.
        duoPicture.setHasFixedSize(true);
        duoPicture.setNestedScrollingEnabled(false);
        images = new ArrayList<>();

        im_return.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        Log.i(TAG, "initView: 商品ID " + shopID + "-----------");
        // Type "1" shows View6 and hides the other sections, back views and intro. view0 is made
        // visible and then hidden again, so it ends up GONE. Type "2" shows View5, zhe0, View1 and
        // View2 and hides view0.
        if (type.equals("1")) {
            View6.setVisibility(View.VISIBLE);
            zhe0.setVisibility(View.GONE);
            View1.setVisibility(View.GONE);
            View2.setVisibility(View.GONE);
            view0.setVisibility(View.VISIBLE);
            View3.setVisibility(View.GONE);
            View4.setVisibility(View.GONE);
            ViewG.setVisibility(View.GONE);
            myBao.setVisibility(View.VISIBLE);
            backView1.setVisibility(View.GONE);
            backView2.setVisibility(View.GONE);
            backView3.setVisibility(View.GONE);
            backView0.setVisibility(View.GONE);
            view0.setVisibility(View.GONE);
            tv55.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            View5.setVisibility(View.VISIBLE);
            zhe0.setVisibility(View.VISIBLE);
            View1.setVisibility(View.VISIBLE);
            View2.setVisibility(View.VISIBLE);
            view0.setVisibility(View.GONE);
        }
        LinearLayout ViewCui1 = findViewById(R.id.ViewCui1);
        LinearLayout ViewCui2 = findViewById(R.id.ViewCui2);
        LinearLayout ViewCui3 = findViewById(R.id.ViewCui3);
        LinearLayout ViewCui4 = findViewById(R.id.ViewCui4);
        tvCui1 = (TextView) findViewById(R.id.TVCui1);
        tvCui2 = findViewById(R.id.TVCui2);
        tvCui3 = findViewById(R.id.TVCui3);
        bottomView0.setOnClickListener(this);
        imxuanhuo.setOnClickListener(this);
        bottomView1.setOnClickListener(this);
        bottomView2.setOnClickListener(this);
        bottomView3.setOnClickListener(this);
        bottomView4.setOnClickListener(this);
        ViewCui1.setOnClickListener(this);
        ViewCui2.setOnClickListener(this);
        ViewCui3.setOnClickListener(this);
        ViewCui4.setOnClickListener(this);
        ViewCui4.setOnClickListener(this);
        // Only the detail request starts here. The like list's first page is requested from the
        // detail success callback, after the adapter and refresh layout below are set up.
        getShopDetail(shopID);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        allList = new ArrayList<>();

        // 使用RecyclerView设置线性布局
        recyclerView4.setLayoutManager(new LinearLayoutManager(mContext));
        // 新建adapter
        sanYouLickAdapter = new SanYouLickAdapter(mContext, allList);
        // 为RecyclerView设置adapter
        recyclerView4.setAdapter(sanYouLickAdapter);
        // 设置加载更多监听器
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. getYouLickList's error path lowers it
                // again, so a failed page is asked for once more on the next pull.
                pageNoIndex++;
                getYouLickList(shopID, String.valueOf(pageNoIndex));
            }
        });
    }

    /**
     * Posts tao_id and the session's "quDaocode" as relation_id to zetaokeDetail. Every value is
     * read from the first entry of the detail content list, and the helper is given the map rather
     * than the JSON body.
     */
    private void getShopDetail(final String goodSign) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tao_id", goodSign);

        map.put("relation_id", SPTool.getSessionValue("quDaocode"));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "淘客商品详情: " + NetClass.BASE_URL_API + "zetaokeDetail---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "zetaokeDetail", map, new SpotsCallBack<TaoKeItemDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeItemDetailBean taoKeItemDetailBean) {
                Log.i(TAG, "onSuccess: Http 请求成功");
                // getSize holds the original price, which is also shown in tv3 below.
                yuanjia = taoKeItemDetailBean.getDetail().getContent().get(0).getSize();
                // Uses the shopID field and the uid read now, so the link carries whichever user
                // is logged in when the detail arrives.
                shareUrlCui = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid");

                productImage = taoKeItemDetailBean.getDetail().getContent().get(0).getPict_url();
                item_url = taoKeItemDetailBean.getDetail().getContent().get(0).getItem_url();
                category_name = taoKeItemDetailBean.getDetail().getContent().get(0).getCategory_name();

                tanchuang_moeney = taoKeItemDetailBean.getDetail().getContent().get(0).getQuanhou_jiage();
                tanchuang_name = taoKeItemDetailBean.getDetail().getContent().get(0).getTao_title();

                quanhou_jiage = taoKeItemDetailBean.getDetail().getContent().get(0).getQuanhou_jiage();
                tv1.setText("¥ " + taoKeItemDetailBean.getDetail().getContent().get(0).getQuanhou_jiage()); //券后价格
                tv3.setText("¥ " + taoKeItemDetailBean.getDetail().getContent().get(0).getSize()); //原价
                // setFlags replaces the paint's existing flags, so anti-alias is passed again
                // together with strike-through.
                tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv4.setText("已售:" + taoKeItemDetailBean.getDetail().getContent().get(0).getVolume()); //销量

                tv5.setText(taoKeItemDetailBean.getDetail().getContent().get(0).getTao_title());
                // The three leading spaces give index 0 a character for the badge span to cover,
                // so the title text itself is not hidden.
                SpannableString sp = new SpannableString("   " + taoKeItemDetailBean.getDetail().getContent().get(0).getTao_title());
                String userType = taoKeItemDetailBean.getDetail().getContent().get(0).getUser_type();
                // A null user_type is mapped to an empty string so the string switch cannot throw.
                // Empty or unknown values fall to default and leave platformIcon unchanged.
                switch (userType == null ? "" : userType) {
                    case "0":
                        platformIcon = mContext.getResources().getDrawable(R.drawable.taobaotype);
                        break;
                    case "1":
                        platformIcon = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                        break;
                    default:
                        break;
                }
                // 设置图标的大小
                if (platformIcon != null) {
                    // 35 by 16 dp is converted to pixels. setBounds is required because an image
                    // span draws the drawable at its bounds, and with zero bounds nothing would
                    // appear.
                    int width = DensityUtil.dp2px(35);
                    int height = DensityUtil.dp2px(16);
                    platformIcon.setBounds(0, 0, width, height);

                    // 居中显示图标
                    CenterAlignImageSpan span = new CenterAlignImageSpan(platformIcon);
                    sp.setSpan(span, 0, 1, 1);
                }

                // 设置SpannableString
                tv5.setLineSpacing(12.0f, 1.0f);
                tv5.setText(sp);
                tv55.setText(taoKeItemDetailBean.getDetail().getContent().get(0).getJianjie());
                tvCui3.setText("¥  " + taoKeItemDetailBean.getDetail().getContent().get(0).getCoupon_info_money());

                String pcDescContent = taoKeItemDetailBean.getDetail().getContent().get(0).getPcDescContent();
                if (!TextUtils.isEmpty(pcDescContent)) {
                    String[] split = pcDescContent.split("\\|");
                    for (int i = 0; i < split.length; i++) {

                        if (split[i].startsWith("http")) {
                            photoListString.add(split[i]);
                        } else {
                            photoListString.add("http:" + split[i] + "_600x600.jpg");
                        }
                    }
                    Log.e(TAG, "onSuccess: 图片集合" + photoList.size());
                    Log.e(TAG, "onSuccess: 图片集合2222" + photoListString.size());
                    // 设置线性布局，垂直
                    duoPicture.setLayoutManager(new LinearLayoutManager(mContext));
                    // 创建Adapter
                    NewImageAdapter adapter = new NewImageAdapter(mContext, photoListString);
                    // 设置adapter
                    duoPicture.setAdapter(adapter);
                    // 显示数据
                    adapter.notifyDataSetChanged();
                } else {
                    // With no description images, the description section and myBao are hidden.
                    view0.setVisibility(View.GONE);
                    myBao.setVisibility(View.GONE);
                }
                String tkfee3 = taoKeItemDetailBean.getDetail().getContent().get(0).getTkfee3();
                // The reward is tkfee3 times SQSPLi.ALItongban, cut to two decimals with FLOOR.
                // Example: "3.456" times "2" gives 6.912, shown as "6.91铜板". BigDecimal keeps this
                // exact, where float math could round wrongly.
                BigDecimal a = new BigDecimal(tkfee3);
                BigDecimal b = new BigDecimal(SQSPLi.ALItongban);

                BigDecimal multiply = a.multiply(b).setScale(2, RoundingMode.FLOOR);
                tv2.setText(multiply.toString() + "铜板");

                tanchuan_tongban = multiply.toString();

                contentUrl = taoKeItemDetailBean.getDetail().getContent().get(0).getItem_url();
                productName = taoKeItemDetailBean.getDetail().getContent().get(0).getTitle();
                String small_images = taoKeItemDetailBean.getDetail().getContent().get(0).getSmall_images();
                Log.i(TAG, "onSuccess: 1111----" + small_images);
                // small_images is split on a literal "|" and each part gets "_600x600.jpg". Unlike
                // the description images, no scheme is added. Example: "a.jpg|b.jpg" gives two
                // banner entries.
                String[] split0 = small_images.split("\\|");
                Log.i(TAG, "onSuccess: 222---" + split0);
                for (int i = 0; i < split0.length; i++) {
                    images.add(split0[i] + "_600x600.jpg");
                }
                banner.setBannerStyle(2);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(6);
                banner.setDelayTime(4000);
                banner.isAutoPlay(false);
                banner.setIndicatorGravity(6);
                // A tap opens the full-screen viewer at the tapped index, using a fresh ImageView
                // that is not in the layout as the source view.
                banner.setImages(images).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        showImage(new ImageView(mContext), position);
                    }
                }).start();
                // The like list starts only after the detail succeeds. pageNoIndex is normally
                // still 1 here, so page 1 clears allList before filling it.
                getYouLickList(shopID, String.valueOf(pageNoIndex));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError: Http 请求失败-------------------------");
            }
        });
    }

    /**
     * Posts productId, pageNo and a fixed pageSize of 50 to zetaokeLike. The pager argument is
     * sent, but the clear-or-append choice in the callback reads the pageNoIndex field.
     */
    private void getYouLickList(final String fTaoId, String pager) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("productId", fTaoId);
        map.put("pageNo", pager);
        map.put("pageSize", "50");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "淘客商品详情: " + NetClass.BASE_URL_API + "zetaokeLike---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "zetaokeLike", map, new SpotsCallBack<SanYouLickBean>(mContext) {
            @Override
            public void onSuccess(Response response, SanYouLickBean sanYouLickBean) {
                // A null data list leaves allList as it is. Both callbacks end with
                // finishLoadMore, so the footer spinner stops whether the request succeeded or
                // failed.
                if (sanYouLickBean.getDataList() != null) {
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(sanYouLickBean.getDataList());
                    sanYouLickAdapter.notifyDataSetChanged();
                }
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Rolls back the increment made by the load-more listener, but never goes below
                // page 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * images is copied into a List<Object> because the viewer takes object sources. The update
     * listener points every page back at the same unattached view, and ImageLoader loads each
     * image at original size.
     */
    private void showImage(ImageView view, int i) {
        List<Object> list = new ArrayList<>();
        list.addAll(images);
        new XPopup.Builder(mContext)
                .asImageViewer(view, i, list, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(view);
                    }
                }, new ImageLoader())
                .show();
    }

    /**
     * Left empty; setup happens in initView, and data loading starts from getShopDetail.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the description image list.
            case R.id.View0:
                duoPicture.setVisibility(View.VISIBLE);
                break;
            case R.id.im_return:
                finish();
                break;
            case R.id.ViewCui1:
                ToastFactory.getToast(mContext, "单独购买").show();
                break;
            case R.id.ViewCui2:
                ToastFactory.getToast(mContext, "我要开团").show();
                break;
            // The braces give this local intent its own scope, so it does not clash with the
            // intent field used by other cases.
            case R.id.ViewCui3: {
                Intent intent = new Intent(mContext, NewShareActivity.class);
                intent.putExtra("shopID", shopID);
                startActivity(intent);
                break;
            }
            case R.id.ViewCui4:
                // This rereads the session uid so a login made after initView is seen. Without it
                // the user goes to LoginActivity and no Taobao step runs.
                uid = SPTool.getSessionValue("uid");
                if (TextUtils.isEmpty(uid)) {
                    Intent pack2Intent = new Intent(mContext, LoginActivity.class);
                    startActivity(pack2Intent);
                    ToastFactory.getToast(mContext, "请先登录").show();
                    return;
                }
                // With no stored CuirelationId, the user is sent through Taobao login and
                // authorization. Otherwise the coupon link is requested, and getGaoYong can still
                // fall back to loginTaoBao.
                if (TextUtils.isEmpty(SPTool.getSessionValue("CuirelationId"))) {
                    loginTaoBao();
                } else {
                    Log.e("nihao-->", "去淘宝");
                    getGaoYong(uid, shopID);
                }
                break;
            // Both bottomView0 and bottomView1 open MainActivity.
            case R.id.bottomView0:
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.bottomView1:
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.imxuanhuo:
                //选货
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Picking goods needs a logged-in user and SQSPLi.IsDPA equal to "1". The
                    // goods name and image come from the detail response and are null if it has
                    // not arrived.
                    if (SQSPLi.IsDPA.equals("1")) {
                        Intent intent1 = new Intent(mContext, PCAGoodsAddActivity.class);
                        // PCAGoodsAddActivity reads the goods only from the "pickGoods" extra.
                        PickGoods pickGoods = new PickGoods();
                        pickGoods.setRole("PCA");
                        pickGoods.setSource("ALI");
                        pickGoods.setSourceName("淘宝");
                        pickGoods.setGoodsId(shopID);
                        pickGoods.setGoodsName(productName);
                        pickGoods.setGoodsImage(productImage);
                        intent1.putExtra("pickGoods", pickGoods);
                        startActivity(intent1);
                    } else {
                        Toast.makeText(this, "您还没有选货资格哦！请先申请开通单品代理！", Toast.LENGTH_SHORT).show();
                    }
                }


                break;
            case R.id.bottomView2:
                intent = new Intent(mContext, ShoppingActivity.class);
                startActivity(intent);
                break;
            // The support and phone buttons only show a toast.
            case R.id.bottomView3:
                ToastFactory.getToast(mContext, "客服").show();
                break;
            case R.id.bottomView4:
                ToastFactory.getToast(mContext, "电话").show();
                break;
        }
    }


    /**
     * Dims the whole window to 30% opacity while a popup is open. lighton restores it to fully
     * opaque, and the two are called in pairs around show and dismiss.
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

    private TranslateAnimation animation2;
    private PopupWindow popupWindow2;
    /**
     * The share popup's view, window, enter animation and current bitmap persist across calls, so
     * the first call's setup is reused.
     */
    private View popupView2;
    private Bitmap shareBitmap;

    /**
     * 分享
     *
     * @param context
     */
    private void tanSharePop(final Context context, final Bitmap bitmap) {
        // The popup and all its listeners are built only on the first call. The share buttons
        // keep the context passed that first time but share the latest bitmap, and later calls
        // only reshow the window.
        shareBitmap = bitmap;
        if (null == popupWindow2) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //消失的时候的操作
                    lighton();
                }
            });
            // A background drawable is set so that outside touches and the back key can dismiss
            // the popup. The dismiss listener then restores brightness.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slides the popup up from one full parent height below to its place over 200 ms,
            // speeding up as it goes.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1,
                    Animation.RELATIVE_TO_PARENT, 0);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);

            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss also fires the dismiss listener, which calls lighton. Calling it
                    // again here only sets alpha 1 a second time.
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            popupView2.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            // QQ分享
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads shareBitmap when tapped, so the newest card capture is shared even
                    // though the listener was created on the first call.
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(OtherShopDetailActivity.this).withText("QQ").setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                    // Brightness is restored by the dismiss listener, since this handler does not
                    // call lighton itself.
                    popupWindow2.dismiss();
                }
            });
            //微信
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(OtherShopDetailActivity.this).withText("微信").setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            //朋友圈
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(OtherShopDetailActivity.this).withText("朋友圈").setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(image)
                            .setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            //复制链接
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Rebuilt at tap time with the current session uid, in the same format as
                    // shareUrlCui.
                    String shareUrlCuix = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid");
                    // 将链接放到系统剪贴板里。
                    cm.setText(shareUrlCuix);
                    ToastFactory.getToast(view.getContext(), "复制成功").show();
                    popupWindow2.dismiss();

                }
            });
        }

        // If the popup is already open it is closed first, so the show below starts fresh and the
        // slide animation plays again.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Anchored at the bottom centre of the window that holds the view with id setting.
        popupWindow2.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);
    }


    /**
     * Binds each photoList entry at its original size. It indexes photoList by position instead of
     * using the data argument, so the two must refer to the same list.
     */
    class ImageAdapter extends EasyAdapter<Object> {
        public ImageAdapter() {
            super(OtherShopDetailActivity.this.photoList, R.layout.item_zizhi);
        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object data, int position) {
            View view1 = holder.getView(R.id.image);
            Glide.with(view1).load(photoList.get(position)).apply(new RequestOptions()
                    .override(Target.SIZE_ORIGINAL)).into((ImageView) view1);
            Log.i(TAG, "bind: " + position);
        }

    }

    /**
     * loadImage fills the viewer's page at original size. getImageFile blocks until Glide finishes
     * downloading, and returns null on any exception after printing it.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //指定Target.SIZE_ORIGINAL以加载原图
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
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

    /**
     * Same as ImageLoader, except that the logo is shown as a placeholder while each image loads.
     */
    class ImageLoader2 implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //指定Target.SIZE_ORIGINAL以加载原图
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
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

    /**
     * Every callback is empty, so start, success, failure and cancel of a share are all ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    /**
     * Rebuilt on each state call. qrCode holds the last generated code, and reso is set later by
     * an asynchronous Glide load.
     */
    private PopupWindow popupWindow;
    private Bitmap qrCode;
    private Bitmap reso;


    /**
     * Builds a full-screen card popup from fields set by getShopDetail. images must hold at least
     * one entry, because the first banner image is loaded into the card and decoded again as a
     * bitmap.
     */
    public void state() {
        // 设置PopupWindow的样式
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //给pw加载布局
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        ImageView imageView = view.findViewById(R.id.im_master);
        ImageView im_icon = view.findViewById(R.id.im_icon);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_oldprice = view.findViewById(R.id.tv_oldprice);
        TextView tv_moeney = view.findViewById(R.id.tv_moeney);
        TextView tv_jifen = view.findViewById(R.id.tv_jifen);
        LinearLayout ll_view = view.findViewById(R.id.ll_view);
        Glide.with(OtherShopDetailActivity.this).load(images.get(0)).apply(new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).into(imageView);
        tv_jifen.setText(tanchuan_tongban + "铜板");
        tv_title.setText(tanchuang_name);
        tv_moeney.setText("¥" + tanchuang_moeney);
        tv_oldprice.setText(yuanjia);
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo);
        // Encodes shareUrlCui as a 400 by 400 QR code, with the decoded logo bitmap passed in as
        // its icon.
        qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, icon);
        im_icon.setImageBitmap(qrCode);
        // Loads asynchronously. reso is assigned only when the bitmap is ready, which can be after
        // this method returns.
        Glide.with(OtherShopDetailActivity.this).asBitmap().load(images.get(0)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                reso = bitmap;
            }
        });
        // The card is captured as a bitmap after the card popup is dismissed, and that bitmap
        // opens the share popup. lightoff runs after the share popup is shown.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                tanSharePop(mContext, view2Bitmap(ll_view));
                lightoff();
            }
        });
        // Opens the share popup the same way as a tap on the card, and also saves a drawing-cache
        // copy of the card view to the gallery.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tanSharePop(mContext, view2Bitmap(ll_view));
                lightoff();
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "优品汇");
                popupWindow.dismiss();
                ll_sell.clearAnimation();

            }
        });
    }

    /**
     * Draws the view's background, or plain white when it has none, and then the view itself into
     * a new ARGB bitmap of its current size. The view must already be laid out, since
     * Bitmap.createBitmap rejects a zero width or height. A null view returns null.
     */
    public static Bitmap view2Bitmap(View v) {
        if (v == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the view's drawing cache and returns that cached bitmap. The bitmap belongs to the
     * view's cache, not to a fresh copy.
     */
    private Bitmap createBitmap(View view) {
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Posts uid and tao_id to gaoyongzhuanlian. isGet "1" stores the coupon link and opens Taobao.
     * Any other value restarts Taobao authorization. A failed request does nothing.
     */
    private void getGaoYong(String uid, String taoKeID) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("tao_id", taoKeID);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "gaoyongzhuanlian---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "gaoyongzhuanlian", map, new SpotsCallBack<GaoYongBean>(mContext) {
            @Override
            public void onSuccess(Response response, GaoYongBean countBean) {
                String code = countBean.getIsGet();  //0,是没授权
                if (code.equals("1")) {
                    coupon_click_url1 = countBean.getCoupon_click_url();
                    quTaoBao();
                } else {
                    loginTaoBao();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void quTaoBao() {
        // Without a coupon link there is nothing to open, so no install check and no store
        // redirect happen.
        if (TextUtils.isEmpty(coupon_click_url1)) {
            return;
        }
        // If Taobao is missing, a toast asks the user to install it and a market: intent opens its
        // store page.
        boolean avilible = isAvilible(mContext, TaoBaoName);
        if (avilible) {
            openByUrl(coupon_click_url1);
        } else {
            ToastFactory.getToast(mContext, "请先下载淘宝APP").show();
            Uri uri = Uri.parse("market://details?id=com.taobao.taobao");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    /**
     * Collects the names of all installed packages and reports whether packageName is among them.
     * A null package list gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {

        // 获取packagemanager

        final PackageManager packageManager = context.getPackageManager();

        // 获取所有已安装程序的包信息

        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        // 用于存储所有已安装程序的包名

        List<String> packageNames = new ArrayList<String>();

        // 将包名逐一取出，存入packageNames中

        if (packageInfos != null) {

            for (int i = 0; i < packageInfos.size(); i++) {

                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);

            }

        }

        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE

        return packageNames.contains(packageName);

    }

    private boolean avilible;
    /**
     * Passed as the back URL in openByUrl's show parameters.
     */
    String backUrl = "alisdk://";

    /**
     * Opens the coupon link natively in the Taobao client, with the pid set on otherwise empty
     * taoke parameters and empty tracking parameters. Success and failure are only logged.
     */
    private void openByUrl(String url) {

        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // 设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(backUrl);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        Map<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByUrl(OtherShopDetailActivity.this, "", url,
                null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the authorization page started by loginTaoBao with request 666 is handled, and only
        // when it returns 888. The Taobao session is logged out first, and then the result note
        // decides the follow-up.
        if (resultCode == 888 && requestCode == 666) {
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    Log.e("OtherShopDetailActivity", "淘宝已经退出");
                }

                @Override
                public void onFailure(int i, String s) {
                }

            });
            // The phone is shown in the duplicate-binding dialog. A missing real-name check gives
            // a toast, and any other note gives no message.
            String wohui_phone = data.getStringExtra("wohui_phone");
            String resultNote = data.getStringExtra("resultNote");
            if (resultNote.equals("重复绑定")) {
                actionDialog = new ActionDialog(this, "温馨提示", "重复绑定。此淘宝账号已经和优品汇账号" + wohui_phone + "绑定，请更换其他淘宝账号", "确定", false);
                // Both dialog buttons only close the dialog.
                actionDialog.setOnActionClickListener(new ActionDialog.OnActionClickListener() {
                    @Override
                    public void onLeftClick() {
                        actionDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        actionDialog.dismiss();
                    }
                });
                actionDialog.show();
            } else if (resultNote.equals("请补充支付宝实名认证信息")) {
                showToast("请补充支付宝实名认证信息");
            }
        }
    }

    //用户登录授权
    private void loginTaoBao() {
        // Both branches open QuDaoWebActivity with the authorization URL, expecting request code
        // 666. If the user is not logged in to Taobao, the login screen appears first and the page
        // opens only after a successful login.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            Log.e("OtherShopDetailActivity", "淘宝已经登录");
            Intent intent = new Intent(mContext, QuDaoWebActivity.class);
            intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://m.shop.example/&state=1212");
            startActivityForResult(intent, 666);
        } else {
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    Log.e("OtherShopDetailActivity", "onSuccess: 淘宝登录成功" + loginResult + "---" + openId + "-----" + userNick);
                    Intent intent = new Intent(mContext, QuDaoWebActivity.class);
                    intent.putExtra("quDaoUrl", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_APP_KEY&view=wap&redirect_uri=http://m.shop.example/&state=1212");
                    startActivityForResult(intent, 666);
                    // The status, message and access token are put into a local JSON object, and
                    // only the fact that the token was obtained is logged.
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject.put("status", true);
                        jsonObject.put("msg", "登录成功-----");
                        jsonObject2.put("ssoToken", AlibcLogin.getInstance().getSession().topAccessToken);
                        jsonObject.put("data", jsonObject2);
                        Log.e(TAG, "onSuccess: 授权的Token已获取");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failed or cancelled Taobao login only logs the code and message, and no
                    // authorization page opens.
                    Log.i(TAG, "onFailure: 登录失败" + code + "---" + msg);
                }
            });
        }
    }
}
