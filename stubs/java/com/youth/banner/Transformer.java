// Stand-in for Banner 1.4 (com.youth.banner.Transformer): the page animation the app picks.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page animations for {@link Banner#setBannerAnimation}. */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /** The leaving page shrinks and fades while the next one slides over it. */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0 || position >= 1) {
                page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                float scale = 0.75f + 0.25f * (1 - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
