/*
 * Order details screen that only sets its layout and title; it loads no data and binds no events.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

public class Hotel_order_detailsActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_hotel_order_details);
        setTopTitle("订单详情");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
