// Stand-in for the Mob ad SDK (com.mob.adsdk.AdSdk): no ads are served, so the user id is only kept.
package com.mob.adsdk;

/** The ad SDK; the app only tells it who the user is (null on logout). */
public class AdSdk {

    private static final AdSdk INSTANCE = new AdSdk();
    private String userId;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
