/*
 * Shows four order lists as swipeable tabs, each under a fixed title. initEvent fills the title
 * and fragment arrays by index, then hands them to a FragmentPagerAdapter.
 * TabLayout.setupWithViewPager reads each tab's label from that adapter. The arrays line up by
 * position, so index i of each array describes the same tab.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.home4.AfterFragment;
import com.lx.whsq.home4.DropFragment;
import com.lx.whsq.home4.ReceivedFragment;
import com.lx.whsq.home4.SellFragment;

/**
 * 工厂订单管理
 */
public class FactoryOrderActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The adapter's page count comes from this array's length, so mTabTitles must have at least as
     * many entries or getPageTitle would index past its end.
     */
    private Fragment[] mFragmentArrays = new Fragment[4];
    private String[] mTabTitles = new String[4];

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_factory_order);
        setTopTitle("订单管理");
        setTopPrimaryColor(102);
    }

    @Override
    protected void initEvent() {
        viewPager = (ViewPager) this.findViewById(R.id.tab_viewpager);
        tabLayout = (TabLayout) this.findViewById(R.id.tablayout);

        mTabTitles[0] = "全部";
        mTabTitles[1] = "待发货";
        mTabTitles[2] = "待收货";
        mTabTitles[3] = "售后退款";
        // MODE_FIXED splits the bar width evenly among the four tabs instead of letting them
        // scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        mFragmentArrays[0] = SellFragment.newInstance();
        mFragmentArrays[1] = DropFragment.newInstance();
        mFragmentArrays[2] = ReceivedFragment.newInstance();
        mFragmentArrays[3] = AfterFragment.newInstance();

        // The adapter reads both arrays only when asked for a page, so they must be filled before
        // setAdapter and setupWithViewPager run.
        FactoryOrderActivity.MyViewPagerAdapter adapter = new FactoryOrderActivity.MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // 关联 TabLayout
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    final class MyViewPagerAdapter extends FragmentPagerAdapter {


        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initEvent rather than creating a new fragment per
            // call.
            return mFragmentArrays[position];
        }

        @Override
        public int getCount() {
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager takes each tab's text from here, so tab i shows mTabTitles[i].
            return mTabTitles[position];
        }
    }
}
