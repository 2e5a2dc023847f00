/*
 * Loads a paged list of orders from the "sqOrderList" endpoint (userType "0", type "1", ten rows
 * per page) into a RecyclerView, with pull-to-refresh and load-more handled by a
 * SmartRefreshLayout. The refresh and load-more listeners, the broadcast receiver and the network
 * callbacks all share pageNoIndex, totalPage and allList, and every reload goes through
 * getDataList. A page-1 response replaces the rows, and a later page appends to them. A "DataCui"
 * broadcast, a successful refund and a shown QR dialog each reset to page 1 and reload. Row
 * buttons are handled by button id plus the button's current label: some labels open the cancel,
 * payment or review screen, request a refund or show a QR code, and the rest only toast.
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

public class ShangQuanOrderFragment2 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment2";
    /**
     * One-based index of the last requested page. Load-more raises it, every reload sets it back
     * to 1, and a failed later page lowers it again, so it tracks what the list holds.
     */
    private int pageNoIndex = 1;
    /**
     * Overwritten by every response with a non-null list. Load-more only sends a request while
     * pageNoIndex is below this value.
     */
    private int totalPage = 1;//总页数
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * The list handed to the adapter. Rows are cleared and appended in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<ShangQuanOrderBean.DataListEntity> allList;
    private ShangQuanAdapter shangQuanAdapter;
    /**
     * Reused for each startActivity call, so it only holds the intent built most recently.
     */
    private Intent intent;
    private LinearLayout cuiNoData;
    /**
     * Read from session storage once per init, and every later reload uses this cached value.
     */
    private String uid;
    /**
     * Kept so onDestroyView can unregister the same instance that init registered.
     */
    private MyReceiver myReceiver;

    @Override
    protected int getLayoutId() {
        // The layout must provide the CuiNoData, smartRefreshLayout and recyclerView ids looked up
        // in init.
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {

        cuiNoData =view.findViewById(R.id.CuiNoData);

        myReceiver = new MyReceiver();//动态注册广播
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // The flagged overload is used from API 33 on, with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered to this receiver; older versions register without the
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The user id is fetched before the first request, because getDataList sends it as the
        // "uid" parameter.
        uid = SPTool.getSessionValue("uid");

        // Since pageNoIndex is 1 here, the success callback clears the list before adding this
        // page.
        getDataList(uid, "0", "1", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shangQuanAdapter = new ShangQuanAdapter(getActivity(), allList);
        recyclerView.setAdapter(shangQuanAdapter);
        shangQuanAdapter.setOnItemClickListener(MyItemClickListener);


        // Pull-to-refresh empties the visible list at once, before the response arrives, and then
        // requests page 1.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();
                shangQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "1", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and pageNoIndex 1, the index becomes 2 and page "2" is
                // requested. At pageNoIndex 3 the else branch runs and nothing is fetched.
                // finishLoadMore is called right after sending, not when the response comes back.
                if (pageNoIndex < totalPage) { //总页数大于当前页面显示数 可以加载更多
                    pageNoIndex++;
                    getDataList(uid, "0", "1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any open refresh indicator after a 2000 ms delay with a success flag,
                    // and then stops the load-more indicator.
                    smartRefreshLayout.finishRefresh(2000, true);//更新完成
                    smartRefreshLayout.finishLoadMore();

                }

            }
        });

    }
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // This resets pageNoIndex to 1 and reloads the first page, so its rows replace the
            // existing list.
            pageNoIndex = 1;
            getDataList(uid, "0", "1", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }

    }
    /**
     * Builds the form parameters and posts them. The page is passed as a string, and the response
     * is judged against the current pageNoIndex, not against that string.
     */
    private void getDataList(String userId, String userType, String orderState, String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("userType", userType);
        params.put("type", orderState);
        params.put("pageNo", pageNo);

        // The page size is fixed at 10 for every request.
        params.put("pageSize", "10");
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "我的订单----商圈订单列表: " + NetClass.BASE_URL_API + "sqOrderList" + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "sqOrderList", params, new SpotsCallBack<ShangQuanOrderBean>(getActivity()) {
            @Override
            public void onSuccess(okhttp3.Response response, ShangQuanOrderBean statusBean) {
                // The indicator is closed before the list is checked, so a response with a null
                // list still ends the refresh.
                smartRefreshLayout.finishRefresh();

                // A null list leaves the rows, totalPage and visibility exactly as they were. An
                // empty first page switches to the no-data view and hides the refresh layout; any
                // other list shows them the other way round.
                if (statusBean.getDataList() != null) {
                    // The empty check uses pageNoIndex at response time. Example: an empty page 2
                    // keeps the list visible and only updates totalPage.
                    if (statusBean.getDataList().size()==0 && pageNoIndex == 1){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    totalPage = statusBean.getTotalPage();
                    if (pageNoIndex == 1) {
                        //下拉全部刷新  : 首先清空集合
                        //然后添加
                        allList.clear();
                    }

                    // Server rows are appended in their response order, so page n follows page n-1
                    // in the list.
                    allList.addAll(statusBean.getDataList());

                    shangQuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(okhttp3.Response response, int code, Exception e) {
                // A failed request closes the refresh indicator and steps a failed later page
                // back; the rows stay as they were.
                smartRefreshLayout.finishRefresh();
                // The pageNo string is compared with pageNoIndex so a reset to 1 in the meantime
                // is not undone. Example: load-more raised the index to 3 and page "3" failed, so
                // the index drops to 2 and the next load-more asks for page 3 again. A failed page
                // "1" never lowers the index below 1.
                if (!"1".equals(pageNo) && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });

    }

    /**
     * Dispatches by which of the six row buttons was clicked and then by that button's displayed
     * label. A label that matches no branch does nothing. content is used as the order id, and
     * payMoney as the amount to pay or refund.
     */
    private ShangQuanAdapter.OnItemClickListener MyItemClickListener = new ShangQuanAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, ShangQuanAdapter.ViewName viewName, int position, String content, String payMoney) {
            switch (view.getId()) {

                case R.id.button1:
                    TextView textView = view.findViewById(R.id.button1);
                    String string = (String) textView.getText();
                    // Only this label on button1 opens a screen: the cancel screen, with the order
                    // id and canceType "3". The other labels only show a toast.
                    if (string.equals("取消订单")) {
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", content);
                        intent.putExtra("canceType", "3");
                        startActivity(intent);
                    } else if (string.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (string.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (string.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (string.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (string.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;
                case R.id.button2:
                    TextView textView2 = view.findViewById(R.id.button2);
                    String string2 = (String) textView2.getText();
                    if (string2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (string2.equals("去付款")) {
                        // The shared static pay_type is set to "3" before PayActivity is started
                        // with the amount and the order id. button3 repeats the same steps.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", payMoney);
                        intent.putExtra("orderId", content);
                        startActivity(intent);
                    } else if (string2.equals("申请退款")) {

                    } else if (string2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (string2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (string2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView textView3 = view.findViewById(R.id.button3);
                    String string3 = (String) textView3.getText();
                    if (string3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (string3.equals("去付款")) {
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", payMoney);
                        intent.putExtra("orderId", content);
                        startActivity(intent);
                    } else if (string3.equals("申请退款")) {

                        // StyledDialog is initialised with the activity before the alert is built.
                        // Only the second button ("确定") sends the refund; the first does nothing.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "您确定要申请退款吗?", new MyDialogListener() {

                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // The row's payMoney is sent unchanged as the refund amount.
                                ShangQuanTui(content,payMoney);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消","确定").show();


                    } else if (string3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (string3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (string3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView textView4 = view.findViewById(R.id.button4);
                    String string4 = (String) textView4.getText();
                    if (string4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (string4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (string4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (string4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (string4.equals("确认收货")) {

                    } else if (string4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    } else if (string4.equals("扫码验券")) {
                        saomaQuan(content);
                    }
                    break;
                case R.id.button5:
                    TextView textView5 = view.findViewById(R.id.button5);
                    String string5 = (String) textView5.getText();
                    if (string5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (string5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (string5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (string5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (string5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (string5.equals("去评价")) {
                        // On button5 the review label opens the review screen with the order id;
                        // on the other buttons the same label only shows a toast.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", content);
                        startActivity(intent);

                    }
                    break;
                case R.id.button6:
                    TextView textView6 = view.findViewById(R.id.button6);
                    String string6 = (String) textView6.getText();
                    if (string6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (string6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (string6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (string6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (string6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (string6.equals("去评价")) {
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

    /**
     * Posts a refund request with type "1". A result of "0" reloads the first page; any other
     * result shows the server's note as a toast.
     */
    private void ShangQuanTui(String orderId,String refundMoney) {

        // Posts the order id, type "1" and the refund amount as form parameters to "refundOrder".
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", "1");
        params.put("refundMoney", refundMoney);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "refundOrder" + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "refundOrder", params, new SpotsCallBack<CommonBean>(getActivity()) {
            @Override
            public void onSuccess(okhttp3.Response response, CommonBean statusBean) {

                if (statusBean.getResult().equals("0")) {
                    // Setting the index to 1 before reloading makes the response replace the rows
                    // instead of appending them.
                    pageNoIndex = 1;
                    getDataList(uid, "0", "1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(getActivity(), statusBean.getResultNote()).show();
                }

            }

            @Override
            public void onError(okhttp3.Response response, int code, Exception e) {
                // On failure the list is not reloaded, so the rows keep their previous state.
                ToastFactory.getToast(getActivity(), "申请退款失败，请重试").show();
            }
        });

    }

    /**
     * Renders content as a 400x400 QR code with the app logo in the centre and shows it in a
     * cancelable dialog, then reloads the first page. If any step throws, the exception is only
     * printed, so neither the dialog nor the reload happens.
     */
    private void saomaQuan(String content){
        try {
            // The logo bitmap is decoded from resources on each call and passed to CodeCreator to
            // be drawn into the QR image.
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            Bitmap bitmap = CodeCreator.createQRCode(content, 400, 400, logo);

            // The dialog view is inflated with no parent, and the QR image view is looked up
            // inside it before the dialog is built around it.
            View view = getLayoutInflater().inflate(R.layout.mydialog_layout_code, null);
            ImageView reCodeView = view.findViewById(R.id.ReCode);
            MyDialog myDialog = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme2);
            myDialog.setCancelable(true);
            //在控件上接收二维码
            reCodeView.setImageBitmap(bitmap);
            myDialog.show();
            // The reload runs right after the dialog is shown, and its page-1 response replaces
            // the rows behind the dialog.
            pageNoIndex = 1;
            getDataList(uid, "0", "1", String.valueOf(pageNoIndex));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering only while the receiver exists and the fragment is attached avoids the
        // IllegalArgumentException that unregisterReceiver throws for an unknown receiver. Nulling
        // it afterwards stops a second onDestroyView from unregistering it again, and init
        // registers a new one for each new view.
        if (myReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(myReceiver);
        }
        myReceiver = null;
    }
}
