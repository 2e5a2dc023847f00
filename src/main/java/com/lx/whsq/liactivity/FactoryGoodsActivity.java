/*
 * Product management screen with two tabs, on-sale goods and warehouse goods, shown as fragments
 * in a ViewPager bound to a TabLayout. initEvent fills two parallel two-slot arrays, fragments and
 * titles, before it builds the adapter. The adapter serves position i from both arrays.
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
import com.lx.whsq.home4.SaleFragment;
import com.lx.whsq.home4.WarehouseFragment;

public class FactoryGoodsActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Returns the pre-built fragment instance for each position instead of creating a new one; the
     * page count follows the fragment array's length, 2.
     */
    final class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArrays[position];
        }

        @Override
        public int getCount() {
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }

    }

    // 初始化Fragment
    private Fragment[] mFragmentArrays = new Fragment[2];
    // 初始化Fragment标题
    private String[] mTabTitles = new String[2];

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_factory_goods);
        setTopTitle("商品管理");
    }

    /**
     * 初始化事件，viewpager及tablayout相关
     */
    @Override
    protected void initEvent() {
        viewPager = findViewById(R.id.tab_viewpager);
        tabLayout = findViewById(R.id.tablayout);
        // Index 0 is on-sale goods and 1 is the warehouse; titles and fragments must share indexes
        // because getPageTitle and getItem use the same position.
        mTabTitles[0] = "在售商品";
        mTabTitles[1] = "仓库中";
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab为固定不可滚动模式
        mFragmentArrays[0] = SaleFragment.newInstance();
        mFragmentArrays[1] = WarehouseFragment.newInstance();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Tab labels come from getPageTitle, so the titles must be set before this call.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    @Override
    protected void initData() {

    }

}
