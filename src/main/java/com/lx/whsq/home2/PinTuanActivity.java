/*
 * Shows a paged list of group-buy products in a RecyclerView inside a SmartRefreshLayout. init
 * sets up the title bar, the adapter and the listeners, then requests page 1. Pull-to-refresh
 * resets to page 1, and load-more moves pageNoIndex forward while it is below totalPage.
 * getDataList posts the page request; on success it replaces or appends rows in alllist, which is
 * the list the adapter was built on. The listeners and the network callback share pageNoIndex,
 * totalPage and alllist, and a back-to-top button appears when scrolling stops away from the first
 * row.
 */
package com.lx.whsq.home2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiadapter.PinTuanAdapter;
import com.lx.whsq.cuibean.WoHuiBean;
import com.lx.whsq.cuinet.NetClass;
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

//拼团页
public class PinTuanActivity extends BaseActivity {
    private static final String TAG = "PinTuanActivity";
    private PinTuanAdapter pinTuanAdapter;
    private List<WoHuiBean.DataListEntity> alllist;
    /**
     * The 1-based page last requested; the callbacks read it to decide whether to clear or append,
     * so it must be set before getDataList is called.
     */
    private int pageNoIndex=1;
    /**
     * Starts at 1, so load-more requests nothing until a response has set it from getTotalPage.
     */
    private int totalPage=1;

    /**
     * Empty-state view shown in place of the list when the first page has no rows.
     */
    private LinearLayout CuiNoData;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.pintuan_activity);
        // Binding must follow setContentView and come before init, because init uses the bound
        // recyclerView and smartRefreshLayout fields.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        CuiNoData=findViewById(R.id.CuiNoData);

        ImageView xiangShang = findViewById(R.id.xiangShang);

        ImageView finish = findViewById(R.id.finishBack);
        TextView title = findViewById(R.id.titleName);
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("我惠拼团");

        // Requests page 1; onSuccess writes to alllist and the adapter created below, so both must
        // exist by the time the response is handled.
        getDataList(String.valueOf(pageNoIndex));
        alllist = new ArrayList<>();
        pinTuanAdapter = new PinTuanAdapter(mContext, alllist);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(pinTuanAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are cleared at once so stale items vanish while the reload runs; onSuccess
                // clears again for page 1 before adding.
                alllist.clear();
                pinTuanAdapter.notifyDataSetChanged();
                pageNoIndex=1;
                getDataList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        //上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and pageNoIndex 2, page 3 is requested; at pageNoIndex 3
                // nothing is requested and only the indicators are stopped. finishLoadMore runs
                // right after sending, not when the response arrives.
                if(pageNoIndex<totalPage){
                    pageNoIndex++;
                    getDataList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Stops any refresh indicator after a 2000 ms delay, marked as successful.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because init installed a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition(); //获取第一个可见view的位置
                Log.i(TAG, "onScrollStateChanged: "+firstItemPosition);
                // SCROLL_STATE_SETTLING has no case, so the button keeps the state set during
                // dragging until scrolling becomes idle.
                switch (newState){//判断目前的状态
                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动
                        if(firstItemPosition ==0){
                            //到达顶部
                            xiangShang.setVisibility(View.INVISIBLE);
                            Log.i(TAG, "onScrollStateChanged: 执行111");
                        }
                        else {
                            xiangShang.setVisibility(View.VISIBLE);
                            Log.i(TAG, "onScrollStateChanged: 执行222");
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖拽中
                        xiangShang.setVisibility(View.GONE);
                        Log.i(TAG, "onScrollStateChanged: 执行3333");
                        break;

                }
            }
        });
        //点击返回顶部
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates to the first row, and the button is hidden at once rather than waiting
                // for the idle state to hide it at position 0.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
    private void getDataList(String pageNo) {
        // The map goes to OkHttpHelper.post with a fixed page size of 10 and the page number as a
        // string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");

        // 上传的类型
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, new Gson().toJson(params));
        Log.i(TAG, "拼团商品列表: " + NetClass.BASE_URL_API + "groupProductList" + "---" + new Gson().toJson(params));
        // The callback is typed to WoHuiBean, so onSuccess receives the parsed page.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "groupProductList", params, new SpotsCallBack<WoHuiBean>(mContext) {
            @Override
            public void onSuccess(Response response, WoHuiBean woHuiBean) {
                // Runs for every successful response, including load-more pages.
                smartRefreshLayout.finishRefresh();
                // A null data list leaves the rows, the visibility and totalPage unchanged.
                if(woHuiBean.getDataList()!=null){
                    // An empty first page hides the list and shows CuiNoData over the refresh
                    // layout, which can still be pulled; a page with rows shows the list again.
                    if(woHuiBean.getDataList().size()==0 && pageNoIndex == 1){
                        CuiNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        CuiNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Refreshed on each response, so it sets the limit for the next load-more.
                    totalPage=woHuiBean.getTotalPage();
                    // Page 1 replaces the rows and later pages append, so a second page of 10
                    // grows a 10-row list to 20.
                    if (pageNoIndex == 1) {
                        alllist.clear();
                    }
                    alllist.addAll(woHuiBean.getDataList());
                    pinTuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the spinner is stopped and a failed load-more page is stepped back, so
                // the next load-more asks for it again; the list keeps its current rows.
                smartRefreshLayout.finishRefresh();
                // Page 1 is never stepped below 1, so a failed refresh retries page 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });

    }
}
