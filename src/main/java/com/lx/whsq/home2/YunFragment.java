/*
 * Loads a cloud-shop home screen as a tab strip over a pager. It posts page 1 with page size 10 to
 * the cloudShopIndex endpoint. On success it fills pageInfos with a fixed "精选" tab first, followed
 * by one tab per returned category. It then attaches an adapter that reads that array to the
 * ViewPager and links the TabLayout. onDestroyView nulls viewPager, and the success callback
 * checks for that before touching any views. Tapping the search bar opens AllSearchActivity.
 */
package com.lx.whsq.home2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.cuiactivity.AllSearchActivity;
import com.lx.whsq.cuiactivity.PageInfoJun;
import com.lx.whsq.cuibean.YunDianIndexBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.fragment.YunFragmentTabOther;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YunFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "YunFragment";

    private PageInfoJun[] pageInfos;

    private View view;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;
    //定义页码
    private int pageNoIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The request starts before ButterKnife binds the views, so the callback depends on
        // tabLayout and viewPager being bound by the time it runs.
        view = View.inflate(container.getContext(), R.layout.yunfragment_layout, null);
        getYunIndex(String.valueOf(pageNoIndex));
        LinearLayout searchView = (LinearLayout) view.findViewById(R.id.searchView);
        searchView.setOnClickListener(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void getYunIndex(String page) {
        //创建了一个Map
        Map<String, String> paramMap = new HashMap<>();
        // pageNoIndex never changes in this class, so only the first page is ever requested.
        // Values are sent as strings.
        paramMap.put("pageNo", page);
        paramMap.put("pageSize", "10");
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson
                        (paramMap));
        Log.i(TAG, "云店首页信息: " + NetClass.BASE_URL_API + "cloudShopIndex---" + new Gson
                ().toJson(paramMap));
        OkHttpHelper.getInstance().
                post(getActivity(), NetClass.BASE_URL_API + "cloudShopIndex", paramMap, new
                SpotsCallBack<YunDianIndexBean>(getActivity()) {
            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onSuccess(Response response, YunDianIndexBean yunDianIndexBean) {
                Log.i(TAG, "onSuccess: " + "云店" + yunDianIndexBean.getResult());
                // 视图已销毁时不再更新界面
                if (viewPager == null) {
                    return;
                }
                List<YunDianIndexBean.CategoryListEntity> categoryList = yunDianIndexBean
                        .getCategoryList();
                // The array holds one slot more than there are categories. For example, 3
                // categories give 4 pages: index 0 is the fixed tab, and indices 1 to 3 map to
                // categoryList entries 0 to 2. An empty list leaves only the fixed tab.
                pageInfos = new PageInfoJun[categoryList.size() + 1];
                //精选动态
                YunTab1Fragment yunTab1Fragment = new YunTab1Fragment();
                pageInfos[0] = new PageInfoJun("精选", yunTab1Fragment);
                //根据接口的数据，动态创建Fragment，给tabLayout添加条目
                for (int i = 1; i < categoryList.size() + 1; i++) {
                    String tabName = categoryList.get(i - 1).getName();
                    Log.i(TAG, "init: " + tabName);
                    YunFragmentTabOther yunFragmentTabOther = new YunFragmentTabOther();
                    Bundle bundle = new Bundle();
                    // Each category page gets its id and name through its arguments, under the
                    // keys "thirdid" and "thirdname".
                    bundle.putString("thirdid", categoryList.get(i - 1).getId());
                    bundle.putString("thirdname", tabName);
                    yunFragmentTabOther.setArguments(bundle);
                    pageInfos[i] = new PageInfoJun(tabName, yunFragmentTabOther);
                }
                //访问了数据后才有的。
                viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and nulling viewPager lets a pending response see the destroyed
        // view. Clearing pageInfos releases the page fragments.
        viewPager.setAdapter(null);
        viewPager.removeAllViews();
        viewPager = null;
        pageInfos = null;
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchView:
                Intent intent = new Intent(getActivity(), AllSearchActivity.class);
                // Search opens with its first tab selected and an empty keyword, both passed as
                // string extras.
                intent.putExtra("viewPagerIndex", "0");
                intent.putExtra("key", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * The adapter reads the outer pageInfos array each time it is called, so that array must stay
     * non-null while the adapter is attached.
     */
    class MainAdapter extends FragmentPagerAdapter {
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return pageInfos[i].fragment;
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

    public void changeLa() {
        // Page index 16 is requested. If the adapter has fewer pages, ViewPager moves to the last
        // page instead.
        viewPager.setCurrentItem(16);
    }
}
