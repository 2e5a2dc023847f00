/*
 * Shows a share page for one JD product. The sku id from the launching intent is posted to the
 * jdProductDetail endpoint, and the success callback fills the text views and the fields the rest
 * of the class reads: the share link, the post-coupon price and a 铜板 amount derived from the
 * commission share. Tapping the rows for types 1 to 3 (type 1 after a storage-permission check)
 * calls state(), which builds a new full-screen poster popup from those fields with a QR code of
 * the share link, and then shows it; the fourth row and the copy button put text on the clipboard
 * instead. The poster's share button renders its card to a bitmap and passes it with the type to
 * tanSharePop, which shares it through the Umeng SDK or copies a link. Because the fields are set
 * only in the network callback, anything built before the response arrives sees their defaults or
 * null.
 */
package com.lx.whsq.cuiactivity;

import android.Manifest;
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
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuibean.JingDongShopDetailBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.utils.PermissonsUtil;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the click listener itself so the option rows and the copy button go through one
 * onClick switch keyed by view id.
 */
public class NewShareActivityJD extends BaseActivity implements View.OnClickListener {
    private ImageView imageIcon;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private View popupView;
    private View popupView2;
    private LinearLayout ll_sell_item;

    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private RelativeLayout ll_sell;
    /**
     * Latest QR bitmap made in state(); it is replaced on every poster build, sometimes later from
     * a Glide callback.
     */
    private Bitmap qrCode;
    private Bitmap reso;
    private Drawable jdTypeDrawable;

    /**
     * Share page link built from the response's sku id and the session uid; it is encoded in the
     * QR code, shown in tv5 and copied by the fourth row.
     */
    private String shareUrlCui;
    private String yuanjia;
    private String tanchuang_moeney;
    private TranslateAnimation animation;
    private TranslateAnimation animation2;
    /**
     * First product image URL, or an empty string when the response has none; state() loads it
     * into the poster's main image.
     */
    private String pict_url;
    private String tanchuang_name;
    /**
     * 铜板 amount shown on the poster as a two-decimal string rounded down; null until the detail
     * response arrives.
     */
    private String tanchuan_tongban;
    private String volume;
    private String quanhouJiage;
    private String jianjie;

    private String category_name;
    private String item_url;
    private String descString;
    private String materialUrl;
    private String newCopyString;
    private String shopID;

    private final static String TAG = "NewShareActivity";

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.newshare_activity);
        view = findViewById(R.id.titleName); // the posters' anchor: BaseActivity sets it only in setContainer
        init();
    }

    private void init() {
        // The extra carries the sku id: it becomes the request's skuid and is reused by the
        // link-copy case of tanSharePop.
        shopID = getIntent().getStringExtra("shopID");

        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("分享商品");
        imageIcon = findViewById(R.id.imageIcon);

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        TextView copy = findViewById(R.id.copy);
        tv5 = findViewById(R.id.tv5);
        copy.setOnClickListener(this);

        LinearLayout ll1 = findViewById(R.id.ll1);
        LinearLayout ll2 = findViewById(R.id.ll2);
        LinearLayout ll3 = findViewById(R.id.ll3);
        LinearLayout ll4 = findViewById(R.id.ll4);

        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);

        // The request is asynchronous, so the fields read by state() and onClick stay unset until
        // its success callback runs.
        getShopDetail(shopID);
    }

    private void getShopDetail(String skuIds) {
        Map<String, String> params = new HashMap<>();
        params.put("skuid", skuIds);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, "京东商品详情: "+NetClass.BASE_URL_API + "jdProductDetail"+"---"+new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "jdProductDetail",
                params, new SpotsCallBack<JingDongShopDetailBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, JingDongShopDetailBean jingDongShopDetailBean) {

                        Log.i(TAG, "onSuccess: Http 请求成功");

                        // An empty dataList is reported and leaves the fields unset. Without
                        // images the logo is shown.
                        if (jingDongShopDetailBean.getDataList().isEmpty()) {
                            ToastFactory.getToast(mContext, "商品信息获取失败").show();
                            return;
                        }
                        // Only the first dataList entry is used, for the sku id here and the
                        // category name below.
                        String skuId = jingDongShopDetailBean.getDataList().get(0).getSkuId();

                        List<JingDongShopDetailBean.ItemCouponInfoBean.ImageInfoBean.ImageListBean> imageList =
                                jingDongShopDetailBean.getItemCouponInfo().getImageInfo().getImageList();

                        String url = imageList.isEmpty() ? "" : imageList.get(0).getUrl();

                        pict_url=url;
                        if (TextUtils.isEmpty(url)) {
                            Picasso.with(mContext)
                                    .load(R.mipmap.logo)
                                    .placeholder(R.mipmap.logo)
                                    .error(R.mipmap.logo)
                                    .into(imageIcon);
                        } else {
                            Picasso.with(mContext)
                                    .load(url)
                                    .placeholder(R.mipmap.logo)
                                    .error(R.mipmap.logo)
                                    .into(imageIcon);
                        }

                        // Uses the sku id from the response, while the copy case of tanSharePop
                        // builds the same link from shopID.
                        shareUrlCui =NetClass.BASE_URL_SHARE
                                +"/goodDetail?productId="+skuId+"&type=&showType=jd&suid="+ SPTool.getSessionValue("uid");


                        yuanjia = jingDongShopDetailBean.getItemCouponInfo().getPriceInfo().getLowestPrice();
                        // new BigDecimal throws on a null or non-numeric price string, which ends
                        // the callback before any price text is set.
                        BigDecimal priceBig =new BigDecimal(jingDongShopDetailBean.getItemCouponInfo().getPriceInfo().getLowestPrice());

                        // Only the first coupon is read; with no coupon info or an empty list,
                        // discount and quota keep their values ("0" on first load), so the
                        // post-coupon price equals the lowest price.
                        if (jingDongShopDetailBean.getItemCouponInfo().getCouponInfo() != null&&jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList()!=null&&jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList().size()>0) {
                            discount=jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList().get(0).getDiscount();
                            item_url=jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList().get(0).getLink();
                            quota=jingDongShopDetailBean.getItemCouponInfo().getCouponInfo().getCouponList().get(0).getQuota();

                        }else{
                            item_url="";
                        }



                        Log.i(TAG, "onBindViewHolder: "+discount);
                        BigDecimal discountBig =new BigDecimal(discount);

                        tv1.setText("¥ " + priceBig.subtract(discountBig));

                        materialUrl = jingDongShopDetailBean.getItemCouponInfo().getMaterialUrl();
                        // Example: lowest price 100 and discount 20 give "80" here, the same
                        // figure shown in tv3 and on the poster.
                        tanchuang_moeney = priceBig.subtract(discountBig).toString();
                        // Order count over 30 days, shown on the poster after 销量.
                        volume = jingDongShopDetailBean.getItemCouponInfo().getInOrderCount30Days();
                        tanchuang_name = jingDongShopDetailBean.getItemCouponInfo().getSkuName();
                        category_name = jingDongShopDetailBean.getDataList().get(0).getCidName();

                        // SQSPLi.JDtongban is the factor that turns the commission amount into 铜板;
                        // it must be a numeric string or the constructor throws.
                        BigDecimal jdtongbanBif=new BigDecimal( SQSPLi.JDtongban);
                        BigDecimal quotaBig=new BigDecimal(quota);


                        // BigDecimal.compareTo returns -1, 0 or 1, so this branch runs when the
                        // lowest price is at least the coupon quota. In that case the commission
                        // is taken on the post-coupon price. Example with commission share 10 and
                        // JDtongban 2: price 100, discount 20, quota 99 gives 80 × 10 / 100 = 8,
                        // then 8 × 2 = 16, stored as "16.00".
                        if(new BigDecimal(yuanjia).compareTo(quotaBig)!=-1){//原价不低于阈值
                            BigDecimal percentFull = new BigDecimal("100");
                            String lowestPrice = jingDongShopDetailBean.getItemCouponInfo().getPriceInfo().getLowestPrice();

                            BigDecimal jdPriceBig = new BigDecimal(lowestPrice);//原价

                            BigDecimal discountBig2 = new BigDecimal(discount);
                            BigDecimal actualPrice= jdPriceBig.subtract(discountBig2);//实际-优惠

                            BigDecimal commissionDivideBig = new BigDecimal(jingDongShopDetailBean.getItemCouponInfo().getCommissionInfo().getCommissionShare());//获取佣金比例

                            BigDecimal yuanjiaBig =actualPrice.multiply(commissionDivideBig);//优惠后佣金总额
                            // divide without a scale is exact here because dividing by 100 always
                            // gives a terminating result.
                            BigDecimal yuanjiaBif=yuanjiaBig.divide(percentFull);//优惠后实给佣金
                            BigDecimal tongbanBig= yuanjiaBif.multiply(jdtongbanBif);//优惠后实给铜板


                            // FLOOR drops digits past two decimals toward negative infinity, e.g.
                            // 16.789 becomes "16.78".
                            tanchuan_tongban = tongbanBig.setScale(2, RoundingMode.FLOOR).toString();
                        }else{
                            // Below the quota the commission comes from the full lowest price.
                            // With the numbers above but quota 199: 100 × 10 / 100 = 10, then 10 ×
                            // 2 = 20, stored as "20.00".
                            BigDecimal priceBigNew =new BigDecimal(jingDongShopDetailBean.getItemCouponInfo().getPriceInfo().getLowestPrice());//原价
                            BigDecimal commissionDivideBig =new BigDecimal(jingDongShopDetailBean.getItemCouponInfo().getCommissionInfo().getCommissionShare());//获取佣金比例

                            //原佣金计算
                            BigDecimal yuanjiaBig =priceBigNew.multiply(commissionDivideBig);//原佣金总额
                            BigDecimal yuanjiaBif=yuanjiaBig.divide(new BigDecimal("100"));//实给佣金

                            BigDecimal tongbanBig=yuanjiaBif.multiply(new BigDecimal(SQSPLi.JDtongban));
                            tanchuan_tongban = tongbanBig.setScale(2, RoundingMode.FLOOR).toString();
                        }


                        tv1.setText(jingDongShopDetailBean.getItemCouponInfo().getSkuName());
                        tv2.setText("【原价】¥ " + yuanjia);
                        tv3.setText("【券后价】¥ " + priceBig.subtract(discountBig));
                        tv4.setText("【推荐理由】" + jingDongShopDetailBean.getItemCouponInfo().getSkuName());
                        tv5.setText("【下单】" +shareUrlCui);

                        quanhouJiage = priceBig.subtract(discountBig).toString();

                        descString = jingDongShopDetailBean.getItemCouponInfo().getSkuName();

                        // Lines are joined with \r\n in the same order and wording as tv1 to tv5,
                        // so the copy button reproduces the visible text block.
                        newCopyString = jingDongShopDetailBean.getItemCouponInfo().getSkuName() + "\r\n" + "【原价】¥ " + yuanjia + "\r\n" + "【券后价】¥ " +   priceBig.subtract(discountBig)
                                + "\r\n" + "【推荐理由】" + jingDongShopDetailBean.getItemCouponInfo().getSkuName() + "\r\n" + "【下单】" + shareUrlCui;
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        Log.i(TAG, "onError: Http 请求失败-------------------------");
                    }
                });
    }

    /**
     * With quota at "0", any non-negative price meets the threshold, so the post-coupon branch
     * runs with a zero discount when there is no coupon.
     */
    String discount="0";
    private String quota="0";
    @Override
    public void onClick(View v) {
        // Each case that opens a poster calls state() first, because state() creates the
        // popupWindow and ll_sell_item used on the following lines. Showing before any state()
        // call would hit null fields.
        switch (v.getId()) {
            case R.id.imageIcon:
                // Type "5" builds a poster whose share button only closes it; saving still works.
                state("5");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));//连接界面退进动画效果
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll1:
                // Type 1 needs storage read and write permission. When it is missing,
                // applyPermissions requests it and opens the poster only if it is granted.
                if (!PermissonsUtil.checkPermissons(this, permissionsGroup)) {
                    applyPermissions();
                } else {
                    state("1");
                    ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));//连接界面退进动画效果
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.ll2:
                state("2");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));//连接界面退进动画效果
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll3:
                state("3");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));//连接界面退进动画效果
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll4:
                state("4");
                // The fourth row builds a type "4" poster but does not show it, and copies the
                // share link at once.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareUrlCui);
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
            case R.id.copy:
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // newCopyString stays null until the detail response arrives.
                copy.setText(newCopyString);
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
        }
    }

    private static final String[] permissionsGroup = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void applyPermissions() {
        // RxPermissions emits one combined result for the whole group. A denial does nothing, so
        // the user has to tap again.
        new RxPermissions(this).request(permissionsGroup).subscribe(granted -> {
            if (granted) {
                state("1");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));//连接界面退进动画效果
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Creates a new popup and poster view on each call and replaces popupWindow and ll_sell_item,
     * so callers show the popup afterwards. tanType is captured by the share button and picks the
     * target later. All poster texts come from fields filled by the detail response.
     */
    public void state(String tanType) {
        popupWindow = new PopupWindow(this);//创建PopupWindow
        View mview = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = mview.findViewById(R.id.ll_sell_item);//取出布局中的单个View

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高度
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景，要不然无法退出
        popupWindow.setFocusable(true);//让焦点定位在弹窗上
        popupWindow.setOutsideTouchable(true);//使PopupWindow周围外部可以关闭窗口
        popupWindow.setContentView(mview);//加载布局

        ll_sell = mview.findViewById(R.id.ll_sell);
        TextView tv_baocun = mview.findViewById(R.id.tv_baocun);//保存本地
        TextView tv_fenxiang = mview.findViewById(R.id.tv_fenxiang);//立即分享
        ImageView im_master = mview.findViewById(R.id.im_master);
        ImageView im_icon = mview.findViewById(R.id.im_icon);

        TextView tv_title = mview.findViewById(R.id.tv_title);
        TextView tv_oldprice = mview.findViewById(R.id.tv_oldprice);
        TextView tv_moeney = mview.findViewById(R.id.tv_moeney);
        TextView tv_quanhou = mview.findViewById(R.id.tv_quanhou);
        TextView tv_jifen = mview.findViewById(R.id.tv_jifen);
        LinearLayout ll_view = mview.findViewById(R.id.ll_view);
        TextView desc = mview.findViewById(R.id.desc);//介绍

        TextView tv_1 = mview.findViewById(R.id.tv_1);//销量
        TextView tv_2 = mview.findViewById(R.id.tv_2);//优惠金额
        TextView tv_3 = mview.findViewById(R.id.tv_3);//铜板
        LinearLayout wohuiLogo = mview.findViewById(R.id.wohuiLogo);

        // The three leading spaces give a first character for the JD badge span; the badge is
        // sized 35 × 16 dp and vertically centred by CenterAlignImageSpan.
        SpannableString spannableStringpinpai = new SpannableString("   " + tanchuang_name);
        jdTypeDrawable = mContext.getResources().getDrawable(R.drawable.jingdongtype);
        jdTypeDrawable.setBounds(0, 0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
        spannableStringpinpai.setSpan(new CenterAlignImageSpan(jdTypeDrawable), 0, 1, 1);
        tv_title.setLineSpacing(12F, 1);
        tv_title.setText(spannableStringpinpai);
        tv_1.setText("销量" + volume);
        tv_2.setText(discount + "元");
        tv_3.setText(tanchuan_tongban + "铜板");

        Glide.with(this)
                .load(pict_url)
                .apply(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                .into(im_master);

        tv_jifen.setText(tanchuan_tongban + "铜板");
        tv_moeney.setText(tanchuang_moeney + "");
        tv_quanhou.setText(tanchuang_moeney + "");
        desc.setText(descString);
        tv_oldprice.setText("原价" + " ¥" + yuanjia);
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线

        try {
            // With a custom icon the QR code is made only after Glide delivers the icon, so
            // im_icon stays empty until then. Otherwise the bundled logo is decoded and the code
            // is made at once. Both paths encode shareUrlCui at 400 × 400.
            if (!StringUtil_li.isSpace(SQSPLi.icon)) {//已设置二维码中心图标
                Glide.with(this)
                        .asBitmap()
                        .load(SQSPLi.icon)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, resource);//根据内容不同合成的带logo的二维码
                                im_icon.setImageBitmap(qrCode);
                            }
                        });
            } else {//默认logo
                Bitmap centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.newlogo);
                qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, centerBitmap);//根据内容不同合成的带logo的二维码
                im_icon.setImageBitmap(qrCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Glide.with(this)
                .asBitmap()
                .load(pict_url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        reso = resource;


                    }
                });
        // Tapping the outer layout closes the poster.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();//清除动画效果
            }
        });

        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();//清除动画效果
                // The card is rendered from ll_view after dismissal. The view still holds its
                // laid-out size, which view2Bitmap needs.
                if (!tanType.equals("5")) {
                    tanSharePop(mContext, view2Bitmap(ll_view), tanType);
                }
            }
        });

        tv_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the card through createBitmap, so the image comes from the view's drawing
                // cache rather than a new bitmap.
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "我惠省钱");
                popupWindow.dismiss();
                ll_sell.clearAnimation();//清除动画效果
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Umeng SDK can complete shares that return from the QQ or WeChat
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every callback is empty, so share success, failure and cancel give the user no feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }
    };

    //分享
    private void tanSharePop(Context context, Bitmap bitmap, String tanType) {
        // Maps tanType to an index. The one-character strings "1" to "4" have hash codes 49 to 52,
        // and each case also checks equals. Any other value leaves c at 65535, which matches no
        // case below, so nothing happens.
        char c = 65535;
        switch (tanType.hashCode()) {
            case 49:
                if (tanType.equals("1")) {
                    c = 0;
                    break;
                }
                break;
            case 50:
                if (tanType.equals("2")) {
                    c = 1;
                    break;
                }
                break;
            case 51:
                if (tanType.equals("3")) {
                    c = 2;
                    break;
                }
                break;
            case 52:
                if (tanType.equals("4")) {
                    c = 3;
                    break;
                }
                break;
        }
        // Indexes 0 to 2 share the poster image to QQ, WeChat chat and WeChat Moments. Index 3
        // copies the share link instead of sharing the image.
        switch (c) {
            case 0:
                UMImage qq = new UMImage(context, bitmap);
                new ShareAction(NewShareActivityJD.this).withText("QQ").setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.QQ).withMedia(qq).setCallback(shareListener).share();
                break;
            case 1:
                UMImage wx = new UMImage(context, bitmap);
                new ShareAction(NewShareActivityJD.this).withText("微信").setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN).withMedia(wx).setCallback(shareListener).share();

                break;
            case 2:
                UMImage wxcircle = new UMImage(context, bitmap);
                new ShareAction(NewShareActivityJD.this).withText("朋友圈").setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(wxcircle).setCallback(shareListener).share();
                break;
            case 3:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Built from shopID rather than shareUrlCui, so the link does not depend on the
                // detail response having arrived.
                cmb.setText(NetClass.BASE_URL_SHARE
                        +"/goodDetail?productId="+shopID+"&type=&showType=jd&suid="+ SPTool.getSessionValue("uid"));
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
        }

    }

    /**
     * Dims the whole window to 30% opacity; lighton restores full opacity.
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
     * view转bitmap
     */

    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        // The view must be laid out, because Bitmap.createBitmap throws for a zero width or
        // height. The background is drawn first, or the bitmap is filled white when there is none,
        // so transparent areas come out white.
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

    //view 转bitmap
    private Bitmap createBitmap(View v) {
        // Returns the bitmap held in the view's own drawing cache, which the view keeps and
        // reuses, unlike the new bitmap from view2Bitmap.
        v.buildDrawingCache();
        return v.getDrawingCache();
    }


}
