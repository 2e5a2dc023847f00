/*
 * Builds the base addresses as String constants: site, API, web, share and upload bases all come
 * from one domain constant, and a separate API base comes from another. Every field is static
 * final and built only from literals, so callers get the values inlined and must be recompiled
 * after any change here.
 */
package com.lx.whsq.cuinet;

public class NetClass {
    public static final boolean BASE_DEBUG = false;
    public static final String BASE_NEW_API_Domain = "https://api.mall.example";
    public static final String BASE_URL_Domain = "https://m.mall.example";
    public static final String BASE_URL_VIP = "http://vip.member.example";
    public static final String BASE_URL_API = BASE_URL_Domain + "/wohuisq/api/";
    public static final String BASE_URL_WEB = BASE_URL_Domain + "/wohuisq/";
    public static final String BASE_URL_SHARE = BASE_URL_Domain;
    public static final String BASE_URLs = BASE_URL_Domain;
    public static final String BASE_URL_UPLOAD = BASE_URL_API + "/uploadFile";

    public static final String BASE_NEW_API_URL = BASE_NEW_API_Domain + "/api/v1/";
}
