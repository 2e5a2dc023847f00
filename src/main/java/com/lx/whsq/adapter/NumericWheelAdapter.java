/*
 * Supplies a WheelView with one centred TextView per integer from minValue through maxValue
 * inclusive. Index i maps to minValue + i, and that number is written through format when format
 * is set, or as a plain integer otherwise, with label appended. The color, size and label setters
 * take effect on the next getItem call, because nothing is cached between calls.
 */
package com.lx.whsq.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lx.whsq.view.WheelViewAdapter;

/**
 * Numbers minValue..maxValue for a WheelView, each written with format (e.g. "%02d") and
 * followed by label.
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private Context context;
    private int minValue;
    private int maxValue;
    private String format;
    /**
     * Empty by default, so nothing is appended until setLabel is called.
     */
    private String label = "";
    /**
     * A color resource id, not a color value; getItem resolves it through ContextCompat.getColor.
     */
    private int textColor = android.R.color.black;
    /**
     * Interpreted as sp in getItem.
     */
    private int textSize = 18;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * colorRes is a color resource id (callers pass R.color.x).
     */
    public void setTextColor(int colorRes) {
        this.textColor = colorRes;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive at both ends, so 1..12 gives 12 items and 0..59 gives 60.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView; any other view is discarded and a new
        // TextView is built.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Index 0 is minValue. With minValue 1, index 4 gives 5.
        int value = minValue + index;
        // With format "%02d", the value 5 becomes 05; with label "h", the text is 05h.
        // String.format uses the default locale.
        textView.setText((format != null ? String.format(format, value) : Integer.toString(value)) + label);
        // The resource id is resolved on every call, so a later setTextColor applies to items
        // built after it.
        textView.setTextColor(ContextCompat.getColor(context, textColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
