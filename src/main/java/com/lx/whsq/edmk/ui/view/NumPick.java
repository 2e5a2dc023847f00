/*
 * A compound widget for choosing an integer between min and max, either with minus and plus
 * buttons or by typing into an EditText. The constructor inflates the layout, wires the listeners
 * and then reads the XML attributes, so the initial setValue already passes through
 * afterTextChanged. currentNum is the shared state: button clicks step it and clamp it to the
 * bounds, while typed text replaces it only when it parses and lies in range. Both paths keep
 * minus disabled at min and plus disabled at max. An optional OnValueChangeListener hears accepted
 * values, out-of-range warnings and parse errors.
 */
package com.lx.whsq.edmk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.utils.LogUtils;

public class NumPick extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "NumPick";
    private Context mContext;
    /**
     * When the attributes are absent, max defaults to Integer.MAX_VALUE, and min, step and
     * defaultNum each default to 1.
     */
    private int max, min, step, currentNum, defaultNum;
    private EditText et_num;
    private TextView tv_numSub, tv_numAdd;

    public NumPick(Context context) {
        this(context, null);
    }

    public NumPick(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The order matters. The views must exist before listeners attach and before getAttrs
        // touches the buttons. Listeners must be wired before setValue so that afterTextChanged
        // runs for the initial value.
        initView();
        initEvent();
        getAttrs(attrs);
    }

    /**
     * The one-argument constructor passes null attrs, in which case every getInt returns its
     * default.
     */
    private void getAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.num_pick);
        max = typedArray.getInt(R.styleable.num_pick_max, Integer.MAX_VALUE);
        min = typedArray.getInt(R.styleable.num_pick_min, 1);
        step = typedArray.getInt(R.styleable.num_pick_step, 1);
        defaultNum = typedArray.getInt(R.styleable.num_pick_default_value, 1);
        typedArray.recycle();
        // The default is not clamped here. afterTextChanged only replaces currentNum when the
        // value lies within min and max.
        currentNum = defaultNum;
        // The bounds are compared by equality. With the defaults, min 1 and default 1, the minus
        // button starts disabled.
        if (currentNum == min) {
            tv_numSub.setEnabled(false);
        } else {
            tv_numSub.setEnabled(true);
        }
        if (currentNum == max) {
            tv_numAdd.setEnabled(false);
        } else {
            tv_numAdd.setEnabled(true);
        }
        setValue(currentNum);
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_num_pick, this);
        et_num = v.findViewById(R.id.et_num);
        LogUtils.i("==" + et_num.getText());
        tv_numSub = v.findViewById(R.id.tv_numSub);
        tv_numAdd = v.findViewById(R.id.tv_numAdd);
    }

    private void initEvent() {
        tv_numSub.setOnClickListener(this);
        tv_numAdd.setOnClickListener(this);
        et_num.addTextChangedListener(this);
        et_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // GO or DONE hides the keyboard, clears focus and consumes the event. Other
                // actions return false so normal handling continues.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_num.getWindowToken(), 0);

                    //clear focus
                    clearFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns the raw text. While the user is typing this may be empty or out of range, and it can
     * then differ from currentNum.
     */
    public String getText() {
        return et_num.getText().toString();
    }

    /**
     * An out-of-range value resets to min instead of the nearest bound. For example, with min 1
     * and max 10, setText(15) shows 1. Button states are updated through afterTextChanged.
     */
    public NumPick setText(int currentNum) {
        if (currentNum < min || currentNum > max) {
            currentNum = min;
        }
        this.currentNum = currentNum;
        setValue(currentNum);
        return this;
    }

    /**
     * The no-argument DigitsKeyListener accepts only the digits 0-9, so a minus sign cannot be
     * typed. Passing false removes the key listener entirely.
     */
    public NumPick setEditable(boolean canEdit) {
        if (canEdit) {
            et_num.setFocusable(true);
            et_num.setKeyListener(new DigitsKeyListener());
        } else {
            et_num.setFocusable(false);
            et_num.setKeyListener(null);
        }
        return this;
    }

    /**
     * Only the minus button is updated; currentNum and the text are left as they are. For example,
     * with currentNum 3, setMin(5) disables minus but still shows 3.
     */
    public NumPick setMin(int min) {
        this.min = min;
        if (currentNum > min) {
            tv_numSub.setEnabled(true);
        } else {
            tv_numSub.setEnabled(false);
        }
        return this;
    }

    /**
     * Mirrors setMin for the plus button, which is disabled when currentNum is at or above the new
     * max.
     */
    public NumPick setMax(int max) {
        this.max = max;
        if (currentNum >= max) {
            tv_numAdd.setEnabled(false);
        } else {
            tv_numAdd.setEnabled(true);
        }
        return this;
    }

    /**
     * The new step takes effect on the next button click.
     */
    public NumPick setStep(int step) {
        this.step = step;
        return this;
    }

    /**
     * Clears focus from the inner EditText rather than from the layout itself. The editor-action
     * handler depends on this.
     */
    @Override
    public void clearFocus() {
        et_num.clearFocus();
    }

    /**
     * Setting the EditText text triggers afterTextChanged, which updates the button states and
     * notifies the listener.
     */
    private void setValue(int value) {
        et_num.setText(value + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_numSub:
                // Subtract, then clamp. With min 1, step 5 and currentNum 3: 3 - 5 = -2, which
                // becomes 1, and minus is disabled.
                currentNum -= step;
                if (currentNum <= min) {
                    currentNum = min;
                    tv_numSub.setEnabled(false);
                }
                // Any value below max re-enables plus, which may have been disabled when the value
                // reached max.
                if (currentNum < max) {
                    tv_numAdd.setEnabled(true);
                }
                setValue(currentNum);
                et_num.clearFocus();
                break;
            case R.id.tv_numAdd:
                // Add, then clamp. With max 10, step 5 and currentNum 8: 8 + 5 = 13, which becomes
                // 10, and plus is disabled.
                currentNum += step;
                if (currentNum >= max) {
                    currentNum = max;
                    tv_numAdd.setEnabled(false);
                }
                if (currentNum > min) {
                    tv_numSub.setEnabled(true);
                }
                setValue(currentNum);
                et_num.clearFocus();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtils.i("==" + s);
        // Empty text, such as a field the user has just cleared, is ignored and leaves currentNum
        // unchanged.
        if (TextUtils.isEmpty(s.toString())) {
            return;
        }
        try {
            // Text that is not a number or does not fit in an int makes parseInt throw, and the
            // exception's message goes to onError.
            int num = Integer.parseInt(s.toString());
            // Out-of-range input is reported but not stored, and the buttons keep their states.
            // For example, typing 15 with max 10 calls onWarningMax(10, 15) while currentNum stays
            // at its last accepted value.
            if (num < min) {
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onWarningMin(min, num);
                }
                return;
            }
            if (num > max) {
                if (mOnValueChangeListener != null) {
                    mOnValueChangeListener.onWarningMax(max, num);
                }
                return;
            }
            // Typed input becomes currentNum only here, so later button clicks step from it.
            currentNum = num;
            tv_numSub.setEnabled(num > min);
            tv_numAdd.setEnabled(num < max);
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onValueChange(num);
            }
        } catch (Exception e) {
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onError(e.getMessage());
            }
        }
    }

    /**
     * onValueChange fires for every in-range value that reaches the text field, including values
     * from the buttons and setText, because all of them go through the text watcher.
     */
    public interface OnValueChangeListener {
        public void onWarningMax(int maxValue, int currentValue);
        public void onWarningMin(int minValue, int currentValue);
        public void onError(String msg);
        public void onValueChange(int newValue);
    }

    /**
     * This is null until set, and every callback site checks for null. The constructor's initial
     * value is therefore never reported.
     */
    private OnValueChangeListener mOnValueChangeListener;

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }
}
