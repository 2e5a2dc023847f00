/*
 * Shows the customer's cloud-service orders as a paged list with pull-to-refresh and load-more,
 * and routes each order's action buttons by their visible label. getDataList posts the user id,
 * user type "1", an empty type and the page number to cloudOrderList. Its callback fills allList,
 * which the adapter renders, and stores totalPage, which the load-more listener compares with
 * pageNoIndex. pageNoIndex is shared state: the callback reads it to choose between replacing and
 * appending, so every reload path sets it to 1 before calling getDataList. A "DataCui" broadcast,
 * registered in init and unregistered in onDestroyView, triggers such a reload, and
 * sendDataCuiMessage sends that same action.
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
import com.lx.whsq.cuibean.OrderYunBean;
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
 * 功能：我的云服务订单
 */
public class OrderFragment1KeHu extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment1";

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based number of the page most recently requested. The response callback compares it with
     * 1 to decide whether to clear the list, and onError steps it back after a failed later page.
     */
    private int pageNoIndex = 1;//请求的最初下标
    /**
     * Total pages reported by the last successful response. Starting at 1 means load-more requests
     * nothing until a response has raised it.
     */
    private int totalPage = 1;//总页数

    private RecyclerView recyclerView;
    private YunAllOrderAdapter allOrderAdapter;
    private Intent intent;
    /**
     * Rows shown by allOrderAdapter. It is only changed in place (clear, addAll), and each change
     * is followed by notifyDataSetChanged.
     */
    private List<OrderYunBean.DataListEntity> allList;

    /**
     * Empty-state view, shown instead of smartRefreshLayout when page 1 comes back with no orders.
     */
    private LinearLayout cuiNoData;
    /**
     * Read once from the session in init and reused by every later reload.
     */
    private String uid;
    private MyReceiver receiver;

    @Override
    public void init(View view) {
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);

        //注册广播（动态）
        receiver = new MyReceiver();
        // The action string must match the one set in sendDataCuiMessage for the reload broadcast
        // to reach MyReceiver.
        IntentFilter filter = new IntentFilter("DataCui");
        // From API 33 an export flag can be passed at registration. RECEIVER_NOT_EXPORTED keeps
        // this receiver from getting broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        uid = SPTool.getSessionValue("uid");
        // Requests page 1 of the customer orders (userType "1") with no type filter.
        getDataList(uid, "1", "", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        allList = new ArrayList<>();
        allOrderAdapter = new YunAllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);

        // The order buttons inside each row report their clicks through MyItemClickListener below.
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);

        //--下拉刷新和上拉加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied at once and the page reset, so the page-1 response fills it
                // from scratch.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageNoIndex 2 and totalPage 3, page 3 is requested. On the next
                // pull pageNoIndex 3 equals totalPage 3, so the else branch only stops the
                // indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is stopped as soon as the request is sent, not when
                    // its response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh animation after a 2000 ms delay and marks it successful,
                    // then stops the load-more indicator right away.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Only defers to the superclass, so the list is not reloaded on resume. Reloads come from
     * refresh, load-more, the broadcast, or a confirmed receipt.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches first by which of the six button slots was clicked, then by the label that slot
     * currently shows, so one action can appear in any slot. Only five pairs open something: slot
     * 1 "取消订单" opens cancellation, slot 2 "去付款" opens payment, slot 3 "申请退款" opens the refund
     * request, slot 4 "确认收货" asks for confirmation, and slot 5 "去评价" opens the review screen.
     * Every other pair shows a toast made of the label and a slot marker.
     */
    private YunAllOrderAdapter.OnItemClickListener MyItemClickListener = new YunAllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, YunAllOrderAdapter.ViewName viewName, int postion, String id, final String money) {
            switch (view.getId()) {
                case R.id.button1:
                    TextView button1 = (TextView) view.findViewById(R.id.button1);
                    // The label is cast straight to String, so the button text is expected to be a
                    // plain String.
                    String status1 = (String) button1.getText();
                    if (status1.equals("取消订单")) {
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", id);
                        // canceType "0" goes to CancelOrderActivity together with the order id.
                        intent.putExtra("canceType", "0");
                        startActivity(intent);
                    } else if (status1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (status1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (status1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (status1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (status1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView button2 = (TextView) view.findViewById(R.id.button2);
                    String status2 = (String) button2.getText();
                    if (status2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (status2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                        // Sets the static pay_type to "3" before PayActivity is started with the
                        // order's money and id.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    } else if (status2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();

                    } else if (status2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (status2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (status2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView button3 = (TextView) view.findViewById(R.id.button3);
                    String status3 = (String) button3.getText();
                    if (status3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (status3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (status3.equals("申请退款")) {
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", id);
                        // tuiKuanType "0" goes with the order id. The order's money is passed as
                        // MaxMoney, the refund cap.
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", money);
                        startActivity(intent);
                    } else if (status3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (status3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (status3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView button4 = (TextView) view.findViewById(R.id.button4);
                    String status4 = (String) button4.getText();
                    if (status4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (status4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (status4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (status4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (status4.equals("确认收货")) {
                        // The dialog library is initialised with this activity before the alert is
                        // built.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // The second button confirms and posts the receipt with type "0".
                                // onFirst has no action.
                                QueRenShouHuo(id, "0");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    } else if (status4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    TextView button5 = (TextView) view.findViewById(R.id.button5);
                    String status5 = (String) button5.getText();
                    if (status5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (status5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (status5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (status5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (status5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (status5.equals("去评价")) {
                        // Opens the review screen with only the order id.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    TextView button6 = (TextView) view.findViewById(R.id.button6);
                    String status6 = (String) button6.getText();
                    if (status6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (status6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (status6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (status6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (status6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (status6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
            }
        }

        // Long clicks on order rows have no action.
        @Override
        public void onItemLongClick(View view) {

        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus clearing the field means a repeated onDestroyView does not try to
        // unregister the receiver a second time.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Receives the "DataCui" broadcast registered in init and reloads the order list from page 1.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            ///刷新界面
            pageNoIndex = 1;
            // allList is not cleared here. Resetting pageNoIndex to 1 makes the response callback
            // clear the list before adding the new page.
            getDataList(uid, "1", "", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }


    //我的订单列表
    private void getDataList(String uid, String userType, String type, String pageNo) {
        // Request fields for cloudOrderList. pageSize is fixed at 10, so totalPage counts pages of
        // 10 orders.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList---" + new Gson().toJson(map));
        // SpotsCallBack is built with the activity and receives the parsed OrderYunBean in
        // onSuccess or the failure in onError.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", map, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean bean) {
                // The refresh indicator is stopped on every successful response, even when
                // dataList is null.
                smartRefreshLayout.finishRefresh();
                // A null dataList changes nothing: the visibility, totalPage and the list all stay
                // as they were.
                if (bean.getDataList() != null) {
                    // An empty first page hides the refresh layout and shows cuiNoData in its
                    // place; any other page shows the list again.
                    if (bean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Each successful response overwrites totalPage, so a server-side change in
                    // order count is picked up on the next load.
                    totalPage = bean.getTotalPage();//--刷新完成保存总页数
                    // Page 1 replaces the list and later pages append. Example: after page 1
                    // returns 10 orders, page 2 with 4 orders gives 14 rows.
                    if (pageNoIndex == 1) {//判断是否是最新数据
                        allList.clear();
                    }
                    allList.addAll(bean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The indicator is stopped and the list stays as it was. A failed later page is
                // stepped back so the next load-more asks for it again.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    //确认收货
    private void QueRenShouHuo(final String orderId, String type) {
        // Body fields for confirmShouhuo. The caller above always passes type "0".
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                // A result of "0" counts as success, and the list is reloaded from page 1 so the
                // order shows its new state.
                if (bean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    getDataList(uid, "1", "", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    // Any result other than "0" leaves the list unchanged and shows the server's
                    // resultNote to the user.
                    ToastFactory.getToast(getActivity(), bean.getResultNote()).show();
                }
            }

            // A failed confirmation shows nothing and leaves the list as it was.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //发送数据
    private void sendDataCuiMessage() {
        //启动广播
        Intent intent = new Intent();
        // MyReceiver logs this extra. Its reload does not depend on the extra's value.
        intent.putExtra("DataCui", "DataCui");
        //设置广播的名称
        intent.setAction("DataCui");
        //发送广播
        getActivity().sendBroadcast(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain CuiNoData, smartRefreshLayout and recyclerView, because init
        // looks up those ids.
        return R.layout.orderfragment1;
    }

    @Override
    public void onClick(View v) {

    }

}
