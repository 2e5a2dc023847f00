package com.lx.whsq.doudou;

import android.content.Context;
import android.view.View;

/**
 * The paging video layout manager of edmk (one full-screen item at a time), taking this
 * package's OnViewPagerListener (named in full: the inherited nested interface has the same name).
 */
public class PagerLayoutManager extends com.lx.whsq.edmk.ui.view.union.tao.PagerLayoutManager {

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    public void setOnViewPagerListener(final com.lx.whsq.doudou.OnViewPagerListener listener) {
        super.setOnViewPagerListener(new com.lx.whsq.edmk.ui.view.union.tao.PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                listener.onInitComplete(view);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                listener.onPageSelected(position, isBottom, view);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                listener.onPageRelease(isNext, position, view);
            }
        });
    }
}
