package com.lx.whsq.edmk.common;

/**
 * Values of the logged-in user kept in memory for this run: PCA / CFM role state from ForUserInfo.
 */
public class AppData {
    public static String uIsPCA = "0";
    public static String uIsCFM = "0";
}
