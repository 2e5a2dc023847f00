/*
 * Shows the signed-in user's orders in a fragment as a paged list, fetched 10 rows at a time from
 * the sqOrderList endpoint through OkHttpHelper. init wires the views, registers a receiver for
 * the "DataCui" broadcast and starts the first load. Pull-to-refresh, load-more and that broadcast
 * all call getDataList, whose success callback shares pageNoIndex, totalPage and allList with them
 * to decide whether a reply replaces or extends the list and whether the no-data view shows. Taps
 * on a row's buttons are routed by button id and then by the button's current label to other
 * screens or toasts. The receiver registered in init is released in onDestroyView.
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

/**
 * The class implements View.OnClickListener, but onClick has an empty body; row actions arrive
 * through MyItemClickListener instead.
 */
public class ShangQuanOrderFragment2KeHu extends BaseFragment implements View.OnClickListener{

    private static final String TAG = "OrderFragment2";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ShangQuanAdapterKeHu shangQuanAdapter;
    private LinearLayout cuiNoData;

    /**
     * A 1-based number for the page last requested. The success callback reads it to choose
     * between replacing and appending, so it must hold the right page before getDataList is
     * called.
     */
    private int pageNoIndex = 1;
    /**
     * Overwritten from each successful reply. It starts at 1, so a load-more before any reply has
     * arrived makes no request.
     */
    private int totalPage = 1;
    /**
     * Reused for every navigation; each click that opens a screen builds a new Intent here.
     */
    private Intent intent;

    private String uid;//个人账号ID

    /**
     * Passed to the adapter in init. Each change made here is followed by notifyDataSetChanged so
     * the rows match.
     */
    private List<ShangQuanOrderBean.DataListEntity> allList;
    /**
     * Kept so that onDestroyView can unregister the same instance.
     */
    private MyReceiver myReceiver;

    @Override
    public void init(View view) {

        //无数据的状态显示
        cuiNoData = view.findViewById(R.id.CuiNoData);

        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("DataCui");
        // On API 33 (TIRAMISU) and later, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // from reaching this receiver. Earlier versions lack that overload, so the plain call is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, filter);
        }

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Read once from session storage and passed unchanged into every request this fragment
        // makes.
        uid = SPTool.getSessionValue("uid");

        // The first load asks for page 1 with userType "1" and type "1", the same fixed values
        // used by refresh, load-more and the broadcast.
        getDataList(uid,"1","1",String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);

        //适配器绑定

        allList = new ArrayList<>();

        // Rows are laid out in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shangQuanAdapter = new ShangQuanAdapterKeHu(getActivity(),allList);

        recyclerView.setAdapter(shangQuanAdapter);
        // MyItemClickListener is a field initializer, so it is already set when init runs.
        shangQuanAdapter.setOnItemClickListener(MyItemClickListener);

        //下拉  上拉，

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old rows are cleared and the adapter notified before the request, so they
                // vanish at once. The page is reset to 1 so the reply replaces the list rather
                // than appending to it.
                allList.clear();
                shangQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid,"1","1",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });


        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Example: with totalPage 3 and pageNoIndex 2, page 3 is requested. Once
                // pageNoIndex is 3, 3 < 3 is false and no request goes out.
                if (pageNoIndex<totalPage){

                    ++pageNoIndex;
                    getDataList(uid,"1","1",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");

                    smartRefreshLayout.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes the refresh header after a 2000 ms delay and marks it as a success.
                    // The load-more footer is closed on the next line.
                    smartRefreshLayout.finishRefresh(2000,true);//传入false表示刷新失败
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
    }

    //接收刷新广播
    class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // This resets pageNoIndex to 1 and reloads the first page, so its rows replace the
            // list.
            Log.i(TAG, "onReceive: DataCui"+intent.getStringExtra("DataCui"));
            //刷新当前页面
            pageNoIndex = 1;
            // The "DataCui" extra is only logged; the reload always asks for page 1 whatever the
            // extra holds.
            getDataList(uid,"1","1",String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }

    /**
     * Builds the request from the arguments plus a fixed pageSize of 10. The pageNo string must
     * match pageNoIndex, because the callback reads the field and not the argument.
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {

        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("userType",userType);
        params.put("type",type);
        params.put("pageNo",pageNo);
        params.put("pageSize","10");

        //map转json
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(params));
        // Logs the full endpoint URL and the parameters as JSON.
        Log.i(TAG, "我的订单----商圈订单列表: "+ NetClass.BASE_URL_API+"sqOrderList---"+new Gson().toJson(params));

        // Posts the params map to BASE_URL_API + "sqOrderList". The callback receives the reply
        // already typed as ShangQuanOrderBean.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "sqOrderList",params,new SpotsCallBack<ShangQuanOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ShangQuanOrderBean shangQuanBean1) {

                // Stops the refresh header before the null check, so it closes even when the reply
                // has no list. In that case the list, the visibility and totalPage all stay as
                // they were.
                smartRefreshLayout.finishRefresh();
                if (shangQuanBean1.getDataList()!= null){

                    // An empty first page shows the no-data view and hides the refresh layout with
                    // the list inside it; any other page shows them the other way round.
                    if (shangQuanBean1.getDataList().size()==0 && pageNoIndex==1){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // Taken from every reply, so the load-more check always uses the latest count
                    // from the server.
                    totalPage = shangQuanBean1.getTotalPage();


                    // Only page 1 replaces the list. Every other page is appended to what is
                    // already shown. This covers pull-to-refresh, the first load and a broadcast
                    // reload, which restarts at page 1.
                    if (pageNoIndex==1){
                        allList.clear();
                    }

                    // Example: a page-2 reply of 10 rows added after 10 rows from page 1 leaves 20
                    // rows in allList.
                    allList.addAll(shangQuanBean1.getDataList());

                    shangQuanAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                // On failure the refresh indicator is stopped and the list keeps its rows. A
                // failed later page is stepped back so the next pull asks for it again.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * The adapter reports the tapped view, the position, the order id and the order amount. The
     * action is chosen first by the view's id and then by the text on that button, so a change to
     * the labels the adapter sets changes the routing. A label that matches no branch does
     * nothing.
     */
    private ShangQuanAdapterKeHu.OnItemClickListener MyItemClickListener = new ShangQuanAdapterKeHu.OnItemClickListener() {

        @Override
        public void onItemClick(View view, ShangQuanAdapterKeHu.ViewName view_name,int pos,String ordId,String ordMonry) {
            TextView textView ;
            switch (view.getId()){
                case R.id.button1:
                    textView = view.findViewById(R.id.button1);
                    String button1 = (String) textView.getText();

                    if (button1.equals("取消订单")){
                        // Opens the cancel screen with the order id and canceType "3".
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId",ordId);
                        intent.putExtra("canceType","3");
                        startActivity(intent);
                    }else if (button1.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款1111").show();
                    }else if (button1.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款1111").show();
                    }else if (button1.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流1111").show();
                    }else if (button1.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货1111").show();
                    }else if (button1.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价1111").show();
                    }else {

                    }
                    break;
                case R.id.button2:
                    textView = view.findViewById(R.id.button2);
                    String button2 = (String) textView.getText();

                    if (button2.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单2222").show();
                    }else if (button2.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款2222").show();
                    }else if (button2.equals("申请退款")){
                        // Opens the refund screen with the order id, tuiKuanType "1" and the order
                        // amount as MaxMoney.
                        intent = new Intent(getActivity(), ShenQingTuiMoneyActivity.class);
                        intent.putExtra("orderId",ordId);
                        intent.putExtra("tuiKuanType","1");
                        intent.putExtra("MaxMoney",ordMonry);
                        startActivity(intent);
                    }else if (button2.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流2222").show();
                    }else if (button2.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货2222").show();
                    }else if (button2.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价2222").show();
                    }else {

                    }

                    break;
                case R.id.button3:
                    textView = view.findViewById(R.id.button3);
                    String button3 = (String) textView.getText();

                    if (button3.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单333").show();
                    }else if (button3.equals("去付款")){
                        //跳转到支付页面
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(),PayActivity.class);
                        intent.putExtra("money",ordMonry);
                        intent.putExtra("orderId",ordId);
                        startActivity(intent);
                    }else if (button3.equals("申请退款")){

                    }else if (button3.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流333").show();
                    }else if (button3.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货333").show();
                    }else if (button3.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价333").show();
                    }else {

                    }

                    break;
                case R.id.button4:
                    textView = view.findViewById(R.id.button4);
                    String button4 = (String) textView.getText();

                    if (button4.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单4444").show();
                    }else if (button4.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款4444").show();
                    }else if (button4.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款4444").show();
                    }else if (button4.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流4444").show();
                    }else if (button4.equals("确认收货")){

                    }else if (button4.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价4444").show();
                    }else if (button4.equals("扫码验券")){
                        // The toast shows the order id next to the label, and then the id is
                        // handed to saomaQuan.
                        ToastFactory.getToast(view.getContext(),"扫码验券4444"+ordId).show();
                        saomaQuan(ordId);
                    }else {

                    }

                    break;
                case R.id.button5:
                    textView = view.findViewById(R.id.button5);
                    String button5 = (String) textView.getText();

                    if (button5.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单5555").show();
                    }else if (button5.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款5555").show();
                    }else if (button5.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款5555").show();
                    }else if (button5.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流5555").show();
                    }else if (button5.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货5555").show();
                    }else if (button5.equals("去评价")){
                        // Opens the review screen with only the order id.
                        intent = new Intent(getActivity(),ShopPingJiaActivity.class);
                        intent.putExtra("orderId",ordId);
                        startActivity(intent);
                    }

                    break;
                case R.id.button6:
                    textView = view.findViewById(R.id.button6);
                    String button6 = (String) textView.getText();

                    if (button6.equals("取消订单")){
                        ToastFactory.getToast(view.getContext(),"取消订单6666").show();
                    }else if (button6.equals("去付款")){
                        ToastFactory.getToast(view.getContext(),"去付款6666").show();
                    }else if (button6.equals("申请退款")){
                        ToastFactory.getToast(view.getContext(),"申请退款6666").show();
                    }else if (button6.equals("查看物流")){
                        ToastFactory.getToast(view.getContext(),"查看物流6666").show();
                    }else if (button6.equals("确认收货")){
                        ToastFactory.getToast(view.getContext(),"确认收货6666").show();
                    }else if (button6.equals("去评价")){
                        ToastFactory.getToast(view.getContext(),"去评价6666").show();
                    }else {

                    }

                    break;
            }
        }

        // Long presses on a row trigger no action.
        @Override
        public void onItemLongClick(View view) {

        }
    };

    private void saomaQuan(String ordId) {

    }


    @Override
    protected int getLayoutId() {
        // Supplies the layout resource, orderfragment1, for this fragment's view.
        return R.layout.orderfragment1;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting myReceiver to null after unregistering stops a second call from unregistering it
        // again, which Android rejects with IllegalArgumentException.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }
}
