/*
 * Lists the signed-in user's orders in a pull-to-refresh RecyclerView by fetching pages from the
 * sqOrderList endpoint and adding them to allList, which the adapter displays. Row buttons reach
 * the fragment through one item-click listener. It picks an action from the tapped button's id and
 * its current label text, so one button can cancel, pay, ask for a refund, show a QR code or open
 * the review screen. The refresh, load-more, network and broadcast callbacks all share
 * pageNoIndex, totalPage and allList. Every reload sets pageNoIndex to 1 before requesting, and
 * the success handler clears the list only when it sees page 1. The receiver registered in init is
 * unregistered in onDestroyView.
 */
package com.lx.whsq.cuiorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.lx.whsq.cuiactivity.ShopPingJiaActivity;
import com.lx.whsq.cuiadapter.ShangQuanAdapter;
import com.lx.whsq.cuibean.ShangQuanOrderBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.linet.SQSPLi;
import com.lx.whsq.view.MyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Order list tab whose every list request uses userType "0" and type "3", paged ten rows at a
 * time. A "DataCui" broadcast, a refund, or showing a voucher code reloads from the first page.
 */
public class ShangQuanOrderFragment4 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "OrderFragment4";

    /**
     * Empty-state view, shown in place of the refresh layout when the first page comes back with
     * no rows.
     */
    private LinearLayout cuiNoData;

    /**
     * Created in init over allList and given MyItemClickListener for its row buttons.
     */
    private ShangQuanAdapter shangQuanAdapter;

    private RecyclerView recyclerView;
    /**
     * Page most recently requested, counting from 1; every reload sets it to 1, and load-more
     * raises it only while it is below totalPage, so with totalPage 3 the pages 2 and 3 can follow
     * before load-more stops.
     */
    private int pageNoIndex=1;
    /**
     * Page count from the last successful response; starting at 1 keeps load-more idle until a
     * response arrives.
     */
    private int totalPage=1;
    /**
     * Rows of every loaded page in order; handed to the adapter in init, and each change here is
     * followed by notifyDataSetChanged.
     */
    private List<ShangQuanOrderBean.DataListEntity> allList;
    /**
     * Its refresh and load-more listeners drive paging, and its visibility is switched against
     * cuiNoData.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private MyReceiver receiver;
    /**
     * Session user id read once in init and sent with every list request, including reloads from
     * the receiver, refunds and QR codes.
     */
    private String uid;
    /**
     * Kept as a field and reused for each screen that a button opens.
     */
    private Intent intent;
    /**
     * Handles row button taps; id and price belong to the tapped row, and the branch depends on
     * both the button id (button1 to button6) and the label text currently on that button.
     */
    private ShangQuanAdapter.OnItemClickListener MyItemClickListener = new ShangQuanAdapter.OnItemClickListener() {


        @Override
        public void onItemClick(View v, ShangQuanAdapter.ViewName Viewtype, int postion, String id,String price) {
            TextView btText;

            switch (v.getId()){
                case R.id.button1:
                    btText = v.findViewById(R.id.button1);
                    // The label is compared as text, so the action follows whatever the row shows
                    // and not a status field.
                    String bt1 = (String) btText.getText();
                    // On button1 only the cancel label leads anywhere: it opens
                    // CancelOrderActivity with the order id and cancel type "3", while the other
                    // labels only show a toast.
                    if (bt1.equals("取消订单")){
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId",id);
                        intent.putExtra("canceType","3");
                        startActivity(intent);
                    }else if (bt1.equals("去付款")){
                        ToastFactory.getToast(v.getContext(),"去付款1111").show();
                    }else if (bt1.equals("申请退款")){
                        ToastFactory.getToast(v.getContext(),"申请退款1111").show();
                    }else if (bt1.equals("查看物流")){
                        ToastFactory.getToast(v.getContext(),"查看物流1111").show();
                    }else if (bt1.equals("确认收货")){
                        ToastFactory.getToast(v.getContext(),"确认收货1111").show();
                    }else if (bt1.equals("去评价")){
                        ToastFactory.getToast(v.getContext(),"去评价1111").show();
                    }

                    break;
                case R.id.button2:
                    btText = v.findViewById(R.id.button2);
                    String bt2 = (String) btText.getText();
                    if (bt2.equals("取消订单")){
                        ToastFactory.getToast(v.getContext(),"取消订单2222").show();
                    }else if (bt2.equals("去付款")){
                        // Sets the shared static pay_type to "3" before starting PayActivity with
                        // the row's price and order id; button3 repeats the same path.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money",price);
                        intent.putExtra("orderId",id);
                        startActivity(intent);
                    }else if (bt2.equals("申请退款")){

                    }else if (bt2.equals("查看物流")){
                        ToastFactory.getToast(v.getContext(),"查看物流2222").show();
                    }else if (bt2.equals("确认收货")){
                        ToastFactory.getToast(v.getContext(),"确认收货2222").show();
                    }else if (bt2.equals("去评价")){
                        ToastFactory.getToast(v.getContext(),"去评价2222").show();
                    }

                    break;
                case R.id.button3:
                    btText = v.findViewById(R.id.button3);
                    String bt3 = (String) btText.getText();
                    if (bt3.equals("取消订单")){
                        ToastFactory.getToast(v.getContext(),"取消订单333").show();
                    }else if (bt3.equals("去付款")){
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money",price);
                        intent.putExtra("orderId",id);
                        startActivity(intent);
                    }else if (bt3.equals("申请退款")){
                        // Refund asks for confirmation first; only the dialog's second button
                        // ("确定") sends the request, and the first does nothing here.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "您确定要申请退款吗?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }
                            @Override
                            public void onSecond() {
                                // The row's full price is passed unchanged as the refund amount.
                                ShangQuanTui(id,price);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    }else if (bt3.equals("查看物流")){
                        ToastFactory.getToast(v.getContext(),"查看物流333").show();
                    }else if (bt3.equals("确认收货")){
                        ToastFactory.getToast(v.getContext(),"确认收货333").show();
                    }else if (bt3.equals("去评价")){
                        ToastFactory.getToast(v.getContext(),"去评价333").show();
                    }

                    break;
                case R.id.button4:
                    btText = v.findViewById(R.id.button4);
                    String bt4 = (String) btText.getText();
                    if (bt4.equals("取消订单")){
                        ToastFactory.getToast(v.getContext(),"取消订单4444").show();
                    }else if (bt4.equals("去付款")){
                        ToastFactory.getToast(v.getContext(),"去付款4444").show();
                    }else if (bt4.equals("申请退款")){
                        ToastFactory.getToast(v.getContext(),"申请退款4444").show();
                    }else if (bt4.equals("查看物流")){
                        ToastFactory.getToast(v.getContext(),"查看物流4444").show();
                    }else if (bt4.equals("确认收货")){

                    }else if (bt4.equals("去评价")){
                        ToastFactory.getToast(v.getContext(),"去评价4444").show();
                    }else if(bt4.equals("扫码验券")){
                        // This label on button4 calls saomaQuan, which shows the order id as a QR
                        // code in a dialog.
                        saomaQuan(id);
                    }
                    break;
                case R.id.button5:
                    btText = v.findViewById(R.id.button5);
                    String bt5 = (String) btText.getText();
                    if (bt5.equals("取消订单")){
                        ToastFactory.getToast(v.getContext(),"取消订单5555").show();
                    }else if (bt5.equals("去付款")){
                        ToastFactory.getToast(v.getContext(),"去付款5555").show();
                    }else if (bt5.equals("申请退款")){
                        ToastFactory.getToast(v.getContext(),"申请退款5555").show();
                    }else if (bt5.equals("查看物流")){
                        ToastFactory.getToast(v.getContext(),"查看物流5555").show();
                    }else if (bt5.equals("确认收货")){
                        ToastFactory.getToast(v.getContext(),"确认收货5555").show();
                    }else if (bt5.equals("去评价")){
                        // Only button5's review label opens ShopPingJiaActivity; review labels on
                        // the other buttons show toasts.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId",id);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    btText = v.findViewById(R.id.button6);
                    String bt6 = (String) btText.getText();
                    if (bt6.equals("取消订单")){
                        ToastFactory.getToast(v.getContext(),"取消订单6666").show();
                    }else if (bt6.equals("去付款")){
                        ToastFactory.getToast(v.getContext(),"去付款6666").show();
                    }else if (bt6.equals("申请退款")){
                        ToastFactory.getToast(v.getContext(),"申请退款6666").show();
                    }else if (bt6.equals("查看物流")){
                        ToastFactory.getToast(v.getContext(),"查看物流6666").show();
                    }else if (bt6.equals("确认收货")){
                        ToastFactory.getToast(v.getContext(),"确认收货6666").show();
                    }else if (bt6.equals("去评价")){
                        ToastFactory.getToast(v.getContext(),"去评价6666").show();
                    }

                    break;
            }
        }

        @Override
        public void onItemLongClick(View v) {

        }
    };

    @Override
    protected int getLayoutId() {
        // The layout must contain CuiNoData, smartRefreshLayout and recyclerView, which init looks
        // up by id.
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);

        //注册广播接收者
        receiver = new MyReceiver();
        //创建意图过滤器
        IntentFilter intentFilter = new IntentFilter("DataCui");
        //Activity注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it; older versions use the plain overload.
            getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, intentFilter);
        }

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);


        // uid has to be set before any getDataList call, because each request and each later
        // reload sends it.
        uid = SPTool.getSessionValue("uid");
        // Asks for page 1 at once; its success handler uses allList and the adapter, which are
        // created just below.
        getDataList(uid, "0", "3",String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);


        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shangQuanAdapter = new ShangQuanAdapter(getActivity(),allList);
        recyclerView.setAdapter(shangQuanAdapter);
        shangQuanAdapter.setOnItemClickListener(MyItemClickListener);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears rows at once so old rows vanish while page 1 loads; the success handler
                // clears again when page 1 arrives.
                allList.clear();
                shangQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "3",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // A next page is asked for only while below totalPage; with pageNoIndex 2 and
                // totalPage 2 the else branch runs instead.
                if(pageNoIndex < totalPage){
                    pageNoIndex++;
                    getDataList(uid, "0", "3",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator closes right after the request is sent, not when its
                    // response arrives.
                    smartRefreshLayout.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no pages left both indicators close; the refresh one closes after a
                    // 2000 ms delay and reports success.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });


    }




    /**
     * Posts one page of the list query with a fixed pageSize of 10; pageNo is kept so the error
     * handler can check whether the failed page is still the current one.
     */
    private void getDataList(String uid,String userType,String type,String pageNo){
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("userType",userType);
        params.put("type",type);
        params.put("pageNo",pageNo);
        params.put("pageSize","10");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "我的订单----商圈订单列表: "+ NetClass.BASE_URL_API + "sqOrderList"+"---"+ new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "sqOrderList",params,new SpotsCallBack<ShangQuanOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ShangQuanOrderBean shangQuanOrderBean) {

                // The refresh indicator closes on every success; when dataList is null the rows,
                // totalPage and visibility stay as they were.
                smartRefreshLayout.finishRefresh();
                if (shangQuanOrderBean.getDataList()!=null){
                    // An empty first page shows the no-data view and hides the whole refresh
                    // layout. Any other result shows the list again.
                    if(shangQuanOrderBean.getDataList().size()==0 && pageNoIndex == 1){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // totalPage is taken from every non-null response, so the load-more limit
                    // follows the latest server count.
                    totalPage = shangQuanOrderBean.getTotalPage();
                    // Page 1 replaces the list and later pages append, so page 2 with 10 rows
                    // after a page 1 of 10 rows gives 20 rows.
                    if (pageNoIndex == 1){
                        allList.clear();
                    }
                    allList.addAll(shangQuanOrderBean.getDataList());
                    shangQuanAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

                // On failure the indicator stops and a failed later page is counted back so it can
                // be requested again. The rows stay as they were.
                smartRefreshLayout.finishRefresh();
                // Counts back only if pageNoIndex still equals the failed page: if page 3 fails,
                // pageNoIndex returns to 2 and the next load-more asks for 3 again, but if a
                // reload has already reset it to 1, nothing changes.
                if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex))){
                    pageNoIndex--;
                }


            }
        });

    }

    /**
     * Sends a refund of type "1" for the given amount to refundOrder; in this fragment it is
     * reached only from button3's confirm dialog.
     */
    private void ShangQuanTui(String orderId,String price){
        Map<String, String> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("type","1");
        params.put("refundMoney",price);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "原因列表: "+ NetClass.BASE_URL_API + "refundOrder"+"---"+ new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "refundOrder",params,new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CommonBean commonBean) {

                // Result "0" reloads from the first page. Any other result shows the server's
                // resultNote.
                if (commonBean.getResult().equals("0")){
                    // Resetting the page index is enough here, because the success handler for
                    // page 1 replaces allList.
                    pageNoIndex = 1;
                    getDataList(uid, "0", "3",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");

                }else {
                    // For any result other than "0", the server's resultNote is shown as the
                    // message.
                    ToastFactory.getToast(getActivity(),commonBean.getResultNote()).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On a request failure, a fixed retry message is shown and the list is left as it
                // is.
                ToastFactory.getToast(getActivity(), "申请退款失败，请重试").show();
            }
        });


    }
    /**
     * Encodes the order id as a 400x400 QR code with the app logo in the middle, shows it in a
     * dialog built from mydialog_layout_code, and then reloads page 1.
     */
    private void saomaQuan(String orderId){
        try {
            // Centre image passed to the code creator together with the order id.
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);

            Bitmap bitmap = CodeCreator.createQRCode(orderId, 400, 400, logo);

            View inflate = getLayoutInflater().inflate(R.layout.mydialog_layout_code, null);

            ImageView ReCode = inflate.findViewById(R.id.ReCode);
            // The dialog wraps the inflated view with the DialogTheme2 style, and the back key can
            // close it.
            MyDialog myDialog = new MyDialog(getActivity(),0,0,inflate, R.style.DialogTheme2);
            //返回键关闭
            myDialog.setCancelable(true);
            ReCode.setImageBitmap(bitmap);

            myDialog.show();

            // The list reload starts as soon as the dialog is shown, not when it is closed.
            pageNoIndex = 1;
            getDataList(uid, "0", "3",String.valueOf(pageNoIndex));


        }catch (Exception e){
            // A failure while building the code or the dialog is only printed; the dialog and the
            // reload below it are then skipped.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only while still registered and attached to an activity; setting receiver to
        // null makes a repeated call do nothing.
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }
    /**
     * Inner class, not static, so onReceive can use the fragment's uid and page state.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "DataCui" value is only logged and does not affect the reload.
            String DataCui = intent.getStringExtra("DataCui");
            Log.i(TAG, "onReceive: DataCui"+DataCui);
            // Any DataCui broadcast restarts from page 1, and the list is replaced when that
            // response arrives.
            pageNoIndex = 1;
            getDataList(uid, "0", "3",String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }
}
