/*
 * Shows the customer's paged order list from the sqOrderList endpoint in a RecyclerView and routes
 * taps on each row's buttons by their label. init wires the views, registers a receiver for the
 * DataCui action and requests page 1. Pull-to-refresh, the receiver and load-more all go through
 * getDataList, sharing pageNoIndex, totalPage and allList with it. A reply for page 1 replaces the
 * list, later pages are appended, and a failure steps pageNoIndex back. The receiver registered in
 * init is unregistered in onDestroyView.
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

/**
 * 订单Fragment
 */

public class ShangQuanOrderFragment1KeHu extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment1";
    /**
     * Rows shown by the adapter. The list is built in init and handed to ShangQuanAdapterKeHu,
     * then cleared or extended in place, followed by notifyDataSetChanged after each change.
     */
    private List<ShangQuanOrderBean.DataListEntity> allList;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Reused for each screen the item click listener opens.
     */
    private Intent intent;
    /**
     * Read once from the session in init and sent as uid by every later request, including
     * refresh, load-more and the receiver.
     */
    private String uid;
    /**
     * One-based number of the last page requested. getDataList's callbacks compare it with 1 to
     * decide between replacing and appending rows.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the last successful reply. Because it starts at 1, load-more requests
     * nothing until a reply has raised it.
     */
    private int totalPage = 1;
    private LinearLayout cuiNoData;
    private ShangQuanAdapterKeHu shangQuanAdapter;
    private MyReceiver mBroadcast;

    @Override
    public void init(View view) {
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);
        //获取通知调用方法
        mBroadcast = new MyReceiver();
        // Any broadcast with the action "DataCui" from this app reloads the list through MyReceiver
        // below.
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // The three-argument registerReceiver overload with Context.RECEIVER_NOT_EXPORTED exists
        // only from API 33 (TIRAMISU), so older devices take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mBroadcast, intentFilter);
        }
        //初始化控件
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        uid = SPTool.getSessionValue("uid");
        // The first page is requested with userType 1 and type 0, the same arguments every later
        // call in this class passes.
        getDataList(uid, "1", "0", String.valueOf(pageNoIndex));

        Log.i(TAG, "init: 方法执行" + uid);
        //设置recyclerView
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shangQuanAdapter = new ShangQuanAdapterKeHu(getActivity(), allList);
        recyclerView.setAdapter(shangQuanAdapter);
        shangQuanAdapter.setOnItemClickListener(MyItemClickListener);
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are removed and the adapter is notified before the request, so the list
                // empties at once instead of showing stale rows until the reply arrives.
                allList.clear();
                shangQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        // 上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with totalPage 3: the first two pulls request pages 2 and 3. A third
                // pull finds pageNoIndex equal to totalPage and takes the else branch without a
                // request.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "0", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // its reply arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No pages remain, so both indicators are closed; the refresh one after a 2000
                    // ms delay and marked successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    //创建 广播
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Reloads from page 1, so the reply replaces allList.
            pageNoIndex = 1;
            getDataList(uid, "1", "0", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    //获取数据列表
    private void getDataList(String uid, String login_type, String iState, String page) {
        // Each request asks for 10 rows through pageSize, and pageNo is the one-based pageNoIndex
        // passed in as a string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("userType", login_type);
        map.put("type", iState);
        map.put("pageNo", page);
        map.put("pageSize", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i(TAG, "我的订单----商圈订单列表: "+ NetClass.BASE_URL_API + "sqOrderList" + "---" + new Gson().toJson(map));
        // The map is posted to BASE_URL_API plus sqOrderList, and the reply is parsed into
        // ShangQuanOrderBean for onSuccess.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "sqOrderList", map, new SpotsCallBack<ShangQuanOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ShangQuanOrderBean shopListDataBean) {
                // The refresh header is closed on success and on error alike, so a pull does not
                // stay open after a reply.
                smartRefreshLayout.finishRefresh();
                // A reply with a null list changes nothing: visibility, totalPage and allList all
                // keep their previous values.
                if (shopListDataBean.getDataList() != null) {
                    // An empty first page hides the list and shows the no-data view; any other
                    // reply makes the list visible again.
                    if (shopListDataBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // totalPage is taken from every reply with a non-null list, so the load-more
                    // check uses the latest count from the server.
                    totalPage = shopListDataBean.getTotalPage();
                    // Page 1 replaces the list and later pages are appended. For example, with 10
                    // rows already shown, a page-2 reply of 10 rows leaves 20.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(shopListDataBean.getDataList());
                    shangQuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error a failed later page is rolled back, so the next pull requests it again.
                smartRefreshLayout.finishRefresh();
                // Page 1 is left as it is, so the index never drops below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from unregistering a receiver that
        // is no longer registered, which Android rejects with IllegalArgumentException. init
        // creates a fresh receiver when the view is built again.
        if (mBroadcast != null) {
            getActivity().unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }
    }

    @Override
    public void onClick(View view) {
    }

    // 扫码验券
    private void saomaQuan(String orderId) {
    }

    /**
     * Dispatches a row tap first by which button id was hit and then by that button's current
     * label, so the same label can act differently on different buttons. orderId and MaxMoney from
     * the adapter are passed to the screens it opens. Most labels without a screen show a toast
     * naming the label and the button number. A label matching none of the strings does nothing.
     */
    private ShangQuanAdapterKeHu.OnItemClickListener MyItemClickListener = new ShangQuanAdapterKeHu.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ShangQuanAdapterKeHu.ViewName viewName, int Position, String orderId, String MaxMoney) {
            switch (view.getId()) {
                case R.id.button1:
                    TextView button1 = (TextView) view.findViewById(R.id.button1);
                    // The label is cast to String and compared exactly, so the adapter must set
                    // these labels as the plain strings tested here.
                    String text = (String) button1.getText();
                    if (text.equals("取消订单")) {
                        // Under button1, 取消订单 opens CancelOrderActivity for this order with
                        // canceType 3.
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("canceType", "3");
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
                    String text2 = (String) button2.getText();
                    if (text2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (text2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (text2.equals("申请退款")) {
                        // Under button2, 申请退款 opens ShenQingTuiMoneyActivity for this order with
                        // tuiKuanType 1 and passes MaxMoney through.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("tuiKuanType", "1");
                        intent.putExtra("MaxMoney", MaxMoney);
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
                    TextView button3 = (TextView) view.findViewById(R.id.button3);
                    String text3 = (String) button3.getText();
                    if (text3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (text3.equals("去付款")) {
                        // pay_type is a static field of SQSPLi. It is set to 3 here before
                        // PayActivity is launched with MaxMoney as money and the order id.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", MaxMoney);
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
                    TextView button4 = (TextView) view.findViewById(R.id.button4);
                    String text4 = (String) button4.getText();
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
                        // Under button4, 扫码验券 shows a toast with the order id and then calls
                        // saomaQuan with it.
                        ToastFactory.getToast(view.getContext(), "扫码验券4444" + orderId).show();
                        saomaQuan(orderId);
                    }

                    break;
                case R.id.button5:
                    TextView button5 = (TextView) view.findViewById(R.id.button5);
                    String text5 = (String) button5.getText();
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
                        // Under button5, 去评价 opens ShopPingJiaActivity for this order.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }

                    break;
                case R.id.button6:
                    // Under button6, every matched label only shows a toast.
                    TextView button6 = (TextView) view.findViewById(R.id.button6);
                    String text6 = (String) button6.getText();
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
}
