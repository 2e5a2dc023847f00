/*
 * Shows the current user's orders from the sqOrderList endpoint in a paged RecyclerView inside a
 * pull-to-refresh layout. Pages of ten are fetched by getDataList and appended to allList, which
 * backs the adapter. Pull-to-refresh, a "DataCui" broadcast and the first load each request page
 * 1, and load-more requests the next page while pageNoIndex is below totalPage. The listeners and
 * the network callback share these two counters, and the error callback rolls back a failed page.
 * Taps on an item's buttons are routed by button id and label: some open the cancel, refund,
 * payment or review screens with the order id, and the others show a toast.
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
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
import com.lx.whsq.cuibean.ShangQuanOrderBean;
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

public class ShangQuanOrderFragment4KeHu extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment4";
    private String uid;
    /**
     * 1-based index of the last page requested. onLoadMore advances it, refresh and the receiver
     * reset it to 1, and onError steps it back after a failure.
     */
    private int pageNoIndex = 1;
    /**
     * Page count reported by the server in the last successful response. It starts at 1, so
     * load-more does nothing until a response raises it.
     */
    private int totalPage = 1;
    /**
     * Rows shown by the adapter. The code changes this list in place and then calls
     * notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private List<ShangQuanOrderBean.DataListEntity> allList;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout cuiNoData;
    /**
     * Reused for every screen launched from the item listener and replaced on each launch.
     */
    private Intent intent;
    /**
     * Set to null once unregistered, so onDestroyView unregisters each instance only once.
     */
    private MyReceiver myReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DataCui");
        // The receiver is registered on the host activity for the "DataCui" action. Every call to
        // init registers a new instance, and onDestroyView unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The session uid read here is used for every later request, including those from refresh,
        // load-more and the receiver.
        uid = SPTool.getSessionValue("uid");
        // Requests page 1 as userType "1" with order type "3". Every other call in the class
        // passes the same two values.
        getDataList(uid, "1", "3", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built over allList, so later clear and addAll calls on that list are what
        // it displays after a notify.
        shangQuanAdapter = new ShangQuanAdapterKeHu(getActivity(), allList);
        recyclerView.setAdapter(shangQuanAdapter);
        shangQuanAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and the adapter notified before the request is sent, so old
                // rows vanish at once instead of when the response arrives.
                allList.clear();
                shangQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "3", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, page 3 is requested. At pageNoIndex
                // 3 no request is made and the else branch only ends the loading indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "3", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is finished right after the request is sent, not
                    // when the response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Nothing is left to load, so the refresh state is closed after a 2000 ms
                    // delay and marked successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private ShangQuanAdapterKeHu shangQuanAdapter;
    /**
     * Dispatch depends on the tapped view's id and its current label. The same label does
     * different things on different buttons: for example, "去付款" opens payment only on button3, and
     * "申请退款" opens the refund screen only on button2.
     */
    private ShangQuanAdapterKeHu.OnItemClickListener MyItemClickListener = new ShangQuanAdapterKeHu.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ShangQuanAdapterKeHu.ViewName viewName, int type, String orderId, String maxMoney) {
            switch (view.getId()) {
                case R.id.button1:
                    TextView textView1 = view.findViewById(R.id.button1);
                    // The label is cast from CharSequence to String and then compared with fixed
                    // label strings. A label that matches none of them does nothing.
                    String text1 = (String) textView1.getText();
                    if (text1.equals("取消订单")) {
                        // The cancel screen receives the order id and cancel type "3".
                        intent = new Intent(ShangQuanOrderFragment4KeHu.this.getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("canceType", "3");
                        startActivity(intent);
                    } else if (text1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (text1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (text1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (text1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (text1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView textView2 = view.findViewById(R.id.button2);
                    String text2 = (String) textView2.getText();
                    if (text2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (text2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (text2.equals("申请退款")) {
                        // The refund screen receives the order id, refund type "1" and the item's
                        // maxMoney as the upper limit ("MaxMoney").
                        intent = new Intent(ShangQuanOrderFragment4KeHu.this.getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("tuiKuanType", "1");
                        intent.putExtra("MaxMoney", maxMoney);
                        startActivity(intent);
                    } else if (text2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (text2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (text2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView textView3 = view.findViewById(R.id.button3);
                    String text3 = (String) textView3.getText();
                    if (text3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (text3.equals("去付款")) {
                        // The pay type goes into a static field of SQSPLi before the pay screen
                        // starts, not into the intent. The intent carries only the amount
                        // (maxMoney) and the order id.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(ShangQuanOrderFragment4KeHu.this.getActivity(), PayActivity.class);
                        intent.putExtra("money", maxMoney);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (text3.equals("申请退款")) {
                    } else if (text3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (text3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (text3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView textView4 = view.findViewById(R.id.button4);
                    String text4 = (String) textView4.getText();
                    if (text4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (text4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (text4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (text4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (text4.equals("确认收货")) {
                    } else if (text4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    } else if (text4.equals("扫码验券")) {
                        ToastFactory.getToast(view.getContext(), "扫码验券4444" + orderId).show();
                        // For the "扫码验券" label, a toast with the order id is shown, and then the
                        // order id is passed to saomaQuan.
                        saomaQuan(orderId);
                    }
                    break;
                case R.id.button5:
                    TextView textView5 = view.findViewById(R.id.button5);
                    String text5 = (String) textView5.getText();
                    if (text5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (text5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (text5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (text5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (text5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (text5.equals("去评价")) {
                        // The review screen receives only the order id.
                        intent = new Intent(ShangQuanOrderFragment4KeHu.this.getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    TextView textView6 = view.findViewById(R.id.button6);
                    String text6 = (String) textView6.getText();
                    if (text6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (text6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (text6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (text6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (text6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (text6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {
        }
    };

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // null check plus reset to null prevents a second unregister.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    /**
     * Posts one page request and applies the result in the callbacks. Whether the list is replaced
     * or appended to depends on the pageNoIndex field at response time, not on the pageNo
     * argument.
     */
    private void getDataList(String userId, String type, String orderType, String pageNo) {
        Map params = new HashMap();
        params.put("uid", userId);
        params.put("userType", type);
        params.put("type", orderType);
        params.put("pageNo", pageNo);
        // The page size is fixed at 10, and the server's totalPage is interpreted against this
        // size.
        params.put("pageSize", "10");
        RequestBody requestBody4 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "我的订单----商圈订单列表: " + NetClass.BASE_URL_API + "sqOrderList---" + new Gson().toJson(params));

        // The params map itself is handed to OkHttpHelper.post; the JSON built above is used only
        // in the log line.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "sqOrderList",
                params, new SpotsCallBack<ShangQuanOrderBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, ShangQuanOrderBean orderBean) {
                        // The refresh indicator is closed before the body is checked, so it also
                        // ends when the server returns no list.
                        smartRefreshLayout.finishRefresh();
                        // A null list leaves the rows, visibility and totalPage as they were.
                        if (orderBean.getDataList() != null) {
                            // An empty first page hides the refresh layout and shows the no-data
                            // view; any other page shows the list again. The items are still
                            // appended and the adapter notified afterwards.
                            if (orderBean.getDataList().size() == 0 && pageNoIndex == 1) {
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            // totalPage is updated on every non-null response and bounds the next
                            // onLoadMore.
                            totalPage = orderBean.getTotalPage();
                            // A page-1 response replaces the list, which covers the receiver and
                            // the first load where the list was not cleared beforehand. Later
                            // pages are appended: page 2 of 10 rows makes allList hold 20.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(orderBean.getDataList());
                            shangQuanAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // A failure ends the refresh and steps back the page onLoadMore advanced,
                        // so if page 2 fails, the next load-more asks for page 2 again.
                        smartRefreshLayout.finishRefresh();
                        if (pageNoIndex > 1) {
                            pageNoIndex--;
                        }
                    }
                });
    }

    private void saomaQuan(String orderId) {
    }

    /**
     * Handles the "DataCui" broadcast registered in init by reloading the list for the same uid.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // This reloads from page 1, so the list is replaced.
            pageNoIndex = 1;
            getDataList(uid, "1", "3", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }
}
