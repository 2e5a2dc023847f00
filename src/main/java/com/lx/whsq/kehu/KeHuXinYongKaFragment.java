/*
 * Builds a two-tab pager: each PageInfo pairs a tab title with its own AllXinYongKaFragment
 * instance. The MainAdapter serves those instances to the ViewPager, and TabLayout takes its tabs
 * from the adapter's count and titles.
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
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiactivity.PageInfo;
import com.lx.whsq.kehuorder.AllXinYongKaFragment;

public class KeHuXinYongKaFragment extends BaseFragmentJun {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Array order fixes tab order; each tab gets a separate instance, so the two pages do not
     * share one fragment.
     */
    PageInfo[] pageInfos = {
            new PageInfo("全部", new AllXinYongKaFragment()),
            new PageInfo("其他", new AllXinYongKaFragment()),
    };


    @Override
    protected int getLayoutId() {
        return R.layout.yunorderallfragment_layout;
    }

    @Override
    public void init(View view) {

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));

        // Runs after the adapter is set, so the tabs are built from getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }


    class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance made with the array rather than a new one each time.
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
        // The adapter reads this array, so it must not be asked for pages after onDestroy.
        pageInfos = null;
    }

}
