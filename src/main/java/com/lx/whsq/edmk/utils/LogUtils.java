package com.lx.whsq.edmk.utils;

import android.util.Log;

/**
 * Log output under the tag "whsq" unless a tag is given.
 */
public class LogUtils {
    private static final String TAG = "whsq";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
