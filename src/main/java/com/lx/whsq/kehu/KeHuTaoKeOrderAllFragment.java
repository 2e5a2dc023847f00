/*
 * Hosts four order lists in a ViewPager under a TabLayout: all, paid, settled and expired, each
 * its own fragment class. pageInfos pairs each tab title with a fragment instance created along
 * with this fragment. MainAdapter serves both by index, and setupWithViewPager builds the tab
 * labels from its page titles. init looks up both views in the view it receives, which must come
 * from the layout given by getLayoutId.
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

public class KeHuTaoKeOrderAllFragment extends BaseFragment{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The order of this array sets the tab order; getItem, getCount and getPageTitle all index
     * into it.
     */
    PageInfo[] pageInfos = {
            new PageInfo("全部", new KeHuTaoKeOrderFragment1()),
            new PageInfo("已支付", new KeHuTaoKeOrderFragment2()),
            new PageInfo("已结算", new KeHuTaoKeOrderFragment3()),
            new PageInfo("已失效", new KeHuTaoKeOrderFragment4()),
    };
    @Override
    public void init(final View view) {
        tabLayout = (TabLayout)view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.yunorderallfragment_layout;
    }

    class MainAdapter extends FragmentPagerAdapter{
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
            // position yet, so each tab reuses the one instance from pageInfos.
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
        // Drops the pager and page list on destroy. The adapter reads pageInfos, so it must not be
        // asked for pages after this point.
        super.onDestroy();
        viewPager = null;
        pageInfos = null;
    }
}
