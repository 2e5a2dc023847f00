/*
 * Lists the goods of one category in a two-column staggered grid, ten per page, with a sort bar,
 * pull-to-refresh, load-more and a back-to-top button. The category id and title come from the
 * starting intent in initData, which loads page 1. Every path that loads goods sets pageNo and
 * sortType and then calls getList. getList snapshots both when the request starts, so responses
 * for an old sort or an abandoned page are dropped. A failed request rolls pageNo back so the next
 * load-more asks for the same page.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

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
import com.lx.whsq.edmk.ui.adapter.whyd.YDListAdapter;
import com.lx.whsq.edmk.ui.bean.whyd.YDListBean;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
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

public class YDCateActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "YDCateActivity";
    private NestedScrollView nsv_box;
    private ImageView iv_back,iv_toTop;
    private TextView tv_title;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    private List<YDGoods> dataList = new ArrayList<YDGoods>();
    private YDListAdapter ydListAdapter;
    /**
     * Page to request next; 1 means the list is replaced rather than appended to.
     */
    private int pageNo = 1;
    private SortBar sortBar;
    /**
     * Sort code sent to the server and set from the sort bar; it stays "0" until a sort is picked.
     */
    private String sortType = "0";
    private String ydCateId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yd_cate);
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

        //设置点击监听
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort) {
                // A new sort fetches again from the first page.
                sortType = sort;
                pageNo = 1;
                getList();
            }
        });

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
                // The page number grows before the request, and finishLoadMore runs at once
                // instead of waiting for the response.
                pageNo += 1;
                getList();
                smart.finishLoadMore();

            }
        });

        // Two columns, each laid out top to bottom.
        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ydListAdapter = new YDListAdapter(mContext, dataList);
        rv_list.setAdapter(ydListAdapter);

        // View.setOnScrollChangeListener needs API 23; below that, the back-to-top button keeps
        // its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The button appears once the box has scrolled more than 500 pixels down.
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
        // A missing extra leaves ydCateId null, and that value is put into the request params as
        // it is.
        ydCateId = getIntent().getStringExtra("ydCateId");
        String ydCateName = getIntent().getStringExtra("ydCateName");
        tv_title.setText(ydCateName);
        getList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent2 = new Intent(mContext, SearchStartActivity.class);
                intent2.putExtra("source", EnumSource.ENUM_YD.getCode());
                startActivity(intent2);
                break;
            case R.id.iv_toTop:
                // Scrolls the NestedScrollView holding the grid back to the top.
                nsv_box.smoothScrollTo(0, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getList() {
        // These snapshots let onSuccess tell whether the answer is still wanted. For example, if
        // page 3 is in flight and the user pulls to refresh, pageNo becomes 1; the page 3 answer
        // then has reqPage 3 while pageNo is 1, so it is dropped.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        // 配置请求参数
        Map<String, String> params = new HashMap<>();
        params.put("cateId", ydCateId);
        params.put("pageNo", "" + pageNo);
        params.put("sortType", sortType);
        // Fixed page size of 10.
        params.put("pageSize", "" + 10);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));

        LogUtils.i(APIUrls.ForYDListByCate2Id + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, APIUrls.ForYDListByCate2Id,
                params, new SpotsCallBack<YDListBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, YDListBean result) {
                        // A page for a sort that is no longer chosen, or a later page arriving
                        // after the list went back to page 1, is dropped.
                        if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                            return;
                        }
                        // Only accepted answers stop the refresh indicator; a dropped one leaves
                        // it to the newer request.
                        smart.finishRefresh();
                        // A null data list changes nothing, though the refresh still ends.
                        if (result.getDataList() != null) {
                            // Page 1 replaces the list; later pages append.
                            if (reqPage == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(result.getDataList());
                            ydListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        smart.finishRefresh();
                        // The failed page is given back without going below 1. If page 4 fails,
                        // pageNo returns to 3 so the next load-more asks for 4 again. Stale
                        // requests are not checked here.
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
                    }
                });
    }
}
