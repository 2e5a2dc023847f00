/*
 * Shows a paged list of the session user's orders, fetched from the cloudOrderList endpoint with
 * userType "0", type "5" and ten orders a page, and keeps that list current. init sets up the
 * list, sends the first request, and wires pull-down refresh, pull-up paging and a receiver for
 * "DataCui" broadcasts; all of these go through getDataList, whose callback replaces the list on
 * page 1 and appends on later pages. pageNoIndex and totalPage are state shared between those
 * triggers and the callback. Taps on an order's buttons are dispatched by button id and label, and
 * two labels open other screens. The receiver registered in init is unregistered in onDestroyView.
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
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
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

public class OrderFragment7 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment6";

    /**
     * Session user id, read once in init and sent with every request, including reloads from
     * refresh, paging and broadcasts.
     */
    private String uid;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page last requested, starting at 1; load-more raises it, refresh and the receiver reset it
     * to 1, and onError lowers it again when a later page fails.
     */
    private int pageNoIndex = 1;
    /**
     * Replaced from each successful response; onLoadMore only asks for another page while
     * pageNoIndex is below it, e.g. with 3 it loads pages 2 and 3 and then stops.
     */
    private int totalPage=1;//总页数
    /**
     * Handed to the adapter in init and afterwards only cleared or appended to, each change
     * followed by notifyDataSetChanged.
     */
    private List<OrderYunBean.DataListEntity> allList;
    private AllOrderAdapter allOrderAdapter;
    private RecyclerView recyclerView;
    /**
     * Reused for both screens launched from item clicks.
     */
    private Intent intent;
    private LinearLayout cuiNoData;
    /**
     * Registered in init and set to null once unregistered, so onDestroyView unregisters it at
     * most once.
     */
    private MyReceiver myReceiver;

    @Override
    protected int getLayoutId() {
        // The layout must provide the CuiNoData, smartRefreshLayout and recyclerView views looked
        // up in init.
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("DataCui");
        // Any broadcast with action "DataCui" from this app makes MyReceiver reload the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, filter);
        }
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Read before the first request, which sends it as a parameter.
        uid = SPTool.getSessionValue("uid");
        // The first page is requested here; the list and adapter created just below are what its
        // callback fills when the response arrives.
        getDataList(uid, "0", "5", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        allList=new ArrayList<>();
        allOrderAdapter = new AllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);
        // Item taps from the adapter go to MyItemClickListener, a field initialized when the
        // fragment is constructed, before init runs.
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing here empties the screen at once while page 1 reloads; onSuccess clears
                // it again anyway because pageNoIndex is 1.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "5", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, this requests page 3; the next
                // pull-up finds 3 < 3 false and sends nothing.
                if(pageNoIndex<totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "5", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right away, not when the requested page arrives.
                    smartRefreshLayout.finishLoadMore();
                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page no request is sent; the header is finished as a success
                    // after a 2000 ms delay and the footer is closed.
                    smartRefreshLayout.finishRefresh(2000,true);//传入false表示刷新失败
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
        // The null check plus the reset to null keep a second call from unregistering again, which
        // Android rejects with IllegalArgumentException.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Posts one page request. The callback reads the shared pageNoIndex, not the pageNo argument,
     * to decide whether to replace or append, so callers set pageNoIndex before calling. pageSize
     * is fixed at 10, and every caller here passes userType "0" and type "5".
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userType", userType);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(params));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", params, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean orderYunBean) {
                // The header is closed first, so it stops even when the response carries no data
                // list.
                smartRefreshLayout.finishRefresh();
                // With a null data list nothing else changes: visibility, totalPage and the list
                // stay as they were.
                if (orderYunBean.getDataList() != null) {
                    // An empty first page hides the list and shows the no-data view; any other
                    // page shows the list again. totalPage and the list are still updated below.
                    if(pageNoIndex==1 && orderYunBean.getDataList().size()==0){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    totalPage = orderYunBean.getTotalPage();
                    // Page 1 replaces the list. This is how the receiver's reload, which never
                    // clears allList itself, avoids showing orders twice; later pages are
                    // appended.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(orderYunBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only the refresh animation stops here. The list is left as it was, and a failed
                // load-more page is given back so the next pull-up asks for it again.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
                smartRefreshLayout.finishRefresh();
            }
        });


    }


    //设置监听事件
    private AllOrderAdapter.OnItemClickListener MyItemClickListener = new AllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, AllOrderAdapter.ViewName viewName, int postion, String orderId, String seller) {
            // The clicked view's id selects the branch and its current label selects the action;
            // ids and labels not listed here do nothing.
            switch (view.getId()) {
                case R.id.button1:
                    // View.findViewById checks the view's own id first, so view1 is the clicked
                    // button itself and str1 is its label.
                    View view1 = view.findViewById(R.id.button1);
                    String str1 = (String) ((TextView) view1).getText();
                    // Apart from two labels handled further down, each label only shows a toast
                    // naming it, with a numeric suffix per branch (button6 and button7 share
                    // 6666).
                    if (str1.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单1111").show();
                    } else if (str1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (str1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (str1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (str1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (str1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    View view2 = view.findViewById(R.id.button2);
                    String str2 = (String) ((TextView) view2).getText();
                    if (str2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (str2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (str2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (str2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (str2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (str2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    View view3 = view.findViewById(R.id.button3);
                    String str3 = (String) ((TextView) view3).getText();
                    if (str3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (str3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (str3.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款333").show();
                    } else if (str3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (str3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (str3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    View view4 = view.findViewById(R.id.button4);
                    String str4 = (String) ((TextView) view4).getText();
                    if (str4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (str4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (str4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (str4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (str4.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货4444").show();
                    } else if (str4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    View view5 = view.findViewById(R.id.button5);
                    String str5 = (String) ((TextView) view5).getText();
                    if (str5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (str5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (str5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (str5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (str5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (str5.equals("去评价")) {
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    View view6 = view.findViewById(R.id.button6);
                    String str6 = (String) ((TextView) view6).getText();
                    if (str6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (str6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (str6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (str6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (str6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (str6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
                case R.id.button7:
                    View view7 = view.findViewById(R.id.button7);
                    String str7 = (String) ((TextView) view7).getText();
                    if (str7.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (str7.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (str7.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (str7.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (str7.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (str7.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    } else if (str7.equals("查看退款进度")) {
                        intent = new Intent(getActivity(), TuiKuanDetailActivity.class);
                        intent.putExtra("orderId", orderId);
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
     * Inner, non-static receiver, so it reaches the fragment's uid and paging state directly; it
     * resets to page 1 and reloads without clearing allList, leaving the replacement to onSuccess.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is read only for this log line; the reload does not depend on it.
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            //布局更新
            pageNoIndex = 1;
            getDataList(uid, "0", "5", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    /**
     * Broadcasts the "DataCui" action that MyReceiver listens for, so a registered instance
     * reloads page 1; the extra carries the same string and is only logged when received.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }


}
