/*
 * Shows a toast on the given context. The two-argument show uses Toast.LENGTH_SHORT, and the other
 * takes the duration as given.
 */
package com.lx.whsq.edmk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the edmk screens.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
