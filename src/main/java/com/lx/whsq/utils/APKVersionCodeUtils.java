/*
 * Reads the app's own package info from the package manager on every call and returns either its
 * version code or its version name.
 */
package com.lx.whsq.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version name and version code of the installed app, read from the package manager.
 */
public class APKVersionCodeUtils {

    /**
     * 当前本地版本号，读不到时为 0
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            // Flags 0 requests only the basic record, which already carries versionCode and
            // versionName. The catch keeps the 0 default when the lookup fails.
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 当前本地版本名称，读不到时为 ""
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
