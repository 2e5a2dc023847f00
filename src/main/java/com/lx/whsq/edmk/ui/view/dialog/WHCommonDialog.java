/*
 * A general two-button or one-button confirmation dialog whose title, message and button labels
 * come from constructor arguments. Each tapped button calls the matching method on an optional
 * listener, then dismisses the dialog.
 */
package com.lx.whsq.edmk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lx.whsq.R;

public class WHCommonDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title, tv_content;
    private TextView tv_btnL, tv_btnR;

    private OnClickListener onClickListener;

    /**
     * Null or empty arguments are skipped, so the layout's own text stays for that view.
     */
    public WHCommonDialog(Context context, String title, String content, String btnL, String btnR) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_wh_common, null);
        setContentView(view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_btnL = view.findViewById(R.id.tv_btnL);
        tv_btnR = view.findViewById(R.id.tv_btnR);

        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        if (!TextUtils.isEmpty(content)) tv_content.setText(content);
        if (!TextUtils.isEmpty(btnL)) tv_btnL.setText(btnL);
        if (!TextUtils.isEmpty(btnR)) tv_btnR.setText(btnR);

        tv_btnL.setOnClickListener(this);
        tv_btnR.setOnClickListener(this);
    }

    /**
     * Single-button variant: the left button is hidden and gets no click listener, so only
     * onClickBtnR can fire.
     */
    public WHCommonDialog(Context context, String title, String content, String btnR) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_wh_common, null);
        setContentView(view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_btnL = view.findViewById(R.id.tv_btnL);
        tv_btnR = view.findViewById(R.id.tv_btnR);

        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        if (!TextUtils.isEmpty(content)) tv_content.setText(content);
        if (!TextUtils.isEmpty(btnR)) tv_btnR.setText(btnR);

        tv_btnL.setVisibility(View.GONE);

        tv_btnR.setOnClickListener(this);
    }

    /**
     * Both branches call the listener before dismissing, and with no listener set the tap only
     * closes the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btnL:
                if (onClickListener != null) onClickListener.onClickBtnL();
                this.dismiss();
                break;
            case R.id.tv_btnR:
                if (onClickListener != null) onClickListener.onClickBtnR();
                this.dismiss();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Both methods are abstract, so callers of the one-button dialog must still supply an
     * onClickBtnL body even though it never fires.
     */
    public interface OnClickListener {
        void onClickBtnL();

        void onClickBtnR();
    }

}
