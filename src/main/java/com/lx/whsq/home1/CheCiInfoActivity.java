/*
 * Shows a screen with a back arrow and a fixed title. initView inflates the layout and then calls
 * init to wire the views, while the event and data hooks are left empty.
 */
package com.lx.whsq.home1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

public class CheCiInfoActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checiinfo_activity);
        init();
    }

    private void init() {
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        // The back arrow is made visible here whatever its state in the layout, and tapping it
        // closes this activity.
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("05.03 周二 车次信息页面");


    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
