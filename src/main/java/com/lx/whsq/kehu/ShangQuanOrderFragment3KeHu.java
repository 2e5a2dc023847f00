/*
 * Shows one user's orders from the "sqOrderList" endpoint as a paged list with pull-to-refresh,
 * load-more and reload on a "DataCui" broadcast, and turns taps on an order's buttons into screens
 * or toasts. Requests go out from getDataList, and its callback fills allList, the same list the
 * adapter draws from. The listeners, the receiver and the callback share pageNoIndex and
 * totalPage, so each page request must update them in step. init registers the receiver, and
 * onDestroyView must unregister it before the view goes away.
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
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.BaseFragment;
import com.lx.whsq.cuiactivity.CancelOrderActivity;
import com.lx.whsq.cuiactivity.ShenQingTuiMoneyActivity;
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
import com.lx.whsq.cuibean.ShangQuanOrderBean;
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

public class ShangQuanOrderFragment3KeHu extends BaseFragment implements View.OnClickListener{
    private static final String TAG = "OrderFragment3";
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private ShangQuanAdapterKeHu shangQuanAdapter;
    private Intent intent;
    /**
     * Backing list handed to the adapter; rows change only through clear/addAll on this instance
     * followed by notifyDataSetChanged, never by swapping in a new list after init.
     */
    private List<ShangQuanOrderBean.DataListEntity> allList;
    private String uid;
    /**
     * One-based page last requested; load-more advances it before sending, and onError steps it
     * back so the same page can be asked for again.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the latest successful response; starting at 1 means load-more asks for
     * nothing until a response reports more pages.
     */
    private int totalPage = 1;
    /**
     * Empty-state view, made visible only when page 1 comes back with zero orders, while the
     * refresh layout is hidden.
     */
    private LinearLayout cuiNoData;
    /**
     * Kept so onDestroyView can unregister the same receiver instance that init registered.
     */
    private MyReceiver myRe;
    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);
        //注册接受器1
        myRe = new MyReceiver();
        // Any broadcast with action "DataCui" from this app triggers a reload through MyReceiver. A
        // new receiver is registered each time init runs and unregistered in onDestroyView.
        IntentFilter filter = new IntentFilter("DataCui");
        // From API 33 registerReceiver takes an export flag, and apps targeting newer releases
        // must pass one; older releases only have the two-argument overload, hence the version
        // split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myRe, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myRe, filter);
        }

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Session uid is read once here and reused by every later request from the refresh,
        // load-more and broadcast paths.
        uid = SPTool.getSessionValue("uid");
        //初始化请求数据列表
        getDataList(uid,"1","2", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);
        // The adapter gets this exact list, so the callback's clear/addAll on allList is what the
        // RecyclerView shows.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shangQuanAdapter = new ShangQuanAdapterKeHu(getActivity(),allList);
        recyclerView.setAdapter(shangQuanAdapter);
        shangQuanAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are cleared before the request so old orders vanish at once; onSuccess
                // clears again for page 1, which also covers the broadcast path that doesn't clear
                // first.
                allList.clear();
                shangQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                //刷新初始化请求数据列表
                getDataList(uid,"1","2", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: totalPage 3 and pageNoIndex 2 gives 2 < 3, so page 3 is requested; at
                // pageNoIndex 3 the else branch runs and nothing is fetched.
                if(pageNoIndex < totalPage){
                    pageNoIndex= pageNoIndex+1;
                    //刷新初始化请求数据列表
                    getDataList(uid,"1","2",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // the response arrives.
                    smartRefreshLayout.finishLoadMore();
                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Delays the finish by 2000 ms and reports success, then closes load-more,
                    // since there are no pages left.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }


            }
        });

    }

    //请求网络数据
    private void getDataList(String uid,String userType,String type,String pageNo){
        // Fixed userType "1", type "2" and a page size of 10 go with the uid and page number; all
        // values are strings.
        Map params = new HashMap();
        params.put("uid", uid);
        params.put("userType", userType);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "我的订单----商圈订单列表: "+NetClass.BASE_URL_API+"sqOrderList---"+new Gson().toJson(params));
        // The helper delivers the parsed ShangQuanOrderBean to onSuccess or calls onError, and
        // both stop the refresh spinner.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "sqOrderList", params, new SpotsCallBack<ShangQuanOrderBean>(getActivity()){
            @Override
            public void onSuccess(Response response, ShangQuanOrderBean cuiOrderBean) {
                smartRefreshLayout.finishRefresh();

                // A null dataList leaves the list, visibility and totalPage as they were; only the
                // spinner is stopped.
                if(cuiOrderBean.getDataList() != null){
                    //判断是否有数据
                    if(cuiOrderBean.getDataList().size()==0 && pageNoIndex == 1){
                        // Only an empty first page counts as no data; an empty later page keeps
                        // the list already shown.
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }else{
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // totalPage is overwritten by every response, so later load-more checks use
                    // the server's latest count.
                    totalPage = cuiOrderBean.getTotalPage();
                    // Page 1 replaces the rows, and later pages append. For example, page 2 with
                    // 10 orders after a page 1 of 10 leaves 20 rows.
                    if(pageNoIndex == 1 ) {
                        allList.clear();
                    } // 第一页时清空数据
                    allList.addAll(cuiOrderBean.getDataList());
                    shangQuanAdapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Undoes the load-more step: if page 3 fails, pageNoIndex goes back to 2, so the
                // next load-more asks for page 3 again. Page 1 is never reduced below 1.
                if(pageNoIndex > 1){
                    pageNoIndex--;
                }

            }
        });

    }

    //设置item的点击事件
    private ShangQuanAdapterKeHu.OnItemClickListener MyItemClickListener = new ShangQuanAdapterKeHu.OnItemClickListener() {
        @Override
        public void onItemClick(View view,ShangQuanAdapterKeHu.ViewName Name,int i, String id, String money) {

            // The action depends on both which of the six buttons was tapped and the label it
            // currently shows, so one label can act differently on different buttons.
            switch (view.getId()){
                case R.id.button1:
                    // View.findViewById returns the view itself when the id matches, so this reads
                    // the tapped button's own text; the cast assumes getText returned a String.
                    String viewText = (String) ((TextView) view.findViewById(R.id.button1)).getText();
                    if(viewText.equals("取消订单")){
                        // Cancelling opens CancelOrderActivity with the order id and canceType
                        // "3"; only button1 does this, and the same label on other buttons shows a
                        // toast.
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", id);
                        intent.putExtra("canceType","3");
                        startActivity(intent);
                    }else if(viewText.equals("去付款")){
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    }else if(viewText.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    }else if(viewText.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    }else if(viewText.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    }else if(viewText.equals("去评价")){
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    String viewText2 = (String) ((TextView) view.findViewById(R.id.button2)).getText();
                    if(viewText2.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    }else if(viewText2.equals("去付款")){
                        ToastFactory.getToast(view.getContext(), "去付款2222").show();
                    }else if(viewText2.equals("申请退款")){
                        // Refund from button2 passes the order id, tuiKuanType "1" and the row's
                        // money as MaxMoney.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId", id);
                        intent.putExtra("tuiKuanType", "1");
                        intent.putExtra("MaxMoney",money);
                        startActivity(intent);
                    }else if(viewText2.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    }else if(viewText2.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    }else if(viewText2.equals("去评价")){
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    String viewText3 = (String) ((TextView) view.findViewById(R.id.button3)).getText();
                    if(viewText3.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    }else if(viewText3.equals("去付款")){
                        // pay_type is a static field set before PayActivity starts, so it stays
                        // "3" for any later reader until something else changes it.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }else if(viewText3.equals("申请退款")){

                    }else if(viewText3.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    }else if(viewText3.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    }else if(viewText3.equals("去评价")){
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    String viewText4 = (String) ((TextView) view.findViewById(R.id.button4)).getText();
                    if(viewText4.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    }else if(viewText4.equals("去付款")){
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    }else if(viewText4.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    }else if(viewText4.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    }else if(viewText4.equals("确认收货")){

                    }else if(viewText4.equals("去评价")){
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    }else if(viewText4.equals("扫码验券")){
                        ToastFactory.getToast(view.getContext(), "扫码验券4444"+id).show();
                        saomaQuan(id);

                    }

                    break;
                case R.id.button5:
                    String viewText5 = (String) ((TextView) view.findViewById(R.id.button5)).getText();
                    if(viewText5.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    }else if(viewText5.equals("去付款")){
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    }else if(viewText5.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    }else if(viewText5.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    }else if(viewText5.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    }else if(viewText5.equals("去评价")){
                        // Only button5's "去评价" opens ShopPingJiaActivity, passing just the order
                        // id.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    String viewText6 = (String) ((TextView) view.findViewById(R.id.button6)).getText();
                    if(viewText6.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    }else if(viewText6.equals("去付款")){
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    }else if(viewText6.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    }else if(viewText6.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    }else if(viewText6.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    }else if(viewText6.equals("去评价")){
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
            }


        }
        @Override
        public void onItemLongClick(View view) {

        }
    };
    //商圈扫码
    private void saomaQuan(String id){

    }
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered on every view teardown, because init registers a new one on
        // each view creation.
        super.onDestroyView();
        // The null check and reset keep a second call from unregistering again; unregistering a
        // receiver that isn't registered throws IllegalArgumentException.
        if (myRe != null) {
            getActivity().unregisterReceiver(myRe);
            myRe = null;
        }
    }

    //自定义广播接受器
    class MyReceiver extends BroadcastReceiver{


        /**
         * Runs on the main thread, so it can touch pageNoIndex and start a request just as the
         * refresh listener does.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui"+intent.getStringExtra("DataCui"));
            // Reloads from page 1, which replaces allList.
            pageNoIndex = 1;
            getDataList(uid,"1","2", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

}
