/*
 * Builds one shared layout, and each constructor then fills and hides parts of it for its own
 * form. isPassword, set only by the password constructor, decides which listener a button click
 * reaches. Only the password form's right button dismisses the dialog itself; in every other case
 * the listener has to dismiss it. If the matching listener was never set, the click does nothing.
 */
package com.lx.whsq.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.whsq.R;

/**
 * Centred prompt dialog in three forms:
 * (title, msg, btn, showCancel) — a message with one button, plus a "取消" button on the left
 * when showCancel is true; (title, subTitle, msg, left, right) — a message with two buttons;
 * (title, left, right, hint) — a password field whose text goes to onPassword on the right button.
 * Buttons call the listener; the one-button form's button is the right one.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title, tv_subTitle, tv_content, tv_left, tv_right;
    private View v_line;
    private EditText et_password;
    private boolean isPassword;
    private OnActionClickListener onActionClickListener;
    private OnPasswordClickListener onPasswordClickListener;

    public ActionDialog(Context context, String title, String msg, String btn, boolean showCancel) {
        super(context, R.style.DialogTheme2);
        // init must run first, because it sets the content view and finds every view the lines
        // below use; before it runs those fields are null.
        init();
        setText(tv_title, title);
        setText(tv_content, msg);
        // btn always goes to the right button, which stays shown even when btn is empty, unlike
        // the title and message.
        tv_right.setText(btn);
        if (!showCancel) {
            // Without cancel, both the left button and its divider line are hidden. The subtitle
            // is never set in this form and keeps its layout state.
            tv_left.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
    }

    public ActionDialog(Context context, String title, String subTitle, String msg, String left, String right) {
        super(context, R.style.DialogTheme2);
        init();
        setText(tv_title, title);
        setText(tv_subTitle, subTitle);
        setText(tv_content, msg);
        tv_left.setText(left);
        tv_right.setText(right);
    }

    public ActionDialog(Context context, String title, String left, String right, String hint) {
        super(context, R.style.DialogTheme2);
        init();
        isPassword = true;
        setText(tv_title, title);
        // The message view is hidden and the password field is shown in its place, while the
        // subtitle keeps whatever state the layout gives it.
        tv_content.setVisibility(View.GONE);
        et_password.setVisibility(View.VISIBLE);
        et_password.setHint(hint);
        tv_left.setText(left);
        tv_right.setText(right);
    }

    private void init() {
        setContentView(R.layout.dialog_action);
        tv_title = findViewById(R.id.tv_title);
        tv_subTitle = findViewById(R.id.tv_subTitle);
        tv_content = findViewById(R.id.tv_content);
        et_password = findViewById(R.id.et_password);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        v_line = findViewById(R.id.v_line);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    /**
     * Empty text hides the view.
     */
    private void setText(TextView textView, String text) {
        // TextUtils.isEmpty treats null and "" alike, so passing null for a title or message hides
        // that line.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_left) {
            if (isPassword) {
                // In the password form, a left click goes only to the password listener, and any
                // action listener set on this dialog is ignored.
                if (onPasswordClickListener != null) onPasswordClickListener.onLeftClick();
            } else if (onActionClickListener != null) {
                onActionClickListener.onLeftClick();
            }
        } else if (v == tv_right) {
            if (isPassword) {
                // The dialog is dismissed before the typed text is handed over, and the text is
                // passed on even when it is empty.
                dismiss();
                if (onPasswordClickListener != null) {
                    onPasswordClickListener.onPassword(et_password.getText().toString());
                }
            } else if (onActionClickListener != null) {
                onActionClickListener.onRightClick();
            }
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public void setOnPasswordClickListener(OnPasswordClickListener onPasswordClickListener) {
        this.onPasswordClickListener = onPasswordClickListener;
    }

    public interface OnActionClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * This listener is used only by the password form; its left button callback carries no text.
     */
    public interface OnPasswordClickListener {
        void onPassword(String password);

        void onLeftClick();
    }
}
