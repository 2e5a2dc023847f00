/*
 * Shows the signed-in user's orders from the groupOrderList endpoint as a paged RecyclerView list,
 * and handles the action buttons on each row. init reads uid from the session, loads page 1 and
 * wires pull-to-refresh and load-more. Those gestures, the "DataCui" broadcast and a successful
 * receipt confirmation all call getDataList with a new pageNoIndex. getDataList's callback then
 * replaces or extends allList and redraws the adapter. pageNoIndex, totalPage and allList are
 * shared by every path, so a page-1 response always replaces the list and a later page appends to
 * it.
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
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.linet.SQSPLi;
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

public class PinTuanOrderFragment5 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment1";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PinTuanOrderListAdapter pinTuanOrderListAdapter;
    /**
     * The one backing list the adapter was built with; it is changed in place and never
     * reassigned, so the adapter keeps showing it.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    /**
     * 1-based number of the page last requested; onSuccess reads it to decide between replacing
     * and appending, so it must be set before getDataList is called.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the last successful response; starting at 1 means load-more does nothing
     * until a response reports more pages.
     */
    private int totalPage = 1;
    private String uid;
    /**
     * Reused by every button action that opens another activity; each branch builds a fresh Intent
     * before starting it.
     */
    private Intent intent;
    private LinearLayout cuiNoData;
    private MyReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);

        //获取广播数据
        receiver = new MyReceiver();
        // The action string must match the one set in sendDataCuiMessage for that broadcast to
        // reach MyReceiver.
        IntentFilter inFilter = new IntentFilter("DataCui");
        // On Android 13 and later a receiver has to be registered with an export flag;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, while older versions use
        // the call without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, inFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, inFilter);
        }

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        // uid is read once here and reused for every later list request, so a session change is
        // not seen until init runs again.
        uid = SPTool.getSessionValue("uid");
        getDataList(uid, "0", "4", String.valueOf(pageNoIndex));

        Log.i(TAG, "init: 方法执行" + uid);

        // The adapter is bound to this list instance, so later updates go through clear, addAll
        // and notifyDataSetChanged.
        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);

        // Row button taps from the adapter are routed to MyItemClickListener below.
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the rows and notifying at once makes the old orders disappear before
                // the page-1 response arrives.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "4", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages are requested only while pageNoIndex is below totalPage; with totalPage 3,
                // two load-more gestures request pageNo "2" and then "3", and a third falls into
                // the else branch.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "4", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed as soon as the request is sent, not when it returns, so
                    // the new rows appear after the loading indicator is gone.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page both indicators are closed; the refresh one is given a 2000
                    // ms delay and marked successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });


    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset below keep a second onDestroyView from unregistering the
        // same receiver twice, which Android rejects with an IllegalArgumentException.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * The action depends on both the button slot tapped and the text that slot currently shows;
     * each slot is checked against all six labels, but only some label and slot pairs open a
     * screen or a dialog, and the rest show a toast.
     */
    private PinTuanOrderListAdapter.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinTuanOrderListAdapter.ViewName viewName, int position, final String orderId, String money) {
            String butTxt;
            switch (view.getId()) {
                case R.id.button1:
                    // The label is read back from the tapped view, so the text set by the adapter
                    // decides which branch runs.
                    butTxt = (String) ((TextView) view.findViewById(R.id.button1)).getText();

                    if (butTxt.equals("取消订单")) {
                        // Passes the order id and a fixed canceType of "2" to CancelOrderActivity.
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("canceType", "2");
                        startActivity(intent);
                    } else if (butTxt.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (butTxt.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (butTxt.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (butTxt.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (butTxt.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    butTxt = (String) ((TextView) view.findViewById(R.id.button2)).getText();

                    if (butTxt.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (butTxt.equals("去付款")) {
                        // The pay type is stored in a static field of SQSPLi rather than put in
                        // the Intent, so it has to be set before PayActivity is started.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (butTxt.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (butTxt.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (butTxt.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (butTxt.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    butTxt = (String) ((TextView) view.findViewById(R.id.button3)).getText();

                    if (butTxt.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (butTxt.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (butTxt.equals("申请退款")) {
                        // The refund screen gets the order id, tuiKuanType "0" and the row's money
                        // as MaxMoney.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", money);
                        startActivity(intent);
                    } else if (butTxt.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (butTxt.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (butTxt.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    butTxt = (String) ((TextView) view.findViewById(R.id.button4)).getText();

                    if (butTxt.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (butTxt.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (butTxt.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (butTxt.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (butTxt.equals("确认收货")) {
                        // StyledDialog is initialised with the current activity before the alert
                        // is built.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Only the second button sends the confirmation; orderId is final
                                // so this anonymous listener can capture it.
                                QueRenShouHuo(orderId, "1");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    } else if (butTxt.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    butTxt = (String) ((TextView) view.findViewById(R.id.button5)).getText();

                    if (butTxt.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (butTxt.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (butTxt.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (butTxt.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (butTxt.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (butTxt.equals("去评价")) {
                        // Only the order id is passed to the review screen.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    butTxt = (String) ((TextView) view.findViewById(R.id.button6)).getText();

                    if (butTxt.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (butTxt.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (butTxt.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (butTxt.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (butTxt.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (butTxt.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    /**
     * Builds the list request from uid, userType, type and page number; every call in this
     * document passes userType "0" and type "4", with key4 as the page number in string form.
     */
    private void getDataList(String key1, String key2, String key3, String key4) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", key1);
        map.put("userType", key2);
        map.put("type", key3);
        map.put("pageNo", key4);
        // Page size is fixed at 10 rows and is not sent by the callers.
        map.put("pageSize", "10");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList---" + new Gson().toJson(map));

        // The map is posted to BASE_URL_API plus groupOrderList, and the response is handled by a
        // SpotsCallBack typed to PinTuanOrderListBean.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", map, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PinTuanOrderListBean pinTuanOrderListBean) {
                // The refresh indicator is closed before the null check, so it stops even when the
                // response has no data list.
                smartRefreshLayout.finishRefresh();

                // A null data list leaves the rows, the visibility of both views and totalPage
                // unchanged.
                if (pinTuanOrderListBean.getDataList() != null) {

                    // An empty first page swaps the list for the no-data view. A non-empty result
                    // shows the list again.
                    if (pinTuanOrderListBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // totalPage is updated on every successful page, so the load-more limit
                    // follows the server's latest count.
                    totalPage = pinTuanOrderListBean.getTotalPage();
                    // Clearing on page 1 is what makes reloads from the receiver and from a
                    // confirmed receipt replace the rows; they reset pageNoIndex without clearing
                    // allList first.
                    if (pageNoIndex == 1) allList.clear();
                    allList.addAll(pinTuanOrderListBean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failed requests also close the refresh indicator, so it does not keep spinning.
                smartRefreshLayout.finishRefresh();
                // The page counter is stepped back so the next load-more asks for the same page
                // again; if the request for page 3 fails, pageNoIndex goes back to 2 and the next
                // gesture retries page 3. Page 1 is never decremented.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });

    }

    /**
     * Posts the order id and type to confirmShouhuo; the only caller in this document passes type
     * "1" from the confirmation dialog.
     */
    private void QueRenShouHuo(String ID, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", ID);
        map.put("type", type);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + new Gson().toJson(map));

        // A failed request does nothing here: no toast and no reload.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                // Result "0" reloads the list from page 1. Any other result shows
                // the server's note as a toast.
                if (bean.getResult().equals("0")) {
                    // Resetting to page 1 before the request makes onSuccess clear allList, so the
                    // confirmed order's row is redrawn from fresh data rather than duplicated.
                    pageNoIndex = 1;
                    getDataList(uid, "0", "4", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), bean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //发送刷新数据广播
    private void sendDataCuiMessage() {
        // The extra and the action both carry "DataCui"; the action is what matches the
        // IntentFilter registered in init.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        // A plain sendBroadcast reaches this fragment's own MyReceiver as well as any other
        // receiver registered for the same action.
        getActivity().sendBroadcast(intent);
    }

    //自定义接收广播类
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Any broadcast with action DataCui from this app reloads the list from page 1.
            pageNoIndex = 1;
            // With pageNoIndex already back at 1, the response clears allList before adding rows,
            // so the reload replaces the list instead of appending a second copy of page 1.
            getDataList(uid, "0", "4", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

}
