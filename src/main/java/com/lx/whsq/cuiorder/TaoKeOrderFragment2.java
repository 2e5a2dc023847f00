/*
 * Loads orders for the session uid from AmoyOrderList with type "0" and shows them in a paged
 * RecyclerView, ten per request. init sets up a DataCui broadcast receiver, issues the page-1
 * request, then binds the adapter to allList and attaches pull-to-refresh and load-more handlers.
 * The shared callback in getDataList fills allList, replacing its contents when pageNoIndex is 1
 * and appending otherwise, and saves totalPage for the next load-more check. The receiver reloads
 * page 1 on each broadcast and is released in onDestroyView.
 */
package com.lx.whsq.cuiorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.BaseFragment;
import com.lx.whsq.cuiadapter.TaoKeOrderAdapter;
import com.lx.whsq.cuibean.TaoKeOrderBean;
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

public class TaoKeOrderFragment2 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment2";

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private TaoKeOrderAdapter taoKeOrderAdapter;
    private List<TaoKeOrderBean.DataListEntity> allList;

    private int pageNoIndex = 1;
    private int totalPage = 1;

    private String uid;
    private LinearLayout cuiNoData;
    private MyReceiver myReceiver;

    @Override
    public void init(View view) {

        cuiNoData = view.findViewById(R.id.CuiNoData);

        // Registered against the activity rather than the fragment. From Android 13 on, the
        // NOT_EXPORTED flag limits delivery to broadcasts from this app.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("DataCui");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }

        uid = SPTool.getSessionValue("uid");
        // Sent before smartRefreshLayout, allList and the adapter are assigned below. The callback
        // touches all three, so they have to be in place before it runs.
        getDataList(uid, "0", "0", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        allList = new ArrayList<>();
        taoKeOrderAdapter = new TaoKeOrderAdapter(getActivity(), allList);
        recyclerView.setAdapter(taoKeOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // The visible rows go away immediately. The page-1 success path clears again
                // before adding, so there is no duplication.
                allList.clear();
                taoKeOrderAdapter.notifyDataSetChanged();

                pageNoIndex = 1;

                getDataList(uid, "0", "0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Load-more advances only while pageNoIndex is below totalPage. Example: totalPage
                // 2 allows one extra request (page 2), and the next pull hits the else branch.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "0", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closed immediately after the request is issued, whatever its outcome.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no page left, both indicators are closed; the header closes after 2000
                    // ms with a success flag.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });


    }

    @Override
    public void onDestroyView() {
        // The null check plus the reset mean a repeated call skips unregisterReceiver, which
        // throws IllegalArgumentException for a receiver that is not registered.
        super.onDestroyView();
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as TaoKeOrderFragment1, so that layout must hold the CuiNoData,
        // smartRefreshLayout and recyclerView ids used in init.
        return R.layout.orderfragment1;
    }

    /**
     * Every caller here passes type "0", and pageSize is fixed at 10. The map's JSON form is
     * logged together with the URL.
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + (NetClass.BASE_URL_API + "AmoyOrderList---" + new Gson().toJson(map)));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "AmoyOrderList", map, new SpotsCallBack<TaoKeOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, TaoKeOrderBean taoKeOrderBean) {

                // Stopping the header comes first, so even a response with a null dataList ends
                // the refresh while leaving the list, totalPage and views as they were.
                smartRefreshLayout.finishRefresh();

                if (taoKeOrderBean.getDataList() != null) {

                    // An empty first page hides the list in favour of the no-data view; a
                    // non-empty page restores the list.
                    if (taoKeOrderBean.getDataList().size() == 0 && pageNoIndex == 1) {

                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);

                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // Stored from each response that has a dataList; onLoadMore compares
                    // pageNoIndex against it.
                    totalPage = taoKeOrderBean.getTotalPage();

                    // Decided by the current pageNoIndex rather than the page sent, so a refresh
                    // that resets the index to 1 makes the next response replace the rows.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }

                    allList.addAll(taoKeOrderBean.getDataList());
                    taoKeOrderAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

                // The list and totalPage stay as they were; a failed load-more page is requested
                // again next time, and the indicator stops.
                if (pageNoIndex > 1) {
                    // The step back does not compare against the failed pageNo: with pageNoIndex
                    // at 3, any failure sets it to 2.
                    pageNoIndex--;
                }
                smartRefreshLayout.finishRefresh();

            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * As an inner class it sets the fragment's pageNoIndex and calls getDataList with the stored
     * uid; the DataCui extra is only logged.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));

            // Reloads from page 1, so the response replaces the existing rows.
            pageNoIndex = 1;
            getDataList(uid, "0", "0", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui" + " --刷新界面");

        }
    }
}
