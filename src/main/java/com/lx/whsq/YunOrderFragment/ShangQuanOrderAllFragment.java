/*
 * Shows five local-merchant order-status pages in a swipeable pager with a matching tab strip.
 * Each title and fragment pair in pageInfos is created once, with this fragment. The inner
 * MainAdapter serves pages and titles straight from that array by index. init attaches the adapter
 * and then links the tabs to the pager, and onDestroy releases the pager and the array.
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
import com.lx.whsq.cuiorder.ShangQuanOrderFragment1;
import com.lx.whsq.cuiorder.ShangQuanOrderFragment2;
import com.lx.whsq.cuiorder.ShangQuanOrderFragment3;
import com.lx.whsq.cuiorder.ShangQuanOrderFragment4;
import com.lx.whsq.cuiorder.ShangQuanOrderFragment5;

public class ShangQuanOrderAllFragment extends BaseFragmentJun {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab positions follow this array: 0 is 全部 and 4 is 退款. The count of 5 comes from its length.
     */
    PageInfo[] pageInfos = {
            new PageInfo("全部", new ShangQuanOrderFragment1()),
            new PageInfo("待付款", new ShangQuanOrderFragment2()),
            new PageInfo("待使用", new ShangQuanOrderFragment3()),
            new PageInfo("已使用", new ShangQuanOrderFragment4()),
            new PageInfo("退款", new ShangQuanOrderFragment5()),
    };
    @Override
    protected int getLayoutId() {
        return R.layout.yunorderallfragment_layout;
    }

    @Override
    public void init(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // The adapter must be on the pager before setupWithViewPager, because the tabs are created
        // from the adapter's count and page titles.
        viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any adapter call after this throws, because getItem, getCount and getPageTitle all index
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
