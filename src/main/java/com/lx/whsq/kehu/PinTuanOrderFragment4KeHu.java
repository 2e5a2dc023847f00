/*
 * Shows the signed-in user's order list in pages of 10, fetched from the "groupOrderList"
 * endpoint, and lets the user act on each order from the buttons in its row. Pull-to-refresh,
 * load-more, a "DataCui" broadcast and a successful receipt confirmation all call getDataList,
 * which posts the request and merges the reply into allList. The fields pageNoIndex and totalPage
 * are shared state between these callers and the response callbacks: the page number decides
 * whether a reply replaces or extends the list. The receiver is registered in init and must be
 * unregistered in onDestroyView, so the two calls stay paired.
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
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.cuiorder.PinTuanOrderListBean;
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

/**
 * Implements View.OnClickListener with an empty onClick, so every click handled by this fragment
 * comes through MyItemClickListener from the adapter instead.
 */
public class PinTuanOrderFragment4KeHu extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment1";
    /**
     * The same list instance is handed to the adapter in init, so rows change by mutating this
     * list in place and then notifying the adapter; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    private PinTuanOrderListAdapterKeHu pinTuanOrderListAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private String uid;
    /**
     * 1-based number of the page most recently requested; every caller sets or steps it before
     * calling getDataList, and onSuccess reads it after the reply arrives.
     */
    private int pageNoIndex = 1;
    /**
     * Taken from the last successful reply; starting at 1 means load-more does nothing until a
     * first reply reports more pages.
     */
    private int totalPage = 1;
    /**
     * Shared by every navigation branch in the click listener; each branch creates a new Intent
     * before using it.
     */
    private Intent intent;
    private LinearLayout cuiNoData;
    /**
     * Kept in a field so onDestroyView can unregister the same instance that init registered.
     */
    private MyReceiver receiver;


    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        //接收广播
        receiver = new MyReceiver();
        // Any broadcast with action "DataCui" from this app triggers a reload of the order
        // list.
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // The overload with a flags argument only exists from API 33, so older devices fall back
        // to the two-argument registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, intentFilter);
        }
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Read once per init; every later request in this fragment, including refresh and reloads,
        // reuses this value.
        uid = SPTool.getSessionValue("uid");
        // Every list request in this class sends userType "1" and type "2"; only the page number
        // varies.
        getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapterKeHu(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing here empties the screen at once, before page 1 returns; onSuccess would
                // also clear the list because pageNoIndex is reset to 1 just below.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, the index becomes 3 and page "3" is
                // requested; at pageNoIndex 3 the else branch runs and no request is sent. The
                // load-more indicator is closed right away rather than when the reply lands.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();

                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No further pages, so both indicators are closed without a request.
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
        // The null check plus clearing the field means a second onDestroyView does not try to
        // unregister again.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * The map is what OkHttpHelper posts; pageSize is fixed at 10 and pageNo is passed as a string
     * built from pageNoIndex.
     */
    private void getDataList(String mUid, String mUserType, String mType, String mPageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("userType", mUserType);
        map.put("type", mType);
        map.put("pageNo", mPageNo);
        map.put("pageSize", "10");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));

        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", map, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, PinTuanOrderListBean pinTuanOrderListBean) {
                // Closes the pull-to-refresh indicator on every successful reply, including
                // replies to load-more.
                smartRefreshLayout.finishRefresh();
                // If the reply carries no list, nothing on screen changes and totalPage keeps its
                // previous value.
                if (pinTuanOrderListBean.getDataList() != null) {
                    // An empty first page hides the refresh layout and shows the empty view; any
                    // other response switches them back.
                    if (pinTuanOrderListBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Updated from every successful reply, so a server-side change in page count
                    // takes effect on the next load-more.
                    totalPage = pinTuanOrderListBean.getTotalPage();
                    // Page 1 replaces the list and later pages append to it. Reloads start again
                    // from page 1.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(pinTuanOrderListBean.getDataList());
                    // A full notify is used for both replace and append, so every visible row is
                    // rebound.
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the refresh indicator is closed and the list keeps its rows. A failed
                // later page is stepped back so the next load-more asks for it again.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }

            }
        });
    }


    /**
     * Picks an action first by which of the six buttons was tapped, then by that button's current
     * label. The same label can lead to a screen on one button and only a toast on another. For
     * example, the pay label on button2 opens PayActivity, while on button1 it only shows a toast.
     */
    private PinTuanOrderListAdapterKeHu.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapterKeHu.OnItemClickListener() {
        @Override
        public void onItemClick(View rootView, PinTuanOrderListAdapterKeHu.ViewName name, int myposition, String myid, String money) {
            String text;
            switch (rootView.getId()) {
                case R.id.button1:
                    TextView button1 = rootView.findViewById(R.id.button1);
                    // The cast requires the label to have been set as a plain String; a
                    // CharSequence of another type would throw ClassCastException here.
                    text = (String) button1.getText();
                    if (text.equals("取消订单")) {
                        // Cancellation screen receives the order id and a canceType of "2".
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", myid);
                        intent.putExtra("canceType", "2");
                        startActivity(intent);
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(rootView.getContext(), "去付款"+"1111").show();
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(rootView.getContext(), "申请退款"+"1111").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(rootView.getContext(), "查看物流"+"1111").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(rootView.getContext(), "确认收货"+"1111").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(rootView.getContext(), "去评价"+"1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView button2 = rootView.findViewById(R.id.button2);
                    text = (String) button2.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(rootView.getContext(), "取消订单"+"2222").show();
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(rootView.getContext(), "去付款"+"2222").show();

                        // This static field is assigned before PayActivity is started, so its
                        // value is already in place when that activity starts.
                        SQSPLi.pay_type = "3";

                        intent = new Intent(getActivity(), PayActivity.class);
                        // money and orderId come straight from the adapter's callback for the
                        // tapped row.
                        intent.putExtra("money",money);
                        intent.putExtra("orderId", myid);
                        startActivity(intent);
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(rootView.getContext(), "申请退款"+"2222").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(rootView.getContext(), "查看物流"+"2222").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(rootView.getContext(), "确认收货"+"2222").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(rootView.getContext(), "去评价"+"2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView button3 = rootView.findViewById(R.id.button3);
                    text = (String) button3.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(rootView.getContext(), "取消订单"+"333").show();
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(rootView.getContext(), "去付款"+"333").show();
                    } else if (text.equals("申请退款")) {
                        // Refund screen receives the order id, a tuiKuanType of "0" and the row's
                        // money as MaxMoney.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", myid);
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", money);
                        startActivity(intent);
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(rootView.getContext(), "查看物流"+"333").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(rootView.getContext(), "确认收货"+"333").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(rootView.getContext(), "去评价"+"333").show();
                    }
                    break;
                case R.id.button4:
                    TextView button4 = rootView.findViewById(R.id.button4);
                    text = (String) button4.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(rootView.getContext(), "取消订单"+"4444").show();
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(rootView.getContext(), "去付款"+"4444").show();
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(rootView.getContext(), "申请退款"+"4444").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(rootView.getContext(), "查看物流"+"4444").show();
                    } else if (text.equals("确认收货")) {
                        // The dialog library is initialised with the activity each time before the
                        // alert is built.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Only the second button confirms, sending type "1" for this
                                // order.
                                QueRenShouHuo(myid, "1");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(rootView.getContext(), "去评价"+"4444").show();
                    }
                    break;
                case R.id.button5:
                    TextView button5 = rootView.findViewById(R.id.button5);
                    text = (String) button5.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(rootView.getContext(), "取消订单"+"5555").show();
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(rootView.getContext(), "去付款"+"5555").show();
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(rootView.getContext(), "申请退款"+"5555").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(rootView.getContext(), "查看物流"+"5555").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(rootView.getContext(), "确认收货"+"5555").show();
                    } else if (text.equals("去评价")) {
                        // Review screen receives only the order id.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", myid);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    TextView button6 = rootView.findViewById(R.id.button6);
                    text = (String) button6.getText();
                    if (text.equals("取消订单")) {
                        ToastFactory.getToast(rootView.getContext(), "取消订单"+"6666").show();
                    } else if (text.equals("去付款")) {
                        ToastFactory.getToast(rootView.getContext(), "去付款"+"6666").show();
                    } else if (text.equals("申请退款")) {
                        ToastFactory.getToast(rootView.getContext(), "申请退款"+"6666").show();
                    } else if (text.equals("查看物流")) {
                        ToastFactory.getToast(rootView.getContext(), "查看物流"+"6666").show();
                    } else if (text.equals("确认收货")) {
                        ToastFactory.getToast(rootView.getContext(), "确认收货"+"6666").show();
                    } else if (text.equals("去评价")) {
                        ToastFactory.getToast(rootView.getContext(), "去评价"+"6666").show();
                    }
                    break;
            }
        }

        // Long presses on rows are ignored.
        @Override
        public void onItemLongClick(View view) {

        }
    };


    /**
     * Reloads the list whenever a "DataCui" broadcast arrives. Because pageNoIndex is set to 1,
     * onSuccess replaces the rows instead of appending. Unlike pull-to-refresh, the list is not
     * cleared first, so old rows stay visible until the reply arrives.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is read only for logging; any value, or none, triggers the same reload.
            Log.i(TAG, "onReceive: " + "DataCui" + intent.getStringExtra("DataCui"));
            //刷新列表
            pageNoIndex = 1;
            getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }


    /**
     * 确认收货
     *
     * @param myid
     * @param type
     */
    private void QueRenShouHuo(String myid, String type) {
        // Posts the order id and confirmation type to the "confirmShouhuo" endpoint and reloads
        // page 1 when the server reports success.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", myid);
        map.put("type", type);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(map));

        // Uses CommonBean, so only the result code and resultNote are read from the reply.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // A result of "0" is treated as success and reloads from page 1. Any other
                // result shows the server's resultNote, and the list is left unchanged.
                if (commonBean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    getDataList(uid, "1", "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), commonBean.getResultNote()).show();

                }

            }

            // On a failed request nothing is shown and the list is not reloaded.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Sends the same action that MyReceiver listens for, so calling this makes every registered
     * receiver of "DataCui", this fragment included, reload from page 1.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        // Sent from this app, so it also reaches receivers registered as not exported.
        getActivity().sendBroadcast(intent);

    }

    /**
     * Empty because no view in this fragment registers it as a listener.
     */
    @Override
    public void onClick(View v) {

    }
}
