package com.lx.whsq.utils;

import android.content.Context;

import com.lx.whsq.edmk.utils.SPUtils;

/**
 * Old name of the SharedPreferences store used by the search screens; it keeps its data in the
 * same file as edmk.utils.SPUtils.
 */
public class SharedPreferencesUtil {

    public static void saveData(Context context, String key, Object data) {
        SPUtils.puts(context, key, data);
    }

    public static Object getData(Context context, String key, Object defValue) {
        return SPUtils.gets(context, key, defValue);
    }
}
