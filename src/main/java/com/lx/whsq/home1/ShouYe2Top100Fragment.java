/*
 * Shows a paged top-100 product list with pull-to-refresh, load-more and a back-to-top button.
 * pageNoIndex is the shared page cursor: refresh resets it to 1, load-more increments it, and
 * getDataList posts the requested page with a page size of 10, adding the results to allList,
 * which the adapter displays. A reply for page "1" replaces the list, and a failed later page
 * rolls the cursor back. Scroll events show the button only when scrolling has stopped away from
 * the top.
 */
package com.lx.whsq.home1;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiadapter.TaokeTop100Adapter;
import com.lx.whsq.cuibean.TaoKeTop100Bean;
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

public class ShouYe2Top100Fragment extends BaseFragmentJun {

    /**
     * 1-based number of the latest page requested; callbacks compare reply page numbers against
     * it.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    /**
     * Same list instance the adapter renders, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<TaoKeTop100Bean.DataListEntity> allList;
    private TaokeTop100Adapter taokeTop100Adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private static final String TAG = "ShouYe2Top100Fragment";


    @Override
    protected int getLayoutId() {
        return R.layout.shouye2top100fragment_layout;
    }

    @Override
    public void init(View view){
         ImageView xiangShang = view.findViewById(R.id.xiangShang);
         smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
         recyclerView = view.findViewById(R.id.recyclerView);
        //数据
        getDataList(String.valueOf(pageNoIndex));
        allList = new ArrayList<>();
        taokeTop100Adapter = new TaokeTop100Adapter(getActivity(),allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(taokeTop100Adapter);

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are cleared at once so old data is not shown while the first page reloads.
                allList.clear();
                taokeTop100Adapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNoIndex = pageNoIndex +1;
                getDataList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // Load-more is ended right after sending, without waiting for the reply; only
                // refresh is ended in the callbacks.
                smartRefreshLayout.finishLoadMore();

            }
        });
        //监听滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //得到当前显示的第一个item的位置
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                // 0 is the idle state and 1 is dragging; the settling state (2) leaves the button
                // as it was.
                if (newState == 0) {//停止滑动
                    // Position 0 visible means the list is at the top, so the button is hidden
                    // there.
                    if (firstVisibleItemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }

                } else if (newState == 1) {//正在滑动
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
        //向上按钮监听
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden straight away because the scroll listener would keep it visible until the
                // list stops.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });

    }







    private void getDataList(String p) {
        // Both values are sent as strings, with a fixed page size of 10.
        Map map = new HashMap();
        map.put("pageNo",p);
        map.put("pageSize","10");

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.e(TAG, "http top100商品列表: " + NetClass.BASE_URL_API
                + "topProductList---"+new Gson().toJson(map));
        OkHttpHelper.getInstance()
                .post(getActivity(), NetClass.BASE_URL_API
                                + "topProductList",
                        map, new SpotsCallBack<TaoKeTop100Bean>(getActivity()) {
                            @Override
                            public void onSuccess(Response response, TaoKeTop100Bean bean) {
                                // Called on both success and error so the pull-to-refresh spinner
                                // always stops.
                                smartRefreshLayout.finishRefresh();
                                // Drops replies for pages beyond the current cursor: if a refresh
                                // reset the cursor to 1 while page 3 was loading, 3 > 1 and that
                                // late page is not appended.
                                if (bean.getDataList()!=null && Integer.parseInt(p) <= pageNoIndex){
                                // A page-1 reply replaces the list rather than appending, so
                                // refresh results do not duplicate rows.
                                if ("1".equals(p)){
                                    allList.clear();
                                }
                                   allList.addAll(bean.getDataList());
                                   taokeTop100Adapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                smartRefreshLayout.finishRefresh();
                                // Rolls back only when the failed page is the newest one: cursor
                                // at 3 and page 3 fails gives cursor 2, so the next load-more asks
                                // for page 3 again; page 1 never rolls back.
                                if (pageNoIndex > 1 && Integer.parseInt(p) == pageNoIndex) {
                                    pageNoIndex = pageNoIndex - 1;
                                }
                            }



                        });
    }


}
