package com.lx.whsq.view;

/**
 * Page callbacks of MyLayoutManager (one full-screen item per page).
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放; isNext: the released page is the one after the new page
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中; isBottom: the page is the last one
     */
    void onPageSelected(int position, boolean isBottom);
}
