/*
 * Pages through the current shop's bills from the myBillList endpoint into a RecyclerView wrapped
 * in a SmartRefreshLayout. initData requests page 1. Load-more moves pageNoIndex forward only
 * while it is below totalPage, and each successful response overwrites totalPage. Every response
 * appends into one shared list that the adapter was built on, so the adapter created in initEvent
 * must exist before any response arrives, because onSuccess calls notifyDataSetChanged on it.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.RecordAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Recordbean;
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
 * Shows the bill list for the userShopId stored in the session (the shop of 我的), ten rows per page;
 * pulling down reloads from page 1.
 */
public class RecordActivity extends BaseActivity {

    private static final String TAG = "RecordActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_record);
        setTopTitle("我的账单");

        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The counter is reset so that a later load-more continues from page 2 rather than
                // from wherever paging had reached.
                pageNoIndex = 1;
                myBillList(pageNoIndex + "");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalPage starts at 1, so before the first response arrives load-more never
                // requests anything; with totalPage 3 and pageNoIndex 3, the else branch runs and
                // no request is sent.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    myBillList(pageNoIndex + "");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is started; the
                    // rows themselves appear later, in onSuccess.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no page left, both indicators are stopped, and the refresh one closes
                    // after a 2000 ms delay with success set to true.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The adapter holds this exact list instance, which myBillList clears and fills in place;
        // assigning a new list to the field would leave the adapter showing the old one.
        adapter = new RecordAdapter(RecordActivity.this, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
            }
        });
    }

    @Override
    protected void initData() {
        // A literal "1" matches the initial pageNoIndex of 1, so the first load-more requests page
        // 2.
        myBillList("1");
    }

    //LinearLayoutManager
    LinearLayoutManager layoutManager;
    //适配器
    RecordAdapter adapter;
    //List<Recordbean.DataListBean> 集合
    List<Recordbean.DataListBean> list = new ArrayList<>();
    /**
     * 起始页
     */
    private int pageNoIndex = 1;
    /**
     * 加载总页数的参数
     */
    private int totalPage = 1;
    /**
     * 账单列表
     */
    private void myBillList(String pageNo) {
        Map<String, String> params = new HashMap<>();
        // The shop id comes from the session value stored under "userShopId", and all request
        // fields are sent as strings.
        params.put("shopId", SPTool.getSessionValue("userShopId"));
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "myBillList---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "myBillList", params, new SpotsCallBack<Recordbean>(mContext) {
            @Override
            public void onSuccess(Response response, Recordbean recordbean) {
                // Page 1 replaces the list contents and later pages are appended.
                if ("1".equals(pageNo)) {
                    list.clear();
                }
                list.addAll(recordbean.getDataList());
                // Each response sets totalPage, which bounds load-more.
                totalPage = recordbean.getTotalPage();
                adapter.notifyDataSetChanged();
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // The counter is rolled back so the next load-more requests the failed page again;
                // a failed page 1 leaves the counter at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }
}
