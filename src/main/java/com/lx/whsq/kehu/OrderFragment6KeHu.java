/*
 * Shows the signed-in user's orders as a paged list loaded from the cloudOrderList endpoint,
 * always with userType "1", type "3" and ten orders per page. init wires the views, sends the
 * first-page request, binds the adapter to allList and sets up pull-to-refresh, load-more and a
 * "DataCui" broadcast receiver. pageNoIndex and totalPage are shared by those three triggers and
 * by the response callback. A page-1 response replaces the list and later pages are appended; a
 * failed request above page 1 steps the page number back. The receiver is registered in init and
 * must be unregistered in onDestroyView.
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
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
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
 * Item buttons are handled through the adapter listener below, not through this class's own
 * onClick.
 */
public class OrderFragment6KeHu extends BaseFragment implements View.OnClickListener {

    private Intent intent;
    private RecyclerView recyclerView;
    /**
     * The adapter keeps this same list object, so it is changed in place with clear and addAll and
     * never reassigned; each change is followed by notifyDataSetChanged so the rows redraw.
     */
    private List<OrderYunBean.DataListEntity> allList;
    private YunAllOrderAdapter allOrderAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private String uid;

    /**
     * pageNoIndex is the 1-based page last requested, and totalPage is the page count from the
     * last successful response. Both start at 1, so load-more sends nothing until a response
     * reports more than one page.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    private static final String TAG = "OrderFragment6";
    private LinearLayout cuiNoData;
    private MyReceiver receiver;

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);

        //注册广播 --收到 DataCui 后刷新数据
        receiver = new MyReceiver();
        // The action string must match the one sendDataCuiMessage puts on its intent, or
        // MyReceiver never fires.
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // From API 33 the three-argument overload is used, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out. Older releases do not have that overload, so the plain
        // two-argument call is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, intentFilter);
        }


        //SmartRefreshLayout
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        //recyclerView
        recyclerView = view.findViewById(R.id.recyclerView);
        // uid is read once here and reused by every later request: refresh, load-more and
        // broadcast reloads.
        uid = SPTool.getSessionValue("uid");
        // These literals are repeated at each trigger; the page number is sent as a string, for
        // example "1".
        String userType ="1",type="3",pageNo = String.valueOf(pageNoIndex);
        getDataList(uid,userType,type,pageNo);
        Log.i(TAG, "init: 方法执行"+uid);

        //初始化订单list和adapter
        allList = new ArrayList<>();
        // The adapter is built around allList, so rows added to allList by the response callback
        // appear once it is notified.
        allOrderAdapter = new YunAllOrderAdapter(getActivity(), allList);
        //配置recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //为recyclerview设置adapter
        recyclerView.setAdapter(allOrderAdapter);

        //接口回调
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing before the request empties the screen right away. Resetting pageNoIndex
                // to 1 makes the callback treat the response as a replacement, not an append.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                String userType ="1",type="3",pageNo = String.valueOf(pageNoIndex);
                getDataList(uid,userType,type,pageNo);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        //上拉刷新--加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //判断  页数
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    String userType ="1",type="3",pageNo = String.valueOf(pageNoIndex);
                    getDataList(uid,userType,type,pageNo);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // At the last page, the refresh indicator is closed as successful after a 2000
                    // ms delay and the load-more indicator is closed at once.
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

    //接口回调
    private YunAllOrderAdapter.OnItemClickListener MyItemClickListener = new YunAllOrderAdapter.OnItemClickListener() {


        // The clicked view's id picks one of six buttons. The button's current label then picks
        // the action, so the same label behaves alike on any button. Only "去评价" on button5 opens
        // another screen; every other match shows a toast that names the action and the button.
        @Override
        public void onItemClick(View view, YunAllOrderAdapter.ViewName viewName, int ItemPosition, String orderid, String orderNo) {
            switch (view.getId()) {
                case R.id.button1:
                    TextView textView = view.findViewById(R.id.button1);
                    // Each label is compared for an exact match; a label not in the list does
                    // nothing.
                    String buttonName = (String) textView.getText();
                    if (buttonName.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单1111").show();
                    } else if (buttonName.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (buttonName.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();

                    } else if (buttonName.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();

                    } else if (buttonName.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();

                    } else if (buttonName.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();

                    }

                    break;
                case R.id.button2:
                    TextView textView2 = view.findViewById(R.id.button2);
                    String buttonName2 = (String) textView2.getText();
                    if (buttonName2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (buttonName2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (buttonName2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (buttonName2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (buttonName2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (buttonName2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView textView3 = view.findViewById(R.id.button3);
                    String buttonName3 = (String) textView3.getText();
                    if (buttonName3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (buttonName3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (buttonName3.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款333").show();

                    } else if (buttonName3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();

                    } else if (buttonName3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();

                    } else if (buttonName3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;

                case R.id.button4:
                    TextView textView4 = view.findViewById(R.id.button4);
                    String buttonName4 = (String) textView4.getText();
                    if (buttonName4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (buttonName4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (buttonName4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();

                    } else if (buttonName4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();

                    } else if (buttonName4.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货4444").show();

                    } else if (buttonName4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();

                    }
                    break;

                case R.id.button5:
                    TextView textView5 = view.findViewById(R.id.button5);
                    String buttonName5 = (String) textView5.getText();
                    if (buttonName5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (buttonName5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (buttonName5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();

                    } else if (buttonName5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();

                    } else if (buttonName5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();

                    } else if (buttonName5.equals("去评价")) {
                        // The review screen receives the clicked order's id under the key
                        // "orderId".
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    TextView textView6 = view.findViewById(R.id.button6);
                    String buttonName6 = (String) textView6.getText();
                    if (buttonName6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (buttonName6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (buttonName6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();

                    } else if (buttonName6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();

                    } else if (buttonName6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();

                    } else if (buttonName6.equals("去评价")) {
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
     * Resets to page 1 and fetches again for the same uid. Unlike pull-to-refresh it does not
     * clear the list first, so the old rows stay visible until the page-1 response replaces them.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the "DataCui" extra; sendDataCuiMessage sets it to "DataCui".
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            //收到广播-刷新界面 执行数据获取方法
            pageNoIndex = 1;
            String userType ="1",type="3",pageNo = String.valueOf(pageNoIndex);
            getDataList(uid,userType,type,pageNo);
            Log.i(TAG, "onReceive: DataCui --刷新界面");

        }
    }


    /**
     * Undoes the registration from init. The null check and nulling the field stop a second
     * unregister, which Android rejects with IllegalArgumentException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected int getLayoutId() {
        // Inflated layout for this fragment; init looks up CuiNoData, smartRefreshLayout and
        // recyclerView in it.
        return R.layout.orderfragment1;

    }


    // 获取订单

    private void getDataList(String uid, String userType, String type, String pageNo) {

        // Request fields: the user id, the two fixed filters, the page requested and a page size
        // of "10".
        Map<String, String> map = new HashMap<>();

        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // Logs the full URL and the JSON form of the request fields.
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList" + "---" + new Gson().toJson(map));
        // The callback is typed with OrderYunBean, so onSuccess receives the response already
        // parsed into that bean.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", map, new SpotsCallBack<OrderYunBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, OrderYunBean o) {
                   // Closes the pull-down indicator on every successful response, whichever
                   // trigger sent the request.
                   smartRefreshLayout.finishRefresh();
                // When dataList is null, nothing else changes: the list, the visibility and
                // totalPage stay as they were.
                if (o.getDataList()!=null) {
                    // An empty first page hides the refresh layout and shows the no-data view; any
                    // other page shows the refresh layout again.
                    if (o.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // totalPage is refreshed on every non-null response and is the upper bound
                    // that load-more checks.
                    totalPage = o.getTotalPage();
                    // Page 1 replaces the list and later pages are appended. Example: page 1 gives
                    // 10 rows; page 2 with 10 more gives 20 in allList.
                    if (pageNoIndex == 1) {
                        //清空集合
                        allList.clear();
                    }
                    allList.addAll(o.getDataList());

                    allOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                    // Stepping back after a failed page above 1 makes the next load-more ask for
                    // the same page again. Example: page 3 fails, pageNoIndex goes back to 2, and
                    // the next load-more requests page 3. A failed page 1 leaves the index at 1.
                    smartRefreshLayout.finishRefresh();
                    if (pageNoIndex > 1) {
                        pageNoIndex--;
                    }
            }

        });

    }

    //    发送 DataCui 广播
    private void sendDataCuiMessage() {

        // The broadcast uses action "DataCui", so MyReceiver and any other receiver registered for
        // that action reload page 1 when it is sent.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {

    }
}
