/*
 * Shows a share page for one goods item whose id comes in the "taoId" intent extra. initData posts
 * that id to the detail endpoint. The success callback fills the views, builds a share link from
 * taoId and the stored uid, composes the copy text and draws a QR code for that link. The fields
 * taoGoods and shareText stay null until that reply arrives, so the copy and share handlers check
 * them first. Saving and sharing both take a bitmap of ll_shareBox, and sharing passes that bitmap
 * to an Umeng ShareAction after a confirm dialog.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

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
import com.hjq.permissions.XXPermissions;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoDetailBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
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

public class TaoShareActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TaoShareActivity";

    /**
     * The save, QQ and WeChat handlers each put a new dialog here, replacing the previous one,
     * before showing it.
     */
    private WHCommonDialog dialog;
    private ImageView iv_sysBack;
    private ImageView iv_image;
    private TextView tv_title;//商品标题
    private TextView tv_oriPrice;//原价
    private TextView tv_price;//现价
    private TextView tv_PTFL;//平台返利
    private TextView tv_couponMoney;//优惠券
    private TextView tv_saleVolume;
    private ImageView iv_qrCode;
    private TextView tv_copyText;
    /**
     * The layout turned into a bitmap for both saving and sharing, so whatever it shows at click
     * time is what gets saved or sent.
     */
    private LinearLayout ll_shareBox;
    private TextView tv_title2;//商品标题
    private TextView tv_oriPrice2;//原价
    private TextView tv_price2;//现价
    private TextView tv_shortDesc2;//短描述
    private TextView tv_shareUrl2;//链接
    private TextView tv_price1;
    private LinearLayout ll_shareQQ;
    private LinearLayout ll_shareWXUser;
    private LinearLayout ll_shareWXCircle;
    private LinearLayout ll_shareCopyUrl;
    private LinearLayout ll_shareSave;
    /**
     * Null until a detail reply carrying data arrives; showShareBox checks it before sharing.
     */
    private TaoGoods taoGoods;
    /**
     * The multi-line copy text built in onSuccess; the copy handler checks it for null before
     * using the clipboard.
     */
    private String shareText;
    /**
     * Used twice: as the request parameter and inside the share link.
     */
    private String taoId;

    /**
     * Attached to every share in showShareBox; only onError does anything, logging the platform
     * and the cause, while start, result and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i(TAG, "platform="+platform+",onError: "+t.toString());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set first, or the findViewById lookups below find no views.
        setContentView(R.layout.activity_tao_share);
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
        // Every clickable view reports to onClick in this activity, which chooses the action by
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
        taoId = getIntent().getStringExtra("taoId");
        // Starts the single detail request; until its callback runs, taoGoods and shareText are
        // still null.
        getTaoDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_sysBack:
                finish();
                break;
            case R.id.ll_shareSave:
                // A permission prompt only appears on Android 9 (API 28) or lower without
                // write-storage permission. For example, API 28 without the grant gets the
                // explanation dialog, API 28 with the grant saves at once, and API 29 or newer
                // always saves at once.
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                        !PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    dialog = new WHCommonDialog(mContext, "", "我惠省钱需要获取您的存储权限用于保存图片，如您拒绝可能无法成功保存图片。", "确定");
                    // The left button does nothing; only the right button goes on to the
                    // permission request.
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            // Only onGranted is overridden, and it saves only when allGranted is
                            // true; otherwise it shows a toast.
                            XXPermissions.with(mContext)
                                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            LogUtils.i("allGranted=" +allGranted);
                                            if (allGranted) {
                                                // The bitmap is taken when the grant arrives, so it
                                                // reflects the layout at that moment.
                                                ImageUtils.saveToAlbum(mContext,ImageUtils.getBitmap(ll_shareBox));
                                            } else {
                                                ToastUtils.show(mContext,"获取权限失败！");
                                            }
                                        }
                                    });
                        }
                    });
                    dialog.show();
                }else {
                    ImageUtils.saveToAlbum(mContext,ImageUtils.getBitmap(ll_shareBox));
                }
                break;

            // Both copy controls fall through to the same clipboard code.
            case R.id.ll_shareCopyUrl:
            case R.id.tv_copyText:
                //将内容复制到粘贴板
                if (shareText == null) {
                    // A tap before the detail reply arrives shows the retry toast, and break
                    // leaves the switch without touching the clipboard.
                    ToastUtils.show(mContext,"获取商品详情失败，请稍后重试");
                    break;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is empty; the content is the five-line text from onSuccess.
                ClipData clipData = ClipData.newPlainText("", shareText);
                cmb.setPrimaryClip(clipData);
                ToastUtils.show(mContext,"复制成功");
                break;

            case R.id.ll_shareQQ:
                // The app is checked before any dialog is shown; return here has the same effect
                // as break because nothing follows the switch.
                if(!AppUtils.isInstalled(mContext,"com.tencent.mobileqq")){
                    ToastUtils.show(mContext,"请安装QQ客户端");
                    return;
                }
                // Two-button dialog: "取消" on the left does nothing, and "允许" on the right starts
                // the share.
                dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“QQ”", "取消", "允许");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {
                    }

                    @Override
                    public void onClickBtnR() {
                        // The display name also becomes the share text in showShareBox.
                        showShareBox("QQ",SHARE_MEDIA.QQ);
                    }
                });
                dialog.show();
                break;

            case R.id.ll_shareWXUser:
                // Both WeChat entries check the same package and differ only in the target
                // platform and the name passed on.
                if(!AppUtils.isInstalled(mContext,"com.tencent.mm")){
                    ToastUtils.show(mContext,"请安装微信客户端");
                    return;
                }

                dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {
                    }

                    @Override
                    public void onClickBtnR() {
                        showShareBox("微信",SHARE_MEDIA.WEIXIN);
                    }
                });
                dialog.show();
                break;

            case R.id.ll_shareWXCircle:
                if(!AppUtils.isInstalled(mContext,"com.tencent.mm")){
                    ToastUtils.show(mContext,"请安装微信客户端");
                    return;
                }
                dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnL() {
                    }

                    @Override
                    public void onClickBtnR() {
                        // Targets the moments feed rather than a single chat.
                        showShareBox("微信朋友圈",SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                });
                dialog.show();
                break;

        }
    }

    /**
     * Sends taoId to the detail endpoint through OkHttpHelper.post, passing the map itself;
     * SpotsCallBack hands back the parsed TaoDetailBean. The same map is also logged as JSON next
     * to the URL.
     */
    private void getTaoDetail() {
        Map<String, String> maps = new HashMap<>();
        maps.put("taoId", taoId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(maps));
        LogUtils.i(APIUrls.ForTaoDetail + "---" + new Gson().toJson(maps));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForTaoDetail, maps, new SpotsCallBack<TaoDetailBean>(mContext) {

            @Override
            public void onSuccess(Response response, TaoDetailBean result) {
                // Everything below needs goods data; a reply without it is told like a failed
                // request.
                taoGoods = result.getData();
                if (taoGoods == null) {
                    ToastUtils.show(mContext,"获取商品详情失败，请稍后重试");
                    return;
                }
                // The leading space is a placeholder that the badge span covers.
                SpannableString spannableString = new SpannableString(" " + taoGoods.getGoodsName());
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.taobaotype);
                // A goods type of "1" picks the alternate badge; any other value keeps the default
                // drawable.
                if (taoGoods.getGoodsType().equals("1")) {
                    drawable = mContext.getResources().getDrawable(R.drawable.tianmaotype);
                }
                // An image span draws at its drawable's bounds, so they are set here: 35 × 16 dp,
                // converted to pixels.
                drawable.setBounds(0,0, DensityUtil.dp2px(35), DensityUtil.dp2px(16));
                CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                // The badge takes the place of the space placed before the goods name.
                spannableString.setSpan(span,0,1,1);
                // Adds 12 px of extra spacing between lines, keeping the multiplier at 1.0, so the
                // wrapped title leaves room around the badge.
                tv_title.setLineSpacing(12f,1.0f);
                tv_title.setText(spannableString);
                tv_price.setText(taoGoods.getPrice());
                tv_oriPrice.setText("原价 ¥ " + taoGoods.getOriPrice());
                // setFlags replaces all paint flags, leaving only strike-through and anti-alias.
                tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中间横线

                tv_couponMoney.setText(taoGoods.getCoupon() + "元");
                tv_saleVolume.setText("已售 "+taoGoods.getSaleVolume());
                tv_PTFL.setText(taoGoods.getTongBan() + "铜板");
                // The same price is shown in a second view.
                tv_price1.setText(taoGoods.getPrice());
                ImageUtils.load(taoGoods.getGoodsImage(),iv_image);

                // This second set of views uses the same bracketed labels as the lines of
                // shareText.
                tv_title2.setText(taoGoods.getGoodsName());
                tv_price2.setText("【券后价】¥ " + taoGoods.getPrice());
                tv_oriPrice2.setText("【原价】¥ " + taoGoods.getOriPrice());
                tv_oriPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中间横线

                // For example, taoId "123" and uid "9" give BASE_URL_SHARE +
                // "/union/tao/taoDetail?taoId=123&invId=9".
                String shareUrl = NetClass.BASE_URL_SHARE + "/union/tao/taoDetail?";
                shareUrl += "taoId=" + taoId;
                shareUrl += "&invId=" + SPUtils.get("uid");
                tv_shortDesc2.setText("【推荐理由】" + taoGoods.getGoodsName());
                tv_shareUrl2.setText("【下单】" + shareUrl);

                //复制文案
                //设置粘贴内容
                String title = taoGoods.getGoodsName() + "\r\n";
                String oriPrice = "【原价】¥ " + taoGoods.getOriPrice() + "\r\n";
                String newPrice = "【券后价】¥ " + taoGoods.getPrice() + "\r\n";
                String tjly = "【推荐理由】" + taoGoods.getGoodsName() + "\r\n";
                String order = "【下单】" + shareUrl;
                // Lines are joined with CRLF and the last line has none, for example
                // "Name\r\n【原价】¥ 99\r\n【券后价】¥ 79\r\n【推荐理由】Name\r\n【下单】<url>".
                shareText = title + oriPrice + newPrice + tjly + order;
                // The QR code encodes the same link shown in tv_shareUrl2 and copied in shareText.
                createQRCode(shareUrl);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request leaves taoGoods and shareText as they were, null on the first
                // load, so the copy and share handlers keep showing the retry toast.
                Log.i(TAG, "onError: Http 请求失败-------------------------");
                ToastUtils.show(mContext,"获取商品详情失败，请稍后重试");
            }
        });
    }

    /**
     * 生成二维码
     */
    private void createQRCode(String text) {
        // Encodes the text as a 400 × 400 pixel QR bitmap, with the app logo bitmap passed to
        // CodeCreator as its logo.
        Bitmap bitmap = CodeCreator.createQRCode(text, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
        iv_qrCode.setImageBitmap(bitmap);
    }

    /**
     * Shares a bitmap of ll_shareBox to the chosen platform and uses platformName as the
     * accompanying text. It refuses with the retry toast until detail data has loaded.
     */
    private void showShareBox(String platformName,SHARE_MEDIA platform){
        if (taoGoods == null) {
            ToastUtils.show(mContext,"获取商品详情失败，请稍后重试");
            return;
        }
        // The bitmap is taken at share time, after the user confirmed the dialog.
        Bitmap bmp = ImageUtils.getBitmap(ll_shareBox);
        UMImage image = new UMImage(mContext,bmp);
        new ShareAction(this)
                .withText(platformName)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }
}
