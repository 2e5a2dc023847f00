package com.lx.whsq.utils;

import android.view.View;

/**
 * Click listener that tells a single click from a repeated one: a click that comes within
 * MIN_CLICK_DELAY_TIME of the last accepted click goes to onFastClick instead of onSingleClick.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            onSingleClick();
        } else {
            onFastClick();
        }
    }

    protected abstract void onSingleClick();

    protected abstract void onFastClick();
}
