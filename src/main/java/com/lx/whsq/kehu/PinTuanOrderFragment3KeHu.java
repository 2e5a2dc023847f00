/*
 * Fragment that shows a paged order list fetched from the groupOrderList endpoint in a
 * RecyclerView, with pull-to-refresh and load-more handled by a SmartRefreshLayout. Rows from each
 * page build up in allList, which the adapter displays. pageNoIndex and totalPage are shared by
 * the refresh, load-more, receiver and network callbacks, and they decide which page is asked for
 * next and whether any remain. Clicks on a row's buttons are routed by button id and the button's
 * current label: they open another activity, show a toast, or, after a confirmation dialog, post
 * to confirmShouhuo and reload page 1. A receiver registered in init and unregistered in
 * onDestroyView also reloads page 1 when a "DataCui" broadcast arrives.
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

public class PinTuanOrderFragment3KeHu extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment1";
    private RecyclerView recyclerView;
    private String uid;
    /**
     * Rows from every page loaded so far. The adapter is built on this same list object, so
     * changing it in place and calling notifyDataSetChanged is how the view gets updated.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    /**
     * 1-based number of the page most recently requested. Load-more raises it before sending, and
     * the error handler lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Set from each successful response. Starting at 1 means load-more sends nothing until a
     * response reports more than one page.
     */
    private int totalPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private PinTuanOrderListAdapterKeHu pinTuanOrderListAdapter;
    /**
     * One Intent field reused by every click branch that starts an activity.
     */
    private Intent intent;
    private LinearLayout cuiNoData;
    /**
     * Set to null after unregistering so onDestroyView never unregisters the same receiver twice.
     */
    private MyReceiver receiver;

    @Override
    public void init(View orderFragment1) {
        //没有数据
        cuiNoData = (LinearLayout) orderFragment1.findViewById(R.id.CuiNoData);
        //更新数据
        receiver = new MyReceiver();
        // This action matches the one sent by sendDataCuiMessage. Any broadcast with this action
        // from this app reloads the list.
        IntentFilter filter = new IntentFilter("DataCui");
        //注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The overload that takes an export flag exists only from API 33, so older versions
            // fall back to the two-argument form.
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
        smartRefreshLayout = (SmartRefreshLayout) orderFragment1.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) orderFragment1.findViewById(R.id.recyclerView);
        // The uid is read from the session once here, and every later list request reuses this
        // value.
        uid = SPTool.getSessionValue("uid");
        // Every list request in this fragment passes the fixed userType "1" and type "1"; only the
        // page number changes.
        getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapterKeHu(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        // Button taps inside a row are delivered to MyItemClickListener below, along with that
        // row's id and money values.
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying at once empties the screen before the new page 1 arrives.
                // Resetting pageNoIndex makes onSuccess treat the reply as a first page.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 3, the else branch runs and no request
                // is sent; with pageNoIndex 2, page 3 is requested.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right after the request is sent, not when its reply
                    // comes back.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    //否则不去加载
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh header after a 2000 ms delay, marked as successful, since
                    // there is nothing more to load.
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
        if (receiver != null) {
            // Unregisters on the same activity the receiver was registered on in init.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    //获取拼团订单列表
    private void getDataList(String uid, String userType, String type, String pageNum) {
        // Parameters go to the server as a form map. Page size is fixed at 10 rows per request.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", uid);
        paramsMap.put("userType", userType);
        paramsMap.put("type", type);
        paramsMap.put("pageNo", pageNum);
        paramsMap.put("pageSize", "10");
        String strEntity = new Gson().toJson(paramsMap);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList" + "---" + new Gson().toJson(paramsMap));
        // The reply is parsed into PinTuanOrderListBean and delivered to onSuccess, or onError on
        // failure. Both callbacks change fields shared with the refresh and load-more listeners.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", paramsMap, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, PinTuanOrderListBean pinTuanOrderListBean) {
                // Closes the pull-to-refresh header on every success, even when the reply has no
                // data list.
                smartRefreshLayout.finishRefresh();
                // When the data list is null, nothing else changes: totalPage, the list and the
                // visible view all stay as they were.
                if (pinTuanOrderListBean.getDataList() != null) {
                    // An empty first page swaps the refresh layout for the no-data view. Any other
                    // response switches it back.
                    if (pinTuanOrderListBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // totalPage is refreshed from each reply, so the next load-more check uses the
                    // latest count.
                    totalPage = pinTuanOrderListBean.getTotalPage();
                    // Reloads from the receiver and from confirming receipt do not clear the list
                    // beforehand, so this clear prevents duplicates. Example: 10 rows are shown,
                    // page 1 is reloaded and 10 rows come back, and the list ends with 10 rows,
                    // not 20.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(pinTuanOrderListBean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the list is left unchanged, and a failed later page is stepped back
                // so the next load-more asks for it again.
                smartRefreshLayout.finishRefresh();
                // Example: if page 3 fails, pageNoIndex goes from 3 to 2, so the next load-more
                // asks for page 3 again. A failed page 1 stays at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    //确认收货
    private void QueRenShouHuo(String orderId, String type) {
        // Sends the order id and type to confirmShouhuo. The only caller shown passes type "1"
        // after the user confirms the dialog.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("type", type);
        String strEntity = new Gson().toJson(paramsMap);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(paramsMap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", paramsMap, new SpotsCallBack<CommonBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // A result of "0" is treated as success and reloads page 1, so the order's row and
                // buttons reflect its new state. Any other result shows the server's resultNote as
                // a toast.
                if (commonBean.getResult().equals("0")) {
                    pageNoIndex = 1;
                    getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), commonBean.getResultNote()).show();
                }

            }

            // This handler does nothing, so a failed confirmation leaves the list as it was.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //实现每一个view的点击监听器
    private PinTuanOrderListAdapterKeHu.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapterKeHu.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinTuanOrderListAdapterKeHu.ViewName viewName, int position, String id, String money) {

            // The branch is picked by the tapped view's id, and the action by that button's
            // current label, so the same label can behave differently on different buttons. Only
            // cancel on button1, pay on button2, refund on button3, confirm-receipt on button4 and
            // review on button5 do real work; every other pair only shows a toast.
            switch (view.getId()) {
                //根据ID实现对应的点击事件
                case R.id.button1:
                    //查询控件
                    TextView textView = (TextView) view.findViewById(R.id.button1);
                    String s = (String) textView.getText();
                    //状态1
                    if (s.equals("取消订单")) {
                        // CancelOrderActivity gets the row's order id and canceType "2".
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", id);
                        intent.putExtra("canceType", "2");
                        startActivity(intent);
                    } else if (s.equals("去付款")) {
                        //去付款界面
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (s.equals("申请退款")) {
                        //申请退款界面
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (s.equals("查看物流")) {
                        //查看物流界面
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (s.equals("确认收货")) {
                        //确认收货界面
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (s.equals("去评价")) {
                        //去评价界面
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    //查询控件
                    TextView textView2 = (TextView) view.findViewById(R.id.button2);
                    String s2 = (String) textView2.getText();
                    //状态2
                    if (s2.equals("取消订单")) {
                        //取消订单界面
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (s2.equals("去付款")) {
                        //跳转去付款界面
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                        // A static field in SQSPLi is set before PayActivity starts, so it is read
                        // as shared state rather than through the Intent.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        // The row's money value and order id go to PayActivity as extras.
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    } else if (s2.equals("申请退款")) {
                        //申请退款界面
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (s2.equals("查看物流")) {
                        //查看物流界面
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();

                    } else if (s2.equals("确认收货")) {
                        //确认收货界面
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (s2.equals("去评价")) {
                        //去评价界面
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    //查询控件
                    TextView textView3 = (TextView) view.findViewById(R.id.button3);
                    String s3 = (String) textView3.getText();
                    //状态3
                    if (s3.equals("取消订单")) {
                        //取消订单界面
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (s3.equals("去付款")) {
                        //去付款界面
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (s3.equals("申请退款")) {
                        //申请退款界面
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        // ShenQingTuiMoneyActivity gets the order id, tuiKuanType "0", and the
                        // row's money as MaxMoney.
                        intent.putExtra("orderId", id);
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", money);
                        startActivity(intent);
                    } else if (s3.equals("查看物流")) {
                        //查看物流界面
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (s3.equals("确认收货")) {
                        //确认收货界面
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (s3.equals("去评价")) {
                        //去评价界面
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    //查询控件
                    TextView textView4 = (TextView) view.findViewById(R.id.button4);
                    String s4 = (String) textView4.getText();
                    //状态4
                    if (s4.equals("取消订单")) {
                        //取消订单界面
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (s4.equals("去付款")) {
                        //去付款界面
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (s4.equals("申请退款")) {
                        //申请退款界面
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (s4.equals("查看物流")) {
                        //查看物流界面
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (s4.equals("确认收货")) {
                        //确认收货界面，弹出确认对话框
                        StyledDialog.init(getActivity());
                        // StyledDialog.init must run before the alert is built. The first button
                        // (cancel) does nothing, and only the second (confirm) calls QueRenShouHuo
                        // with this row's id.
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                QueRenShouHuo(id, "1");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();

                    } else if (s4.equals("去评价")) {
                        //去评价界面
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;
                case R.id.button5:
                    //查询控件
                    TextView textView5 = (TextView) view.findViewById(R.id.button5);
                    String s5 = (String) textView5.getText();
                    //状态5
                    if (s5.equals("取消订单")) {
                        //取消订单界面
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (s5.equals("去付款")) {
                        //去付款界面
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (s5.equals("申请退款")) {
                        //申请退款界面
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (s5.equals("查看物流")) {
                        //查看物流界面
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (s5.equals("确认收货")) {
                        //确认收货界面
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (s5.equals("去评价")) {
                        //去评价界面
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        // ShopPingJiaActivity gets only the order id.
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    //查询控件
                    TextView textView6 = (TextView) view.findViewById(R.id.button6);
                    String s6 = (String) textView6.getText();
                    //状态6
                    if (s6.equals("取消订单")) {
                        //取消订单界面
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (s6.equals("去付款")) {
                        //去付款界面
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (s6.equals("申请退款")) {
                        //申请退款界面
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (s6.equals("查看物流")) {
                        //查看物流界面
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (s6.equals("确认收货")) {
                        //确认收货界面
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (s6.equals("去评价")) {
                        //去评价界面
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
            }
        }

        //长按事件
        @Override
        public void onItemLongClick(View view) {

        }
    };


    @Override
    protected int getLayoutId() {
        // Supplies the layout whose CuiNoData, smartRefreshLayout and recyclerView views init
        // looks up.
        return R.layout.orderfragment1;
    }

    @Override
    public void onClick(View v) {
    }

    //发送一个DataCui的广播，让Fragment界面刷新界面
    private void sendDataCuiMessage() {
        // Its action matches the IntentFilter registered in init. The extra carries the same
        // string, and the receiver only logs it.
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }

    //接收到DataCui的广播后重新请求网络获取数据
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // This reloads from page 1.
            pageNoIndex = 1;
            // Unlike pull-to-refresh, the old rows are not cleared here. They stay visible until
            // the page-1 branch in onSuccess replaces them; if the request fails, they remain.
            getDataList(uid, "1", "1", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

}
