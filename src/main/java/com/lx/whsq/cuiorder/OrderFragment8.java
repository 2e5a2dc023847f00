/*
 * Shows a paged list of cloud-warehouse orders for the signed-in user, loaded from the
 * cloudOrderList endpoint with userType "0", type "6" and ten rows per page. init wires the views,
 * registers a receiver for the "DataCui" action, requests page 1, and sets up pull-to-refresh and
 * load-more; each successful response fills allList, which backs the AllOrderAdapter, and replaces
 * totalPage. Taps on row buttons are dispatched first by view id and then by the button's current
 * label; some open other screens, while confirm-receipt and cancel-refund post a request whose
 * success reloads page 1. pageNoIndex is shared by every path: refresh, the receiver and the
 * action callbacks reset it to 1, load-more advances it, and a failed load-more steps it back.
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

/*   云仓模块，订单数据列表    */
public class OrderFragment8 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment1";
    private LinearLayout cuiNoData;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private Intent intent;
    private String uid;
    /**
     * Page number of the most recent list request, starting at 1; onSuccess uses it to decide
     * whether to clear allList before appending.
     */
    private int pageNoIndex = 1;
    private AllOrderAdapter allOrderAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, and every change is
     * followed by notifyDataSetChanged.
     */
    private List<OrderYunBean.DataListEntity> allList;
    /**
     * Total page count from the last successful response; starting at 1 makes load-more do nothing
     * until a response has arrived.
     */
    private int totalPage=1;
    /**
     * Set to null once unregistered in onDestroyView, so the null check there skips a second
     * unregister.
     */
    private MyReceiver myBroadcast;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }


    @Override
    public void init(View rootView) {
        cuiNoData = (LinearLayout) rootView.findViewById(R.id.CuiNoData);
        // The receiver is registered against the activity, so it can fire whenever that activity
        // receives a "DataCui" broadcast from this app.
        myBroadcast = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // The three-argument registerReceiver overload with an export flag exists only from API
        // 33, so older devices use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myBroadcast, intentFilter);
        }
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The uid is read from the session once here, and every later request in this fragment
        // reuses this captured value.
        uid = SPTool.getSessionValue("uid");
        getDataList(uid, "0", "6", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"  + uid);
        allList = new ArrayList<>();
        allOrderAdapter = new AllOrderAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(allOrderAdapter);
        allOrderAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied before the request goes out, so the old rows disappear while
                // page 1 loads.
                allList.clear();
                allOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid,"0","6",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                //上拉加载更多方法
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid,"0","6",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is stopped as soon as the request is sent, not when
                    // its data arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no more pages, the refresh indicator is closed after a 2000 ms delay
                    // and marked successful, and the load-more indicator stops immediately.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myBroadcast != null) {
            getActivity().unregisterReceiver(myBroadcast);
            myBroadcast = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取订单信息
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {

        // All values go as strings; pageSize is fixed at "10", so totalPage from the server is
        // expected to be counted in pages of ten.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", uid);
        hashMap.put("userType", userType);
        hashMap.put("type", type);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", "10");
        String bjson = new Gson().toJson(hashMap);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bjson);
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "cloudOrderList---" + new Gson().toJson(hashMap));
        // The map is posted through the shared OkHttpHelper; SpotsCallBack parses the reply into
        // an OrderYunBean before onSuccess runs.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList", hashMap, new SpotsCallBack<OrderYunBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderYunBean orderBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list, the views and totalPage as they were.
                if (orderBean.getDataList() != null) {
                    // An empty first page shows the no-data view and hides the whole refresh
                    // layout, including its pull-to-refresh.
                    if (orderBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // totalPage is replaced on every response, so a reload of page 1 also
                    // refreshes the load-more limit.
                    totalPage = orderBean.getTotalPage();
                    // Page 1 replaces the rows, which is how the receiver and action reloads
                    // (which do not clear the list themselves) avoid duplicates; later pages
                    // append. Example: pages 1 and 2 with ten rows each give 20 rows.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(orderBean.getDataList());
                    allOrderAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request stops the refresh indicator and steps back a failed load-more
                // page. Rows already shown are kept.
                smartRefreshLayout.finishRefresh();
                // The step back happens only if pageNoIndex still equals the page this request
                // asked for. Example: load-more to page 3 fails and pageNoIndex goes back to 2, so
                // the next load-more retries 3; if a reload has meanwhile reset it to 1, it stays
                // 1.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }

            }
        });

    }
    /**
     * 确认收货
     */
    private void QueRenShouHuo(String orderId,String type) {

        // Posts orderId and type to confirmShouhuo; called from the confirm dialog of button4.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("type", type);
        String bjson = new Gson().toJson(hashMap);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bjson);
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + new Gson().toJson(hashMap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", hashMap, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean){
                // Any result other than "0" shows the server's resultNote as a toast and leaves
                // the list unchanged.
                if (commonBean.getResult().equals("0")) {
                    // Reloads the list from page 1 with the same filter values as the initial
                    // load.
                    pageNoIndex = 1;
                    getDataList(uid, "0", "6", String.valueOf(pageNoIndex));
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
    /**
     * Posts orderId and type to cancelrefundOrder after the button8 dialog is confirmed; result
     * "0" reloads page 1 and shows a success toast, any other result shows resultNote, and a
     * failed request shows a fixed failure toast.
     */
    private void QuXiaoTuiKuan(String orderId,String type) {

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("type", type);
        String bjson = new Gson().toJson(hashMap);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bjson);
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "cancelrefundOrder---" + new Gson().toJson(hashMap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cancelrefundOrder", hashMap, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean){
                if (commonBean.getResult().equals("0")) {
                    // Only pageNoIndex is reset here; the page-1 branch in getDataList's onSuccess
                    // clears the old rows.
                    pageNoIndex = 1;
                    getDataList(uid, "0", "6", String.valueOf(pageNoIndex));
                    ToastFactory.getToast(getActivity(), "取消成功").show();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), commonBean.getResultNote()).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastFactory.getToast(getActivity(), "取消退款失败").show();
            }
        });

    }
    /**
     * 发送广播
     */
    private void sendDataCuiMessage() {
        // Sends a "DataCui" broadcast with an extra of the same name; any receiver registered for
        // that action, MyReceiver included, reloads its list on receipt.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }
    /**
     * Registered on the host activity for action "DataCui" in init. Each broadcast reloads the
     * list from page 1.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is read only for this log line.
            Log.i(TAG, "onReceive: DataCui"+intent.getStringExtra("DataCui"));
            // Unlike pull-to-refresh, the current rows stay visible until page 1 arrives and
            // replaces them.
            pageNoIndex = 1;
            getDataList(uid,"0","6",String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");

        }
    }
    /**
     * recyclerveiw item数据点击事件
     */
    private AllOrderAdapter.OnItemClickListener MyItemClickListener = new AllOrderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, AllOrderAdapter.ViewName viewName, int postion, String id,String money) {
            // Each row can show up to eight buttons; the action comes from the tapped view's id
            // combined with its displayed text, so labels must match these strings exactly.
            // Example: button2 reading "去付款" opens PayActivity, while button1 with the same text
            // only shows a toast.
            switch (view.getId()) {
                case R.id.button1:
                    TextView btn1 = (TextView) view.findViewById(R.id.button1);
                    String btnContent1 = (String) btn1.getText();
                    if (btnContent1.equals("取消订单")) {//取消订单
                        // The cancel screen gets the order id and a cancel type of "0"; the shared
                        // intent field is overwritten on each navigation.
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", id);
                        intent.putExtra("canceType", "0");
                        startActivity(intent);
                    } else if (btnContent1.equals("去付款")) {//去支付
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (btnContent1.equals("申请退款")) {//申请退款
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (btnContent1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (btnContent1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (btnContent1.equals("去评价")) {//去评价
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();

                    }
                    break;
                case R.id.button2:
                    TextView btn2 = (TextView) view.findViewById(R.id.button2);
                    String btnContent2 = (String) btn2.getText();
                    if (btnContent2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (btnContent2.equals("去付款")) {//去支付
                        // The pay type is stored in a static field on SQSPLi before PayActivity
                        // starts, rather than passed as an intent extra.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        // The money value comes from the adapter's click callback for this row.
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    } else if (btnContent2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (btnContent2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (btnContent2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (btnContent2.equals("去评价")) {//去评价
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();

                    }
                    break;
                case R.id.button3:
                    TextView btn3 = (TextView) view.findViewById(R.id.button3);
                    String btnContent3 = (String) btn3.getText();
                    if (btnContent3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (btnContent3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (btnContent3.equals("申请退款")) {
                        // The row's money is passed as MaxMoney, with refund type "0", to the
                        // refund request screen.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", id);
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", money);
                        startActivity(intent);
                    } else if (btnContent3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (btnContent3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (btnContent3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;

                case R.id.button4:
                    TextView btn4 = (TextView) view.findViewById(R.id.button4);
                    String btnContent4 = (String) btn4.getText();
                    if (btnContent4.equals("取消订单")) {//取消订单
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (btnContent4.equals("去付款")) {//去支付
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (btnContent4.equals("申请退款")) {//申请退款
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (btnContent4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (btnContent4.equals("确认收货")) {

                        // StyledDialog is initialised with the activity before each alert is
                        // built; setBtnText labels the first button "取消" and the second "确定", and
                        // only the second sends the request.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Type "0" is sent as given; a successful reply reloads the
                                // list from page 1.
                                QueRenShouHuo(id,"0");

                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();

                    } else if (btnContent4.equals("去评价")) {//去评价
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();

                    }
                    break;

                case R.id.button5:
                    TextView btn5 = (TextView) view.findViewById(R.id.button5);
                    String btnContent5 = (String) btn5.getText();
                    if (btnContent5.equals("取消订单")) {//取消订单
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (btnContent5.equals("去付款")) {//去支付
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (btnContent5.equals("申请退款")) {//申请退款
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (btnContent5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (btnContent5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (btnContent5.equals("去评价")) {//去评价
                        // The review screen needs only the order id.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);

                    }
                    break;
                case R.id.button6:
                    TextView btn6 = (TextView) view.findViewById(R.id.button6);
                    String btnContent6 = (String) btn6.getText();
                    if (btnContent6.equals("取消订单")) {//取消订单
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (btnContent6.equals("去付款")) {//去支付
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (btnContent6.equals("申请退款")) {//申请退款
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (btnContent6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (btnContent6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (btnContent6.equals("去评价")) {//去评价
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();

                    }
                    break;
                case R.id.button7:
                    TextView btn7 = (TextView) view.findViewById(R.id.button7);
                    String btnContent7 = (String) btn7.getText();
                    if (btnContent7.equals("取消订单")) {//取消订单
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (btnContent7.equals("去付款")) {//去支付
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (btnContent7.equals("申请退款")) {//申请退款
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (btnContent7.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (btnContent7.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (btnContent7.equals("去评价")) {//去评价
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    } else if (btnContent7.equals("查看退款进度")) {
                        // The refund progress screen needs only the order id; on button7 only this
                        // label leads to another screen.
                        intent=new Intent(getActivity(),TuiKuanDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }
                    break;

                case R.id.button8:
                    TextView btn8 = (TextView) view.findViewById(R.id.button8);
                    String btnContent8 = (String) btn8.getText();
                    // button8 reacts only to the "取消退款" label; any other text does nothing.
                    if (btnContent8.equals("取消退款")) {
                        // Same confirm pattern as button4: the second button ("确定") calls
                        // QuXiaoTuiKuan with type "0", and the first button closes the dialog with
                        // no request.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "取消退款?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                QuXiaoTuiKuan(id,"0");

                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();

                    }

                    break;

            }

        }

        // Long presses on rows are received but not acted on.
        @Override
        public void onItemLongClick(View view) {


        }
    };

}
