package com.lx.whsq.view;

/**
 * Called when a WheelView starts being scrolled and when it has settled on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
