// Stand-in for the JD Kepler SDK (com.jd.kepler.res.ApkResources): the SDK's message strings the app shows.
package com.jd.kepler.res;

/** Looks up a message of the SDK by key; an unknown key is returned as it is. */
public class ApkResources {

    private static final ApkResources INSTANCE = new ApkResources();

    public static ApkResources getSingleton() {
        return INSTANCE;
    }

    public String getString(String key) {
        if ("kepler_check_net".equals(key)) {
            return "网络异常，请检查网络后重试";
        }
        return key;
    }
}
