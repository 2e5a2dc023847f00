/*
 * Shows the signed-in user's type "2" order list, ten rows per page from the AmoyOrderList
 * endpoint. Initial load, pull-down, pull-up and the "DataCui" broadcast each call getDataList
 * with a page number taken from pageNoIndex. The success callback stores totalPage and either
 * replaces or extends allList, the list the adapter shows. pageNoIndex and totalPage are shared by
 * the listeners, the receiver and the callbacks. The receiver registered in init is unregistered
 * in onDestroyView.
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

/**
 * Order list of type "2": 10 rows per page, pull-down reloads page 1, pull-up appends the next
 * page, and a "DataCui" broadcast reloads the list from page 1.
 */
public class TaoKeOrderFragment4 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment3";
    private TaoKeOrderAdapter taoKeOrderAdapter;
    private List<TaoKeOrderBean.DataListEntity> allList;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The current page, starting at 1. Pull-up increments it, refresh and the broadcast reset it
     * to 1, and a failed later page steps it back.
     */
    private int pageNoIndex = 1;
    /**
     * The last reported page count. While it is 1, pull-up requests nothing; for example,
     * totalPage 4 lets pull-ups fetch pages 2 to 4.
     */
    private int totalPage = 1;
    private String uid;
    private LinearLayout cuiNoData;
    private MyReceiver myReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        //广播接收器，收到 DataCui 广播后重新加载列表
        myReceiver = new MyReceiver();
        //定义一个IntentFilter对象
        IntentFilter filter = new IntentFilter("DataCui");
        //调用Context的registerReceiver（）方法进行动态注册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later RECEIVER_NOT_EXPORTED is passed, so only broadcasts sent from
            // this app reach the receiver.
            getActivity().registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, filter);
        }
        // The uid is read once and reused for every request this fragment sends.
        uid = SPTool.getSessionValue("uid");
        // The arguments are userType "0", the order status "2" this list shows, and page 1.
        getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        //=======刷新=======
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        allList = new ArrayList<>();
        taoKeOrderAdapter = new TaoKeOrderAdapter(getActivity(), allList);
        recyclerView.setAdapter(taoKeOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows are dropped before page 1 is requested, so stale rows do not show while
                // it loads.
                allList.clear();
                taoKeOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The guard stops requests past the last page. For example, with pageNoIndex 2 and
                // totalPage 2, the pull only ends the indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * As an inner class it shares uid and pageNoIndex with the fragment.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //在此接收处理结果
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Resets to page 1; a page-1 response clears the list first.
            pageNoIndex = 1;
            getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myReceiver != null) {
            // Unregistering from the registering Activity and then nulling the field prevents a
            // second unregister, which would throw IllegalArgumentException.
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    //得到 淘客订单列表
    private void getDataList(String uid, String userType, String type, String pageNo) {
        // The page is parsed once so the error callback can compare ints. Callers in this class
        // pass String.valueOf(pageNoIndex), so the parse gets a number.
        final int requestedPage = Integer.parseInt(pageNo);
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);//必填 用户ID
        map.put("userType", userType);//必填 用户类型
        map.put("type", type);//必填 订单状态
        map.put("pageNo", pageNo);//必填 每次请求第几页
        map.put("pageSize", "10");   //必填 每页条数
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "AmoyOrderList---" + new Gson().toJson(map));
        // The map is given to the helper, and the callback receives a TaoKeOrderBean or an error
        // with its response and code.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "AmoyOrderList", map,
                new SpotsCallBack<TaoKeOrderBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, TaoKeOrderBean taoKeOrderBean) {
                        smartRefreshLayout.finishRefresh();
                        // With a null dataList, the rows, the view visibility and totalPage all
                        // stay as they were.
                        if (taoKeOrderBean.getDataList() != null) {
                            // An empty first page switches to the no-data view and hides the list.
                            if (taoKeOrderBean.getDataList().size() == 0 && pageNoIndex == 1) {
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            totalPage = taoKeOrderBean.getTotalPage();
                            // pageNoIndex is checked when the response arrives. Page 1 replaces
                            // the rows; any later page is appended after them.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(taoKeOrderBean.getDataList());
                            taoKeOrderAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // The refresh indicator is stopped and a failed later page is requested
                        // again on the next pull-up; rows keep their values.
                        smartRefreshLayout.finishRefresh();
                        // The step-back happens only if pageNoIndex still equals this request's
                        // page. For example, a failed page 2 with pageNoIndex 2 returns it to 1,
                        // while a failure after a refresh has reset it to 1 changes nothing.
                        if (requestedPage > 1 && pageNoIndex == requestedPage) {
                            pageNoIndex--;
                        }
                    }
                });
    }
}
