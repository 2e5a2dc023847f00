/*
 * Shows the user's own orders on two pages, cloud-store and union, inside a ViewPager2 with
 * swiping turned off. The title tabs switch pages: each click calls choose to restyle the tabs and
 * setCurrentItem to move the pager to the same index. Both the back icon and the hardware back key
 * open MainActivity and finish this screen instead of returning to the previous one.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.ui.fragment.order.my.MyOrderUnionFragment;
import com.lx.whsq.edmk.ui.fragment.order.my.MyOrderYDFragment;
import com.lx.whsq.utils.Utility2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyOrderActivity";
    private ImageView iv_back; //标题回退按钮
    private TextView tv_order_yd;
    private TextView tv_order_union;
    private ViewPager2 viewPager;
    private BaseFragmentStateAdapter adapter;
    /**
     * The index of each fragment here (0 cloud-store, 1 union) is the index that choose and
     * setCurrentItem use for its tab.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_my);
        Utility2.setActionBar(MyOrderActivity.this);
        iv_back = findViewById(R.id.iv_back);
        tv_order_yd = findViewById(R.id.tv_order_yd);
        tv_order_union = findViewById(R.id.tv_order_union);
        viewPager = findViewById(R.id.viewPager);
        //desc:fragment管理
        fragmentList.add(new MyOrderYDFragment());
        fragmentList.add(new MyOrderUnionFragment());
        //传参方式，getSupportFragmentManager
        adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList, null);
        //viewpager滑动不影响fragment，只能依靠标题点击来切换显示内容
        viewPager.setAdapter(adapter);
        // The visible page therefore changes only through onClick, which always restyles the tabs
        // in the same step.
        viewPager.setUserInputEnabled(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on release: it opens MainActivity and finishes this screen. The
        // event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        tv_order_yd.setOnClickListener(this);
        tv_order_union.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // ViewPager2 opens on item 0, so the cloud-store tab is styled as selected to match.
        choose(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Matches the back-key handling in onKeyUp, so both ways out lead to MainActivity.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.tv_order_yd:
                choose(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_order_union:
                choose(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Resets both tabs to the cloud-store-selected style, then swaps them only for 1. For example,
     * choose(1) gives the union tab 18sp bold and the cloud-store tab 14sp normal; 0 or any other
     * value keeps the cloud-store tab highlighted.
     */
    private void choose(int tagPosition) {
        tv_order_yd.setTextSize(18f);
        tv_order_union.setTextSize(14f);
        tv_order_yd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_order_union.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (tagPosition == 1) {
            tv_order_union.setTextSize(18f);
            tv_order_yd.setTextSize(14f);
            tv_order_union.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_order_yd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

}
