/*
 * Shows a detail screen for a nearby shop that installs its layout, a visible back button that
 * closes the screen, and a fixed title; no data is loaded.
 */
package com.lx.whsq.home2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

/**
 * 类描述：附近商家详情页面
 */
public class FujinShopDetailActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.fujinshopdetail_activity);
        init();
    }

    private void init(){
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FujinShopDetailActivity.this.finish();
            }
        });
        // The title is a fixed string, not read from the intent.
        titleName.setText("附近商家----进入的详情页面");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
