// Stand-in for OfoKeyboard (com.wind.keyboard.OfoKeyboard): an in-app number pad for an EditText, written
// for the calls the app makes.
package com.wind.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * attachTo shows a pad of digits, ".", delete, cancel and OK at the bottom of the activity instead of
 * the system keyboard; keys edit the EditText at its cursor. OK and cancel close the pad and call
 * their listeners.
 */
public class OfoKeyboard {

    private final Activity activity;
    private GridLayout pad;
    private EditText editText;
    private OnOkClick onOkClick;
    private OnCancelClcik onCancelClick;

    public OfoKeyboard(Activity activity) {
        this.activity = activity;
    }

    /** Shows the pad for editText; isRandom shuffles the digit keys. */
    public void attachTo(EditText editText, boolean isRandom) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (pad != null && pad.getParent() != null) {
            ((ViewGroup) pad.getParent()).removeView(pad);
        }
        pad = buildPad(isRandom);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(pad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    public void setOnCancelClick(OnCancelClcik onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    private GridLayout buildPad(boolean isRandom) {
        List<String> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        digits.add("0");
        if (isRandom) {
            Collections.shuffle(digits);
        }
        List<String> keys = new ArrayList<>(digits.subList(0, 9));
        keys.add(".");
        keys.add(digits.get(9));
        keys.add("删除");
        keys.add("取消");
        keys.add("确定");
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(3);
        grid.setBackgroundColor(Color.LTGRAY);
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : keys) {
            Button button = new Button(activity);
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = width;
            grid.addView(button, lp);
        }
        return grid;
    }

    private void press(String key) {
        Editable text = editText.getText();
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(0, editText.getSelectionEnd());
        if ("确定".equals(key)) {
            hide();
            if (onOkClick != null) {
                onOkClick.onOkClick();
            }
        } else if ("取消".equals(key)) {
            hide();
            if (onCancelClick != null) {
                onCancelClick.onCancelClick();
            }
        } else if ("删除".equals(key)) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    private void hide() {
        if (pad != null && pad.getParent() != null) {
            ((ViewGroup) pad.getParent()).removeView(pad);
        }
    }

    /** Called when OK is pressed. */
    public interface OnOkClick {
        void onOkClick();
    }

    /** Called when cancel is pressed. */
    public interface OnCancelClcik {
        void onCancelClick();
    }
}
