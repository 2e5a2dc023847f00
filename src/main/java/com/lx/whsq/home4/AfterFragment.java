package com.lx.whsq.home4;

import androidx.fragment.app.Fragment;

/**
 * 售后退款: the factory's orders of factoryOrderList type "3", where refunds are agreed or refused.
 */
public class AfterFragment extends DropFragment {

    public AfterFragment() {
        type = "3";
    }

    public static Fragment newInstance() {
        return new AfterFragment();
    }
}
