package com.lx.whsq.base;

/**
 * String checks of the older screens.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
