/*
 * Hosts a tabbed pager of order lists. Eight tab titles and eight MyOrderYD1Fragment pages, each
 * built with its own type code, are kept in two parallel lists. The adapter and the tab mediator
 * match the two lists by index.
 */
package com.lx.whsq.edmk.ui.fragment.order.my;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderYDFragment extends BaseFragment {

    private static final String TAG = "MyOrderYDFragment";
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private BaseFragmentStateAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_yd;
    }

    @Override
    protected void initView(View rootView) {
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("待评价");
        titleList.add("已完成");
        titleList.add("已取消");
        titleList.add("退款/售后");

        // Each fragment here matches the title at the same index, so "全部" uses "" and "退款/售后" uses
        // "6". A new tab needs an entry at the same position in both lists.
        fragmentList.add(new MyOrderYD1Fragment(""));
        fragmentList.add(new MyOrderYD1Fragment("0"));
        fragmentList.add(new MyOrderYD1Fragment("1"));
        fragmentList.add(new MyOrderYD1Fragment("2"));
        fragmentList.add(new MyOrderYD1Fragment("3"));
        fragmentList.add(new MyOrderYD1Fragment("4"));
        fragmentList.add(new MyOrderYD1Fragment("5"));
        fragmentList.add(new MyOrderYD1Fragment("6"));

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager2) rootView.findViewById(R.id.viewPager);

        // The child fragment manager and this fragment's lifecycle make the pages belong to this
        // fragment, not to the activity.
        adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList, titleList);
        // The adapter must be set before the TabLayoutMediator below is attached, or attach fails.
        // Each tab's text then comes from adapter.getPageTitle for its position.
        viewPager.setAdapter(adapter);
        //附加关联
        new TabLayoutMediator(
                tabLayout,
                viewPager,
                (tab, position) -> tab.setText(adapter.getPageTitle(position))
        ).attach();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
