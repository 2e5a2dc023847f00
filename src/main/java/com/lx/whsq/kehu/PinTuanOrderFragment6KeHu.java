/*
 * Shows the customer's group-buy orders as a paged list fetched by POST to groupOrderList with
 * userType "1", type "3" and ten items per page. The list object, the adapter and the page
 * counters are shared by every load path. A pull-to-refresh, a "DataCui" broadcast and a
 * successful receipt confirmation all reload from page 1, while load-more moves to the next page
 * while pages remain. Item clicks are routed by button id and then by the button's current label:
 * some pairs open the cancel, pay, refund or review screen or a confirm-receipt dialog, and the
 * rest show a toast. The broadcast receiver is registered in init and unregistered in
 * onDestroyView.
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
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.cuiorder.PinTuanOrderListBean;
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
 * Fragment whose paging state (pageNoIndex, totalPage) and list are changed both by UI listeners
 * and by network callbacks, all through the same fields.
 */
public class PinTuanOrderFragment6KeHu extends BaseFragment implements View.OnClickListener {
    /**
     * The same instance is handed to the adapter in init, so it is only ever changed in place with
     * clear and addAll and never reassigned after that.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    private PinTuanOrderListAdapterKeHu pinTuanOrderListAdapter;
    private RecyclerView recyclerView;
    private LinearLayout cuiNoData;
    private SmartRefreshLayout smartRefreshLayout;
    private Intent intent;
    private String uid;
    private MyReceiver myReceiver;
    /**
     * 1-based number of the page last requested; it is sent as a string in the pageNo parameter.
     */
    private int pageNoIndex = 1;
    /**
     * Taken from the last successful response. Its start value of 1 means load-more issues no
     * request until a response raises it.
     */
    private int totalPage = 1;
    private static final String TAG = "OrderFragment6";

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;

    }

    @Override
    public void init(View view) {
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);
        myReceiver = new MyReceiver();
        // The action matches the one sendDataCuiMessage sets, so a broadcast from that method
        // reaches this receiver.
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // From API 33 a receiver registered at runtime must state whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);


        // Read once from the session here and reused by every later list and reload request.
        uid = SPTool.getSessionValue("uid");
        // Loads the first page as soon as the view is set up, with pageNoIndex still at its start
        // value of 1.
        getDataList(uid, "1",  "3", pageNoIndex + "");
        Log.i(TAG, "init: 方法执行" + uid);

        allList = new ArrayList<>();
        // The adapter keeps allList itself, so notifyDataSetChanged after a clear or addAll is
        // enough to redraw.
        pinTuanOrderListAdapter = new PinTuanOrderListAdapterKeHu(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);

        //Item_Click
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);
        // Pull-to-refresh resets to page 1, so onSuccess replaces the list rather than appending
        // to it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied before the request and the adapter told at once. onSuccess
                // clears it again for page 1 and then notifies.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1",  "3", pageNoIndex + "");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two load-mores request pages 2 and 3. A third finds
                // pageNoIndex == totalPage and only stops the indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex += 1;
                    getDataList(uid, "1",  "3", pageNoIndex + "");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is stopped as soon as the request is sent, not when its response
                    // arrives.
                    smartRefreshLayout.finishLoadMore();// 刷新
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any running refresh after a 2000 ms delay and marks it as successful.
                    smartRefreshLayout.finishRefresh(2000, true);//延迟两秒加载完毕
                    smartRefreshLayout.finishLoadMore();// 刷新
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
        super.onDestroyView();
        // Checking for null and then clearing the field stops a second onDestroyView from
        // unregistering the same receiver twice.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    /**
     * 拼团订单列表 groupOrderList
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        // The request carries uid, userType, type and pageNo as given, plus a fixed pageSize of
        // "10".
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userType", userType);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(params));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList---" + (new Gson()).toJson(params));
        // The callback's generic type, PinTuanOrderListBean, is the type handed to onSuccess as
        // basebean.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", params, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {


            @Override
            public void onSuccess(Response response, PinTuanOrderListBean basebean) {
                // The pull-to-refresh indicator is stopped on every success, even when dataList is
                // null.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list, totalPage and the visibility of both views as
                // they were.
                if (basebean.getDataList() != null) {
                    // An empty first page hides the refresh layout and shows the no-data view; any
                    // other page shows the refresh layout again.
                    if (basebean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Refreshed on every non-null page, so the load-more limit follows the latest
                    // count from the server.
                    totalPage = basebean.getTotalPage();
                    // Page 1 replaces the contents and later pages append. Example: page 1 with 10
                    // items and then page 2 with 10 leaves 20 rows.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(basebean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the refresh indicator stops and the list stays as it was; a failed
                // later page is stepped back so the next load-more asks for it again.
                smartRefreshLayout.finishRefresh();
                // Example: if the request for page 3 fails, pageNoIndex goes back to 2, so the
                // next load-more asks for page 3 again. A failed page 1 stays at 1.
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
        // Posts orderId and type to confirmShouhuo. The only caller, the button4 dialog, passes
        // type "1".
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(params));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + (new Gson()).toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", params, new SpotsCallBack<CommonBean>(getActivity()) {


            @Override
            public void onSuccess(Response response, CommonBean basebean) {
                // A result of "0" is treated as success. Any other result shows the server's
                // resultNote as a toast and leaves the list unchanged.
                if (basebean.getResult().equals("0")) {
                    //重新查询我的订单
                    pageNoIndex = 1;
                    // Because pageNoIndex is now 1, onSuccess clears allList before adding, so the
                    // order's new state replaces the old rows instead of being appended.
                    getDataList(uid, "1",  "3", pageNoIndex + "");
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), basebean.getResultNote()).show();
                }
            }

            // A failed confirmation gives no message and does not reload.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    //添加Item点击事件
    private PinTuanOrderListAdapterKeHu.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapterKeHu.OnItemClickListener() {

        @Override
        public void onItemLongClick(View view) {

        }

        // The action depends on both the slot (view id) and the label the adapter put on it. Only
        // five pairs do more than show a toast: button1 "取消订单", button2 "去付款", button3 "申请退款",
        // button4 "确认收货" and button5 "去评价". Each of these passes the clicked item's orderId, and
        // pay and refund also pass its money.
        @Override
        public void onItemClick(View view, PinTuanOrderListAdapterKeHu.ViewName viewName, int position, String orderId, String money) {
            // Each case looks up the button by its own id on the clicked view and reads its
            // current text to pick the branch.
            switch (view.getId()) {

                case R.id.button1:
                    TextView but1 = view.findViewById(R.id.button1);
                    String text_but1 = (String) but1.getText();
                    if (text_but1.equals("取消订单")) {
                        //跳转取消订单页面
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", orderId);
                        // The cancel screen receives canceType "2" together with the order id.
                        intent.putExtra("canceType", "2");
                        startActivity(intent);
                    } else if (text_but1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (text_but1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (text_but1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (text_but1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (text_but1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView button2 = view.findViewById(R.id.button2);
                    String text_button2 = (String) button2.getText();
                    if (text_button2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (text_button2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();

                        // Sets the shared static SQSPLi.pay_type to "3" before PayActivity is
                        // started with the order's money and id.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(PinTuanOrderFragment6KeHu.this.getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", orderId);//订单编号
                        startActivity(intent);
                    } else if (text_button2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (text_button2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (text_button2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (text_button2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:

                    TextView button3 = view.findViewById(R.id.button3);
                    String text_btn3 = (String) button3.getText();
                    if (text_btn3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (text_btn3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (text_btn3.equals("申请退款")) {
                        //跳转退款申请页面
                        intent = new Intent(PinTuanOrderFragment6KeHu.this.getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", orderId);
                        // The refund screen receives tuiKuanType "0", and the order's money as
                        // MaxMoney.
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", money);//退款的最大金额
                        startActivity(intent);
                    } else if (text_btn3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();

                    } else if (text_btn3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (text_btn3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView button4 = view.findViewById(R.id.button4);
                    String text_btn4 = (String) button4.getText();
                    if (text_btn4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (text_btn4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (text_btn4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();

                    } else if (text_btn4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();

                    } else if (text_btn4.equals("确认收货")) {
                        // StyledDialog is initialised with the host activity before the alert is
                        // built.
                        StyledDialog.init(PinTuanOrderFragment6KeHu.this.getActivity());
                        // The confirm-receipt dialog: the first button, "取消", does nothing, and
                        // the second, "确定", sends the confirmation with type "1".
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                QueRenShouHuo(orderId, "1");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                                .setBtnText("取消", "确定").show();
                    } else if (text_btn4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    TextView button5 = view.findViewById(R.id.button5);
                    String text_btn5 = (String) button5.getText();
                    if (text_btn5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (text_btn5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (text_btn5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();

                    } else if (text_btn5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (text_btn5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (text_btn5.equals("去评价")) {
                        // The review screen receives only the order id.
                        intent = new Intent(PinTuanOrderFragment6KeHu.this.getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);

                    }
                    break;
                case R.id.button6:
                    TextView button6 = view.findViewById(R.id.button6);
                    String text_btn6 = (String) button6.getText();
                    if (text_btn6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (text_btn6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (text_btn6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();

                    } else if (text_btn6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (text_btn6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (text_btn6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                // Reached both by ids not listed above and by falling through from button6. Either
                // way it only breaks.
                default:
                    break;
            }

        }
    };

    /**
     * Sends the "DataCui" action with an extra of the same name and value. Any MyReceiver
     * registered for that action, this fragment's included, reloads page 1.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        // The action, not the extra, is what the IntentFilter built in init matches on.
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }

    /**
     * An inner (non-static) class, so onReceive reads and writes this fragment's uid and
     * pageNoIndex and calls its getDataList directly.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Reloads from page 1.
            pageNoIndex = 1;
            // With pageNoIndex at 1, onSuccess clears the old rows before adding, so the reload
            // does not duplicate entries.
            getDataList(uid, "1",  "3", pageNoIndex + "");
            Log.i(TAG, "onReceive: DataCui --刷新界面");

        }
    }


}
