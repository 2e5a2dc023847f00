/*
 * Shows a customer order list split into six status tabs. Each tab title is paired by index with a
 * KeHuOrderYD1Fragment page built with a status code string: empty for all orders, "0" to "4" for
 * the five statuses. BaseFragmentStateAdapter serves both lists to a ViewPager2, and
 * TabLayoutMediator labels each tab from the adapter's page title. All setup happens in initView;
 * initData and initEvent do nothing.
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

public class KeHuOrderYDFragment extends BaseFragment {


    private static final String TAG = "KeHuOrderYDFragment";
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private BaseFragmentStateAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kehu_order_yd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        //订单状态：空-全部，0-待付款，1-待发货，2-待收货，3-待评价，4-已完成
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("待评价");
        titleList.add("已完成");

        // Pages must be added in the same order as titleList, because the adapter and the mediator
        // match a title to a page only by its position.
        fragmentList.add(new KeHuOrderYD1Fragment(""));//全部
        fragmentList.add(new KeHuOrderYD1Fragment("0"));
        fragmentList.add(new KeHuOrderYD1Fragment("1"));
        fragmentList.add(new KeHuOrderYD1Fragment("2"));
        fragmentList.add(new KeHuOrderYD1Fragment("3"));
        fragmentList.add(new KeHuOrderYD1Fragment("4"));

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        // The child fragment manager and this fragment's lifecycle make the page fragments belong
        // to this fragment rather than to the activity.
        adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList, titleList);
        viewPager.setAdapter(adapter);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(adapter.getPageTitle(position)));
        // attach() has to come after setAdapter, since the mediator reads the pager's adapter when
        // attached and creates one tab per page.
        mediator.attach();

    }

    @Override
    protected void initEvent() {

    }


}
