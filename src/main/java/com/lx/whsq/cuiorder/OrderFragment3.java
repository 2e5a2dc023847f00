/*
 * Shows the signed-in user's orders as a paged list from the cloudOrderList endpoint, with
 * pull-to-refresh, load-more, and a reload when a "DataCui" broadcast arrives. init registers the
 * receiver, asks for page 1 and wires the adapter and the refresh listeners. Every load path goes
 * through getDataList, whose callback puts each page into allList, the list the adapter shows.
 * pageNoIndex and totalPage are shared by the listeners and the callback: pageNoIndex names the
 * page being asked for and decides whether the callback clears the list, and totalPage, taken from
 * each response, caps load-more. Item button taps are routed by the tapped view's id and its label
 * text, mostly to toasts, with two labels opening refund screens.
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
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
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

public class OrderFragment3 extends BaseFragment implements View.OnClickListener {
    /**
     * Read once from the session store in init and sent as the "uid" parameter on every request.
     */
    private String uid;
    private LinearLayout cuiNoData;
    private RecyclerView recyclerView;
    private AllOrderAdapter allOrderAdapter;
    /**
     * The same instance is handed to the adapter in init, so every change to it here is followed
     * by notifyDataSetChanged.
     */
    private List<OrderYunBean.DataListEntity> allList;
    /**
     * One-based page number of the latest request. Refresh and the broadcast reset it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Starts at 1, so load-more asks for nothing until a response has set the real page count.
     */
    private int totalPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared by both branches that start an activity and overwritten on each tap.
     */
    private Intent intent;
    /**
     * Set to null once unregistered, so onDestroyView unregisters it at most once.
     */
    private MyReceiver receiver;
    private static final String TAG = "OrderFragment3";

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        receiver = new MyReceiver();
        // The action must match the one set in sendDataCuiMessage for that broadcast to reach this
        // receiver.
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // From API 33, registering a runtime receiver takes an export flag; RECEIVER_NOT_EXPORTED
        // keeps other apps from sending this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, intentFilter);
        }

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        uid = SPTool.getSessionValue("uid");
        // Every call in this file passes userType "0" and type "1"; only the page number changes.
        getDataList(uid, "0", "1", pageNoIndex + "");
        Log.i(TAG, "init: 方法执行" + uid);

        allList = new ArrayList<>();
        allOrderAdapter = new AllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the rows at once, so old orders do not stay on screen while page 1 loads.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "1", pageNoIndex + "");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pages 2 and 3 can still be asked for; at pageNoIndex
                // 3 the else branch runs and no request is made.
                if (pageNoIndex < totalPage) {
                    pageNoIndex = pageNoIndex + 1;
                    getDataList(uid, "0", "1", pageNoIndex + "");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closes the footer as soon as the request is sent, without waiting for the
                    // response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    //2秒自动回弹
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the CuiNoData, smartRefreshLayout and recyclerView ids looked up
        // in init.
        return R.layout.orderfragment1;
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
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // check and the reset below guard against a second call.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    //接收广播
    class MyReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread. The string extra is only logged, so any broadcast with this
         * action triggers the reload whatever its extras.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Reloads from page 1, so the list is replaced.
            pageNoIndex = 1;
            getDataList(uid, "0", "1", pageNoIndex + "");
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    /**
     * 我的订单
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        // The same map is turned into JSON for the log line and handed to the post call.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userType", userType);
        params.put("type", type);
        params.put("pageNo", pageNo);
        // The page size is fixed at 10, so totalPage from the server is counted in pages of 10.
        params.put("pageSize", "10");
        String json = new Gson().toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList---" + new Gson().toJson(params));
        // SpotsCallBack is typed with OrderYunBean, so onSuccess gets the parsed response instead
        // of raw text.
        OkHttpHelper.getInstance().post(
                getActivity(),
                NetClass.BASE_URL_API + "cloudOrderList",
                params,
                new SpotsCallBack<OrderYunBean>(getActivity()) {

                    @Override
                    public void onSuccess(Response response, OrderYunBean orderYunBean) {
                        // Called before the data checks, so the refresh spinner stops even when
                        // the response has no list.
                        smartRefreshLayout.finishRefresh();
                        // A null list leaves the rows, the visibility and totalPage as they were.
                        if (orderYunBean.getDataList() != null) {
                            // An empty first page hides the list area and shows the no-data
                            // view; any other response switches them back.
                            if (orderYunBean.getDataList().size() == 0 && pageNoIndex == 1) {
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            // Updated on every page, so a change on the server is picked up on the
                            // next load. Example: 4 pages allow load-more while pageNoIndex is
                            // below 4.
                            totalPage = orderYunBean.getTotalPage();//总页数
                            // Page 1 replaces the list and later pages append. Example: after
                            // three pages the list holds 30 rows; a broadcast reload asks for page
                            // 1 again and this clear drops them to 10.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            // Pages are appended in the order their responses arrive, with no
                            // check for orders already present.
                            allList.addAll(orderYunBean.getDataList());
                            allOrderAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // On error the list is kept as it was, and a failed later page is
                        // stepped back so the next load-more asks for it again.
                        smartRefreshLayout.finishRefresh();
                        if (pageNoIndex > 1) {
                            pageNoIndex--;
                        }
                    }
                }
        );
    }


    /**
     * position is not used here; s is passed on as the "orderId" extra and maxMoney as "MaxMoney".
     */
    private AllOrderAdapter.OnItemClickListener MyItemClickListener = new AllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, AllOrderAdapter.ViewName viewName, int position, String s, String maxMoney) {
            // Matched by the id of the tapped view, which the adapter is expected to pass as view.
            switch (view.getId()) {
                case R.id.button1:
                    TextView textView1 = (TextView) view.findViewById(R.id.button1);
                    // The same button id is checked against several labels, so the text, not the
                    // id alone, picks the action; a label not in the chain does nothing.
                    String btnText1 = (String) textView1.getText();
                    if (btnText1.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单1111").show();
                    } else if (btnText1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (btnText1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (btnText1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (btnText1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (btnText1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                // button2 to button6 run the same label checks as button1 and only show toasts.
                case R.id.button2:
                    TextView textView2 = (TextView) view.findViewById(R.id.button2);
                    String btnText2 = (String) textView2.getText();
                    if (btnText2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (btnText2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (btnText2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (btnText2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (btnText2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (btnText2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView textView3 = (TextView) view.findViewById(R.id.button3);
                    String btnText3 = (String) textView3.getText();
                    if (btnText3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (btnText3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (btnText3.equals("申请退款")) {
                        // Starts the refund request screen with the order id, refund type "0" and
                        // the maximum amount supplied by the adapter.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", s);
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", maxMoney);
                        startActivity(intent);
                    } else if (btnText3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (btnText3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (btnText3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView textView4 = (TextView) view.findViewById(R.id.button4);
                    String btnText4 = (String) textView4.getText();
                    if (btnText4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (btnText4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (btnText4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (btnText4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (btnText4.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货4444").show();
                    } else if (btnText4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }


                    break;
                case R.id.button5:
                    TextView textView5 = (TextView) view.findViewById(R.id.button5);
                    String btnText5 = (String) textView5.getText();
                    if (btnText5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (btnText5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (btnText5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (btnText5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (btnText5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (btnText5.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价5555").show();
                    }
                    break;
                case R.id.button6:
                    TextView textView6 = (TextView) view.findViewById(R.id.button6);
                    String btnText6 = (String) textView6.getText();
                    if (btnText6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (btnText6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (btnText6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (btnText6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (btnText6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (btnText6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
                // Besides the six shared labels, button7 also handles a refund-progress label that
                // opens the refund detail screen.
                case R.id.button7:
                    TextView textView7 = (TextView) view.findViewById(R.id.button7);
                    String btnText7 = (String) textView7.getText();
                    if (btnText7.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (btnText7.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (btnText7.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (btnText7.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (btnText7.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (btnText7.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    } else if (btnText7.equals("查看退款进度")) {
                        // Only the order id is passed here; no refund type or amount goes with it.
                        intent = new Intent(getActivity(), TuiKuanDetailActivity.class);
                        intent.putExtra("orderId", s);
                        startActivity(intent);
                    }
                    break;
            }
        }

        // Long presses on items do nothing.
        @Override
        public void onItemLongClick(View view) {

        }
    };


    /**
     * Sends an implicit broadcast with the "DataCui" action that MyReceiver listens for, which
     * makes any registered instance of this fragment reload from page 1.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        // The extra carries the same string as the action; the receiver only logs it.
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");//action与接收器相同
        getActivity().sendBroadcast(intent);
    }
}
