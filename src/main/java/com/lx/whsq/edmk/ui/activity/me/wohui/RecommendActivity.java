/*
 * Shows two tabs of recommended shops, one fragment each, in a ViewPager linked to a TabLayout.
 * initView fills the title and fragment arrays and then builds the adapter, which serves both by
 * position.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.home4.EntityFragment;
import com.lx.whsq.home4.VenderFragment;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {
    // Fragment的数组，保存每个Fragment
    private Fragment[] mFragmentArrays = new Fragment[2];
    // TabLayout的标题的数组
    private String[] mTabTitles = new String[2];
    private ViewPager viewPager;
    private TabLayout tabLayout;


    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_recommend);
        setTopTitle("推荐店铺");
        viewPager =  findViewById(R.id.tab_viewpager);
        tabLayout = findViewById(R.id.tablayout);

        mTabTitles[0] = "厂家";
        mTabTitles[1] = "实体商家";
        // MODE_FIXED gives the two tabs equal width with no scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 初始化各Fragment
        mFragmentArrays[0] = VenderFragment.newInstance();
        mFragmentArrays[1] = EntityFragment.newInstance();
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myViewPagerAdapter);
        // setupWithViewPager takes each tab's label from the adapter's getPageTitle, so the title
        // array must already be filled at this point.
        tabLayout.setupWithViewPager(viewPager);
    }



    @Override
    public void onClick(View v) {
       

    }

    /**
     * Serves pages from the outer arrays. getCount uses the fragment array's length, so adding a
     * tab means growing both arrays, or getPageTitle will index past mTabTitles.
     */
    final class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
           // Returns the prebuilt instance rather than creating one; FragmentPagerAdapter asks for
           // it only when no fragment for that position is already held by the manager.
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
}
