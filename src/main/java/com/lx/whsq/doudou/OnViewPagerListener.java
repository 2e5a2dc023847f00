package com.lx.whsq.doudou;

import android.view.View;

/**
 * Callbacks for a paging list: first page ready, a page left, and a page shown.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete(View view);

    /**
     * 释放
     * isNext 是否是下一页，下拉
     *position 当前索引
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * 选中
     *position 当前索引
     *isBottom 是否是最后一个
     */
    void onPageSelected(int position, boolean isBottom, View view);

}
