package com.lx.whsq.home2;

import android.os.Bundle;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.home3.FpchanpinFragment;

/**
 * One poverty-relief area (扶贫县): extra "xianID" is kept in the static xianID, which the hosted
 * FpchanpinFragment sends as areaId to povertyAlleviationDetail.
 */
public class FuPinXianActivity extends BaseActivity {
    public static String xianID;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_fupinxian);
        setTopTitle(getIntent().getStringExtra("title"));
        xianID = getIntent().getStringExtra("xianID");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new FpchanpinFragment()).commit();
    }
}
