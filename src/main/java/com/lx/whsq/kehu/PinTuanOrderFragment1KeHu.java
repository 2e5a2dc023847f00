/*
 * Shows a paged list of orders fetched from the groupOrderList endpoint for the session uid, and
 * lets the buttons on each row open follow-up screens or confirm receipt. init wires up the list,
 * pull-to-refresh, load-more and a "DataCui" broadcast receiver. Every reload goes through
 * getDataList, whose callback fills allList, the list the adapter reads. pageNoIndex and totalPage
 * are shared by the listeners, the receiver and the callback, so the callback decides whether to
 * clear by looking at pageNoIndex as it stands when the response arrives. The receiver registered
 * in init is released in onDestroyView.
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
 * Order list for uid from the session, requested with userType "1" in pages of 10. It reloads
 * from page 1 whenever a "DataCui" broadcast arrives.
 */
public class PinTuanOrderFragment1KeHu extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private static final String TAG = "OrderFragment1";
    private SmartRefreshLayout smartRefreshLayout;
    private PinTuanOrderListAdapterKeHu pinTuanOrderListAdapter;
    /**
     * Reused by every row action that opens another screen; each branch builds a new Intent into
     * it before startActivity.
     */
    private Intent intent;
    private String uid;
    /**
     * 1-based number of the page most recently asked for, and the only page counter: load-more
     * raises it, a failed later page lowers it, and each reload sets it back to 1.
     */
    private int pageNoIndex = 1;
    /**
     * Starts at 1, so load-more does nothing until a response has set the real count.
     */
    private int totalPage = 1;
    private LinearLayout cuiNoData;
    /**
     * The same instance is handed to the adapter, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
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
        // The RECEIVER_NOT_EXPORTED flag only exists from API 33, so older versions use the
        // two-argument overload; the flag keeps other apps from delivering this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Read once here; every later request reuses this value even if the session changes.
        uid = SPTool.getSessionValue("uid");
        getDataList(uid, "1", "", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapterKeHu(getActivity(), allList);
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pinTuanOrderListAdapter);

        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request empties the screen at once instead of leaving old
                // rows until the response arrives.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, successive load-mores request pages 2 and 3. A fourth lands in
                // the else branch and sends no request.
                if (pageNoIndex < totalPage) {
                    pageNoIndex = pageNoIndex + 1;
                    getDataList(uid, "1", "", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // its response comes back.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // finishRefresh(2000, true) ends any running refresh animation after a 2000 ms
                    // delay; the load-more indicator is closed straight away.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }



    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field makes a second call skip unregisterReceiver, which throws
        // IllegalArgumentException for a receiver that is not registered.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    /**
     * Every caller passes userType "1" and an empty type. pageSize is fixed at 10, and the total
     * page count comes back in the response.
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userType", userType);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize",  "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API+"groupOrderList" +"---"+ new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", params, new SpotsCallBack<PinTuanOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PinTuanOrderListBean pinTuanOrderListBean) {
                // Stops the pull-to-refresh spinner whether or not the body holds any rows.
                smartRefreshLayout.finishRefresh();
                if (pinTuanOrderListBean.getDataList()!= null){
                        // An empty first page swaps the list area for the no-data view; any other
                        // page swaps it back. The list is still updated below.
                        if (pinTuanOrderListBean.getDataList().size() == 0 && pageNoIndex == 1){
                            cuiNoData.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            cuiNoData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    // totalPage and the list change only when dataList is non-null; a null list
                    // leaves both as they were.
                    totalPage = pinTuanOrderListBean.getTotalPage();
                    // Reloads from the receiver and from confirm receipt set pageNoIndex to 1
                    // without clearing, so this clear is what stops the first page being appended
                    // twice.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(pinTuanOrderListBean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the spinner stops and the list keeps what it had; a failed later page
                // is stepped back so the next load-more asks for it again.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * Confirms receipt of orderId. A result of "0" means success and reloads from page 1; any
     * other result shows resultNote as a toast. Errors are ignored.
     */
    private void QueRenShouHuo(String orderId, String type){
        Map<String, String> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API+"confirmShouhuo" +"---"+ new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", params, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                if (commonBean.getResult().equals("0")){
                    // Going back to page 1 makes the getDataList callback replace the whole list
                    // with the fresh first page.
                    pageNoIndex = 1;
                    getDataList(uid, "1", "", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                }else {
                    ToastFactory.getToast(getActivity(),commonBean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Reloads from page 1 on each broadcast. The intent must carry extras, since getExtras()
     * is read without a null check.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra gives null when the extra is absent, which is then just logged as
            // "null".
            Log.i(TAG, "onReceive: DataCui"+intent.getStringExtra("DataCui"));
            // Any pages loaded so far are dropped; the first-page response clears allList before
            // adding.
            pageNoIndex = 1;
            getDataList(uid, "1", "", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    /**
     * Broadcasts the "DataCui" action that MyReceiver's filter matches. The extra only shows up in
     * the receiver's log line.
     */
    private void sendDataCuiMessage(){
        Intent intent=new Intent();
        intent.putExtra("DataCui","DataCui");
        intent.setAction("DataCui");
        getActivity().sendBroadcast(intent);
    }

    /**
     * The row's orderId and money come in with each click. The switch picks the button, but the
     * action is chosen by the label text currently on that button, so the same label does
     * different things in different slots.
     */
    private PinTuanOrderListAdapterKeHu.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapterKeHu.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinTuanOrderListAdapterKeHu.ViewName itemName, int position, String orderId, String money) {
                switch (view.getId()){
                    case R.id.button1:
                        // Reads the label from the clicked view itself, since view is the button
                        // whose id matched.
                        String text1 = (String) ((TextView)view.findViewById(R.id.button1)).getText();
                        if (text1.equals("取消订单")){
                            // In slot 1, "取消订单" (cancel order) opens CancelOrderActivity with
                            // canceType "2". Every other label here only shows a toast.
                            intent = new Intent(getActivity(), CancelOrderActivity.class);
                            intent.putExtra("orderId",orderId);
                            intent.putExtra("canceType","2");
                            startActivity(intent);
                        }else if (text1.equals("去付款")){
                            ToastFactory.getToast(view.getContext(), "去付款1111").show();
                        }else if (text1.equals("申请退款")){
                            ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                        }else if (text1.equals("查看物流")){
                            ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                        }else if (text1.equals("确认收货")){
                            ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                        }else if (text1.equals("去评价")){
                            ToastFactory.getToast(view.getContext(), "去评价1111").show();
                        }
                        break;
                    case R.id.button2:
                        String text2 = (String) ((TextView)view.findViewById(R.id.button2)).getText();
                        if (text2.equals("取消订单")){
                            ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                        }else if (text2.equals("去付款")){
                            ToastFactory.getToast(view.getContext(), "去付款2222").show();
                            // SQSPLi.pay_type is a static field, so this "3" stays set for
                            // whatever reads it after PayActivity opens.
                            SQSPLi.pay_type="3";
                            intent = new Intent(getActivity(), PayActivity.class);
                            intent.putExtra("money",money);
                            intent.putExtra("orderId",orderId);
                            startActivity(intent);
                        }else if (text2.equals("申请退款")){
                            ToastFactory.getToast(view.getContext(), "申请退款2222").show();
                        }else if (text2.equals("查看物流")){
                            ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                        }else if (text2.equals("确认收货")){
                            ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                        }else if (text2.equals("去评价")){
                            ToastFactory.getToast(view.getContext(), "去评价2222").show();
                        }
                        break;
                    case R.id.button3:
                        String text3 = (String) ((TextView)view.findViewById(R.id.button3)).getText();
                        if (text3.equals("取消订单")){
                            ToastFactory.getToast(view.getContext(), "取消订单333").show();
                        }else if (text3.equals("去付款")){
                            ToastFactory.getToast(view.getContext(), "去付款333").show();
                        }else if (text3.equals("申请退款")){
                            // In slot 3, "申请退款" (apply for refund) opens ShenQingTuiMoneyActivity
                            // with tuiKuanType "0" and the row's money passed as MaxMoney.
                            intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                            intent.putExtra("orderId",orderId);
                            intent.putExtra("tuiKuanType","0");
                            intent.putExtra("MaxMoney",money);
                            startActivity(intent);
                        }else if (text3.equals("查看物流")){
                            ToastFactory.getToast(view.getContext(), "查看物流333").show();
                        }else if (text3.equals("确认收货")){
                            ToastFactory.getToast(view.getContext(), "确认收货333").show();
                        }else if (text3.equals("去评价")){
                            ToastFactory.getToast(view.getContext(), "去评价333").show();
                        }
                        break;
                    case R.id.button4:
                        String text4 = (String) ((TextView)view.findViewById(R.id.button4)).getText();
                        if (text4.equals("取消订单")){
                            ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                        }else if (text4.equals("去付款")){
                            ToastFactory.getToast(view.getContext(), "去付款4444").show();
                        }else if (text4.equals("申请退款")){
                            ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                        }else if (text4.equals("查看物流")){
                            ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                        }else if (text4.equals("确认收货")){
                            // In slot 4, "确认收货" (confirm receipt) first asks in a dialog.
                            // StyledDialog.init is given the activity before the dialog is built.
                            StyledDialog.init(getActivity());
                            StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {
                                    // Only the second button, "确定" (OK), sends the confirmation
                                    // with type "1". A success reloads the list from page 1.
                                    QueRenShouHuo(orderId,"1");
                                }
                            }).setBtnColor(R.color.mainColor2,R.color.mainColor1,0).setBtnText("取消","确定").show();
                        }else if (text4.equals("去评价")){
                            ToastFactory.getToast(view.getContext(), "去评价4444").show();
                        }
                        break;
                    case R.id.button5:
                        String text5 = (String) ((TextView)view.findViewById(R.id.button5)).getText();
                        if (text5.equals("取消订单")){
                            ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                        }else if (text5.equals("去付款")){
                            ToastFactory.getToast(view.getContext(), "去付款5555").show();
                        }else if (text5.equals("申请退款")){
                            ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                        }else if (text5.equals("查看物流")){
                            ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                        }else if (text5.equals("确认收货")){
                            ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                        }else if (text5.equals("去评价")){
                            // In slot 5, "去评价" (go to review) opens ShopPingJiaActivity with only
                            // the orderId.
                            intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                            intent.putExtra("orderId",orderId);
                            startActivity(intent);
                        }
                        break;
                    case R.id.button6:
                        // In slot 6, every label only shows a toast.
                        String text6 = (String) ((TextView)view.findViewById(R.id.button6)).getText();
                        if (text6.equals("取消订单")){
                            ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                        }else if (text6.equals("去付款")){
                            ToastFactory.getToast(view.getContext(), "去付款6666").show();
                        }else if (text6.equals("申请退款")){
                            ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                        }else if (text6.equals("查看物流")){
                            ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                        }else if (text6.equals("确认收货")){
                            ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                        }else if (text6.equals("去评价")){
                            ToastFactory.getToast(view.getContext(), "去评价6666").show();
                        }
                        break;
                    default:
                        break;
                }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };


}
