// Stand-in for the Alibaba Baichuan trade SDK, 4.x-style API (com.alibaba.baichuan.trade.common.utils.AlibcLogger): writes to logcat.
package com.alibaba.baichuan.trade.common.utils;

import android.util.Log;

/** Logcat helpers. */
public class AlibcLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
