/*
 * A bottom popup that shares a web link to QQ, WeChat friends or WeChat Moments through the Umeng
 * share SDK, or copies the link to the clipboard. The constructor inflates the panel, sets up the
 * popup and its slide-up animation, shows the popup right away over parentView, and then attaches
 * click handlers. Showing the popup dims the activity and closing it restores brightness, so the
 * Context must be an Activity. Each share first asks for confirmation in a WHCommonDialog and
 * closes the popup after handing the link, title and description to the SDK.
 */
package com.lx.whsq.edmk.ui.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.AppUtils;
import com.lx.whsq.edmk.utils.SystemUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareBar implements View.OnClickListener {
    private static final String TAG = "ShareBar";
    private Context mContext;
    private View view;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    /**
     * These are fixed at construction and used for both copying and sharing.
     */
    private String shareUrl, title, desc;
    private ImageView iv_cancel;
    private TextView tv_cancel;
    private LinearLayout ll_shareQQ, ll_shareWXUser, ll_shareWXCircle, ll_shareCopyUrl;
    /**
     * Holds the most recent confirmation dialog. Each share tap replaces it with a new one.
     */
    private WHCommonDialog dialog;

    public ShareBar(Context context, View parentView, String title, String desc, String shareUrl) {
        mContext = context;
        this.title = title;
        this.desc = desc;
        this.shareUrl = shareUrl;
        // The layout is inflated with a null parent because the PopupWindow supplies the
        // container.
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_layout_share, null);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        ll_shareQQ = view.findViewById(R.id.ll_shareQQ);
        ll_shareWXUser = view.findViewById(R.id.ll_shareWXUser);
        ll_shareWXCircle = view.findViewById(R.id.ll_shareWXCircle);
        ll_shareCopyUrl = view.findViewById(R.id.ll_shareCopyUrl);
        // The popup spans the full width, and its height wraps the panel content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部pop消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置可以获取焦点,否则弹出菜单中的EditText是无法获取输入的
        popupWindow.setFocusable(true);
        //设置点击菜单外其它地方以关闭菜单
        popupWindow.setOutsideTouchable(true);
        // Closing by an outside tap does not go through dismiss(), so brightness is restored here
        // as well.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.lightOn((Activity) mContext);
            }
        });
        // Starts one parent height below its resting place (Y from 1f to 0f) with no horizontal
        // movement, accelerating over 200 ms.
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        if (popupWindow.isShowing()) {
            dismiss();
        }
        show(parentView);
        // This one listener handles every share and cancel target and dispatches on the view id in
        // onClick.
        iv_cancel.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ll_shareQQ.setOnClickListener(this);
        ll_shareWXUser.setOnClickListener(this);
        ll_shareWXCircle.setOnClickListener(this);
        ll_shareCopyUrl.setOnClickListener(this);
    }


    /**
     * 显示弹窗
     *
     * @param activity 弹窗依附的视图
     */
    public void show(View activity) {
        // Dimming here is undone whenever the popup closes, by dismiss() or the dismiss listener.
        popupWindow.showAtLocation(activity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //启动动画
        view.startAnimation(animation);
        //降低背景亮度
        SystemUtils.lightOff((Activity) mContext);
    }

    //消除弹窗
    public void dismiss() {
        //恢复背景亮度
        SystemUtils.lightOn((Activity) mContext);
        // popupWindow.dismiss() also fires the OnDismissListener, which calls lightOn again after
        // the call above.
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_shareCopyUrl:
            case R.id.tv_copyText:
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the link as plain text with an empty label. The popup stays open
                // afterwards.
                ClipData mClipData = ClipData.newPlainText("", shareUrl);
                cm.setPrimaryClip(mClipData);
                ToastUtils.show(mContext, "复制成功");
                break;
            case R.id.ll_shareQQ:
                // Without the app installed, only a toast is shown and the popup stays open.
                if (!AppUtils.isInstalled(mContext, "com.tencent.mobileqq")) {
                    ToastUtils.show(mContext, "请安装QQ客户端");
                    return;
                }
                // Sharing starts only from the right-hand button's callback. The left-hand
                // callback is empty.
                dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“QQ”", "取消", "允许");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        toShare("QQ", SHARE_MEDIA.QQ);
                    }

                    @Override
                    public void onClickBtnL() {
                    }
                });
                dialog.show();
                break;
            // Moments and friends use the same WeChat install check and prompt. They differ only
            // in the text and the SHARE_MEDIA target passed to toShare.
            case R.id.ll_shareWXCircle:
                if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(mContext, "请安装微信客户端");
                    return;
                }
                dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        toShare("微信朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
                    }

                    @Override
                    public void onClickBtnL() {
                    }
                });
                dialog.show();
                break;
            case R.id.ll_shareWXUser:
                if (!AppUtils.isInstalled(mContext, "com.tencent.mm")) {
                    ToastUtils.show(mContext, "请安装微信客户端");
                    return;
                }
                dialog = new WHCommonDialog(mContext, "", "即将通过我惠省钱打开“微信”", "取消", "允许");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        toShare("微信", SHARE_MEDIA.WEIXIN);
                    }

                    @Override
                    public void onClickBtnL() {
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Wraps shareUrl, title and desc in a UMWeb and sends it to the chosen platform with shareDesc
     * as text. It then closes the popup at once, without waiting for any callback.
     */
    private void toShare(String shareDesc, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setDescription(desc);//描述
        new ShareAction((Activity) mContext)
                .withText(shareDesc)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
        dismiss();
    }

    /**
     * Every callback is empty, so starting, finishing, failing or cancelling a share produces no
     * feedback here.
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
