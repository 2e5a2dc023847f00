/*
 * Runs the home screen for this goods source: a banner, a five-column category grid and a
 * two-column goods list, all filled from one paged POST to APIUrls.ForPddIndex. Every fetch goes
 * through getList, which reads the shared pageNo, sortType and listId fields. The sort bar,
 * pull-to-refresh and load-more first change pageNo or sortType and then call getList. Its
 * callback drops replies that no longer match the current page or sort, and otherwise refills the
 * lists and stores the returned listId for the next request. The adapters built in initEvent must
 * exist before initData's fetch completes, because the callback notifies them.
 */
package com.lx.whsq.edmk.ui.activity.union.pdd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lx.whsq.edmk.ui.adapter.union.pdd.PDDCateAdapter;
import com.lx.whsq.edmk.ui.adapter.union.pdd.PDDListAdapter;
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDBean;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDCategory;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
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

//拼多多：banner，分类，商品排序列表
public class PDDActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PDDActivity";

    private ImageView iv_back, iv_toTop;
    private TextView tv_title;
    private LinearLayout ll_search;//搜索框
    private SmartRefreshLayout smart;
    private RecyclerView rv_cate, rv_list;
    private NestedScrollView nsv_box;
    PDDCateAdapter pddCateAdapter;
    PDDListAdapter pddListAdapter;
    private Banner banner;
    private SortBar sortBar;


    /**
     * Backing lists handed once to the adapters and the banner helper; they are cleared and
     * refilled in place, so the adapters keep seeing the same list instances.
     */
    List<SQBanner> bannerList=new ArrayList<>();
    List<PDDCategory> categoryList=new ArrayList<>();
    List<PDDGoods> dataList=new ArrayList<>();


    /**
     * The 1-based page of the goods list. Refresh and sort changes reset it to 1, load-more raises
     * it, and onError lowers it again when that page fails.
     */
    private int pageNo=1;
    /**
     * The value from the last accepted response. It is sent back as listId only when non-empty, so
     * the first request goes without it.
     */
    private String listId="";
    private String sortType="0";//排序类型

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdd);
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
        ll_search.setOnClickListener(this);
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String type) {
                // A new sort restarts at page 1. The callback compares against sortType to discard
                // replies requested under the previous sort.
                sortType=type;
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
                // Advanced before fetching and undone by onError on failure. For example, pageNo
                // goes from 2 to 3, the request fails and it returns to 2, so the next load-more
                // asks for page 3 again.
                pageNo++;
                getList();
                // The load-more indicator is stopped at once rather than when the response
                // arrives.
                smart.finishLoadMore();
            }
        });

        // Categories are laid out five per row.
        rv_cate.setLayoutManager(new GridLayoutManager(this, 5));
        pddCateAdapter = new PDDCateAdapter(this,categoryList);
        rv_cate.setAdapter(pddCateAdapter);


        // Goods are laid out in two staggered vertical columns.
        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        pddListAdapter = new PDDListAdapter(mContext, dataList);
        rv_list.setAdapter(pddListAdapter);



        //滑到顶部
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Installed only on API 23 (M) and later, where View.OnScrollChangeListener exists.
            // The back-to-top button shows once the box has scrolled more than 500 px and hides
            // again below that.
            nsv_box.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > 500) {
                    iv_toTop.setVisibility(View.VISIBLE);
                } else {
                    iv_toTop.setVisibility(View.GONE);
                }
            });

        }
    }

    @Override
    protected void initData() {
        String title=getIntent().getStringExtra("title");
        tv_title.setText(title);

        // The first fetch asks for page 1 with the starting sortType and no listId.
        getList();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_toTop) {
            nsv_box.smoothScrollTo(0, 0);
        } else if(id == R.id.ll_search) {//搜索
            Intent intent=new Intent(mContext, SearchStartActivity.class);
            // Passes the ENUM_PDD code as "source" so the search screen knows which source to
            // search.
            intent.putExtra("source",EnumSource.ENUM_PDD.getCode());
            startActivity(intent);
        }
    }



    /**
     * 获取商品列表
     */
    private void getList() {
        // Captures the page and sort this request asks for, so the callback can compare them with
        // the fields as they stand when the reply arrives.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNo+"");
        // The page size is fixed at 10 goods per request.
        paramsMap.put("pageSize", "10");
        paramsMap.put("sortType", sortType);
        if(!TextUtils.isEmpty(listId)){
            paramsMap.put("listId", listId);
        }
        RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsMap));
        LogUtils.i(APIUrls.ForPddIndex+"---"+ new Gson().toJson(paramsMap));
        // paramsMap is what gets posted. SpotsCallBack delivers the parsed PDDBean to onSuccess or
        // the failure to onError.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForPddIndex, paramsMap, new SpotsCallBack<PDDBean>(mContext) {

            @Override
            public void onSuccess(Response response, PDDBean pddBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    // For example, page 2 is requested, then the user pulls to refresh (pageNo
                    // back to 1) before it returns. reqPage 2 with pageNo 1 means the reply is
                    // ignored, so stale items are not appended to the fresh list.
                    return;
                }

                //分类
                if(pddBean.getCategoryList()!=null){
                    // Categories are replaced only when the reply carries them; a null list leaves
                    // the previous grid unchanged.
                    categoryList.clear();
                    categoryList.addAll(pddBean.getCategoryList());
                    pddCateAdapter.notifyDataSetChanged();
                }



                //banner
                if(pddBean.getBannerList()!=null){
                    bannerList.clear();
                    bannerList.addAll(pddBean.getBannerList());
                    // ADBanner gets the refreshed list and the Banner view each time a reply has
                    // banners.
                    new ADBanner(mContext,bannerList,banner);
                    banner.setVisibility(View.VISIBLE);
                }else{
                    // A reply without a banner list hides the banner.
                    banner.setVisibility(View.GONE);
                }

                if(reqPage == 1) {
                    // Page 1 replaces the goods and later pages append. The clear runs even when
                    // this reply has no goods, so a page 1 with a null list empties the screen.
                    dataList.clear();
                }


                // Stored even when null; TextUtils.isEmpty then keeps it out of the next request.
                listId=pddBean.getListId();
                if(pddBean.getDataList()!=null){
                    dataList.addAll(pddBean.getDataList());
                }
                // Runs after every accepted reply, including one that only cleared the list.
                pddListAdapter.notifyDataSetChanged();

                // Stops the pull-to-refresh indicator after the data is applied. Dropped replies
                // return before reaching this line.
                smart.finishRefresh();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the lists keep their previous contents; a failed later page is
                // requested again by the next load-more, and the refresh indicator is stopped.
                if (pageNo > 1) {
                    // The guard keeps pageNo from falling below 1.
                    pageNo--;
                }
                smart.finishRefresh();
            }
        });
    }

}
