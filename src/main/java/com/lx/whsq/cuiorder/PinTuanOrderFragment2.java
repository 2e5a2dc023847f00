/*
 * Shows a paged list of orders for the logged-in user and lets the user act on each order from its
 * buttons. Pages come from the "groupOrderList" endpoint using the stored uid, with "0" for both
 * userType and type, and are appended to allList. Pull-to-refresh, a "DataCui" broadcast and a
 * successful receipt confirmation each restart at page 1, while load-more moves forward only while
 * pageNoIndex is below totalPage. An item tap is handled by the button's id and then by the label
 * it currently shows: some labels open another screen, and the receipt label on button4 asks for
 * confirmation before calling "confirmShouhuo". The receiver is registered in init and removed in
 * onDestroyView.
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

public class PinTuanOrderFragment2 extends BaseFragment implements View.OnClickListener {

    /**
     * Log lines from this class appear under the tag "OrderFragment1", not under the class name.
     */
    private static final String TAG = "OrderFragment1";
    private RecyclerView recyclerView;
    /**
     * Each navigation branch replaces this field with a new Intent before calling startActivity,
     * so no extras carry over from an earlier tap.
     */
    private Intent intent;
    /**
     * Cleared and refilled in place, never replaced, and each change is followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    private PinTuanOrderListAdapter pinTuanOrderListAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private String uid;

    /**
     * A 1-based page counter shared by refresh, load-more, the receiver and the error rollback in
     * getDataList.
     */
    private int pageNoIndex = 1;
    /**
     * Overwritten from each successful response that has a list. It starts at 1, so load-more
     * requests nothing until a response reports more pages.
     */
    private int totalPage = 1;

    private LinearLayout cuiNoData;
    /**
     * Kept so onDestroyView can unregister the same instance; it is set to null there so the
     * instance is unregistered only once.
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
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // Registered on the host activity, so it hears every "DataCui" broadcast from this app,
        // including those from sendDataCuiMessage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }


        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        uid = SPTool.getSessionValue("uid");
        // Requests the first page as soon as the views are found. Data is added to the list only
        // in the response callback.
        getDataList(uid, "0", "0", String.valueOf(pageNoIndex));

        Log.i(TAG, "init: 方法执行" + uid);
        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapter(getActivity(), allList);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        // Every button tap on a row goes to MyItemClickListener, together with the order id and
        // the maximum refund amount.
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);


        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        //加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageNoIndex 2 and totalPage 3, page 3 is requested. At 3 of 3 no
                // request is sent. In both cases the spinner is stopped right away, not when the
                // response arrives.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "0", String.valueOf(pageNoIndex));

                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();

                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Finishes the refresh after a 2000 ms delay and marks it as successful,
                    // because no further page exists.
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
        // The null check stops a second unregister of the same receiver.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * The same button slot can show different labels, so each case reads the label text and picks
     * the action from it. Labels that have no real action only show a toast with the label and a
     * slot marker.
     */
    private PinTuanOrderListAdapter.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinTuanOrderListAdapter.ViewName viewName, int position,String id, String MaxMoney){

            switch (view.getId()) {
                case R.id.button1:

                     // The tapped view is the button itself, and View.findViewById returns the
                     // view when its own id matches, so this reads that button's label.
                     String B1 = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                     if (B1.equals("取消订单")) {


                        // Cancels through CancelOrderActivity with canceType "2" and the order id.
                        intent =new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId",id);
                        intent.putExtra("canceType","2");
                        startActivity(intent);

                    } else if (B1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款" + "1111").show();


                    } else if (B1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款" + "1111").show();


                    } else if (B1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流" + "1111").show();


                    } else if (B1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货" + "1111").show();


                    } else if (B1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价" + "1111").show();

                    }
                    break;
                case R.id.button2:
                     String B2 = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                     if (B2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单" + "2222").show();


                    } else if (B2.equals("去付款")) {
                         // The static pay_type is set before PayActivity starts, and the row's
                         // MaxMoney is passed as the amount to pay.
                         SQSPLi.pay_type="3";
                        intent =new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money",MaxMoney);
                        intent.putExtra("orderId",id);
                        startActivity(intent);


                    } else if (B2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款" + "2222").show();


                    } else if (B2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流" + "2222").show();


                    } else if (B2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货" + "2222").show();


                    } else if (B2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价" + "2222").show();


                    }
                    break;
                case R.id.button3:
                     String B3 = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                     if (B3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单" + "333").show();


                    } else if (B3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款" + "333").show();


                    } else if (B3.equals("申请退款")) {

                        // Opens the refund request with tuiKuanType "0", and MaxMoney is passed as
                        // the refund limit for this order.
                        intent =new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId",id);
                        intent.putExtra("tuiKuanType","0");
                        intent.putExtra("MaxMoney",MaxMoney);
                        startActivity(intent);


                    } else if (B3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流" + "333").show();


                    } else if (B3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货" + "333").show();


                    } else if (B3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价" + "333").show();


                    }
                    break;
                case R.id.button4:
                     String B4 = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                     if (B4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单" + "4444").show();
                    } else if (B4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款" + "4444").show();


                    } else if (B4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款" + "4444").show();
                    } else if (B4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流" + "4444").show();

                    } else if (B4.equals("确认收货")) {

                        // The dialog library is initialised with this activity before the alert is
                        // built. The first button ("取消") does nothing, and only the second ("确定")
                        // sends the confirmation.
                        StyledDialog.init(getActivity());

                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {

                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                QueRenShouHuo(id, "1");

                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                                .setBtnText("取消", "确定")
                                .show();

                    } else if (B4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价" + "4444").show();

                    }
                    break;
                case R.id.button5:
                     String B5 = (String) ((TextView) view.findViewById(R.id.button5)).getText();
                     if (B5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单" + "5555").show();

                    } else if (B5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款" + "5555").show();


                    } else if (B5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款" + "5555").show();

                    } else if (B5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流" + "5555").show();

                    } else if (B5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货" + "5555").show();


                    } else if (B5.equals("去评价")) {
                        // The review screen gets only the order id.
                        intent =new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId",id);
                        startActivity(intent);

                    }
                    break;
                case R.id.button6:
                     String B6 = (String) ((TextView) view.findViewById(R.id.button6)).getText();
                     if (B6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单" + "6666").show();

                    } else if (B6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款" + "6666").show();


                    } else if (B6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款" + "6666").show();

                    } else if (B6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流" + "6666").show();
                    } else if (B6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货" + "6666").show();

                    } else if (B6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价" + "6666").show();

                    }
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };


    /**
     * Sends uid, userType, type, the page number as a string and a fixed pageSize of "10". The map
     * is posted through OkHttpHelper, and the JSON built from it is only written to the log.
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {


        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("uid", uid);
        fileMap.put("userType", userType);
        fileMap.put("type", type);
        fileMap.put("pageNo", pageNo);
        fileMap.put("pageSize", "10");


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(fileMap));

        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList" + "---" + new Gson().toJson(fileMap));


        // SpotsCallBack is given the activity and parses the reply into PinTuanOrderListBean
        // before onSuccess runs.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", fileMap, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PinTuanOrderListBean bean) {
                // Stops the pull-to-refresh spinner whether or not the reply contains a list. When
                // the list is null, nothing else changes, not even totalPage.
                smartRefreshLayout.finishRefresh();
                if (bean.getDataList() != null) {
                    // Hidden only when the first page is empty; any other response shows the
                    // refresh layout again and hides cuiNoData.
                    if (bean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // Page 1 replaces the rows and later pages add to them. Example: page 1
                    // returns 10 orders and page 2 returns 4, so 14 rows are shown.
                    totalPage = bean.getTotalPage();
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(bean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // A failed load-more rolls the counter back so that the next load-more asks for
                // the same page again. Example: going from page 2 to 3 fails, so pageNoIndex
                // returns to 2. The counter is moved back only when it still equals the page that
                // failed, so a reset to 1 in the meantime is not undone.
                if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex))) {
                    pageNoIndex--;
                }
            }


        });

    }

    /**
     * Posts orderId and type to "confirmShouhuo". The only caller is the confirmation dialog,
     * which passes type "1".
     */
    private void QueRenShouHuo(String orderId, String type) {


        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("orderId", orderId);
        fileMap.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(fileMap));

        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(fileMap));


        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", fileMap, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {

                // Result "0" counts as success and reloads from page 1; any
                // other result shows resultNote.
                if (bean.getResult().equals("0")) {

                    // Reloads from page 1 so that the confirmed order is shown with its new state.
                    // The page-1 response clears the old rows before adding new ones.
                    pageNoIndex = 1;
                    getDataList(uid, "0", "0", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    // The server's resultNote is shown as given, and the list is not reloaded.
                    ToastFactory.getToast(getActivity(), bean.getResultNote()).show();

                }


            }

            // A failed confirmation leaves the list as it is and shows no message.
            @Override
            public void onError(Response response, int code, Exception e) {

            }


        });

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Reloads from the first page whenever a "DataCui" broadcast arrives.
     */
    class MyReceiver extends BroadcastReceiver {
        /**
         * The extra is only logged. Any "DataCui" broadcast resets the counter to page 1 and
         * reloads, and the rows are replaced when the response arrives, not cleared at once.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));


            pageNoIndex = 1;
            getDataList(uid, "0", "0", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");


        }
    }

    /**
     * Sends an implicit broadcast whose action and "DataCui" extra are both the string "DataCui".
     * MyReceiver matches that action, so any receiver registered for it, including this one,
     * reloads from page 1.
     */
    private void sendDataCuiMessage() {
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);

    }
}
