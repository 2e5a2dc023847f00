package com.lx.whsq.base;

import com.lx.whsq.edmk.utils.MD5Utils;

/**
 * MD5 of a string as 32 lower-case hex digits (same as edmk.utils.MD5Utils).
 */
public class MD5Util {

    public static String encrypt(String str) {
        return MD5Utils.encrypt(str);
    }
}
