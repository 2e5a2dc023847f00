/*
 * Shows one paged list of YD orders, filtered by a type code, and turns each action on an order
 * row into a new screen or a server call. The type code arrives through the arguments bundle and
 * initView reads it back. getList posts uid, type and pageNo, then either replaces the shared list
 * (page 1) or appends to it, and switches between the list and the empty view. Refresh, onResume
 * and a successful sign or refund cancel all reset pageNo to 1 before calling getList. Load-more
 * advances pageNo only while it is below pageTotal, and a failed fetch steps it back.
 */
package com.lx.whsq.edmk.ui.fragment.order.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.order.OrderYDCancelActivity;
import com.lx.whsq.edmk.ui.activity.me.order.OrderYDDetailActivity;
import com.lx.whsq.edmk.ui.activity.me.order.OrderYDEvaluateAddActivity;
import com.lx.whsq.edmk.ui.activity.me.order.OrderYDRefundApplyActivity;
import com.lx.whsq.edmk.ui.adapter.me.order.YDOrderAdapter;
import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.bean.me.order.YDOrderBean;
import com.lx.whsq.edmk.ui.fragment.BaseFragment;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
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

public class MyOrderYD1Fragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MyOrderYD1Fragment";
    /**
     * Shared by every click handler; each handler builds a new Intent into it before starting the
     * activity.
     */
    private Intent intent;
    private LinearLayout ll_noData;
    /**
     * Sent as the "type" field of every list request; initView replaces it with the value from the
     * arguments.
     */
    private String state = "";
    private SmartRefreshLayout smart;
    private RecyclerView recycler;
    private WHCommonDialog dialog;
    private YDOrderAdapter adapter;
    /**
     * Handed to the adapter in initView; getList clears and appends to this same object in place,
     * then notifies the adapter, so the field must not be reassigned.
     */
    private List<YDOrderBean.OrderItem> list = new ArrayList<>();

    /**
     * 1-based page for the next request; getList decides from it whether to clear the list first.
     */
    private int pageNo = 1;
    /**
     * Taken from the last response that had a data list. It starts at 1, so load-more fetches
     * nothing until a response reports more pages.
     */
    private int pageTotal = 1;

    /** Used when the fragment is rebuilt; state comes back from the arguments in initView. */
    public MyOrderYD1Fragment() {
    }

    /**
     * Stores state both in the field and in the arguments bundle, so a fragment rebuilt through
     * the no-argument constructor still gets it in initView.
     */
    public MyOrderYD1Fragment(String state) {
        this.state = state;
        Bundle args = new Bundle();
        args.putString("state", state);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_yd_1;
    }

    @Override
    protected void initView(View rootView) {
        state = getArguments().getString("state");
        smart = rootView.findViewById(R.id.smart);
        recycler = rootView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on the empty list and shows rows once getList fills it.
        adapter = new YDOrderAdapter(mContext, list);
        recycler.setAdapter(adapter);
        ll_noData = (LinearLayout) rootView.findViewById(R.id.ll_noData);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getList clear the old rows instead of appending.
                // finishRefresh here stops the spinner at once, and the callback calls it again.
                pageNo = 1;
                getList();
                smart.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageNo 2 and pageTotal 2, no request is made and only the load-more spinner
                // is stopped.
                if (pageNo < pageTotal) {
                    pageNo = pageNo + 1;
                    getList();
                }
                smart.finishLoadMore();
            }
        });
        adapter.setOnItemClickListener(new YDOrderAdapter.OnItemClickListener() {
            @Override
            public void toPay(int position) {
                intent = new Intent(getActivity(), PayActivity.class);
                intent.putExtra("money", list.get(position).getMoney());
                intent.putExtra("orderId", list.get(position).getOrderId());
                // The payWay code tells PayActivity which kind of order the money and orderId
                // belong to.
                intent.putExtra("payWay", EnumPayWay.ENUM_YD_ORDER.getCode());
                startActivity(intent);
            }

            @Override
            public void showWL(int position) {
                // showWL, showRefund and orderDetail all open the same detail screen with only the
                // orderId.
                intent = new Intent(getActivity(), OrderYDDetailActivity.class);
                intent.putExtra("orderId", list.get(position).getOrderId());
                startActivity(intent);
            }

            @Override
            public void cancel(int position) {
                intent = new Intent(getActivity(), OrderYDCancelActivity.class);
                intent.putExtra("orderId", list.get(position).getOrderId());
                startActivity(intent);
            }

            @Override
            public void toSign(int position) {
                // Only the right button ("确定") calls orderSign; the left button closes without
                // doing anything.
                dialog = new WHCommonDialog(getContext(), "", "确认收货？",
                        "取消", "确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        orderSign(list.get(position).getOrderId());
                    }

                    @Override
                    public void onClickBtnL() {
                    }
                });
                dialog.show();
            }

            @Override
            public void toEvaluate(int position) {
                intent = new Intent(getActivity(), OrderYDEvaluateAddActivity.class);
                intent.putExtra("orderId", list.get(position).getOrderId());
                startActivity(intent);
            }

            @Override
            public void applyRefund(int position) {
                intent = new Intent(getActivity(), OrderYDRefundApplyActivity.class);
                intent.putExtra("orderId", list.get(position).getOrderId());
                // The refund screen gets the order's full money as its upper limit.
                intent.putExtra("maxMoney", list.get(position).getMoney());
                startActivity(intent);
            }

            @Override
            public void cancelRefund(int position) {
                // Same confirmation pattern as toSign: the right button calls orderCancelRefund
                // and the left one does nothing.
                dialog = new WHCommonDialog(getContext(), "", "取消退款？",
                        "取消", "确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        orderCancelRefund(list.get(position).getOrderId());
                    }

                    @Override
                    public void onClickBtnL() {
                    }
                });
                dialog.show();
            }

            @Override
            public void showRefund(int position) {
                intent = new Intent(getActivity(), OrderYDDetailActivity.class);
                intent.putExtra("orderId", list.get(position).getOrderId());
                startActivity(intent);
            }

            @Override
            public void orderDetail(int position) {
                intent = new Intent(getActivity(), OrderYDDetailActivity.class);
                intent.putExtra("orderId", list.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, so returning from the pay, cancel,
        // evaluate or refund screens shows the order's new state.
        pageNo = 1;
        getList();
    }

    private void getList() {
        Map map = new HashMap<>();
        // The uid is read from SPUtils on each call, not cached in the fragment.
        map.put("uid", SPUtils.get("uid"));
        map.put("type", "" + state);
        map.put("pageNo", "" + pageNo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForYDOrderList + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForYDOrderList, map, new SpotsCallBack<YDOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, YDOrderBean bean) {
                // A response with a null data list leaves the rows, pageTotal and the view toggle
                // unchanged, and only stops the refresh.
                if (bean.getDataList() != null) {
                    pageTotal = bean.getTotalPage();
                    // Page 1 replaces the rows; any later page is appended below them.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    list.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();
                    // The size is checked after the merge, so an empty later page does not hide
                    // rows that are already shown.
                    if (list.size() == 0) {
                        ll_noData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_noData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                }
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Undoes the load-more increment. If loading page 3 fails, pageNo goes back to 2,
                // so the next load-more asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    /**
     * Marks the order as received, then reloads from page 1.
     */
    private void orderSign(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForYDOrderSign + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForYDOrderSign, map, new SpotsCallBack<ResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Any success response reloads from page 1 without checking the result field.
                pageNo = 1;
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(getActivity(), "确认收货失败");
            }
        });
    }

    private void orderCancelRefund(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForYDOrderRefundCancel + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForYDOrderRefundCancel, map, new SpotsCallBack<ResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // A result of "0" is treated as success and reloads the list. Any other value
                // shows the server's resultNote and keeps the list as it is.
                if (bean.getResult().equals("0")) {
                    ToastUtils.show(getActivity(), "取消成功");
                    pageNo = 1;
                    getList();
                } else {
                    ToastUtils.show(getActivity(), bean.getResultNote());
                }
            }

            // A failed request gives no feedback and leaves the list untouched.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
