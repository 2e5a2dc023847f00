/*
 * Shows a paged list of orders from the groupOrderList endpoint in a RecyclerView with
 * pull-to-refresh and load-more, and sends taps on each row's action buttons to other screens or
 * to a receipt confirmation call. The fragment and its adapter share one list, allList, while
 * pageNoIndex and totalPage drive paging. init registers a receiver for the "DataCui" action and
 * asks for page 1. Pull-to-refresh, the receiver and a successful confirmation each reset to page
 * 1 and call getDataList, whose success callback replaces the list for page 1 and appends for
 * later pages. The receiver is registered in init and must be unregistered in onDestroyView.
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

public class PinTuanOrderFragment7 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment6";
    private RecyclerView recyclerView;
    private PinTuanOrderListAdapter pinTuanOrderListAdapter;
    /**
     * The same list instance is given to the adapter in init, so the fragment changes it in place
     * and then calls notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    private Intent intent;
    private LinearLayout cuiNoData;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page last asked for; refresh, the receiver and a successful confirmation reset it to
     * 1, load-more raises it, and a failed load-more lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the last successful response; load-more only goes on while pageNoIndex is
     * below it, so with the starting value 1 no page past 1 is asked for until a response arrives.
     */
    private int totalPage = 1;
    private String uid;
    /**
     * Set to null in onDestroyView after unregistering, so a repeated call skips the unregister.
     */
    private MyReceiver receiver;

    public PinTuanOrderFragment7() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    /**
     * Runs once the view exists: registers the receiver, finds the views, wires the adapter and
     * refresh listeners, and starts the page-1 request.
     */
    @Override
    public void init(View view) {
        cuiNoData=view.findViewById(R.id.CuiNoData);
        //注册广播
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("DataCui");
        // From API 33 the export flag is passed; RECEIVER_NOT_EXPORTED lets only broadcasts from
        // this app, such as the one sendDataCuiMessage sends, reach the receiver, while older
        // versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The session uid is read once here and reused by every later list request, including
        // those started by the receiver and by receipt confirmation.
        uid = SPTool.getSessionValue("uid");
        getDataList(uid, "0","5", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);
        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        // Action buttons inside each row report back through MyItemClickListener with the row's
        // orderId and payMoney.
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and redrawn before the request, so no old rows stay on
                // screen while page 1 loads.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0","5", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and pageNoIndex 2, the index becomes 3 and page 3 is
                // asked for; at 3 the else branch only stops the spinners. finishLoadMore runs at
                // once, not in the callback, so the spinner ends before the page arrives.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0","5", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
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
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = null;
    }


    @Override
    public void onClick(View v) {

    }
    //item点击事件
    private PinTuanOrderListAdapter.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinTuanOrderListAdapter.ViewName viewName, int postion, final String orderId, String payMoney) {
            switch (view.getId()) {
                case R.id.button1:
                    // findViewById on a view whose own id matches returns that view, so this reads
                    // the tapped button's label and the branch follows whatever text the adapter
                    // set.
                    final String str1 = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if (str1.equals("取消订单")) {
                        intent=new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("canceType","2");
                        startActivity(intent);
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
                    final String str2 = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if (str2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (str2.equals("去付款")) {
                        // pay_type is a static field, not an intent extra, so it is set before
                        // PayActivity starts and anything reading it sees the last value assigned;
                        // the amount goes as the "money" extra.
                        SQSPLi.pay_type="3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", payMoney);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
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
                    final String str3 = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if (str3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (str3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (str3.equals("申请退款")) {
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("tuiKuanType", "0");
                        // The row's payMoney goes to the refund screen as "MaxMoney", with
                        // tuiKuanType "0".
                        intent.putExtra("MaxMoney", payMoney);
                        startActivity(intent);
                    } else if (str3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (str3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (str3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    final String str4 = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                    if (str4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (str4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (str4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (str4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (str4.equals("确认收货")) {
                        // The alert is built on the activity; only the second button, labelled
                        // "确定", calls QueRenShouHuo, and the first, "取消", does nothing.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                QueRenShouHuo(orderId, "1");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    } else if (str4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    final String str5 = (String) ((TextView) view.findViewById(R.id.button5)).getText();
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
                    // Every label on this button only shows a toast.
                    final String str6 = (String) ((TextView) view.findViewById(R.id.button6)).getText();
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
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };
    //获取列表
    private void getDataList(String uid, String userType,String type, String pageNo) {
        // Sends the filter and page to groupOrderList with a fixed pageSize of 10, and
        // SpotsCallBack turns the response into a PinTuanOrderListBean; every caller here passes
        // userType "0", type "5" and the string form of pageNoIndex.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userType", userType);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        String jsonString = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList---" + new Gson().toJson(params));
        // The page is captured now so onError can tell whether pageNoIndex still points at this
        // request's page.
        final int requestedPage = pageNoIndex;
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", params, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PinTuanOrderListBean pinTuanOrderListBean) {
                // Runs on every success, even when dataList is null, so the pull-to-refresh
                // spinner always stops.
                smartRefreshLayout.finishRefresh();
                if (pinTuanOrderListBean.getDataList() != null) {
                    // An empty first page swaps the list for the no-data view; otherwise the list is shown.
                    if (pinTuanOrderListBean.getDataList().size()==0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // If the response has no totalPage, the int keeps its default 0, pageNoIndex <
                    // totalPage is then false, and load-more stops.
                    totalPage = pinTuanOrderListBean.getTotalPage();
                    // Page 1 replaces the rows and later pages append; this reads pageNoIndex when
                    // the answer arrives, not requestedPage.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(pinTuanOrderListBean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Undoes a failed load-more so the next pull asks for the same page: with
                // pageNoIndex raised from 2 to 3 and page 3 failing, it goes back to 2 and the
                // next load-more asks for 3 again. Skipped for page 1 and when a refresh has
                // already moved the index.
                if (requestedPage > 1 && pageNoIndex == requestedPage) {
                    pageNoIndex--;
                }
            }
        });
    }

    //确认收货
    private void QueRenShouHuo(String orderId, String type) {
        // Sends orderId and type to confirmShouhuo; on a transport failure nothing is shown and
        // the list stays as it is.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        String jsonString = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", params, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // Result "0" means success and reloads from the first page; any other result shows
                // resultNote.
                if (commonBean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    getDataList(uid, "0","5", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), commonBean.getResultNote()).show();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //发送广播信息
    private void sendDataCuiMessage() {
        // Broadcasts the "DataCui" action that MyReceiver is registered for, so each registered
        // instance reloads page 1; the extra only shows up in the receiver's log.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }
    // 广播接收器
    class MyReceiver extends BroadcastReceiver {
        /**
         * As an inner class it writes the enclosing fragment's pageNoIndex and reads its uid
         * directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Reloads from the first page, which replaces the list.
            pageNoIndex = 1;
            getDataList(uid, "0","5", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

}
