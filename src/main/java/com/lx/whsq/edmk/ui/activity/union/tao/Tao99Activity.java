/*
 * Shows three tabbed pages of goods, one for each price zone, in a swipeable pager. Each page is
 * its own Tao99Fragment, told which zone to load by a "priceType" argument of "0", "1" or "2". The
 * title list and the fragment list are filled in matching order and passed together to the
 * adapter. A TabLayoutMediator then names each tab from the adapter's page title at that position.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.ui.fragment.Tao99Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝 9.9 分类
 */
public class Tao99Activity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    /**
     * The title list and the fragment list are read by index, so they must keep the same length
     * and order. Title 0 goes with the fragment given priceType "0", and so on.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseFragmentStateAdapter adapter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tao99);
        iv_back = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // In fixed mode the three tabs share the bar's width and all stay visible without
        // scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleList.add("9.9元区");
        titleList.add("6.9元区");
        titleList.add("3.9元区");

        // Each fragment gets its own Bundle. The arguments are set before the fragment is added to
        // any list, and its zone is read from the "priceType" string.
        Tao99Fragment tao99Fragment = new Tao99Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("priceType","0");
        tao99Fragment.setArguments(bundle);

        Tao99Fragment tao69Fragment = new Tao99Fragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("priceType","1");
        tao69Fragment.setArguments(bundle1);

        Tao99Fragment tao39Fragment = new Tao99Fragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("priceType","2");
        tao39Fragment.setArguments(bundle2);

        fragmentList.add(tao99Fragment);
        fragmentList.add(tao69Fragment);
        fragmentList.add(tao39Fragment);


        // The adapter gets both lists in their final state, so the three pages and their titles
        // line up by position.
        adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(),getLifecycle(),fragmentList,titleList);
        viewPager.setAdapter(adapter);

        // For each tab position the mediator asks the adapter for the page title at that position
        // and uses it as the tab text.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(adapter.getPageTitle(position));
        });

        // attach must come after viewPager.setAdapter. TabLayoutMediator needs the pager to have
        // an adapter when it attaches.
        mediator.attach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
