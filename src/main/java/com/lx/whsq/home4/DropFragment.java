/*
 * Lists one kind of the factory's orders in a paged list with pull-to-refresh and load-more. type
 * picks the kind sent to factoryOrderList, and a subclass may set it in its constructor.
 * pageNoIndex and totalPage are shared by the refresh and load-more listeners and by the reply
 * callbacks. Page 1 is reloaded on every onResume and after each refund decision. Tapping an order
 * opens its detail or shipping screen with its orderId, or posts an agree or refuse decision to
 * factoryOrderRefundAuth.
 */
package com.lx.whsq.home4;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import okhttp3.Response;

/**
 * 待发货: the factory's orders of factoryOrderList type "1" (SellFragment lists "0", ReceivedFragment
 * "2"), with the same open / ship / refund-answer actions. AfterFragment reuses it for type "3".
 */
public class DropFragment extends BaseFragment {
    /**
     * factoryOrderList type of this tab.
     */
    protected String type = "1";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout ll_nodata;
    SellAdapter adapter;
    /**
     * Shared with the adapter and cleared or appended in place, so adapter positions index it
     * directly.
     */
    List<Sellbean.DataListBean> list = new ArrayList<>();
    /**
     * The 1-based number of the last page requested.
     */
    private int pageNoIndex = 1;
    /**
     * Taken from the last reply. It starts at 1, so load-more requests nothing before the first
     * page arrives.
     */
    private int totalPage = 1;

    public static Fragment newInstance() {
        return new DropFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        ll_nodata = view.findViewById(R.id.ll_nodata);
        smart = view.findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to 1 so the reply clears the list instead of appending to it.
                pageNoIndex = 1;
                factoryOrderList(String.valueOf(pageNoIndex));
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads the next page only while pages remain. For example, with totalPage 3 and
                // pageNoIndex 3, no request is made and the indicators are just finished.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    factoryOrderList(String.valueOf(pageNoIndex));
                    smart.finishLoadMore();
                } else {
                    // finishRefresh(2000, true) ends any refresh animation after a 2000 ms delay,
                    // marked as successful.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SellAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new SellAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                Intent intent = new Intent(getContext(), Order_detalActivity.class);
                intent.putExtra("orderId", list.get(i).getOrderId());
                startActivity(intent);
            }

            @Override
            public void onDeliver(int i) {
                Intent intent = new Intent(getContext(), DeliverActivity.class);
                intent.putExtra("orderId", list.get(i).getOrderId());
                startActivity(intent);
            }

            @Override
            public void onConsent(int i) {
                factoryOrderRefundAuth(list.get(i).getOrderId(), "1");
            }

            @Override
            public void onResuse(int i) {
                factoryOrderRefundAuth(list.get(i).getOrderId(), "2");
            }
        });
    }

    private void factoryOrderList(String pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The factory id kept in SPUtils under userFactoryId identifies whose orders are listed.
        params.put("factoryId", SPUtils.get("userFactoryId"));
        params.put("type", type);
        params.put("pageNo", pageNo);
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "factoryOrderList", params, new SpotsCallBack<Sellbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Sellbean datas) {
                // Ends the pull indicator on every successful reply, including load-more pages.
                smart.finishRefresh();
                if (datas.getDataList() != null) {
                    // The empty view appears only when page 1 is empty. An empty later page keeps
                    // the list shown.
                    if (datas.getDataList().size() == 0 && pageNoIndex == 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    totalPage = datas.getTotalPage();
                    // Page 1 replaces the list and later pages append, so page 2 of 3 lands below
                    // page 1.
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    list.addAll(datas.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Rolls the counter back only if the failed request is still the current page, so
                // the next load-more retries it. For example, pageNoIndex 3 with a failed page 3
                // goes back to 2, while a failure that a refresh has overtaken leaves the counter
                // alone. Page 1 is never rolled back.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * 1同意退款，2拒绝退款; then page 1 of this tab is loaded again.
     */
    private void factoryOrderRefundAuth(String orderId, String authType) {
        Map<String, Object> params = new HashMap<>();
        params.put("factoryId", SPUtils.get("userFactoryId"));
        params.put("orderId", orderId);
        params.put("type", authType);
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "factoryOrderRefundAuth", params, new SpotsCallBack<Sellbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Sellbean datas) {
                // Shows the server's resultNote, then reloads page 1 so the answered order's new
                // state is listed.
                toToast(datas.getResultNote());
                pageNoIndex = 1;
                factoryOrderList("1");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                toToast("操作失败，请重试");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, for example on returning from the detail or
        // shipping screen, so the list starts again at page 1.
        pageNoIndex = 1;
        factoryOrderList("1");
    }
}
