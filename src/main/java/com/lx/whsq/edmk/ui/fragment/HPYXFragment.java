/*
 * Hosts a search entry and four tabbed pages in a ViewPager2: one HPYX1Fragment and three
 * HPYX2Fragment rankings built with the types "5", "6" and "1". initData builds the page list and
 * the title list in matching order, passes both to a state adapter and links the tabs to the pager
 * with a TabLayoutMediator. Once a uid is stored, isLoadData stops onResume from rebuilding the
 * pager.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.activity.SearchStartActivity;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class HPYXFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "Home3Fragment";

    private LinearLayout ll_search;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private BaseFragmentStateAdapter adapter;
    private TabLayoutMediator mediator;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hpyx;
    }

    @Override
    protected void initView(View view) {
        ll_search = view.findViewById(R.id.ll_search);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
    }

    @Override
    protected void initEvent() {
        ll_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleList.clear();
        titleList.add("我惠推送");
        titleList.add("实时热销榜");
        titleList.add("实时收益榜");
        titleList.add("今日销量榜");
        fragmentList.clear();
        fragmentList.add(new HPYX1Fragment());
        fragmentList.add(new HPYX2Fragment("5"));
        fragmentList.add(new HPYX2Fragment("6"));
        fragmentList.add(new HPYX2Fragment("1"));
        adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList, titleList);
        // Detaching the previous mediator stops it from syncing tabs for the old adapter. The new
        // mediator is attached only after setAdapter, because TabLayoutMediator.attach requires
        // the pager to already have an adapter.
        if (mediator != null) {
            mediator.detach();
        }
        viewPager.setAdapter(adapter);
        // The tab text comes from the adapter, which received titleList in the same order as
        // fragmentList.
        mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(adapter.getPageTitle(position));
        });
        mediator.attach();

        // Example: with a uid stored, the first initData from BaseFragment sets isLoadData and the
        // onResume that follows skips. With no uid, onResume runs initData again right after that
        // first load and on every later resume, rebuilding all four pages.
        if (!TextUtils.isEmpty(SPUtils.get("uid"))) {
            isLoadData = true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_search) {
            Intent intent = new Intent(getActivity(), SearchStartActivity.class);
            // Tells the search screen which source to search, here the PDD code.
            intent.putExtra("source", EnumSource.ENUM_PDD.getCode());
            startActivity(intent);
        }
    }

    /**
     * Read only by onResume; it becomes true only inside initData and only when a uid is stored.
     */
    private boolean isLoadData = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoadData) {
            initData();
        }
    }
}
