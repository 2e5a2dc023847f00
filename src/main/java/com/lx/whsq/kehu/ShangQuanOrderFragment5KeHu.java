/*
 * Shows the signed-in user's paged order list from the sqOrderList endpoint, always with userType
 * "1", type "4" and ten rows per page. init registers a "DataCui" receiver, requests page 1 and
 * binds an adapter to allList. Pull-to-refresh, load-more and the receiver all go through
 * getDataList. Its callback fills allList and updates pageNoIndex and totalPage. Taps on a row's
 * buttons are routed by the tapped button's id and then by its label. Some labels open the cancel,
 * refund, payment or review screens; the others show a toast.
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

public class ShangQuanOrderFragment5KeHu extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment5";
    private RecyclerView recyclerView;
    private ShangQuanAdapterKeHu shangQuanAdapter;
    /**
     * The adapter is given this list once. Every later change is made in place and followed by
     * notifyDataSetChanged, so the list object is never replaced.
     */
    private List<ShangQuanOrderBean.DataListEntity> allList;
    /**
     * Reused by every navigation branch in the click listener; each branch assigns a new Intent
     * before starting it.
     */
    private Intent intent;
    /**
     * Read once in init from the session store. Refresh, load-more and the receiver all send this
     * same value.
     */
    private String uid;
    //刷新和加载
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page that the next or current request asks for. Load-more raises it, refresh and
     * the receiver reset it to 1, and a failed request lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Page count reported by the server. It starts at 1, so a load-more before the first response
     * requests nothing.
     */
    private int totalPage = 1;
    private LinearLayout cuiNoData;
    /**
     * Set to null after unregistering so that onDestroyView unregisters at most once for each
     * registration.
     */
    private MyReceiver myReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {

        cuiNoData = view.findViewById(R.id.CuiNoData);
        //广播
        myReceiver = new MyReceiver();
        // Any broadcast with action "DataCui" from this app triggers a reload.
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // The Context.registerReceiver overload that takes a flag exists only from API 33, so
        // older devices use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }
        //刷新和加载
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        //数据
        recyclerView = view.findViewById(R.id.recyclerView);
        uid = SPTool.getSessionValue("uid");
        // The success callback uses allList and shangQuanAdapter, which are only assigned a few
        // lines below. This order works only if the response arrives after init returns.
        getDataList(uid, "1", "4", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        //2、设置集合和适配器
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shangQuanAdapter = new ShangQuanAdapterKeHu(getActivity(), allList);
        recyclerView.setAdapter(shangQuanAdapter);
        // recyclerView的点击事件
        shangQuanAdapter.setOnItemClickListener(MyItemClickListener);
        //刷新和加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old rows are cleared at once, so stale orders are not shown while the page 1
                // request is pending.
                allList.clear();
                shangQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "4", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and pageNoIndex 2, page 3 is requested. With pageNoIndex 3,
                // nothing is requested and the spinners are simply closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "4", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more spinner closes as soon as the request is sent, not when the
                    // response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh animation after 2000 ms and marks it as a success. This
                    // matters only if a refresh is still showing when the last page has been
                    // reached.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 获取数据的列表（刷新 加载）
     *
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        // Request fields. pageSize is fixed at 10, so totalPage counts pages of ten orders each.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");

        //参数解析
        Gson gson = new Gson();
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(map));
        // 3、链接/参数
        Log.i(TAG, "我的订单----商圈订单列表: " + NetClass.BASE_URL_API + "sqOrderList" + "---" + gson.toJson(map));

        // The endpoint path is appended to the shared base URL, and the map goes to OkHttpHelper
        // with the current activity and a SpotsCallBack that parses the reply into
        // ShangQuanOrderBean.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "sqOrderList", map, new SpotsCallBack<ShangQuanOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ShangQuanOrderBean info) {
                // Runs on every success, including empty or null data, so a pull-to-refresh never
                // stays stuck.
                smartRefreshLayout.finishRefresh();
                // If dataList is null, the list, the visibility and totalPage all stay as they
                // were.
                if (info.getDataList() != null) {
                    // An empty first page hides the whole refresh layout and shows the no-data
                    // view. Any other page switches them back.
                    if (info.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);

                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // Stored before the rows are appended, so the next load-more compares against
                    // the latest count from the server.
                    totalPage = info.getTotalPage();//最大页数
                    // Page 1 replaces the list instead of appending to it. This covers receiver
                    // reloads, which do not clear first. For example, after three pages (30 rows)
                    // a broadcast resets pageNoIndex to 1, and the response clears those 30 rows
                    // and adds the 10 new ones.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(info.getDataList());//需要新添加的数据
                    shangQuanAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the refresh spinner ends and the list keeps its rows. A failed later
                // page is stepped back so the next load-more asks for it again.
                smartRefreshLayout.finishRefresh();
                // For example, load-more moves pageNoIndex from 2 to 3 and page 3 fails, so it
                // goes back to 2. A failed page 1 stays at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init. unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered, which the null check and the reset below prevent.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    /**
     * 广播接收器
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the "DataCui" extra, which the reload does not otherwise use.
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // This reloads from page 1, so the list is replaced.
            pageNoIndex = 1;
            // Unlike pull-to-refresh, the list is not cleared here. The old rows stay visible
            // until the page 1 response replaces them.
            getDataList(uid, "1", "4", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    // 订单按钮的点击事件
    private ShangQuanAdapterKeHu.OnItemClickListener MyItemClickListener = new ShangQuanAdapterKeHu.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ShangQuanAdapterKeHu.ViewName viewName, int position, String s4, final String money) {
            // The switch is first on which of the six button ids was tapped and then on that
            // button's current text. The same label can therefore do different things depending on
            // the button that shows it.
            switch (view.getId()) {
                case R.id.button1:
                    // The label is read from the tapped view itself; findViewById on a view with
                    // that id returns the view.
                    final String text1 = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if (text1.equals("取消订单")) {
                        // Opens the cancel screen with cancel type "3" for this order.
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", s4);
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
                    final String text2 = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if (text2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (text2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    } else if (text2.equals("申请退款")) {
                        // Opens the refund screen with refund type "1", passing money as the
                        // refund ceiling.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", s4);
                        intent.putExtra("tuiKuanType", "1");
                        intent.putExtra("MaxMoney", money);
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
                    final String text3 = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if (text3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (text3.equals("去付款")) {
                        // pay_type is a static field on SQSPLi. It is set before PayActivity is
                        // started, so the value is already there when the payment screen opens.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", s4);
                        startActivity(intent);
                    } else if (text3.equals("申请退款")) {
                        // 不做处理
                    } else if (text3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (text3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (text3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    final String text4 = (String) ((TextView) view.findViewById(R.id.button4)).getText();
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
                        ToastFactory.getToast(view.getContext(), "扫码验券4444" + s4).show();
                        saomaQuan(s4);
                    }
                    break;
                case R.id.button5:
                    final String text5 = (String) ((TextView) view.findViewById(R.id.button5)).getText();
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

                        // Opens the review screen, passing only the order id.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", s4);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    final String text6 = (String) ((TextView) view.findViewById(R.id.button6)).getText();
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
                // Any other view id is ignored.
                default:
                    break;

            }
        }

        @Override
        public void onItemLongClick(View view) {

        }

    };

    private void saomaQuan(String s4) {
    }
}
