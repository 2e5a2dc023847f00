package com.lx.whsq.base;

import android.content.Context;
import android.widget.Toast;

/**
 * Hands out one reused Toast, so a new message replaces the one on screen.
 */
public class ToastFactory {

    private static Toast toast;

    public static Toast getToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        return toast;
    }
}
