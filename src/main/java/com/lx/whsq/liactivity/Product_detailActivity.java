/*
 * Shows the product detail page: it sets the layout and title in initView, with no events or data
 * loaded.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

public class Product_detailActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_product_detail);
        setTopTitle("商品详情");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
