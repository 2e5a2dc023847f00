/*
 * Shows a two-column, paged product list for one category, whose id and name come from the
 * launching Intent. initView binds the views, initEvent wires the listeners and the adapter, and
 * initData sets the title and asks for the first page, so the three must run in that order. Sort
 * changes, pull-to-refresh and load-more all work by changing the shared fields pageNo and
 * sortType and then calling getList. getList compares each reply with those fields to decide
 * whether to drop it, replace the list or append to it.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.activity.SearchStartActivity;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoListBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import com.lx.whsq.edmk.ui.view.SortBar;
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
 * @describe：分类商品列表页面
 */
public class TaoCateActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TaoCateActivity";
    private NestedScrollView nsv_box;
    private ImageView iv_back;
    private ImageView iv_toTop;
    private TextView tv_title;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    private SortBar sortBar;

    /**
     * The list is handed to taoListAdapter. The activity changes it in place and then calls
     * notifyDataSetChanged, so the list must not be replaced by a new object.
     */
    List<TaoGoods> dataList = new ArrayList<>();
    TaoListAdapter taoListAdapter;

    private String taoCateId, taoCateName;
    /**
     * This is the page number for the next request. It is 1-based: 1 means a fresh list, and
     * higher values mean pages to append.
     */
    private int pageNo = 1;
    /**
     * This is the sort code sent as sortType. SortBar supplies the new value, and the starting
     * value of "0" is sent until the user picks a sort.
     */
    private String sortType = "0";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tao_cate);
        nsv_box = findViewById(R.id.nsv_box);
        iv_back = findViewById(R.id.iv_back);
        iv_toTop = findViewById(R.id.iv_toTop);
        tv_title = findViewById(R.id.tv_title);
        smart = findViewById(R.id.smart);
        rv_list = findViewById(R.id.rv_list);
        sortBar = findViewById(R.id.sortBar);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        iv_toTop.setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(this);

        //sortBar中的选项点击监听
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort) {
                sortType = sort;
                // A new sort starts again from page 1, so getList clears the old rows instead of
                // mixing two orderings.
                pageNo = 1;
                getList();
            }
        });

        //SmartRefreshLayout
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
                LogUtils.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, onError lowers it
                // again, so the next load-more asks for the same page.
                pageNo++;
                getList();
                smart.finishLoadMore();
            }
        });

        //rv_list
        //实例化StaggeredGridLayoutManager
        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        taoListAdapter = new TaoListAdapter(mContext, dataList);
        rv_list.setAdapter(taoListAdapter);

        //滑动监听
        if (Build.VERSION.SDK_INT >= 23) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //滑动超过500时显示回到顶部按钮
                    if (scrollY > 500) {
                        iv_toTop.setVisibility(View.VISIBLE);
                    } else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        //获取id和name
        taoCateId = getIntent().getStringExtra("taoCateId");
        Log.i(TAG, "initData: taoCateId=" + taoCateId);
        taoCateName = getIntent().getStringExtra("taoCateName");
        tv_title.setText(taoCateName);

        //获取商品列表
        getList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toTop:
                nsv_box.smoothScrollTo(0, 0);
                break;
            case R.id.ll_search:
                Intent intent = new Intent(mContext, SearchStartActivity.class);
                // Tells the search screen which source to search, using the code from
                // EnumSource.ENUM_TAOBAO.
                intent.putExtra("source", EnumSource.ENUM_TAOBAO.getCode());
                startActivity(intent);
                break;
        }
    }

    private void getList() {
        // Keeps the page and sort that belong to this request, so the callback can compare them
        // with the fields as they stand when the reply arrives.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> map = new HashMap<>();
        map.put("cateId", taoCateId);
        map.put("name", taoCateName);
        map.put("pageNo", "" + pageNo);
        map.put("sortType", sortType);
        // The page size is fixed at 10 items per request.
        map.put("pageSize", "10");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        LogUtils.i(APIUrls.ForTaoCate2ProductList + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, APIUrls.ForTaoCate2ProductList, map, new SpotsCallBack<TaoListBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoListBean taoListBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }
                smart.finishRefresh();
                if (taoListBean.getDataList() != null) {
                    // A first-page reply replaces the rows, and a later page is appended. For
                    // example, replies for pages 1 and then 2 leave 20 rows. A null data list
                    // leaves the rows unchanged.
                    if (reqPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(taoListBean.getDataList());
                    taoListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // This undoes the increment from onLoadMore, so pageNo never drops below 1. For
                // example, if page 3 fails, pageNo goes back to 2 and the next load-more asks for
                // page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }
}
