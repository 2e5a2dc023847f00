/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, and acts
 * on the buttons inside each order row. init registers a broadcast receiver, wires the adapter and
 * refresh callbacks, and asks the server for page 1. getDataList posts to the cloudOrderList
 * endpoint and merges each page into allList, the list the adapter draws from. Row buttons either
 * open another screen or, after a confirm dialog, post an order action whose success reloads from
 * page 1. pageNoIndex and totalPage are shared by the refresh callbacks, the network callbacks and
 * the receiver, and each of them reads or resets the current page.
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
import com.lx.whsq.cuiactivity.TuiKuanDetailActivity;
import com.lx.whsq.cuiadapter.AllOrderAdapter;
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
 * Fragment for one tab of orders; every list request it makes passes userType "0" and an empty
 * type.
 */
public class OrderFragment1 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment1";
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based number of the last page asked for; refresh, action success and broadcasts reset it
     * to 1, load-more raises it, and a failed later page lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the latest successful response; it stays 1 until a response arrives, so
     * load-more adds nothing before then.
     */
    private int totalPage = 1;
    /**
     * Session user id read once in init and reused for every later list request.
     */
    private String uid;
    private RecyclerView recyclerView;
    private AllOrderAdapter allOrderAdapter;
    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what it
     * shows after notifyDataSetChanged.
     */
    private List<OrderYunBean.DataListEntity> allList;
    /**
     * Shared holder for whichever screen a row button opens last; each branch builds a new Intent
     * before filling it.
     */
    private Intent intent;
    private LinearLayout cuiNoData;
    private MyReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);

        // Created before registration so onDestroyView has a reference to unregister.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("DataCui");
        // The receiver listens on the activity for the "DataCui" action. Any such broadcast from
        // this app, including one from sendDataCuiMessage in this class, reloads from page 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 there is no exported flag, so the plain two-argument register is
            // used.
            getActivity().registerReceiver(receiver, filter);
        }

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Session value saved at login; it is read before the first request so that request
        // carries the user id.
        uid = SPTool.getSessionValue("uid");
        // Starts the page-1 request; the list and adapter below are created while the response is
        // still on its way.
        getDataList(uid, "0", "", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);

        allList = new ArrayList<>();
        // The adapter gets the activity as context and the shared allList.
        allOrderAdapter = new AllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);
        // Row button taps reach MyItemClickListener, which gets the view, position, order id and
        // amount from the adapter.
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);


        /**智能刷新加载框架联动*/
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying first empties the screen at once, instead of leaving old
                // rows up until page 1 returns.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // More pages remain only while the current page is below the count; e.g. page 2 of
                // 3 asks for page 3, while page 3 of 3 takes the else branch.
                if (pageNoIndex < totalPage) {
                    pageNoIndex += 1;
                    getDataList(uid, "0", "", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The spinner is closed right away rather than when the response lands, so new
                    // rows can appear after it has gone.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh after a 2000 ms delay and marks it successful, since there
                    // is no next page to fetch.
                    smartRefreshLayout.finishRefresh(2000, true);//全部刷新完毕
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

    }


    /**
     * Picks the action first by which of the eight button ids was tapped, then by the label that
     * button shows, so one button can mean different actions for orders in different states; a
     * label not matched in a case does nothing.
     */
    private AllOrderAdapter.OnItemClickListener MyItemClickListener = new AllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, AllOrderAdapter.ViewName viewname, int position, String id, String money) {
            switch (view.getId()) {
                case R.id.button1:
                    // The label is read from the tapped view itself, so the adapter's current text
                    // for this row decides the branch.
                    String backText1 = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if (backText1.equals("取消订单")) {
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", id);
                        // Opens the cancel screen for this order with canceType "0", the same tab
                        // code as the list requests.
                        intent.putExtra("canceType", "0");
                        startActivity(intent);
                    } else if (backText1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (backText1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (backText1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (backText1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (backText1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    String backText2 = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if (backText2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (backText2.equals("去付款")) {
                        // Sets the shared static pay_type to "3" before the payment screen is
                        // opened with this order's amount and id.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    } else if (backText2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (backText2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (backText2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (backText2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    String backText3 = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if (backText3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (backText3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (backText3.equals("申请退款")) {
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", id);
                        intent.putExtra("tuiKuanType", "0");
                        // The order amount is passed as the largest refund the refund screen is
                        // given.
                        intent.putExtra("MaxMoney", money);
                        startActivity(intent);
                    } else if (backText3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (backText3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (backText3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    String backText4 = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                    if (backText4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (backText4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (backText4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (backText4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (backText4.equals("确认收货")) {
                        StyledDialog.init(getActivity());
                        // An alert with an empty title; the first button only closes it, and the
                        // second posts the receipt confirmation.
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Confirms receipt with type "0"; on success that method reloads
                                // the list from page 1.
                                QueRenShouHuo(id, "0");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    } else if (backText4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    String backText5 = (String) ((TextView) view.findViewById(R.id.button5)).getText();
                    if (backText5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (backText5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (backText5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (backText5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (backText5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (backText5.equals("去评价")) {
                        // Opens the review screen for this order, passing only its id.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    String backText6 = (String) ((TextView) view.findViewById(R.id.button6)).getText();
                    if (backText6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (backText6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (backText6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (backText6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (backText6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (backText6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
                case R.id.button7:
                    String backText7 = (String) ((TextView) view.findViewById(R.id.button7)).getText();
                    if (backText7.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (backText7.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (backText7.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (backText7.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (backText7.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (backText7.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    } else if (backText7.equals("查看退款进度")) {
                        intent = new Intent(getActivity(), TuiKuanDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }
                    break;
                case R.id.button8:
                    String backText8 = (String) ((TextView) view.findViewById(R.id.button8)).getText();
                    // button8 handles only the cancel-refund label; any other text on it is
                    // ignored.
                    if (backText8.equals("取消退款")) {
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "取消退款?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Cancels the refund with type "0"; success reloads page 1 and
                                // shows a toast.
                                QuXiaoTuiKuan(id, "0");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    }
                    break;
            }


        }

        @Override
        public void onItemLongClick(View view) {

        }
    };


    /**
     * 获取数据
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);//用户id
        params.put("userType", userType);
        params.put("type", type);
        params.put("pageNo", pageNo);
        // Fixed page size of 10, so page 3 covers items 21 to 30 of the server's list.
        params.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList---" + new Gson().toJson(params));

        // SpotsCallBack is built with the activity, and both results arrive through it in the
        // callbacks below.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", params, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean bean) {
                // Ends the pull-to-refresh state on every success, whether or not data came back.
                smartRefreshLayout.finishRefresh();
                // A response with no data list leaves the items, the views and totalPage as they
                // were.
                if (bean.getDataList() != null) {
                    // An empty first page hides the refresh layout and shows the no-data view in
                    // its place.
                    if (bean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Taken from each page so load-more knows when to stop; a new last page on the
                    // server is seen on the next response.
                    totalPage = bean.getTotalPage();
                    // Page 1 replaces the list, while any later page is appended. Reloading after
                    // an action or a broadcast starts again from page 1, so the list is rebuilt.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(bean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request stops the refresh indicator and keeps the current items. A
                // failed later page is stepped back so the next load-more asks for it again.
                smartRefreshLayout.finishRefresh();
                // The page number is never taken below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * 确认收货
     */
    private void QueRenShouHuo(String orderId, String type) {

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);//订单id
        params.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // Logs the full URL and the JSON form of the fields.
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + new Gson().toJson(params));

        // Errors in this request are not reported to the user; only the success path updates the
        // screen.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", params, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                // A result of "0" counts as success and reloads from page 1. Any other result
                // shows the server's note and leaves the list unchanged.
                if (bean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    getDataList(uid, "0", "", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), bean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 取消退款
     */
    private void QuXiaoTuiKuan(String orderId, String type) {

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);//订单id
        params.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "cancelrefundOrder---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cancelrefundOrder", params, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                // A result of "0" means the refund was cancelled; any other result shows the
                // server's note and keeps the list.
                if (bean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    getDataList(uid, "0", "", String.valueOf(pageNoIndex));
                    // The toast shows at once while the page-1 reload is still running.
                    ToastFactory.getToast(getActivity(), "取消成功").show();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), bean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Shows a fixed failure message; the page number and list stay as they were.
                ToastFactory.getToast(getActivity(), "取消退款失败").show();
            }
        });
    }

    /**
     * 刷新某个界面
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }

    /**
     * 接收广播
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra("DataCui");
            Log.i(TAG, "onReceive: DataCui" + value);
            // Resetting to 1 makes the page-1 reply clear allList before adding, so the list is
            // rebuilt rather than extended.
            pageNoIndex = 1;
            getDataList(uid, "0", "", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver was registered with the activity in init, so it is removed when the view
        // goes; clearing the field stops a second unregister, which would throw for a receiver no
        // longer registered.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onClick(View v) {

    }


}
