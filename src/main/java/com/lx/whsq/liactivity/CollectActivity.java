/*
 * Shows the user's collected shops as a paged list from the collectionShopList endpoint, ten rows
 * per request. The first load, pull-to-refresh and every resume request page 1, which clears and
 * refills the shared list. Load-more requests the next page while pageNoIndex is below the
 * server's totalPage. Each response is turned into maps keyed shopId, shopName, score and shopLogo
 * for the adapter, and tapping a row opens StoreActivity with that row's shopId. pageNoIndex and
 * totalPage are shared by the listeners and the network callbacks, and a failed request moves
 * pageNoIndex back.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.CollectAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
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

public class CollectActivity extends BaseActivity {

    private static final String TAG = "CollectActivity";
    private LinearLayout ll_nodata;
    private RecyclerView recycle;
    /**
     * Rows behind the adapter. CollectAdapter gets this same instance, so it is changed in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    List<Map<String,Object>> list = new ArrayList<>();
    CollectAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Last page requested. It starts at 1, and refresh and onResume both set it back to 1.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the latest successful response. It is 1 until then, so load-more sends
     * nothing before the first response arrives.
     */
    private int totalPage = 1;
    private SmartRefreshLayout smart;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_collect);
        setTopTitle("收藏的店");
        recycle = (RecyclerView) findViewById(R.id.recycle);
        ll_nodata = (LinearLayout)findViewById(R.id.ll_nodata);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉重置加载页数
                pageNoIndex = 1;
                collectionShopList( String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more fetches page 2, then page 3, and after that
                // takes the else branch.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    collectionShopList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                       // The load-more spinner closes at once rather than when the response
                       // arrives.
                       smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No page is left to load, so both the refresh and load-more indicators are
                    // closed without a request.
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
        adapter.setOnItemClickListener(new CollectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Intent intent = new Intent(CollectActivity.this, StoreActivity.class);
                // Reads the "shopId" entry stored in onSuccess and turns it into a string for the
                // extra.
                intent.putExtra("shopId",list.get(position).get("shopId").toString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        collectionShopList("1");
    }


    /**
     * Posts uid, the given page number and a fixed page size of 10. pageNo is a decimal string,
     * and the value "1" decides whether the list is cleared and whether the no-data view may show.
     */
    private void collectionShopList(String pageNo) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", SPTool.getSessionValue("uid"));
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(paramsMap));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "collectionShopList---" + new Gson().toJson(paramsMap));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "collectionShopList", paramsMap, new SpotsCallBack<Collectbean>(this) {
            @Override
            public void onSuccess(Response response, Collectbean info) {
                // This runs before the stale-page check, so the refresh indicator stops even when
                // the response is dropped.
                smart.finishRefresh();
                // A later page arriving after the list went back to page 1 is dropped.
                if (pageNoIndex == 1 && !"1".equals(pageNo)) {
                    return;
                }
                if(info.getDataList()!=null) {
                    // An empty first page swaps the refresh layout for ll_nodata.
                    if(info.getDataList().size() ==0 && "1".equals(pageNo)){
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    // Taken from the server on every page, so a later page can change how far
                    // load-more goes.
                    totalPage = info.getTotalPage();
                    if ("1".equals(pageNo)) {
                        list.clear();
                    }
                    for (int i=0;i<info.getDataList().size();i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("shopId", info.getDataList().get(i).getShopId());
                        map.put("shopName", info.getDataList().get(i).getShopName());
                        map.put("score",info.getDataList().get(i).getScore());
                        map.put("shopLogo", info.getDataList().get(i).getShopLogo());
                        list.add(map);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. For example, a failed page 3 leaves pageNoIndex at 2, and the retry
                // requests 3. The index never drops below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, for example after coming back from StoreActivity.
        // Pages loaded beyond the first are dropped when the page-1 response clears the list.
        pageNoIndex = 1;
        collectionShopList("1");
    }
}
