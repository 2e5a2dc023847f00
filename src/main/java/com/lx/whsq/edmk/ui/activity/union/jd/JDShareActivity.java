/*
 * Shows a goods item's share card and lets the user share it as an image to QQ, WeChat chat or
 * WeChat Moments, copy a text pitch, or save the card to the album. initView binds the views,
 * initEvent routes their clicks to onClick, and initData reads the "jdId" extra and posts it to
 * the detail endpoint. The success callback fills both card layouts and builds the order link from
 * the share base URL, jdId and the stored "uid". It then assembles shareText from that link and
 * draws a QR code of it. shareText and jdGoods stay null until that callback gets non-null data,
 * so until then the copy buttons do nothing. Sharing and saving both pass the bitmap from
 * ImageUtils.getBitmap(ll_shareBox), built at click time.
 */
package com.lx.whsq.edmk.ui.activity.union.jd;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.union.jd.JDDetailBean;
import com.lx.whsq.edmk.ui.entity.union.jd.JDGoods;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.PermissionUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.view.CenterAlignImageSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 对接京东：
 * 京东分享
 */
public class JDShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used only by the error log in the detail request callback.
     */
    private static final String TAG = "JDShareActivity";

    /**
     * Holds the confirmation dialog built most recently; each share or save click that needs one
     * replaces it with a new instance.
     */
    private WHCommonDialog dialog;

    private ImageView iv_sysBack;
    private ImageView iv_image;
    private ImageView iv_qrCode;

    //两个分享框
    private LinearLayout ll_shareBox;

    //第一个分享框
    private TextView tv_title;
    private TextView tv_oriPrice;
    private TextView tv_price;
    private TextView tv_PTFL;
    private TextView tv_couponMoney;
    private TextView tv_saleVolume;

    private TextView tv_price1;
    private TextView tv_copyText;

    //第二个分享框
    private TextView tv_title2;
    private TextView tv_oriPrice2;
    private TextView tv_price2;
    private TextView tv_shortDesc2;
    private TextView tv_shareUrl2;

    //分享按钮
    private LinearLayout ll_shareQQ;
    private LinearLayout ll_shareWXUser;
    private LinearLayout ll_shareWXCircle;
    private LinearLayout ll_shareCopyUrl;
    private LinearLayout ll_shareSave;

    /**
     * Item id taken from the launching intent; it is sent in the detail request and also embedded
     * in the order link and QR code.
     */
    private String jdId;
    /**
     * Assigned only when a detail response arrives with non-null data; nothing else in this class
     * writes it.
     */
    private JDGoods jdGoods;

    /**
     * Multi-line pitch built after the detail loads; null before that, which both copy handlers
     * check before touching the clipboard.
     */
    private String shareText;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every field found below must resolve against this layout, because initEvent, onClick and
        // the request callback call methods on them without null checks.
        setContentView(R.layout.activity_jd_share);

        iv_sysBack = (ImageView) findViewById(R.id.iv_sysBack);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_qrCode = (ImageView) findViewById(R.id.iv_qrCode);

        // Container passed to ImageUtils.getBitmap for both sharing and saving, so its content is
        // what gets shared or saved.
        ll_shareBox = (LinearLayout) findViewById(R.id.ll_shareBox);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_oriPrice = (TextView) findViewById(R.id.tv_oriPrice);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_PTFL = (TextView) findViewById(R.id.tv_PTFL);
        tv_couponMoney = (TextView) findViewById(R.id.tv_couponMoney);
        tv_saleVolume = (TextView) findViewById(R.id.tv_saleVolume);
        tv_price1 = (TextView) findViewById(R.id.tv_price1);
        tv_copyText = (TextView) findViewById(R.id.tv_copyText);

        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        tv_oriPrice2 = (TextView) findViewById(R.id.tv_oriPrice2);
        tv_price2 = (TextView) findViewById(R.id.tv_price2);
        tv_shortDesc2 = (TextView) findViewById(R.id.tv_shortDesc2);
        tv_shareUrl2 = (TextView) findViewById(R.id.tv_shareUrl2);

        ll_shareQQ = (LinearLayout) findViewById(R.id.ll_shareQQ);
        ll_shareWXUser = (LinearLayout) findViewById(R.id.ll_shareWXUser);
        ll_shareWXCircle = (LinearLayout) findViewById(R.id.ll_shareWXCircle);
        ll_shareCopyUrl = (LinearLayout) findViewById(R.id.ll_shareCopyUrl);
        ll_shareSave = (LinearLayout) findViewById(R.id.ll_shareSave);
    }

    @Override
    protected void initEvent() {
        // Every clickable view uses this activity as its listener, and onClick tells them apart by
        // view id.
        iv_sysBack.setOnClickListener(this);
        tv_copyText.setOnClickListener(this);
        ll_shareQQ.setOnClickListener(this);
        ll_shareWXUser.setOnClickListener(this);
        ll_shareWXCircle.setOnClickListener(this);
        ll_shareCopyUrl.setOnClickListener(this);
        ll_shareSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 获取传递过来的 数据
        jdId = getIntent().getStringExtra("jdId");
        // 商品数据 请求
        getJDDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sysBack:
                finish();
                break;
            /* 复制 */
            case R.id.tv_copyText:
                // Before the detail request succeeds shareText is null, so the click does nothing
                // and shows no toast.
                if (shareText == null) {
                    break;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is empty; only the text content is what the user pastes.
                ClipData mClipData = ClipData.newPlainText("", shareText);
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtils.show(mContext, "复制成功");
                break;
            /* QQ*/
            case R.id.ll_shareQQ:
                // Stops with a toast when the QQ client package is not installed, so no dialog is
                // shown and nothing is shared.
                if (!AppUtils.isInstalled(mContext, "com.tencent.mobileqq")) {
                    ToastUtils.show(mContext, "请安装QQ客户端");
                    return;
                }
                // Four-string form gives two buttons; only the right one ("允许") starts the share,
                // and the left one ("取消") runs an empty handler.
                dialog = new WHCommonDialog(mContext,
                        "",
                        "即将通过我惠省钱打开“QQ”",
                        "取消",
                        "允许"
                );
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        // The platform name is passed as the share text, and the enum picks the
                        // target platform.
                        showShareBox("QQ", SHARE_MEDIA.QQ);
                    }

                    @Override
                    public void onClickBtnL() {

                    }
                });
                dialog.show();
                break;
            /* 微信 */
            case R.id.ll_shareWXUser:
                // WeChat chat and WeChat Moments check the same package, so both fail with the
                // same toast when it is missing.
                if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(mContext, "请安装微信客户端");
                    return;
                }
                dialog = new WHCommonDialog(mContext,
                        "",
                        "即将通过我惠省钱打开“微信”",
                        "取消",
                        "允许"
                );
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        showShareBox("微信", SHARE_MEDIA.WEIXIN);
                    }

                    @Override
                    public void onClickBtnL() {

                    }
                });
                dialog.show();
                break;
            /* 朋友圈 */
            case R.id.ll_shareWXCircle:
                // Same install check as the chat option, because Moments is shared through the
                // same client.
                if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(mContext, "请安装微信客户端");
                    return;
                }
                dialog = new WHCommonDialog(mContext,
                        "",
                        "即将通过我惠省钱打开“微信”",
                        "取消",
                        "允许"
                );
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        showShareBox("微信朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
                    }

                    @Override
                    public void onClickBtnL() {

                    }
                });
                dialog.show();
                break;
            /* 复制口令 */
            case R.id.ll_shareCopyUrl:
                // Same null guard as the copy text button; both copy the same shareText.
                if (shareText == null) {
                    break;
                }
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", shareText));
                ToastUtils.show(mContext, "复制成功");
                break;
            /* 保存 */
            case R.id.ll_shareSave:
                // Stays true on API levels above 28, which skips straight to saving below.
                boolean storagePermission = true;
                // API 28 is Android 9; only on that version and older is the storage permission
                // checked before saving.
                if (Build.VERSION.SDK_INT <= 28) {
                    String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Only the first and only array entry is checked.
                    storagePermission = PermissionUtils.isPermissionGranted(mContext, permission[0]);
                    if (!storagePermission) {
                        // Three-string form shows a single confirm button, handled by onClickBtnR.
                        dialog = new WHCommonDialog(mContext,
                                "",
                                "我惠省钱需要获取您的存储权限用于保存图片，如您拒绝可能无法成功保存图片。",
                                "确定"
                        );
                        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                            @Override
                            public void onClickBtnR() {
                                // After the user confirms, the permission is requested through
                                // XXPermissions; the card is saved only when allGranted is true,
                                // otherwise a toast reports the failure.
                                XXPermissions.with(mContext)
                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                LogUtils.i("allGranted=" + allGranted);
                                                if (allGranted) {
                                                    ImageUtils.saveToAlbum(mContext, ImageUtils.getBitmap(ll_shareBox));
                                                } else {
                                                    ToastUtils.show(mContext, "获取权限失败！");
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onClickBtnL() {

                            }
                        });
                        dialog.show();
                        // Returning here keeps the save below from running now; in this branch
                        // saving happens only inside the permission callback.
                        return;
                    }
                }
                // Reached when the permission was already granted or the API level is above 28.
                ImageUtils.saveToAlbum(mContext, ImageUtils.getBitmap(ll_shareBox));
                break;
        }
    }

    /**
     * 获取商品详情
     */
    private void getJDDetail() {
        // The request body holds a single key, jdId.
        Map<String, String> map = new HashMap<>();
        map.put("jdId", jdId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        // Logs the endpoint and the JSON form of the parameters for debugging.
        LogUtils.i(APIUrls.ForJDDetail + "---" + new Gson().toJson(map));
        // SpotsCallBack is typed to JDDetailBean, and its onSuccess receives the parsed bean.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForJDDetail, map, new SpotsCallBack<JDDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, JDDetailBean jdDetailBean) {
                // With null data nothing is updated: shareText stays null and no QR code is drawn.
                if (jdDetailBean.getData() != null) {
                    jdGoods = jdDetailBean.getData();
                    tv_price.setText(jdGoods.getPrice());
                    tv_oriPrice.setText("原价 ¥ " + jdGoods.getOriPrice());
                    // 添加中划线
                    tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    /**
                     * 设置销量
                     */
                    tv_saleVolume.setText("已售:" + jdGoods.getSaleVolume());
                    /**
                     *  设置优惠以及铜板
                     */
                    tv_couponMoney.setText(jdGoods.getCoupon() + "元");
                    tv_PTFL.setText(jdGoods.getTongBan() + "铜板");

                    /* 商品名称   */
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.jingdongtype);
                    // The leading space is a placeholder character; the image span below covers
                    // index 0 to 1 so the badge is drawn in its place.
                    SpannableString ss = new SpannableString(" " + jdGoods.getGoodsName());
                    // The badge is sized 35dp by 16dp, converted to pixels for the current screen
                    // density.
                    drawable.setBounds(0, 0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
                    ss.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
                    // Adds 12 pixels of extra spacing per line and keeps the multiplier at 1.
                    tv_title.setLineSpacing(12.0f, 1.0f);
                    tv_title.setText(ss);

                    tv_price1.setText(jdGoods.getPrice());

                    /* 商品 图片 */
                    ImageUtils.load(jdGoods.getGoodsImage(), iv_image);
                    // 第二个分享框的 UI
                    /* 商品名称 */
                    tv_title2.setText(jdGoods.getGoodsName());
                    tv_price2.setText("【券后价】¥ " + jdGoods.getPrice());
                    tv_oriPrice2.setText("【原价】¥ " + jdGoods.getOriPrice());
                    // 添加中划线
                    tv_oriPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    // Example: with jdId "123" and stored uid "u9", the link becomes
                    // BASE_URL_SHARE + "/union/jd/jdDetail?jdId=123&invId=u9".
                    String url = NetClass.BASE_URL_SHARE + "/union/jd/jdDetail?";
                    url += "jdId=" + jdId;
                    // The uid is read once, when the detail loads, so it is fixed into the link,
                    // text and QR code shown on this screen.
                    url += "&invId=" + SPUtils.get("uid");
                    tv_shortDesc2.setText("【推荐理由】" + jdGoods.getGoodsName());
                    tv_shareUrl2.setText("【下单】" + url);

                    // 分享文案
                    String txt_goodsName = jdGoods.getGoodsName() + "\r\n";
                    String txt_originPrice = "【原价】¥ " + jdGoods.getOriPrice() + "\r\n";
                    String txt_couponPrice = "【券后价】¥ " + jdGoods.getPrice() + "\r\n";
                    String txt_reason = "【推荐理由】" + jdGoods.getGoodsName() + "\r\n";
                    String txt_url = "【下单】" + url;

                    // Gives five lines: the name, the original price, the coupon price, the name
                    // again as the recommendation reason, and the order link.
                    shareText = txt_goodsName + txt_originPrice + txt_couponPrice + txt_reason + txt_url;
                    // 生成二维码
                    createQRCode(url);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures are only logged; the views keep their layout defaults and shareText
                // stays null.
                Log.i(TAG, "onError: Http 请求失败-------------------------");
            }
        });
    }

    /**
     * 二维码 生成
     *
     * @param shareUrl 链接地址
     */
    private void createQRCode(String shareUrl) {
        // Builds a 400 by 400 pixel QR bitmap and passes the app logo, decoded from resources, as
        // its logo argument.
        Bitmap bitmap = CodeCreator.createQRCode(shareUrl, 400, 400,
                                                 BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
        iv_qrCode.setImageBitmap(bitmap);
    }

    /**
     * 调用分享弹窗
     *
     * @param platformName  平台名称
     * @param platformValue 分享类型
     */
    private void showShareBox(String platformName, SHARE_MEDIA platformValue) {
        // The bitmap is taken each time this is called, so it reflects the card as it is at that
        // moment.
        Bitmap bitmap = ImageUtils.getBitmap(ll_shareBox);
        UMImage image = new UMImage(mContext, bitmap);
        // The share text is the platform name and the media is the card image; the share result is
        // reported to shareListener.
        new ShareAction(this)
                .withText(platformName)
                .setPlatform(platformValue)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * All four callbacks are empty, so the start, success, error and cancel of a share have no
     * effect on this screen.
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


}
