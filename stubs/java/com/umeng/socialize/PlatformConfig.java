// Stand-in for Umeng U-Share (com.umeng.socialize.PlatformConfig): platform keys, kept but unused since no platform app is reached.
package com.umeng.socialize;

/** Keys of the share platforms. */
public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
