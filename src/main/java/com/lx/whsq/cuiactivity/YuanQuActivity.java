/*
 * Shows three fragments in a ViewPager under a tab strip. initView inflates the layout and looks
 * up both views. initData then builds the pages and links the tabs, so it depends on initView
 * having run first.
 */
package com.lx.whsq.cuiactivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.TabPagerAdapter;
import com.lx.whsq.home1.YuQu1Fragment;
import com.lx.whsq.home1.YuQu2Fragment;
import com.lx.whsq.home1.YuQu3Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-shipping price zones: one tab per shippingList priceType (0, 1, 2), each a YuQu fragment.
 */
public class YuanQuActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.yuanqu_activity);
        setTopTitle("包邮专区");
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(YuQu1Fragment.newInstance());
        fragments.add(YuQu2Fragment.newInstance());
        fragments.add(YuQu3Fragment.newInstance());
        // Titles are listed in the same order as the fragments above, so keep the two in step when
        // adding or removing a page.
        String[] titles = {"9.9元区", "6.9元区", "3.9元区"};
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // A limit equal to the page count keeps every page attached, so ViewPager does not destroy
        // pages away from the current one.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
    }
}
