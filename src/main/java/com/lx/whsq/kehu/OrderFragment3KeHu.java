/*
 * Shows one user's orders in pages of ten, fetched from the cloudOrderList endpoint with userType
 * and type fixed at "1", in a RecyclerView inside a pull-to-refresh layout. init registers a
 * receiver for the "DataCui" action, requests page 1 and installs refresh and load-more listeners.
 * That first request, the listeners and the receiver all call getDataList, whose callback replaces
 * allList on page 1 and appends to it on later pages. pageNoIndex and totalPage are state shared
 * by the listeners, the receiver and the network callback. Item buttons act on their visible text;
 * one branch opens a refund screen and the rest show toasts.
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
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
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

public class OrderFragment3KeHu extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private YunAllOrderAdapter allOrderAdapter;
    /**
     * Backing list handed to the adapter; it is cleared or extended in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<OrderYunBean.DataListEntity> allList;
    /**
     * 1-based page last requested: raised by load-more, reset to 1 by refresh and the broadcast,
     * stepped back when a request fails.
     */
    private int pageNoIndex =1;
    /**
     * Page count from the last successful response; starting at 1 means load-more requests nothing
     * until a response raises it.
     */
    private int totalPage=1;
    /**
     * Read once in init and reused for every request.
     */
    private String uid;
    private static final String TAG = "OrderFragment3";

    private SmartRefreshLayout smartRefreshLayout;//刷新
    private LinearLayout cuiNoData;
    /**
     * Non-null only while registered, so onDestroyView unregisters it at most once.
     */
    private MyReceiver myReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View v) {
        // Shown instead of the refresh layout when the first page comes back empty.
        cuiNoData=v.findViewById(R.id.CuiNoData);

        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // From API 33 a runtime receiver must declare whether other apps may reach it;
        // RECEIVER_NOT_EXPORTED keeps this one to the app's own broadcasts, such as the one
        // sendDataCuiMessage sends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }


        smartRefreshLayout = v.findViewById(R.id.smartRefreshLayout);
        recyclerView = v.findViewById(R.id.recyclerView);

        // The session uid is needed before the first page request just below.
        uid = SPTool.getSessionValue("uid");
        //加载第一页订单
        getDataList(uid, "1", "1", String.valueOf(pageNoIndex));


        Log.i(TAG, "init: 方法执行" + uid );
        allList = new ArrayList<>();
        allOrderAdapter = new YunAllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);
        //点击事件
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();//将原本数据先清空
                allOrderAdapter.notifyDataSetChanged();
                // Resetting to 1 makes the callback take its page-1 branch, replacing the list
                // rather than appending.
                pageNoIndex=1;
                getDataList(uid,"1","1",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                 // With totalPage 3, a pageNoIndex of 2 requests page 3; at 3 the else branch runs
                 // and nothing is fetched. The indicator is closed right after the request is
                 // sent, not when it returns.
                 if (pageNoIndex < totalPage) {
                     pageNoIndex = pageNoIndex + 1;
                     getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
                     Log.i(TAG, "onLoadMore: 执行上拉加载");
                     smartRefreshLayout.finishLoadMore();
                 } else {
                     //等于 不可刷新
                     Log.i(TAG, "onLoadMore: 相等不可刷新");
                     // Closes any open refresh header after a 2000 ms delay, marked successful,
                     // and ends the load-more gesture.
                     smartRefreshLayout.finishRefresh(2000,true);
                     smartRefreshLayout.finishLoadMore();
                 }
            }
        });

    }

    //订单条目-点击事件
    private YunAllOrderAdapter.OnItemClickListener MyItemClickListener = new YunAllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, YunAllOrderAdapter.ViewName viewName, int position, String orderId, String maxMoney) {
            Intent intent = null;

            switch (view.getId()) {
                //控制条目按钮上显示的文字 根据文字分别做点击事件---全部订单
                case R.id.button1:

                    // The action is chosen by the button's current label, not its id alone; a
                    // label that matches none of the six strings does nothing.
                    String button_1 = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if (button_1.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单1111").show();

                    } else if (button_1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();

                    } else if (button_1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();

                    } else if (button_1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();

                    } else if (button_1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();

                    } else if (button_1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();

                    }


                    break;

                // Same six labels as button1; every branch here only shows a toast.
                case R.id.button2:

                    String button_2 = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if (button_2.equals("取消订单")) {

                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (button_2.equals("去付款")) {

                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (button_2.equals("申请退款")) {

                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (button_2.equals("查看物流")) {

                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (button_2.equals("确认收货")) {

                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (button_2.equals("去评价")) {

                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }


                    break;

                // Same labels again, except that "申请退款" opens the refund screen instead of a
                // toast.
                case R.id.button3:

                    String button_3 = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if (button_3.equals("取消订单")) {

                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (button_3.equals("去付款")) {

                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (button_3.equals("申请退款")) {

                        // The only branch that leaves the fragment; orderId and maxMoney are
                        // forwarded as received from the adapter, with tuiKuanType passed as the
                        // literal "0".
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney",maxMoney);
                        startActivity(intent);
                    } else if (button_3.equals("查看物流")) {

                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (button_3.equals("确认收货")) {

                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (button_3.equals("去评价")) {

                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }


                    break;

                // Buttons 4 to 6 follow the button1 pattern, each toast carrying its own suffix.
                case R.id.button4:

                    String button_4 = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                    if (button_4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (button_4.equals("去付款")) {

                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (button_4.equals("申请退款")) {

                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (button_4.equals("查看物流")) {

                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (button_4.equals("确认收货")) {

                        ToastFactory.getToast(view.getContext(), "确认收货4444").show();
                    } else if (button_4.equals("去评价")) {

                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }


                    break;

                case R.id.button5:

                    String button_5 = (String) ((TextView) view.findViewById(R.id.button5)).getText();
                    if (button_5.equals("取消订单")) {

                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (button_5.equals("去付款")) {

                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (button_5.equals("申请退款")) {

                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (button_5.equals("查看物流")) {

                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (button_5.equals("确认收货")) {

                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (button_5.equals("去评价")) {

                        ToastFactory.getToast(view.getContext(), "去评价5555").show();
                    }


                    break;

                case R.id.button6:

                    String button_6 = (String) ((TextView) view.findViewById(R.id.button6)).getText();
                    if (button_6.equals("取消订单")) {

                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (button_6.equals("去付款")) {

                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (button_6.equals("申请退款")) {

                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (button_6.equals("查看物流")) {

                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (button_6.equals("确认收货")) {

                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (button_6.equals("去评价")) {

                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }


                    break;
            }
        }

        // Long presses do nothing.
        @Override
        public void onItemLongClick(View v) {

        }
    };



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in init; clearing the field keeps a repeated call from
        // unregistering again.
        super.onDestroyView();
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    //获取订单列表


    private void  getDataList(String uid,String cl,String type,String pageNo) {
        // Request fields; pageSize is fixed at "10", so totalPage counts pages of ten.
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("userType",cl);
        map.put("type",type);
        map.put("pageNo",pageNo);
        map.put("pageSize","10");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: "+NetClass.BASE_URL_API + "cloudOrderList"+"---" +new Gson().toJson(map));
        // The map is what OkHttpHelper.post sends. The callback reads the field pageNoIndex when
        // the response arrives, not the pageNo argument of this call.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", map, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean orderYunBean) {
                // Called on success and on error so the pull-down header never stays open.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list, the view visibility and totalPage as they were.
                if (orderYunBean.getDataList() != null) {
                    // An empty first page hides the whole refresh layout and shows the no-data
                    // view; any other response switches them back.
                    if(orderYunBean.getDataList().size()==0 && pageNoIndex==1){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // Refreshed on every response, so the load-more limit follows the server's
                    // latest count.
                    totalPage = orderYunBean.getTotalPage();
                    // Only a page-1 response clears the list. Any other page is appended.
                    if (pageNoIndex == 1) {
                        allList.clear();//将原本数据先清空
                    }
                    // Page 1 with 10 items followed by page 2 with 10 items leaves 20 rows.
                    allList.addAll(orderYunBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolls the page back so the next load-more asks for it again: if page 3 fails,
                // pageNoIndex returns to 2 and the next load-more requests 3. A failed page 1
                // stays at 1.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }



    //广播接收
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread for each "DataCui" broadcast this fragment receives while
            // registered.
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Reloads from page 1, so the list is replaced.
            pageNoIndex = 1;
            getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    //广播发送
    private void sendDataCuiMessage() {
        // The extra is only logged by MyReceiver.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        // Must equal the action in the IntentFilter built in init, or the receiver never fires.
        intent.setAction("DataCui");
        // Sent without a target package; the not-exported receiver still gets it because it comes
        // from this app.
        getActivity().sendBroadcast(intent);
    }


}
