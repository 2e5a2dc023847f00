/*
 * Shows a paged list of the logged-in user's orders, loaded from the cloudOrderList endpoint and
 * drawn through AllOrderAdapter. init wires the views and fires the first page request. It also
 * hooks pull-to-refresh, load-more and a "DataCui" broadcast receiver, and all three reach the
 * server through getDataList. getDataList's callback fills the shared list, sets totalPage and
 * toggles the empty view. pageNoIndex is raised by load-more, reset to 1 by refresh and the
 * broadcast, and lowered again on a failed request. The item listener acts on a row's buttons by
 * their displayed text, and the receiver lives from init until onDestroyView.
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

public class OrderFragment5 extends BaseFragment implements View.OnClickListener {

    /**
     * Tag for every Log call in this class, including those made from the receiver.
     */
    private static final String TAG ="OrderFragment5";

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private AllOrderAdapter allOrderAdapter;
    /**
     * Handed to the adapter by reference, so rows change only when this list is changed in place
     * and notifyDataSetChanged follows. It is cleared and refilled, never reassigned after init.
     */
    private List<OrderYunBean.DataListEntity> allList;

    /**
     * One-based number of the last page requested. Load-more raises it, refresh and the broadcast
     * set it back to 1, and a failed request lowers it again when it is above 1.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the last successful response. Because it starts at 1, load-more with
     * pageNoIndex 1 takes the no-request branch until a response reports more pages.
     */
    private int totalPage = 1;

    /**
     * Reused for each launch of the refund detail screen from the item listener.
     */
    private Intent intent;
    private String uid;
    private LinearLayout cuiNoData;
    /**
     * Registered in init, then unregistered and nulled in onDestroyView.
     */
    private MyReceiver receiver;

    @Override
    protected int getLayoutId() {
        // The layout must contain CuiNoData, smartRefreshLayout and recyclerView, which init looks
        // up by id.
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        //初始化控件
        cuiNoData = view.findViewById(R.id.CuiNoData);
        //注册广播接收器
        receiver = new MyReceiver();
        // Matches the action set in sendDataCuiMessage, so a broadcast sent from this fragment is
        // also received by it.
        IntentFilter filter = new IntentFilter("DataCui");
        // From API 33, a receiver registered at runtime must say whether it is exported.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }

        smartRefreshLayout =  view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Read once here. Every later request from refresh, load-more and the receiver reuses this
        // value, because nothing reads it again.
        uid = SPTool.getSessionValue("uid");
        //网络请求数据
        getDataList(uid, "0", "4", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);

        allList = new ArrayList<>();
        allOrderAdapter = new AllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);

        allOrderAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first empties the screen while page 1 loads. The callback clears again
                // for page 1, so the rows are not doubled.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "4", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two pulls request pages 2 and 3. On the third pull
                // pageNoIndex equals 3, so nothing is requested.
                if (pageNoIndex < totalPage) {
                    ++pageNoIndex;
                    getDataList(uid, "0", "4", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // its response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // finishRefresh(2000, true) ends any refresh after a 2000 ms delay and marks
                    // it successful. No request is made on this path.
                    smartRefreshLayout.finishRefresh(2000, true);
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
        if (receiver != null) {
            // Unregistering here ties the receiver to the view's lifetime. Nulling it makes a
            // repeated call skip the unregister.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onClick(View v) {


    }

    private AllOrderAdapter.OnItemClickListener MyItemClickListener = new AllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, AllOrderAdapter.ViewName name, int position, String orderNumber, String car) {
            // Each case reads the text of the tapped button, so the branch taken depends on the
            // label the adapter put on that button, not on the button's position. A label outside
            // the listed ones does nothing, and the toasts differ between cases only in their
            // numeric suffix.
            switch (view.getId()) {
                case R.id.button1:
                    TextView textView1 = view.findViewById(R.id.button1);
                    String string1 = (String) textView1.getText();
                    if (string1.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单1111").show();
                    } else if (string1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (string1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (string1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (string1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (string1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView textView2 = view.findViewById(R.id.button2);
                    String string2 = (String) textView2.getText();
                    if (string2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (string2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (string2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (string2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (string2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (string2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView textView3 = view.findViewById(R.id.button3);
                    String string3 = (String) textView3.getText();
                    if (string3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (string3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (string3.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款333").show();
                    } else if (string3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (string3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (string3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView textView4 = view.findViewById(R.id.button4);
                    String string4 = (String) textView4.getText();
                    if (string4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (string4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (string4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (string4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (string4.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货4444").show();
                    } else if (string4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    TextView textView5 = view.findViewById(R.id.button5);
                    String string5 = (String) textView5.getText();
                    if (string5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (string5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (string5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (string5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (string5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (string5.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价5555").show();
                    }
                    break;
                case R.id.button6:
                    TextView textView6 = view.findViewById(R.id.button6);
                    String string6 = (String) textView6.getText();
                    if (string6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (string6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (string6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (string6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (string6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (string6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
                case R.id.button7:
                    TextView textView7 = view.findViewById(R.id.button7);
                    String string7 = (String) textView7.getText();
                    if (string7.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (string7.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (string7.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (string7.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (string7.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (string7.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    } else if (string7.equals("查看退款进度")) {
                        intent = new Intent(getActivity(), TuiKuanDetailActivity.class);
                        //添加订单编号
                        intent.putExtra("orderId", orderNumber);
                        startActivity(intent);
                    }
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    /**
     * Sends one page request and applies the reply to the fragment's shared state in the callback.
     * pageNo arrives as a string, e.g. String.valueOf(2) gives "2" for the second page.
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        // Page size is fixed here. totalPage from the reply is what decides whether load-more asks
        // for another page.
        map.put("pageSize", "10");
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList---" + new Gson().toJson(map));

        // The map is passed as the request parameters, and the reply arrives in onSuccess already
        // typed as OrderYunBean.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", map, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean commentBean) {
                // The refresh indicator is closed on every successful reply, even one whose data
                // list is null.
                smartRefreshLayout.finishRefresh();
                // A null data list leaves the rows, totalPage and the empty view exactly as they
                // were.
                if (commentBean.getDataList() != null) {

                    // An empty first page hides the list and shows the no-data view. A page with
                    // rows shows the list again.
                    if (commentBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // This value is what onLoadMore compares pageNoIndex against on the next pull.
                    totalPage = commentBean.getTotalPage();
                    // Page 1 replaces the list and any later page appends to it. Example: a
                    // refresh loads 10 rows, and load-more then adds page 2's rows after them.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(commentBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request also ends the refresh indicator, so a pull-to-refresh does not
                // stay spinning after an error.
                smartRefreshLayout.finishRefresh();
                // Stepping back keeps pageNoIndex on the last page that loaded. Example: load-more
                // raises it from 2 to 3, the request fails and it returns to 2, so the next pull
                // asks for page 3 again. It never goes below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }
    /*发送刷新广播*/
    private void sendDataCuiMessage() {
        // Sends the "DataCui" broadcast that MyReceiver listens for, so each registered instance
        // reloads its first page. The extra carries the same string, which onReceive only logs.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }

    //广播接收器
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the fragment's own fields, so it uses the uid read in init. Because the
            // request is for page 1, the callback clears the list before adding the new rows.
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // This resets paging and reloads page 1, which replaces the list.
            pageNoIndex = 1;
            getDataList(uid, "0", "4", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }
}
