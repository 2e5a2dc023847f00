/*
 * Hosts four order tabs in a ViewPager2, each a KeHuOrderUnion1Fragment with its own type.
 * TabLayoutMediator labels them from the adapter's page titles.
 */
package com.lx.whsq.edmk.ui.fragment.order.kehu;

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

public class KeHuOrderUnionFragment extends BaseFragment {
    private static final String TAG = "MyOrderUnionFragment";
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private BaseFragmentStateAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kehu_order_union;
    }

    @Override
    protected void initView(View view) {
        // The titles are all, paid, settled and expired. Each title's position must match the
        // fragment added at the same index below.
        titleList.add("全部");
        titleList.add("已支付");
        titleList.add("已结算");
        titleList.add("已失效");

        // Types by position are "" for all, then "0", "1" and "2", so tab 2, the settled tab, asks
        // for type "1".
        fragmentList.add(new KeHuOrderUnion1Fragment(""));
        fragmentList.add(new KeHuOrderUnion1Fragment("0"));
        fragmentList.add(new KeHuOrderUnion1Fragment("1"));
        fragmentList.add(new KeHuOrderUnion1Fragment("2"));
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // Uses the child fragment manager and this fragment's lifecycle, so the pages live inside
        // this fragment.
        adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(adapter.getPageTitle(position));
        });
        // Tabs get their text only after attach links the TabLayout to the pager.
        mediator.attach();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

}
