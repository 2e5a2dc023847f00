/*
 * Shows the current user's orders as a paged list loaded from the cloudOrderList endpoint, ten per
 * page, always with userType "1" and type "0". init registers a receiver for the "DataCui" action,
 * reads the session uid, requests page 1 and wires pull-to-refresh and load-more to getDataList.
 * Its success callback fills allList, the same list the adapter draws. The listeners, the receiver
 * and the callbacks all share pageNoIndex and totalPage. A row's button click is dispatched on the
 * button id and its label text, and the receiver is unregistered in onDestroyView.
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
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.BaseFragment;
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuibean.OrderYunBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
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

public class OrderFragment2KeHu extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment2";
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place (clear,
     * addAll) and followed by notifyDataSetChanged, never reassigned.
     */
    private List<OrderYunBean.DataListEntity> allList;
    private YunAllOrderAdapter allOrderAdapter;
    private String uid;
    /**
     * One-based page last requested; it is incremented before a load-more request and stepped back
     * in onError if that request fails.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the last successful response; it starts at 1, so load-more does nothing
     * until a response says more pages exist.
     */
    private int totalPage = 1;
    private LinearLayout cuiNoData;//没有数据时候显示
    private MyReceiver myReceiver;

    /**
     * Shared by every click branch that launches a screen and overwritten on each launch.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View inflate1) {
        cuiNoData = inflate1.findViewById(R.id.CuiNoData);
        //注册广播
        myReceiver = new MyReceiver();
        // The action string matches the one sendDataCuiMessage sets, so that broadcast reaches
        // this receiver.
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps are not delivered to it; older versions take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }

        smartRefreshLayout = inflate1.findViewById(R.id.smartRefreshLayout);
        recyclerView = inflate1.findViewById(R.id.recyclerView);
        // Read once here and reused by refresh, load-more and the receiver, so a later change of
        // session uid is not picked up.
        uid = SPTool.getSessionValue("uid");
        // The first request goes out before allList and the adapter are created; onSuccess uses
        // both, so they must be assigned before its callback runs.
        getDataList(uid, "1", "0", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);

        allList = new ArrayList<>();
        allOrderAdapter = new YunAllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);

        //设置了刷新和加载的监听可以使用原本的逻辑代码
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying at once removes the old rows while the page-1 request is
                // still pending.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests another page only while pages remain. For example, with totalPage 3 and
                // pageNoIndex 2 it asks for page 3; once on page 3 it only closes the indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "0", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closes the load-more indicator right away, without waiting for the response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true); //真实开发中使用网络回调成功回调
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration on the activity in init; without it the receiver would
        // outlive this view and keep calling getDataList.
        getActivity().unregisterReceiver(myReceiver);
    }

    /**
     * Sends one page request for the given filters and merges the result into allList. Page 1
     * replaces the list and later pages append to it. The page size is fixed at 10.
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList---" + new Gson().toJson(map));
        // SpotsCallBack parses the response into OrderYunBean before onSuccess is called.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", map, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean allOrderBean) {
                // Ends the refresh indicator on success; onError does the same, so a failed
                // refresh does not spin forever.
                smartRefreshLayout.finishRefresh();
                // A null data list leaves the rows, visibility and totalPage as they were.
                if (allOrderBean.getDataList() != null) {
                    // An empty first page swaps the list for the no-data view; any other page
                    // swaps them back.
                    if (allOrderBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Taken from every successful response, so the load-more limit follows the
                    // server's latest count.
                    totalPage = allOrderBean.getTotalPage();
                    // Page 1 clears first, so a refresh or broadcast reload replaces the rows. For
                    // example, pages 1 and 2 with 10 items each give 20 rows, and a reload of page
                    // 1 brings that back to 10.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(allOrderBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again. For example, a failed page 2 sets the index back to 1, and the next
                // pull retries page 2. Page 1 is never taken below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * Each row can show up to six buttons. The same slot may carry different labels, so the label
     * text, not only the id, picks the action. Only two pairs start screens here: button1 with the
     * cancel label, and button2 with the pay label.
     */
    private YunAllOrderAdapter.OnItemClickListener MyItemClickListener = new YunAllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, YunAllOrderAdapter.ViewName viewName, int position, String orderId, String money) {
            switch (view.getId()) {
                case R.id.button1:
                    TextView textView1 = view.findViewById(R.id.button1);
                    // The cast requires the label to have been set as a plain String; any label
                    // not listed falls through with no action.
                    String s1 = (String) textView1.getText();
                    if (s1.equals("取消订单")) {
                        // Opens the cancel screen for this order with cancel type "0".
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("canceType", "0");
                        startActivity(intent);
                    } else if (s1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (s1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (s1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (s1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (s1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView textView2 = view.findViewById(R.id.button2);
                    String s2 = (String) textView2.getText();
                    if (s2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (s2.equals("去付款")) {
                        // Passes the amount and order id from the clicked row to the payment
                        // screen.
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (s2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (s2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (s2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (s2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView textView3 = view.findViewById(R.id.button3);
                    String s3 = (String) textView3.getText();
                    if (s3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (s3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (s3.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款333").show();
                    } else if (s3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (s3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (s3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView textView4 = view.findViewById(R.id.button4);
                    String s4 = (String) textView4.getText();
                    if (s4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (s4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (s4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (s4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (s4.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货4444").show();
                    } else if (s4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    TextView textView5 = view.findViewById(R.id.button5);
                    String s5 = (String) textView5.getText();
                    if (s5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (s5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (s5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (s5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (s5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (s5.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价5555").show();
                    }
                    break;
                case R.id.button6:
                    TextView textView6 = view.findViewById(R.id.button6);
                    String s6 = (String) textView6.getText();
                    if (s6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (s6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (s6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (s6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (s6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (s6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;

            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    @Override
    public void onClick(View v) {

    }

    //动态注册的广播
    class MyReceiver extends BroadcastReceiver {
        /**
         * Any "DataCui" broadcast reaches this method, including one from sendDataCuiMessage.
         * Because it sets the page back to 1, the success callback clears the list and refills it,
         * and the reload does not append.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Reloads from page 1, with the same uid and filters as the other calls.
            pageNoIndex = 1;
            getDataList(uid, "1", "0", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    //发送广播
    private void sendDataCuiMessage() {
        // The action and the extra both carry "DataCui"; the action is what the filter in init
        // matches. The extra is only logged by the receiver.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }
}
