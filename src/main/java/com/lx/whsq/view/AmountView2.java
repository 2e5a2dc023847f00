/*
 * Builds a horizontal row of three equal square text cells: the outer two act as decrease and
 * increase buttons and the middle one shows the amount field. onClick is the only path that both
 * changes the amount and notifies the listener. setGoodsNubber writes the amount and the middle
 * cell directly with no callback, and getGoodsNuvver reads the amount back as text. The fixed flag
 * set by setIsteprice is checked first on every click, so it blocks both buttons until it is
 * cleared.
 */
package com.lx.whsq.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper "－ n ＋" of the product popups and the cart. The amount never goes below 1.
 * For a special-price item (setIsteprice("1")) the amount is fixed and the buttons do nothing.
 * Each change made with the buttons is reported to OnAmountChangeListener.
 */
public class AmountView2 extends LinearLayout implements View.OnClickListener {

    /**
     * Protected so subclasses can read and change it; the constructor copies this starting value
     * of 1 into the middle cell.
     */
    protected int amount = 1;
    private boolean fixed = false;
    private TextView btnDecrease, tvAmount, btnIncrease;
    private OnAmountChangeListener mListener;

    public AmountView2(Context context) {
        this(context, null);
    }

    public AmountView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = makeCell(context, "－");
        tvAmount = makeCell(context, String.valueOf(amount));
        btnIncrease = makeCell(context, "＋");
        addView(btnDecrease);
        addView(tvAmount);
        addView(btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    /**
     * Each cell is 30dp square, converted to pixels with the screen density (90 px at density 3),
     * with centred dark grey text.
     */
    private TextView makeCell(Context context, String text) {
        TextView tv = new TextView(context);
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        tv.setLayoutParams(new LayoutParams(w, w));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setText(text);
        return tv;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * "1" marks a special-price item, whose amount cannot be changed.
     */
    public void setIsteprice(String isteprice) {
        // Any value other than exactly "1", null included, clears the flag, so a later call can
        // make the stepper editable again.
        fixed = "1".equals(isteprice);
    }

    public void setGoodsNubber(String goodsNubber) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text; the value is
        // stored as given and no listener is called.
        amount = Integer.parseInt(goodsNubber);
        tvAmount.setText(String.valueOf(amount));
    }

    public String getGoodsNuvver() {
        return String.valueOf(amount);
    }

    @Override
    public void onClick(View v) {
        if (fixed) {
            return;
        }
        if (v == btnDecrease) {
            // At 1 a decrease returns before the text update and callback, so the listener is not
            // told of a press that changed nothing.
            if (amount <= 1) {
                return;
            }
            amount--;
        } else if (v == btnIncrease) {
            amount++;
        }
        // If onClick is called with any other view, the amount stays the same but the text is
        // still rewritten and the listener still notified.
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
