/*
 * Shows the session user's orders as a paged list, fetched from the cloudOrderList endpoint and
 * displayed in a RecyclerView through YunAllOrderAdapter. Pull-to-refresh and the DataCui
 * broadcast reload from page 1, and load-more requests the next page until totalPage is reached.
 * getDataList's success callback replaces the rows when page 1 arrives and appends them otherwise.
 * Item buttons are dispatched by their visible label: "申请退款" on button3 opens
 * ShenQingTuiMoneyActivity, and "确认收货" on button4 asks for confirmation and then posts to
 * confirmShouhuo, which reloads page 1 on success. pageNoIndex, totalPage and allList are shared
 * by the listeners, the receiver and the network callbacks.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiactivity.BaseFragment;
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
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
 * Hosts the order list; init wires the views and listeners, and onDestroyView undoes the broadcast
 * registration made in init.
 */
public class OrderFragment4KeHu extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment4";
    /**
     * Rows accumulated across pages: cleared when a page-1 response arrives, extended by every
     * later page, each change followed by notifyDataSetChanged on the adapter.
     */
    private List<OrderYunBean.DataListEntity> allList;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private String uid;//用户id
    /**
     * 1-based page number of the most recent request; reset to 1 by refresh, the receiver and a
     * confirmed 确认收货, and raised only by load-more.
     */
    private int pageNoIndex = 1;
    /**
     * Starts at 1 so load-more asks for nothing until a response has set the real count; e.g. with
     * totalPage 3, load-more requests pages 2 and 3, then stops.
     */
    private int totalPage = 1;
    private YunAllOrderAdapter allOrderAdapter;
    private LinearLayout cuiNoData;
    /**
     * Reused for each launch of the refund screen; each launch overwrites the previous value.
     */
    private Intent intent;
    private MyReceiver myReceiver;

    /**
     * Routes an item button tap first by which of the six button ids was hit and then by the text
     * currently shown on that button, so one button id can carry different actions depending on
     * the order's state.
     */
    private YunAllOrderAdapter.OnItemClickListener MyItemClickListener = new YunAllOrderAdapter.OnItemClickListener() {

        @Override
        public void onItemLongClick(View view) {

        }

        @Override
        public void onItemClick(View view, YunAllOrderAdapter.ViewName viewName, int position, String id, String maxMoney) {
            // Labels not listed in a case, or ids outside button1 to button6, fall through with no
            // effect.
            switch (view.getId()) {
                case R.id.button1:
                    // findViewById on the clicked view finds that view itself when the id matches,
                    // so this reads the label the adapter set on the tapped button.
                    String bt1data = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if (bt1data.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单1111").show();
                    } else if (bt1data.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (bt1data.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (bt1data.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (bt1data.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (bt1data.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    String bt2data = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if (bt2data.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (bt2data.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (bt2data.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (bt2data.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (bt2data.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (bt2data.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    String bt3data = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if (bt3data.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (bt3data.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (bt3data.equals("申请退款")) {//申请退款
                        // Refund request: orderId and the refundable ceiling maxMoney come from
                        // the adapter's callback, and tuiKuanType is fixed at "0".
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", id);
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", maxMoney);
                        startActivity(intent);
                    } else if (bt3data.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (bt3data.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (bt3data.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    String bt4data = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                    if (bt4data.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (bt4data.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (bt4data.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (bt4data.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (bt4data.equals("确认收货")) {//确认收货对话框
                        // The dialog library is initialised with the hosting activity before the
                        // alert is built.
                        StyledDialog.init(getActivity());
                        // Empty title; the first button ("取消") does nothing, and only the second
                        // ("确定") sends the confirmation for this order.
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Posts the confirmation with type "0"; the list reloads only if
                                // the server answers with result "0".
                                QueRenShouHuo(id, "0");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    } else if (bt4data.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    String bt5data = (String) ((TextView) view.findViewById(R.id.button5)).getText();
                    if (bt5data.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (bt5data.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (bt5data.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (bt5data.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (bt5data.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (bt5data.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价5555").show();
                    }
                    break;
                case R.id.button6:
                    String bt6data = (String) ((TextView) view.findViewById(R.id.button6)).getText();
                    if (bt6data.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (bt6data.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (bt6data.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (bt6data.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (bt6data.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (bt6data.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Layout that must contain CuiNoData, smartRefreshLayout, recyclerView and the six button
        // ids used above.
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // Registered on the hosting activity for the "DataCui" action. Every matching broadcast
        // from this app reloads the list from the first page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // uid is read from the session once here; every later request in this fragment reuses this
        // value.
        uid = SPTool.getSessionValue("uid");
        // The first request goes out before allList and the adapter are created below, and its
        // callback uses both, so they must be in place by the time the response is handled.
        getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);

        allList = new ArrayList<>();
        allOrderAdapter = new YunAllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);
        //回调接口
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied at once, so it stays blank until the page-1 response
                // arrives.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer spinner is stopped immediately rather than when the page arrives,
                    // so the footer does not wait for the response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Past the last page nothing is requested; the header is told to finish after
                    // a 2000 ms delay and the footer is closed.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver was registered on the activity in init, so it is removed from the same
        // activity; nulling it makes a second call here skip the unregister.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    /**
     * Builds a request for one page of 10 orders; userType and type are passed through unchanged,
     * and every caller here uses "1" and "2". The outcome is applied through the shared fields
     * rather than returned.
     */
    private void getDataList(final String uid, String userType, String type, final String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        // Page size fixed at 10; totalPage from the server is what bounds load-more.
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList---" + new Gson().toJson(map));
        // The map itself is what is handed to OkHttpHelper for the post to cloudOrderList.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", map, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean myOrderBean) {
                // Stops the header spinner on every successful response, including load-more
                // pages.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the rows, visibility and totalPage exactly as they were.
                if (myOrderBean.getDataList() != null) {
                    // An empty first page hides the list and shows the no-data view; any other
                    // page shows the list again.
                    if (myOrderBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Updated on every non-null page so the load-more bound follows the server's
                    // latest count.
                    totalPage = myOrderBean.getTotalPage();
                    // Clearing on page 1 here also covers the receiver and confirmation reloads,
                    // which reset pageNoIndex without clearing first; without it their rows would
                    // be appended to the old ones.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(myOrderBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the header spinner stops and items already shown stay. A failed later
                // page is stepped back so the next load-more asks for it again.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * 确认收货
     *
     * @param orderId  订单id
     * @param function 类型
     */
    private void QueRenShouHuo(final String orderId, String function) {
        // Sends the order id and the caller's type string; the dialog path always passes "0".
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", function);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // Result "0" means success and triggers a reload from page 1. Any other result
                // shows the server's resultNote.
                if (commonBean.getResult().equals("0")) {
                    // Resetting to page 1 makes the response clear allList before adding, so the
                    // confirmed order is shown in its new state rather than duplicated.
                    pageNoIndex = 1;
                    getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    // The server's own resultNote text is shown as is.
                    ToastFactory.getToast(getActivity(), commonBean.getResultNote()).show();
                }
            }

            // Failures are ignored here: no message and no reload.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Broadcasts the DataCui action with a DataCui extra; any registered MyReceiver, including
     * this fragment's, then reloads from page 1.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Inner class so onReceive can reach the fragment's uid and paging fields directly.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the extra set by sendDataCuiMessage; the reload below does not depend on it.
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Resets to page 1 and reloads, so the list is replaced.
            pageNoIndex = 1;
            getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }
}
