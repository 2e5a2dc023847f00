/*
 * Shows eight shop-order status pages, from 全部 to 退款/售后, in a pager under a tab strip. The
 * pageInfos array holds each title and a fragment built when this fragment is constructed.
 * MainAdapter maps a position to that entry's fragment and title and reports the array length as
 * the page count. init sets the adapter via the child fragment manager, then binds the tabs so
 * they mirror the pager. onDestroy clears the pager and the array.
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
import com.lx.whsq.cuiorder.OrderFragment1;
import com.lx.whsq.cuiorder.OrderFragment2;
import com.lx.whsq.cuiorder.OrderFragment3;
import com.lx.whsq.cuiorder.OrderFragment4;
import com.lx.whsq.cuiorder.OrderFragment5;
import com.lx.whsq.cuiorder.OrderFragment6;
import com.lx.whsq.cuiorder.OrderFragment7;
import com.lx.whsq.cuiorder.OrderFragment8;

public class YunOrderAllFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab index follows array order: 4 (待评价) is OrderFragment6, 5 (已完成) is OrderFragment5, and 7
     * (退款/售后) is OrderFragment8.
     */
    PageInfo[] pageInfos = {
            new PageInfo("全部", new OrderFragment1()),
            new PageInfo("待付款", new OrderFragment2()),
            new PageInfo("待发货", new OrderFragment3()),
            new PageInfo("待收货", new OrderFragment4()),
            new PageInfo("待评价", new OrderFragment6()),
            new PageInfo("已完成", new OrderFragment5()),
            new PageInfo("已取消", new OrderFragment7()),
            new PageInfo("退款/售后", new OrderFragment8()),
    };
    @Override
    protected int getLayoutId() {
        return R.layout.yunorderallfragment_layout;
    }

    @Override
    public void init(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // The child fragment manager owns the page fragments. The tabs are built from this adapter
        // right after, so it must be set first.
        viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager = null;
        // Any MainAdapter method called after this would index a null array.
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
