/*
 * Shows a single item's share page: it loads the item's details by its id, fills two views of the
 * same data, and builds a share link, its QR code and a plain-text copy. The share link and text
 * exist only after the detail request succeeds, and the copy actions check for this. The QQ,
 * WeChat, WeChat Moments and save actions all take a bitmap snapshot of ll_shareBox at tap time,
 * so what they send or store is whatever that layout shows at that moment. Sharing runs through
 * the Umeng ShareAction API and saving goes through ImageUtils; both platform shares first ask for
 * confirmation in a WHCommonDialog.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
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
import com.lx.whsq.edmk.ui.bean.whyd.YDDetailBean;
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

public class YDShareActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "YDShareActivity";
    private ImageView iv_sysBack;
    private LinearLayout ll_shareBox, ll_shareQQ, ll_shareWXUser, ll_shareWXCircle, ll_shareCopyUrl, ll_shareSave;
    private ImageView iv_image, iv_qrCode;
    private TextView tv_title, tv_oriPrice, tv_price, tv_couponMoney, tv_saleVolume, tv_price1, tv_copyText;
    private TextView tv_title2, tv_oriPrice2, tv_price2, tv_shortDesc2, tv_shareUrl2,tv_PTFL;
    /**
     * Holds the most recent confirmation dialog; each tap that needs a dialog replaces it with a
     * new one.
     */
    private WHCommonDialog dialog;

    /**
     * ydId comes from the launching Intent extra "ydId"; shareText stays null until getYDDetail
     * succeeds with result "0".
     */
    private String ydId, shareText;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yd_share);
        iv_sysBack = findViewById(R.id.iv_sysBack);
        iv_image = findViewById(R.id.iv_image);
        iv_qrCode = findViewById(R.id.iv_qrCode);

        ll_shareBox = findViewById(R.id.ll_shareBox);
        tv_title = findViewById(R.id.tv_title);
        tv_oriPrice = findViewById(R.id.tv_oriPrice);
        tv_price = findViewById(R.id.tv_price);
        tv_PTFL = findViewById(R.id.tv_PTFL);
        tv_couponMoney = findViewById(R.id.tv_couponMoney);
        tv_saleVolume = findViewById(R.id.tv_saleVolume);
        tv_price1 = findViewById(R.id.tv_price1);
        tv_copyText = findViewById(R.id.tv_copyText);

        tv_title2 = findViewById(R.id.tv_title2);
        tv_oriPrice2 = findViewById(R.id.tv_oriPrice2);
        tv_price2 = findViewById(R.id.tv_price2);
        tv_shortDesc2 = findViewById(R.id.tv_shortDesc2);
        tv_shareUrl2 = findViewById(R.id.tv_shareUrl2);

        ll_shareQQ = findViewById(R.id.ll_shareQQ);
        ll_shareWXUser = findViewById(R.id.ll_shareWXUser);
        ll_shareWXCircle = findViewById(R.id.ll_shareWXCircle);
        ll_shareCopyUrl = findViewById(R.id.ll_shareCopyUrl);
        ll_shareSave = findViewById(R.id.ll_shareSave);
    }

    @Override
    protected void initEvent() {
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
        // The id must be read before the request, because getYDDetail sends it and builds the
        // share link from it.
        ydId = getIntent().getStringExtra("ydId");
        getYDDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sysBack:
                break;
            case R.id.tv_copyText:
            case R.id.ll_shareCopyUrl:
                // Copy text and copy link do the same thing: both put the full multi-line
                // shareText on the clipboard.
                ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // A null value means the detail has not loaded yet or its result was not "0", so a
                // failure toast is shown instead of copying.
                if (shareText == null) {
                    ToastUtils.show(mContext, "复制失败");
                    break;
                }
                c.setText(shareText);
                ToastUtils.show(mContext, "复制成功");
                break;
            case R.id.ll_shareQQ:
                // Checks that the client app is installed by its package name before offering to
                // share, so the share is never launched toward an app that is missing.
                if (!AppUtils.isInstalled(mContext, "com.tencent.mobileqq")) {
                    ToastUtils.show(mContext, "请安装QQ客户端");
                } else {
                    dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“QQ”", "取消", "允许");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            // Runs only when the right ("allow") button is pressed; the left
                            // button does nothing, so cancelling just closes the dialog.
                            showShareBox("QQ", SHARE_MEDIA.QQ);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.ll_shareWXUser:
                if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(mContext, "请安装微信客户端");
                } else {
                    dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            showShareBox("微信", SHARE_MEDIA.WEIXIN);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.ll_shareWXCircle:
                // Moments uses the same client check and dialog text as a direct WeChat share;
                // only the label and SHARE_MEDIA target passed to showShareBox differ.
                if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(mContext, "请安装微信客户端");
                } else {
                    dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            showShareBox("微信朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.ll_shareSave:
                // The permission dialog is needed only on API 28 and below when the write
                // permission is missing; on newer versions, or once it is granted, the else branch
                // saves straight away.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    dialog = new WHCommonDialog(mContext, "", "我惠省钱需要获取您的存储权限用于保存图片，如您拒绝可能无法成功保存图片。",
                            "确定");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            // The request starts only after the user confirms the explanation
                            // dialog, and the image is saved only if every requested permission is
                            // granted.
                            XXPermissions.with(mContext)
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            LogUtils.i("allGranted=" + allGranted);
                                            if (allGranted) {
                                                // Takes the snapshot at grant time rather than at
                                                // tap time, so it reflects the layout as it is after
                                                // the permission flow finishes.
                                                ImageUtils.saveToAlbum(mContext, ImageUtils.getBitmap(ll_shareBox));
                                            } else {
                                                ToastUtils.show(mContext, "获取权限失败！");
                                            }
                                        }
                                    });
                        }
                    });
                    dialog.show();
                } else {
                    ImageUtils.saveToAlbum(mContext, ImageUtils.getBitmap(ll_shareBox));
                }
                break;
        }
    }

    private void getYDDetail() {
        String url = APIUrls.ForYDDetail;
        Map<String, String> map = new HashMap<>();
        // Sends the stored user id and the item id as form fields through OkHttpHelper's map-based
        // post.
        map.put("uid", SPUtils.get("uid"));
        map.put("ydId", ydId);

        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(url + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, url, map, new SpotsCallBack<YDDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDDetailBean recommendBean) {
                // Only result "0" fills the views; any other result leaves them empty and
                // shareText null.
                if (recommendBean.getResult().equals("0")) {
                    YDDetailBean.YDDetail data = recommendBean.getData();
                    // The leading space is a placeholder character that the image span below
                    // covers, so the badge appears before the item name.
                    SpannableString spanString = new SpannableString(" " + data.getGoodsName());
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.yuntype);
                    // Sets the badge to 35 by 16 dp. A drawable needs bounds before an ImageSpan
                    // can measure and draw it.
                    drawable.setBounds(0, 0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
                    CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                    spanString.setSpan(span, 0, 1, 1);
                    tv_title.setLineSpacing(12, (float) 1.0);
                    tv_title.setText(spanString);
                    tv_price.setText(data.getPrice());
                    tv_oriPrice.setText("原价 ¥ " + data.getOriPrice());
                    // setFlags replaces all of the paint's flags, so anti-aliasing is added again
                    // together with strike-through.
                    tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    tv_couponMoney.setText(data.getCoupon() + "元");
                    tv_saleVolume.setText("已售 " + data.getSaleVolume());
                    tv_PTFL.setText(data.getTongBan() + "铜板");
                    tv_price1.setText(data.getPrice());
                    ImageUtils.load(data.getGoodsImage(), iv_image);
                    tv_title2.setText(data.getGoodsName());
                    tv_price2.setText("【券后价】¥ " + data.getPrice());
                    tv_oriPrice2.setText("【原价】¥ " + data.getOriPrice());
                    tv_oriPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    // Builds the link that others open. The inviting user's id is added as invId,
                    // so ydId "42" and uid "7" give BASE_URL_SHARE +
                    // "/whyd/ydDetail?ydId=42&invId=7".
                    String shareUrl = NetClass.BASE_URL_SHARE + "/whyd/ydDetail?";
                    shareUrl += "ydId=" + ydId;
                    shareUrl += "&invId=" + SPUtils.get("uid");
                    tv_shortDesc2.setText("【推荐理由】" + data.getGoodsSubName());
                    tv_shareUrl2.setText("【下单】" + shareUrl);

                    // Joins the same name, prices, reason and link shown in the second panel into
                    // one CRLF-separated text for the clipboard.
                    String str0 = data.getGoodsName() + "\r\n";
                    String str1 = "【原价】¥ " + data.getOriPrice() + "\r\n";
                    String str2 = "【券后价】¥ " + data.getPrice() + "\r\n";
                    String str3 = "【推荐理由】" + data.getGoodsSubName() + "\r\n";
                    String str4 = "【下单】" + shareUrl;
                    shareText = str0 + str1 + str2 + str3 + str4;
                    // The QR code encodes the same share link, so scanning it opens the page that
                    // the text's order line points to.
                    createQRCode(shareUrl);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void createQRCode(String url) {
        // Renders a 400 by 400 pixel QR bitmap and passes the app logo decoded from resources to
        // CodeCreator to embed in it.
        Bitmap btp = CodeCreator.createQRCode(url, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
        iv_qrCode.setImageBitmap(btp);
    }

    private void showShareBox(String shareWay, SHARE_MEDIA shareMedia) {

        // Snapshots the card at the moment of sharing; if the detail has not arrived yet, the
        // image holds whatever the views show then.
        Bitmap btp = ImageUtils.getBitmap(ll_shareBox);
        UMImage image = new UMImage(mContext, btp);//bitmap文件

        // withText gets only the platform label passed by the caller, not shareText; the card
        // image carries the item details.
        ShareAction shareAction = new ShareAction(this).withText(shareWay)
                .setPlatform(shareMedia)
                .withMedia(image)
                .setCallback(shareListener);
        shareAction.share();
    }

    /**
     * All four callbacks are empty, so the result of a share, including an error or a cancel, has
     * no effect on this screen.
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
