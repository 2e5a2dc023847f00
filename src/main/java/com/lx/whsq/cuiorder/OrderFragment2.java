/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView, loading pages of ten from the
 * cloudOrderList endpoint for the session's uid, with userType and type both "0". init wires the
 * views, starts the first request and registers a receiver for the "DataCui" action.
 * Pull-to-refresh, load-more and that broadcast all go through getDataList, whose callback either
 * replaces the shared allList (page 1) or appends to it. pageNoIndex and totalPage hold the paging
 * state that all these paths read and write. Taps on an order's action buttons are routed by
 * button id and the button's current label, opening cancel, payment or refund-detail screens or
 * showing a toast.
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
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuiactivity.TuiKuanDetailActivity;
import com.lx.whsq.cuiadapter.AllOrderAdapter;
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

public class OrderFragment2 extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "OrderFragment2";
    /**
     * Backing list given to allOrderAdapter; getDataList's callback changes it in place and then
     * notifies the adapter, rather than replacing it.
     */
    private List<OrderYunBean.DataListEntity> allList;//全部订单集合
    private SmartRefreshLayout smartRefreshLayout;//刷新
    private RecyclerView recyclerView;
    private AllOrderAdapter allOrderAdapter;//全部订单适配器
    private LinearLayout cuiNoData;
    /**
     * 1-based page currently requested; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int pageNoIndex=1;
    /**
     * Page count from the last successful reply; starting at 1 means load-more sends nothing until
     * a first page has arrived, since 1 < 1 is false.
     */
    private int totalPage=1;
    /**
     * Shared by the navigation branches of the click listener; each branch assigns a fresh Intent
     * before starting it.
     */
    private Intent intent;
    /**
     * Session user id, read once in init and sent by every list request, including refresh,
     * load-more and broadcast reloads.
     */
    private String uid;
    /**
     * Registered in init and unregistered in onDestroyView, both through getActivity(), so the
     * pair is tied to the host activity.
     */
    private MyReceiver myReceiver;
    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        //暂无数据
        cuiNoData=view.findViewById(R.id.CuiNoData);
        myReceiver=new MyReceiver();
        IntentFilter receiver=new IntentFilter("DataCui");
        // Android 13 (TIRAMISU) and later take a flag for runtime receivers; RECEIVER_NOT_EXPORTED
        // limits delivery to this app's own broadcasts, while older versions use the two-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, receiver, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, receiver);
        }
        //刷新视图
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

         // Read before the first request so getDataList has the id; later reloads reuse this
         // cached value and do not read the session again.
         uid = SPTool.getSessionValue("uid");
        //设置数据
        getDataList(uid,"0","0",String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);
        allList = new ArrayList<>();
        // The adapter is built over allList; onSuccess changes this same list and then calls
        // notifyDataSetChanged.
        allOrderAdapter = new AllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);

        //刷新设置
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request empties the screen at once; onSuccess for page 1
                // clears again, so only fresh rows remain.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex=1;
                getDataList(uid,"0","0",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //设置上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                    // Worked case: with totalPage 3 and pageNoIndex 2, page 3 is requested; once
                    // pageNoIndex is 3, the else branch only closes the indicators.
                    if (pageNoIndex < totalPage){
                        pageNoIndex++;
                        getDataList(uid,"0","0",String.valueOf(pageNoIndex));
                        Log.i(TAG, "onLoadMore: 执行上拉加载");
                        // The footer closes right after the request starts, not when the page
                        // arrives; new rows appear later through onSuccess.
                        smartRefreshLayout.finishLoadMore();

                    }else{
                        Log.i(TAG, "onLoadMore: 相等不可刷新");
                        // Closes any pull-to-refresh header after a 2000 ms delay, marked
                        // successful, and the next line closes the load-more footer.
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
        // Pairs with the registration in init; because it runs on every view destruction, each
        // later init must register again.
        getActivity().unregisterReceiver(myReceiver);
    }

    /**
     * Posts one page request; callers set pageNoIndex first because the callback reads that field,
     * not the pageNo argument, to choose between replacing and appending.
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        Map<String,String>params=new HashMap<>();
        params.put("uid",uid);
        params.put("userType",userType);
        params.put("type",type);
        params.put("pageNo",pageNo);
        // Fixed page size of ten; the totalPage in the reply decides how far load-more can go.
        params.put("pageSize","10");
        MediaType json=MediaType.parse("application/json; charset=utf-8");
        Gson gson=new Gson();
        String jsons = gson.toJson(params);
        RequestBody requestBody=RequestBody.create(json,jsons);
        Log.i(TAG, "我的订单: "+ NetClass.BASE_URL_API+ "cloudOrderList---"+gson.toJson(params));
        OkHttpHelper.getInstance().post(getActivity(),NetClass.BASE_URL_API+ "cloudOrderList", params, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean orderYunBean) {
                // Ends the pull-to-refresh header on every successful reply, including one whose
                // data list is null.
                smartRefreshLayout.finishRefresh();
                // A null data list leaves the rows, the visibility and totalPage unchanged.
                if (orderYunBean.getDataList()!=null){
                    // An empty first page hides the list area and shows the no-data view instead.
                    if (orderYunBean.getDataList().size()==0 && pageNoIndex==1){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        // Any non-empty page, or an empty page after the first, shows the list
                        // again and hides the no-data view.
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Updated on every non-null reply, so load-more compares against the latest
                    // page count.
                    totalPage = orderYunBean.getTotalPage();
                    // Page 1 replaces the contents, which covers broadcast reloads that do not
                    // clear first; later pages are appended.
                    if (pageNoIndex==1) {
                        allList.clear();
                    }
                    allList.addAll(orderYunBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Rolls back a failed load-more: if page 2 fails, pageNoIndex returns to 1 and the
                // next load-more asks for page 2 again, while page 1 stays at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });

    }
    /**
     * Reloads the list from the first page whenever a "DataCui" broadcast arrives.
     */
    class MyReceiver extends BroadcastReceiver {


        @Override//接收广播
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui"+intent.getStringExtra("DataCui"));
            // Page 1 makes onSuccess clear and replace allList; unlike pull-to-refresh, the old
            // rows stay on screen until the reply arrives.
            pageNoIndex=1;
            getDataList(uid,"0","0",String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }

    }
    /**
     * item点击事件
     */
    private AllOrderAdapter.OnItemClickListener MyItemClickListener=new AllOrderAdapter.OnItemClickListener() {

        @Override
        public void onItemLongClick(View view) {
        }

        // Of the adapter's arguments, only id and money are used, passed as extras to the screens
        // that open.
        @Override
        public void onItemClick(View view, AllOrderAdapter.ViewName name, int position,String id,String money) {
            // Dispatches first on which of seven button ids was tapped, then on that button's
            // current label, so one button can act differently depending on the order's state
            // text.
            switch (view.getId()) {
            /**
             * 去付款、取消订单、申请退款、查看物流、确认收货、去评价
             */
                case R.id.button1:
                    // findViewById on the clicked view returns that view itself because its id
                    // matches, so this reads the tapped button's own label.
                    String oneStr = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if (oneStr.equals("取消订单")) {
                        // Cancel on the first button opens CancelOrderActivity with the order id
                        // and canceType "0"; its other labels only show a toast.
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", id);
                        intent.putExtra("canceType", "0");
                        startActivity(intent);
                    }else if (oneStr.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    }else if (oneStr.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    }else if (oneStr.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    }else if (oneStr.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    }else if (oneStr.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    String twoStr = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if (twoStr.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    }else if (twoStr.equals("去付款")) {
                        // Pay on the second button hands the amount string and the order id to
                        // PayActivity.
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId",id);
                        startActivity(intent);
                    }else if (twoStr.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    }else if (twoStr.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    }else if (twoStr.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    }else if (twoStr.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    String threeStr = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if (threeStr.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    }else if (threeStr.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    }else if (threeStr.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款333").show();
                    }else if (threeStr.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    }else if (threeStr.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    }else if (threeStr.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    String fourStr = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                    if (fourStr.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    }else if (fourStr.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    }else if (fourStr.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    }else if (fourStr.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    }else if (fourStr.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货4444").show();
                    }else if (fourStr.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    String fiveStr = (String) ((TextView) view.findViewById(R.id.button5)).getText();
                    if (fiveStr.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    }else if (fiveStr.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    }else if (fiveStr.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    }else if (fiveStr.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    }else if (fiveStr.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    }else if (fiveStr.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价5555").show();
                    }
                    break;
                case R.id.button6:
                    String sixeStr = (String) ((TextView) view.findViewById(R.id.button6)).getText();
                    if (sixeStr.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    }else if (sixeStr.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    }else if (sixeStr.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    }else if (sixeStr.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    }else if (sixeStr.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    }else if (sixeStr.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
                case R.id.button7:
                    String sevenStr = (String) ((TextView) view.findViewById(R.id.button7)).getText();
                    if (sevenStr.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    }else if (sevenStr.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    }else if (sevenStr.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    }else if (sevenStr.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    }else if (sevenStr.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    }else if (sevenStr.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }else if (sevenStr.equals("查看退款进度")) {
                        intent = new Intent(getActivity(), TuiKuanDetailActivity.class);//退款详情
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
    //发送广播信息
    private void sendDataCuiMessage() {
        // The action matches the filter registered in init, so this fragment's receiver reloads
        // page 1 when the broadcast arrives; onReceive uses the extra only for logging.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }
}
