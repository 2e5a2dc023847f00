/*
 * Shows one tab of the cloud order list, filtered by a type string, and pages through results from
 * the cloudOrderList endpoint. initView must run before initEvent and initData, since both use
 * smart and the adapter it assigns. Refresh and the first load reset pageNo to 1, and load-more
 * advances it only while it is below pageTotal. getList posts the user id, a fixed userType, the
 * type and the page, then merges the reply into the shared list. A tap on an order opens
 * YDDetailActivity for that order's first product.
 */
package com.lx.whsq.edmk.ui.fragment.order.kehu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.adapter.me.order.kehu.KeHuOrderYDAdapter;
import com.lx.whsq.edmk.ui.bean.me.order.OrderYDBean;
import com.lx.whsq.edmk.ui.fragment.BaseFragment;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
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

public class KeHuOrderYD1Fragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "KeHuOrderYD1Fragment";
    private RecyclerView recycler;
    private SmartRefreshLayout smart;
    private KeHuOrderYDAdapter adapter;
    private String state = "";
    /**
     * Shared with the adapter, so changes go through clear and addAll on this same object before
     * notifyDataSetChanged.
     */
    private List<OrderYDBean.OrderItem> list = new ArrayList<>();
    private Intent intent;
    private WHCommonDialog dialog;
    private LinearLayout ll_noData;
    private int pageNo = 1;
    /**
     * Stays 1 until the first reply arrives, which blocks load-more until then.
     */
    private int pageTotal = 1;

    /** Used when the fragment is rebuilt; state comes back from the arguments in initView. */
    public KeHuOrderYD1Fragment() {
    }

    public KeHuOrderYD1Fragment(String type) {
        state = type;
        Bundle args = new Bundle();
        args.putString("state", type);
        // Stores the type in the arguments, from which initView reads it back, also for a rebuilt
        // instance.
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kehu_order_yd_1;
    }

    @Override
    protected void initView(View view) {
        // Requires arguments. With the no-argument constructor and none set, getArguments() is
        // null here.
        state = getArguments().getString("state");
        smart = view.findViewById(R.id.smart);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new KeHuOrderYDAdapter(mContext, list);
        recycler.setAdapter(adapter);
        ll_noData = view.findViewById(R.id.ll_noData);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
                smart.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageNo 1 and pageTotal 4, this asks for page 2. Once pageNo reaches 4, the
                // gesture only closes the footer.
                if (pageNo < pageTotal) {
                    pageNo++;
                    getList();
                }
                smart.finishLoadMore();
            }
        });

        adapter.setOnItemClickListener(new KeHuOrderYDAdapter.OnItemClickListener() {
            @Override
            public void goodsDetal(int position) {
                intent = new Intent(getActivity(), YDDetailActivity.class);
                // position picks the order, and only the id of its first product is passed. An
                // order with a null or empty product list throws here.
                intent.putExtra("ydId", list.get(position).getProductList().get(0).getProductId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        getList();
    }

    @Override
    public void onClick(View v) {

    }

    private void getList() {
        Map<String, String> mapp = new HashMap<>();
        mapp.put("uid", SPUtils.get("uid"));
        mapp.put("userType", "1");
        // Because of the concatenation, a null state would be sent as the text "null".
        mapp.put("type", state + "");
        mapp.put("pageNo", pageNo + "");

        RequestBody requestBodyfast = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapp));
        Log.i(TAG, NetClass.BASE_URL_API + "cloudOrderList---" + new Gson().toJson(mapp));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudOrderList",
                mapp, new SpotsCallBack<OrderYDBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, OrderYDBean orderBean) {
                        // A reply with no data list changes nothing, but it still stops the
                        // refresh spinner below.
                        if (orderBean.getDataList() != null) {
                            // Read on every page, so the limit follows the latest reply.
                            pageTotal = orderBean.getTotalPage();
                            // Page 1 clears before adding, so a refresh replaces the rows. From
                            // page 2 onward, rows are appended.
                            if (pageNo == 1) {
                                list.clear();
                            }
                            list.addAll(orderBean.getDataList());
                            adapter.notifyDataSetChanged();

                            // Only an empty first page hides the list view; an empty later page
                            // keeps the earlier rows shown.
                            if (orderBean.getDataList().size() == 0 && pageNo == 1) {
                                ll_noData.setVisibility(View.VISIBLE);
                                smart.setVisibility(View.GONE);
                            }
                        }
                        smart.finishRefresh();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        smart.finishRefresh();
                        // Undoes the advance made by load-more. After a failed page 2, pageNo is 1
                        // again and the next load-more asks for page 2 once more. On page 1 it
                        // stays 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                });
    }


}
