/*
 * Shows a paged two-column goods list for one category, whose name and id arrive as intent extras.
 * initView binds the views, initEvent wires the clicks, sort bar, refresh, load-more and
 * back-to-top button, and initData reads the extras, sets the title and requests page 1. getList
 * posts the category name, page, sort and a page size of 10 to ForJDCateProductList and appends to
 * or replaces dataList on success. pageNo and sortType are shared with the callbacks, which use
 * them to drop late replies and to step the page back after a failure.
 */
package com.lx.whsq.edmk.ui.activity.union.jd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.lx.whsq.edmk.ui.adapter.union.jd.JDListAdapter;
import com.lx.whsq.edmk.ui.bean.union.jd.JDListBean;
import com.lx.whsq.edmk.ui.entity.union.jd.JDGoods;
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
 * 京东 - 分类商品列表界面
 */
public class JDCateActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "JDCateActivity";
    private ImageView iv_back;
    private ImageView iv_toTop;
    private TextView tv_title;
    private SmartRefreshLayout smart;

    /**
     * jdCateName serves both as the title and as the cateName sent with every request.
     */
    private String jdCateId, jdCateName;

    private RecyclerView rv_list;
    JDListAdapter jdListAdapter;
    List<JDGoods> dataList = new ArrayList<>();
    private NestedScrollView nsv_box;
    private SortBar sortBar;
    /**
     * Page of the latest request; a sort choice and refresh reset it to 1, load-more advances it,
     * and a failed request steps it back.
     */
    private int pageNo = 1;
    private String sortType = "0";

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_jd_cate);
        nsv_box = findViewById(R.id.nsv_box);
        iv_back = findViewById(R.id.iv_back);
        iv_toTop = findViewById(R.id.iv_toTop);
        tv_title = findViewById(R.id.tv_title);
        smart = findViewById(R.id.smart);
        rv_list = findViewById(R.id.rv_list);
        sortBar = findViewById(R.id.sortBar);
        sortBar.showSort2(false);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        iv_toTop.setOnClickListener(this);
        // The search entry is looked up here and not kept in a field.
        findViewById(R.id.ll_search).setOnClickListener(this);
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sortType) {
                // A new sort restarts at page 1 so its first page replaces the current items.
                JDCateActivity.this.sortType = sortType;
                pageNo = 1;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more asks for the next page and closes its indicator at once, before
                // the reply arrives.
                pageNo = pageNo + 1;
                getList();
                smart.finishLoadMore();
            }
        });
        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        jdListAdapter = new JDListAdapter(mContext, dataList);
        rv_list.setAdapter(jdListAdapter);


        // View.setOnScrollChangeListener exists only from API 23, so below that the back-to-top
        // button keeps the visibility set by its layout.
        if (Build.VERSION.SDK_INT >= 23) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The button shows once the scroll view is more than 500 px from the top.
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
        // The extras must be read before getList because the request sends jdCateName; a missing
        // extra leaves it null.
        jdCateName = getIntent().getStringExtra("jdCateName");
        jdCateId = getIntent().getStringExtra("jdCateId");
        tv_title.setText(jdCateName);
        getList();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toTop:
                nsv_box.smoothScrollTo(0, 0);
                break;
            case R.id.ll_search:
                intent = new Intent(mContext, SearchStartActivity.class);
                intent.putExtra("source", EnumSource.ENUM_JD.getCode());
                startActivity(intent);
                break;
        }
    }

    private void getList() {
        // Page and sort are snapshotted at send time so the callback can tell whether they changed
        // while the request was out.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> map = new HashMap<>();
        map.put("cateName", jdCateName);
        map.put("pageNo", pageNo + "");
        map.put("sortType", sortType);
        map.put("pageSize", 10 + "");
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(parse, new Gson().toJson(map));
        LogUtils.i(APIUrls.ForJDCateProductList + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForJDCateProductList, map,
                new SpotsCallBack<JDListBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, JDListBean bean) {
                        // A page for a sort that is no longer chosen, or a later page arriving
                        // after the list went back to page 1, is dropped.
                        if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                            // Example: a page-3 reply that arrives after a refresh has reset
                            // pageNo to 1 has reqPage 3 and returns here, as does any reply for a
                            // sort that is no longer chosen.
                            return;
                        }
                        // The refresh indicator closes for every accepted reply, whether or not it
                        // has goods.
                        smart.finishRefresh();
                        // An empty or missing page changes nothing, even on page 1, so a refresh
                        // that returns no goods keeps the previous items on screen.
                        if (bean.getDataList() != null && bean.getDataList().size() > 0) {
                            // Only page 1 clears, so later pages are appended after the existing
                            // items.
                            if (reqPage == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(bean.getDataList());
                            jdListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        smart.finishRefresh();
                        // A failed later page is stepped back so the next load-more asks for it
                        // again; for example, page 4 fails, pageNo becomes 3, and the next
                        // load-more sends 4.
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                    }
                });
    }
}
