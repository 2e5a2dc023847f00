/*
 * Shows a paged list of college articles in a RecyclerView inside a SmartRefreshLayout and opens a
 * tapped item in a web view screen. onCreateView inflates the layout, and initView wires
 * pull-to-refresh, load-more, the adapter and its item click handler, then fetches page 1.
 * collegeList posts a page number and, on success, records that page as current, stores the total
 * page count, clears the list for page 1 and appends the rows. The list, pageNoIndex and totalPage
 * together track what the adapter shows, and load-more requests the next page only while
 * pageNoIndex is below totalPage.
 */
package com.lx.whsq.home3;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.me.help.CollAdapter;
import com.lx.whsq.edmk.ui.bean.me.help.Collegebean;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CollegeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CollegeFragment";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    CollAdapter adapter;
    /**
     * The same object is handed to the adapter and indexed by the click handler; collegeList edits
     * it in place and then calls notifyDataSetChanged.
     */
    List<Collegebean.DataListBean> list = new ArrayList<>();
    /**
     * Last page loaded successfully; collegeList sets it only in onSuccess, so a failed request
     * leaves it unchanged.
     */
    private int pageNoIndex = 1;
    /**
     * Total page count from the latest reply; starting at 1 makes load-more before any reply find
     * 1 < 1 false and request nothing.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_college, container, false);
        // 初始化所有控件
        initView(view);
        // 初始化数据
        initData();
        return view;
    }

    /**
     * Does nothing; all setup and the first fetch happen in initView.
     */
    private void initData() {
    }

    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        smart = view.findViewById(R.id.smart);
        // Refresh resets the page to 1, and because collegeList clears the list for page 1, the
        // new rows replace the old ones rather than being appended.
        smart.setOnRefreshListener(refreshLayout -> {
            pageNoIndex = 1;
            collegeList(String.valueOf(pageNoIndex));
            Log.i(TAG, "onRefresh: 执行下拉刷新方法");
        });
        //加载更多
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageNoIndex 2 and totalPage 3 this requests "3"; pageNoIndex becomes 3 only
                // when that reply succeeds, so after a failure the next swipe asks for page 3
                // again.
                if (pageNoIndex < totalPage) {
                    collegeList(String.valueOf(pageNoIndex + 1));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Ends the load-more animation at once, before the reply arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No pages remain: ends refresh after a 2000 ms delay, marked successful, and
                    // ends load-more.
                    smart.finishRefresh(2000, true);//传入false表示刷新失败
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new CollAdapter(getContext(), list);
        recycle.setAdapter(adapter);

        // The position indexes the fragment's list directly, so the tapped row and the opened
        // title and URL match only while the adapter shows that list in the same order.
        adapter.setOnItemClickListener(new CollAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Intent intent;
                intent = new Intent(getActivity(), CuiWebViewActivity.class);
                intent.putExtra("webTitle", list.get(position).getTitle());
                intent.putExtra("webUrl", list.get(position).getContentUrl());
                startActivity(intent);
            }
        });

        // Initial load of page 1, made directly rather than through the refresh listener.
        collegeList("1");
    }

    @Override
    public void onClick(View v) {
        // No ids are handled, so clicks routed here have no effect.
        switch (v.getId()) {
        }
    }

    /**
     * pageno must be a decimal integer string, because onSuccess parses it back into pageNoIndex.
     */
    private void collegeList(String pageno) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageno);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        android.util.Log.i(TAG, APIUrls.ForCollegeList + "---" + new Gson().toJson(map));
        // Posts the map; SpotsCallBack parses the reply into Collegebean.
        OkHttpHelper.getInstance().post(getContext(), APIUrls.ForCollegeList, map, new SpotsCallBack<Collegebean>(getContext()) {
            @Override
            public void onSuccess(Response response, Collegebean collegebean) {
                // Ends the refresh animation on every successful reply, even when the data list is
                // null.
                smart.finishRefresh();
                // A null data list leaves the page, total and list unchanged.
                if (collegebean.getDataList() != null) {
                    // The requested page becomes current; for example, a reply to "3" sets
                    // pageNoIndex to 3.
                    pageNoIndex = Integer.parseInt(pageno);
                    // An empty first page hides the list, and the refresh layout stays usable. A
                    // later non-empty page shows the list again.
                    if (collegebean.getDataList().size() == 0 && pageNoIndex == 1) {
                        recycle.setVisibility(View.GONE);
                    } else {
                        recycle.setVisibility(View.VISIBLE);
                    }
                    // Overwritten on each reply, so load-more always compares against the latest
                    // total.
                    totalPage = collegebean.getTotalPage();
                    // Page 1 clears the list first, so a refresh or the initial load does not
                    // duplicate rows.
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    list.addAll(collegebean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure only the refresh animation ends; the page, total and list stay as
                // they were.
                smart.finishRefresh();
            }
        });
    }


    @Override
    public void onResume() {
        // Adds nothing beyond the base class.
        super.onResume();
    }
}
