/*
 * Shows the customer's group-buy orders in a paged, pull-to-refresh RecyclerView, fetched ten at a
 * time from the groupOrderList endpoint. init registers a receiver for the "DataCui" action,
 * requests page 1, then attaches the adapter and the refresh and load-more listeners. Every load
 * goes through getDataList: its success callback updates totalPage and appends to allList,
 * clearing it first for page 1, and its error callback steps pageNoIndex back. pageNoIndex,
 * totalPage and allList are shared by the listeners, the receiver and these callbacks. Row buttons
 * are handled by view id and current label, opening cancel, pay, refund or review screens, or a
 * confirm-receipt dialog that reloads page 1.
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
 * 拼团订单列表碎片
 */

public class PinTuanOrderFragment2KeHu extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment1";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shared by every click branch that opens a screen; each launch overwrites it with a new
     * Intent.
     */
    private Intent intent;
    /**
     * Read from the session once in init and reused by every list request, including those from
     * the receiver and after confirming receipt.
     */
    private String uid;
    private List<PinTuanOrderListBean.DataListEntity> allList;//全部订单列表数据
    private PinTuanOrderListAdapterKeHu pinTuanOrderListAdapter;//全部订单列表界面
    /**
     * One-based page of the last list request. Load-more increments it, while refresh, the
     * receiver and confirm-receipt reset it to 1. A failed request above page 1 steps it back.
     */
    private int pageNoIndex = 1;
    /**
     * Taken from the last successful response. Starting at 1 makes load-more do nothing until a
     * response reports more pages.
     */
    private int totalPage =1;
    /**
     * Empty-state panel, shown in place of the refresh layout when page 1 comes back with no
     * orders.
     */
    private LinearLayout cuiNoData;
    /**
     * Registered in init and unregistered, then set to null, in onDestroyView.
     */
    private MyReceiver receiver;

    @Override
    protected int getLayoutId() {
        // The layout must hold the CuiNoData, smartRefreshLayout and recyclerView ids that init
        // looks up.
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);


      receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("DataCui");
        // From Android 13 (TIRAMISU) a receiver registered at runtime can declare whether it is
        // exported. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, such as the one
        // sendDataCuiMessage sends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        uid = SPTool.getSessionValue("uid");
        // Every list request here passes userType "1" and type "0" as strings, because the request
        // map is String to String.
        getDataList(uid,"1","0", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);
        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapterKeHu(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        // MyItemClickListener is a field initializer, so it already exists when init runs, even
        // though it is declared further down.
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is emptied and redrawn before the request goes out, so old rows
                // disappear right away rather than when page 1 arrives.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid,"1","0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, load-more asks for page 2 and then page 3. The third
                // attempt finds 3 < 3 false and takes the else branch.
                if (pageNoIndex<totalPage){
                    pageNoIndex++;
                    getDataList(uid,"1","0", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed as soon as the request is sent, not when its response
                    // arrives.
                    smartRefreshLayout.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no further page, the header is told to finish as a success after a 2000
                    // ms delay, and the footer is closed at once.
                    smartRefreshLayout.finishRefresh(2000,true);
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
        // The null check, together with clearing the field, stops a second call from unregistering
        // again. Unregistering a receiver that is not registered throws IllegalArgumentException.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * A non-static inner class, so it can write the fragment's pageNoIndex and read its uid when a
     * "DataCui" broadcast arrives.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
                Intent i =  intent;
                Log.i(TAG, "onReceive: DataCui"+i.getStringExtra("DataCui"));
                // Refetches from page 1, whose response replaces allList.
                pageNoIndex = 1;
                getDataList(uid,"1","0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    /**
     * Posts one page request with a fixed pageSize of 10 through OkHttpHelper. The callbacks
     * decide from pageNoIndex whether the result replaces or extends allList.
     */
    private void getDataList(String uid,String userType,String type,String pageNo) {

        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", map, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, PinTuanOrderListBean bean) {
                        // The refresh header is closed on every successful response, even one
                        // whose data list is null.
                        smartRefreshLayout.finishRefresh();
                        // A null data list leaves the list, totalPage and the empty-state views as
                        // they were.
                        if (bean.getDataList() != null) {
                            // The empty panel appears only when page 1 is empty. For example, an
                            // empty page 3 takes the else branch, so the rows already loaded stay
                            // visible.
                            if (bean.getDataList().size() == 0 && pageNoIndex == 1){
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            totalPage = bean.getTotalPage();
                            // Page 1 replaces the list here as well as in onRefresh, because
                            // reloads from the receiver or after confirming receipt restart from
                            // page 1 without clearing it first.
                            if (pageNoIndex == 1){
                                allList.clear();
                            }
                            // Example: after page 1 gives 10 rows, a page 2 with 4 rows leaves
                            // allList holding 14.
                            allList.addAll(bean.getDataList());
                            pinTuanOrderListAdapter.notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void onError(Response response, int code, Exception e) {

                        smartRefreshLayout.finishRefresh();
                        // Example: if a load-more for page 3 fails, pageNoIndex goes back to 2, so
                        // the next load-more asks for page 3 again. Page 1 is never taken below 1.
                        if (pageNoIndex > 1) {
                            pageNoIndex--;
                        }
                    }
                }
        );

    }

    /**
     * Posts the confirm-receipt request. If result is "0", the list is reloaded from page 1; otherwise
     * the server's resultNote is shown as a toast.
     */
    private void QueRenShouHuo(String orderId,String type) {

        Map<String, String> map = new HashMap<>();
        // The order id comes from the clicked row. The only caller shown passes type "1".
        map.put("orderId", orderId);
        map.put("type", type);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack<CommonBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CommonBean bean) {

                        // The result string "0" counts as success. Any other value is reported
                        // through the server's resultNote.
                        if (bean.getResult().equals("0")){
                             pageNoIndex = 1;
                             getDataList(uid,"1","0", String.valueOf(pageNoIndex));
                            Log.i(TAG, "onSuccess: ");
                        }else {
                            ToastFactory.getToast(getActivity(), bean.getResultNote()).show();
                        }


                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                }
        );
    }



    /**
     * Dispatches first by the clicked view's id, button1 to button6, and then by that button's
     * current text. What a button does therefore depends on the label the adapter set for that
     * order. orderId and payMoney arrive from the adapter for the clicked row.
     */
    private PinTuanOrderListAdapterKeHu.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapterKeHu.OnItemClickListener() {
        @Override
        public void onItemClick(View v, PinTuanOrderListAdapterKeHu.ViewName viewname, int position, String orderId,String payMoney) {

            switch (v.getId()){
                case R.id.button1:
                    TextView textView1 = (TextView)v.findViewById(R.id.button1);
                    // The label is compared as a String, so it must exactly match one of the six
                    // Chinese action labels. Any other text does nothing.
                    String getText = (String) textView1.getText();
                    if (getText.equals("取消订单")){

                        // Opens the cancel screen for this order with canceType "2".
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("canceType","2");
                        startActivity(intent);

                    }else  if (getText.equals("去付款")){

                        ToastFactory.getToast(v.getContext(), "去付款1111").show();

                    }else  if (getText.equals("申请退款")){

                        ToastFactory.getToast(v.getContext(), "申请退款1111").show();

                    }else  if (getText.equals("查看物流")){

                        ToastFactory.getToast(v.getContext(), "查看物流1111").show();

                    }else  if (getText.equals("确认收货")){

                        ToastFactory.getToast(v.getContext(), "确认收货1111").show();

                    }else  if (getText.equals("去评价")){

                        ToastFactory.getToast(v.getContext(), "去评价1111").show();

                    }
                    break;

                case R.id.button2:
                    TextView textView2 = (TextView)v.findViewById(R.id.button2);
                    String getText2 = (String) textView2.getText();
                    if (getText2.equals("取消订单")){

                        ToastFactory.getToast(v.getContext(), "取消订单2222").show();

                    }else  if (getText2.equals("去付款")){

                        ToastFactory.getToast(v.getContext(), "去付款2222").show();
                        // Sets the shared static pay_type to "3" before opening the pay screen
                        // with this row's amount and order id.
                        SQSPLi.pay_type ="3";

                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money",payMoney);
                        intent.putExtra("orderId",orderId);
                        startActivity(intent);

                    }else  if (getText2.equals("申请退款")){

                        ToastFactory.getToast(v.getContext(), "申请退款2222").show();

                    }else  if (getText2.equals("查看物流")){

                        ToastFactory.getToast(v.getContext(), "查看物流2222").show();

                    }else  if (getText2.equals("确认收货")){

                        ToastFactory.getToast(v.getContext(), "确认收货2222").show();

                    }else  if (getText2.equals("去评价")){

                        ToastFactory.getToast(v.getContext(), "去评价2222").show();

                    }
                    break;
                case R.id.button3:
                    TextView textView3 = (TextView)v.findViewById(R.id.button3);
                    String getText3 = (String) textView3.getText();
                    if (getText3.equals("取消订单")){

                        ToastFactory.getToast(v.getContext(), "取消订单333").show();

                    }else  if (getText3.equals("去付款")){

                        ToastFactory.getToast(v.getContext(), "去付款333").show();

                    }else  if (getText3.equals("申请退款")){

                        // Opens the refund screen with tuiKuanType "0" and passes the row's paid
                        // amount as MaxMoney.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("tuiKuanType","0");
                        intent.putExtra("MaxMoney",payMoney);
                        startActivity(intent);

                    }else  if (getText3.equals("查看物流")){

                        ToastFactory.getToast(v.getContext(), "查看物流333").show();

                    }else  if (getText3.equals("确认收货")){

                        ToastFactory.getToast(v.getContext(), "确认收货333").show();

                    }else  if (getText3.equals("去评价")){

                        ToastFactory.getToast(v.getContext(), "去评价333").show();

                    }
                    break;

                case R.id.button4:
                    TextView textView4 = (TextView)v.findViewById(R.id.button4);
                    String getText4 = (String) textView4.getText();
                    if (getText4.equals("取消订单")){

                        ToastFactory.getToast(v.getContext(), "取消订单4444").show();

                    }else  if (getText4.equals("去付款")){

                        ToastFactory.getToast(v.getContext(), "去付款4444").show();

                    }else  if (getText4.equals("申请退款")){

                        ToastFactory.getToast(v.getContext(), "申请退款4444").show();

                    }else  if (getText4.equals("查看物流")){

                        ToastFactory.getToast(v.getContext(), "查看物流4444").show();

                    }else  if (getText4.equals("确认收货")){

                        // StyledDialog is given the activity before the alert is built. The first
                        // button is "取消" (cancel) and does nothing. Only the second, "确定"
                        // (confirm), posts confirm-receipt for this order.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("","确认收货?",new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                QueRenShouHuo(orderId,"1");

                        }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消","确定").show();

                    }else  if (getText4.equals("去评价")){

                        ToastFactory.getToast(v.getContext(), "去评价4444").show();

                    }
                    break;

                case R.id.button5:
                    TextView textView5 = (TextView)v.findViewById(R.id.button5);
                    String getText5 = (String) textView5.getText();
                    if (getText5.equals("取消订单")){

                        ToastFactory.getToast(v.getContext(), "取消订单5555").show();

                    }else  if (getText5.equals("去付款")){

                        ToastFactory.getToast(v.getContext(), "去付款5555").show();

                    }else  if (getText5.equals("申请退款")){

                        ToastFactory.getToast(v.getContext(), "申请退款5555").show();

                    }else  if (getText5.equals("查看物流")){

                        ToastFactory.getToast(v.getContext(), "查看物流5555").show();

                    }else  if (getText5.equals("确认收货")){

                        ToastFactory.getToast(v.getContext(), "确认收货5555").show();

                    }else  if (getText5.equals("去评价")){

                        // Opens the review screen for this order.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId",orderId);
                        startActivity(intent);

                    }
                    break;

                case R.id.button6:
                    TextView textView6 = (TextView)v.findViewById(R.id.button6);
                    String getText6 = (String) textView6.getText();
                    if (getText6.equals("取消订单")){

                        ToastFactory.getToast(v.getContext(), "取消订单6666").show();

                    }else  if (getText6.equals("去付款")){

                        ToastFactory.getToast(v.getContext(), "去付款6666").show();

                    }else  if (getText6.equals("申请退款")){

                        ToastFactory.getToast(v.getContext(), "申请退款6666").show();

                    }else  if (getText6.equals("查看物流")){

                        ToastFactory.getToast(v.getContext(), "查看物流6666").show();

                    }else  if (getText6.equals("确认收货")){

                        ToastFactory.getToast(v.getContext(), "确认收货6666").show();

                    }else  if (getText6.equals("去评价")){

                        ToastFactory.getToast(v.getContext(), "去评价6666").show();

                    }
                    break;
                // Ids other than the six buttons are ignored.
                default:
                    break;
            }

        }

        // Long presses on rows do nothing.
        @Override
        public void onItemLongClick(View v) {

        }
    };

    //发送 DataCui 广播，通知刷新界面
    private void sendDataCuiMessage(){

        // The action "DataCui" matches the filter registered in init, so while this fragment's
        // receiver is registered it reloads page 1. The extra is only logged.
        Intent intent = new Intent();
        intent.putExtra("DataCui","DataCui");
        //设置广播的 action
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }





}
