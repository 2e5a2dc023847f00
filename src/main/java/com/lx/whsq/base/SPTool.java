package com.lx.whsq.base;

import com.lx.whsq.edmk.utils.SPUtils;

/**
 * Session values of the older screens. It is the same store as SPUtils (file whsq.data, same value
 * types), so a login saved by either is seen by both.
 */
public class SPTool {

    public static void addSessionMap(String key, String value) {
        SPUtils.put(key, value);
    }

    public static void addSessionMap(String key, boolean value) {
        SPUtils.put(key, value);
    }

    public static String getSessionValue(String key) {
        return SPUtils.get(key);
    }

    public static String getSessionValue(String key, String defValue) {
        return SPUtils.get(key, defValue);
    }

    public static boolean getSessionValue(String key, boolean defValue) {
        return SPUtils.get(key, defValue);
    }
}
