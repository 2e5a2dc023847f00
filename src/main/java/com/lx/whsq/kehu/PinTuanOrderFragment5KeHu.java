/*
 * A fragment that lists one user's orders page by page from the "groupOrderList" endpoint and lets
 * the user act on each order. Pull-to-refresh, load-more, a "DataCui" broadcast and a successful
 * receipt confirmation all call getDataList, with pageNoIndex marking the page asked for. Its
 * success callback fills the shared allList that the adapter renders and records totalPage, which
 * gates load-more. Taps on an item's buttons are dispatched by the button's id and then by its
 * current label. Each label either opens the cancel, payment, refund or review screen, asks to
 * confirm receipt, or only shows a toast.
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
 * Also registered as a View.OnClickListener, but its onClick body is empty, so all real click
 * handling goes through the adapter's item listener.
 */
public class PinTuanOrderFragment5KeHu extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment1";
    private PinTuanOrderListAdapterKeHu pinTuanOrderListAdapter;
    private RecyclerView recyclerView;
    /**
     * The adapter is given this same list instance, so rows are changed by mutating it and calling
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based number of the page most recently requested; load-more raises it before requesting,
     * and a failed request lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Starts at 1, so load-more stays in its else branch until a response has supplied the
     * server's page count.
     */
    private int totalPage = 1;
    /**
     * Read from the session once in init and reused by every reload path, including the receiver
     * and receipt confirmation.
     */
    private String uid;
    private LinearLayout cuiNoData;
    private Intent intent;
    /**
     * Registered in init and unregistered in onDestroyView; it is set to null there so a repeated
     * destroy does not unregister twice.
     */
    private MyReceiver myReceiver;

    /**
     * The first request is sent before allList and the adapter are created below, so its onSuccess
     * relies on running after the rest of init has finished.
     */
    @Override
    public void init(View view) {
        //无数据布局
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);
        // 实例化广播接收
        myReceiver=new MyReceiver();
        // 通过IntentFilter绑定行为标识
        IntentFilter filter=new IntentFilter("DataCui");
        // 动态注册广播接收者
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, a receiver registered at runtime takes an export flag;
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
            getActivity().registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older platform versions have no export flag, so the two-argument overload is used.
            getActivity().registerReceiver(myReceiver, filter);
        }

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        uid = SPTool.getSessionValue("uid");
        // The fixed arguments "1" and "4" go out as userType and type; every reload in this class
        // sends the same pair.
        getDataList(uid,"1","4",String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);

        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapterKeHu(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        // MyItemClickListener is a field initialised with the instance, so it is already non-null
        // when init runs.
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);
        //下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is emptied right away, so old rows disappear while the page-1 request
                // is still in flight.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid,"1","4",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载监听
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, the index becomes 3 and page 3 is
                // requested; on the next pull 3 < 3 is false, so the else branch only ends the
                // animations.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid,"1","4",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is stopped right after the request is sent, not when
                    // its response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh animation after a 2000 ms delay, marked as successful.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });


    }


    //适配器点击事件
    private PinTuanOrderListAdapterKeHu.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapterKeHu.OnItemClickListener() {
        @Override
        public void onItemLongClick(View view) {

        }

        @Override
        public void onItemClick(View view, PinTuanOrderListAdapterKeHu.ViewName viewName, int position, String id,String money) {
            switch (view.getId()) {
                case R.id.button1:
                    String text1 = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if (text1.equals("取消订单")) {
                        //取消拼团订单
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", id);
                        // The cancel screen receives the order id plus a fixed canceType of "2".
                        intent.putExtra("canceType", "2");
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
                    String text2 = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if (text2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (text2.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                        // The pay type is written to a shared static field before the payment
                        // screen starts, together with the amount and order id as extras.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    } else if (text2.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                    } else if (text2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (text2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (text2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;


                case R.id.button3:
                    String text3 = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if (text3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (text3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (text3.equals("申请退款")) {
                        //申请退款页面
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", id);
                        // The refund screen receives the item's money value as MaxMoney, with
                        // tuiKuanType fixed at "0".
                        intent.putExtra("tuiKuanType", "0");
                        intent.putExtra("MaxMoney", money);
                        startActivity(intent);
                    } else if (text3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (text3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (text3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;


                case R.id.button4:
                    String text4 = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                    if (text4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (text4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (text4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (text4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (text4.equals("确认收货")) {
                        // The dialog library is initialised with the current activity each time,
                        // just before the alert is built.
                        StyledDialog.init(getActivity());
                        // "取消" and "确定" map to onFirst and onSecond in that order; onFirst is
                        // empty, so cancelling only closes the dialog, while confirming sends the
                        // receipt request with type "1".
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }
                            @Override
                            public void onSecond() {
                                QueRenShouHuo(id,"1");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    } else if (text4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }
                    break;


                case R.id.button5:
                    String text5 = (String) ((TextView) view.findViewById(R.id.button5)).getText();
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
                        //去商品评价
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }
                    break;

                case R.id.button6:
                    String text6 = (String) ((TextView) view.findViewById(R.id.button6)).getText();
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
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // This undoes the registration made in init; because init runs again whenever the view is
        // rebuilt, skipping it would leave the old receiver registered alongside the new one.
        super.onDestroyView();
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }


//    获取订单列表
    private void getDataList(String uid,String userType,String type, String pageNo) {
        Map<String, String> map = new HashMap();
        map.put("uid",uid);
        map.put("userType",userType);
        map.put("type",type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", map, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, PinTuanOrderListBean pinTuanOrderListBean) {
                // Any running refresh animation ends on every success, whichever page was loaded.
                smartRefreshLayout.finishRefresh();
                // If the response has no data list, the rows, the no-data view and totalPage all
                // stay as they were.
                if (pinTuanOrderListBean.getDataList() != null) {
                    // An empty first page swaps in the no-data layout; any other page shows the
                    // list again.
                    if (pinTuanOrderListBean.getDataList().size() ==0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Overwritten on every successful response, so the limit used by load-more
                    // follows the latest count the server reports.
                    totalPage = pinTuanOrderListBean.getTotalPage();
                    // Clearing here again, after onRefresh has already cleared, also covers
                    // reloads from the receiver and from confirming receipt, which restart at
                    // page 1.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    // Later pages are appended: with pageSize 10, a successful page 2 adds items
                    // 11–20 after the first ten.
                    allList.addAll(pinTuanOrderListBean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the page index is stepped back so the next load-more asks for the
                // same page again; for example, a failed page 3 resets the index to 2, and the
                // next pull requests 3 again. Page 1 is never lowered.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }

        });
    }
    //   确认收货
    private void QueRenShouHuo(String orderId, String type) {
        Map<String, String> map = new HashMap();
        map.put("orderId",orderId);
        map.put("type",type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack<CommonBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                if (commonBean.getResult().equals("0")) {
                    //刷新数据
                    pageNoIndex = 1;
                    getDataList(uid,"1","4",String.valueOf(pageNoIndex));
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


//    发送广播消息
    private void sendDataCuiMessage(){
        Intent intent=new Intent();
        intent.putExtra("DataCui","DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }
    /**
     * Reloads from page 1 whenever the "DataCui" action is broadcast.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            //刷新数据
            pageNoIndex = 1;
            getDataList(uid,"1","4",String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

}
