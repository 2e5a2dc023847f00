/*
 * Shows four commission-order pages (全部, 已支付, 已结算, 已失效) behind a tab strip. Unlike the other order
 * tabs it extends BaseFragment. The fixed pageInfos array is the single source for the adapter's
 * pages, count and titles. init hooks the pager to the adapter via the child fragment manager and
 * then ties the tabs to the pager. onDestroy nulls the pager and the array.
 */
package com.lx.whsq.YunOrderFragment;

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
import com.lx.whsq.cuiorder.TaoKeOrderFragment1;
import com.lx.whsq.cuiorder.TaoKeOrderFragment2;
import com.lx.whsq.cuiorder.TaoKeOrderFragment3;
import com.lx.whsq.cuiorder.TaoKeOrderFragment4;

public class TaoKeOrderAllFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index order here is tab order, and the count of 4 is taken from the array length.
     */
    PageInfo[] pageInfos = {
            new PageInfo("全部", new TaoKeOrderFragment1()),
            new PageInfo("已支付", new TaoKeOrderFragment2()),
            new PageInfo("已结算", new TaoKeOrderFragment3()),
            new PageInfo("已失效", new TaoKeOrderFragment4()),
    };
    @Override
    protected int getLayoutId() {
        return R.layout.yunorderallfragment_layout;
    }

    @Override
    public void init(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // The pages become children of this fragment. setupWithViewPager then reads page titles
        // from this adapter to label the tabs.
        viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager = null;
        // The adapter indexes pageInfos, so it must not be asked for pages or titles once this has
        // run.
        pageInfos = null;
    }

    class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
}
