/*
 * Hosts four order-list tabs, each a MyOrderUnion1Fragment fixed to one state filter, paged with
 * ViewPager2 and labelled by a TabLayout. Titles and fragments are added in matching order, so tab
 * n shows the list for the nth state.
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

public class MyOrderUnionFragment extends BaseFragment {
    private static final String TAG = "MyOrderUnionFragment";

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseFragmentStateAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_union;
    }

    @Override
    protected void initView(View view) {
        titleList.add("全部");
        titleList.add("已支付");
        titleList.add("已结算");
        titleList.add("已失效");

        // Filters in tab order are the empty string, then "0", "1" and "-1", paired with the
        // titles above by position.
        fragmentList.add(new MyOrderUnion1Fragment(""));
        fragmentList.add(new MyOrderUnion1Fragment("0"));
        fragmentList.add(new MyOrderUnion1Fragment("1"));
        fragmentList.add(new MyOrderUnion1Fragment("-1"));

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        // The mediator labels each tab from the adapter's page titles, so the title list must be
        // filled before this point.
        adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager,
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
