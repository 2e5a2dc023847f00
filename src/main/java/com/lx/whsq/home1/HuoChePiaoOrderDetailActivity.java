/*
 * Train ticket order detail screen that loads its layout and sets up only the header: a visible
 * back arrow that finishes the activity, and the title text.
 */
package com.lx.whsq.home1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;


public class HuoChePiaoOrderDetailActivity extends BaseActivity {



    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.huochepiaoorderdetail_activity);

        init();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    /**
     * Looks up header views by id in the loaded layout, so setContentView must run first, as
     * initView does.
     */
    private void init(){
        ImageView backImg = findViewById(R.id.finishBack);
        TextView titleTV = findViewById(R.id.titleName);
        backImg.setVisibility(View.VISIBLE);

        //返回键的点击事件
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTV.setText("火车票订单详情");

    }
}
