/*
 * Shows a share screen for one product, builds a poster popup from the product data, and shares
 * that poster to QQ or WeChat or copies text to the clipboard. init() reads the product id from
 * the intent, wires the buttons and calls getShopDetail(), whose success callback fills the shared
 * string fields and the on-screen labels. A tap on a share option calls state() to build a new
 * popup from those fields, then animates and shows it. The popup's share button turns the poster
 * layout into a bitmap with view2Bitmap() and passes it to tanSharePop(), which picks the platform
 * by a case string.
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
import com.lx.whsq.cuibean.PDDShopDetailBean;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Share screen for one product, identified by the "shopID" intent extra; the Umeng share SDK sends
 * its results through onActivityResult, which forwards them.
 */
public class NewShareActivityPDD extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "NewShareActivity";
    /**
     * Storage permissions checked only before the QQ poster is built (ll1); the other options skip
     * this check.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImageView imageIcon;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    /**
     * Display strings filled by the detail request's onSuccess and read later by state() and the
     * copy handlers; until that request succeeds they are null, and string concatenation then
     * shows them as the text "null".
     */
    private String yuanjia;
    private String quanhouJiage;
    private String tongban;
    private String jianjie;
    private String goods_name;
    /**
     * Product link used for the poster QR code, the "【下单】" label and the ll4 copy action.
     */
    private String shareUrlCui;
    /**
     * Starts as the intent extra and is replaced by the response's goods_id once the detail
     * request succeeds.
     */
    private String shopID;
    private String pict_url;
    private String discount;
    private String volume;
    private String descString;
    private String newCopyString;

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size, so v must already be laid out; a
     * width or height of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap view2Bitmap(View v) {
        if (v == null) {
            return null;
        }
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Drawable bgDrawable = v.getBackground();
        // The background or a white fill is painted first, so transparent parts of the view come
        // out white in the shared image instead of see-through.
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        v.draw(c);
        return bmp;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.newshare_activity);
        view = findViewById(R.id.titleName); // the posters' anchor: BaseActivity sets it only in setContainer
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Reads the product id, sets up the back button and title, binds the four share rows and the
     * copy button to onClick, and starts the detail request last.
     */
    private void init() {
        shopID = getIntent().getStringExtra("shopID");
        ImageView ima = findViewById(R.id.finishBack);
        TextView tit = findViewById(R.id.titleName);
        ima.setVisibility(View.VISIBLE);
        ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tit.setText("分享商品");
        imageIcon = findViewById(R.id.imageIcon);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        LinearLayout ll1 = findViewById(R.id.ll1);
        LinearLayout ll2 = findViewById(R.id.ll2);
        LinearLayout ll3 = findViewById(R.id.ll3);
        LinearLayout ll4 = findViewById(R.id.ll4);
        TextView tv6 = findViewById(R.id.copy);
        tv5 = findViewById(R.id.tv5);
        tv6.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        getShopDetail(shopID);
    }

    /**
     * Posts uid from the session and goods_id = s to pinduoduoProductDetail; every price and text
     * field used later is set only in onSuccess.
     */
    private void getShopDetail(String s) {

        Map hashMap = new HashMap<>();

        hashMap.put("uid", SPTool.getSessionValue("uid"));
        hashMap.put("goods_id", s);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(hashMap));
        Log.i("NewShareActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "pinduoduoProductDetail---" + new Gson().toJson(hashMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "pinduoduoProductDetail", hashMap, new SpotsCallBack<PDDShopDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, PDDShopDetailBean pddShopDetailBean) {
                // Built before shopID is reassigned below, so productSign carries the intent's id
                // while productId carries the response's goods_id. Only element 0 of getDataList()
                // is read anywhere here; an empty list throws IndexOutOfBoundsException.
                shareUrlCui = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + pddShopDetailBean.getDataList().get(0).getGoods_id() + "&productSign=" + shopID + "&type=&showType=pdd&suid=" + SPTool.getSessionValue("uid");
                Log.i("NewShareActivity", "onSuccess: " + shareUrlCui);
                pict_url = pddShopDetailBean.getDataList().get(0).getGoods_image_url();
                if (TextUtils.isEmpty(pict_url)) {
                    Picasso.with(mContext).load(R.mipmap.logo).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(imageIcon);
                } else {
                    Picasso.with(mContext).load(pict_url).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(imageIcon);
                }
                //商品编号
                shopID = pddShopDetailBean.getDataList().get(0).getGoods_id();
                // Each divide by 100 always ends in a finite decimal, so BigDecimal.divide without
                // a MathContext cannot throw; for example 1990 / 100 gives "19.9" and 1500 / 100
                // gives "15".
                BigDecimal youhui = new BigDecimal("100");
                BigDecimal aloneYJ = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_group_price());
                BigDecimal aVolume = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_normal_price());
                BigDecimal discounts = new BigDecimal(pddShopDetailBean.getDataList().get(0).getCoupon_discount());
                goods_name = pddShopDetailBean.getDataList().get(0).getGoods_name();
                //现价
                String aloneYJString = aloneYJ.divide(youhui).toString();
                //商城名称
                final String aSMName = pddShopDetailBean.getDataList().get(0).getMall_name();
                //描述
                String aloneSMS = pddShopDetailBean.getDataList().get(0).getGoods_desc();
                // discount is shown on the poster with the "元" unit; yuanjia set here from
                // min_normal_price is overwritten further down with min_group_price / 100, so that
                // is the value the poster shows.
                discount = discounts.divide(youhui).toString();
                yuanjia = aVolume.divide(youhui).toString();

                //现价
                BigDecimal AfinalBigD = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_group_price());
                BigDecimal volumeBig = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_normal_price());
                BigDecimal discountsBig = new BigDecimal(pddShopDetailBean.getDataList().get(0).getCoupon_discount());
                BigDecimal a1qhjg = new BigDecimal("100");
                BigDecimal a2qhjg = new BigDecimal(pddShopDetailBean.getDataList().get(0).getCoupon_discount());
                BigDecimal a3qhjg = new BigDecimal("100");
                //券后价
                BigDecimal AfinalX = AfinalBigD.subtract(a2qhjg);
                // (group price − coupon) × promotion_rate × SQSPLi.PDDtongban / 100000, then
                // rounded down to two decimals; with 2000, 500, rate 100 and PDDtongban 2 this
                // gives 1500 × 100 × 2 / 100000 = 3.00.
                BigDecimal aTongBan = new BigDecimal(pddShopDetailBean.getDataList().get(0).getMin_group_price())
                        .subtract(new BigDecimal(pddShopDetailBean.getDataList().get(0).getCoupon_discount()))
                        .multiply(new BigDecimal(pddShopDetailBean.getDataList().get(0).getPromotion_rate()))
                        .multiply(new BigDecimal(SQSPLi.PDDtongban))
                        .divide(new BigDecimal("100000"))
                        .setScale(2, RoundingMode.FLOOR);
                tongban = aTongBan.toString();
                volume = pddShopDetailBean.getDataList().get(0).getSales_tip();
                yuanjia = AfinalBigD.divide(a1qhjg).toString();
                quanhouJiage = AfinalX.divide(a3qhjg).toString();
                //商品标题
                tv1.setText(goods_name);
                // The on-screen labels repeat the same divided values that are stored in yuanjia
                // and quanhouJiage for the poster.
                tv2.setText("【原价】¥ " + AfinalBigD.divide(a1qhjg));
                tv3.setText("【券后价】¥ " + AfinalX.divide(a3qhjg));
                tv4.setText("【推荐理由】" + aloneSMS);
                tv5.setText("【下单】" + shareUrlCui);
                jianjie = aloneSMS;
                descString = jianjie;

                // Lines joined with "\r\n" in the same order as tv1 to tv5; this is what the copy
                // button puts on the clipboard.
                newCopyString = goods_name + "\r\n" + "【原价】¥ " + AfinalBigD.divide(a1qhjg) + "\r\n"
                        + "【券后价】¥ " + AfinalX.divide(a3qhjg) + "\r\n"
                        + "【推荐理由】" + aloneSMS + "\r\n"
                        + "【下单】" + shareUrlCui;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only a toast is shown; all share fields stay null, so later posters and copies
                // use null values.
                ToastFactory.getToast(mContext, "获取商品信息失败").show();

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Cases 1 to 3 and 5 build a poster with state() and show it centred over view; the case
        // string later decides the share target. ll4 and the copy button write to the clipboard
        // directly.
        switch (v.getId()) {
            case R.id.imageIcon:
                state("5");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(NewShareActivityPDD.this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll1:
                // Without the storage permissions the popup opens only from the permission
                // callback in applyPermissions().
                if (!PermissonsUtil.checkPermissons(this, permissionsGroup)) {
                    applyPermissions();
                } else {
                    //QQ
                    state("1");
                    ll_sell_item.startAnimation(AnimationUtils.loadAnimation(NewShareActivityPDD.this, R.anim.activity_translate_in));
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.ll2:
                //微信好友
                state("2");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(NewShareActivityPDD.this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll3:
                state("3");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(NewShareActivityPDD.this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll4:
                // state("4") rebuilds the popup fields here but the popup is not shown; the link
                // copied is shareUrlCui.
                state("4");
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(shareUrlCui);
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
            case R.id.copy:
                //点击复制按钮时
                ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm1.setText(newCopyString);
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
            default:
                break;
        }
    }

    /**
     * RxPermissions emits true only when every permission in the group is granted; on denial
     * nothing happens and the user must tap again.
     */
    private void applyPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(permissionsGroup).subscribe(aBoolean -> {
            if (aBoolean) {
                //QQ
                state("1");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(NewShareActivityPDD.this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Passed to every ShareAction in tanSharePop; all callbacks are empty, so share outcomes are
     * ignored.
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
     * Replaced on each state() call, together with ll_sell_item; onClick animates and shows
     * whichever instance the latest call created.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell_item;
    private RelativeLayout ll_sell;
    /**
     * Set asynchronously when the logo image loads, or at once when the fallback logo is used.
     */
    private Bitmap qrCode;
    private Bitmap reso;
    private View popupView;
    private View popupView2;
    private PopupWindow popupWindow2;
    private String tanchuan_tongban;
    private String tanchuang_name;
    private String tanchuang_moeney;

    /**
     * Inflates a new full-screen poster popup and fills it from the fields set by getShopDetail();
     * it does not show the popup, so the caller must call showAtLocation afterwards. aCase is
     * captured by the share button and passed to tanSharePop.
     */
    public void state(final String aCase) {
        popupWindow = new PopupWindow(this);
        View popupView22 = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = popupView22.findViewById(R.id.ll_sell_item);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background, together with focusable and outside-touchable, lets outside taps
        // and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView22);
        //popuwindow的点击事件
        ll_sell = popupView22.findViewById(R.id.ll_sell);
        //这里是保存图片和发送按钮
        TextView tv_baocun = popupView22.findViewById(R.id.tv_baocun);
        TextView tv_fenxiang = popupView22.findViewById(R.id.tv_fenxiang);
        //*****展示的内容布局
        //主图
        ImageView im_master = popupView22.findViewById(R.id.im_master);
        //右下角二维码、
        final ImageView im_icon = popupView22.findViewById(R.id.im_icon);
        //标题
        TextView tv_title = popupView22.findViewById(R.id.tv_title);
        TextView tv_oldprice = popupView22.findViewById(R.id.tv_oldprice);
        TextView tv_moeney = popupView22.findViewById(R.id.tv_moeney);
        TextView tv_quanhou = popupView22.findViewById(R.id.tv_quanhou);
        TextView tv_jifen = popupView22.findViewById(R.id.tv_jifen);
        TextView FanNum = popupView22.findViewById(R.id.desc);
        final LinearLayout ll_view = popupView22.findViewById(R.id.ll_view);
        TextView tv_1 = popupView22.findViewById(R.id.tv_1);
        TextView tv_2 = popupView22.findViewById(R.id.tv_2);
        TextView tv_3 = popupView22.findViewById(R.id.tv_3);
        LinearLayout li_haibao = popupView22.findViewById(R.id.wohuiLogo);

        //给展示内容赋值,首先设置title,开始自定义图片大小
        SpannableString ssb = new SpannableString("   " + goods_name);
        pddTypeDrawable = mContext.getResources().getDrawable(R.drawable.pinduoduotype);
        int px = DensityUtil.dp2px(35);
        int py = DensityUtil.dp2px(16);
        pddTypeDrawable.setBounds(0, 0, px, py);
        ssb.setSpan(new CenterAlignImageSpan(pddTypeDrawable), 0, 1, 1);
        tv_title.setLineSpacing(12, 1f);//行间距可以用空格来解决，减少Spannable的使用
        tv_title.setText(ssb);

        tv_1.setText("销量" + volume);
        tv_2.setText(discount + "元");
        tv_3.setText(tongban + "铜板");
        Glide.with(this)
                .load(pict_url)
                .apply(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo))
                .into(im_master);
        tv_jifen.setText(tongban + "铜板");
        tv_moeney.setText(quanhouJiage + "");
        tv_quanhou.setText(quanhouJiage + "");
        FanNum.setText(descString);
        tv_oldprice.setText("原价 ¥" + yuanjia);
        // setFlags replaces the whole flag set of the paint, so any other flags it had are dropped
        // and only the strike-through remains.
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        try {
            // With a configured icon URL the QR code is made in Glide's callback after that image
            // loads; otherwise it is made at once with the bundled newlogo as the centre logo.
            if (!StringUtil_li.isSpace(SQSPLi.icon)) {
                Glide.with(this).asBitmap().load(SQSPLi.icon).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 400×400 QR code of shareUrlCui; if the popup's share button is tapped
                        // before this runs, the captured poster has no code yet.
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
        // Keeps the loaded main image in reso; the poster itself shows im_master, loaded
        // separately above.
        Glide.with(this)
                .asBitmap()
                .load(pict_url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        reso = resource;
                    }
                });
        // Tapping the backdrop dismisses the popup.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                // Case "5" (from the product image) only previews the poster; nothing is shared.
                if (!aCase.equals("5")) {
                    // The poster is captured after dismiss, from ll_view, which keeps the size it
                    // had when last laid out.
                    tanSharePop(mContext, view2Bitmap(ll_view), aCase);
                }
            }
        });
        tv_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving works for every case, including "5", and uses the drawing cache rather
                // than view2Bitmap.
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "我惠省钱");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /**
     * Maps the case string to a target: "1" QQ, "2" WeChat friend, "3" WeChat moments, each
     * sharing the bitmap with shareListener; "4" copies a link, and any other value does nothing.
     */
    private void tanSharePop(final Context context, final Bitmap bitmap, String aCase) {

        switch (aCase) {
            //分享给QQ好友
            case "1":
                UMImage image3 = new UMImage(context, bitmap);
                new ShareAction(this).withText("QQ").setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image3)
                        .setCallback(shareListener).share();
                break;
            //分享微信好友
            case "2":
                UMImage image = new UMImage(context, bitmap);
                new ShareAction(this).withText("微信").setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(shareListener).share();
                break;
            //分享微信朋友圈
            case "3":
                UMImage image1 = new UMImage(context, bitmap);
                new ShareAction(this).withText("朋友圈").setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image1)
                        .setCallback(shareListener).share();
                break;
            //复制商品链接
            case "4":
                // This link has no productSign and uses shopID, which after a successful request
                // holds the response's goods_id.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(NetClass.BASE_URL_SHARE + "/goodDetail?productId="
                        + shopID + "&type=&showType=pdd&suid=" + SPTool.getSessionValue("uid"));
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK needs the result of the QQ or WeChat activity to finish the share and call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dims the whole activity window to 30% opacity; lighton() restores full opacity.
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
     * Returns the view's own drawing-cache bitmap, not a new copy as view2Bitmap makes, so it
     * reflects the cache at the time of the call.
     */
    private Bitmap createBitmap(View view) {
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();//这个方法是根据前面调用了buildDrawingCache而来
        return bitmap;
    }


    private TranslateAnimation animation;
    private TranslateAnimation animation2;
    private Drawable pddTypeDrawable;



}
