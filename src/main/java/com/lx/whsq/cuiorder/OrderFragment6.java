/*
 * Shows the session user's orders as a paged, pull-to-refresh list. The list is loaded from the
 * "cloudOrderList" endpoint, ten rows per page. init registers a receiver for "DataCui"
 * broadcasts, sends the page-1 request, and wires the adapter and the refresh and load-more
 * listeners. getDataList posts the query, then either replaces or appends rows in allList, the
 * list the adapter displays, and records totalPage, which limits load-more. Item-button clicks are
 * dispatched on the button id and its current label: most show a toast, and two labels open detail
 * screens with the order id.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.BaseFragment;
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
import com.lx.whsq.cuiactivity.TuiKuanDetailActivity;
import com.lx.whsq.cuiadapter.AllOrderAdapter;
import com.lx.whsq.cuibean.OrderYunBean;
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
 * Fragment whose only per-instance state is the page counter, the page limit, the row list shared
 * with the adapter, and the broadcast receiver; the receiver lives from init to onDestroyView.
 */
public class OrderFragment6 extends BaseFragment implements View.OnClickListener {
    private Intent intent;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private List<OrderYunBean.DataListEntity> allList;
    private AllOrderAdapter allOrderAdapter;
    private String uid;
    /**
     * 1-based number of the page last requested. The reply handler reads this field, not its
     * string argument, to decide between clearing and appending, and load-more compares it with
     * totalPage.
     */
    private int pageNoIndex = 1;
    /**
     * Overwritten by every successful reply that carries a row list. It starts at 1, so load-more
     * before any reply only closes its indicator.
     */
    private int totalPage = 1;
    /**
     * Shown in place of the refresh layout when page 1 comes back with no rows.
     */
    private LinearLayout cuiNoData;
    /**
     * Non-null only between registration in init and unregistration in onDestroyView; nulling it
     * there stops a second unregister call.
     */
    private MyReceiver myReceiver;
    private static final String TAG = "OrderFragment6";

    public OrderFragment6() {
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        myReceiver = new MyReceiver();
        // Same action string that sendDataCuiMessage broadcasts, so this fragment reloads on its
        // own signal too.
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // On API 33 and later the export flag is passed explicitly; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Read once here and reused unchanged by refresh, load-more and the receiver.
        uid = SPTool.getSessionValue("uid");
        // Every request in this fragment sends userType "0" and type "3"; only the page number
        // varies.
        getDataList(uid, "0", "3", String.valueOf(pageNoIndex));

        Log.i(TAG, "init: 方法执行" + uid);
        allList = new ArrayList<>();
        allOrderAdapter = new AllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows are cleared right away, so the list stays empty until the page-1 reply
                // arrives and refills it.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "3", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, page 3 is requested and the index
                // becomes 3; the next pull finds 3 < 3 false and requests nothing.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "3", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // its reply arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Finishes any running refresh after a 2000 ms delay, marked as successful,
                    // since there is no further page to fetch.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The action depends on the clicked button's displayed text, not only its id, so the same
     * button id can lead to different actions. Text that matches none of the labels does nothing.
     */
    private AllOrderAdapter.OnItemClickListener MyItemClickListener = new AllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, AllOrderAdapter.ViewName viewName, int position, String orderid, String orderStatus) {
            switch (view.getId()) {
                case R.id.button1:
                    TextView bt = view.findViewById(R.id.button1);
                    String btText = (String) bt.getText();
                    if (btText.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单1111").show();
                    } else if (btText.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (btText.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (btText.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (btText.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (btText.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView bt2 = view.findViewById(R.id.button2);
                    String bt2text = (String) bt2.getText();
                    if (bt2text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (bt2text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (bt2text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (bt2text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (bt2text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (bt2text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView bt3 = view.findViewById(R.id.button3);
                    String bt3text = (String) bt3.getText();

                    if (bt3text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (bt3text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (bt3text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款333").show();
                    } else if (bt3text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (bt3text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (bt3text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView bt4 = view.findViewById(R.id.button4);
                    String bt4text = (String) bt4.getText();

                    if (bt4text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (bt4text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (bt4text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (bt4text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (bt4text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货4444").show();
                    } else if (bt4text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    TextView bt5 = view.findViewById(R.id.button5);
                    String bt5text = (String) bt5.getText();
                    if (bt5text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (bt5text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (bt5text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (bt5text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (bt5text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (bt5text.equals("去评价")) {
                        // This branch, and button7's refund-progress label below, are the only
                        // cases that navigate; both pass the row's order id as "orderId".
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    TextView bt6 = view.findViewById(R.id.button6);
                    String bt6text = (String) bt6.getText();
                    if (bt6text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (bt6text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (bt6text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (bt6text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (bt6text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (bt6text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
                case R.id.button7:
                    TextView bt7 = view.findViewById(R.id.button7);
                    String bt7text = (String) bt7.getText();
                    if (bt7text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (bt7text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (bt7text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (bt7text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (bt7text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (bt7text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    } else if (bt7text.equals("查看退款进度")) {
                        // Opens the refund detail screen for this row's order.
                        intent = new Intent(getActivity(), TuiKuanDetailActivity.class);
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }
                    break;
            }
        }

        // Long clicks are accepted but ignored.
        @Override
        public void onItemLongClick(View view) {

        }
    };

    /**
     * Inner class, so it can change the fragment's page counter and start a reload directly.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Reloads from page 1, so the existing rows are replaced when the reply arrives.
            pageNoIndex = 1;
            getDataList(uid, "0", "3", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    /**
     * The page is passed as a string and also kept in the pageNoIndex field. The callbacks use the
     * field to choose between clear and append, and use the string to know which page failed.
     */
    private void getDataList(String uid, String userType, String type, final String pageNoIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNoIndex);
        // Fixed page size; the server's totalPage is taken as counting pages of this size.
        map.put("pageSize", "10");
        RequestBody bodyUid = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList---" + new Gson().toJson(map));
        // The map itself is handed to the helper, which performs the post and turns the reply into
        // an OrderYunBean for the callback.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", map, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean orderYunBean) {
                // The refresh indicator ends on every successful reply, including one with a null
                // row list.
                smartRefreshLayout.finishRefresh();
                // A reply with a null row list changes nothing: visibility, totalPage and the rows
                // stay as they were.
                if (null != orderYunBean.getDataList()) {
                    if (orderYunBean.getDataList().size() == 0 && OrderFragment6.this.pageNoIndex == 1) {
                        // An empty first page swaps the list for the no-data view; a page with
                        // rows swaps it back.
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Example: 25 matching orders at 10 per page gives a totalPage of 3, which
                    // allows two load-more requests after page 1.
                    totalPage = orderYunBean.getTotalPage();
                    // Page 1 replaces the rows, and later pages append. Example: after page 2 of
                    // full pages, the adapter holds 20 rows.
                    if (OrderFragment6.this.pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(orderYunBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request ends the refresh indicator, steps pageNoIndex back when a later
                // page failed, and leaves totalPage and the rows as they were.
                smartRefreshLayout.finishRefresh();
                // The string was built by String.valueOf from an int, so parsing it back gives the
                // page that failed.
                int failedPage = Integer.parseInt(pageNoIndex);
                // The counter steps back only if it still points at the failed page. A reset to 1
                // by refresh or the receiver in the meantime is kept. Example: page 3 fails while
                // the field is 3, so it becomes 2 and the next load-more asks for page 3 again.
                if (failedPage > 1 && OrderFragment6.this.pageNoIndex == failedPage) {
                    OrderFragment6.this.pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Broadcasts the "DataCui" action with a matching extra. Any registered MyReceiver, this
     * fragment's included, then reloads from page 1.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }
}
