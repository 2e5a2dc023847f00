/*
 * Shows a paged list of orders fetched from the "cloudOrderList" endpoint, ten rows per page, with
 * userType "1" and type "4" on every request. init binds the views, registers a receiver on the
 * host activity, requests page 1, and attaches pull-to-refresh (back to page 1) and load-more
 * (next page while below totalPage). getDataList posts the request; its callback replaces the list
 * for page 1 or appends later pages, updates totalPage, and on error steps the page back. The
 * listeners, receiver and callback all share pageNoIndex, totalPage and the allList/adapter pair.
 * Each receiver registered in init is removed in onDestroyView, and item button clicks show a
 * toast chosen by the button's label text.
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
 * The refresh listeners, the receiver and the network callback all read and change the paging
 * fields below, so each of them must keep pageNoIndex and allList consistent.
 */
public class OrderFragment5KeHu extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment5";
    private RecyclerView recyclerView ;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout cuiNoData;

    /**
     * The adapter holds this same list instance, so rows are cleared and appended in place and
     * then followed by notifyDataSetChanged.
     */
    private List<OrderYunBean.DataListEntity> allList ;
    private  YunAllOrderAdapter allOrderAdapter;
    /**
     * The 1-based page last requested. Load-more advances it, refresh and the broadcast reset it
     * to 1, and a failed request steps it back.
     */
    private int pageNoIndex = 1 ;
    /**
     * Holds the page count from the last successful response. It starts at 1, so load-more
     * requests nothing until a response reports more pages.
     */
    private int totalPage = 1;
    private  String uid;
    /**
     * Non-null only while registered. onDestroyView nulls it after unregistering, so a second call
     * does not unregister twice.
     */
    private MyReceiver myReceiver;
    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1 ;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        // Any broadcast with action "DataCui" sent within this app reloads from page 1.
        // sendDataCuiMessage sends exactly that action.
        myReceiver = new MyReceiver();
        IntentFilter  intent = new IntentFilter("DataCui");
        // Android 13 and later require an exported flag on receivers registered at runtime; older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intent);
        }

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The uid is read from the session store once, and every later request reuses it until
        // init runs again.
        uid =  SPTool.getSessionValue("uid");
        getDataList(uid,"1","4",String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);

        // From here on the adapter and this fragment share allList.
        allList = new ArrayList<>();
        allOrderAdapter = new YunAllOrderAdapter(getActivity(),allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);

        allOrderAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh empties the list at once, so old rows vanish before page 1
                // arrives.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid,"1","4",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, page 3 is requested; at page 3 no
                // request is made. The load-more indicator is stopped as soon as the request
                // starts, not when it returns.
                if(pageNoIndex < totalPage){
                    pageNoIndex++;
                    getDataList(uid, "1", "4", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no further page, this stops the refresh indicator after a 2000 ms
                    // delay, marked as success, and also ends load-more.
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

    /**
     * The receiver was registered on the activity, so it is unregistered here together with the
     * view it updates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    /**
     * Builds the request parameters from the arguments plus a fixed pageSize of "10". The callback
     * reads the pageNoIndex field, not the pageNo argument, to decide between replacing and
     * appending.
     */
    private void getDataList(String uid,String usertype,String type,String pageNo){
        //请求参数
        Map map = new HashMap();
        map.put("uid",uid);
        map.put("userType",usertype);
        map.put("type",type);
        map.put("pageNo",pageNo);
        map.put("pageSize","10");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG, "我的订单: "+ NetClass.BASE_URL_API+"cloudOrderList"+"---"+new Gson().toJson(map));

        // The map is posted to the endpoint, and the callback's type parameter makes the reply
        // arrive as an OrderYunBean.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API+"cloudOrderList", map, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean orderYunBean) {
                // The pull-down animation is ended on every successful reply, with or without
                // rows.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the rows, visibility and totalPage as they were.
                if(orderYunBean.getDataList() != null){
                    // An empty first page shows the no-data view and hides the refresh layout; a
                    // later page or one with rows shows the list again.
                    if(orderYunBean.getDataList().size() == 0 && pageNoIndex == 1){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }else{
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // totalPage is refreshed from every successful reply, so the next load-more
                    // check uses the latest count.
                    totalPage = orderYunBean.getTotalPage();
                    // Page 1 replaces the rows, which also covers a broadcast reload that did not
                    // clear them first; later pages append. Example: pages 1 and 2 with 10 rows
                    // each give 20 rows.
                    if(pageNoIndex == 1){
                        allList.clear();
                    }
                    allList.addAll(orderYunBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the refresh animation stops and the list stays as it was. A failed
                // later page is stepped back so the next load-more asks for it again.
                smartRefreshLayout.finishRefresh();
                // Example: load-more raised the page from 2 to 3 and the request failed, so the
                // page is back at 2 and the next load-more asks for 3 again. A page-1 failure
                // leaves the index at 1.
                if(pageNoIndex > 1){
                    pageNoIndex--;
                }
            }
        });
    }



    @Override
    public void onClick(View view) {

    }

    //发送广播
    private void sendDataCuiMessage(){
        // Sends the "DataCui" action with an extra under the same key; the receiver registered in
        // init accepts this action and reloads page 1.
        Intent sendIntent = new Intent();
        sendIntent.putExtra("DataCui","DataCui");
        sendIntent.setAction("DataCui");
        getActivity().sendBroadcast(sendIntent);
    }

    /**
     * As an inner class it reads and writes the fragment's uid and pageNoIndex directly, and
     * onReceive runs on the main thread, the same thread as the refresh listeners.
     */
    class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The value read here is only logged.
            String startName = intent.getStringExtra("DataCui");
            Log.i(TAG, "onReceive: DataCui"+startName);
            // This resets paging and reloads page 1, which replaces the list.
            pageNoIndex = 1;
            getDataList(uid,"1","4",String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }


    /**
     * The adapter reports the clicked view, the row index, orderId and orderNo, but only the view
     * is used. Its id picks one of six button slots, and the slot's label text picks the toast.
     */
    private YunAllOrderAdapter.OnItemClickListener MyItemClickListener = new YunAllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, YunAllOrderAdapter.ViewName viewName, int index, String orderId,String orderNo) {
            switch (view.getId()){
                case R.id.button1:
                    // View.findViewById matches the view itself when its id equals the one asked
                    // for, so this reads the clicked button's own text. The branch therefore
                    // follows the visible label, not the order data.
                    String button1Name = (String) ((TextView)view.findViewById(R.id.button1)).getText() ;
                    if(button1Name.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单1111").show();
                    }else if(button1Name.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款1111").show();
                    }else if(button1Name.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款1111").show();
                    }else if(button1Name.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流1111").show();
                    }else if(button1Name.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货1111").show();
                    }else if(button1Name.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价1111").show();
                    }
                    // A label matching none of the six strings shows nothing.
                    break ;
                case R.id.button2:
                    // Same label checks as button1; only the toast suffix differs, and it
                    // identifies which slot was tapped.
                    String button2Name = (String) ((TextView)view.findViewById(R.id.button2)).getText() ;
                    if(button2Name.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单2222").show();
                    }else if(button2Name.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款2222").show();
                    }else if(button2Name.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款2222").show();
                    }else if(button2Name.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流2222").show();
                    }else if(button2Name.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货2222").show();
                    }else if(button2Name.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价2222").show();
                    }
                    break ;
                case R.id.button3:
                    // Same six label checks, with the toast suffix marking slot three.
                    String button3Name = (String) ((TextView)view.findViewById(R.id.button3)).getText() ;
                    if(button3Name.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单333").show();
                    }else if(button3Name.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款333").show();
                    }else if(button3Name.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款333").show();
                    }else if(button3Name.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流333").show();
                    }else if(button3Name.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货333").show();
                    }else if(button3Name.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价333").show();
                    }
                    break ;

                case R.id.button4:
                    // Same six label checks, with the toast suffix marking slot four.
                    String button4Name = (String) ((TextView)view.findViewById(R.id.button4)).getText() ;
                    if(button4Name.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单4444").show();
                    }else if(button4Name.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款4444").show();
                    }else if(button4Name.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款4444").show();
                    }else if(button4Name.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流4444").show();
                    }else if(button4Name.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货4444").show();
                    }else if(button4Name.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价4444").show();
                    }
                    break ;

                case R.id.button5:
                    // Same six label checks, with the toast suffix marking slot five.
                    String button5Name = (String) ((TextView)view.findViewById(R.id.button5)).getText() ;
                    if(button5Name.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单5555").show();
                    }else if(button5Name.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款5555").show();
                    }else if(button5Name.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款5555").show();
                    }else if(button5Name.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流5555").show();
                    }else if(button5Name.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货5555").show();
                    }else if(button5Name.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价5555").show();
                    }
                    break ;
                // This is the last slot. A click on a view whose id is outside button1 to button6
                // matches no case and does nothing.
                case R.id.button6:
                    String button6Name = (String) ((TextView)view.findViewById(R.id.button6)).getText() ;
                    if(button6Name.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单6666").show();
                    }else if(button6Name.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款6666").show();
                    }else if(button6Name.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款6666").show();
                    }else if(button6Name.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流6666").show();
                    }else if(button6Name.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货6666").show();
                    }else if(button6Name.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价6666").show();
                    }
                    break ;
            }
        }

        // Long presses reach this method and are ignored.
        @Override
        public void onItemLongClick(View view) {

        }
    };
}
