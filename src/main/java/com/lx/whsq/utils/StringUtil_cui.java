package com.lx.whsq.utils;

import android.text.TextUtils;

/**
 * String checks of the cui screens.
 */
public class StringUtil_cui {

    /**
     * 是否为手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return mobiles.matches("^1[3-9]\\d{9}$");
    }
}
