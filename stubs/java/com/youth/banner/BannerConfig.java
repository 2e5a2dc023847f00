// Stand-in for Banner 1.4 (com.youth.banner.BannerConfig): the constants the app passes to Banner.
package com.youth.banner;

/** Indicator styles and gravity for {@link Banner}. */
public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int CENTER = 6;
}
