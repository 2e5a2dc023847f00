/*
 * Shows a share page for one affiliate product: it fetches the item detail for the intent's
 * "shopID" extra, fills the text rows, and caches prices, copy text and the share link in fields.
 * Tapping a share row or the picture calls state() with a code from "1" to "5", which builds a new
 * poster popup from those cached fields, including a QR code of the share link. The popup's share
 * button draws the poster to a bitmap and passes it with the code to tanSharePop, which sends it
 * to QQ, WeChat or Moments, or copies the link. The poster and copy values come from fields set
 * only in the request's success callback, so the clicks rely on that request having finished.
 * onActivityResult passes results on to the share SDK.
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
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuibean.TaoKeItemDetailBean;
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

public class NewShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Storage permissions checked before the first share row ("1") opens a poster, since the
     * poster's save button writes an image to the gallery.
     */
    private static final String[] permissionsGroup =
            {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String TAG = "NewShareActivity";
    /**
     * Product id from the launching intent; it is sent as "tao_id" and also put into both
     * share-link strings.
     */
    private String shopID;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private ImageView imageIcon;
    private String shareUrlCui;
    private String jianjie;
    private String quanhouJiage;
    private String yuanjia;
    /**
     * Kept across state() calls: a user_type other than "0" or "1" leaves whatever drawable an
     * earlier call set, and null if none did.
     */
    private Drawable typeDrawable;
    private String user_type = "";
    private PopupWindow popupWindow;
    private RelativeLayout ll_sell;
    private View popupView;
    private PopupWindow popupWindow2;
    private View popupView2;
    private LinearLayout ll_sell_item;
    private String pict_url;
    private String tanchuang_name;
    private String tanchuang_moeney;
    private String tanchuan_tongban;
    /**
     * Last QR bitmap generated for the share link; it is reassigned on every state() call,
     * possibly later from a Glide callback.
     */
    private Bitmap qrCode;
    private Bitmap reso;
    private TranslateAnimation animation;
    private TranslateAnimation animation2;
    private String descString;
    private String newCopyString;
    private String coupon_info_money;
    private String sTong;
    private String volume;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.newshare_activity);
        view = findViewById(R.id.titleName); // the posters' anchor: BaseActivity sets it only in setContainer
        // Runs the detail request during view setup; all the click handlers registered in init()
        // read fields that only its success callback fills.
        init();
    }

    private void init() {
        shopID = getIntent().getStringExtra("shopID");
        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewShareActivity.this.finish();
            }
        });
        titleName.setText("分享商品");

        imageIcon = (ImageView) findViewById(R.id.imageIcon);
        imageIcon.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        TextView tvCopy = (TextView) findViewById(R.id.copy);
        tv5 = (TextView) findViewById(R.id.tv5);
        tvCopy.setOnClickListener(this);
        LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
        LinearLayout ll2 = (LinearLayout) findViewById(R.id.ll2);
        LinearLayout ll3 = (LinearLayout) findViewById(R.id.ll3);
        LinearLayout ll4 = (LinearLayout) findViewById(R.id.ll4);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        getShopDetail(shopID);
    }

    /**
     * Posts the product id and the session's "quDaocode" as "relation_id" to the "zetaokeDetail"
     * endpoint; SpotsCallBack is built with the context and delivers a parsed TaoKeItemDetailBean
     * or an error.
     */
    private void getShopDetail(String shopID) {
        Map<String, String> baseMap = new HashMap<>();
        baseMap.put("tao_id", shopID);
        baseMap.put("relation_id", SPTool.getSessionValue("quDaocode"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(baseMap));
        Log.i(TAG, "淘客商品详情: " + NetClass.BASE_URL_API + "zetaokeDetail---" + new Gson().toJson(baseMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "zetaokeDetail", baseMap,
                new SpotsCallBack<TaoKeItemDetailBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, TaoKeItemDetailBean taoKeItemBean) {
                        Log.i(TAG, "onSuccess: Http 请求成功");
                        // Every value is read from element 0 of the content list, so an empty list
                        // throws IndexOutOfBoundsException inside this callback and no field after
                        // that point gets set.
                        tanchuang_name = taoKeItemBean.getDetail().getContent().get(0).getTao_title();
                        tanchuang_moeney = taoKeItemBean.getDetail().getContent().get(0).getSize();
                        // The original price and tanchuang_moeney both come from getSize().
                        yuanjia = taoKeItemBean.getDetail().getContent().get(0).getSize();
                        quanhouJiage = taoKeItemBean.getDetail().getContent().get(0).getQuanhou_jiage();
                        jianjie = taoKeItemBean.getDetail().getContent().get(0).getJianjie();
                        // The share link joins the product id with the session "uid"; tanSharePop
                        // rebuilds the same string for the copy option.
                        shareUrlCui = NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid");
                        String tkfee3 = taoKeItemBean.getDetail().getContent().get(0).getTkfee3();
                        // A null or non-numeric tkfee3 makes the BigDecimal constructor throw. The
                        // reward is tkfee3 times the SQSPLi.ALItongban rate, cut down to two
                        // decimals: with a fee of 3.456 and a rate of 0.5 the product 1.728 floors
                        // to 1.72.
                        BigDecimal compareRec = new BigDecimal(tkfee3);
                        BigDecimal tong = compareRec.multiply(new BigDecimal(SQSPLi.ALItongban)).setScale(2, RoundingMode.FLOOR);
                        sTong = tong.toString();
                        // tv2 is set again a few lines below to the original price, so the reward
                        // amount appears only on the poster, through sTong and tanchuan_tongban.
                        tv2.setText(tong.toString() + "铜板");
                        tanchuan_tongban = tong.toString();
                        pict_url = taoKeItemBean.getDetail().getContent().get(0).getPict_url();
                        // An empty URL loads the bundled logo instead of a remote picture, so the
                        // header image is never left blank.
                        if (TextUtils.isEmpty(pict_url)) {
                            Picasso.with(mContext).load(R.mipmap.logo).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(imageIcon);
                        } else {
                            Picasso.with(mContext).load(pict_url).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(imageIcon);
                        }
                        tv1.setText(taoKeItemBean.getDetail().getContent().get(0).getTao_title());
                        tv2.setText("【原价】¥ " + yuanjia);
                        tv3.setText("【券后价】¥ " + quanhouJiage);
                        tv4.setText("【推荐理由】" + jianjie);
                        tv5.setText("【下单】" + shareUrlCui);
                        descString = jianjie;
                        user_type = taoKeItemBean.getDetail().getContent().get(0).getUser_type();
                        coupon_info_money = taoKeItemBean.getDetail().getContent().get(0).getCoupon_info_money();
                        volume = taoKeItemBean.getDetail().getContent().get(0).getVolume();

                        // Clipboard text for the "copy" button: the title, original price, price
                        // after coupon, reason and order link, one per CRLF-separated line.
                        newCopyString = taoKeItemBean.getDetail().getContent().get(0).getTao_title() +
                                "\r\n" + "【原价】¥ " + yuanjia + "\r\n" + "【券后价】¥ " + quanhouJiage + "\r\n" + "【推荐理由】" + jianjie + "\r\n" + "【下单】" + shareUrlCui;

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // A failed request only logs, so the fields stay null and later posters
                        // and copies show or copy null values.
                        Log.i(TAG, "onError: Http 请求失败-------------------------");
                    }
                });
    }

    /**
     * Every callback is empty, so the outcome of a share (success, error or cancel) is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1:
                //判断有没有权限
                if (!PermissonsUtil.checkPermissons(this, permissionsGroup)) {
                    applyPermissions();
                } else {
                    // state() has to run before startAnimation and showAtLocation because it
                    // creates the popupWindow and ll_sell_item used next; before the first call
                    // both are null.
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
                // Builds a poster popup without showing it; this row only copies shareUrlCui.
                state("4");
                ClipboardManager cm = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shareUrlCui);
                ToastFactory.getToast(mContext, "复制成功").show();

                break;
            case R.id.imageIcon:
                // Code "5" opens the poster for saving; its share button does nothing for this
                // code.
                state("5");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;

            case R.id.copy:
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the multi-line text built in the detail callback, not just the link.
                cm2.setText(newCopyString);
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
        }

    }

    private void applyPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Only a grant opens the poster; a denial does nothing, and the user can tap the row again
        // to retry.
        rxPermissions.request(permissionsGroup).subscribe(granted -> {
            if (granted) {
                state("1");
                ll_sell_item.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Builds a new full-screen, focusable PopupWindow each time, replacing the fields popupWindow,
     * ll_sell and ll_sell_item. The poster is filled from the cached detail fields, and the save
     * and share buttons are wired to capture ll_view. The state code is kept for the share button.
     */
    public void state(String state) {
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.commodity, null);
        ll_sell_item = (LinearLayout) view.findViewById(R.id.ll_sell_item);
        //设置宽度
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置高度
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // A non-null background together with focus and outside touch lets taps outside and the
        // back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(view);

        ll_sell = (RelativeLayout) view.findViewById(R.id.ll_sell);

        TextView save = (TextView) view.findViewById(R.id.tv_baocun);
        TextView fenxiang = (TextView) view.findViewById(R.id.tv_fenxiang);
        ImageView im_master = (ImageView) view.findViewById(R.id.im_master);
        ImageView im_icon = (ImageView) view.findViewById(R.id.im_icon);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_oldprice = (TextView) view.findViewById(R.id.tv_oldprice);//原价
        TextView desc = (TextView) view.findViewById(R.id.desc);//描述
        TextView tv_moeney = (TextView) view.findViewById(R.id.tv_moeney);
        TextView tv_quanhou = (TextView) view.findViewById(R.id.tv_quanhou);
        TextView tv_jifen = (TextView) view.findViewById(R.id.tv_jifen);
        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        final LinearLayout ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
        LinearLayout wohuiLogo = (LinearLayout) view.findViewById(R.id.wohuiLogo);
        ImageView im_icon1 = (ImageView) view.findViewById(R.id.im_icon1);
        ImageView im_icon2 = (ImageView) view.findViewById(R.id.im_icon2);
        wohuiLogo.setVisibility(View.VISIBLE);
        im_icon1.setVisibility(View.GONE);
        im_icon2.setVisibility(View.GONE);
        //图片空格加文字
        SpannableString spannableString = new SpannableString("   " + tanchuang_name);
        switch (user_type == null ? "" : user_type) {
            //判断是天猫还是淘宝 0表示淘宝，1表示天猫
            case "0":
                //淘宝
                typeDrawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
                break;
            case "1":
                //天猫
                typeDrawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                break;
            default:
                break;
        }
        //适配不同分辨率
        int width = DensityUtil.dp2px(35f);
        int height = DensityUtil.dp2px(16f);

        // When user_type matches neither case and no earlier call set a drawable, the title shows
        // without an icon.
        if (typeDrawable != null) {
            typeDrawable.setBounds(0, 0, width, height);
            //使用CenterAlignImageSpan 使得文字居中
            spannableString.setSpan(new CenterAlignImageSpan(typeDrawable), 0, 1, 1);
        }
        //设置行间距
        tv_title.setLineSpacing(12, 1);//分别是间距和系数
        tv_title.setText(spannableString);
        Glide.with(this).load(pict_url).apply(new RequestOptions().error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).into(im_master);
        tv_jifen.setText(tanchuan_tongban + "铜板");
        tv_moeney.setText("" + quanhouJiage);
        tv_quanhou.setText("" + quanhouJiage);
        tv_1.setText("销量" + volume);
        tv_2.setText(coupon_info_money + "元");
        tv_3.setText(sTong + "铜板");
        desc.setText(descString);
        tv_oldprice.setText("原价 ¥ " + yuanjia);
        // Sets the strike-through flag on this view's paint so the original price appears crossed
        // out.
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        final ImageView finalIm_icon = im_icon;
        try {
            // When a user icon URL is set, the QR code is built only after Glide delivers the
            // icon, so the poster's QR view stays empty until then. A share or save tapped before
            // that captures a poster with no QR code.
            if (!StringUtil_li.isSpace(SQSPLi.icon)) {
                Glide.with(this).asBitmap().load(SQSPLi.icon).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Encodes shareUrlCui as a 400 by 400 QR code with the loaded bitmap drawn
                        // in the centre.
                        qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, resource);
                        finalIm_icon.setImageBitmap(qrCode);

                    }
                });
            } else {
                //SQSPLi.icon为空
                Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.newlogo);
                qrCode = CodeCreator.createQRCode(shareUrlCui, 400, 400, logo);
                finalIm_icon.setImageBitmap(qrCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(this).asBitmap().load(pict_url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                reso = resource;
            }
        });
        // Keeps the state code so the share button below can pass it on after this method returns.
        final String finalState = state;
        ll_sell.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Tapping the popup's root dismisses it and clears the entry animation.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                // Dismissal happens first, but ll_view keeps its laid-out size, so view2Bitmap can
                // still draw it. Code "5" is excluded because tanSharePop has no target for it.
                if (!finalState.equals("5")) {
                    tanSharePop(mContext, view2Bitmap(ll_view), finalState);
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the poster from ll_view's drawing cache under the title "商品海报", then
                // closes the popup.
                StringUtil_li.saveBmp2Gallery(mContext, createBitmap(ll_view), "商品海报");
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

    }

    /**
     * Maps the codes "1" to "4" to targets 0 to 3: QQ, WeChat, WeChat Moments, and copying the
     * link. Any other code stays at -1 and matches no case.
     */
    private void tanSharePop(Context context, Bitmap bitmap, String state) {
        int chooseId = -1;
        switch (state) {
            case "1":
                chooseId = 0;
                break;
            case "2":
                chooseId = 1;
                break;
            case "3":
                chooseId = 2;
                break;
            case "4":
                chooseId = 3;
                break;
            default:
                break;
        }

        switch (chooseId) {
            case 0:
                // Each platform case wraps the poster bitmap in a UMImage and shares it through
                // ShareAction, with shareListener as the callback.
                UMImage image = new UMImage(context, bitmap);
                new ShareAction(NewShareActivity.this).withText("QQ")
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image)
                        .setCallback(shareListener).share();
                break;

            case 1:
                UMImage imageWX = new UMImage(context, bitmap);
                new ShareAction(NewShareActivity.this).withText("微信")
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(imageWX)
                        .setCallback(shareListener).share();
                break;

            case 2:
                UMImage imageWXC = new UMImage(context, bitmap);
                new ShareAction(NewShareActivity.this).withText("朋友圈")
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(imageWXC)
                        .setCallback(shareListener).share();
                break;

            case 3:
                ClipboardManager cm = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // Rebuilds the share link from shopID and the current session "uid" instead of
                // reading shareUrlCui, so it can still be copied when the detail request has not
                // filled that field.
                cm.setText(NetClass.BASE_URL_SHARE + "/goodDetail?productId=" + shopID + "&type=&showType=ztk&suid=" + SPTool.getSessionValue("uid"));
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
        }
    }

    /**
     * Makes the whole window 30% opaque; lighton restores full opacity.
     */
    private void lightoff() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
    }

    private void lighton() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 将View绘制为Bitmap，无背景时以白色填充
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) return null;

        // Uses the view's current size, so a view that has not been laid out (width or height 0)
        // makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is drawn first and the view on top of it; without a background, white
        // fills the otherwise transparent pixels.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    private Bitmap createBitmap(View v) {
        // Returns the view's drawing cache, which the view keeps and may reuse on later calls, not
        // a separate copy.
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so it can finish the share flows it started in
        // QQ or WeChat and report them to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
