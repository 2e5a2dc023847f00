/*
 * Builds a shareable card for a product task. The card holds the product name, description and
 * image from the intent, the user's avatar and nickname from SQSPLi, and a QR code for a
 * goods-detail link. initData assembles shareUrl from the product id, the session uid and the task
 * number, then createQRCode encodes it, so the URL must exist before the code is drawn. Each share
 * button snapshots ll_shareBox into a bitmap and hands it to a UMeng ShareAction for one of three
 * platforms, or copies shareUrl to the clipboard.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.StringUtil;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.linet.SQSPLi;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class ShareC2FTaskActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ShareC2FTaskActivity";
    private LinearLayout ll_shareBox;
    private TextView tv_nickName, tv_goodsName, tv_goodsDesc;
    private RoundedImageView riv_userPhoto;
    private ImageView iv_goodsImage, iv_qrCode;
    private String goodsId, goodsName, goodsImage, goodsDesc;
    private String taskId;//任务编号
    private String shareUrl;//分享链接地址
    private LinearLayout ll_shareQQ, ll_shareWXUser, ll_shareWXCircle, ll_shareCopyUrl;//QQ，微信朋友，微信圈，复制链接
    /**
     * Generated once in createQRCode and shown in iv_qrCode, so it is part of every snapshot of
     * ll_shareBox.
     */
    private Bitmap bitmapQRCode;
    private Context mContext;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_c2f_task);
        // Set before initData runs, because the Glide calls there load through this context.
        this.mContext = this;
        ll_shareBox = findViewById(R.id.ll_shareBox);
        tv_nickName = findViewById(R.id.tv_nickName);
        tv_goodsName = findViewById(R.id.tv_goodsName);
        tv_goodsDesc = findViewById(R.id.tv_goodsDesc);
        riv_userPhoto = findViewById(R.id.riv_userPhoto);
        iv_goodsImage = findViewById(R.id.iv_goodsImage);
        iv_qrCode = findViewById(R.id.iv_qrCode);
        ll_shareQQ = findViewById(R.id.ll_shareQQ);
        ll_shareWXUser = findViewById(R.id.ll_shareWXUser);
        ll_shareWXCircle = findViewById(R.id.ll_shareWXCircle);
        ll_shareCopyUrl = findViewById(R.id.ll_shareCopyUrl);
    }

    @Override
    protected void initEvent() {
        ll_shareQQ.setOnClickListener(this);
        ll_shareWXUser.setOnClickListener(this);
        ll_shareWXCircle.setOnClickListener(this);
        ll_shareCopyUrl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        /** 获取商品信息*/
        goodsId = this.getIntent().getStringExtra("goodsId");//商品id
        goodsName = this.getIntent().getStringExtra("goodsName");
        goodsImage = this.getIntent().getStringExtra("goodsImage");
        goodsDesc = this.getIntent().getStringExtra("goodsDesc");
        taskId = this.getIntent().getStringExtra("taskId");//任务编号
        tv_goodsName.setText(goodsName);
        tv_goodsDesc.setText(goodsDesc);
        // The logo is used both as the placeholder and on a load failure, for the product image
        // and for the avatar.
        Glide.with(mContext).load(goodsImage).apply(new RequestOptions().error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).into(iv_goodsImage);//加载商品图片
        Glide.with(mContext).load(SQSPLi.icon).apply(new RequestOptions().error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)).into(riv_userPhoto);//加载头像图片
        // When SQSPLi.name is empty, the layout's default nickname text stays.
        if (!StringUtil.isEmpty(SQSPLi.name))
            tv_nickName.setText(SQSPLi.name);//昵称
        Log.i(TAG, "initData: " + SQSPLi.name);
        Log.i(TAG, "initData: " + SQSPLi.icon);
        /** 设置分享连接地址*/
        shareUrl = NetClass.BASE_URL_SHARE + "/goodDetail?";//分享链接地址
        shareUrl += "productId=" + goodsId;//商品id
        shareUrl += "&type=1";
        shareUrl += "&showType=1";
        shareUrl += "&suid=" + SPTool.getSessionValue("uid");//分享人用户ID
        shareUrl += "&taskno=" + taskId;//任务编号

        /** 生成二维码*/
        createQRCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shareQQ://分享QQ
                // Type codes "1" to "4" are turned into a platform or a clipboard copy in
                // showShareBox.
                showShareBox("1");
                break;
            case R.id.ll_shareWXUser://分享微信用户
                showShareBox("2");
                break;
            case R.id.ll_shareWXCircle://分享微信圈
                showShareBox("3");
                break;
            case R.id.ll_shareCopyUrl://复制链接
                showShareBox("4");
                break;
        }
    }

    /**
     * 二维码生成
     */
    private void createQRCode() {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.newlogo);
        // A 400 by 400 pixel code for shareUrl, with the newlogo bitmap passed as the logo
        // argument.
        bitmapQRCode = CodeCreator.createQRCode(shareUrl, 400, 400, bitmap);
        iv_qrCode.setImageBitmap(bitmapQRCode);
    }

    /**
     * 显示分享
     */
    private void showShareBox(String type) {
        /** 分享区域截图 */
        Bitmap bitmapShare = viewToBitmap(ll_shareBox);
        UMImage umImage = new UMImage(mContext, bitmapShare);
        String shareText = "";//分享内容
        SHARE_MEDIA share_media = null;
        // The first switch picks the platform and its text. For "4" share_media stays null and
        // shareText stays empty, but the second switch never builds a ShareAction for "4".
        switch (type) {
            case "1":
                share_media = SHARE_MEDIA.QQ;//QQ分享
                shareText = "QQ";
                break;
            case "2":
                share_media = SHARE_MEDIA.WEIXIN;//微信分享
                shareText = "微信";
                break;
            case "3":
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;//微信圈分享
                shareText = "朋友圈";
                break;
        }
        switch (type) {
            case "1"://QQ
            case "2"://微信用户
            case "3"://微信圈
                // Results go to shareListener, whose handlers are all empty, so the user gets no
                // message after sharing.
                new ShareAction(ShareC2FTaskActivity.this).withText(shareText)
                        .setPlatform(share_media)
                        .withMedia(umImage)
                        .setCallback(shareListener)
                        .share();
                break;
            case "4"://复制链接
                // Copies the plain URL, not the snapshot, and confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareUrl);
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
        }

    }

    /**
     * view 转 bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel at the view's current size; a 720 by 1000 view needs
        // 2,880,000 bytes.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = view.getBackground();
        // The background, or white if there is none, is painted first so the shared image has an
        // opaque backdrop behind the content.
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        // Draws the view and its children on top of that backdrop.
        view.draw(c);
        return b;
    }

    /**
     * Shared by all three platform shares; onStart, onResult, onError and onCancel are all empty.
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
