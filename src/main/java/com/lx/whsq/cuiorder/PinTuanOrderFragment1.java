/*
 * Shows a paged list of orders fetched from the "groupOrderList" endpoint in a pull-to-refresh
 * RecyclerView, and routes taps on each row's buttons to other screens, confirmation dialogs or
 * placeholder toasts. Paging state lives in pageNoIndex and totalPage, which the refresh,
 * load-more, broadcast and action callbacks all change before calling getDataList. getDataList's
 * success callback then replaces or extends allList, the same list instance the adapter draws
 * from. Confirming receipt and cancelling a refund each post a request and, when the server
 * returns result "0", reload from page 1. A "DataCui" broadcast also reloads from page 1, through
 * a receiver registered on the host activity in init and unregistered in onDestroyView.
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
import com.lx.whsq.cuiactivity.PtTuiKuanDetailActivity;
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

/**
 * Paging, list contents and the broadcast receiver are instance state shared by the UI callbacks,
 * the network callbacks and the receiver.
 */
public class PinTuanOrderFragment1 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment1";
    private SmartRefreshLayout smartRefreshLayout;//刷新布局
    private RecyclerView recyclerView;//recyclerView列表
    private PinTuanOrderListAdapter pinTuanOrderListAdapter;//adapter
    /**
     * Backing list handed to the adapter in init; it is only cleared and appended in place, and
     * each change is followed by notifyDataSetChanged, so the adapter keeps seeing the same
     * instance.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    /**
     * Reused for every screen this fragment starts; each branch overwrites it right before
     * startActivity.
     */
    private Intent intent;
    private String uid;
    /**
     * One-based page number. Load-more raises it before the request, a failed request lowers it
     * again, and onSuccess reads it to choose between replacing and appending.
     */
    private int pageNoIndex = 1;//页码
    /**
     * Starts at 1, so load-more sends no request until a successful response has stored the
     * server's page count.
     */
    private int totalPage = 1;//最大页码
    private LinearLayout cuiNoData;//空布局
    /**
     * Set to null after unregistering, so onDestroyView does not unregister the same receiver
     * twice.
     */
    private MyReceiver receiver;
    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        //空布局
        cuiNoData = view.findViewById(R.id.CuiNoData);
        //注册广播接收
        receiver = new MyReceiver();
        // The action string must match the one set in sendDataCuiMessage for that broadcast to
        // reach this receiver.
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // Any broadcast with the "DataCui" action from this app reloads the list, including ones
        // sent by sendDataCuiMessage below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later accept a registration flag, and this call passes
            // RECEIVER_NOT_EXPORTED; older versions fall back to the two-argument overload.
            getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, intentFilter);
        }
        //接收MyReceiver的发来的通知，当接收到消息时刷新数据
        //初始化数据
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Read once here; every later list request, including those from the receiver and the
        // action callbacks, reuses this value.
        uid = SPTool.getSessionValue("uid");
        // First request for page 1; userType "0" and an empty type are the same in every list call
        // in this file.
        getDataList(uid, "0", "", pageNoIndex + "");
        Log.i(TAG, "init: 方法执行" + uid);
        //初始化实例
        allList = new ArrayList<>();
        //实例化adapter
        pinTuanOrderListAdapter = new PinTuanOrderListAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        //条目按钮点击
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows are cleared at once, before the new response arrives, so the old list
                // is not shown during the reload.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                // Resetting to 1 makes onSuccess replace the list instead of appending.
                pageNoIndex = 1;
                getDataList(uid, "0", "", pageNoIndex + "");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, the page becomes 3 and page 3 is
                // requested; a further pull at page 3 takes the else branch and sends nothing.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "", pageNoIndex + "");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right after the request is sent, not when its response
                    // arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // The refresh is finished with a 2000 ms delay and a success flag, and the
                    // footer is closed, since there is no further page to load.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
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
        // The receiver was registered on the activity, so it must be unregistered on that same
        // activity.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 从服务器获取拼团订单列表
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // Logs the endpoint and the JSON form of the parameters so the request can be read in
        // logcat.
        Log.i(TAG,"我的订单: " + NetClass.BASE_URL_API + "groupOrderList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(),NetClass.BASE_URL_API + "groupOrderList", map, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PinTuanOrderListBean myOrderBean) {
                //关闭刷新
                smartRefreshLayout.finishRefresh();
                // A null data list leaves the rows, the page count and both layouts as they were.
                if (myOrderBean.getDataList() != null) {
                    // An empty first page swaps the refresh layout for the empty-data layout. A
                    // non-empty page shows the refresh layout again.
                    if (myOrderBean.getDataList().size()==0 && pageNoIndex == 1){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // The page count is refreshed on every successful response, so load-more
                    // follows the server's latest total.
                    totalPage = myOrderBean.getTotalPage();
                    // Page 1 replaces the rows; later pages append. Example: 10 rows shown, page 2
                    // returns 10 more, and allList grows to 20.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(myOrderBean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                //关闭刷新
                smartRefreshLayout.finishRefresh();
                // Undoes the increment made by load-more so the next pull asks for the same page
                // again. Example: a pull from 1 to 2 that fails sets the page back to 1; page 1
                // itself never drops below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }
    private PinTuanOrderListAdapter.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinTuanOrderListAdapter.ViewName viewName, int position, String orderId, String money) {
            // The adapter reports which of the eight buttons was tapped; inside each case the
            // button's current label chooses the action, so one button id can do different things
            // depending on what the row shows.
            switch (view.getId()) {
                case R.id.button1:
                    // getText returns a CharSequence; it is cast to String so equals can compare
                    // it against the label literals. A label matching none of them does nothing.
                    String buttonText1 = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if (buttonText1.equals("取消订单")) {
                        // Cancelling opens a separate screen with the order id and a cancel type
                        // of "2" instead of posting from here.
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("canceType", "2");
                        startActivity(intent);
                    } else if (buttonText1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (buttonText1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (buttonText1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (buttonText1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (buttonText1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    String buttonText2 = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if (buttonText2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (buttonText2.equals("去付款")) {
                        // The static pay type is set before the pay screen starts, so it is
                        // already in place when that screen runs.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (buttonText2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (buttonText2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (buttonText2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (buttonText2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    String buttonText3 = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if (buttonText3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (buttonText3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (buttonText3.equals("申请退款")) {
                        // The refund screen receives the order id, a refund type of "2" and the
                        // row's money as MaxMoney.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("tuiKuanType", "2");
                        intent.putExtra("MaxMoney", money);
                        startActivity(intent);
                    } else if (buttonText3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (buttonText3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (buttonText3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    String buttonText4 = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                    if (buttonText4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (buttonText4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (buttonText4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (buttonText4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (buttonText4.equals("确认收货")) {
                        //提示
                        StyledDialog.init(getActivity());
                        // The buttons are labelled "取消" and "确定"; only the second one (onSecond)
                        // sends the request, and onFirst does nothing.
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Confirms receipt with type "1"; a success reloads the list from
                                // page 1.
                                QueRenShouHuo(orderId,"1");
                            }
                        })
                                .setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                                .setBtnText("取消", "确定")
                                .show();
                    } else if (buttonText4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    String buttonText5 = (String) ((TextView) view.findViewById(R.id.button5)).getText();
                    if (buttonText5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (buttonText5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (buttonText5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (buttonText5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (buttonText5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (buttonText5.equals("去评价")) {
                        // Opens the review screen with only the order id.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    String buttonText6 = (String) ((TextView) view.findViewById(R.id.button6)).getText();
                    if (buttonText6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (buttonText6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (buttonText6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (buttonText6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (buttonText6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (buttonText6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
                case R.id.button7:
                    String buttonText7 = (String) ((TextView) view.findViewById(R.id.button7)).getText();
                    if (buttonText7.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (buttonText7.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (buttonText7.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (buttonText7.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (buttonText7.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (buttonText7.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    } else if (buttonText7.equals("查看退款进度")) {
                        // Opens the refund-progress screen, reachable only from button7's "查看退款进度"
                        // label.
                        intent = new Intent(getActivity(), PtTuiKuanDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                    break;
                case R.id.button8:
                    String buttonText8 = (String) ((TextView) view.findViewById(R.id.button8)).getText();
                    // button8 reacts only to the "取消退款" label; any other text falls through to
                    // break.
                    if (buttonText8.equals("取消退款")) {
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "取消退款?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Cancels the refund with type "2" after the user taps "确定".
                                QuXiaoTuiKuan(orderId,"2");
                            }
                        })
                                .setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                                .setBtnText("取消", "确定")
                                .show();
                    }
                    break;
                default:
                    break;
            }
        }

        // Long presses on a row are ignored.
        @Override
        public void onItemLongClick(View view) {
        }

    };

    /**
     * 确认收货
     * @param ordersn 订单号
     * @param types 类型
     */
    private void QueRenShouHuo(String ordersn,String types) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", ordersn);
        map.put("type", types);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG,"原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(),NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean resonBean) {
                // Only the result string "0" counts as success here.
                if (resonBean.getResult().equals("0")) {
                    // The reload starts again from page 1, so the list is replaced (see
                    // getDataList).
                    pageNoIndex = 1;
                    getDataList(uid, "0", "", pageNoIndex + "");
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), resonBean.getResultNote()).show();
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
    private void QuXiaoTuiKuan(String ordersn,String types) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", ordersn);
        map.put("type", types);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG,"原因列表: " + NetClass.BASE_URL_API + "cancelrefundOrder---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(),NetClass.BASE_URL_API + "cancelrefundOrder", map, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean resonBean) {
                if (resonBean.getResult().equals("0")) {
                    // Resetting to page 1 before the reload makes onSuccess replace the rows with
                    // fresh data.
                    pageNoIndex = 1;
                    getDataList(uid, "0", "", pageNoIndex + "");
                    ToastFactory.getToast(getActivity(), "取消成功").show();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), resonBean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request toasts a fixed message and leaves the list unchanged.
                ToastFactory.getToast(getActivity(), "取消退款失败").show();
            }
        });
    }

    /**
     * 接收通知刷新数据
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the "DataCui" extra; the reload below does not depend on its value.
            Log.i(TAG, "onReceive: DataCui" +intent.getStringExtra("DataCui"));
            // The reload starts again from page 1, like the other reload calls.
            pageNoIndex = 1;
            getDataList(uid, "0", "", pageNoIndex + "");
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    // 发送数据
    private void sendDataCuiMessage() {
        Intent intent = new Intent();//创建Intent对象
        intent.putExtra("DataCui", "DataCui");
        // This action is what the IntentFilter in init matches on; the extra alone would not route
        // the broadcast.
        intent.setAction("DataCui");//设置Intent action属性
        getActivity().sendBroadcast(intent);//发送广播
    }
}
