/*
 * Loads orders from the groupOrderList endpoint ten at a time and shows them in a RecyclerView
 * inside a pull-to-refresh layout, switching to a no-data view when the first page is empty. init
 * registers a broadcast receiver, sends the first request and wires up refresh and load-more.
 * Every reload (pulling down, the "DataCui" broadcast, a confirmed receipt) sets pageNoIndex to 1
 * and calls getDataList, whose onSuccess either replaces or extends allList, the list the adapter
 * reads. Taps on an item's buttons are routed by button id and current label, either to other
 * screens or to a confirm-receipt dialog that posts confirmShouhuo and then reloads. The receiver
 * registered in init is unregistered in onDestroyView.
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

public class PinTuanOrderFragment4 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment1";

    private RecyclerView recyclerView;
    /**
     * Shown in place of smartRefreshLayout when the first page comes back empty; onSuccess sets
     * the visibility of both views together in each branch.
     */
    private LinearLayout cuiNoData;
    private SmartRefreshLayout smartRefreshLayout;

    private PinTuanOrderListAdapter pinTuanOrderListAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and filled in place and the adapter is
     * notified, so it must not be reassigned after the adapter is built.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;

    private String uid;
    /**
     * One-based number of the last page requested. Every reload path sets it to 1 before calling
     * getDataList, and onError rolls it back after a failed load-more.
     */
    private int pageNoIndex = 1;
    /**
     * Page count taken from the last successful response. Its initial value of 1 keeps load-more
     * from requesting anything before the first response arrives.
     */
    private int totalPage = 1;
    /**
     * Shared by every click branch that opens a screen; each branch builds a fresh Intent first,
     * so extras never carry over between taps.
     */
    private Intent intent;
    /**
     * Receiver created in init and released in onDestroyView; it is set to null after
     * unregistering so the release happens only once.
     */
    private MyReceiver r;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View v) {
        cuiNoData = v.findViewById(R.id.CuiNoData);
        r = new MyReceiver();
        IntentFilter f = new IntentFilter("DataCui");
        // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered to it; older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(r, f);
        }

        smartRefreshLayout = v.findViewById(R.id.smartRefreshLayout);
        recyclerView = v.findViewById(R.id.recyclerView);
        // The uid is read once here, and every later request from this fragment reuses it until
        // init runs again.
        uid = SPTool.getSessionValue("uid");
        getDataList(uid, "0","2",String.valueOf(pageNoIndex));

        Log.i(TAG, "init: 方法执行"+uid);
        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapter(getActivity(), allList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        // Button taps inside each row reach MyItemClickListener, which decides the action from the
        // button's id and label.
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing here empties the screen at once instead of showing stale rows while the
                // request runs; onSuccess clears again for page 1 before adding the new items.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0","2",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and pageNoIndex 1, this requests page 2; once
                // pageNoIndex reaches 3, the else branch only closes the indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0","2",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right after the request starts, without
                    // waiting for the response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes the refresh indicator as successful after a 2000 ms delay.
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
        if (r != null) {
            getActivity().unregisterReceiver(r);
            r = null;
        }
    }

    /**
     * Posts one page request. The first three arguments are the same from every caller ("0" and
     * "2" for userType and type); only pageNo changes. The callback decides whether the page
     * replaces or extends allList.
     */
    private void getDataList(String uid, String user_type, String type, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", user_type);
        map.put("type", type);
        map.put("pageNo", pageNo);
        // The page size is fixed at 10, so the server's totalPage counts pages of ten.
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList---" + new Gson().toJson(map));

        // The map is passed directly to OkHttpHelper; the result is parsed into
        // PinTuanOrderListBean and delivered to onSuccess or onError.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", map, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PinTuanOrderListBean orderListBean) {
                smartRefreshLayout.finishRefresh();
                // If dataList is null, only the refresh indicator stops; the list, totalPage and
                // both views' visibility are left as they were.
                if (orderListBean.getDataList() != null) {
                    // An empty first page hides the list and shows the no-data view. Any other
                    // response shows the list again.
                    if (orderListBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Updated on every non-null page, so the load-more bound follows the server's
                    // latest count.
                    totalPage = orderListBean.getTotalPage();
                    // Page 1 replaces the list; later pages append. Example: page 1 returns 10
                    // items and page 2 returns 4, giving 14 rows, while a later reload shows just
                    // the new page 1.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(orderListBean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request stops the refresh indicator and undoes any increment made by
                // onLoadMore before the call.
                smartRefreshLayout.finishRefresh();
                // Rolls back only when the failed page is still the current one. Example: if
                // loading page 3 fails while pageNoIndex is 3, it returns to 2 and the next
                // load-more asks for 3 again. If a reload has meanwhile set pageNoIndex to 1, the
                // check fails and nothing changes.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * Row button handler. Long clicks do nothing, and only the view, orderId and money arguments
     * are used.
     */
    private PinTuanOrderListAdapter.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapter.OnItemClickListener() {
        @Override
        public void onItemLongClick(View view) {
        }

        @Override
        public void onItemClick(View view, PinTuanOrderListAdapter.ViewName viewName, int dataID, String orderId,String money) {
            String text;
            // The clicked view's id selects a button slot, and its current text selects the
            // action. A given label acts only in the slot handled below; in any other slot that
            // label just shows a toast.
            switch (view.getId()) {
                case R.id.button1:
                    TextView button1 = (TextView) view.findViewById(R.id.button1);
                    text = (String) button1.getText();
                    // Slot 1 with the cancel-order label opens CancelOrderActivity for this order
                    // with canceType "2".
                    if (text.equals("取消订单")) {
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("canceType", "2");
                        startActivity(intent);
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView button2 = (TextView) view.findViewById(R.id.button2);
                    text = (String) button2.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (text.equals("去付款")) {
                        // pay_type is a static field on SQSPLi and is set to "3" before
                        // PayActivity starts; the order id and amount travel as extras.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView button3 = (TextView) view.findViewById(R.id.button3);
                    text = (String) button3.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (text.equals("申请退款")) {
                        // Slot 3 with the refund label opens ShenQingTuiMoneyActivity with
                        // tuiKuanType "0", and this row's money is passed as MaxMoney.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", money);
                        startActivity(intent);
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView button4 = (TextView) view.findViewById(R.id.button4);
                    text = (String) button4.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (text.equals("确认收货")) {
                        // Slot 4 with the confirm-receipt label asks first: StyledDialog is
                        // initialised with the activity, then an alert with buttons "取消" and "确定"
                        // is shown.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }
                            @Override
                            public void onSecond() {
                                // Only the second button ("确定") sends the confirmation; the first
                                // closes the dialog without doing anything.
                                QueRenShouHuo(orderId, "1");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    TextView button5 = (TextView) view.findViewById(R.id.button5);
                    text = (String) button5.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (text.equals("去评价")) {
                        // Slot 5 with the review label opens ShopPingJiaActivity with the order
                        // id.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    // Slot 6 starts no screen for any label; each match only shows a toast.
                    TextView button6 = (TextView) view.findViewById(R.id.button6);
                    text = (String) button6.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
            }
        }
    };

    /**
     * Posts orderId and type to confirmShouhuo. It is called from the confirm dialog with type
     * "1", and a successful result triggers a reload from page 1.
     */
    private void QueRenShouHuo(String orderId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // A result of "0" counts as success; any other value shows the server's resultNote
                // as a toast and leaves the list unchanged.
                if (commonBean.getResult().equals("0")) {
                    // This reloads from page 1, so the list is cleared before the new items arrive.
                    pageNoIndex = 1;
                    getDataList(uid, "0","2",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), commonBean.getResultNote()).show();
                }
            }

            // A transport failure is ignored: no message appears and the list is not reloaded.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * Sends the broadcast MyReceiver listens for, with a "DataCui" extra that onReceive logs.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");//action与接收器相同
        getActivity().sendBroadcast(intent);
    }

    /**
     * Reloads from page 1 whenever a "DataCui" broadcast arrives.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is only logged; the reload below does not depend on it.
            String msg = intent.getStringExtra("DataCui");
            Log.i(TAG, "onReceive: DataCui" + msg);
            // Unlike onRefresh, the receiver does not clear allList itself. The old rows are
            // replaced only when page 1 arrives in onSuccess, so if that request fails they stay
            // on screen.
            pageNoIndex = 1;
            getDataList(uid, "0","2",String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }

    }

}
