/*
 * Shows a paged list of group-buy orders for the user whose id is stored in the session under
 * "uid". Every list request goes to groupOrderList with userType "0", type "1" and a page size of
 * 10. Page 1 replaces the contents of allList, later pages are appended to it, and then the
 * adapter redraws. Pull-down refresh, pull-up loading, the confirm-receipt callback and the
 * "DataCui" receiver each set or advance pageNoIndex before they call getDataList. The receiver is
 * registered in init and unregistered in onDestroyView, so these two steps must stay paired.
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

/**
 * Fragment that hosts the group-buy order list and reacts to the action buttons on its rows.
 */
public class PinTuanOrderFragment3 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment1";
    private LinearLayout cuiNoData;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private String uid;
    private PinTuanOrderListAdapter pinTuanOrderListAdapter;
    /**
     * This is the same list instance the adapter is built with in init. Rows change only through
     * clear and addAll, each followed by notifyDataSetChanged.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    private Intent intent;
    private MyReceiver receiver;
    /**
     * pageNoIndex is the 1-based page last requested, and totalPage is copied from each successful
     * response. Because totalPage starts at 1, a pull-up before the first response arrives
     * requests nothing.
     */
    private int pageNoIndex = 1;private int totalPage = 1;
    /**
     * The adapter passes the tapped view together with the row's order id and amount. The switch
     * picks the button by view id, and the button's current label picks the action, so a label
     * matching none of the listed strings does nothing.
     */
    private PinTuanOrderListAdapter.OnItemClickListener MyItemClickListener =new PinTuanOrderListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinTuanOrderListAdapter.ViewName viewName,
                                int position ,String id ,String  money) {
            switch (view.getId()) {

                case R.id.button1://取消订单1
                    //当前状态及按钮文字
                    String text1 = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if(text1.equals("取消订单")){
                        //执行取消订单操作
                        intent=new Intent(getActivity(),CancelOrderActivity.class);
                        // CancelOrderActivity receives the order id plus a fixed canceType extra.
                        intent.putExtra("orderId",id);
                        intent.putExtra("canceType","2");
                        startActivity(intent);
                    }else if(text1.equals("去付款")){

                        ToastFactory.getToast(view.getContext(),"去付款1111").show();
                    }else if(text1.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款1111").show();
                    }else if(text1.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流1111").show();
                    }else if(text1.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货1111").show();
                    }else if(text1.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    //当前状态及按钮文字
                    String text2 = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if(text2.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单2222").show();
                    }else if(text2.equals("去付款")){
                        // The static pay_type is assigned before startActivity, so it already
                        // holds "3" when the pay screen is created. It also keeps that value after
                        // this screen.
                        SQSPLi.pay_type="3";
                        intent=new Intent(getActivity(),PayActivity.class);
                        intent.putExtra("money",money);
                        intent.putExtra("orderId",id);
                        startActivity(intent);
                    }else if(text2.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款2222").show();
                    }else if(text2.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流2222").show();
                    }else if(text2.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货2222").show();
                    }else if(text2.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价2222").show();
                    }

                    break;
                case R.id.button3:
                    //当前状态及按钮文字
                    String text3 = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if(text3.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单333").show();
                    }else if(text3.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款333").show();
                    }else if(text3.equals("申请退款")){
                        // The refund screen gets the row's amount as MaxMoney, together with a
                        // fixed tuiKuanType of "0".
                        intent=new Intent(getActivity(),ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId",id);
                        intent.putExtra("tuiKuanType","0");
                        intent.putExtra("MaxMoney",money);
                        startActivity(intent);
                    }else if(text3.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流333").show();
                    }else if(text3.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货333").show();
                    }else if(text3.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价333").show();
                    }
                    break;
                case R.id.button4:
                    //当前状态及按钮文字
                    String text4 = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                    if(text4.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单4444").show();
                    }else if(text4.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款4444").show();
                    }else if(text4.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款4444").show();
                    }else if(text4.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流4444").show();
                    }else if(text4.equals("确认收货")){
                        // The dialog helper is initialised with the current activity right before
                        // the alert is built.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // onSecond belongs to the second button, which setBtnText labels
                                // "确定". Only that button sends the confirm-receipt request with
                                // type "1"; the "取消" button (onFirst) closes without a request.
                                QueRenShouHuo(id,"1");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();

                    }else if(text4.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    //当前状态及按钮文字
                    String text5 = (String) ((TextView) view.findViewById(R.id.button5)).getText();
                    if(text5.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单5555").show();
                    }else if(text5.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款5555").show();
                    }else if(text5.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款5555").show();
                    }else if(text5.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流5555").show();
                    }else if(text5.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货5555").show();
                    }else if(text5.equals("去评价")){
                        // The review screen is opened with only the order id.
                        intent=new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId",id);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    //当前状态及按钮文字
                    String text6 = (String) ((TextView) view.findViewById(R.id.button6)).getText();
                    if(text6.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单6666").show();
                    }else if(text6.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款6666").show();
                    }else if(text6.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款6666").show();
                    }else if(text6.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流6666").show();
                    }else if(text6.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货6666").show();
                    }else if(text6.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价6666").show();
                    }
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    @Override
    protected int getLayoutId() {
        // The layout must contain CuiNoData, smartRefreshLayout and recyclerView, which init looks
        // up.
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData=(LinearLayout)view.findViewById(R.id.CuiNoData);
        receiver = new MyReceiver();
        IntentFilter filter      =new IntentFilter("DataCui");
        // Registered on the host activity, so any broadcast with action "DataCui" from this app
        // reloads this list, including one sent by sendDataCuiMessage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The uid is read once here, and every later request from this fragment reuses it.
        uid= SPTool.getSessionValue("uid");
        // Sends the first page request as soon as the views are found. Its rows arrive later
        // through the onSuccess callback.
        getDataList(uid,"0","1",String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);
        allList=new ArrayList<>();
        pinTuanOrderListAdapter=new PinTuanOrderListAdapter(getActivity(),allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        // The click listener is attached to the adapter, so taps on row buttons reach
        // MyItemClickListener.
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and redrawing first makes the old rows disappear while page 1 is being
                // fetched again.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex=1;
                getDataList(uid,"0","1",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Example: with totalPage 3 and pageNoIndex 2, the index becomes 3 and page 3 is
                // requested. On the next pull 3<3 is false, so the else branch runs and nothing is
                // fetched.
                if(pageNoIndex<totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator stops right after the request is sent. New rows
                    // appear whenever onSuccess runs.
                    smartRefreshLayout.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh animation after a 2000 ms delay and marks it successful,
                    // then stops the load-more indicator.
                    smartRefreshLayout.finishRefresh(2000,true);//传入false表示刷新失败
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
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }
    /**
     * Parameters are sent as a map through OkHttpHelper.post with a pageSize of 10. The pageNo
     * string is captured by the callback so that onError can compare it with pageNoIndex.
     */
    private void getDataList(String uid,String userType,String type,String pageNo) {
        Map<String, String> paramsmap =new HashMap<>();
        paramsmap.put("uid",uid);
        paramsmap.put("userType",userType);
        paramsmap.put("type",type);
        paramsmap.put("pageNo",pageNo);
        paramsmap.put("pageSize","10");

        RequestBody    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsmap));
        Log.i(TAG, "我的订单: "+NetClass.BASE_URL_API+"groupOrderList---"+new Gson().toJson(paramsmap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", paramsmap, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PinTuanOrderListBean listBean) {
                // The refresh indicator stops on every success. If dataList is null, the list, the
                // page counters and the visibility stay unchanged.
                smartRefreshLayout.finishRefresh();
                if(listBean.getDataList()!=null) {
                    // An empty first page hides the list and shows the no-data view. Any other
                    // response makes the list visible again.
                    if(pageNoIndex==1 && listBean.getDataList().size()==0){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // totalPage is refreshed from every response, so the load-more limit follows
                    // the server's latest count.
                    totalPage=listBean.getTotalPage();
                    // This clear matters for the paths that reset pageNoIndex to 1 without
                    // clearing the list, namely the receiver and confirm receipt. Without it, page
                    // 1 would be appended after the old rows.
                    if(pageNoIndex==1){
                        allList.clear();
                    }
                    allList.addAll(listBean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On failure the indicator stops and a failed later page can be requested again.
                // The rows already loaded stay as they are.
                smartRefreshLayout.finishRefresh();
                // Example: pageNoIndex 3 with a failed request for "3" drops to 2, so the next
                // pull asks for page 3 again. A failed page 1 leaves the index at 1. If a later
                // page was already requested before the failure arrived, the strings differ and
                // the index stays.
                if(!"1".equals(pageNo) && String.valueOf(pageNoIndex).equals(pageNo)){
                    pageNoIndex--;
                }
            }
        });
    }
    /**
     * Posts orderId and type to confirmShouhuo. A result of "0" reloads the list from page 1; any
     * other result shows the server's resultNote as a toast.
     */
    private void QueRenShouHuo(String orderId,String type) {
        Map<String, String> paramsmap =new HashMap<>();
        paramsmap.put("orderId",orderId);
        paramsmap.put("type",type);

        RequestBody    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsmap));
        Log.i(TAG, "原因列表: "+NetClass.BASE_URL_API+"confirmShouhuo---"+new Gson().toJson(paramsmap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", paramsmap, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean listBean) {

                if(listBean.getResult().equals("0")) {
                    // The reset to page 1 makes onSuccess clear allList, so the row's new status
                    // replaces the old rows instead of being added after them.
                    pageNoIndex=1;
                    getDataList(uid,"0","1",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                }else {
                    ToastFactory.getToast(getActivity(),listBean.getResultNote()).show();
                }
            }
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
    @Override
    public void onClick(View view) {

    }
    /**
     * Builds a broadcast whose action is DataCui and which carries an extra also named DataCui.
     * The receiver matches on the action only and just logs the extra.
     */
    private void sendDataCuiMessage() {
        Intent intent=new Intent();
        intent.putExtra("DataCui","DataCui");
        intent.setAction("DataCui");
        // The broadcast is sent through the host activity, which is where init registers
        // MyReceiver.
        getActivity().sendBroadcast(intent);
    }


    /**
     * Inner, non-static class, so it reads and writes this fragment's uid and pageNoIndex
     * directly.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui"+intent.getStringExtra("DataCui"));
            // Reloads from page 1.
            pageNoIndex=1;
            // The rows already shown are not cleared here. They are replaced when the page-1
            // response reaches the clear in onSuccess.
            getDataList(uid,"0","1",String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");

        }

    }
}
