/*
 * Builds a storefront page with a category grid, an ad banner and a paged two-column goods list,
 * all filled from one ForJDIndex request. initView binds the views, initEvent wires the clicks,
 * sort bar, pull-to-refresh, load-more and back-to-top button, and initData sets the title and
 * loads page 1. getList snapshots pageNo and sortType, posts them with a page size of 10, and on
 * success updates the three lists and their views. Sort changes and refresh reset pageNo to 1,
 * load-more advances it, and a failed request steps it back.
 */
package com.lx.whsq.edmk.ui.activity.union.jd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumSource;
import com.lx.whsq.edmk.ui.activity.SearchStartActivity;
import com.lx.whsq.edmk.ui.adapter.union.jd.JDCateAdapter;
import com.lx.whsq.edmk.ui.adapter.union.jd.JDListAdapter;
import com.lx.whsq.edmk.ui.bean.union.jd.JDBean;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.union.jd.JDCategory;
import com.lx.whsq.edmk.ui.entity.union.jd.JDGoods;
import com.lx.whsq.edmk.ui.view.ADBanner;
import com.lx.whsq.edmk.ui.view.SortBar;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 京东首页
 */
public class JDActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "JDActivity";
    private ImageView iv_back;
    private ImageView iv_toTop;
    private LinearLayout ll_search;
    private TextView tv_title;
    private SmartRefreshLayout smart;

    /**
     * Page counter of the most recent request; the callbacks read it to drop late pages and step
     * it back on failure.
     */
    private int pageNo = 1;//页码
    /**
     * Sort code received from SortBar and sent unchanged; it starts as "0".
     */
    private String sortType = "0";
    /**
     * The success callback fills these lists in place; the two adapters are built over
     * categoryList and dataList, and bannerList is handed to ADBanner.
     */
    List<SQBanner> bannerList = new ArrayList<>();
    List<JDCategory> categoryList = new ArrayList<>();
    List<JDGoods> dataList = new ArrayList<>();

    private RecyclerView rv_cate;
    private RecyclerView rv_list;
    JDCateAdapter jdCateAdapter;
    JDListAdapter jdListAdapter;
    private Banner banner;
    private SortBar sortBar;
    private NestedScrollView nsv_box;

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_jd);
        nsv_box =findViewById(R.id.nsv_box);
        iv_back = findViewById(R.id.iv_back);
        iv_toTop = findViewById(R.id.iv_toTop);
        tv_title = findViewById(R.id.tv_title);
        ll_search = findViewById(R.id.ll_search);
        smart = findViewById(R.id.smart);
        rv_cate = findViewById(R.id.rv_cate);
        rv_list = findViewById(R.id.rv_list);
        banner = findViewById(R.id.banner);
        sortBar = findViewById(R.id.sortBar);
        sortBar.showSort2(false);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        iv_toTop.setOnClickListener(this);
        // Choosing a sort restarts at page 1 so the reply replaces the list in the new order.
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sortType) {
                JDActivity.this.sortType = sortType;
                pageNo = 1;
                getList();
            }
        });
        ll_search.setOnClickListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1, which also renews the categories and banner because they
                // come in the same reply.
                pageNo = 1;
                getList();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and closes its indicator right away, before the
                // reply arrives.
                pageNo = pageNo+1;
                getList();
                smart.finishLoadMore();
            }
        });

        // Categories use a five-column grid; goods use a vertical two-column staggered grid.
        rv_cate.setLayoutManager(new GridLayoutManager(this, 5));
        jdCateAdapter = new JDCateAdapter(this, categoryList);
        rv_cate.setAdapter(jdCateAdapter);


        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        jdListAdapter = new JDListAdapter(mContext, dataList);
        rv_list.setAdapter(jdListAdapter);


        // View.setOnScrollChangeListener exists only from API 23, so on older devices the
        // back-to-top button keeps the visibility set by its layout.
        if (Build.VERSION.SDK_INT >= 23) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The button shows once the scroll view is more than 500 px from the top and
                    // hides again within that distance.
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
        // The caller passes the page title as the "title" extra.
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        getList();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toTop:
                // Scrolls nsv_box back to its top; on API 23+ the scroll listener then sees
                // scrollY 0 and hides the button.
                nsv_box.smoothScrollTo(0, 0);
                break;
            case R.id.ll_search:
                intent = new Intent(mContext, SearchStartActivity.class);
                // The search is tagged with the code of EnumSource.ENUM_JD under the "source" key.
                intent.putExtra("source", EnumSource.ENUM_JD.getCode());
                startActivity(intent);
                break;
        }
    }

    private void getList() {
        // Page and sort are snapshotted at send time so the callback can compare them with the
        // values that are current when the reply arrives.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        // The page size is fixed at 10.
        map.put("pageSize", 10 + "");
        map.put("sortType", sortType);
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(parse, new Gson().toJson(map));
        LogUtils.i(APIUrls.ForJDIndex + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForJDIndex,
                map, new SpotsCallBack<JDBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, JDBean bean) {
                        // A page for a sort that is no longer chosen, or a later page arriving
                        // after the list went back to page 1, is dropped.
                        if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                            // Example: page 2 of sort "0" is in flight when the user picks sort
                            // "1"; its reply carries reqSort "0" and returns here, as does a
                            // page-3 reply that arrives after a refresh has reset pageNo to 1.
                            return;
                        }
                        // Categories and banner are replaced only when the reply carries them; a
                        // null category list keeps the previous grid.
                        if (bean.getCategoryList()!=null){
                            categoryList.clear();
                            categoryList.addAll(bean.getCategoryList());
                            jdCateAdapter.notifyDataSetChanged();
                        }
                        if (bean.getBannerList()!=null){
                            bannerList.clear();
                            bannerList.addAll(bean.getBannerList());
                            // A new ADBanner is created over the refreshed bannerList and the
                            // banner view for each reply that has banners.
                            new ADBanner(mContext,bannerList,banner);
                            banner.setVisibility(View.VISIBLE);
                        }else{
                            // A missing banner list hides the banner until a later response
                            // brings one again.
                            banner.setVisibility(View.GONE);
                        }
                        // Page 1 clears the goods first, so refresh and sort changes replace the
                        // list while later pages append.
                        if (reqPage == 1){
                            dataList.clear();
                        }
                        if (bean.getDataList()!=null){
                            dataList.addAll(bean.getDataList());
                        }
                        // The adapter is notified even when no goods came, so a page-1 reply with
                        // a null goods list shows an empty list.
                        jdListAdapter.notifyDataSetChanged();
                        smart.finishRefresh();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // A failed load-more steps the page back so the next load-more asks for
                        // the same page again; page 1 stays at 1. Example: pageNo 3 fails and
                        // becomes 2, and the next load-more requests 3 again.
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                        smart.finishRefresh();
                    }
                });
    }
}
