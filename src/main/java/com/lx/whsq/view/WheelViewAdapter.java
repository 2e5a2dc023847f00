package com.lx.whsq.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a WheelView (e.g. adapter.NumericWheelAdapter).
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view of item index; convertView is an earlier view of this adapter or null.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
