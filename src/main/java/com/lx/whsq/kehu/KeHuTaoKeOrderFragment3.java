/*
 * Shows a paged list from the AmoyOrderList endpoint for the session uid, with userType "1" and
 * type "1". getDataList posts one page request of 10 items, and its success callback fills
 * allList, which KeHuTaoKeOrderAdapter displays in the RecyclerView. The first call in init,
 * pull-to-refresh and a "DataCui" broadcast all ask for page 1. Load-more asks for the next page
 * only while pageNoIndex is below totalPage. The listeners, the receiver and the request callbacks
 * all share those two counters, and the receiver is registered in init and unregistered in
 * onDestroyView.
 */
package com.lx.whsq.kehu;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class KeHuTaoKeOrderFragment3 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment3";
    private RecyclerView recyclerView;
    private KeHuTaoKeOrderAdapter taoKeOrderAdapter;
    private List<TaoKeOrderBean.DataListEntity> allList;

    /**
     * The 1-based page last requested: load-more raises it, refresh and the broadcast reset it to
     * 1, and onError lowers it again for pages above 1.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the latest response that had a data list. It starts at 1, so load-more
     * requests nothing until a response reports more pages. Example: with totalPage 3, two
     * load-mores request pages 2 and 3, and a third falls into the else branch.
     */
    private int totalPage = 1;


    private String uid;

    private LinearLayout cuiNoData;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Kept in a field so onDestroyView unregisters the same instance it registered.
     */
    private MyReceiver mReceiver;

    @Override
    protected int getLayoutId() {
        // The layout must contain the CuiNoData, smartRefreshLayout and recyclerView ids that init
        // looks up.
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);


        // 实例化广播接收器
        mReceiver = new MyReceiver();

        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter("DataCui");
        //注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the registration marks the receiver as not exported, so broadcasts
            // from other apps are not delivered to it; earlier versions have no such flag and use
            // the two-argument call.
            getActivity().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, intentFilter);
        }

        // Read once per init; every later request in this fragment reuses this value.
        uid = SPTool.getSessionValue("uid");
        getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);



        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);


        // This list is handed to the adapter once; later code only clears it or appends to it and
        // then calls notifyDataSetChanged, and never assigns a new list.
        allList = new ArrayList<>();
        taoKeOrderAdapter = new KeHuTaoKeOrderAdapter(getActivity(), allList);//创建adapter
        recyclerView.setAdapter(taoKeOrderAdapter);//添加适配器

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。


        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing here empties the rows at once while the request runs; the page-1
                // success path clears again before adding, so rows are not duplicated.
                allList.clear();
                taoKeOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });


        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load animation stops as soon as the request is sent; the new rows appear
                    // later, when onSuccess appends them.
                    smartRefreshLayout.finishLoadMore();

                } else {

                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No page is left, so both the refresh and load-more indicators are ended and
                    // no request is made.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }


            }
        });
    }

    /**
     * Posts one page request. pageSize is fixed at 10, so totalPage pages hold at most 10 ×
     * totalPage orders. On error the refresh animation stops, the list keeps its current items,
     * and a failed later page is stepped back so the next load-more asks for it again.
     */
    private void getDataList(String UserId, String UserType, String Type, String PageNo) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("uid", UserId);
        parames.put("userType", UserType);
        parames.put("type", Type);
        parames.put("pageNo", PageNo);
        // Combined with totalPage this bounds the list: for example, 4 pages give at most 40 rows.
        parames.put("pageSize", "10");


        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(parames));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "AmoyOrderList---" + new Gson().toJson(parames));

        // The map is sent as the POST parameters, and the callback is typed with TaoKeOrderBean,
        // which is the object onSuccess receives.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "AmoyOrderList", parames, new SpotsCallBack<TaoKeOrderBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, TaoKeOrderBean taoKeOrderBean) {

                // Stops the pull-to-refresh animation on every success, including when the data
                // list is null.
                smartRefreshLayout.finishRefresh();

                // With a null data list nothing changes: the rows, the visibility and totalPage
                // keep their previous values.
                if (taoKeOrderBean.getDataList() != null) {
                    // An empty first page hides the list and shows the no-data view; any other
                    // page shows the list again.
                    if (taoKeOrderBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }


                    // Updated on each response, so the load-more bound follows the server's
                    // current count.
                    totalPage = taoKeOrderBean.getTotalPage();

                    // Page 1 replaces the rows and later pages append. Example: with 30 rows
                    // shown, a refresh that returns 10 items leaves 10 rows.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(taoKeOrderBean.getDataList());
                    taoKeOrderAdapter.notifyDataSetChanged();//数据集发生改变
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                smartRefreshLayout.finishRefresh();
                // A failed page 1 leaves the index at 1, so it never drops below the first page.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset below make a second call skip unregistering; unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    // 广播接收器
    class MyReceiver extends BroadcastReceiver {
        /**
         * Runs for any "DataCui" broadcast; the extra of the same name is only logged and does not
         * affect the request.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));

            // Refetches from page 1, so the items are replaced.
            pageNoIndex = 1;
            getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }
}
