package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

/**
 * Shown after a withdrawal request was accepted: the request is waiting for review. 完成 closes it.
 */
public class AuditActivity extends BaseActivity {
    private TextView tv_finish;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_audit);
        setTopTitle("提现审核");
        tv_finish = findViewById(R.id.tv_finish);
    }

    @Override
    protected void initEvent() {
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
