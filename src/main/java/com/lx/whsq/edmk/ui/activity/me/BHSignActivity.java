/*
 * Shows the brand sign-in page, where users sign in to claim products. initView binds the views
 * and initEvent attaches an adapter to them, so initView has to run first. initData sets the title
 * and shows the accumulated sign-in count taken from the "bhSignNum" intent extra. The list
 * adapter is built over the list field itself, which starts empty, and this code never fills it.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.adapter.BHSignListAdapter;
import com.lx.whsq.edmk.ui.bean.BHSignListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌专区-品牌签到领产品
 */
public class BHSignActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BHSignActivity";

    private TextView tv_toSign;
    private ImageView iv_signed;
    private TextView tv_tips;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout ll_emptyData;

    //签到的天数
    private int bhSignNum = 0;

    //列表显示相关
    BHSignListAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * This list starts empty and is handed to the adapter in initEvent, so the RecyclerView shows
     * no rows until entries are added to it.
     */
    List<BHSignListBean.DataListBean> list = new ArrayList<>();

    /**
     * Paging starts on page 1, and totalPage also defaults to 1, so only one page is assumed until
     * a response says otherwise.
     */
    private int pageNoIndex = 1;//请求参数页码
    private int totalPage = 1;//请求总页数


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_bhsign);

        tv_toSign = (TextView) findViewById(R.id.tv_toSign);
        iv_signed = (ImageView) findViewById(R.id.iv_signed);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        ll_emptyData = (LinearLayout) findViewById(R.id.ll_emptyData);

    }

    @Override
    protected void initEvent() {
        // Only the sign-in button is registered for clicks, so it is the only view that reaches
        // onClick.
        tv_toSign.setOnClickListener(this);

        //列表显示相关
        layoutManager = new LinearLayoutManager(this);
        // The layout manager must be set before items can be laid out, and recycle must already be
        // bound by initView.
        recycle.setLayoutManager(layoutManager);
        adapter = new BHSignListAdapter(this, list);
        recycle.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        setTopTitle("签到领产品");

        //获取已签到天数
        bhSignNum = getIntent().getIntExtra("bhSignNum", 0);
        // At zero or below, the tip keeps whatever text the layout gives it. For example, 5 shows
        // "您已累计签到5天".
        if (bhSignNum > 0) {
            tv_tips.setText("您已累计签到" + bhSignNum + "天");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

}
