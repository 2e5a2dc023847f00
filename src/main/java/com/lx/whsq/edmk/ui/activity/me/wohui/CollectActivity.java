/*
 * Shows the member's collected shops as a paged list with pull-to-refresh and load-more, and opens
 * a shop's factory page when a row is tapped. Each gesture sets the pageNoIndex field and calls
 * collectionShopList, which posts uid and page number. Its callback reads that field, not the
 * string argument, to decide whether to clear the rows or append to them. Rows are flattened into
 * maps shared with CollectAdapter and redrawn through notifyDataSetChanged, and the totalPage from
 * each response bounds later load-more requests.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.CollectAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryActivity;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Collectbean;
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
 * 我的会员收藏的店
 * */
public class CollectActivity extends BaseActivity {
    private static final String TAG = "CollectActivity";

    /**
     * Backing rows for CollectAdapter; this same instance is given to the adapter in initEvent, so
     * it is cleared and appended in place and never replaced.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    private RecyclerView recycle;
    CollectAdapter adapter;
    LinearLayoutManager layoutManager;
    private LinearLayout ll_nodata;
    //下拉刷新上拉加载控件 Smart
    private SmartRefreshLayout smart;
    //当前加载页数
    private int pageNoIndex = 1;
    //总页数
    private int totalPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_collect);
        setTopTitle("收藏的店");

        recycle = findViewById(R.id.recycle);
        ll_nodata = findViewById(R.id.ll_nodata);
        smart = findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so that onSuccess, which checks this field, clears the
                // old rows instead of appending to them.
                pageNoIndex = 1;
                collectionShopList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // totalPage starts at 1 and is overwritten by each successful response; with
                // totalPage 3, load-more requests pages 2 and 3, then falls into the else branch.
                if (pageNoIndex < totalPage) {
                    // Advanced before the request is sent; onError steps it back, so a retry asks
                    // for the same page again.
                    pageNoIndex++;
                    collectionShopList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Nothing more to fetch, so both the header and footer indicators are
                    // finished.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new CollectAdapter(this, list);
        recycle.setAdapter(adapter);

        //设置item点击事件
        adapter.setOnItemClickListener(new CollectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Intent intent = new Intent(CollectActivity.this, FactoryActivity.class);
                // shopId comes from the row map built in onSuccess and is passed to
                // FactoryActivity as a string.
                intent.putExtra("factoryId", list.get(position).get("shopId").toString());//工厂ID
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // First load always asks for page 1, matching the field's initial value.
        collectionShopList("1");
    }

    /**
     * 会员收藏的店 列表
     */
    private void collectionShopList(String pageNoIndex) {
        // The parameter shadows the pageNoIndex field: only the parameter goes into the request,
        // while both callbacks read the field.
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("pageNo", pageNoIndex);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "collectionShopList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(CollectActivity.this, NetClass.BASE_URL_API + "collectionShopList", map, new SpotsCallBack<Collectbean>(CollectActivity.this) {
            @Override
            public void onSuccess(Response response, Collectbean collectbean) {
                // Stops the refresh header whether or not the response carries a list.
                smart.finishRefresh();

                if (collectbean.getDataList() != null) {
                    // Only an empty first page shows the no-data view; an empty later page keeps
                    // the rows already loaded.
                    if (collectbean.getDataList().size() == 0 && CollectActivity.this.pageNoIndex == 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    // Taken from every non-null response, so a later page can change the bound
                    // used by onLoadMore.
                    totalPage = collectbean.getTotalPage();
                    // Page 1 replaces all rows; any later page appends to the rows already shown.
                    if (CollectActivity.this.pageNoIndex == 1) {
                        list.clear();
                    }

                    for (int i = 0; i < collectbean.getDataList().size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("shopId", collectbean.getDataList().get(i).getShopId());
                        map.put("shopName", collectbean.getDataList().get(i).getShopName());
                        map.put("score", collectbean.getDataList().get(i).getScore());
                        map.put("shopLogo", collectbean.getDataList().get(i).getShopLogo());

                        list.add(map);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Undoes the increment from onLoadMore, never going below 1; a failed page 3
                // leaves the index at 2.
                if (CollectActivity.this.pageNoIndex > 1) {
                    CollectActivity.this.pageNoIndex--;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        //刷新数据
        pageNoIndex = 1;
        // Every time the screen resumes, page 1 is requested again with the field already reset,
        // so the callback replaces the rows.
        collectionShopList("1");
    }
}
