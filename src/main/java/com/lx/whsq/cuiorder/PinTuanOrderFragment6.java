/*
 * Shows a paged list of orders for the stored user, fetched from the "groupOrderList" endpoint
 * with userType "0" and type "3", and reacts to taps on each row's action buttons by reading the
 * button's visible label. init wires the pull-to-refresh and load-more handlers and starts the
 * first fetch. Every fetch goes through getDataList, whose callback replaces or extends allList,
 * the list the adapter renders. pageNoIndex and totalPage are shared by the refresh handlers, the
 * fetch callbacks, the delivery confirmation and the broadcast receiver, so each path that reloads
 * from the top sets pageNoIndex to 1 before calling getDataList.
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

public class PinTuanOrderFragment6 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment6";
    /**
     * 1-based number of the page last requested. Load-more raises it, a failed fetch above page 1
     * lowers it again, and refresh, delivery confirmation and the broadcast reset it to 1.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the last successful response. It starts at 1, so load-more requests nothing
     * until a response has set a larger value.
     */
    private int totalPage = 1;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private Intent intent;
    private String uid;
    private PinTuanOrderListAdapter pinTuanOrderListAdapter;

    /**
     * The same list object is handed to the adapter, so the fetch callback and the refresh handler
     * change it in place and then call notifyDataSetChanged.
     */
    private List<PinTuanOrderListBean.DataListEntity> allList;
    private LinearLayout cuiNoData;
    /**
     * Set to null after unregistering in onDestroyView, so a second onDestroyView does not
     * unregister it again.
     */
    private MyReceiver myReceiver;

    @Override
    public void init(View rootView) {
        cuiNoData=rootView.findViewById(R.id.CuiNoData);
        myReceiver=new MyReceiver();
        // Listens only for the "DataCui" action, the same action that sendDataCuiMessage
        // broadcasts.
        IntentFilter intentFilter=new IntentFilter("DataCui");
        // From Android 13 registerReceiver takes an export flag, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts sent by other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // uid is read once here and reused by every later fetch, including those from the receiver
        // and the delivery confirmation.
        uid = SPTool.getSessionValue("uid");
        getDataList(uid,"0" ,"3",String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        allList = new ArrayList<>();
        pinTuanOrderListAdapter = new PinTuanOrderListAdapter(getActivity(), allList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pinTuanOrderListAdapter);
        pinTuanOrderListAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the visible list at once and then requests page 1. The callback
                // clears it again on page 1, so rows that arrive in the meantime are not
                // duplicated.
                allList.clear();
                pinTuanOrderListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid,"0" ,"3", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Only requests the next page while one remains. For example, with totalPage 3 and
                // pageNoIndex 2 it asks for page 3, but at pageNoIndex 3 it sends nothing and only
                // stops the spinners. finishLoadMore runs at once rather than when the response
                // arrives.
                if (pageNoIndex < totalPage) {
                    pageNoIndex += 1;
                    getDataList(uid,"0" ,"3", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {

                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any running refresh animation after a 2000 ms delay, marked as
                    // successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();

                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }
    @Override
    public void onClick(View v) {}

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Each row passes the tapped button's view, so the handler picks a branch by view id and then
     * by the button's current text. Only some id and label pairs start a screen or request:
     * button1 with "取消订单", button2 with "去付款", button3 with "申请退款", button4 with "确认收货" and
     * button5 with "去评价". Every other pair shows a toast, and labels outside the six listed do
     * nothing.
     */
    private PinTuanOrderListAdapter.OnItemClickListener MyItemClickListener = new PinTuanOrderListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinTuanOrderListAdapter.ViewName viewName, int position, String orderId,String money) {

            switch (view.getId()) {

                case R.id.button1:
                    TextView textView1 = (TextView) view.findViewById(R.id.button1);
                    String str = (String) textView1.getText();
                    // Labels are compared by exact string equality, so any change to the label
                    // text in the adapter or resources must be matched here.
                    if (str.equals("取消订单")) {
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId",orderId);
                        // The cancellation screen receives the order id and a canceType of "2".
                        intent.putExtra("canceType","2");
                        startActivity(intent);
                    } else if (str.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (str.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (str.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (str.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (str.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }

                    break;

                case R.id.button2:
                    TextView textView2 = (TextView) view.findViewById(R.id.button2);
                    String str2 = (String) textView2.getText();
                    if (str2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (str2.equals("去付款")) {

                        // The static pay_type is set before PayActivity starts and stays set
                        // afterwards for any later reader of SQSPLi.
                        SQSPLi.pay_type="3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        // The money string passed in by the adapter is forwarded unchanged as the
                        // amount to pay.
                        intent.putExtra("money",money);
                        intent.putExtra("orderId",orderId);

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

                    TextView textView3 = (TextView) view.findViewById(R.id.button3);
                    String str3 = (String) textView3.getText();
                    if (str3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (str3.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款333").show();
                    } else if (str3.equals("申请退款")) {

                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId",orderId);
                        // The refund screen receives tuiKuanType "0" and the row's money as
                        // MaxMoney.
                        intent.putExtra("tuiKuanType","0");
                        intent.putExtra("MaxMoney",money);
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

                    TextView textView4 = (TextView) view.findViewById(R.id.button4);
                    String str4 = (String) textView4.getText();
                    if (str4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (str4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (str4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (str4.equals("查看物流")) {

                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (str4.equals("确认收货")) {

                        // StyledDialog.init is called with the current activity before the alert
                        // is built.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {

                                // onSecond is the dialog's second button, labelled "确定" by
                                // setBtnText below. onFirst is empty, so choosing "取消" sends
                                // nothing and leaves the order as it is.
                                QueRenShouHuo(orderId,"1");
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();

                    } else if (str4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }

                    break;

                case R.id.button5:
                    TextView textView5 = (TextView) view.findViewById(R.id.button5);
                    String str5 = (String) textView5.getText();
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
                        // Only the order id is passed to the review screen.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId",orderId);
                        startActivity(intent);
                    }
                    break;

                case R.id.button6:
                    TextView textView6 = (TextView) view.findViewById(R.id.button6);
                    String str6 = (String) textView6.getText();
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


    /**
     * Sends uid, userType, type and pageNo together with a fixed pageSize of "10" as a form map
     * through OkHttpHelper. The JSON built from the same map appears only in the log line. Callers
     * pass pageNo as String.valueOf(pageNoIndex), so the callback's checks on pageNoIndex match
     * the page that was requested, as long as no other call changes it in the meantime.
     */
    private void getDataList(String uid,String userType,String type, String pageNo) {

        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userType", userType);
        map.put("type",type);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "groupOrderList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "groupOrderList", map, new SpotsCallBack
                <PinTuanOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PinTuanOrderListBean orderListBean) {
                // Runs on every successful response, so the pull-down spinner stops whichever path
                // started the fetch.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list, the visibility of the views and totalPage all
                // unchanged.
                if (orderListBean.getDataList()!=null){

                    // An empty first page hides the list and shows the no-data view. The clear and
                    // append below still run.
                    if (orderListBean.getDataList().size()==0 && pageNoIndex==1){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // totalPage is updated before the rows are appended, so the next load-more is
                    // checked against the newest count.
                    totalPage=orderListBean.getTotalPage();
                    // Page 1 replaces the list and later pages append to it. For example, 10 rows
                    // on page 1 followed by 10 rows on page 2 give 20 rows.
                    if (pageNoIndex==1){
                        allList.clear();
                    }

                    allList.addAll(orderListBean.getDataList());
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // A failed fetch rolls the page back so the next load-more asks for the same page
                // again. For example, load-more raises the page to 3, the request fails,
                // pageNoIndex returns to 2, and the next load-more requests 3 again. A failed
                // fetch on page 1 leaves the page at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * Posts orderId and type to "confirmShouhuo". From this file it is only called with type "1",
     * after the user confirms the dialog.
     */
    private void QueRenShouHuo(String orderId,String type) {

        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type",type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "confirmShouhuo" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "confirmShouhuo", map, new SpotsCallBack
                <CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {
                // Only a result of "0" reloads the list from page 1; any other result shows the
                // server's note instead.
                if (commonBean.getResult().equals("0")){
                    // The reload does not clear the list first. The page-1 branch of getDataList's
                    // callback replaces the rows when the response arrives.
                    pageNoIndex = 1;
                    getDataList(uid,"0" ,"3", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");

                }else {
                    ToastFactory.getToast(getActivity(),commonBean.getResultNote()).show();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {}
        });
    }

    // Reloads the list whenever a "DataCui" broadcast arrives
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "DataCui" extra is only logged.
            String myExtra = intent.getStringExtra("DataCui");
            Log.i(TAG, "onReceive: DataCui" + myExtra);
            // Resets pageNoIndex to 1 and reloads the list from the first page.
            pageNoIndex = 1;
            // As with delivery confirmation, the old rows stay visible until the page-1 response
            // replaces them.
            getDataList(uid,"0" ,"3", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    /**
     * Broadcasts the "DataCui" action with the same string as its extra. This matches the filter
     * registered in init, so while this fragment's view exists its own receiver reloads the list.
     */
    private void sendDataCuiMessage() {
        Intent i = new Intent();
        i.putExtra("DataCui", "DataCui");
        i.setAction("DataCui");
        getActivity().sendBroadcast(i);
    }

}
