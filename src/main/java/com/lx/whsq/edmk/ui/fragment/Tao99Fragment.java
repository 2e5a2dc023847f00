package com.lx.whsq.edmk.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoListBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import com.lx.whsq.edmk.utils.LogUtils;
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

/**
 * Shows goods for one priceType in two staggered columns, fetched 10 per page. Pull-to-refresh
 * reloads page 1, and load-more appends the next page.
 */
public class Tao99Fragment extends BaseFragment {

    private NestedScrollView nsv_box;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    private ImageView iv_toTop;

    private List<TaoGoods> list;
    private TaoListAdapter adapter;

    /**
     * One-based page counter. Each request keeps the page it asked for, and its response callback
     * uses that page to decide between replacing the list (page 1) and appending to it.
     */
    private int pageNo;
    private String priceType;

    public Tao99Fragment() {
        this.list = new ArrayList<>();
        this.pageNo = 1;
    }

    @Override
    protected void initView(View view) {
        nsv_box = view.findViewById(R.id.nsv_box);
        smart = view.findViewById(R.id.smart);
        rv_list = view.findViewById(R.id.rv_list);
        iv_toTop = view.findViewById(R.id.iv_toTop);

        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new TaoListAdapter(getContext(), list);
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No upper bound is checked here. A failed page steps pageNo back in onError, so it
                // is asked for again; an empty page still leaves pageNo advanced.
                pageNo += 1;

                getList();
                // Closes the footer as soon as the request is queued, not when its data arrives.
                smart.finishLoadMore();
            }
        });

        // View.setOnScrollChangeListener exists only from API 23. Below that, the back-to-top
        // button keeps its layout visibility.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The button appears once the scroll view is more than 500 px from the top.
                    if (scrollY > 500) {
                        iv_toTop.setVisibility(View.VISIBLE);
                    } else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }

        iv_toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nsv_box.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        // Requires arguments holding "priceType". Without any arguments getArguments() is null and
        // this line throws.
        priceType = getArguments().getString("priceType");

        getList();
    }

    /**
     * Posts priceType, pageNo and a fixed pageSize of 10. The result is merged into list, which
     * the adapter shares.
     */
    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("priceType", priceType);
        final int requestPage = pageNo;
        params.put("pageNo", requestPage + "");
        params.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(params));
        LogUtils.i(APIUrls.ForTao99List + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForTao99List, params, new SpotsCallBack<TaoListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, TaoListBean bean) {
                smart.finishRefresh();

                // A null dataList leaves the shown items and pageNo untouched.
                if (bean.getDataList() != null) {
                    // The page this request asked for decides. A refresh therefore replaces the
                    // list, and later pages append to it.
                    if (requestPage == 1) list.clear();

                    list.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the refresh header is closed and a failed later page steps pageNo
                // back. The list keeps its items.
                smart.finishRefresh();
                if (pageNo > 1) pageNo -= 1;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tao99;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
