/*
 * Shows one product's detail page and turns the user's choice of spec values into a cart add or an
 * order. initData fetches the detail, the first comments and, for a logged-in user, an invite
 * binding. The detail response fills the header, banner and web description, builds each
 * attribute's distinct values from the spec rows, then loads related products by category, page by
 * page. The buy and cart buttons open a bottom popup whose tag grids keep item_list's
 * selectPosition in step, grey out values with no stock or no matching row, and call getSkuId to
 * resolve the chosen row before addCart or OrderOKActivity.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.adapter.Recycle_oneAdapter;
import com.lx.whsq.adapter.Recycle_twoAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.cuiactivity.NewShareActivityYun;
import com.lx.whsq.cuiactivity.OrderOKActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.http.BaseCallback;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Cliassifybean;
import com.lx.whsq.libean.Commoditybean;
import com.lx.whsq.libean.Deailbean;
import com.lx.whsq.libean.SkuResult;
import com.lx.whsq.libean.combean;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.per.PermissionGrant;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.utils.TellUtil;
import com.lx.whsq.view.ActionDialog;
import com.lx.whsq.view.AmountView2;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.lx.whsq.view.GlideImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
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
 * State shared between callbacks lives in fields. The detail response feeds the begin_, tanchuang_
 * and flag fields plus item_list and item_item_list. The spec popup writes the selection into
 * item_list entries, and getSkuId writes the sku_ fields. The comment request fills list and
 * evaluatelist, and the related-product request fills list2.
 */
public class Commodity_detailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Commodity_detailsActivi";
    private RecyclerView re_1;
    private RecyclerView re_2;
    /**
     * Banner image URLs from the last detail response, cleared and refilled on each load. The
     * banner shows them, showImage pages through them for any flag other than "1", and state()
     * reads index 0, so it needs the list non-empty.
     */
    private ArrayList<String> bannerlist = new ArrayList<>();
    /**
     * Every image of the loaded comments, appended row by row in list order. The viewer index of a
     * row's first image is therefore the sum of the image counts of the rows before it.
     */
    private ArrayList<String> evaluatelist = new ArrayList<>();
    private Banner banner;
    private LinearLayout ll_evaluate;
    private LinearLayout ll_store;
    private LinearLayout ll_product_detail;
    private ImageView im_return;
    private LinearLayout ll_select_specification;
    private LinearLayout bottomView1, bottomView2, bottomView4;

    private LinearLayout ViewCui4;
    /**
     * Shop phone from the last detail response; callPhone does nothing while it is null.
     */
    private String phone;
    private ImageView im_shang, im_shopLogo;
    private WebView webView;
    private TextView tv_productName, tv_integral, tv_diff;
    private String productImage;
    /**
     * Shop id from the detail response, passed to StoreActivity; null until that response arrives.
     */
    private String shopId;
    /**
     * Name, price and integral text with its suffix, copied from the detail response for the
     * poster that state() builds.
     */
    private String tanchuang_name, tanchuang_moeney, tanchuan_tongban;
    /**
     * begin_url, begin_moeney, begin_integral and begin_stock hold product-level values. The spec
     * popup shows these first and falls back to them whenever the row resolved by getSkuId leaves
     * a sku_ value blank.
     */
    private String begin_url;
    private String category_name;
    private String begin_moeney;
    /**
     * Original price from the detail response, shown struck through on the poster.
     */
    private String yuanjia;
    /**
     * Values of the spec row last resolved by getSkuId. Only sku_id is set to null at the start of
     * each getSkuId call; the others keep their last values until another row matches.
     */
    private String sku_moeney;
    private String sku_integral;
    private String sku_id;
    private String sku_im;
    private String sku_stock;
    private String begin_stock;
    private String begin_integral;
    /**
     * Bitmap of the first banner image, loaded asynchronously in state() and only stored here.
     */
    private Bitmap reso;
    /**
     * Product link carrying the current uid as suid, rebuilt on each detail load and encoded into
     * the poster's QR code.
     */
    private String ShareUrl;
    private View popupView;
    private PopupWindow popupWindow;
    private RelativeLayout ll_sell;
    /**
     * Comment rows shown by re_1, replaced by each commentList response.
     */
    List<combean.DataListBean> list = new ArrayList<>();
    /**
     * Related products shown by re_2; findProductByEjCategory replaces it for page 1 and appends
     * for later pages.
     */
    List<Cliassifybean.DataListBean> list2 = new ArrayList<>();
    Recycle_oneAdapter adapter;
    Recycle_twoAdapter adapter1;
    LinearLayoutManager layoutManager;
    LinearLayoutManager layoutManager1;
    private TextView tv_number;
    private String tongban;
    /**
     * Category of the shown product, kept so onLoadMore can ask for later pages of the same
     * category.
     */
    private String categoryId;
    /**
     * Flag string from the detail response. "1" hides add-to-cart on the page and in the spec
     * popup and sends buying through a confirmation dialog. It is null until the first detail
     * response, so showSpecWindow needs that response first.
     */
    private String isyg;
    private PopupWindow popupWindow1, popupWindow2;
    private LinearLayout ll_sell_item;
    /**
     * QR code bitmap of ShareUrl, built in state().
     */
    private Bitmap qrCode;
    private TextView tv_price;
    private TextView tv_originalPrice;
    private TextView tv_salesVolume;
    private RoundedImageView image1;
    private TextView tv_shopName;
    private LinearLayout imfenxiang, imxuanhuo;
    private String shopName;
    private TextView tv_Shopping_Cart;
    private TextView tv_at_buy;
    /**
     * Quantity picker in the spec popup. Its getGoodsNuvver string goes to addCart as the count
     * and is parsed as an int for buyNum.
     */
    AmountView2 amount_view;
    /**
     * Value of the last tapped tag; getSkuId reads the selection from item_list rather than from
     * this field.
     */
    private String ggList_value;
    private SmartRefreshLayout smart;
    private TextView TVCui3;
    private String shangqiao;
    private String sessionValue;
    private String productName;
    private TextView tv_shopContent;
    private TextView tv_productCode;
    private TextView tv_fubiaoti;
    private String productSubTitle;
    private ScrollView sc;
    private ActionDialog actionDialog;
    private TranslateAnimation animation;
    /**
     * Text of the no-refund confirmation dialog, chosen in the buy handler from ishot.
     */
    private String tishi;

    /**
     * On KitKat and later makes the status bar translucent so the layout can draw under it;
     * initView calls it before setting the content.
     */
    public void initSystemBar2(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Binds the views of activity_commodity_details, hides the base class's top bar, strikes
     * through the original price, and loads a placeholder image into the web view until the detail
     * response supplies the description URL.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        initSystemBar2(this);
        setContainer(R.layout.activity_commodity_details);
        baseTop.setVisibility(View.GONE);
        banner = (Banner) findViewById(R.id.banner);
        re_1 = (RecyclerView) findViewById(R.id.re_1);
        re_2 = (RecyclerView) findViewById(R.id.re_2);
        ll_evaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        ll_store = (LinearLayout) findViewById(R.id.ll_store);
        ll_product_detail = (LinearLayout) findViewById(R.id.ll_product_detail);
        im_return = (ImageView) findViewById(R.id.im_return);
        ll_select_specification = (LinearLayout) findViewById(R.id.ll_select_specification);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_originalPrice = (TextView) findViewById(R.id.tv_originalPrice);
        tv_salesVolume = (TextView) findViewById(R.id.tv_salesVolume);
        tv_productName = (TextView) findViewById(R.id.tv_productName);
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        im_shopLogo = (ImageView) findViewById(R.id.im_shopLogo);
        image1 = (RoundedImageView) findViewById(R.id.image1);
        bottomView1 = (LinearLayout) findViewById(R.id.bottomView1);
        tv_Shopping_Cart = (TextView) findViewById(R.id.tv_Shopping_Cart);
        bottomView2 = (LinearLayout) findViewById(R.id.bottomView2);
        ViewCui4 = (LinearLayout) findViewById(R.id.ViewCui4);
        webView = (WebView) findViewById(R.id.webView);
        tv_number = (TextView) findViewById(R.id.tv_number);
        bottomView4 = (LinearLayout) findViewById(R.id.bottomView4);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        TVCui3 = (TextView) findViewById(R.id.TVCui3);
        imfenxiang = (LinearLayout) findViewById(R.id.imfenxiang);
        imxuanhuo = (LinearLayout) findViewById(R.id.imxuanhuo);
        tv_shopContent = (TextView) findViewById(R.id.tv_shopContent);
        tv_productCode = (TextView) findViewById(R.id.tv_productCode);
        tv_fubiaoti = (TextView) findViewById(R.id.tv_fubiaoti);
        sc = (ScrollView) findViewById(R.id.sc);

        im_shang = (ImageView) findViewById(R.id.im_shang);

        tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tv_diff = (TextView) findViewById(R.id.tv_diff);
        webSetting("https://oss.shop.example/logo/applogo_gray.png");


    }

    /**
     * Sends clicks to onClick, sets up the comment and related-product lists, and pages related
     * products on load-more. It relies on initView having bound every view first.
     */
    @Override
    protected void initEvent() {
        // re_2 does not take part in nested scrolling with its parent.
        re_2.setNestedScrollingEnabled(false);
        ll_evaluate.setOnClickListener(this);
        ll_store.setOnClickListener(this);
        ll_product_detail.setOnClickListener(this);
        im_return.setOnClickListener(this);
        ll_select_specification.setOnClickListener(this);
        bottomView1.setOnClickListener(this);
        bottomView2.setOnClickListener(this);
        tv_Shopping_Cart.setOnClickListener(this);
        ViewCui4.setOnClickListener(this);

        bottomView4.setOnClickListener(this);
        imfenxiang.setOnClickListener(this);
        imxuanhuo.setOnClickListener(this);

        im_shang.setOnClickListener(this);

        re_1.setFocusable(false);
        layoutManager = new LinearLayoutManager(Commodity_detailsActivity.this);
        re_1.setLayoutManager(layoutManager);
        adapter = new Recycle_oneAdapter(this, list);
        re_1.setAdapter(adapter);
        // Row clicks on comments do nothing; only the image tap inside a row is handled.
        adapter.setOnItemClickListener(new Recycle_oneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }

            @Override
            public void OnbuttonImage(int position) {
                // Flag "1" makes showImage page through evaluatelist, starting at this row's first
                // image.
                int start = 0;
                // Example: tapping the images of row 2, when rows 0 and 1 hold 3 and 1 images,
                // gives start 4, which is the index of row 2's first image in evaluatelist.
                for (int i = 0; i < position; i++) start += list.get(i).getImages().size();
                showImage(new ImageView(mContext), start, "1");
            }
        });

        layoutManager1 = new LinearLayoutManager(Commodity_detailsActivity.this);
        re_2.setLayoutManager(layoutManager1);
        adapter1 = new Recycle_twoAdapter(this, list2);
        re_2.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new Recycle_twoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Opens a new instance of this screen for the tapped related product, passing its
                // id under the same shopID key that initData reads.
                Intent intent = new Intent(mContext, Commodity_detailsActivity.class);
                intent.putExtra("shopID", list2.get(position).getProductId());
                startActivity(intent);
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalPage comes from the last findProductByEjCategory response. Example: with
                // totalPage 3, successive pulls request pages 2 and 3; a third pull finds
                // pageNoIndex equal to totalPage and only closes the footer.
                if (pageNoIndex < totalPage) {
                    pageNoIndex += 1;
                    findProductByEjCategory(categoryId, String.valueOf(pageNoIndex));

                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed as soon as the request is sent, not when its response
                    // arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No further page exists, so refresh and load-more are closed, the refresh
                    // after a 2000 ms delay.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

    }

    /**
     * Product id from the shopID extra, used by every request and by the share, cart, choose and
     * evaluate intents.
     */
    private String ydId = "";
    /**
     * Optional skuId extra, sent with each detail request.
     */
    private String skuId = "";


    @Override
    protected void initData() {
        ydId = getIntent().getStringExtra("shopID");
        skuId = getIntent().getStringExtra("skuId");
        // 获取产品详情
        cloudProductDetail(ydId, skuId);

        // 获取评论列表
        commentList();

        // 绑定上下级
        String inviteId = getIntent().getStringExtra("inviteId");
        // A local that shadows the sessionValue field. Binding runs only when a uid is stored, and
        // inviteId is sent exactly as read from the intent.
        String sessionValue = SPTool.getSessionValue("uid");
        if (!TextUtils.isEmpty(sessionValue)) {
            BindShngXiaJi(sessionValue, inviteId);
            Log.i(TAG, "initView: 开始绑定");
        } else {
            Log.i(TAG, "initView: 用户未登录");
        }


    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {
            case R.id.ll_evaluate:
                intent = new Intent(this, EvaluateActivity.class);
                // The product id is passed under the key categoryId.
                intent.putExtra("categoryId", ydId);
                startActivity(intent);
                break;
            case R.id.ll_store:
                intent = new Intent(this, StoreActivity.class);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.ll_product_detail:

                break;
            case R.id.im_return:
                finish();
                break;
            case R.id.ll_select_specification:
                // The spec popup opens only when the detail response listed at least one spec row;
                // lightoff dims the page behind it.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (item_item_list.size() == 0) {
                    showToast("商品暂无规格");
                    return;
                } else {
                    showSpecWindow();
                    lightoff();
                }

                break;
            case R.id.bottomView1:
                // Goes to the main screen and closes this one.
                startActivity(new Intent(Commodity_detailsActivity.this, MainActivity.class));
                finish();

                break;
            case R.id.bottomView2:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(Commodity_detailsActivity.this, ShoppingActivity.class));

                break;

            case R.id.bottomView4:

                callPhone();
                break;
            case R.id.tv_Shopping_Cart:
                // Follows the same path as ll_select_specification. Whether the popup offers
                // add-to-cart depends on isyg and isteprice, not on which button opened it.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (item_item_list.size() == 0) {
                    showToast("商品暂无规格");
                    return;
                } else {
                    showSpecWindow();
                    lightoff();
                }
                break;
            case R.id.ViewCui4:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (item_item_list.size() == 0) {
                    showToast("商品暂无规格");
                    return;
                } else {
                    showSpecWindow();
                    lightoff();
                }
                break;
            case R.id.imxuanhuo:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Only when SQSPLi.IsDPA is "1" can the product be added through
                // PCAGoodsAddActivity, with source fixed to "YD"; otherwise a toast explains the
                // missing qualification. The button itself is hidden when ishot is 1 or isdl is
                // "0".
                if (SQSPLi.IsDPA.equals("1")) {
                    Intent intent1 = new Intent(mContext, PCAGoodsAddActivity.class);
                    intent1.putExtra("goodsId", ydId);
                    intent1.putExtra("goodsName", productName);
                    intent1.putExtra("goodsImage", productImage);
                    intent1.putExtra("source", "YD");
                    startActivity(intent1);
                } else {
                    Toast.makeText(this, "您还没有选货资格哦！请先申请开通单品代理！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imfenxiang:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // The share screen gets only the product id and yunType "0".
                Intent intent1 = new Intent(mContext, NewShareActivityYun.class);
                intent1.putExtra("shopID", ydId);
                intent1.putExtra("yunType", "0");
                startActivity(intent1);
                break;
            case R.id.im_shang:

                // Posted so the scroll runs after any pending layout pass of the scroll view.
                sc.post(new Runnable() {
                    public void run() {
                        sc.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                    }
                });

                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        cloudProductDetail(ydId, skuId);
    }

    /**
     * Page of related products last requested, reset to 1 by each detail load before page 1 is
     * fetched.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;

    /**
     * Set from the detail response. 1 puts the icon_hot image in the title, hides imxuanhuo, sends
     * buying through the confirmation dialog, and is passed on as isBPQ.
     */
    private int ishot = 0;

    /**
     * Shows the bottom share sheet for a rendered poster. The sheet is built only on the first
     * call, so its button listeners keep the context and bitmap of that first call, and later
     * calls only show it again. Dismissing it restores the window's brightness.
     */
    private void tanSharePop(Context context, Bitmap cjBtimap) {
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A non-null background together with focusable and outside-touchable lets a tap
            // outside or the back key dismiss the popup.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);//获取焦点
            popupWindow2.setOutsideTouchable(true);

            // Slides the sheet up from one parent height below its place to its final position
            // over 200 ms, accelerating.
            animation2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);

            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            popupView2.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the poster image to QQ; the logged link is not part of what is
                    // shared, and shareListener ignores every outcome.
                    UMImage image = new UMImage(context, cjBtimap);

                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" + ydId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));

                    new ShareAction(Commodity_detailsActivity.this).withText(
                            "QQ").setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(image).setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMImage image = new UMImage(mContext, cjBtimap);
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" + ydId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));

                    // Same as the QQ button, but to WeChat chat; the next button targets WeChat
                    // moments.
                    new ShareAction(Commodity_detailsActivity.this).withText(
                            "微信").setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(image).setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMImage image = new UMImage(mContext, cjBtimap);
                    Log.i(TAG, "onClick: 分享的链接 " + NetClass.BASE_URL_SHARE + "/productDetail?productId=" + ydId + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));

                    new ShareAction(Commodity_detailsActivity.this).withText(
                            "朋友圈").setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(image).setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Copies the product link carrying the current uid as suid, in the same form
                    // as ShareUrl, instead of sharing an image.
                    ClipboardManager cm = (ClipboardManager) Commodity_detailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + ydId + "&type=1&showType=1&suid=" + SPTool.getSessionValue("uid"));
                    ToastFactory.getToast(view.getContext(), "复制成功").show();

                    popupWindow2.dismiss();
                }
            });


        }
        // A sheet already showing is dismissed, with brightness restored, before it is shown again
        // and its slide-in restarts.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();

            lighton();
        }
        popupWindow2.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popupView2.startAnimation(animation2);
    }


    /**
     * Builds the full-screen poster popup: first banner image, name, prices, integral text, and a
     * 400 by 400 QR code of ShareUrl with logoBitmap passed as its logo. It needs bannerlist
     * non-empty and the tanchuang fields filled, so it belongs after a detail response.
     */
    public void state() {
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = (LinearLayout) view.findViewById(R.id.ll_sell_item);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(view);
        ll_sell = (RelativeLayout) view.findViewById(R.id.ll_sell);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ImageView im_master = (ImageView) view.findViewById(R.id.im_master);
        ImageView im_icon = (ImageView) view.findViewById(R.id.im_icon);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_moeney = (TextView) view.findViewById(R.id.tv_moeney);
        TextView tv_oldprice = (TextView) view.findViewById(R.id.tv_oldprice);
        TextView tv_jifen = (TextView) view.findViewById(R.id.tv_jifen);
        LinearLayout ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
        //商品图片
        Glide.with(mContext).load(bannerlist.get(0)).apply(new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).into(im_master);

        tv_jifen.setText(tanchuan_tongban);
        tv_title.setText(tanchuang_name);
        tv_moeney.setText("￥" + tanchuang_moeney);
        tv_oldprice.setText(yuanjia);
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG; setFlags replaces the paint's other flags instead of
        // adding to them.
        tv_oldprice.getPaint().setFlags(16);

        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        qrCode = CodeCreator.createQRCode(ShareUrl, 400, 400, logoBitmap);
        im_icon.setImageBitmap(qrCode);

        // The callback arrives later, so reso may still be null right after this method returns.
        Glide.with(this)
                .asBitmap()
                .load(bannerlist.get(0))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        reso = resource;
                    }
                });


        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster area is rendered to a bitmap while still laid out, before the
                // dismiss, and that bitmap is handed to the share sheet.
                youmengbitmap = view2Bitmap(ll_view);
                popupWindow.dismiss();
                ll_sell.clearAnimation();

                tanSharePop(mContext, youmengbitmap);
                lightoff();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also opens the share sheet, and additionally saves a drawing-cache render of the
                // poster to the gallery album named 商城相册.
                youmengbitmap = view2Bitmap(ll_view);
                tanSharePop(mContext, youmengbitmap);
                lightoff();

                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "商城相册");


                popupWindow.dismiss();
                ll_sell.clearAnimation();

            }
        });
    }

    /**
     * Last rendered poster bitmap handed to tanSharePop.
     */
    private Bitmap youmengbitmap;

    /**
     * 将控件转化为图片
     */
    private Bitmap createBitmap(View v) {
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    /**
     * Renders a laid-out view into a new ARGB_8888 bitmap of its current size, painting its
     * background, or plain white when it has none, before the view itself. Returns null for a null
     * view; a view with zero width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) return null;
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
     * Every callback is empty, so share success, failure and cancel are not reported to the user.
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

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(mContext, phone);
    }

    /**
     * Places a direct call to the shop phone. On Android 6 and later, a missing CALL_PHONE grant
     * leads to a request with code 101, and the method returns without dialing, so the user taps
     * again once the grant is given. Nothing happens while phone is null.
     */
    private void callPhone() {
        if (phone != null) {
            // 判断权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {Manifest.permission.CALL_PHONE};
                for (String str : permissions) {
                    if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                        // 申请权限
                        requestPermissions(permissions, 101);
                        return;
                    }
                }
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    private View popupView1;
    private TranslateAnimation animation1;
    private View popupView2;
    private TranslateAnimation animation2;

    /**
     * Opens the spec popup. Its dismiss listener sets popupWindow1 to null, so each opening after
     * a dismiss rebuilds the views and tag adapters from the current item_list, whose
     * selectPosition and lastPositon carry over between openings. Expects item_list to hold at
     * least one attribute and isyg and isteprice to be set by a detail response.
     */
    private void showSpecWindow() {

        if (popupWindow1 == null) {
            popupView1 = View.inflate(mContext, R.layout.pop_layout_guige, null);
            LinearLayout ll_sku2 = popupView1.findViewById(R.id.llSku2);
            TextView tvSkuName1 = popupView1.findViewById(R.id.tvSkuName1);
            TextView tvSkuName2 = popupView1.findViewById(R.id.tvSkuName2);
            final TagFlowLayout flowLayout1 = popupView1.findViewById(R.id.flowLayout1);
            final TagFlowLayout flowLayout2 = popupView1.findViewById(R.id.flowLayout2);

            RoundedImageView image2 = popupView1.findViewById(R.id.image2);
            final TextView tv_moeney = popupView1.findViewById(R.id.tv_moeney);

            TextView tv_addcart = (TextView) popupView1.findViewById(R.id.tv_addcart);
            TextView tv_buy = (TextView) popupView1.findViewById(R.id.tv_buy);
            final TextView tv_stock = (TextView) popupView1.findViewById(R.id.tv_stock);
            final TextView tv_integral = (TextView) popupView1.findViewById(R.id.tv_integral);

            // isyg "1" leaves buying as the only action and restyles the buy button with
            // biankuang34.
            if (isyg.equals("1")) {

                tv_addcart.setVisibility(View.GONE);
                tv_buy.setBackground(getResources().getDrawable(R.drawable.biankuang34));

            }


            amount_view = (AmountView2) popupView1.findViewById(R.id.amount_view);
            // isteprice is passed to amount_view, and "1" also hides add-to-cart.
            amount_view.setIsteprice(isteprice);
            if (isteprice.equals("1")) {
                tv_addcart.setVisibility(View.GONE);
            }
            //初始化sku

            tvSkuName1.setText(item_list.get(0).getShuName());

            Glide.with(mContext).load(begin_url).apply(new RequestOptions()
                    .error(R.mipmap.logo)
                    .placeholder(R.mipmap.logo)).into(image2);

            // The header starts with the product-level image, price, integral and stock; a blank
            // begin_stock shows the no-stock text instead of a count.
            tv_moeney.setText("¥" + begin_moeney);
            tv_integral.setText(begin_integral + "铜板");
            if (StringUtil_li.isSpace(begin_stock)) {
                tv_stock.setText("暂无库存");
            } else {
                tv_stock.setText("库存" + begin_stock + "件");
            }


            // Tags of the first attribute. getView styles each value in one of three states. It is
            // greyed when no spec row containing it has stock. It is also greyed when a
            // second-attribute value is selected and no two-value row pairs them. Otherwise it is
            // red-bordered when it is the selected position and black on grey when not.
            TagAdapter<String> adapter1 = new TagAdapter<String>(item_list.get(0).skus) {
                @Override
                public View getView(FlowLayout parent, int positon, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv, null);
                    tv.setText(s);

                    if (!isHaveStock(s)) {
                        tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                        tv.setBackgroundResource(R.drawable.shape_grey_button);
                    } else {
                        if (item_list.size() > 1) {
                            if (item_list.get(1).selectPosition >= 0) {
                                if (isHaveSku(s, item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                    if (positon == item_list.get(0).selectPosition) {
                                        tv.setBackgroundResource(R.drawable.biankuang8);
                                        tv.setTextColor(getResources().getColor(R.color.red_them));

                                    } else {

                                        tv.setBackgroundResource(R.drawable.shape_grey_button);
                                        tv.setTextColor(getResources().getColor(R.color.black));
                                    }
                                } else {
                                    tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                }
                            } else {
                                if (positon == item_list.get(0).selectPosition) {
                                    tv.setBackgroundResource(R.drawable.biankuang8);
                                    tv.setTextColor(getResources().getColor(R.color.red_them));
                                } else {
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                    tv.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        } else {
                            if (positon == item_list.get(0).selectPosition) {
                                tv.setBackgroundResource(R.drawable.biankuang8);
                                tv.setTextColor(getResources().getColor(R.color.red_them));
                            } else {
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
                    // Tapping the selected tag again clears selectPosition to -1. Another tag
                    // becomes selected only if it is valid: with one attribute it needs stock,
                    // with two it must pair with the second attribute's selection, or no second
                    // value may be selected yet. Both grids are then redrawn so the greying
                    // follows the new choice.
                    if (item_list.get(0).selectPosition == position) {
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
                    // Records the tag losing selection as lastPositon if it is still valid, so an
                    // invalid tap can restore it. With two attributes this happens only while a
                    // second value is selected.
                    super.unSelected(position, view);
                    if (item_list.size() == 1) {
                        if (isHaveStock(item_list.get(0).getSkus().get(position))) {
                            item_list.get(0).lastPositon = position;
                        }
                    } else {
                        if (item_list.get(1).selectPosition >= 0) {
                            if (isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                item_list.get(0).lastPositon = position;
                            }
                        }
                    }
                }
            };
            // A selection that survived an earlier opening is restored in the new adapter.
            if (item_list.get(0).selectPosition >= 0) {
                adapter1.setSelectedList(item_list.get(0).selectPosition);
            }
            flowLayout1.setAdapter(adapter1);
            flowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Rejects a tap on an invalid value: the adapter's selection goes back to
                    // lastPositon when one is recorded, the grid is redrawn, and false leaves the
                    // header unchanged. A valid tap resolves the row and shows its image, price,
                    // stock and integral, falling back to the begin_ value for any blank field.
                    if (item_list.size() == 1) {
                        if (!isHaveStock(item_list.get(0).getSkus().get(position))) {
                            if (item_list.get(0).lastPositon != -1) {
                                adapter1.setSelectedList(item_list.get(0).lastPositon);
                            }

                            adapter1.notifyDataChanged();
                            return false;
                        }
                    } else {
                        if (item_list.get(1).selectPosition >= 0) {
                            if (!isHaveSku(item_list.get(0).getSkus().get(position), item_list.get(1).getSkus().get(item_list.get(1).selectPosition))) {
                                if (item_list.get(0).lastPositon != -1) {
                                    adapter1.setSelectedList(item_list.get(0).lastPositon);
                                }

                                adapter1.notifyDataChanged();
                                return false;
                            }
                        }
                    }


                    ggList_value = item_list.get(0).skus.get(position);
                    getSkuId();
                    if (StringUtil_li.isSpace(sku_im)) {
                        Glide.with(mContext).load(begin_url).apply(new RequestOptions()
                                .error(R.mipmap.logo)
                                .placeholder(R.mipmap.logo)).into(image2);
                    } else {
                        Glide.with(mContext).load(sku_im).apply(new RequestOptions()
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
                    if (StringUtil_li.isSpace(sku_integral)) {
                        tv_integral.setText(begin_integral + "铜板");
                    } else {
                        tv_integral.setText(sku_integral + "铜板");
                    }

                    return true;
                }
            });

            // The second grid appears only when there are two or more attributes; attributes
            // beyond the second get no grid.
            if (item_list.size() > 1) {
                ll_sku2.setVisibility(View.VISIBLE);
                tvSkuName2.setText(item_list.get(1).getShuName());

                // Mirror of the first grid's adapter with the roles swapped. It has no
                // single-attribute branch because it exists only when item_list has a second
                // entry.
                TagAdapter<String> adapter2 = new TagAdapter<String>(item_list.get(1).skus) {
                    @Override
                    public View getView(FlowLayout parent, int positon, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv, null);
                        tv.setText(s);

                        if (!isHaveStock(s)) {
                            tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                            tv.setBackgroundResource(R.drawable.shape_grey_button);
                        } else {
                            if (item_list.get(0).selectPosition >= 0) {
                                if (isHaveSku(s, item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                    if (positon == item_list.get(1).selectPosition) {
                                        tv.setBackgroundResource(R.drawable.biankuang8);
                                        tv.setTextColor(getResources().getColor(R.color.red_them));

                                    } else {

                                        tv.setBackgroundResource(R.drawable.shape_grey_button);
                                        tv.setTextColor(getResources().getColor(R.color.black));
                                    }
                                } else {
                                    tv.setTextColor(getResources().getColor(R.color.txt_lv1));
                                    tv.setBackgroundResource(R.drawable.shape_grey_button);
                                }
                            } else {
                                if (positon == item_list.get(1).selectPosition) {
                                    tv.setBackgroundResource(R.drawable.biankuang8);
                                    tv.setTextColor(getResources().getColor(R.color.red_them));
                                } else {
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
                        // Toggle and validity rules match the first grid, checked against the
                        // first attribute's selection; both grids are redrawn afterwards.
                        if (item_list.get(1).selectPosition == position) {
                            item_list.get(1).selectPosition = -1;

                            adapter1.notifyDataChanged();
                            notifyDataChanged();
                        } else {
                            if (item_list.get(0).selectPosition >= 0) {
                                if (isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                    item_list.get(1).selectPosition = position;
                                }
                            } else {
                                item_list.get(1).selectPosition = position;
                            }
                            adapter1.notifyDataChanged();
                            notifyDataChanged();
                        }
                    }


                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);

                        // lastPositon is recorded only while a first-attribute value is selected
                        // and pairs with this one.
                        if (item_list.get(0).selectPosition >= 0) {
                            if (isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                item_list.get(1).lastPositon = position;
                            }
                        }
                    }
                };

                if (item_list.get(1).selectPosition >= 0) {
                    adapter2.setSelectedList(item_list.get(1).selectPosition);
                }
                flowLayout2.setAdapter(adapter2);
                flowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // A second value is rejected only when a first value is selected and no
                        // two-value row pairs them; with nothing selected in the first grid, any
                        // tap is accepted.
                        if (item_list.get(0).selectPosition >= 0) {
                            if (!isHaveSku(item_list.get(1).getSkus().get(position), item_list.get(0).getSkus().get(item_list.get(0).selectPosition))) {
                                if (item_list.get(1).lastPositon != -1) {
                                    adapter2.setSelectedList(item_list.get(1).lastPositon);
                                }

                                adapter2.notifyDataChanged();
                                return false;
                            }
                        }
                        ggList_value = item_list.get(1).skus.get(position);
                        getSkuId();
                        if (StringUtil_li.isSpace(sku_im)) {
                            Glide.with(mContext).load(begin_url).apply(new RequestOptions()
                                    .error(R.mipmap.logo)
                                    .placeholder(R.mipmap.logo)).into(image2);
                        } else {
                            Glide.with(mContext).load(sku_im).apply(new RequestOptions()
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
                        if (StringUtil_li.isSpace(sku_integral)) {
                            tv_integral.setText(begin_integral + "铜板");
                        } else {
                            tv_integral.setText(sku_integral + "铜板");
                        }


                        return true;
                    }
                });
            }

            //加入购物车
            tv_addcart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Resolves the row from the current selection; sku_id stays null until every
                    // shown attribute has a selection. Without a row, a begin_stock that is blank
                    // or "0" reports no stock, and any other value asks the user to choose a spec.
                    getSkuId();
                    if (sku_id != null) {
                        addCart(sku_id, amount_view.getGoodsNuvver());
                    } else {
                        Log.e(TAG, "2021052702");
                        if (StringUtil_li.isSpace(begin_stock)) {
                            showToast("暂无库存");
                        } else if (begin_stock.equals("0")) {
                            showToast("暂无库存");
                        } else {
                            showToast("请选择商品规格");
                        }

                    }


                }
            });
            //购买
            tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the resolved row, product id and quantity to OrderOKActivity with type
                    // "8" and non-group values, plus ishot as isBPQ and isbd as isBD. Without a
                    // row, the same stock-based messages as add-to-cart are shown.
                    getSkuId();
                    if (sku_id != null) {

                        //判断预售商品和爆品
                        if (isyg.equals("1") || ishot == 1) {
                            if (ishot == 1) {
                                tishi = "此商品为爆品专区商品，下单后订单不能申请退款，是否同意并继续购买？";
                            } else {
                                tishi = "此商品为预购商品，下单后订单不能申请退款，是否同意并继续购买？";
                            }

                            StyledDialog.init(mContext);

                            StyledDialog.buildIosAlert("温馨提示", tishi, new MyDialogListener() {

                                @Override
                                public void onFirst() {
                                }

                                @Override
                                public void onSecond() {
                                    Intent intent = new Intent(mContext, OrderOKActivity.class);
                                    intent.putExtra("skuId", sku_id);
                                    intent.putExtra("ydId", ydId);
                                    // The quantity string is parsed as an int here, while addCart
                                    // sends the same value unparsed.
                                    intent.putExtra("buyNum", Integer.parseInt(amount_view.getGoodsNuvver()));
                                    intent.putExtra("type", "8");
                                    intent.putExtra("TuanType", "");
                                    intent.putExtra("groupId", " ");
                                    intent.putExtra("isGroup", "0");
                                    intent.putExtra("isBPQ", String.valueOf(ishot));
                                    intent.putExtra("isBD", isbd);
                                    startActivity(intent);
                                }
                            }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "同意").show();

                        } else {
                            Intent intent = new Intent(mContext, OrderOKActivity.class);
                            intent.putExtra("skuId", sku_id);
                            intent.putExtra("ydId", ydId);
                            intent.putExtra("buyNum", Integer.parseInt(amount_view.getGoodsNuvver()));
                            intent.putExtra("type", "8");
                            intent.putExtra("TuanType", "");
                            intent.putExtra("groupId", " ");
                            intent.putExtra("isGroup", "0");
                            intent.putExtra("isBPQ", String.valueOf(ishot));
                            intent.putExtra("isBD", isbd);
                            startActivity(intent);
                        }


                    } else {
                        Log.e(TAG, "2021052701");
                        if (StringUtil_li.isSpace(begin_stock)) {
                            showToast("暂无库存");
                        } else if (begin_stock.equals("0")) {
                            showToast("暂无库存");
                        } else {
                            showToast("请选择商品规格");
                        }
                    }
                }
            });
            // Full width, and only as tall as its content, so it sits at the bottom over the page.
            popupWindow1 = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    Log.i(TAG, "onDismiss: ");
                    // Restores brightness and drops the popup, so the next showSpecWindow builds
                    // it again from the current state.
                    lighton();
                    popupWindow1.dismiss();
                    popupWindow1 = null;

                }
            });
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setFocusable(true);//获取焦点
            popupWindow1.setOutsideTouchable(true);

            // Same slide-up as the share sheet: from one parent height below to its place in 200
            // ms.
            animation1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(200);

            popupView1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    lighton();
                }
            });
        }

        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();

            lighton();
        }
        // Anchored at the bottom centre of the view with id setting.
        popupWindow1.showAtLocation((View) findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        popupView1.startAnimation(animation1);
    }


    /**
     * Flag string from the detail response; "1" hides add-to-cart in the spec popup, and the value
     * is passed to amount_view.
     */
    private String isteprice;

    //判断含有该规格值的sku是否有库存
    private boolean isHaveStock(String value) {
        // True when any spec row whose parsed specification contains this value has stock above
        // zero. Example: rows (red, S, stock 0) and (red, M, stock 3) give true for red and M and
        // false for S. Each call parses every row's JSON again.
        for (int i = 0; i < item_item_list.size(); i++) {
            List<SkuResult> skuResultItems = JSON.parseArray(item_item_list.get(i).getSpecification(), SkuResult.class);
            for (int j = 0; j < skuResultItems.size(); j++) {
                SkuResult skuResultItem = skuResultItems.get(j);
                if (skuResultItem.getValue().equals(value)) {
                    if (item_item_list.get(i).getStock() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    private boolean isHaveSku(String value1, String value2) {
        // True when some row with exactly two spec entries holds value1 and value2 in either
        // order. Stock is not checked, and rows with another entry count are skipped.
        for (int i = 0; i < item_item_list.size(); i++) {
            List<SkuResult> skuResultItems = JSON.parseArray(item_item_list.get(i).getSpecification(), SkuResult.class);
            if (skuResultItems.size() == 2) {
                if (skuResultItems.get(0).getValue().equals(value1) && skuResultItems.get(1).getValue().equals(value2) ||
                        skuResultItems.get(0).getValue().equals(value2) && skuResultItems.get(1).getValue().equals(value1)) {
                    return true;
                }
            }
        }
        return false;

    }

    // 规格
    private List<Commoditybean.ShuListBean> item_list = new ArrayList<>();
    private List<Commoditybean.ShuListBean> resultSkus = new ArrayList<>();

    /**
     * Spec rows of the last detail response. Each row's specification is a JSON array of id and
     * value entries parsed with fastjson; for single-attribute products getSkuId indexes this list
     * by the selected position.
     */
    private List<Commoditybean.GgListBean> item_item_list = new ArrayList<>();
    private List<Commoditybean> dialoglist = new ArrayList<>();

    //获取产品详情
    private void cloudProductDetail(String ydId, String skuId) {
        // Loads the product and fills most of the page. On success the order matters: flags are
        // read first, the title styling follows ishot and then isyg, the banner and web
        // description are reset, item_item_list and item_list are rebuilt, and only then does the
        // related-products request start. onError is empty, so a failed load leaves the screen
        // unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("productId", ydId);
        map.put("skuId", skuId);

        Log.i("PayActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "cloudProductDetail" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "cloudProductDetail", map, new SpotsCallBack<Commoditybean>(mContext) {
            @Override
            public void onSuccess(Response response, Commoditybean commoditybean) {
                isteprice = commoditybean.getIsteprice();
                tv_productName.setText(commoditybean.getProductName());
                ishot = commoditybean.getIshot();
                isbd = commoditybean.getIsbd();
                // An ishot other than 1 shows the plain name and imxuanhuo. An ishot of 1 draws
                // icon_hot, 21 by 16 dp, over the first of three leading spaces of the name and
                // hides imxuanhuo.
                if (commoditybean.getIshot() != 1) {
                    tv_productName.setText(commoditybean.getProductName());
                    imxuanhuo.setVisibility(View.VISIBLE);
                } else {
                    spannableString = new SpannableString("   " + commoditybean.getProductName());
                    bModuleDraw = mContext.getResources().getDrawable(R.drawable.icon_hot);

                    iconwidth = DensityUtil.dp2px(21);
                    iconHeight = DensityUtil.dp2px(16);
                    bModuleDraw.setBounds(0, 0, iconwidth, iconHeight);
                    imageSpan1 = new CenterAlignImageSpan(bModuleDraw);
                    spannableString.setSpan(imageSpan1, 0, 1, 1);

                    tv_productName.setLineSpacing(12, 1);
                    tv_productName.setText(spannableString);
                    imxuanhuo.setVisibility(View.GONE);
                }

                tv_fubiaoti.setText(commoditybean.getSubTitle());

                // Cuts at the point, so "10.00" shows as "10".
                if (commoditybean.getCouponMoney().contains(".")) {
                    TVCui3.setText("¥" + commoditybean.getCouponMoney().substring(0, commoditybean.getCouponMoney().indexOf(".")));
                } else {
                    TVCui3.setText("¥" + commoditybean.getCouponMoney());
                }

                shangqiao = commoditybean.getShangqiao();

                // With an empty list, begin_url keeps the value from a previous load, or null.
                if (commoditybean.getLbImageList().size() != 0) {
                    begin_url = commoditybean.getLbImageList().get(0);
                }

                // Runs after the ishot branch, so an isdl of "0" hides imxuanhuo even where ishot
                // made it visible.
                if (commoditybean.getIsdl().equals("0")) {
                    imxuanhuo.setVisibility(View.GONE);
                }
                begin_moeney = commoditybean.getPrice();
                begin_integral = commoditybean.getIntegral();
                yuanjia = commoditybean.getOriginalPrice();
                // Built from the field ydId and the uid stored when the response arrives.
                ShareUrl = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + Commodity_detailsActivity.this.ydId + "&type=1&showType=1&suid=" + SPTool.getSessionValue("uid");

                dialoglist.add(commoditybean);
                phone = commoditybean.getShopPhone();

                tv_productCode.setText("商品编码 " + commoditybean.getProductCode());
                tv_shopContent.setText(commoditybean.getShopContent());
                // Replaces the placeholder loaded in initView with the product's description page.
                webSetting(commoditybean.getUrl());
                List<String> lbImageList = commoditybean.getLbImageList();
                bannerlist.clear();
                for (int i = 0; i < lbImageList.size(); i++) {
                    bannerlist.add(lbImageList.get(i));
                }
                //设置banner样式
                banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                //设置指示器位置
                banner.setIndicatorGravity(BannerConfig.CENTER);
                //设置轮播时间
                banner.setDelayTime(4000);
                //关闭自动轮播
                banner.isAutoPlay(false);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(BannerConfig.CENTER);
                //banner设置方法全部调用完毕时最后调用
                banner.setImages(bannerlist).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Opens the viewer over bannerlist at the tapped index.
                        showImage(new ImageView(mContext), position, "2");

                    }
                }).start();

                shopId = commoditybean.getShopId();
                tv_price.setText(commoditybean.getPrice());
                sessionValue = commoditybean.getPrice();
                tanchuang_moeney = commoditybean.getPrice();
                tv_integral.setText(commoditybean.getIntegral() + "铜板");
                tanchuan_tongban = commoditybean.getIntegral() + "铜板";
                tv_originalPrice.setText("¥" + commoditybean.getOriginalPrice());
                tv_salesVolume.setText("已售:" + commoditybean.getSalesVolume());
                isyg = commoditybean.getIsyg();
                // Comes after the ishot title, so an isyg of "1" puts the yushou icon, 27 by 16
                // dp, in place of whatever title was set. The page's add-to-cart is hidden with
                // INVISIBLE, which keeps its space.
                if (isyg.equals("1")) {
                    tv_Shopping_Cart.setVisibility(View.INVISIBLE);
                    ViewCui4.setBackground(getResources().getDrawable(R.drawable.biankuang34));

                    SpannableString spannableString = new SpannableString("   " + commoditybean.getProductName());
                    //显示商品标题 预定商品
                    presaleDraw = mContext.getResources().getDrawable(R.drawable.yushou);

                    int width = DensityUtil.dp2px(27);
                    int height = DensityUtil.dp2px(16);
                    presaleDraw.setBounds(0, 0, width, height);
                    CenterAlignImageSpan imageSpans = new CenterAlignImageSpan(presaleDraw);
                    spannableString.setSpan(imageSpans, 0, 1, 1);

                    tv_productName.setLineSpacing(12, 1);
                    tv_productName.setText(spannableString);

                }

                if (isyg.equals("1")) {
                    if (commoditybean.getIshot() == 1) {
                    }

                }


                // An isbd of "4" shows the diff label; any other value leaves the label's
                // visibility unchanged.
                if (commoditybean.getIsbd().equals("4")) {
                    tv_diff.setText("差额:" + commoditybean.getDiff());
                    tv_diff.setVisibility(View.VISIBLE);
                }


                productName = commoditybean.getProductName();
                productImage = commoditybean.getProductLogo();
                productSubTitle = commoditybean.getSubTitle();


                tanchuang_name = commoditybean.getProductName();
                category_name = commoditybean.getProductName();

                shopName = commoditybean.getShopName();
                tv_shopName.setText(commoditybean.getShopName());
                Glide.with(mContext).load(commoditybean.getShopLogo()).apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher)).into(im_shopLogo);


                resultSkus = commoditybean.getShuList();
                item_item_list = commoditybean.getGgList();

                //设置Sku
                for (int i = 0; i < commoditybean.getShuList().size(); i++) {
                    List<String> item_list_su = new ArrayList<>();

                    for (int j = 0; j < commoditybean.getGgList().size(); j++) {

                        // Set to the first row's stock whatever j is, and only when there is at
                        // least one attribute and one row.
                        begin_stock = "" + commoditybean.getGgList().get(0).getStock() + "";

                        List<SkuResult> skuResultItems = JSON.parseArray(commoditybean.getGgList().get(j).getSpecification(), SkuResult.class);
                        for (int k = 0; k < skuResultItems.size(); k++) {
                            SkuResult skuResultItem = skuResultItems.get(k);


                            if (commoditybean.getShuList().get(i).getShuId().equals(skuResultItem.getId())) {

                                if (!item_list_su.contains(skuResultItem.getValue())) {
                                    item_list_su.add(skuResultItem.getValue());
                                }
                            }

                        }
                    }

                    commoditybean.getShuList().get(i).setSkus(item_list_su);
                }


                // The response's attribute objects become item_list's entries, so selectPosition
                // values from earlier objects are dropped.
                item_list.clear();
                item_list.addAll(commoditybean.getShuList());
                // From here, related products are always requested as page "1", and pageNoIndex
                // goes back to 1 so that list2 is replaced.
                pageNoIndex = 1;
                findProductByEjCategory(commoditybean.getCategoryId(), "1");
                categoryId = commoditybean.getCategoryId();

            }

            @Override
            public void onResponse(Response response) {
                super.onResponse(response);
                // Logs only; the base class handles the response itself.
                Log.i(TAG, "onResponse: " + response);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                Log.i(TAG, "onFailure: " + request);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private SpannableString spannableString;
    private CenterAlignImageSpan imageSpan1;
    private Drawable bModuleDraw;
    private int iconwidth;
    private int iconHeight;
    private String isbd;
    private Drawable presaleDraw;

    String value1;
    String value2;

    /**
     * Resolves the spec row for the current selection into sku_id, sku_moeney, sku_integral,
     * sku_im and sku_stock. sku_id is cleared first, so null afterwards means no attributes, no
     * first selection or, with two or more attributes, no second selection. Callers rely on that
     * to detect an incomplete choice.
     */
    private void getSkuId() {
        sku_id = null;


        if (item_list.size() == 0)
            return;
        if (item_list.get(0).selectPosition < 0)
            return;
        value1 = item_list.get(0).getSkus().get(item_list.get(0).selectPosition);
        if (item_list.size() > 1) {
            if (item_list.get(1).selectPosition < 0)
                return;
        }
        // With one attribute, position N in the value list selects row N of item_item_list
        // directly, so the rows must come in the same order as those values.
        if (item_list.size() == 1) {
            sku_id = item_item_list.get(item_list.get(0).selectPosition).getId();
            sku_moeney = item_item_list.get(item_list.get(0).selectPosition).getPrice();
            sku_integral = item_item_list.get(item_list.get(0).selectPosition).getPoint();
            sku_im = item_item_list.get(item_list.get(0).selectPosition).getImage();
            sku_stock = item_item_list.get(item_list.get(0).selectPosition).getStock() + "";
        } else {
            value2 = item_list.get(1).getSkus().get(item_list.get(1).selectPosition);
            if (item_list.size() > 1) {
                // Rows are scanned in order and the first match wins. A two-entry row matches when
                // its first entry equals value1 and its second equals value2, compared by
                // position. A row with another entry count matches on its first entry alone. The
                // matched row goes through a Gson and fastjson round trip into a Deailbean before
                // its fields are read.
                for (int i = 0; i < item_item_list.size(); i++) {
                    List<SkuResult> skuResultItems = JSON.parseArray(item_item_list.get(i).getSpecification(), SkuResult.class);
                    if (skuResultItems.size() == 2) {
                        if (value1.equals(skuResultItems.get(0).getValue()) && value2.equals(skuResultItems.get(1).getValue())) {
                            Log.e("sku", new Gson().toJson(item_item_list.get(i)));
                            Deailbean deailbean = JSON.parseObject(new Gson().toJson(item_item_list.get(i)), Deailbean.class);
                            sku_im = deailbean.getImage();
                            sku_moeney = deailbean.getPrice();
                            sku_integral = deailbean.getPoint();
                            sku_id = deailbean.getId();
                            sku_stock = deailbean.getStock() + "";
                            break;
                        }
                    } else {
                        if (value1.equals(skuResultItems.get(0).getValue())) {
                            Log.e("sku", new Gson().toJson(item_item_list.get(i)));
                            Deailbean deailbean = JSON.parseObject(new Gson().toJson(item_item_list.get(i)), Deailbean.class);
                            sku_im = deailbean.getImage();
                            sku_moeney = deailbean.getPrice();
                            sku_integral = deailbean.getPoint();
                            sku_id = deailbean.getId();
                            sku_stock = deailbean.getStock() + "";
                            break;
                        }
                    }
                }
            } else {
                List<SkuResult> skuResultItems = JSON.parseArray(item_item_list.get(0).getSpecification(), SkuResult.class);
                for (int i = 0; i < skuResultItems.size(); i++) {
                    SkuResult skuResultItem = skuResultItems.get(i);
                    if (value1.equals(skuResultItem.getValue())) {
                        sku_id = skuResultItem.getId();
                    }
                }
            }
        }
    }


    //加入购物车
    private void addCart(String ggId, String count) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("productId", ydId);
        map.put("ggId", ggId);
        map.put("count", count);
        //创建请求的参数body
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i("PayActivity", NetClass.BASE_URL_API + "addCart" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "addCart", map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                showToast(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showToast("加入购物车失败");
            }
        });
    }

    //绑定上下级
    private void BindShngXiaJi(String uid, String inviteSPID) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("inviteId", inviteSPID);
        //创建请求的参数body
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "bindRelation" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "bindRelation", map, new BaseCallback<CommonBean>() {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                if (commonBean.getResult().equals("0")) {
                    Log.i(TAG, "onSuccess: 绑定上下级成功");
                } else {
                    Log.i(TAG, "onSuccess: 绑定上下级------------------------失败");
                }

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //评论列表
    private void commentList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageSize", "2");
        map.put("productId", ydId);
        map.put("pageNo", "1");

        //创建请求的参数body
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i("PayActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "commentList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "commentList", map, new SpotsCallBack<combean>(mContext) {
            @Override
            public void onSuccess(Response response, combean combean) {
                tv_number.setText("用户评价(" + combean.getTotalCount() + ")");
                for (int i = 0; i < combean.getDataList().size(); i++) {
                    evaluatelist.addAll(combean.getDataList().get(i).getImages());
                }

                list.clear();
                list.addAll(combean.getDataList());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //商品列表
    private void findProductByEjCategory(String categoryId, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageSize", "10");//每页的数量
        map.put("categoryId", categoryId);
        map.put("sortType", "0");
        map.put("pageNo", pageNo);//页码
        map.put("type", "0");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findProductByEjCategory", map, new SpotsCallBack<Cliassifybean>(mContext) {
            @Override
            public void onSuccess(Response response, Cliassifybean classifybean) {
                smart.finishRefresh();
                if (classifybean.getDataList() != null) {
                    // An empty page hides the whole refresh layout with the related list; a null
                    // data list changes nothing except closing the refresh.
                    if (classifybean.getDataList().size() == 0) {
                        smart.setVisibility(View.GONE);
                    }
                    totalPage = classifybean.getTotalPage();

                    if (pageNoIndex == 1) {
                        list2.clear();
                    }

                    list2.addAll(classifybean.getDataList());
                    adapter1.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
            }
        });

    }

    /**
     * Opens the XPopup full-screen viewer at position, over evaluatelist for flag "1" and
     * bannerlist otherwise, with ImageLoader fetching each page. iv_image is both the source view
     * and the view passed back on every page change.
     */
    private void showImage(ImageView iv_image, int position, String flag) {
        List<Object> imageList = new ArrayList<>();
        if (flag.equals("1")) {
            imageList.addAll(evaluatelist);
        } else {
            imageList.addAll(bannerlist);
        }
        new XPopup.Builder(mContext).asImageViewer(iv_image, position, imageList, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                popupView.updateSrcView(iv_image);
            }
        }, new ImageLoader()).show();

    }

    /**
     * Dims the whole activity window to 30% opacity while a bottom popup is up; lighton sets it
     * back to full. The popups' dismiss and cancel paths call lighton to undo it.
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

    //富文本
    private void webSetting(String url) {
        //加载webview
        webView.loadUrl(url);
        // Settings are applied right after loading starts: JavaScript on, file access off, wide
        // viewport fitted to the screen, single column, and zoom buttons hidden. Runs from
        // initView and again on every detail load, installing the clients anew each time.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);


        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);//禁止访问文件
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        webSettings.setSupportZoom(false);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient());


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Picks the default zoom from screen density: 240 dpi, DENSITY_XHIGH and DENSITY_TV get
        // FAR; 160 dpi gets MEDIUM; 120 dpi gets CLOSE; anything else gets MEDIUM.
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Replaces the plain client set above; returning the default result keeps link navigation
        // inside this web view.
        webView.setWebViewClient(new WebViewClient() {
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
     * Loads viewer pages with Glide at original size, using the logo as placeholder. getImageFile
     * downloads the file synchronously and returns null when that fails.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //按原图尺寸加载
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
