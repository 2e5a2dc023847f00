/*
 * Loads the home feed for one store and shows it as a category grid, a banner and a two-column
 * goods grid. The "source" extra picks which endpoint getList posts to. The pageNo and sortType
 * fields are shared state. The sort bar, pull-to-refresh and load-more listeners change them, then
 * call getList. The response callback reads them again to decide whether to drop, replace or
 * append a page. Category and banner data are replaced on every accepted response that carries
 * them. Goods are cleared only for page 1.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoCateAdapter;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoBean;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoCategory;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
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
 * 淘宝
 */
public class TaoActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "TaoActivity";
    private ImageView iv_back,iv_toTop;
    private TextView tv_title;
    private LinearLayout ll_search;
    private SmartRefreshLayout smart;
    private RecyclerView rv_cate,rv_list;
    private Banner banner;
    private NestedScrollView nsv_box;
    private SortBar sortBar;
    private int pageNo = 1;
    /**
     * Defaults to the Taobao index endpoint. It is kept when the source extra matches none of the
     * four codes checked in initData.
     */
    private String url = APIUrls.ForTaoBaoIndex;
    /**
     * sortType starts as "0" and is reset only by the sort bar. A refresh keeps the current order.
     */
    private String source,sortType = "0";


    /**
     * These three lists are changed in place with clear and addAll, then the matching adapter is
     * notified. The adapters are built once on these same list objects.
     */
    List<SQBanner> bannerList = new ArrayList<>();
    List<TaoCategory> categoryList = new ArrayList<>();
    List<TaoGoods> dataList = new ArrayList<>();
    TaoCateAdapter taoCateAdapter;
    TaoListAdapter taoListAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tao);
        nsv_box = findViewById(R.id.nsv_box);
        iv_back = findViewById(R.id.iv_back);
        iv_toTop = findViewById(R.id.iv_toTop);
        tv_title = findViewById(R.id.tv_title);
        ll_search = findViewById(R.id.ll_search);
        smart = findViewById(R.id.smart);
        rv_cate = findViewById(R.id.rv_cate);
        rv_list = findViewById(R.id.rv_list);
        banner = findViewById(R.id.banner);
        sortBar = findViewById(R.id.sortBar);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        iv_toTop.setOnClickListener(this);
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String type) {
                // A new order starts again at page 1, which replaces the grid.
                sortType = type;
                pageNo = 1;
                getList();
            }
        });
        ll_search.setOnClickListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh asks for page 1 again with the current sort. Page 1 clears the goods
                // grid in onSuccess.
                pageNo = 1;
                getList();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is advanced before the request, so the call asks for the next page, and
                // onSuccess appends because that page is not 1.
                pageNo++;
                getList();
                // The load-more footer is closed as soon as the request is sent, not when the page
                // arrives.
                smart.finishLoadMore();
            }
        });

        // Categories are laid out five to a row.
        rv_cate.setLayoutManager(new GridLayoutManager(this,5));
        taoCateAdapter = new TaoCateAdapter(this,categoryList);
        rv_cate.setAdapter(taoCateAdapter);

        // Goods use a two-column staggered grid, so cells can differ in height.
        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        taoListAdapter = new TaoListAdapter(mContext,dataList);
        rv_list.setAdapter(taoListAdapter);

        // View.setOnScrollChangeListener exists only from API 23. Below that, the back-to-top
        // button never reacts to scrolling.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // i1 is the new vertical scroll position in pixels. For example, a scroll of
                    // 501 shows the button and a scroll of 500 hides it.
                    if (i1 > 500){
                        iv_toTop.setVisibility(View.VISIBLE);
                    }else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        source = getIntent().getStringExtra("source");
        LogUtils.i("title="+title+",source="+ source);
        tv_title.setText(title);
        // String.equals is called on source, so this chain expects the "source" extra to be
        // present. Only the first matching code sets url.
        if(source.equals(EnumSource.ENUM_TAOBAO.getCode())){
            url = APIUrls.ForTaoBaoIndex;
        }else if(source.equals(EnumSource.ENUM_TMALL.getCode())){
            url = APIUrls.ForTMallIndex;
        }else if(source.equals(EnumSource.ENUM_TMALL_HK.getCode())){
            url = APIUrls.ForTMallHKIndex;
        }else if(source.equals(EnumSource.ENUM_JHS.getCode())){
            url = APIUrls.ForJHSIndex;
        }
        // The first load uses pageNo 1 and sortType "0".
        getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toTop:
                //滑动到顶部
                nsv_box.smoothScrollTo(0,0);
                break;
            case R.id.ll_search:
                Intent intent = new Intent(mContext, SearchStartActivity.class);
                // Search is always opened with the Taobao source code, whatever source this screen
                // was opened with.
                intent.putExtra("source",EnumSource.ENUM_TAOBAO.getCode());
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取首页数据
     */
    private void getList(){
        // The page and sort are copied at request time. onSuccess compares them with the fields,
        // which may have changed by the time the response arrives.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String,String> params = new HashMap<>();
        // Values are sent as strings, with a fixed page size of 10.
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        params.put("sortType",sortType);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(params));
        LogUtils.i(url+"---"+ new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, url, params, new SpotsCallBack<TaoBean>(mContext) {

            @Override
            public void onSuccess(Response response, TaoBean taoBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }

                // Categories and banner are replaced on any accepted page, including later ones,
                // whenever the response includes them.
                if(taoBean.getCategoryList()!=null){
                    categoryList.clear();
                    categoryList.addAll(taoBean.getCategoryList());
                    taoCateAdapter.notifyDataSetChanged();
                }

                if(taoBean.getBannerList()!=null){
                    bannerList.clear();
                    bannerList.addAll(taoBean.getBannerList());
                    // A new ADBanner is built on each response that carries banners, using the
                    // refreshed bannerList and the same Banner view.
                    new ADBanner(mContext,bannerList,banner);
                    banner.setVisibility(View.VISIBLE);
                }else {
                    // When no banner list comes back, the banner is hidden until a later response
                    // brings one again.
                    banner.setVisibility(View.GONE);
                }

                // Only a page-1 response clears the goods. For example, page 3 is in flight and a
                // refresh sets pageNo to 1. When page 3 arrives, reqPage is 3 and pageNo is 1, so
                // the check above drops it and the fresh page 1 is not mixed with page 3.
                if(reqPage == 1){
                    dataList.clear();
                }

                if(taoBean.getDataList()!=null){
                    dataList.addAll(taoBean.getDataList());
                }
                // The adapter is notified even when dataList is null, so a page-1 clear still
                // shows.
                taoListAdapter.notifyDataSetChanged();
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load-more steps pageNo back so the next attempt asks for the same page.
                // For example, going from page 2 to 3 fails and pageNo returns to 2. Page 1 never
                // drops below 1.
                if(pageNo>1){
                    pageNo--;
                }
                smart.finishRefresh();
            }
        });
    }



}
