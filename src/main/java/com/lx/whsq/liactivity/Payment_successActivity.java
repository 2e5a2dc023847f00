/*
 * Shows a fixed payment-success page: it sets the layout and title in initView, and it has no
 * events or data to load.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

public class Payment_successActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_payment_success);
        setTopTitle("支付成功");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
