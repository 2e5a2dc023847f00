/*
 * Lists a factory's orders page by page from factoryOrderList, with type "2" and factoryId from
 * SPUtils. Each row can open order details, open delivery, or approve or reject a refund. initData
 * is empty, so the first load comes from onResume, which, like pull-down, resets to page 1.
 * Pull-up requests the next page while pageNoIndex is below the server-reported totalPage. A
 * successful factoryOrderRefundAuth reloads page 1, so the changed order is redrawn from the
 * server's data.
 */
package com.lx.whsq.home4;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.SellAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.DeliverActivity;
import com.lx.whsq.liactivity.Order_detalActivity;
import com.lx.whsq.libean.Sellbean;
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

/*
每日接单
 */
public class ReceivedFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ContentValues";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    //数据适配器
     SellAdapter adapter;
    //数据
    List<Sellbean.DataListBean> list = new ArrayList<>();
    //当前页数
    private int pageNoIndex = 1;
    //可以翻的页数
    private int totalPage = 1;
    /**
     * Placeholder shown instead of the refresh layout when page 1 comes back empty; only
     * factoryOrderList's onSuccess toggles it.
     */
    private LinearLayout ll_nodata;

    public static Fragment newInstance() {
        ReceivedFragment fragment = new ReceivedFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        ll_nodata = view.findViewById(R.id.ll_nodata);
        smart = view.findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Must be reset before the request, because onSuccess decides whether to clear the
                // rows from this field, not from the requested page.
                pageNoIndex = 1;
                factoryOrderList("2", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // totalPage comes straight from the server reply. For example, with totalPage 3,
                // pull-ups request pages 2 and 3, then fall to the else branch.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    factoryOrderList("2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closed at once; the rows appear later, when onSuccess notifies the adapter.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // At the last page nothing is requested; any refresh indicator is closed after
                    // a 2000 ms delay and the load-more one at once.
                    smart.finishRefresh(2000, true);//传入false表示刷新失败
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new SellAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new SellAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                Intent intent = new Intent(getContext(), Order_detalActivity.class);
                // Position i indexes the same list the adapter was built on, so the orderId
                // belongs to the tapped row.
                intent.putExtra("orderId", list.get(i).getOrderId());
                startActivity(intent);
            }

            @Override
            public void onDeliver(int i) {
                // When DeliverActivity closes, onResume reloads page 1, so a delivered order shows
                // its new state.
                Intent intent = new Intent(getContext(), DeliverActivity.class);
                intent.putExtra("orderId", list.get(i).getOrderId());
                startActivity(intent);
            }

            @Override
            public void onConsent(int i) {
                // Both refund callbacks pass the row's orderId; the list refreshes only after the
                // server answers with success.
                factoryOrderRefundAuth(list.get(i).getOrderId(), "1");
            }

            @Override
            public void onResuse(int i) {
                factoryOrderRefundAuth(list.get(i).getOrderId(), "2");
            }
        });

    }

    /**
     * Left empty on purpose: onResume always runs after onCreateView and sends the first page-1
     * request.
     */
    private void initData() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 订单列表
     *
     * @param type
     */
    private void factoryOrderList(String type, String pageNo) {
        // pageNo is the page this request asked for, while the callbacks read the field
        // pageNoIndex for the page currently reached.
        Map<String, Object> params = new HashMap<>();
        params.put("factoryId", SPUtils.get("userFactoryId"));
        params.put("type", type);
        params.put("pageNo", pageNo);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "factoryOrderList---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "factoryOrderList", params, new SpotsCallBack<Sellbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Sellbean datas) {
                // The refresh indicator closes before the null check. A reply without dataList
                // therefore still ends the spinner but leaves the rows, totalPage and the
                // placeholder unchanged.
                smart.finishRefresh();
                if (datas.getDataList() != null) {
                    // An empty first page shows ll_nodata and hides the refresh layout; an empty
                    // later page keeps the rows already loaded. Any non-empty page swaps them back.
                    if (datas.getDataList().size() == 0 && pageNoIndex == 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    totalPage = datas.getTotalPage();
                    if (pageNoIndex == 1) {//如果是加载第一页，则清除历史数据！
                        list.clear();
                    }
                    // The rows are the server's DataListBean objects themselves, appended after
                    // any page-1 clear.
                    list.addAll(datas.getDataList());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishRefresh();
                // Steps back only when the failure belongs to the page pageNoIndex points at. For
                // example, if pageNoIndex is 3 and pageNo "3" fails, it drops to 2 and the next
                // pull-up retries page 3. A failure from an older request leaves it alone.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }



    /**
     * 1同意退款，2拒绝退款
     */
    private void factoryOrderRefundAuth(String orderId, String type) {
        // Sends factoryId, the order's id and the decision type. The reply is parsed as Sellbean,
        // but only its resultNote is read.
        Map<String, Object> params = new HashMap<>();
        params.put("factoryId", SPUtils.get("userFactoryId"));
        params.put("orderId", orderId);
        params.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "factoryOrderRefundAuth---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "factoryOrderRefundAuth", params, new SpotsCallBack<Sellbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Sellbean datas) {
                // The server's note is toasted before the reload, so the message shows whichever
                // way the server decided.
                toToast(datas.getResultNote());
                pageNoIndex = 1;
                factoryOrderList("2", "1");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A fixed failure toast is shown and the list is left as it was.
                toToast("操作失败，请重试");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, including after Order_detalActivity or
        // DeliverActivity closes, so the list is reloaded from page 1.
        pageNoIndex = 1;
        factoryOrderList("2", "1");
    }
}
