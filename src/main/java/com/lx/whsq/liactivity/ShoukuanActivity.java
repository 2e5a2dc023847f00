/*
 * Shows a merchant's payment QR code on a background poster, and lets the merchant save that
 * poster to the album or share it. initView reads the intent extras and either loads the avatar
 * with Glide or decodes the bundled logo; both routes end in showQrCode, which encodes a payment
 * link holding the shop id stored under "userShopId". initData picks the background from the
 * IsHPQR extra that initView read, so it relies on initView having run first. It then fetches the
 * shop title for tv_nam. onClick captures the rl_beijing layout as a bitmap to save it or to hand
 * it to a lazily built bottom share popup, and the window is dimmed while the popup is open.
 */
package com.lx.whsq.liactivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuibean.ShoprechBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

//商家收款码
public class ShoukuanActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "InviteActivity" ;
    private TextView tv_baocun;
    private TextView tv_fenxiang;
    private String phone;
    /**
     * Holds the last generated QR bitmap, which showQrCode also puts into icon1.
     */
    private Bitmap qrCode;
    /**
     * Set to the loaded avatar or to the bundled app logo; showQrCode does not read it, because it
     * passes null as the last argument to createQRCode.
     */
    private Bitmap logo;
    private RoundedImageView icon1;
    private ImageView back;
    private String name;
    private RelativeLayout rl_top;
    private LinearLayout rl_beijing;
    private String touxiang;
    private TextView tv_nam;
    /**
     * Holds the "IsHPQR" extra. initData calls equals on it, so the starting intent must carry
     * this extra.
     */
    private String IsHPQR;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_shoukuan);
        setTopTitle("商家收款码");
        back = (ImageView)findViewById(R.id.back_1);
        tv_fenxiang=findViewById(R.id.tv_fenxiang);
        rl_beijing=findViewById(R.id.rl_beijing);
        icon1=findViewById(R.id.icon1);
        tv_baocun=findViewById(R.id.tv_baocun);
        rl_top=findViewById(R.id.rl_top);
        tv_nam=findViewById(R.id.tv_nam);
        IsHPQR=getIntent().getStringExtra("IsHPQR");
        // Any exception thrown while starting the avatar load is only printed, and in that case no
        // QR code is shown.
        try {
            touxiang=getIntent().getStringExtra("touxiang");
            if(!TextUtils.isEmpty(touxiang)){
                // Glide delivers the avatar asynchronously. The QR code is only built and put into
                // icon1 once the bitmap arrives or the load fails, so icon1 stays empty until then.
                Glide.with(this).asBitmap().load(touxiang).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resourse, Transition<? super Bitmap> transition) {
                        logo = resourse;
                        showQrCode();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        showQrCode();
                    }
                });
            }else {
                // With no avatar URL, the logo is decoded and the QR code is built at once, in the
                // same call.
                logo = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
                showQrCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }    }

    /**
     * Encodes a fixed link plus the shop id read from SPUtils into a 400 by 400 bitmap. The avatar
     * success and failure callbacks both call it, so the QR code appears even when the avatar
     * cannot be loaded.
     */
    private void showQrCode() {
        qrCode = CodeCreator.createQRCode("http://m.merchant.example/payNum?showType=QRPay&shopid=" + SPUtils.get("userShopId"), 400, 400, null);
        icon1.setImageBitmap(qrCode);
    }

    @Override
    protected void initEvent() {
        back.setOnClickListener(this);
        tv_fenxiang.setOnClickListener(this);
        tv_baocun.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The value "true" selects the aishoukuan background, and any other string selects
        // shoukuan.
        if(IsHPQR.equals("true")){
            rl_beijing.setBackground(getResources().getDrawable(R.drawable.aishoukuan));
        }else {
            rl_beijing.setBackground(getResources().getDrawable(R.drawable.shoukuan));
        }
        // Uses the same stored shop id that showQrCode puts into the link.
        getShopDetail(SPUtils.get("userShopId"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_1:
                finish();
                break;
            case R.id.tv_fenxiang:
                // The top bar and both buttons are hidden first. fanhui() always returns "1", so
                // this branch always runs and makes them visible again before rl_beijing is
                // captured.
                rl_top.setVisibility(View.GONE);
                tv_baocun.setVisibility(View.GONE);
                tv_fenxiang.setVisibility(View.GONE);
                if (fanhui().equals("1")) {
                    rl_top.setVisibility(View.VISIBLE);
                    tv_baocun.setVisibility(View.VISIBLE);
                    tv_fenxiang.setVisibility(View.VISIBLE);
                    tanSharePop(mContext, ImageUtils.getBitmap(rl_beijing));
                    // The window is dimmed after the popup appears. The popup's dismiss listener
                    // restores it.
                    lightoff();
                }
                break;
            case R.id.tv_baocun:
                // Saves the current rendering of rl_beijing, so the saved image matches what is on
                // screen.
                ImageUtils.saveToAlbum(mContext, ImageUtils.getBitmap(rl_beijing));
                break;
        }
    }
    /**
     * Posts the shop id to findShopDesc. Only the title is used, and the empty onError leaves
     * tv_nam unchanged when the request fails.
     */
    private void getShopDetail(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", uid);
        RequestBody requestBodyjinle = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i("", "店铺信息: " + NetClass.BASE_URL_API + "findShopDesc" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findShopDesc", map, new SpotsCallBack<ShoprechBean>(mContext) {
            @Override
            public void onSuccess(Response response, ShoprechBean shoprechBean) {
                tv_nam.setText(shoprechBean.getTitle());

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
    /**
     * Static and always returns "1". onClick compares the result with "1" to decide whether to
     * show the share popup.
     */
    public static String fanhui() {

        return "1";
    }


    /**
     * These four fields back the share popup. The first three are created once in tanSharePop, and
     * shareBitmap is replaced on every call.
     */
    private TranslateAnimation animation2;
    private PopupWindow popupWindow2;
    private View popupView2;
    private Bitmap shareBitmap;


    /**
     * The views, animation and listeners are created only on the first call. The share listeners
     * keep the context passed in that call and share the bitmap from the latest call, and later
     * calls only show the popup again.
     */
    private void tanSharePop(final Context context, final Bitmap mBitmap) {
        shareBitmap = mBitmap;
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            // Spans the full screen width and takes only the height its layout needs.
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable together with the focusable and outside-touchable settings
            // lets a tap outside the popup dismiss it, which then runs onDismiss and lighton.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slides the view from one full parent height below its place (Y from 1.0 to 0.0, X
            // unchanged), speeding up over 200 ms.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                    Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);

            popupView2.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            popupView2.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            popupView2.findViewById(R.id.ll_shareQQ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The QQ option builds its image from the context captured in the first call;
                    // the WeChat options below use mContext.
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(ShoukuanActivity.this).
                            withText("QQ").setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(shareListener).share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll_shareWXUser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage image = new UMImage(mContext, shareBitmap);
                    new ShareAction(ShoukuanActivity.this)
                            .withText("微信")
                            .setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll_shareWXCircle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage image = new UMImage(mContext, shareBitmap);
                    new ShareAction(ShoukuanActivity.this)
                            .withText("朋友圈")
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });
            popupView2.findViewById(R.id.ll_shareCopyUrl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies a registration link holding the stored "uid", not the poster, and
                    // then confirms with a toast.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("http://m.merchant.example/NewRegist?suid=" + SPUtils.get("uid") + "&showType=reg");
                    ToastUtils.show(v.getContext(), "复制成功");
                    popupWindow2.dismiss();
                }
            });
        }
        // If the popup is already open, it is closed and the brightness restored before it is
        // shown again; onClick then dims the window once more.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Placed at the bottom centre of the window that holds rl_beijing.
        popupWindow2.showAtLocation((View) findViewById(R.id.rl_beijing), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * An alpha of 0.3 makes the whole activity window mostly transparent behind the popup; lighton
     * sets it back to 1.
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
     * All four callbacks are empty, so starting, finishing, failing or cancelling a share gives
     * the user no feedback.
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
}
