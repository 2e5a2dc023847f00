/*
 * Hosts a search entry and a ViewPager of four child fragments, with a TabLayout labelled from
 * tabmap by index. initData builds the fragments and the adapter, and it runs from onCreateView.
 * It runs again from onResume while isLoadData is false and the "uid" session value is non-empty.
 * isLoadData becomes true only when initData runs with a non-empty uid, so the pager is rebuilt at
 * most once after that value appears.
 */
package com.lx.whsq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.TabPagerAdapter;
import com.lx.whsq.cuiactivity.AllSearchActivity;
import com.lx.whsq.home3.PddHotFragment;
import com.lx.whsq.home3.PddWHPushFragment;

import java.util.ArrayList;
import java.util.List;

public class Home3Fragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "Home3Fragment";
    private ViewPager viewPager;
    private TabLayout tableLayout;
    private TabPagerAdapter tabPagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private LinearLayout ll_search;//搜索
    //标签
    private static String[] tabmap = {
            "我惠推送",
            "实时热销榜",
            "实时收益榜",
            "今日销量榜"
    };

    //首先判断 是否已经加载过数据
    private boolean isLoadData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hpyx, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.tab_viewpager);
        tableLayout = (TabLayout) view.findViewById(R.id.tablayout);
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
    }

    private void initData() {
        // Clearing first keeps a rebuild from onResume from stacking a second set of four
        // fragments.
        fragmentList.clear();
        fragmentList.add(new PddWHPushFragment());//我惠推送
        fragmentList.add(new PddHotFragment("5"));//热销榜
        fragmentList.add(new PddHotFragment("6"));//收益榜
        fragmentList.add(new PddHotFragment("1"));//销量榜

        // The child fragment manager ties the pages to this fragment's lifecycle; the adapter is
        // replaced on every rebuild.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(),
                tabmap, fragmentList);
        viewPager.setAdapter(tabPagerAdapter);
        tableLayout.setupWithViewPager(viewPager);//tab与ViewPager联动
        tableLayout.setSelectedTabIndicatorHeight(5);//设置下划线高度
        viewPager.setCurrentItem(0);
        // The pager is built either way, but only a non-empty uid stops onResume from building it
        // again.
        if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            isLoadData = true;//标记已经加载过数据。
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), AllSearchActivity.class);
                // Both extras are strings: the index "3" and an empty search key.
                intent.putExtra("viewPagerIndex", "3");
                intent.putExtra("key", "");
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //先判断 当前是否加载过数据
        if (!isLoadData) {//如果没有加载过
            //判断 是否登录，如果登录了加载数据
            String uid = SPTool.getSessionValue("uid");
            if (!TextUtils.isEmpty(uid)) {//如果已经登录了 uid不为空
                //加载数据
                initData();
            }
        }
        Log.i(TAG, "onResume: ");
    }
}
