/*
 * A dialog showing the app's user agreement prompt with two buttons. It builds one styled text in
 * which the two bracketed titles are tinted and tappable; each tap opens the matching agreement
 * page in a web view. A second text block is rendered from HTML describing the permissions used.
 * Either button notifies the optional listener and then closes the dialog.
 */
package com.lx.whsq.edmk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.Constants;
import com.lx.whsq.edmk.utils.SystemUtils;

/**
 * 用户协议
 */
public class WHAgreeDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "WHAgreeDialog";

    private TextView tv_agree, tv_info;
    private TextView tv_btnL, tv_btnR;

    /**
     * Optional; with none set the buttons only dismiss the dialog.
     */
    private OnViewClickListener onViewClickListener;

    public WHAgreeDialog(final Context context) {
        super(context);
        // Inflated with no parent and then passed to setContentView, so the views can be found and
        // set up before the content is attached.
        View view = getLayoutInflater().inflate(R.layout.dialog_wh_agree, null);
        tv_agree = view.findViewById(R.id.tv_agree);
        tv_info = view.findViewById(R.id.tv_info);
        tv_btnL = view.findViewById(R.id.tv_btnL);
        tv_btnR = view.findViewById(R.id.tv_btnR);

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("请您在使用前仔细阅读并同意《注册协议》和《隐私政策》各条款，如需要快速，扼要了解我们如何收集您的信息");
        // Index ranges count characters of the string above: 13 to 19 covers the six characters
        // 《注册协议》 at indices 13 to 18, and 20 to 26 covers 《隐私政策》 at 20 to 25; editing the sentence
        // requires recomputing them.
        ClickableSpan clickableSpan_yhxy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The span is built on each tap, before the web view opens for the tapped title.
                BackgroundColorSpan transparent = new BackgroundColorSpan(context.getResources().getColor(R.color.transparent));
                span.setSpan(transparent, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SystemUtils.showWebView(context, "注册协议", Constants.APP_AGREEMENT_URL_YHXY);
            }
        };
        ClickableSpan clickableSpan_ysxz = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BackgroundColorSpan transparent = new BackgroundColorSpan(context.getResources().getColor(R.color.transparent));
                span.setSpan(transparent, 20, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                SystemUtils.showWebView(context, "隐私政策", Constants.APP_AGREEMENT_URL_YSZC);
            }
        };
        // The click and color spans share the same ranges, so the tappable text is exactly the
        // tinted text.
        span.setSpan(clickableSpan_yhxy, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(clickableSpan_ysxz, 20, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan span_color1 = new ForegroundColorSpan(context.getResources().getColor(R.color.app));
        ForegroundColorSpan span_color2 = new ForegroundColorSpan(context.getResources().getColor(R.color.app));
        span.setSpan(span_color1, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(span_color2, 20, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // ClickableSpan gets no taps without LinkMovementMethod, so this must be set for the two
        // titles to work.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree.setText(span);

        // HTML markup: <br/> gives line breaks and <b> bold permission names once passed through
        // Html.fromHtml.
        String tip1 = "我们深知个人信息对您的重要性，我们将按法律法规要求，采取相应安全保护措施，全力保护您的个人信息安全。<br/>" +
                "为给您提供更好的服务，本应用使用过程中，我们需要以下权限:<br/>" +
                "<b>电话(设备信息)</b>：在您评价、发布内容时，我们可能会收集、使用您的设备信息等；<br/>" +
                "<b>存储</b>：用于读写文件，以便于您更新应用、保存和发布图片、视频等内容。<br/>" +
                "<b>相册</b>：用于发布评论，上传头像，上传资料。<br/>" +
                "<b>相机</b>：用于扫描识别二维码。<br/>" +
                "以上权限在实际使用中会单独向您申请。" +
                "本服务需要<b>联网</b>,获取设备信息(如：IMEI)、网络、账号、快递、交易信息、应用安装列表，以及您主动上传的数据。";
        tv_info.setText(Html.fromHtml(tip1));

        setContentView(view);

        tv_btnL.setOnClickListener(this);
        tv_btnR.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each button calls its listener method before dismiss, so the callback runs while the
        // dialog is still showing.
        switch (view.getId()) {
            case R.id.tv_btnL:
                if (onViewClickListener != null) onViewClickListener.onClickBtnL();
                this.dismiss();
                break;
            case R.id.tv_btnR:
                if (onViewClickListener != null) onViewClickListener.onClickBtnR();
                this.dismiss();
                break;
        }
    }


    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * onClickBtnL has an empty default, so a caller only has to implement onClickBtnR.
     */
    public interface OnViewClickListener {
        default void onClickBtnL() {}

        void onClickBtnR();
    }

}
