/*
 * Loads one cloud-store product by the ID passed in the intent, fills a share screen with its
 * name, prices, subtitle and a share link, and lets the user copy that text or the link, or build
 * a poster to save or send. initView calls init, which maps the intent's yunType to type and
 * showType, wires the click rows and starts getShopDetail; its success callback stores the product
 * values in fields. Each share row calls state with a target code, which rebuilds the poster popup
 * from those fields and renders a QR code of the share link. The poster's share button snapshots
 * the poster into a bitmap and hands it to tanSharePop, which sends it through UMeng to QQ, WeChat
 * or Moments, or copies the link.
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
import android.text.style.ImageSpan;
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
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Commoditybean2;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registers itself as the click listener for the copy button and the four share rows ll1 to ll4;
 * every popup-building path reads fields that only the detail request's success callback fills in.
 */
public class NewShareActivityYun extends BaseActivity implements View.OnClickListener {

    private String goods_name;
    private String discount, volume;
    private String pict_url;
    /**
     * Link to the product page, built in onSuccess; it is printed in tv5, encoded in the QR code
     * and copied by the link-copy paths.
     */
    private String shareUrlCui;
    private String tanchuan_tongban;
    private String tanchuang_moeney;
    private String tanchuang_name;

    private ImageView imageIcon;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private String shopID;
    private static final String TAG = "NewShareActivity";
    private String quanhouJiage;
    private String groupprice;
    private String tongban;

    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private RelativeLayout ll_sell;
    private LinearLayout ll_sell_item;
    private TranslateAnimation animation;
    private TranslateAnimation animation2;
    private String jianjie;
    /**
     * Holds the most recent QR code; state replaces it every time the popup is rebuilt.
     */
    private Bitmap qrCode;
    private String yuanjia;
    /**
     * Full multi-line share text put on the clipboard by the copy button.
     */
    private String newCopyString;
    private String descString;
    /**
     * Product picture cached as a bitmap when the popup is built.
     */
    private Bitmap reso;
    private Drawable yunTypeDrawable;

    private View popupView;
    private View popupView2;
    private String begin_moeney;
    /**
     * Product kind sent in the share link: "1" for a regular product or "group" for a group-buy
     * product; showType carries the same value and selects which price the poster shows.
     */
    private String type;
    private String showType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.newshare_activity);
        init();
    }

    /**
     * Reads the intent, finds the views, registers the listeners and then starts the detail
     * request that fills the screen.
     */
    private void init() {
        String yunType = getIntent().getStringExtra("yunType");
        // Maps the intent value to the link parameters, e.g. yunType "1" gives type "group" and
        // showType "group"; any value other than "0" or "1" leaves both fields unset.
        switch (yunType) {
            case "0":
                type = "1";
                showType = "1";
                break;
            case "1":
                type = "group";
                showType = "group";
                break;
        }

        shopID = getIntent().getStringExtra("shopID");
        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewShareActivityYun.this.finish();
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
        LinearLayout ll1 = findViewById(R.id.ll1);
        LinearLayout ll2 = findViewById(R.id.ll2);
        LinearLayout ll3 = findViewById(R.id.ll3);
        LinearLayout ll4 = findViewById(R.id.ll4);
        copy.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        // The screen stays empty until this asynchronous request returns.
        getShopDetail(shopID);
    }


    /**
     * Posts the product ID to the cloudProductDetail endpoint; on success it fills the visible
     * text views and stores every value that the copy text and the poster popup read later.
     */
    private void getShopDetail(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(params));
        // Logs the endpoint and the JSON of the parameters; the request itself is sent through
        // OkHttpHelper with the params map.
        Log.i(TAG, "云店商品详情: " + NetClass.BASE_URL_API + "cloudProductDetail---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "cloudProductDetail", params, new SpotsCallBack<Commoditybean2>(mContext) {
            @Override
            public void onSuccess(Response response, Commoditybean2 commoditybean) {
                // Appends the product ID, type, showType and the session uid as query parameters,
                // e.g. a group product gives "...&type=group&showType=group&suid=" followed by the
                // uid.
                shareUrlCui = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=" + type + "&showType=" + showType + "&suid="+ SPTool.getSessionValue("uid");
                // Takes the first carousel image, so the list must hold at least one entry.
                String imgUrl = commoditybean.getLbImageList().get(0);
                begin_moeney = commoditybean.getPrice();
                String tongBan = commoditybean.getIntegral();
                yuanjia = commoditybean.getOriginalPrice();
                String quanhouMoeny = commoditybean.getProductName();
                String sellAll = commoditybean.getShopName();
                tanchuang_moeney = commoditybean.getPrice();
                tanchuan_tongban = commoditybean.getIntegral();
                tanchuang_name = commoditybean.getProductName();
                String phone = commoditybean.getShopPhone();

                goods_name = commoditybean.getProductName();
                if (commoditybean.getCouponMoney().contains(".")) {
                    // Cuts at the point; e.g. "5.00" becomes "5" and "5.5" becomes "5".
                    discount = commoditybean.getCouponMoney().substring(0, commoditybean.getCouponMoney().indexOf("."));
                } else {
                    discount = commoditybean.getCouponMoney();
                }
                // Appending an empty string turns the sales count into text for the poster.
                volume = commoditybean.getSalesVolume() + "";
                pict_url = commoditybean.getLbImageList().get(0);

                // An empty picture URL shows the app logo instead of starting a load.
                if (TextUtils.isEmpty(pict_url)) {
                    Picasso.with(mContext).load(R.mipmap.logo).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(imageIcon);
                } else {
                    Picasso.with(mContext).load(pict_url).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(imageIcon);
                }

                //初始化界面显示数据
                tv1.setText(commoditybean.getProductName());
                // The visible lines tv1 to tv5 use the same labels as the copied text built below.
                tv2.setText("【原价】¥ " + commoditybean.getOriginalPrice());

                //代表拼团商品
                if (type.equals("group")) {
                    tv3.setText("【拼团价】¥ " + commoditybean.getGroupPrice());
                } else {
                    tv3.setText("【券后价】¥ " + commoditybean.getPrice());
                }
                tv4.setText("【推荐理由】" + commoditybean.getSubTitle());
                tv5.setText("【下单】" + shareUrlCui);

                descString = commoditybean.getSubTitle();
                yuanjia = commoditybean.getOriginalPrice();
                quanhouJiage = commoditybean.getPrice();
                groupprice = commoditybean.getGroupPrice();
                tongban = commoditybean.getIntegral();
                // Joins the lines shown in tv1 to tv5 with CR LF breaks, choosing the group-buy
                // price or the coupon price with the same test used for tv3.
                newCopyString = commoditybean.getProductName()
                        + "\r\n【原价】¥ " + commoditybean.getOriginalPrice()
                        + (type.equals("group") ? "\r\n【拼团价】¥ " + commoditybean.getGroupPrice() : "\r\n【券后价】¥ " + commoditybean.getPrice())
                        + "\r\n【推荐理由】" + commoditybean.getSubTitle()
                        + "\r\n【下单】" + shareUrlCui;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Any load failure shows a toast and closes the screen, because it cannot show
                // anything without the product.
                ToastFactory.getToast(mContext, "加载失败").show();
                NewShareActivityYun.this.finish();
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    //点击
    @Override
    public void onClick(View v) {
        // Rows ll1 to ll3 build the popup with a target code and slide it in; ll4 and the copy
        // button write to the clipboard instead of showing the popup.
        switch (v.getId()) {
            case R.id.imageIcon:
                state("5");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll1:
                // The QQ row needs both storage permissions; without them the request is made, and
                // the popup opens from its callback once it is granted.
                if (!PermissonsUtil.checkPermissons(this, permissionsGroup)) {
                    applyPermissions();
                } else {
                    state("1");
                    ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.ll2:
                state("2");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll3:
                state("3");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll4:
                // state("4") rebuilds the popup, but this branch never shows it and only copies
                // the share link.
                state("4");

                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(shareUrlCui);
                ToastFactory.getToast(mContext, "复制成功").show();

                break;
            case R.id.copy:
                ClipboardManager copyString = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the whole formatted text, not only the link.
                copyString.setText(newCopyString);
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
        }
    }

    /**
     * Storage read and write permissions checked and requested before building the QQ poster.
     */
    private static final String[] permissionsGroup = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void applyPermissions() {
        // The callback gets one combined result, so the QQ popup opens only when every permission
        // in the group is granted; a refusal does nothing.
        new RxPermissions(this).request(permissionsGroup).subscribe(granted -> {
            if (granted) {
                state("1");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Builds a new full-screen popup each call and replaces popupWindow and ll_sell_item, which
     * the callers then animate and show. The type parameter is the share target ("1" QQ, "2"
     * WeChat, "3" Moments, "4" link, "5" view only) and hides the field of the same name inside
     * this method.
     */
    public void state(final String type) {
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = view.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set along with focusable and outside-touchable so that touches
        // outside the content can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_sell = view.findViewById(R.id.ll_sell);
        TextView tv_baocun = view.findViewById(R.id.tv_baocun);
        TextView quanhoujia = view.findViewById(R.id.quanhoujia);
        TextView quanhoujia1 = view.findViewById(R.id.quanhoujia1);
        TextView tv_fenxiang = view.findViewById(R.id.tv_fenxiang);
        ImageView im_master = view.findViewById(R.id.im_master);
        ImageView im_icon = view.findViewById(R.id.im_icon);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_oldprice = view.findViewById(R.id.tv_oldprice);
        TextView tv_moeney = view.findViewById(R.id.tv_moeney);
        TextView tv_quanhou = view.findViewById(R.id.tv_quanhou);
        TextView tv_jifen = view.findViewById(R.id.tv_jifen);
        TextView desc = view.findViewById(R.id.desc);
        LinearLayout ll_view = view.findViewById(R.id.ll_view);
        desc.setText(descString);
        Glide.with(this).load(pict_url).apply(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).into(im_master);

        tv_jifen.setText(tongban + "铜板");
        // Uses the field showType, not the share target parameter, to pick between the group-buy
        // price and the coupon price.
        if (showType.equals("group")) {//拼团
            quanhoujia.setText("拼团价");
            quanhoujia1.setText("拼团价");
            tv_moeney.setText(groupprice + "");
            tv_quanhou.setText(groupprice + "");
        } else {
            tv_moeney.setText(quanhouJiage + "");
            tv_quanhou.setText(quanhouJiage + "");
        }

        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_2 = view.findViewById(R.id.tv_2);
        TextView tv_3 = view.findViewById(R.id.tv_3);

        LinearLayout wohuiLogo = view.findViewById(R.id.wohuiLogo);
        // The three leading spaces give room for the badge: the image span below replaces the
        // first character, range 0 to 1.
        SpannableString spannableString = new SpannableString("   " + goods_name);
        yunTypeDrawable = mContext.getResources().getDrawable(R.drawable.yuntype);
        // The badge is drawn at 23 by 12 dp, converted to pixels for the screen density.
        int yunTypeWidth = DensityUtil.dp2px(23);
        int yunTypeHeight = DensityUtil.dp2px(12);
        yunTypeDrawable.setBounds(0, 0, yunTypeWidth, yunTypeHeight);
        CenterAlignImageSpan centerAlignImageSpanWhss = new CenterAlignImageSpan(yunTypeDrawable);
        spannableString.setSpan(centerAlignImageSpanWhss, 0, 1, ImageSpan.ALIGN_BASELINE);

        tv_title.setLineSpacing(12.0F, 1.0F); //设置行间距
        tv_title.setText(spannableString);

        tv_1.setText("销量" + volume);
        tv_2.setText(discount + "元");
        tv_3.setText(tongban + "铜板");

        //原价
        tv_oldprice.setText("原价 ¥" + yuanjia);
        // Strikes through the original price to set it apart from the current price.
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //二维码
        try {
            // When a remote icon URL is set, it is loaded asynchronously and used as the QR code's
            // center logo; otherwise the bundled logo is decoded at once. Either way the QR code
            // encodes shareUrlCui at 400 by 400 pixels.
            if (!StringUtil_li.isSpace(SQSPLi.icon)) {
                Glide.with(this)
                        .asBitmap()
                        .load(SQSPLi.icon)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Runs later, once the icon arrives, so the QR image may appear
                                // after the popup is already on screen.
                                qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, resource);
                                im_icon.setImageBitmap(qrCode);
                            }
                        });
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.newlogo);
                qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, bitmap);
                im_icon.setImageBitmap(qrCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //缓存商品图片
        Glide.with(this)
                .asBitmap()
                .load(pict_url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        reso = bitmap;
                    }
                });

        // Tapping the dimmed backdrop closes the popup.
        ll_sell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        //分享
        tv_fenxiang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                // Target "5" only shows the poster; any other code renders ll_view as it is now
                // laid out and passes it on to be shared.
                if (!type.equals("5")) {
                    tanSharePop(mContext, view2Bitmap(ll_view), type);
                }
            }
        });

        //保存图片
        tv_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the poster from the view's drawing cache to the gallery under the given
                // name, then closes the popup.
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "我惠省钱");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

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
     * Wraps the poster bitmap in a UMImage and sends it to the platform chosen by the code, with
     * shareListener as callback; code "4" copies the link instead, and any other code does
     * nothing.
     */
    private void tanSharePop(Context context, Bitmap bitmap, String type) {
        switch (type) {
            case "1":
                UMImage image = new UMImage(context, bitmap);
                new ShareAction(NewShareActivityYun.this).withText("QQ")
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image)
                        .setCallback(shareListener)
                        .share();
                break;
            case "2":
                UMImage image1 = new UMImage(context, bitmap);
                new ShareAction(NewShareActivityYun.this).withText("微信")
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image1)
                        .setCallback(shareListener)
                        .share();
                break;
            case "3":
                UMImage image2 = new UMImage(context, bitmap);
                new ShareAction(NewShareActivityYun.this).withText("朋友圈")
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image2)
                        .setCallback(shareListener)
                        .share();
                break;
            case "4":
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(shareUrlCui);
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
        }
    }

    //恢复亮度
    private void lighton() {
        // Alpha 1 makes the activity window fully opaque.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    //背景变暗
    private void lightoff() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha 0.3 makes the activity window mostly transparent.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
    }

    //将View转换为bitmap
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
     * Returns the view's drawing cache, built on demand, so the bitmap comes from the view's own
     * cache rather than a new canvas.
     */
    private Bitmap createBitmap(View view) {
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, which needs it to finish shares that go through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
