package com.lx.whsq.utils;

import android.content.Context;

/**
 * Size conversions for views built in code.
 */
public class ViewUtil {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
