/*
 * Shows the signed-in user's card application records, ten per page, fetched from
 * creditCardOrderList. It uses the same paging as the other lists: refresh resets to page 1,
 * load-more increments while below totalPage, and onError rolls the page back. Here smart is
 * looked up in initEvent rather than initView, so initEvent must run before any request callback.
 * The empty-data view is switched both on and off according to each response.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.adapter.Card_recordsAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Card_recordbean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class Card_recordsActivity extends BaseActivity {

    private static final String TAG = "Card_recordsActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    Card_recordsAdapter adapter;
    List<Card_recordbean.DataListBean> list = new ArrayList<>();
    private int pageNoIndex = 1;
    private int totalPage = 1;
    /**
     * Shown in place of the list when the first page comes back empty.
     */
    private LinearLayout ll_nodata;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_card_records);
        setTopTitle("办卡记录");
        recycle = findViewById(R.id.recycle);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);


    }

    @Override
    protected void initEvent() {
        // Assigned here rather than in initView; both request callbacks call methods on it.
        smart = (SmartRefreshLayout) findViewById(R.id.smart);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //参数 pageNo 整型 是 第几页
                pageNoIndex = 1;
                creditCardOrderList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example: with totalPage 2 and pageNoIndex 1, page 2 is requested; once
                // pageNoIndex reaches 2, no further request is sent.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    creditCardOrderList(String.valueOf(pageNoIndex));//按页数进行分页查询
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);//recycleview的展示布局模式
        adapter = new Card_recordsAdapter(this, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new Card_recordsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
            }


        });


    }

    @Override
    protected void initData() {
        // Passes page "1" directly; this matches pageNoIndex, which is still 1 at this point.
        creditCardOrderList("1");
    }

    private void creditCardOrderList(String rowsIndex) {
        Map<String, String> map = new HashMap();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", rowsIndex);
        map.put("pageSize", "10");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "creditCardOrderList", map, new SpotsCallBack<Card_recordbean>(mContext) {
            @Override
            public void onSuccess(Response response, Card_recordbean gsbean) {
                // Called before the null check, so the refresh indicator stops even when the reply
                // carries no dataList.
                smart.finishRefresh();
                // 没有数据时隐藏列表并显示无数据提示
                if (gsbean.getDataList() != null) {
                    // Only an empty first page shows the empty view; an empty page 2 takes the
                    // else branch and keeps the earlier rows visible.
                    if (gsbean.getDataList().size() == 0 && pageNoIndex == 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    // Updated only for non-null data, so the load-more limit follows the latest
                    // page count the server reports.
                    totalPage = gsbean.getTotalPage();
                    // Page 1 replaces the rows, while later pages are appended after the existing
                    // ones.
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    list.addAll(gsbean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Example: a failed request for page 2 sets pageNoIndex back to 1, so the next
                // pull-up asks for page 2 again.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

}
