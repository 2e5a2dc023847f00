/*
 * Shows the signed-in user's orders from the sqOrderList endpoint, always requested with userType
 * "0" and type "4", as a paged list with pull-to-refresh and load-more. init registers a "DataCui"
 * broadcast receiver and asks for page 1. getDataList either replaces or extends allList, which
 * the adapter shares, and it also switches between the list and the no-data view. pageNoIndex,
 * totalPage and allList are shared by the refresh listeners, the network callbacks, the receiver
 * and the row actions. Row buttons are handled by button id and label: some open other screens,
 * one asks for a refund, one shows a QR code, and the rest show a toast, and several of these
 * reload from page 1.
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
 * Fragment that lists orders and handles the row buttons, reloading from page 1 after a refund, a
 * QR display or a "DataCui" broadcast.
 */
public class ShangQuanOrderFragment5 extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ShangQuanAdapter shangQuanAdapter;
    private String uid;

    /**
     * This one list instance is handed to the adapter in init, so onSuccess changes it in place
     * and then calls notifyDataSetChanged, and it is never reassigned. onSuccess reads it, so it
     * has to exist before any response is handled.
     */
    private List<ShangQuanOrderBean.DataListEntity> allList;

    /**
     * The 1-based page most recently requested. Every request sends it as the pageNo string.
     */
    private int pageNoIndex = 1;
    /**
     * The page count from the latest successful response. Load-more only asks for another page
     * while pageNoIndex is below it.
     */
    private int totalPage = 1;

    private static final String TAG = "OrderFragment5";
    private LinearLayout cuiNoData;
    /**
     * A single field reused for each screen that the row buttons start.
     */
    private Intent intent;
    private MyReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {
        cuiNoData = view.findViewById(R.id.CuiNoData);

        // The receiver is registered on the host activity rather than on the fragment, so
        // onDestroyView has to unregister it.
        receiver = new MyReceiver();
        IntentFilter it = new IntentFilter("DataCui");
        // Only from API 33 on is the flag argument passed. RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, it, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, it);
        }
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The uid from the session store is used for every list request this fragment sends, and
        // it is not read again after init.
        uid = SPTool.getSessionValue("uid");
        // First load, page 1. The list and the adapter are created below, before any response can
        // reach onSuccess.
        getDataList(uid,"0","4", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行"+uid);


        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shangQuanAdapter = new ShangQuanAdapter(getActivity(), allList);
        recyclerView.setAdapter(shangQuanAdapter);



        shangQuanAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old rows are cleared at once, so the list stays empty until page 1 comes
                // back. onSuccess clears the list again for page 1.
                allList.clear();
                shangQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid,"0","4", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageNoIndex 1 and totalPage 3, pageNoIndex becomes 2 and page "2"
                // is requested. With pageNoIndex 3 and totalPage 3, no request is sent.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid,"0","4", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is sent, without
                    // waiting for its response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no more pages, the refresh is ended after a 2000 ms delay and marked
                    // successful, and the load-more indicator is closed.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Posts the paging query with a fixed pageSize of "10", passing tmap to OkHttpHelper.post. The
     * handling of the response depends on the current pageNoIndex field, not on the pageNo
     * argument.
     */
    private void getDataList(String uid, String userType, String type,String pageNo) {
        Map<String, String> tmap = new HashMap<>();
        tmap.put("uid", uid);
        tmap.put("userType", userType);
        tmap.put("type", type);
        tmap.put("pageNo", pageNo);
        tmap.put("pageSize", "10");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new
                Gson().

                        toJson(tmap));

        // The log shows the full endpoint URL and the JSON form of the query map.
        Log.i(TAG, "我的订单----商圈订单列表: " + NetClass.BASE_URL_API + "sqOrderList---" + new
                Gson().toJson(tmap));
        OkHttpHelper.getInstance().

                post(getActivity(), NetClass.BASE_URL_API +"sqOrderList", tmap, new
                        SpotsCallBack<ShangQuanOrderBean>(getActivity()) {
                            @Override
                            public void onSuccess(Response response, ShangQuanOrderBean shopOrderBean) {
                                // The refresh indicator is closed on every success, whether or not
                                // the response has a list.
                                smartRefreshLayout.finishRefresh();
                                // A null dataList changes nothing: the rows, the visibility of
                                // both views and totalPage all keep their old values.
                                if (shopOrderBean.getDataList() != null) {
                                    // An empty first page swaps the refresh layout for the no-data
                                    // view.
                                    if (shopOrderBean.getDataList().size() == 0 && pageNoIndex == 1) {
                                        cuiNoData.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        // A non-empty page, or an empty page after page 1, keeps
                                        // the list visible.
                                        cuiNoData.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                    // totalPage is updated from every response that has a list, so
                                    // a change on the server is picked up on the next response.
                                    totalPage = shopOrderBean.getTotalPage();
                                    // Page 1 replaces the rows and later pages are appended.
                                    // Example: page 1 gives 10 rows, then page 2 with 10 more
                                    // gives 20 rows.
                                    if (pageNoIndex == 1) {
                                        allList.clear();
                                    }
                                    allList.addAll(shopOrderBean.getDataList());
                                    shangQuanAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                // The refresh indicator is also closed on failure. The rows shown
                                // so far are kept.
                                smartRefreshLayout.finishRefresh();
                                // The page number is stepped back so that the next load-more asks
                                // for the same page again. Example: a failed request for page 3
                                // sets pageNoIndex back to 2. It never goes below 1.
                                if (pageNoIndex > 1) {
                                    pageNoIndex--;
                                }
                            }
                        });

    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the registration in init. Without it, later "DataCui" broadcasts would
        // reach a receiver whose fragment views are gone.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Requests a refund of type "1" for the amount passed in, which is the order total from the
     * clicked row. On success the list is reloaded from page 1.
     */
    private void ShangQuanTui(String orderId,String refundMoney) {
        Map<String, String> tmap = new HashMap<>();
        // This request sends only the order id, the fixed type "1" and the amount, with no uid.
        tmap.put("orderId", orderId);
        tmap.put("type", "1");
        tmap.put("refundMoney", refundMoney);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new
                Gson().

                        toJson(tmap));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "refundOrder---" + new
                Gson().toJson(tmap));
        OkHttpHelper.getInstance().

                post(getActivity(), NetClass.BASE_URL_API +"refundOrder", tmap, new
                        SpotsCallBack<CommonBean>(getActivity()) {
                            @Override
                            public void onSuccess(Response response, CommonBean shopOrderBean) {
                                // A result of "0" counts as success. For any other result, the
                                // server's resultNote is shown as a toast and the list is left as
                                // it is.
                                if (shopOrderBean.getResult().equals("0")) {
                                    // Going back to page 1 makes onSuccess clear allList before
                                    // adding the fresh rows, so the refunded order's new state
                                    // replaces the old one.
                                    pageNoIndex = 1;
                                    getDataList(uid,"0","4", String.valueOf(pageNoIndex));
                                    Log.i(TAG, "onSuccess: ");
                                } else {
                                    ToastFactory.getToast(getActivity(), shopOrderBean.getResultNote()).show();
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                // A network or parse failure shows a fixed Chinese message that
                                // asks the user to try the refund again.
                                ToastFactory.getToast(getActivity(), "申请退款失败，请重试").show();
                            }
                        });
    }

    /**
     * Shows the order id as a QR code in a dialog that the back key can close, then reloads the
     * list from page 1.
     */
    private void saomaQuan(String orderId){
        try {
            // The QR image is 400 by 400 and encodes only the order id string. The app logo bitmap
            // is passed in as the centre image.
            Bitmap mBitmap = CodeCreator.createQRCode(orderId, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            View layout_code;
            MyDialog mydialog;
            // The dialog layout is inflated with a null parent, and its ReCode image view receives
            // the QR bitmap before show is called.
            layout_code = getLayoutInflater().inflate(R.layout.mydialog_layout_code, null);
            ImageView ReCode = (ImageView) layout_code.findViewById(R.id.ReCode);

            mydialog = new MyDialog(getActivity(), 0, 0, layout_code,
                    R.style.DialogTheme2);
            mydialog.setCancelable(true); // 可以用“返回键”取消
            ReCode.setImageBitmap(mBitmap);
            mydialog.show();
            // The list is reloaded right after the code is shown, from page 1.
            pageNoIndex = 1;
            getDataList(uid,"0","4", String.valueOf(pageNoIndex));
        } catch (Exception e) {
            // Any exception, from the QR creation or the dialog, is only printed. In that case no
            // dialog appears and no reload happens, because the reload comes after show.
            e.printStackTrace();
        }

    }

    /**
     * The action is chosen first by which of six buttons was tapped, then by that button's current
     * label. The adapter's label text has to match these strings exactly. The same label does
     * different things on different buttons, for example "去付款" opens PayActivity only on button2 and button3.
     */
    private ShangQuanAdapter.OnItemClickListener MyItemClickListener = new ShangQuanAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ShangQuanAdapter.ViewName viewName, int position,String
                orderId,String allmoney) {

            // The view passed in is the tapped button. The switch on its id picks one of six
            // branches, and an unmatched id does nothing.
            switch (view.getId()) {
                case R.id.button1://第一个按钮
                    // Calling findViewById on the tapped view returns that same view, because its
                    // own id matches, so this reads the label of the clicked button.
                    String cancelname = (String) ((TextView)view.findViewById(R.id.button1)).getText();
                    if (cancelname.equals("取消订单")){//取消订单
                        // Cancelling is handled only on button1. The order id and a canceType of
                        // "3" are passed to CancelOrderActivity.
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("canceType", "3");
                        startActivity(intent);

                    } else if (cancelname.equals("去付款")) {//去付款
                        // On button1, the labels other than "取消订单" only show a toast with the
                        // label and digits. No request is sent.
                        ToastFactory.getToast(view.getContext(),"去付款1111").show();

                    } else if (cancelname.equals("申请退款")) {//申请退款
                        ToastFactory.getToast(view.getContext(),"申请退款1111").show();

                    } else if (cancelname.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(),"查看物流1111").show();

                    } else if (cancelname.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(),"确认收货1111").show();

                    } else if (cancelname.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(),"去评价1111").show();

                    }
                    break;
                case R.id.button2://第二个按钮
                    String cancelname2 = (String) ((TextView)view.findViewById(R.id.button2)).getText();
                    if (cancelname2.equals("取消订单")){//取消订单
                        ToastFactory.getToast(view.getContext(),"取消订单2222").show();

                    } else if (cancelname2.equals("去付款")) {//去付款
                        //选择去付款方式
                        SQSPLi.pay_type="3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", allmoney);
                        intent.putExtra("orderId", orderId);

                        startActivity(intent);

                    } else if (cancelname2.equals("申请退款")) {//申请退款

                    } else if (cancelname2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(),"查看物流2222").show();

                    } else if (cancelname2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(),"确认收货2222").show();

                    } else if (cancelname2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(),"去评价2222").show();

                    }
                    break;
                case R.id.button3://第三个按钮
                    String cancelname3 = (String) ((TextView)view.findViewById(R.id.button3)).getText();
                    if (cancelname3.equals("取消订单")){//取消订单
                        ToastFactory.getToast(view.getContext(),"取消订单333").show();

                    } else if (cancelname3.equals("去付款")) {//去付款
                        // This is the same payment path as on button2: pay_type "3", then the
                        // row's money and orderId as extras.
                        SQSPLi.pay_type="3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", allmoney);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (cancelname3.equals("申请退款")) {//申请退款
                        // StyledDialog is initialised with the current activity before the alert
                        // is built.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("","您确定要申请退款吗?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Only the second button, labelled "确定", sends the refund, with
                                // the row's full allmoney as the refund amount. The first button,
                                // "取消", just closes the alert.
                                ShangQuanTui(orderId,allmoney);
                            }
                        }).setBtnColor(R.color.mainColor2,R.color.mainColor1,0).setBtnText("取消","确定").show();


                    } else if (cancelname3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(),"查看物流333").show();

                    } else if (cancelname3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(),"确认收货333").show();

                    } else if (cancelname3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(),"去评价333").show();

                    }
                    break;
                case R.id.button4://第四个按钮
                    // "确认收货" on this button has an empty branch, so tapping it does nothing.
                    String cancelname4 = (String) ((TextView)view.findViewById(R.id.button4)).getText();
                    if (cancelname4.equals("取消订单")){//取消订单
                        ToastFactory.getToast(view.getContext(),"取消订单4444").show();

                    } else if (cancelname4.equals("去付款")) {//去付款
                        ToastFactory.getToast(view.getContext(),"去付款4444").show();

                    } else if (cancelname4.equals("申请退款")) {//申请退款
                        ToastFactory.getToast(view.getContext(),"申请退款4444").show();

                    } else if (cancelname4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(),"查看物流4444").show();

                    } else if (cancelname4.equals("确认收货")) {
                    } else if (cancelname4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(),"去评价4444").show();

                    }else if (cancelname4.equals("扫码验券")) {
                        // "扫码验券" is matched only on button4. It opens the QR dialog for this
                        // order, which also reloads the list.
                        saomaQuan(orderId);


                    }
                    break;
                case R.id.button5://第五个按钮
                    String cancelname5 = (String) ((TextView)view.findViewById(R.id.button5)).getText();
                    if (cancelname5.equals("取消订单")){//取消订单
                        ToastFactory.getToast(view.getContext(),"取消订单5555").show();

                    } else if (cancelname5.equals("去付款")) {//去付款
                        ToastFactory.getToast(view.getContext(),"去付款5555").show();

                    } else if (cancelname5.equals("申请退款")) {//申请退款
                        ToastFactory.getToast(view.getContext(),"申请退款5555").show();

                    } else if (cancelname5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(),"查看物流5555").show();

                    } else if (cancelname5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(),"确认收货5555").show();

                    } else if (cancelname5.equals("去评价")) {
                        // The review screen is opened only from button5's "去评价". It receives the
                        // orderId of the row.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);

                    }
                    break;
                case R.id.button6://第六个按钮
                    // Every label on button6 leads only to a toast with the label and digits.
                    String cancelname6 = (String) ((TextView)view.findViewById(R.id.button6)).getText();
                    if (cancelname6.equals("取消订单")){//取消订单
                        ToastFactory.getToast(view.getContext(),"取消订单6666").show();

                    } else if (cancelname6.equals("去付款")) {//去付款
                        ToastFactory.getToast(view.getContext(),"去付款6666").show();

                    } else if (cancelname6.equals("申请退款")) {//申请退款
                        ToastFactory.getToast(view.getContext(),"申请退款6666").show();

                    } else if (cancelname6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(),"查看物流6666").show();

                    } else if (cancelname6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(),"确认收货6666").show();

                    } else if (cancelname6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(),"去评价6666").show();

                    }
                    break;
            }

        }
        @Override
        public void onItemLongClick(View view) {

        }
    };

    /**
     * Any broadcast with the action "DataCui" from this app triggers a reload from page 1. The
     * receiver is registered on the activity in init.
     */
    class MyReceiver extends BroadcastReceiver {//定义一个广播接收类
        @Override
        public void onReceive(final Context context, Intent intent) {
            // The "DataCui" string extra is only logged. Any broadcast with this action reloads
            // the list, whatever its extras.
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Resetting to page 1 makes the reply replace all rows instead of appending to the
            // page already loaded.
            pageNoIndex = 1;
            getDataList(uid,"0","4", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }
}
