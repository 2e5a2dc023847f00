/*
 * Shows paged reviews of the goods whose id arrives as the ydId extra, with the total count in the
 * title. initData loads page 1, and pull-to-refresh resets to page 1. Load-more asks for the next
 * page only while pageNo is below pageTotal. pageTotal is not read from the server. Each answer
 * sets it one past the current page if that page held reviews, or to the current page if it was
 * empty, which stops further loads.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.whyd.YDEvaluateAdapter;
import com.lx.whsq.edmk.ui.bean.whyd.YDEvaluateBean;
import com.lx.whsq.edmk.ui.entity.YDEvaluate;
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

public class YDEvaluateActivity extends BaseActivity {

    private static final String TAG = "EvaluateActivity";
    private RecyclerView recycler;
    private SmartRefreshLayout smart;
    private YDEvaluateAdapter adapter;
    private List<YDEvaluate> list = new ArrayList<>();
    /**
     * pageTotal starts at 1, so load-more does nothing until a first non-empty page has arrived.
     */
    private int pageNo = 1, pageTotal = 1;
    private String ydId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_evaluate);
        recycler = findViewById(R.id.recycler);
        smart = findViewById(R.id.smart);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                evaluateList();
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 2 returns reviews, so pageTotal is 3 and this asks for page 3. If
                // page 3 is empty, pageTotal stays 3 and the next load-more takes the else branch.
                if (pageNo < pageTotal) {
                    pageNo += 1;
                    evaluateList();
                    smart.finishLoadMore();
                } else {
                    // No request is sent here; the indicators are simply ended, the refresh one
                    // after a 2000 ms delay.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new YDEvaluateAdapter(mContext, list);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ydId = getIntent().getStringExtra("ydId");
        evaluateList();

    }

    private void evaluateList() {
        Map<String, String> params = new HashMap<>();
        // Each request carries the stored uid, the goods id and the page number.
        params.put("uid", SPUtils.get("uid"));
        params.put("ydId", ydId);
        params.put("pageNo", String.valueOf(pageNo));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));

        Log.i(TAG, APIUrls.ForYDEvaluateList + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDEvaluateList,
                params, new SpotsCallBack<YDEvaluateBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, YDEvaluateBean result) {
                        // The title is rewritten on every answer with the server's total count.
                        setTopTitle("用户评价(" + result.getTotalCount() + ")");
                        // Page 1 replaces the list so a refresh does not duplicate reviews.
                        if (pageNo == 1) {
                            list.clear();
                        }
                        list.addAll(result.getDataList());
                        pageTotal = result.getDataList().isEmpty() ? pageNo : pageNo + 1;
                        adapter.notifyDataSetChanged();
                        smart.finishRefresh();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Only the refresh indicator is stopped; the list is left as it was.
                        smart.finishRefresh();
                    }
                });
    }



}
