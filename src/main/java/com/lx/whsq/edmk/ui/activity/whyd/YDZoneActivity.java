/*
 * Lists the items of one zone in pages of ten, with a sort bar, pull-to-refresh and load-more. The
 * zone type and title come from the launching Intent. pageNo, pageTotal and sortType are shared
 * between the listeners and getList. Each request remembers the page and sort it was sent for, so
 * late responses that no longer match the current state are dropped. A back-to-top button appears
 * once the scroll view passes 500 pixels.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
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

public class YDZoneActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "YDZoneActivity";
    private NestedScrollView nsv_box;
    private ImageView iv_back, iv_toTop;
    private RecyclerView rv_list;
    private TextView tv_title;
    private SmartRefreshLayout smart;
    private SortBar sortBar;
    /**
     * The adapter is given this same list object, so it is changed in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    List<YDGoods> dataList = new ArrayList<>();
    YDListAdapter ydListAdapter;
    /**
     * pageTotal starts at 1, so load-more does nothing until the first response reports the real
     * page count.
     */
    private int pageNo = 1, pageTotal = 1;
    private String zoneType = "x", sortType = "0";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yd_zone);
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
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sortFlag) {
                sortType = sortFlag;
                // Changing the sort restarts at page 1. The response then clears the list, because
                // its reqPage is 1.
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
                // Moves to the next page only while pages remain; for example, with pageNo 3 and
                // pageTotal 3 no request is made.
                if (pageNo < pageTotal) {
                    pageNo++;
                    getList();
                }
                // The load-more indicator is closed straight away, whether or not a request was
                // started, rather than when a response arrives.
                smart.finishLoadMore();
            }
        });
        iv_toTop.setOnClickListener(this);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        ydListAdapter = new YDListAdapter(mContext, dataList, EnumLayoutType.TYPE_HORIZONTAL);
        rv_list.setAdapter(ydListAdapter);

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the
        // back-to-top button keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int y, int i2, int i3) {
                    if (y > 500) {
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
        zoneType = getIntent().getStringExtra("zoneType");
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        getList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toTop:
                nsv_box.smoothScrollTo(0,0);
                break;
        }
    }

    private void getList() {
        // Captures the page and sort at send time, so the response can tell whether it still
        // matches the current screen state.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        String url = APIUrls.ForYDZoneList;
        Map<String, String> map = new HashMap<>();
        map.put("zoneType", zoneType);
        map.put("pageNo", "" + pageNo);
        map.put("sortType", sortType);
        map.put("pageSize", "10");

        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(url + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, url, map, new SpotsCallBack<YDListBean>(mContext) {
            @Override
            public void onSuccess(Response response, YDListBean recommendBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }
                smart.finishRefresh();
                // The total page count is refreshed on every accepted response, so it follows the
                // server as items change.
                pageTotal = recommendBean.getTotalPage();
                if (recommendBean.getDataList() != null) {
                    // Page 1 replaces the list and later pages append. A null data list leaves the
                    // existing items as they are.
                    if (reqPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(recommendBean.getDataList());
                    ydListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Steps the counter back after a failed load, so the next load-more asks for the
                // same page again; for example, a failed page 3 sets pageNo to 2. Page 1 is never
                // stepped below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }
}
