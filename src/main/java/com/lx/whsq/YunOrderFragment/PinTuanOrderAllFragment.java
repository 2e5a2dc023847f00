/*
 * Shows seven group-buy order-status pages under a tab strip, one child fragment per tab. The
 * pageInfos table pairs each tab title with a fragment instance, and those instances are built
 * when this fragment object is constructed. MainAdapter reads that table by position to supply
 * each page, the page count and each title. init connects the pager to the adapter through the
 * child fragment manager, then binds the tab strip to the pager so tab labels come from
 * getPageTitle. onDestroy drops the pager and the table.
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
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiactivity.PageInfo;
import com.lx.whsq.cuiorder.PinTuanOrderFragment1;
import com.lx.whsq.cuiorder.PinTuanOrderFragment2;
import com.lx.whsq.cuiorder.PinTuanOrderFragment3;
import com.lx.whsq.cuiorder.PinTuanOrderFragment4;
import com.lx.whsq.cuiorder.PinTuanOrderFragment5;
import com.lx.whsq.cuiorder.PinTuanOrderFragment6;
import com.lx.whsq.cuiorder.PinTuanOrderFragment7;

public class PinTuanOrderAllFragment extends BaseFragmentJun {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Array order decides tab position, not the class number: index 4 (待评价) uses
     * PinTuanOrderFragment6 and index 5 (已完成) uses PinTuanOrderFragment5.
     */
    PageInfo[] pageInfos = {
            new PageInfo("全部", new PinTuanOrderFragment1()),
            new PageInfo("待付款", new PinTuanOrderFragment2()),
            new PageInfo("待发货", new PinTuanOrderFragment3()),
            new PageInfo("待收货", new PinTuanOrderFragment4()),
            new PageInfo("待评价", new PinTuanOrderFragment6()),
            new PageInfo("已完成", new PinTuanOrderFragment5()),
            new PageInfo("已取消", new PinTuanOrderFragment7()),
    };
    @Override
    protected int getLayoutId() {
        return R.layout.yunorderallfragment_layout;
    }

    @Override
    public void init(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // The child fragment manager nests the page fragments inside this fragment.
        // setupWithViewPager on the next line builds one tab per page from this adapter.
        viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point MainAdapter must not be queried, since each of its methods reads
        // pageInfos.
        viewPager = null;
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
