/*
 * Shows a settings screen whose only behaviour is its header: the layout is inflated, the back
 * icon is made visible and closes the screen when tapped, and the title is set. The initEvent and
 * initData hooks are left empty.
 */
package com.lx.whsq.cuiactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

public class SettingActivity extends BaseActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.setting_activity);
        // Runs after setContentView so that findViewById can find the header views in the layout
        // just inflated.
        init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void init() {
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("设置");
    }
}
