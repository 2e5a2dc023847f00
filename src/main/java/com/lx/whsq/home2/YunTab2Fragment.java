/*
 * Shows a tab whose content comes entirely from its layout; init adds no views, listeners or data.
 */
package com.lx.whsq.home2;

import android.view.View;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;

public class YunTab2Fragment extends BaseFragmentJun {
    @Override
    protected int getLayoutId() {
        return R.layout.yuntab2fragment_layout;
    }

    @Override
    public void init(View view) {

    }
}
