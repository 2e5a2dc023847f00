/*
 * Lists a factory's products page by page from productList with type "0". Each row can open
 * YDDetailActivity or call productShelf, which reloads page 1 on success. initData asks for page 1
 * when the view is built, and onResume asks again only while getUserVisibleHint() is true.
 * setUserVisibleHint routes visibility changes into onResume and onPause. Pull-down resets to page
 * 1, and pull-up asks for the next page while pageNoIndex is below the server's totalPage.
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
import com.lx.whsq.adapter.SaleAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Salebean;
import com.lx.whsq.libean.Venderbean;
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

public class SaleFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
     SaleAdapter adapter;
    /**
     * Each row is a map holding id, coverImage, price and name, filled in productList's onSuccess;
     * both click handlers read id.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    private int pageNoIndex = 1;
    private int totalPage = 1;
    private static final String TAG = "SaleFragment";
    /**
     * Shown instead of the refresh layout when page 1 comes back empty; only productList's
     * onSuccess toggles it.
     */
    private LinearLayout ll_nodata;
    public static Fragment newInstance() {
        SaleFragment fragment = new SaleFragment();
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
                // Must be reset first, because onSuccess clears the rows by checking this field,
                // not the requested page.
                pageNoIndex = 1;
                productList("0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // totalPage is the server's count. For example, with totalPage 2, one pull-up
                // loads page 2, and the next pull-up only closes the indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    productList("0", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closed at once; the rows arrive later through onSuccess.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);//传入false表示刷新失败
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new SaleAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new SaleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                Intent intent = new Intent(getActivity(), YDDetailActivity.class);
                // The row's id goes to YDDetailActivity as ydId; i indexes the same list the
                // adapter was built on.
                intent.putExtra("ydId", list.get(i).get("id").toString());
                startActivity(intent);
            }

            @Override
            public void OnSlod(int i) {
                // The product id and type "0" go to productShelf; the list only refreshes if that
                // call succeeds.
                productShelf(list.get(i).get("id").toString(), "0");
            }

        });
    }

    private void initData() {
        // Runs from onCreateView; if the fragment is also visible, onResume sends a second page-1
        // request, and each page-1 reply clears the list before adding its rows.
        productList("0", "1");


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 商品列表
     */
    private void productList(String type, String pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The factory id comes from SPUtils under userFactoryId; pageNo is the requested page,
        // while the callbacks read the field pageNoIndex.
        params.put("factoryId", SPUtils.get("userFactoryId"));
        params.put("type", type);
        params.put("pageNo", pageNo);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "productList---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "productList", params, new SpotsCallBack<Salebean>(getContext()) {
            @Override
            public void onSuccess(Response response, Salebean datas) {
                datas.getResult();
                datas.getResultNote();
                // The refresh indicator closes before the null check, so a reply without dataList
                // ends the spinner but changes nothing else.
                smart.finishRefresh();
                if (datas.getDataList() != null) {
                    if (datas.getDataList().size() == 0 && pageNoIndex == 1) {
                        // An empty first page shows ll_nodata and hides the refresh layout; an
                        // empty later page keeps the rows already loaded. Any non-empty page
                        // swaps them back.
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    // Feeds the pull-up guard; it is replaced by every reply that has a dataList.
                    totalPage = datas.getTotalPage();
                    if (pageNoIndex == 1) {//如果是加载第一页，则清除历史数据！
                        list.clear();
                    }
                    // Only these four fields of each product are kept, and they are appended after
                    // any page-1 clear.
                    for (int i = 0; i < datas.getDataList().size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", datas.getDataList().get(i).getId());
                        map.put("coverImage", datas.getDataList().get(i).getCoverImage());
                        map.put("price", datas.getDataList().get(i).getPrice());
                        map.put("name", datas.getDataList().get(i).getName());
                        list.add(map);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishRefresh();
                // Steps back one page on any failure after page 1. For example, if the field is 3
                // it drops to 2, so the next pull-up asks for page 3 again.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * 商品上下架
     */
    private void productShelf(String id, String type) {
        Map<String, Object> params = new HashMap<>();
        // Only the product id and the type are sent; unlike productList, no factoryId is sent.
        params.put("id", id);
        params.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "productShelf---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "productShelf", params, new SpotsCallBack<Venderbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Venderbean datas) {
                // Going back to page 1 makes the reload replace every row, so the changed product
                // is redrawn from the server's data.
                pageNoIndex = 1;
                productList("0", "1");
            }

            // On failure nothing is shown and the list is left as it was.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * fragment展示时刷新数据
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Turns the fragment becoming visible into a page-1 reload through onResume, but only once
        // it is resumed; before that, the framework's own onResume call does the load. Becoming
        // hidden calls onPause, which here only calls super.
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        } else {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the load while the fragment is resumed but flagged not visible through
        // setUserVisibleHint(false); the reload then happens when it becomes visible.
        if (getUserVisibleHint()) {
            pageNoIndex = 1;
            productList("0", "1");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
