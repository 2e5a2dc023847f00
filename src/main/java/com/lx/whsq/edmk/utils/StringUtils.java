package com.lx.whsq.edmk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String helpers: phone checks and masking, blank check, money formatting.
 */
public class StringUtils {

    /** 11 digits starting with 1. */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /** 13812345678 -> 138****5678 */
    public static String safePhone(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /** An amount with two decimals, e.g. 12.5 -> "12.50". */
    public static String format(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
