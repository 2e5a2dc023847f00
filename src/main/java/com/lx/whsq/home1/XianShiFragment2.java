/*
 * Shows a paged, pull-to-refresh list of entries fetched from the spikeList endpoint with hourType
 * "10-12", reusing the layout of XianShiFragment1. onCreateView builds the list, sends the first
 * page request and installs refresh, load-more, scroll and click listeners. getDataList0 posts one
 * page request whose callback fills allList, the list the adapter renders. pageNoIndex is shared
 * by all listeners: refresh resets it to 1, load-more raises it before requesting, and a failed
 * request lowers it again. If a request leaves no items loaded, the refresh layout is hidden and
 * an empty-data view takes its place.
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

public class XianShiFragment2 extends BaseFragment {
    // 限时秒杀
    private static final String TAG = "XianShiFragment2";
    //分页
    private int pageNoIndex = 1;
    private int totalPage = 1;

    /**
     * Backing list given to the adapter; it is only cleared and appended in place with the adapter
     * notified afterwards, so the adapter always reads this same list.
     */
    private List<XianShiBean.DataListEntity> allList;

    private View view;
    private SmartRefreshLayout smartRefreshLayout;
    //数据部分
    private RecyclerView recyclerView;
    private XianShiAdapter xianShiAdapter;

    /**
     * Has no arguments; the hourType and adapter type are fixed in the code below.
     */
    public static Fragment newInstance() {
        XianShiFragment2 xianShiFragment = new XianShiFragment2();
        return xianShiFragment;
    }

    /**
     * Empty-data view that replaces the refresh layout when nothing has been loaded.
     */
    private LinearLayout cuiNoData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as XianShiFragment1 with a null parent, taking the context from
        // container, which must therefore be non-null.
        view = View.inflate(container.getContext(), R.layout.xianshifragment1_layout, null);
        cuiNoData = view.findViewById(R.id.CuiNoData);
        ImageView xiangShang = view.findViewById(R.id.xiangShang);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        //数据部分
        recyclerView = view.findViewById(R.id.recyclerView);


        //请求数据
        getDataList0("10-12", String.valueOf(pageNoIndex));

        // The callback reads allList and xianShiAdapter, so they must be set before any response
        // is handled; they are created just after the first request is sent.
        allList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        xianShiAdapter = new XianShiAdapter(getActivity(), allList);
        recyclerView.setAdapter(xianShiAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying and notifying first drops the old rows immediately; pageNoIndex goes
                // back to 1 before the request so onSuccess replaces rather than appends.
                allList.clear();
                xianShiAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList0("10-12", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so from page 2 the request asks for page 3; if it
                // fails, onError lowers the index back to 2.
                pageNoIndex = pageNoIndex + 1;
                getDataList0("10-12", String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more indicator is ended as soon as the request is sent, not when its
                // response arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });

        // 向上始终显示  滚动就隐藏
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Index of the first visible row, or RecyclerView.NO_POSITION (-1) when no row is
                // visible.
                int positon = layoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + positon);
                // When scrolling stops, the back-to-top button is hidden only if row 0 is first
                // visible, e.g. position 7 shows it; during a drag it is GONE; settling does not
                // change it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (positon == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 正在滑动
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a smooth scroll to row 0 and hides the button right away; the idle branch
                // above checks the position again once the scroll stops.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });

        return view;
    }

    /**
     * hourType goes to the server unchanged and i carries the page number as text; every request
     * asks for 10 items per page.
     */
    private void getDataList0(String hourType, String i) {

        Map<String, String> map = new HashMap<>();
        map.put("hourType", hourType);
        map.put("pageNo", i);
        map.put("pageSize", "10");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "限时秒杀: " + NetClass.BASE_URL_API + "spikeList---" + new Gson().toJson(map));
        // Sends the map to BASE_URL_API + "spikeList"; the result is handled by onSuccess or
        // onError below, each of which stops the refresh animation.
        OkHttpHelper.getInstance().post(getActivity(),
                NetClass.BASE_URL_API + "spikeList",
                map,
                new SpotsCallBack<XianShiBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, XianShiBean xianShiBean) {
                        smartRefreshLayout.finishRefresh();
                        // Adapter type "10" is set on every successful reply, where
                        // XianShiFragment1 sets "0".
                        xianShiAdapter.setType("10");
                        if (xianShiBean.getDataList() != null) {
                            // A page-1 reply replaces the whole list, so the first load or a
                            // refresh cannot show duplicates; replies for higher pages are added
                            // to the end.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(xianShiBean.getDataList());
                            xianShiAdapter.notifyDataSetChanged();
                        } else {
                            // With a null list, rows already shown stay; the empty view appears
                            // only if the list is still empty.
                            if (allList.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                cuiNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // An error shows the empty view only when nothing is loaded yet;
                        // otherwise the loaded items stay.
                        smartRefreshLayout.finishRefresh();
                        // Reverts the increment from load-more so the same page is requested next
                        // time; the index never drops below 1.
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
