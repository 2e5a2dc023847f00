/*
 * Hosts the user's order lists in a ViewPager2 with two tabs: preferred orders at index 0 and
 * alliance orders at index 1. Swiping is disabled, so the page changes only when a tab label is
 * tapped. onClick then calls choose to restyle the labels and setCurrentItem to switch the page.
 * Both the back arrow and the hardware back key open MainActivity and close this screen.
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
 * Describe: 我的订单
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MyOrderActivity";

    private ViewPager2 viewPager;

    private ImageView iv_back;
    private TextView tv_order_yd;//优选订单
    private TextView tv_order_union;//联盟订单

    /**
     * The fragment order fixes the page indexes used by choose and setCurrentItem: 0 is
     * MyOrderYDFragment and 1 is MyOrderUnionFragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseFragmentStateAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
        Utility2.setActionBar(this);

        iv_back = findViewById(R.id.iv_back);
        tv_order_yd = findViewById(R.id.tv_order_yd);
        tv_order_union = findViewById(R.id.tv_order_union);
        viewPager = findViewById(R.id.viewPager);

        fragmentList.add(new MyOrderYDFragment());
        fragmentList.add(new MyOrderUnionFragment());
        adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList, null);
        viewPager.setAdapter(adapter);
        // With user input off, the pager cannot drift away from the highlighted tab by swiping.
        viewPager.setUserInputEnabled(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) { //用户点击手机键盘，导致行为发生 松开 按键
        // Back goes to MainActivity explicitly instead of returning to the screen below.
        // super.onKeyUp still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()
                == KeyEvent.ACTION_UP) {
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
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
        // Only the label style is set here; ViewPager2 starts on item 0, which matches the first
        // tab.
        choose(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_order_yd://优选
                choose(0);
                viewPager.setCurrentItem(0);
                break;

            case R.id.tv_order_union://联盟
                choose(1);
                viewPager.setCurrentItem(1);
                break;

        }
    }

    /**
     * Starts from the index-0 styling (first label 18 and bold, second 14 and normal) and swaps it
     * only when flag is 1. Any other value, such as 0 or 2, highlights the first tab.
     */
    private void choose(int flag) {
        tv_order_yd.setTextSize(18);
        tv_order_union.setTextSize(14);

        tv_order_yd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_order_union.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        if (flag == 1) {
            tv_order_union.setTextSize(18);
            tv_order_yd.setTextSize(14);

            tv_order_union.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_order_yd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }
}
