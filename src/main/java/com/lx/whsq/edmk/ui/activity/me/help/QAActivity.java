/*
 * Shows a paged list of guide entries from the college-list endpoint in a RecyclerView inside a
 * pull-to-refresh layout. initData requests page 1. Pull-down resets pageNoIndex to 1 and requests
 * again. Pull-up asks for the next page only while pageNoIndex is below the totalPage reported by
 * the last response. The collegeList callback clears the shared list for page 1 and appends for
 * later pages, then notifies CollAdapter, which holds the same list instance. Tapping an entry
 * opens its contentUrl in a web view under its title.
 */
package com.lx.whsq.edmk.ui.activity.me.help;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.me.help.CollAdapter;
import com.lx.whsq.edmk.ui.bean.me.help.Collegebean;
import com.lx.whsq.edmk.utils.SystemUtils;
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
 * 新手指南
 */
public class QAActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "QAActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    CollAdapter adapter;
    /**
     * Shared with CollAdapter by reference, so changing it and calling notifyDataSetChanged is how
     * new pages reach the screen, and click positions index straight into it.
     */
    List<Collegebean.DataListBean> list=new ArrayList<>();
    /**
     * Page number of the last request, counted from 1: refresh resets it, load-more advances it,
     * and a failed matching request rolls it back.
     */
    private int pageNoIndex=1;
    /**
     * Starts at 1, so load-more does nothing until a response sets the real page count.
     */
    private int totalPage=1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qa);
        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        layoutManager=new LinearLayoutManager(mContext);
        recycle.setLayoutManager(layoutManager);
        adapter=new CollAdapter(mContext,list);
        recycle.setAdapter(adapter);

        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleName.setText("新手指南");

    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNoIndex=1;
                collegeList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and pageNoIndex 1, this requests page 2; once pageNoIndex
                // reaches 3 the else branch only closes the indicators.
                if (pageNoIndex< totalPage){
                    pageNoIndex=pageNoIndex+1;
                    collegeList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator closes as soon as the request is sent, not when its
                    // response arrives.
                    smart.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh animation after a 2000 ms delay, reported as successful.
                    smart.finishRefresh(2000,true);
                    smart.finishLoadMore();
                }
            }
        });
        adapter.setOnItemClickListener(new CollAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                // i indexes the same list the adapter renders, so it matches the tapped row.
                String title = list.get(i).getTitle();
                String contentUrl = list.get(i).getContentUrl();
                SystemUtils.showWebView(mContext,title,contentUrl);
            }
        });
    }

    @Override
    protected void initData() {
        // First load; pageNoIndex is already 1, so the callback treats it as a first page and
        // clears the list.
        collegeList("1");
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
    }


    /*
    学院列表
     */
    private void collegeList(String pageNo){
        Map<String,String> map=new HashMap<>();
        map.put("pageNo",pageNo);
        String Str = new Gson().toJson(map);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),Str);
        Log.i(TAG,APIUrls.ForCollegeList+"---"+new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCollegeList, map, new SpotsCallBack<Collegebean>(mContext) {
            @Override
            public void onSuccess(Response response, Collegebean collegebean) {
                // The refresh indicator stops whatever the payload holds.
                smart.finishRefresh();
                // A null data list leaves both the list and totalPage unchanged.
                if (collegebean.getDataList() != null) {
                    if (collegebean.getDataList().size()==0 && pageNoIndex==1){//若列表为空，则隐藏smart布局
                        smart.setVisibility(View.GONE);
                    }
                    // The totalPage from each response bounds later load-more calls.
                    totalPage=collegebean.getTotalPage();
                    // Page 1 replaces the contents so a refresh does not duplicate rows; later
                    // pages append.
                    if (pageNoIndex==1){
                        list.clear();
                    }
                    list.addAll(collegebean.getDataList());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the refresh indicator stops, the list is kept, and the page index
                // steps back so the same page is requested again.
                smart.finishRefresh();
                // Comparing with pageNo stops a stale failure from moving the index after a
                // refresh has already reset it to 1; for example, page 3 failing while the index
                // is 3 drops it to 2.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex = pageNoIndex - 1;
                }
            }
        });

    }
}
