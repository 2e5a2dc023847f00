/*
 * Shows one user's orders for request type "2", loaded ten at a time from the cloudOrderList
 * endpoint, and routes the buttons in each row to actions picked by the button's visible label.
 * init wires the list, the refresh layout and a broadcast receiver. Pull-to-refresh, load-more,
 * the "DataCui" broadcast and a successful receipt confirmation all lead into getDataList, whose
 * reply either replaces or extends allList. pageNoIndex, totalPage and allList are shared by all
 * of these callbacks. A reload must set pageNoIndex to 1 before it sends, because the reply
 * handler reads that field, not the page it asked for, to decide whether to clear the list.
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
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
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

/**
 * onClick is empty, so row actions reach this fragment only through MyItemClickListener, which is
 * set on the adapter.
 */
public class OrderFragment4 extends BaseFragment implements View.OnClickListener  {
    private LinearLayout CuiNoData;          //没有数据显示的界面
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private AllOrderAdapter allOrderAdapter;
    /**
     * The 1-based page last requested. Load-more raises it only while it is below totalPage, and a
     * failed request for a later page steps it back by one.
     */
    private int pageNoIndex = 1;
    /**
     * Starts at 1, so load-more sends nothing until a successful reply sets the page count
     * reported by the server.
     */
    private int totalPage=1;
    /**
     * Filled in place by getDataList and never reassigned after init. A page-1 reply clears it and
     * later pages append to it.
     */
    private List<OrderYunBean.DataListEntity> allList;
    private String uid;
    private static final String TAG = "OrderFragment4";
    /**
     * Reused for each activity launch from the row buttons and overwritten every time.
     */
    private Intent intent;
    /**
     * Set back to null in onDestroyView, so a repeated onDestroyView skips unregistering.
     */
    private MyReceiver myReceiver;

    @Override
    protected int getLayoutId() {
        // The orderfragment1 layout is reused here. It must contain the CuiNoData,
        // smartRefreshLayout and recyclerView ids looked up in init.
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        CuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);

        // Any broadcast with the action "DataCui" from this app reloads this list from the first
        // page. The receiver is registered on the host activity, not on the fragment.
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("DataCui");
        // From Android 13 (API 33) the registration takes an export flag. RECEIVER_NOT_EXPORTED
        // limits this receiver to broadcasts from this app, and older versions use the call
        // without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, filter);
        }
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Read once from session storage and reused unchanged by every later reload, including
        // those from the receiver and from confirming receipt.
        uid = SPTool.getSessionValue("uid");
        // Requests page 1 with userType "0" and type "2". Every reload in this class passes these
        // same two values.
        getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);

        allList = new ArrayList<>();
        allOrderAdapter = new AllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);
        // Item callbacks carry the clicked child view, so one listener serves all seven button
        // ids.
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the screen at once. The page-1 reply clears the list again before it
                // adds rows.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                // Must be reset before the request, or the reply would be appended to the old rows
                // instead of replacing them.
                pageNoIndex = 1;
                getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // For example, with totalPage 3 and pageNoIndex 3 no request is sent and only the
                // loading indicators are closed. With pageNoIndex 2, page 3 is requested.
                if (pageNoIndex < totalPage) {
                    pageNoIndex = pageNoIndex + 1;
                    getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closes the load-more footer as soon as the request is sent, without waiting
                    // for the reply.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh header after a 2000 ms delay, reported as a success.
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
        if (myReceiver != null) {
            // Unregisters from the same activity that init registered on. Unregistering a receiver
            // that is not registered throws IllegalArgumentException, which the null check and the
            // nulling below avoid.
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The adapter reports the clicked view, the row position, the order id and a maximum refund
     * amount. The action is chosen first by which button id was clicked and then by that button's
     * current text, so one id can stand for different actions on different rows.
     */
    private AllOrderAdapter.OnItemClickListener MyItemClickListener = new AllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, AllOrderAdapter.ViewName viewName, int position, String id, String maxMoney) {
            switch (view.getId()) {
                case R.id.button1:
                    TextView textView1 = view.findViewById(R.id.button1);
                    // The label is matched exactly against the action names below. A label
                    // matching none of them does nothing.
                    String data1 = (String) textView1.getText();
                    if (data1.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单1111").show();
                    } else if (data1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (data1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (data1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (data1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (data1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView textView2 = view.findViewById(R.id.button2);
                    String data2 = (String) textView2.getText();
                    if (data2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (data2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (data2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (data2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (data2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (data2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView textView3 = view.findViewById(R.id.button3);
                    String data3 = (String) textView3.getText();
                    if (data3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (data3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (data3.equals("申请退款")) {
                        // A refund request opens ShenQingTuiMoneyActivity with the order id,
                        // refund type "0" and the maxMoney reported by the adapter for this row.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", id);
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney",maxMoney);
                        startActivity(intent);
                    } else if (data3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (data3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (data3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView textView4 = view.findViewById(R.id.button4);
                    String data4 = (String) textView4.getText();
                    if (data4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (data4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (data4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (data4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (data4.equals("确认收货")) {
                        // Only button4 asks before confirming receipt. It shows a two-button
                        // alert, and only the second button, labelled 确定, sends the confirmation.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                               // Sends the confirmation with op "0". On success the list reloads
                               // from page 1.
                               QueRenShouHuo(id,"0");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    } else if (data4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    TextView textView5 = view.findViewById(R.id.button5);
                    String data5 = (String) textView5.getText();
                    if (data5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (data5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (data5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (data5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (data5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (data5.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价5555").show();
                    }
                    break;
                case R.id.button6:
                    TextView textView6 = view.findViewById(R.id.button6);
                    String data6 = (String) textView6.getText();
                    if (data6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (data6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (data6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (data6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (data6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (data6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
                case R.id.button7:
                    TextView textView7 = view.findViewById(R.id.button7);
                    String data7 = (String) textView7.getText();
                    if (data7.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (data7.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (data7.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (data7.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (data7.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (data7.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    } else if (data7.equals("查看退款进度")) {
                        intent = new Intent(getActivity(), TuiKuanDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }
                    break;

                // Clicks on any other view in the row are ignored.
                default:
                    break;
            }

        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    /**
     * Posts uid, userType, type, pageNo and a fixed pageSize of "10" to cloudOrderList and parses
     * the reply as OrderYunBean. Which page the reply stands for is read from pageNoIndex at the
     * time the reply arrives.
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        Map<String, String> paramsAa = new HashMap<String, String>();
        paramsAa.put("uid", uid);
        paramsAa.put("userType", userType);
        paramsAa.put("type", type);
        paramsAa.put("pageNo", pageNo);
        paramsAa.put("pageSize", "10");
        RequestBody bodyaa = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsAa));
        // Logs the endpoint and the parameters serialized as JSON with Gson.
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList" + "---" + new Gson().toJson(paramsAa));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", paramsAa, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean orderYunBean) {
                // Ends the pull-to-refresh indicator whether or not the page has rows.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the rows, the visibility and totalPage as they were.
                if (orderYunBean.getDataList() != null) {
                    // An empty first page swaps the whole list for the no-data view.
                    if (orderYunBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        CuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        CuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // Taken from every successful reply, so a later page can change the load-more
                    // limit.
                    totalPage = orderYunBean.getTotalPage();
                    // This also applies to reloads from the broadcast receiver and from confirming
                    // receipt, which restart from page 1.
                    if (pageNoIndex == 1) {
                        allList.clear();                //只有第一页的时候加载数据才是最新的数据
                    }
                    // For example, after a first page of 10 rows, a second page of 4 makes 14
                    // rows. A page-1 reply replaces all of them.
                    allList.addAll(orderYunBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();


                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Undoes the increment made by load-more, so the next load-more asks for the
                // failed page again. pageNoIndex never drops below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * Confirms receipt of an order. op is sent as "type", and this class always passes "0". A
     * result of "0" counts as success and reloads the list from the first page. Any other result shows the
     * server's resultNote. Network errors are ignored without feedback.
     */
    private void QueRenShouHuo(String orderId,String op) {
        // Only the order id and the op value are sent. The user id is not part of this request.
        Map<String, String> paramsUserBean = new HashMap<String, String>();
        paramsUserBean.put("orderId",orderId);
        paramsUserBean.put("type", op);

        RequestBody bodyUserBean = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsUserBean));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(paramsUserBean));
        // The reply is parsed as CommonBean, whose result and resultNote fields decide the outcome
        // below.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", paramsUserBean, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                if (commonBean.getResult().equals("0")) {
                    // Reset before the reload, because the reply handler in getDataList uses
                    // pageNoIndex to decide to clear the rows.
                    pageNoIndex = 1;
                    getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");

                } else {
                    ToastFactory.getToast(getActivity(), commonBean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
    /**
     * Reloads from the first page when a "DataCui" broadcast arrives. The extra is read for the log
     * line only, and the extra's value does not change the request.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            pageNoIndex = 1;
            getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }

    }
    /**
     * Sends a "DataCui" broadcast, with the same string as its extra, from the host activity. A
     * MyReceiver registered as in init reloads from page 1 when it receives it.
     */
    private void sendDataCuiMessage() {

        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        //设置广播的Action
        intent.setAction("DataCui");
        //发送广播
        getActivity().sendBroadcast(intent);


    }
}
