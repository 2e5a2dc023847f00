/*
 * Shows the shop's transaction records as a paged list. Each request posts the shop id stored in
 * SPUtils and a page number to ForGetShoporder, and the response rows go into a list that the
 * RecyclerView adapter reads. initView binds the views, initEvent wires pull-to-refresh, load-more
 * and the adapter, and initData fetches page 1. The listeners and the response callback share
 * pageNoIndex and totalPage: page 1 replaces the rows, later pages append, and a failed request
 * steps the page back.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.RecordnewAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Recordnewbean;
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

public class RecordnewActivity extends BaseActivity {
    private static final String TAG = "RecordActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    RecordnewAdapter adapter;
    /**
     * This is the same instance given to the adapter in initEvent, so it is changed in place with
     * clear and addAll and then followed by notifyDataSetChanged, never replaced.
     */
    List<Recordnewbean.DataListBean> list = new ArrayList<>();
    /**
     * The 1-based page last requested; the response callback reads it, not the request argument,
     * to decide whether to clear or append.
     */
    private int pageNoIndex = 1;
    /**
     * Starts at 1 so load-more does nothing until a response reports the real page count.
     */
    private int totalPage = 1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_recordnew);
        setTopTitle("交易记录");

        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
    }

    @Override
    protected void initEvent() {
        //下拉刷新
        smart.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 before the request makes onSuccess clear the list, so a refresh
                // replaces the rows instead of appending them.
                pageNoIndex = 1;
                myBillList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, pages 2 and 3 are requested; once pageNoIndex is 3 the test
                // fails and only the indicators are closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    myBillList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is sent, before any
                    // response arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);//传入false表示刷新失败
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);

        recycle.setLayoutManager(layoutManager);
        adapter = new RecordnewAdapter(this, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordnewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

    }

    @Override
    protected void initData() {
        // "1" matches the initial pageNoIndex, so the first response clears and fills the list.
        myBillList("1");
    }

    private void myBillList( String pageNo) {

        Map<String, Object> map = new HashMap<>();
        map.put("shopId",SPUtils.get("userShopId"));//     商铺id
        map.put("pageNo",pageNo);//页码

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForGetShoporder" + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForGetShoporder", map, new SpotsCallBack<Recordnewbean>(mContext) {
            @Override
            public void onSuccess(Response response, Recordnewbean recordbean) {
                //数据处理
                totalPage = recordbean.getTotalPage();
                // Because this checks the field rather than pageNo, a response is treated as page
                // 1 whenever pageNoIndex is 1 when it arrives.
                if (pageNoIndex == 1){
                    list.clear();
                }
                list.addAll(recordbean.getDataList());
                adapter.notifyDataSetChanged();
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Stepping back makes the next load-more ask for the same page again; page 1 is
                // never decremented.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }

            }
        });
    }
}
