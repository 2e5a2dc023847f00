/*
 * The constructor inflates the layout, fills only the texts that are not empty and picks the input
 * type. Both buttons share one click handler, which reads the trimmed input, calls whichever of
 * the two listeners are set, then dismisses the dialog. The listeners may be set at any time
 * before a click.
 */
package com.lx.whsq.edmk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.enums.EnumConfirmType;

/**
 * Two-button dialog with one input. content fills the input, hint is its hint, and the input type
 * follows EnumConfirmType (0 text, 1 digits, 2 password). The right button hands the input text to
 * the listener.
 */
public class WHConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private EditText et_content;
    private TextView tv_btnL, tv_btnR;

    /**
     * Both listener fields can be set at once; each click notifies every one that is non-null.
     */
    private OnClickListener onClickListener;
    private OnViewClickListener onViewClickListener;

    /**
     * Uses the default type, so the input keeps the layout's own input type.
     */
    public WHConfirmDialog(Context context, String title, String content, String hint, String btnL, String btnR) {
        this(context, title, content, EnumConfirmType.TYPE_DEFAULT, hint, btnL, btnR);
    }

    public WHConfirmDialog(Context context, String title, String content, int type, String hint, String btnL, String btnR) {
        super(context);
        // Inflated with a null parent, then set as the whole content view.
        View view = getLayoutInflater().inflate(R.layout.dialog_wh_confirm, null);
        setContentView(view);
        tv_title = view.findViewById(R.id.tv_title);
        et_content = view.findViewById(R.id.et_content);
        tv_btnL = view.findViewById(R.id.tv_btnL);
        tv_btnR = view.findViewById(R.id.tv_btnR);

        // Any empty argument leaves the layout's own text or hint in place, so null and "" behave
        // alike.
        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        if (!TextUtils.isEmpty(content)) et_content.setText(content);
        if (!TextUtils.isEmpty(hint)) et_content.setHint(hint);
        if (!TextUtils.isEmpty(btnL)) tv_btnL.setText(btnL);
        if (!TextUtils.isEmpty(btnR)) tv_btnR.setText(btnR);

        // Only the number and password types change the input type. The default and any other
        // value keep the layout's setting.
        if (type == EnumConfirmType.TYPE_NUMBER) {
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == EnumConfirmType.TYPE_PASSWORD) {
            et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        tv_btnL.setOnClickListener(this);
        tv_btnR.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read and trimmed before the switch, so "  12 " is passed as "12". The left button
        // ignores the value.
        String input = et_content.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_btnL:
                // OnClickListener runs before OnViewClickListener. The dialog still closes when
                // neither is set.
                if (onClickListener != null) onClickListener.onClickBtnL();
                if (onViewClickListener != null) onViewClickListener.onClickBtnL();
                // Dismissed only after the listeners return, so they still see the dialog open.
                this.dismiss();
                break;
            case R.id.tv_btnR:
                if (onClickListener != null) onClickListener.onClickBtnR(input);
                if (onViewClickListener != null) onViewClickListener.onClickBtnR(input);
                this.dismiss();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnClickListener {
        void onClickBtnL();

        void onClickBtnR(String input);
    }

    /**
     * Same as OnClickListener, but the left button needs no handler.
     */
    public interface OnViewClickListener {
        /**
         * Empty default, so implementers may supply only the right-button handler.
         */
        default void onClickBtnL() {
        }

        void onClickBtnR(String input);
    }
}
