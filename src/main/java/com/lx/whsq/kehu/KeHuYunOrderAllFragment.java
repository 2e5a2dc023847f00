/*
 * Builds a six-tab pager of order lists. Each PageInfo pairs a tab title with a different
 * OrderFragment class, from OrderFragment1KeHu to OrderFragment6KeHu. MainAdapter hands those
 * pre-made instances to the ViewPager by position, and TabLayout builds one tab per page from the
 * adapter's count and titles.
 */
package com.lx.whsq.kehu;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.BaseFragment;
import com.lx.whsq.cuiactivity.PageInfo;

public class KeHuYunOrderAllFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Array index equals tab position, so reordering entries reorders both titles and pages
     * together.
     */
    PageInfo[] pageInfos = {
            new PageInfo("全部", new OrderFragment1KeHu()),
            new PageInfo("待付款", new OrderFragment2KeHu()),
            new PageInfo("待发货", new OrderFragment3KeHu()),
            new PageInfo("待收货", new OrderFragment4KeHu()),
            new PageInfo("已完成", new OrderFragment5KeHu()),
            new PageInfo("待评价", new OrderFragment6KeHu()),
    };

    @Override
    protected int getLayoutId() {
        return R.layout.yunorderallfragment_layout;
    }

    @Override
    public void init(View view) {

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // The pages are children of this fragment, hence the child fragment manager.
        viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));

        // Must follow setAdapter so the tabs are created from the adapter's six titles.
        tabLayout.setupWithViewPager(viewPager);

    }


    class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment created with the array instead of constructing one per call.
            return pageInfos[position].fragment;
        }

        @Override
        public int getCount() {
            return pageInfos.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos[position].title;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager = null;
        // MainAdapter reads this array, so no page lookups may happen after onDestroy.
        pageInfos = null;
    }

}
