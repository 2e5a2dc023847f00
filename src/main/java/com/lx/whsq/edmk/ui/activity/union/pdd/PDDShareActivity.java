/*
 * Shows a shareable card for one Pinduoduo goods item and lets the user copy its promotional text,
 * share a snapshot of the card to QQ or WeChat, or save that snapshot to the album. initData takes
 * the goods id from the intent and posts it with the stored uid to the detail endpoint. The
 * success callback fills two sets of views, builds the invite share URL, the multi-line share text
 * and a QR code of that URL. The copy, share and save handlers all depend on that callback:
 * shareText stays null and ll_shareBox stays unfilled until it has run.
 */
package com.lx.whsq.edmk.ui.activity.union.pdd;

import android.Manifest;
import android.content.ClipboardManager;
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
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDDetailBean;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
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

public class PDDShareActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PDDShareActivity";

    /**
     * Holds whichever confirmation dialog was opened last; each share or save click replaces it
     * with a new instance.
     */
    private WHCommonDialog dialog;

    private ImageView iv_sysBack;
    private ImageView iv_image, iv_qrCode;
    /**
     * ll_shareBox is the card that gets rendered to a bitmap for sharing and saving; the other
     * layouts are the action buttons.
     */
    private LinearLayout ll_shareBox, ll_shareQQ, ll_shareWXUser, ll_shareWXCircle, ll_shareCopyUrl, ll_shareSave;
    private TextView tv_title, tv_oriPrice, tv_price, tv_PTFL, tv_couponMoney, tv_saleVolume, tv_price1, tv_copyText,
            tv_title2, tv_oriPrice2, tv_price2, tv_shortDesc2, tv_shareUrl2;

    /**
     * Filled from the "pddSign" intent extra and sent to the server under the key "pddId".
     */
    private String pddId;
    private PDDGoods pddGoods;
    /**
     * Null until the detail request succeeds with non-null data; the copy handler checks for this.
     */
    private String shareText;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdd_share);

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
        // A missing extra leaves pddId null, and the request is still sent with a null pddId.
        pddId = getIntent().getStringExtra("pddSign");

        getPDDDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sysBack:
                finish();
                break;
            case R.id.tv_copyText:
            case R.id.ll_shareCopyUrl:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Before the detail has loaded, or if it came back without data, nothing is copied
                // and a failure toast is shown.
                if (shareText == null) {
                    ToastUtils.show(mContext, "复制失败");
                    break;
                }
                cm.setText(shareText);
                ToastUtils.show(mContext, "复制成功");
                break;
            case R.id.ll_shareQQ:
                // Returns early with a toast when the QQ package is absent, so no confirmation
                // dialog is shown.
                if (!AppUtils.isInstalled(mContext, "com.tencent.mobileqq")) {
                    ToastUtils.show(mContext, "请安装QQ客户端");
                    return;
                }
                // Only the right-hand "允许" button starts the share; the left-hand button's
                // callback is empty.
                dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“QQ”", "取消", "允许");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        showShareBox("QQ", SHARE_MEDIA.QQ);
                    }

                    @Override
                    public void onClickBtnL() {

                    }
                });

                dialog.show();
                break;
            case R.id.ll_shareWXUser:
                // Both WeChat entries check the same package and differ only in the title and the
                // SHARE_MEDIA target passed to showShareBox.
                if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(mContext, "请安装微信客户端");
                    return;
                }
                dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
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
            case R.id.ll_shareWXCircle:
                if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(mContext, "请安装微信客户端");
                    return;
                }
                dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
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
            case R.id.ll_shareSave:
                // The runtime storage check only applies on API 28 and below; on newer versions
                // the card is saved at once without asking.
                if (Build.VERSION.SDK_INT <= 28) {
                    if (!PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        dialog = new WHCommonDialog(mContext, "", "我惠省钱需要获取您的存储权限用于保存图片，如您拒绝可能无法成功保存图片。", "确定");
                        dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                            @Override
                            public void onClickBtnR() {
                                // Saves only when allGranted is true; a partial or failed grant
                                // just shows a toast and saves nothing.
                                XXPermissions.with(mContext)
                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                LogUtils.i("allGranted=" + allGranted);
                                                if (allGranted) {
                                                    // 有动态权限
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
                        // Returns so the direct save below is skipped; in this branch saving
                        // happens only inside the permission callback.
                        return;
                    }
                }
                // Reached when the permission is already held or the API level is above 28; the
                // card is captured as it looks right now, so saving before the detail loads stores
                // an unfilled card.
                ImageUtils.saveToAlbum(mContext, ImageUtils.getBitmap(ll_shareBox));
                break;
        }
    }

    private void getPDDDetail() {
        // Raw map whose two keys become the POST parameters; uid comes from the stored
        // preferences.
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("pddId", pddId);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        LogUtils.i(APIUrls.ForPddDetail + "---" + new Gson().toJson(map));
        // SpotsCallBack parses the response into PDDDetailBean and calls back onSuccess or
        // onError.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForPddDetail, map,
                new SpotsCallBack<PDDDetailBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, PDDDetailBean pddDetailBean) {
                        pddGoods = pddDetailBean.getData();
                        // With null data no view is filled, and shareText and the QR code stay
                        // unset.
                        if (pddGoods == null) {
                            return;
                        }

                        // 标记图标
                        SpannableString title = new SpannableString(" " + pddGoods.getGoodsName());
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.pinduoduotype);
                        // Sizes the badge to 35×16 dp converted to pixels; without bounds the
                        // drawable would not be drawn in the span.
                        drawable.setBounds(0, 0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                        title.setSpan(imageSpan, 0, 1, 1);
                        // Adds 12 px of extra spacing with a multiplier of 1, so a wrapped title
                        // leaves room for the badge height.
                        tv_title.setLineSpacing(12, 1f);
                        tv_title.setText(title);

                        tv_price.setText(pddGoods.getPrice());
                        tv_oriPrice.setText("原价 ¥ " + pddGoods.getOriPrice());
                        // setFlags replaces all paint flags, leaving only strike-through and
                        // anti-aliasing on this view.
                        tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                        tv_couponMoney.setText(pddGoods.getCoupon() + "元");
                        tv_saleVolume.setText("已售 " + pddGoods.getSaleVolume());
                        tv_PTFL.setText(pddGoods.getTongBan() + "铜板");

                        // Shows the coupon price a second time in another part of the card.
                        tv_price1.setText(pddGoods.getPrice());

                        // The second block repeats the goods details with bracketed labels,
                        // matching the lines of the copied text built below.
                        ImageUtils.load(pddGoods.getGoodsImage(), iv_image);
                        tv_title2.setText(pddGoods.getGoodsName());
                        tv_price2.setText("【券后价】¥ " + pddGoods.getPrice());
                        tv_oriPrice2.setText("【原价】¥ " + pddGoods.getOriPrice());
                        tv_oriPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                        String baseUrl = NetClass.BASE_URL_SHARE + "/union/pdd/pddDetail?";
                        // Uses the goods id returned by the server, not the intent extra; with
                        // goodsId 123 and uid 456 the URL ends in
                        // "/union/pdd/pddDetail?pddId=123&invId=456". Values are concatenated
                        // without URL encoding.
                        String tempUrl2 = baseUrl + "pddId=" + pddGoods.getGoodsId();
                        String shareUrl = tempUrl2 + "&invId=" + SPUtils.get("uid");
                        tv_shortDesc2.setText("【推荐理由】" + pddGoods.getGoodsName());
                        tv_shareUrl2.setText("【下单】" + shareUrl);

                        // Builds five lines joined by CRLF: name, original price, coupon price,
                        // the name again as the recommendation reason, and the order link.
                        String shareText1 = pddGoods.getGoodsName() + "\r\n";
                        String shareText2 = "【原价】¥ " + pddGoods.getOriPrice() + "\r\n";
                        String shareText3 = "【券后价】¥ " + pddGoods.getPrice() + "\r\n";
                        String shareText4 = "【推荐理由】" + pddGoods.getGoodsName() + "\r\n";
                        String shareText5 = "【下单】" + shareUrl;
                        shareText = shareText1 + shareText2 + shareText3 + shareText4 + shareText5;

                        // The QR code encodes the same invite URL that appears in the copied text.
                        createQRCode(shareUrl);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Only logs the failure, so the card stays empty and the copy handler
                        // keeps reporting failure.
                        Log.i(TAG, "onError: Http 请求失败-------------------------");
                    }
                });
    }

    private void createQRCode(String url) {
        // Makes a 400×400 pixel QR bitmap and passes the app logo bitmap to CodeCreator along with
        // the URL.
        Bitmap qrImage = CodeCreator.createQRCode(url, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
        iv_qrCode.setImageBitmap(qrImage);
    }

    private void showShareBox(String title, SHARE_MEDIA media) {
        // Renders the card as it is when the user confirms, so it should only be called after the
        // detail has filled the views.
        Bitmap bitmap = ImageUtils.getBitmap(ll_shareBox);
        UMImage umImage = new UMImage(mContext, bitmap);
        // The text passed with the image is just the platform label, such as "QQ" or "微信朋友圈", not
        // shareText.
        new ShareAction(this).withText(title)
                .setPlatform(media)
                .withMedia(umImage)
                .setCallback(shareListener).share();
    }

    /**
     * Every callback is empty, so a finished, failed or cancelled share gives the user no
     * feedback.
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
}
