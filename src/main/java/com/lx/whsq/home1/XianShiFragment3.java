/*
 * Shows a paged list of entries fetched from the spikeList endpoint in a RecyclerView, with
 * pull-to-refresh, load-more and a back-to-top button. onCreateView builds the views, requests
 * page 1, then wires the listeners. getDataList0 posts hourType, pageNo and a fixed page size of
 * 10, and its callback merges the rows into allList, the list XianShiAdapter is built on.
 * pageNoIndex is the page counter shared by the refresh, load-more and response handlers: refresh
 * resets it to 1, load-more advances it before each request, and a failure steps it back. When no
 * rows are loaded and a response has no data or fails, the refresh layout is hidden and the empty
 * view is shown.
 */
package com.lx.whsq.home1;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.cuiadapter.XianShiAdapter;
import com.lx.whsq.cuibean.XianShiBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class XianShiFragment3 extends BaseFragment {
    private View view;
    private static final String TAG = "XianShiFragment3";
    /**
     * pageNoIndex is the page most recently requested, starting at 1. The refresh listener, the
     * load-more listener and onError all change it, and onSuccess reads it when the response
     * arrives.
     */
    private int pageNoIndex = 1, totalPage = 1;
    /**
     * The adapter holds this same instance, so rows added or cleared here appear on screen after
     * notifyDataSetChanged.
     */
    private List<XianShiBean.DataListEntity> allList;
    private RecyclerView recyclerView;
    private XianShiAdapter xianShiAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout cuiNoData;
    public static Fragment newInstance() {
        return new XianShiFragment3();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container must be non-null because its context is used for inflation.
        view = View.inflate(container.getContext(), R.layout.xianshifragment1_layout, null);
        cuiNoData = view.findViewById(R.id.CuiNoData);
        ImageView xiangShang = view.findViewById(R.id.xiangShang);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The success handler uses allList and xianShiAdapter, which are assigned below, so this
        // callback must not run before onCreateView returns.
        getDataList0("12-15", String.valueOf(pageNoIndex));

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xianShiAdapter = new XianShiAdapter(getActivity(), allList);
        recyclerView.setAdapter(xianShiAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request empties the screen at once instead of leaving old
                // rows visible until the response arrives.
                allList.clear();
                xianShiAdapter.notifyDataSetChanged();
                // Resetting to 1 makes the success handler treat the response as a fresh first
                // page.
                pageNoIndex = 1;
                getDataList0("12-15", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request. onError steps it back, so the next
                // load-more asks for the same page again. For example, with pages 1 and 2 loaded,
                // page 3 fails, the index returns to 2, and the next pull requests 3 again.
                pageNoIndex++;
                getDataList0("12-15", String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // Load-more is marked finished as soon as the request is sent, without waiting for
                // the response.
                smartRefreshLayout.finishLoadMore();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                // States 0 and 1 are RecyclerView's idle and dragging states. During state 2
                // (settling) the button keeps whatever visibility it had. At rest, the button
                // shows only when row 0 is not the first visible row.
                if (newState == 0) {
                    if (firstVisibleItemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == 1) {
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });

        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden at once instead of waiting for the idle callback at the end
                // of the smooth scroll.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });


        return view;
    }

    /**
     * Sends the request for one page. The handlers below read pageNoIndex when the response
     * arrives, not the pageNo that was requested.
     */
    private void getDataList0(String hourType, String pageNo) {
        Map paramsMap = new HashMap<>();
        paramsMap.put("hourType", hourType);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", "10");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(paramsMap));
        Log.i(TAG, "限时秒杀: " + NetClass.BASE_URL_API + "spikeList" + "---" + gson.toJson(paramsMap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "spikeList", paramsMap, new SpotsCallBack<XianShiBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, XianShiBean xianShiBean) {
                // Ends the refresh animation on every success, including responses to the initial
                // load and to load-more.
                smartRefreshLayout.finishRefresh();
                xianShiAdapter.setType("12");
                if (xianShiBean.getDataList() != null) {
                    // With pageNoIndex at 1 the rows replace the list. Otherwise they are
                    // appended, so page 3 adds up to 10 rows after the 20 already shown.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(xianShiBean.getDataList());
                    xianShiAdapter.notifyDataSetChanged();
                } else {
                    // A null data list leaves rows that are already shown in place. Only an empty
                    // list switches to the no-data view.
                    if (allList.size() == 0) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        cuiNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An error hides the list only when nothing is loaded. Nothing in this class makes
                // it visible again.
                smartRefreshLayout.finishRefresh();
                // Stepping back makes the next load-more retry the failed page. The check keeps
                // the counter from going below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
                if (allList.size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    cuiNoData.setVisibility(View.VISIBLE);
                }
            }
        });


    }
}
