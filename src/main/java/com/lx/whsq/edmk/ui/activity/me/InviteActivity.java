/*
 * Runs the invite-friends page. initData posts the stored user id to the ForInvite endpoint; on
 * success it turns the returned image string into a bitmap for the QR view and stores the returned
 * link. onClick sends each tap by view id. The rules link opens a web page. The QQ, WeChat and
 * Moments rows first check that the app is installed, then confirm in a dialog before calling
 * showShareBox. The two copy views put the link on the clipboard. The save row writes the QR
 * view's bitmap to the album, with a storage-permission step only on older Android versions.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.ui.bean.me.InviteBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.ImageUtils;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.PermissionUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 邀请好友页面
 * 好友邀请二维码
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "InviteActivity";

    //UI
    private ImageView iv_invite;
    private LinearLayout ll_shareQQ;
    private LinearLayout ll_shareWXUser;
    private LinearLayout ll_shareWXCircle;
    private LinearLayout ll_shareCopyUrl;
    private LinearLayout ll_shareSave;

    //分享地址
    private String shareUrl;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_invite);

        iv_invite = findViewById(R.id.iv_invite);
        ll_shareQQ = findViewById(R.id.ll_shareQQ);
        ll_shareWXUser = findViewById(R.id.ll_shareWXUser);
        ll_shareWXCircle = findViewById(R.id.ll_shareWXCircle);
        ll_shareCopyUrl = findViewById(R.id.ll_shareCopyUrl);
        ll_shareSave = findViewById(R.id.ll_shareSave);

    }

    @Override
    protected void initEvent() {

        // rightText comes from BaseActivity. It is made visible and labelled in initData, and taps
        // on it open the invite rules.
        rightText.setOnClickListener(this);
        ll_shareQQ.setOnClickListener(this);
        ll_shareWXUser.setOnClickListener(this);
        ll_shareWXCircle.setOnClickListener(this);
        ll_shareCopyUrl.setOnClickListener(this);
        ll_shareSave.setOnClickListener(this);
        // tv_copyText is not kept in a field; it shares the copy branch with ll_shareCopyUrl.
        findViewById(R.id.tv_copyText).setOnClickListener(this);

    }

    @Override
    protected void initData() {

        setTopTitle("邀请好友");

        //显示
        rightText.setVisibility(View.VISIBLE);
        //邀请规则
        rightText.setText("邀请规则");

        SPUtils.get("uid");

        //请求参数
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));//用户id

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForInvite + "---" + new Gson().toJson(map));

        // On success this sets both the QR image and shareUrl. Until that happens, sharing and
        // saving use whatever image the view shows, and copying is refused while shareUrl is null.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForInvite, map, new SpotsCallBack<InviteBean>(mContext) {

            @Override
            public void onSuccess(Response response, InviteBean inviteBean) {

                //二维码图片转成bitmap
                String pic = inviteBean.getImage();
                // A null bitmap from the conversion leaves the view's existing image in place
                // rather than clearing it.
                Bitmap bitqcode = ImageUtils.convert(pic);
                if (bitqcode != null) {
                    iv_invite.setImageBitmap(bitqcode);
                }

                //分享地址
                shareUrl = inviteBean.getUrl();

            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {


            }
        });


    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The branches are checked in order, and the copy branch accepts either of its two view
        // ids.
        if (id == R.id.rightText) {
            //邀请规则H5
            SystemUtils.showWebView(mContext, "邀请规则说明", Constants.APP_AGREEMENT_URL_INVITE_RULE);
        } else if (id == R.id.ll_shareQQ) {
            //分享到QQ
            if (!AppUtils.isInstalled(mContext, "com.tencent.mobileqq")) {
                ToastUtils.show(mContext, "请安装QQ客户端");
                return;
            }

            // Only the right button (允许) goes on to share; the left handler does nothing itself.
            WHCommonDialog dialogQQ = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“QQ”", "取消", "允许");
            dialogQQ.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnL() {

                }

                @Override
                public void onClickBtnR() {
                    //工具类分享
                    showShareBox("QQ", SHARE_MEDIA.QQ);
                }
            });
            dialogQQ.show();

        } else if (id == R.id.ll_shareWXUser) {
            //分享到微信好友
            if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                ToastUtils.show(mContext, "请安装微信客户端");
                return;
            }

            WHCommonDialog dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
            dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnL() {

                }

                @Override
                public void onClickBtnR() {
                    //工具类分享
                    showShareBox("微信", SHARE_MEDIA.WEIXIN);
                }
            });
            dialog.show();

        } else if (id == R.id.ll_shareWXCircle) {
            //分享到微信朋友圈
            if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                ToastUtils.show(mContext, "请安装微信客户端");
                return;
            }

            WHCommonDialog dialog1 = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
            dialog1.setOnClickListener(new WHCommonDialog.OnClickListener() {
                @Override
                public void onClickBtnL() {

                }

                @Override
                public void onClickBtnR() {
                    //工具类分享
                    showShareBox("微信朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            });
            dialog1.show();

        } else if (id == R.id.tv_copyText || id == R.id.ll_shareCopyUrl) {
            //复制文本
            if (shareUrl == null) {
                ToastUtils.show(mContext, "复制失败");
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries only the link text with an empty label. Copying from either copy
            // view gives the same result.
            ClipData clip = ClipData.newPlainText("", shareUrl);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show(mContext, "复制成功");
        } else if (id == R.id.ll_shareSave) {

            //保存图片
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ImageUtils.saveToAlbum(mContext, ImageUtils.getBitmap(iv_invite));
                } else {
                    // This dialog is built with a single button label; only onClickBtnR starts the
                    // permission request.
                    WHCommonDialog dialog2 = new WHCommonDialog(mContext, "", "我惠省钱需要获取您的存储权限用于保存图片，如您拒绝可能无法成功保存图片。","确定");
                    dialog2.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {

                        }

                        @Override
                        public void onClickBtnR() {
                            // The request is made only after the user confirms the explanation
                            // dialog. Its result is handled in onGranted, which saves the bitmap
                            // only when all requested permissions were granted and shows "获取权限失败！"
                            // when some were not.
                            XXPermissions.with(mContext)
                                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            LogUtils.i("allGranted="+all);
                                            if (all) {
                                                ImageUtils.saveToAlbum(mContext, ImageUtils.getBitmap(iv_invite));

                                            } else {
                                                ToastUtils.show(mContext, "获取权限失败！");
                                            }
                                        }
                                    });
                        }
                    });
                    dialog2.show();
                }
            } else {
                ImageUtils.saveToAlbum(mContext, ImageUtils.getBitmap(iv_invite));
            }

        }

    }

    //分享监听
    private final UMShareListener shareListener = new UMShareListener() {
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

    /**
     * Called only from the right button of a confirmation dialog. It wraps the QR view's current
     * bitmap in a UMImage and passes the title as the share text along with the chosen platform.
     * Running the ShareAction on this activity lets the share flow return here.
     */
    private void showShareBox(String title, SHARE_MEDIA sharemedia) {

        Bitmap bitmap = ImageUtils.getBitmap(iv_invite);
        UMImage image = new UMImage(mContext, bitmap);
        //分享二维码图片
        new ShareAction(InviteActivity.this)
                .withText(title)
                .setPlatform(sharemedia)
                .withMedia(image)
                .setCallback(shareListener)
                .share();

    }
}
