/*
 * Shows the orders for the uid held in the session, fetched from the AmoyOrderList endpoint, in a
 * RecyclerView with ten rows per page. init registers a broadcast receiver, reads uid, requests
 * page 1 and wires up pull-to-refresh and load-more. Every request goes through getDataList. Its
 * success callback appends rows to allList, the adapter's backing list, and on page 1 clears the
 * list first; pageNoIndex and totalPage carry paging state between callbacks. A DataCui broadcast
 * reloads page 1, and onDestroyView unregisters the receiver.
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

public class TaoKeOrderFragment1 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment1";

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

        // The receiver is registered on the host activity, so onDestroyView has to unregister it.
        // On Android 13 and later, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("DataCui");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }

        uid = SPTool.getSessionValue("uid");
        // The response callback uses smartRefreshLayout, allList and the adapter, which are
        // assigned only below, so they must exist before that callback runs.
        getDataList(uid, "0", "", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        allList = new ArrayList<>();
        taoKeOrderAdapter = new TaoKeOrderAdapter(getActivity(),allList);
        recyclerView.setAdapter(taoKeOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Clearing here empties the screen at once. The page-1 response clears again
                // before adding, so rows are never doubled.
                allList.clear();
                taoKeOrderAdapter.notifyDataSetChanged();

                pageNoIndex = 1;

                getDataList(uid, "0", "", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Example: with totalPage 3, pulls at pageNoIndex 1 and 2 request pages 2 and 3.
                // At 3 no request is sent and the footer is just closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right after the request is sent, not when the response
                    // arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // finishRefresh(2000, true) ends any header refresh after a 2000 ms delay and
                    // marks it successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    /**
     * userType and type go into the request unchanged; this fragment always passes "0" and an
     * empty type. pageSize is fixed at 10.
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

                // The header is stopped before the null check, so a response without dataList
                // still ends the refresh but leaves the list, totalPage and visibility unchanged.
                smartRefreshLayout.finishRefresh();

                if (taoKeOrderBean.getDataList() != null) {

                    // An empty first page swaps the list for the no-data view. A non-empty page
                    // shows the list again.
                    if (taoKeOrderBean.getDataList().size() == 0 && pageNoIndex == 1) {

                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);

                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // totalPage is taken from every response that has a dataList and bounds the
                    // next onLoadMore.
                    totalPage = taoKeOrderBean.getTotalPage();

                    // The check uses the current pageNoIndex, not the pageNo that was sent.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }

                    allList.addAll(taoKeOrderBean.getDataList());
                    taoKeOrderAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

                // The indicator is stopped. The list and totalPage keep their current values;
                // a failed later page steps pageNoIndex back so it is requested again.
                smartRefreshLayout.finishRefresh();
                // The step back happens only if pageNoIndex still equals the failed request's
                // page. A page-3 failure at index 3 returns it to 2, but if a refresh has already
                // reset it to 1, nothing changes.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        // Balances the registerReceiver call in init, so the activity no longer holds this
        // receiver once the view is gone.
        getActivity().unregisterReceiver(myReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * As an inner class it reads and writes the fragment's pageNoIndex and uid directly; the
     * intent extra is only logged.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));

            // Reloads from page 1, so the result replaces the rows already shown.
            pageNoIndex = 1;
            getDataList(uid, "0", "", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui" + " --刷新界面");

        }
    }
}
