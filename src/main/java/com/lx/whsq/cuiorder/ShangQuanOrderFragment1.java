/*
 * Shows a paged order list in a RecyclerView with pull-to-refresh and load-more, fetched from the
 * ForGetMyShoporder endpoint. init finds the views, reads uid from the session, binds
 * ShangQuanAdapter to allList and requests page 1. The refresh and load-more listeners change
 * pageNoIndex and call getDataList again. getDataList posts the paging parameters, and its success
 * callback stores totalPage and clears or appends to allList before notifying the adapter.
 * pageNoIndex, totalPage and allList are the state that ties these steps together.
 */
package com.lx.whsq.cuiorder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ShangQuanAdapter;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.BaseFragment;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.ShangQuanbean;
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

public class ShangQuanOrderFragment1 extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * pageNoIndex is the 1-based page last requested. totalPage starts at 1, so load-more requests
     * nothing until a response raises it.
     */
    private int pageNoIndex  = 1;
    private int totalPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private ShangQuanAdapter shangQuanAdapter;
    /**
     * This list is handed to the adapter in init. The code clears it and appends to it in place,
     * then calls notifyDataSetChanged so the adapter redraws.
     */
    private List<ShangQuanbean.DataListBean> allList;
    private static final String TAG = "OrderFragment1";
    private Intent intent;
    private String uid;
    private LinearLayout cuiNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    /**
     * Present only to satisfy View.OnClickListener; no click is handled.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Read once here and reused by every later request, so it keeps this value until init runs
        // again.
        uid = SPTool.getSessionValue("uid");
        Log.i(TAG, "init: 方法执行"+uid);


        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shangQuanAdapter = new ShangQuanAdapter(getActivity(), allList);
        recyclerView.setAdapter(shangQuanAdapter);
        // The first request goes out before the listeners are attached, always for page 1.
        getDataList(uid,"0","0", String.valueOf(pageNoIndex));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
               // Clears the rows at once so stale data disappears while the new page 1 loads;
               // onSuccess clears again when page 1 arrives.
               allList.clear();
               shangQuanAdapter.notifyDataSetChanged();
               pageNoIndex = 1;
               getDataList(uid,"0","0",pageNoIndex+"");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and pageNoIndex 1, this moves to 2 and requests
                // page 2. At 3 the else branch only stops the animations. finishLoadMore runs
                // right after the request is sent, not when the response comes back.
                if (pageNoIndex<totalPage){
                    pageNoIndex++;
                    getDataList(uid,"0","0",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh animation after a 2000 ms delay and marks it as successful.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }



    /**
     * Callers here always pass "0" for userType and type. The page size is fixed at 10, so
     * totalPage from the server is counted in pages of 10.
     */
    private void getDataList(String uid, String userType, String type,String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单----商圈订单列表: "+NetClass.BASE_URL_API + "ForGetMyShoporder"+"---"+new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "ForGetMyShoporder", map,
                new SpotsCallBack<ShangQuanbean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, ShangQuanbean quanbean) {
                        smartRefreshLayout.finishRefresh();
                        // A null dataList skips the update entirely, so both totalPage and the
                        // list keep their previous values.
                        if (quanbean.getDataList()!=null){
                            // An empty first page hides the refresh layout and shows the
                            // no-data view. Nothing in this class shows it again.
                            if (quanbean.getDataList().size()==0 && pageNoIndex == 1){
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            }
                            // Overwritten from each successful response, which is what gates the
                            // next load-more.
                            totalPage = quanbean.getTotalPage();
                            // Page 1 replaces the list and later pages append to it. For example,
                            // a refresh yields 10 rows, and page 2 then adds up to 10 more, for up
                            // to 20.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(quanbean.getDataList());
                            shangQuanAdapter.notifyDataSetChanged();
                        }

                    }
                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                         // Stops the refresh animation and undoes any increment made by
                         // load-more.
                         smartRefreshLayout.finishRefresh();
                         // The guard keeps the page index at 1 or above. Because refresh cleared
                         // allList before sending the request, a failed page-1 refresh leaves the
                         // list empty.
                         if (pageNoIndex > 1) {
                             pageNoIndex--;
                         }
                         }

                });

    }

}
