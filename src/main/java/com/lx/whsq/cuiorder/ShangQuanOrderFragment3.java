/*
 * Shows a user's orders of type "2" as a paged, pull-to-refresh list fetched ten at a time from
 * the sqOrderList endpoint, and turns taps on each order's buttons into cancel, pay, refund,
 * review and QR-code actions. init registers a broadcast receiver, requests page 1 and wires the
 * adapter, the refresh listener and the load-more listener. getDataList is the single loader and
 * keeps pageNoIndex, totalPage and allList, the adapter's backing list, in step. A successful
 * refund, a shown QR code or a "DataCui" broadcast resets pageNoIndex to 1 and calls getDataList
 * again. The receiver registered in init is released in onDestroyView.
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

public class ShangQuanOrderFragment3 extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "OrderFragment3";
    private LinearLayout cuiNoData;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * 1-based page most recently requested; it is set back to 1 before every full reload and
     * stepped back by one when a later page fails.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the last non-null response; starting at 1 means load-more fetches nothing
     * until a response reports more pages.
     */
    private int totalPage = 1;
    private String uid;
    /**
     * Picks an action by which button was tapped and by the label that button shows, so the same
     * label acts differently by position: "去付款" opens payment only on button2 and button3, "申请退款"
     * asks for a refund only on button3, and most other pairs only show a toast.
     */
    private ShangQuanAdapter.OnItemClickListener MyItemClickListener = new ShangQuanAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ShangQuanAdapter.ViewName viewName, int postion, String orderId, String payMoney) {
            switch (view.getId()) {
                case R.id.button1:
                    TextView textView1 = view.findViewById(R.id.button1);
                    String s1 = (String) textView1.getText();
                    if (s1.equals("取消订单")) {
                        // Cancelling goes through CancelOrderActivity with cancel type "3"; this
                        // branch itself does not reload the list.
                        intent = new Intent(getActivity(), CancelOrderActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("canceType", "3");
                        startActivity(intent);
                    } else if (s1.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款1111").show();
                    } else if (s1.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款1111").show();
                    } else if (s1.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流1111").show();
                    } else if (s1.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货1111").show();
                    } else if (s1.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价1111").show();
                    }
                    break;

                case R.id.button2:
                    TextView textView2 = view.findViewById(R.id.button2);
                    String s2 = (String) textView2.getText();
                    if (s2.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单2222").show();
                    } else if (s2.equals("去付款")) {
                        // The static pay type is set before PayActivity starts, together with the
                        // amount and order id the adapter passed for this row.
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", payMoney);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (s2.equals("申请退款")) {
                    } else if (s2.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流2222").show();
                    } else if (s2.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货2222").show();
                    } else if (s2.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价2222").show();
                    }
                    break;
                case R.id.button3:
                    TextView textView3 = view.findViewById(R.id.button3);
                    String s3 = (String) textView3.getText();
                    if (s3.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单333").show();
                    } else if (s3.equals("去付款")) {
                        SQSPLi.pay_type = "3";
                        intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("money", payMoney);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (s3.equals("申请退款")) {


                        // StyledDialog is initialised with the activity before the alert is built;
                        // only the second button, labelled "确定", sends the refund, and the first
                        // does nothing.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "您确定要申请退款吗?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                ShangQuanTui(orderId, payMoney);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();

                    } else if (s3.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流333").show();
                    } else if (s3.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货333").show();
                    } else if (s3.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价333").show();
                    }
                    break;
                case R.id.button4:
                    TextView textView4 = view.findViewById(R.id.button4);
                    String s4 = (String) textView4.getText();
                    if (s4.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单4444").show();
                    } else if (s4.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款4444").show();
                    } else if (s4.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款4444").show();
                    } else if (s4.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流4444").show();
                    } else if (s4.equals("确认收货")) {
                    } else if (s4.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价4444").show();
                    } else if (s4.equals("扫码验券")) {
                        // Only button4 offers "扫码验券", and on this button "确认收货" does nothing.
                        saomaQuan(orderId);
                    }
                    break;
                case R.id.button5:
                    TextView textView5 = view.findViewById(R.id.button5);
                    String s5 = (String) textView5.getText();
                    if (s5.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单5555").show();
                    } else if (s5.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款5555").show();
                    } else if (s5.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款5555").show();
                    } else if (s5.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流5555").show();
                    } else if (s5.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货5555").show();
                    } else if (s5.equals("去评价")) {
                        // Only button5 opens the review screen, passing just the order id.
                        intent = new Intent(getActivity(), ShopPingJiaActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                    break;
                case R.id.button6:
                    TextView textView6 = view.findViewById(R.id.button6);
                    String s6 = (String) textView6.getText();
                    if (s6.equals("取消订单")) {
                        ToastFactory.getToast(view.getContext(), "取消订单6666").show();
                    } else if (s6.equals("去付款")) {
                        ToastFactory.getToast(view.getContext(), "去付款6666").show();
                    } else if (s6.equals("申请退款")) {
                        ToastFactory.getToast(view.getContext(), "申请退款6666").show();
                    } else if (s6.equals("查看物流")) {
                        ToastFactory.getToast(view.getContext(), "查看物流6666").show();
                    } else if (s6.equals("确认收货")) {
                        ToastFactory.getToast(view.getContext(), "确认收货6666").show();
                    } else if (s6.equals("去评价")) {
                        ToastFactory.getToast(view.getContext(), "去评价6666").show();
                    }
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };
    private ShangQuanAdapter shangQuanAdapter;
    /**
     * Backing list shared with shangQuanAdapter; each change to it here is followed by
     * notifyDataSetChanged so the RecyclerView matches it.
     */
    private List<ShangQuanOrderBean.DataListEntity> allList;
    /**
     * Reused by each branch that starts an activity; it holds only the last intent built.
     */
    private Intent intent;
    private MyReceiver myReceiver;


    /**
     * The layout must provide the CuiNoData, smartRefreshLayout and recyclerView ids looked up in
     * init.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void init(View view) {

        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("DataCui");
        // On Tiramisu and later the receiver is registered as not exported; older versions use the
        // two-argument form. onDestroyView undoes this registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(myReceiver, filter);
        }
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The session uid is read once here and reused by every later reload.
        uid = SPTool.getSessionValue("uid");
        // Every reload in this class uses the same arguments: user type "0", type "2" and the
        // current page.
        getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shangQuanAdapter = new ShangQuanAdapter(getActivity(), allList);
        recyclerView.setAdapter(shangQuanAdapter);
        // Row taps come back to MyItemClickListener with the row's order id and pay amount.
        shangQuanAdapter.setOnItemClickListener(MyItemClickListener);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The visible list is emptied at once; the page 1 response clears it again before
                // adding, so items are not doubled.
                allList.clear();
                shangQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two pulls fetch pages 2 and 3 and a third pull takes
                // the else branch. The footer is finished right after the request is sent, not
                // when its response arrives.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // At the last page the header is closed as a success after a 2000 ms delay and
                    // the footer is closed at once.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    //我的订单--商圈订单列表
    private void getDataList(String userId, String userType, String orderstatus, String pageIndex) {
        // Body fields as sent: uid, userType, type, pageNo and a fixed pageSize of 10.
        final Map<String, String> maps = new HashMap<>();
        maps.put("uid", userId);
        maps.put("userType", userType);
        maps.put("type", orderstatus);
        maps.put("pageNo", pageIndex);
        maps.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(maps));
        Log.i(TAG, "我的订单----商圈订单列表: " + NetClass.BASE_URL_API + "sqOrderList" + "---" + (new Gson().toJson(maps)));
        // Posts maps through OkHttpHelper to the sqOrderList endpoint, with the reply parsed into
        // ShangQuanOrderBean.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "sqOrderList", maps, new SpotsCallBack<ShangQuanOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ShangQuanOrderBean orderBean) {

                // The refresh header is finished before the null check, so it closes even when the
                // list is null.
                smartRefreshLayout.finishRefresh();

                // A null list leaves the current items and totalPage untouched. An empty page 1
                // swaps the refresh layout for the no-data view and clears the list; any other
                // response shows the list again.
                if (orderBean.getDataList() != null) {
                    if (pageNoIndex == 1 && orderBean.getDataList().size() == 0) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // totalPage is taken from every non-null response, later pages included.
                    totalPage = orderBean.getTotalPage();
                    // Page 1 replaces the list and any later page is appended to it; the
                    // reloads after a refund, a scan or a broadcast start again from page 1.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(orderBean.getDataList());
                    shangQuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // A failed later page steps the index back: failing on page 3 leaves pageNoIndex
                // at 2, so the next load-more asks for page 3 again. A failed page 1 stays at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }


    //申请退款
    private void ShangQuanTui(String orderId, String money) {
        final Map<String, String> maps = new HashMap<>();
        maps.put("orderId", orderId);
        // The refund is of type "1" for the full pay amount the adapter passed for this row.
        maps.put("type", "1");
        maps.put("refundMoney", money);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(maps));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "refundOrder" + "---" + (new Gson().toJson(maps)));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "refundOrder", maps, new SpotsCallBack<CommonBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CommonBean strEntry) {
                // A result of "0" counts as success and reloads from page 1; any other result
                // only shows the server's note.
                if (strEntry.getResult().equals("0")) {
                    pageNoIndex = 1;
                    getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    // On a non-"0" result the server's note is shown as a toast and the list is
                    // left as it was.
                    ToastFactory.getToast(getActivity(), strEntry.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An error only shows a retry toast; the list is not reloaded.
                ToastFactory.getToast(getActivity(), "申请退款失败，请重试").show();
            }
        });
    }

    //扫码验券
    private void saomaQuan(String orderId) {
        try {
            // Encodes the order id as a 400 by 400 QR code, with the logo bitmap passed to
            // CodeCreator.
            Bitmap mBitmap = CodeCreator.createQRCode(orderId, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            View mView = getLayoutInflater().inflate(R.layout.mydialog_layout_code, null);
            ImageView codeImage = (ImageView) mView.findViewById(R.id.ReCode);
            // The dialog wraps the inflated layout and can be dismissed with back.
            MyDialog mDialog = new MyDialog(getActivity(), 0, 0, mView, R.style.DialogTheme2);
            mDialog.setCancelable(true);
            codeImage.setImageBitmap(mBitmap);
            mDialog.show();
            // The reload starts as soon as the code is shown, not after it is scanned; if any
            // earlier step throws, the catch prints the trace and no reload happens.
            pageNoIndex = 1;
            getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registered in init for the "DataCui" action; as an inner class it can reset this fragment's
     * page index and call getDataList.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is only logged.
            String data = intent.getStringExtra("DataCui");
            Log.i(TAG, "onReceive: DataCui" + data);
            // Any "DataCui" broadcast from this app reloads from page 1, whatever its payload.
            pageNoIndex = 1;
            getDataList(uid, "0", "2", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep unregisterReceiver from running twice, which Android
        // rejects with IllegalArgumentException for a receiver that is not registered.
        if (myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
