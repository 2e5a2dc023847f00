/*
 * Loads the top-level category list and builds a tab strip from it. The strip has one fixed first
 * tab backed by YD1Fragment, followed by one YD2Fragment per category, each given that category's
 * id through its arguments. Titles and fragments are added in the same order, so pager position n
 * and tab n always match. Tabs exist only after the request succeeds with a non-empty list; an
 * empty list or an error leaves the pager without an adapter.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.activity.SearchStartActivity;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.ui.bean.whyd.YDCateBean;
import com.lx.whsq.edmk.ui.entity.whyd.YDCategory;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YDFragment extends BaseFragment {
    private static final String TAG = "YDFragment";

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseFragmentStateAdapter adapter;

    /**
     * Categories from the last non-empty reply; entry i here is pager position i + 1.
     */
    private List<YDCategory> dataList;

    private LinearLayout ll_search;

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        ll_search = view.findViewById(R.id.ll_search);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yd;
    }

    @Override
    protected void initEvent() {
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchStartActivity.class);
                // Tells the search screen which section it was opened from.
                intent.putExtra("source", EnumSource.ENUM_YD.getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getYDCate();
    }

    private void getYDCate() {
        // The request carries no parameters.
        Map<String,String> map = new HashMap();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(APIUrls.ForYDCate1List + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForYDCate1List, map, new SpotsCallBack<YDCateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, YDCateBean bean) {
                if (bean.getDataList().size()>0){
                    dataList = bean.getDataList();
                    LogUtils.i(dataList.toString());

                    // Both lists are cleared first so that a repeated call rebuilds the tabs
                    // instead of adding a second set after the first.
                    titleList.clear();
                    fragmentList.clear();
                    titleList.add("精选");
                    fragmentList.add(new YD1Fragment());

                    for (int i = 0; i<dataList.size(); i++){
                        String cateName = dataList.get(i).getName();
                        titleList.add(cateName);

                        YD2Fragment fragment2 = new YD2Fragment();
                        Bundle bundle = new Bundle();
                        // Each YD2Fragment reads this key in initView to know which category to
                        // load.
                        bundle.putString("ydCateId", dataList.get(i).getId());
                        fragment2.setArguments(bundle);
                        fragmentList.add(fragment2);
                    }

                    // A new adapter and mediator are made on every success, so the tab titles
                    // always come from the freshly built titleList through the adapter.
                    adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList, titleList);
                    viewPager.setAdapter(adapter);
                    new TabLayoutMediator(tabLayout, viewPager,
                            (tab, position) -> tab.setText(adapter.getPageTitle(position))
                    ).attach();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 外部切换
     * @param i
     */
    public void changeTab(int i){
        // Position 0 is the fixed first tab, so category i of dataList sits at position i + 1.
        viewPager.setCurrentItem(i);
    }
}
