/*
 * Builds an invite poster: a QR code for a registration link carrying the session uid, with the
 * user's avatar or a bundled logo in its centre, over a background that is either a fixed drawable
 * or an image fetched from the sharePicture endpoint. The IsHPQR extra read in initView decides in
 * initData which background is used. The user can save the poster to the gallery, or capture it as
 * a bitmap and pick a share target in a bottom popup that dims the window while it is open. The
 * shareBitmap field carries the latest capture from the share button to the popup's share actions.
 */
package com.lx.whsq.liactivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Invitebean;
import com.lx.whsq.utils.GlideCacheUtil;
import com.lx.whsq.utils.StringUtil_li;
import com.lx.whsq.view.RoundImageView;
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

public class InviteActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "InviteActivity";
    private String imurl;

    private ImageView back;

    private TextView tv_fenxiang, tv_baocun, tv_nam;

    private LinearLayout rl_beijing;

    /**
     * qrCode is the most recently generated code, and logo is the bitmap embedded in its centre.
     */
    private Bitmap qrCode, logo;

    private RoundImageView icon1;
    /**
     * The slide-in animation is built once, together with the popup, and replayed each time the
     * popup opens.
     */
    private TranslateAnimation animation2;

    private RelativeLayout rl_top;
    private String name;
    private String phone;
    private String IsHPQR;
    /**
     * reso keeps the background bitmap returned by sharePicture after it has loaded.
     */
    private Bitmap reso;
    /**
     * The popup and its content view are created on the first share press and then reused.
     */
    private PopupWindow popupWindow2;
    private String touxiang;
    private View popupView2;
    /**
     * shareBitmap is the image that the popup's share buttons send, and it is replaced on every
     * share press.
     */
    private Bitmap shareBitmap;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_invite);
        setTopTitle("邀请好友");
        back = findViewById(R.id.back_1);

        tv_fenxiang = findViewById(R.id.tv_fenxiang);
        rl_beijing = findViewById(R.id.rl_beijing);
        icon1 = findViewById(R.id.icon1);
        tv_baocun = findViewById(R.id.tv_baocun);
        rl_top = findViewById(R.id.rl_top);
        tv_nam = findViewById(R.id.tv_nam);
        IsHPQR = getIntent().getStringExtra("IsHPQR");

        // Any exception while reading the avatar extra or starting the load is printed and
        // skipped, and in that case no QR image is set.
        try {
            touxiang = getIntent().getStringExtra("touxiang");
            // When isSpace is true for the avatar extra, the bundled logo is used at once and no
            // image load is started.
            if (!StringUtil_li.isSpace(touxiang)) {
                // The avatar loads asynchronously. The QR code is only built when the bitmap
                // arrives or the load fails, so icon1 stays empty until then.
                Glide.with(this).asBitmap().load(touxiang).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showQRCode(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed avatar load falls back to the bundled logo, so a QR code is
                        // still produced.
                        showQRCode(BitmapFactory.decodeResource(getResources(), R.mipmap.newlogo));
                    }
                });
            } else {
                showQRCode(BitmapFactory.decodeResource(getResources(), R.mipmap.newlogo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the logo and regenerates the QR image. This can run from the Glide callback after
     * initView has already returned.
     */
    private void showQRCode(Bitmap logo) {
        this.logo = logo;
        // The QR content carries the session uid as suid and is 400x400 pixels, with the logo
        // (the avatar, or the bundled logo) in its middle.
        qrCode = CodeCreator.createQRCode("http://m.app.example/NewRegist?suid=" + SPTool.getSessionValue("uid") + "&showType=reg", 400, 400, logo);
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
        // An IsHPQR value of "true" uses the fixed drawable as the background; any other value
        // fetches the server image instead.
        if (IsHPQR.equals("true")) {
            rl_beijing.setBackground(getResources().getDrawable(R.drawable.aixin));
        } else {
            sharePicture();
        }
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        // The label is shown as name(phone), with the phone passed through replacePhone first.
        tv_nam.setText(name + "(" + StringUtil_li.replacePhone(phone) + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_1:
                finish();
                break;

            case R.id.tv_fenxiang:
                // The top bar and both buttons are hidden before the capture so that they do not
                // appear in the shared image.
                rl_top.setVisibility(View.GONE);

                tv_baocun.setVisibility(View.GONE);
                tv_fenxiang.setVisibility(View.GONE);
                Bitmap view2Bitmap = view2Bitmap(rl_beijing);

                // fanhui returns "1", so after the capture the views are shown again, the popup
                // opens with the bitmap, and the window is dimmed.
                if (fanhui().equals("1")) {
                    rl_top.setVisibility(View.VISIBLE);
                    tv_baocun.setVisibility(View.VISIBLE);
                    tv_fenxiang.setVisibility(View.VISIBLE);

                    tanSharePop(mContext, view2Bitmap);
                    lightoff();
                }


                break;

            case R.id.tv_baocun:
                // Saving captures through the drawing cache rather than view2Bitmap. The hidden
                // views come back only when saveBmp2Gallery returns "1"; for any other value they
                // stay hidden.
                rl_top.setVisibility(View.GONE);

                tv_baocun.setVisibility(View.GONE);
                tv_fenxiang.setVisibility(View.GONE);
                Bitmap createBitmap = createBitmap(rl_beijing);
                String fanhui = StringUtil_li.saveBmp2Gallery(mContext, createBitmap, "我惠省钱");
                if (fanhui.equals("1")) {

                    rl_top.setVisibility(View.VISIBLE);
                    tv_baocun.setVisibility(View.VISIBLE);
                    tv_fenxiang.setVisibility(View.VISIBLE);
                }

                break;


        }
    }

    /**
     * 用于转成Bitmap
     *
     * @param v view
     * @return Bitmap
     */
    private Bitmap createBitmap(View v) {

        // Builds the view's drawing cache and returns that cached bitmap.
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * @param v view
     * @return 位图
     */
    public static Bitmap view2Bitmap(View v) {

        if (v == null) return null;
        // The bitmap takes the view's current size, so the view must already be laid out; a width
        // or height of 0 makes Bitmap.createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Drawable bgDrawable = v.getBackground();

        // The background is painted first as a base, and v.draw paints over it; when there is no
        // background the canvas is filled white, so the image has no transparent areas.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas); // 画背景
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v.draw(canvas);
        fanhui();
        return bmp;
    }

    public static String fanhui() {

        return "1";
    }

    /**
     * Opens the share popup for a bitmap. The popup, its listeners and its animation are built
     * only on the first call; later calls only swap shareBitmap, so the buttons always send the
     * latest capture.
     */
    private void tanSharePop(final Context context, Bitmap bitmap) {
        shareBitmap = bitmap;
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_share, null);
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Closing the popup by any route, including a touch outside or back, restores full
            // window opacity.
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable, together with focus and outside touch, lets an outside tap or
            // the back key close the popup.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            //点击窗口外可关闭

            popupWindow2.setOutsideTouchable(true);
            // Slides the content up from one parent height below (y goes from 1.0 to 0.0 of the
            // parent) to its place, over 200 ms with acceleration.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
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
                    // Each share button wraps the current shareBitmap as a UMImage, sends it to
                    // one platform with a text label, reports to shareListener and closes the
                    // popup.
                    UMImage image = new UMImage(context, shareBitmap);
                    new ShareAction(InviteActivity.this)
                            .withText("QQ")
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(image)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });

            popupView2.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage image = new UMImage(mContext, shareBitmap);
                    new ShareAction(InviteActivity.this)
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
                    UMImage image = new UMImage(mContext, shareBitmap);
                    new ShareAction(InviteActivity.this)
                            .withText("朋友圈")
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(image)
                            .setCallback(shareListener)
                            .share();
                    popupWindow2.dismiss();
                }
            });

            // The copy button puts the text registration link with the session uid on the
            // clipboard instead of sharing an image.
            popupView2.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText("http://m.app.example/NewRegist?suid=" + SPTool.getSessionValue("uid") + "&showType=reg");
                    ToastFactory.getToast(v.getContext(), "复制成功").show();
                    popupWindow2.dismiss();
                }
            });
        }

        // A popup that is already open is closed and undimmed before it is shown again; the caller
        // then runs lightoff, which dims the window once more.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Shown at the bottom centre of the window; rl_beijing is used only to reach that window.
        popupWindow2.showAtLocation((View) findViewById(R.id.rl_beijing), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * Every callback is empty, so share start, success, error and cancel give the user no
     * feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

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
     * 设置屏幕背景透明效果
     */
    private void lightoff() {
        // An alpha of 0.3 dims the whole activity window behind the popup, and lighton sets it
        // back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //恢复屏幕背景不透明
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts the session uid to sharePicture. On success it clears the image memory cache through
     * GlideCacheUtil, stores the returned URL, and loads that image as a bitmap. The bitmap
     * becomes the background of rl_beijing and is also kept in reso. Errors are ignored, which
     * leaves the layout's own background.
     */
    private void sharePicture() {

        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "sharePicture---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "sharePicture",
                map, new SpotsCallBack<Invitebean>(mContext) {

                    @Override
                    public void onSuccess(Response response, Invitebean result) {
                        GlideCacheUtil.getInstance().clearImageMemoryCache(mContext);
                        imurl = result.getImage();
                        Glide.with(InviteActivity.this).asBitmap().load(result.getImage()).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                reso = resource;
                                Drawable drawable = new BitmapDrawable(resource);
                                rl_beijing.setBackground(drawable);

                            }
                        });
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }
}
