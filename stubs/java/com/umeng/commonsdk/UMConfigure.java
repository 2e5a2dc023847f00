package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics setup (com.umeng.umsdk:common). The served SDK's classes fail bytecode
 * verification under Robolectric (no stack map frames), so the app's one call goes here: it only records that
 * analytics were set up; nothing is sent anywhere.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
