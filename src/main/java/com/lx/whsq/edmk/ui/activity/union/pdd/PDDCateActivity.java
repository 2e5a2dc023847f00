/*
 * Shows one category's goods in a two-column list, paged from APIUrls.ForPddCateProductList. The
 * category id comes from the "pddCateId" extra and the title from "pddCateName". The sort bar,
 * pull-to-refresh and load-more adjust the shared pageNo and sortType fields and then call
 * getList. getList posts those fields with the category id and the stored listId. Its callback
 * discards replies that no longer match the current page or sort, and otherwise stores the
 * returned listId and fills dataList for the adapter.
 */
package com.lx.whsq.edmk.ui.activity.union.pdd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lx.whsq.edmk.ui.adapter.union.pdd.PDDListAdapter;
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDListBean;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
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

//拼多多的分类商品列表
public class PDDCateActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PDDCateActivity";

    private ImageView iv_back, iv_toTop;
    private TextView tv_title;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;
    private NestedScrollView nsv_box;
    PDDListAdapter pddListAdapter;
    private SortBar sortBar;


    /**
     * Read from the launching Intent in initData. pddCateId is sent as cateId on every request, so
     * it must be set before the first getList.
     */
    private String pddCateId,pddCateName;

    /**
     * Handed once to the adapter and changed only in place.
     */
    List<PDDGoods> dataList=new ArrayList<>();


    /**
     * The 1-based page. Refresh and sort changes reset it to 1, load-more raises it, and onError
     * lowers it after a failed later page.
     */
    private int pageNo=1;
    /**
     * Updated only by a reply that has goods, so an empty reply leaves the previous value for the
     * next request.
     */
    private String listId="";
    private String sortType="0";//排序类型

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdd_cate);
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
        findViewById(R.id.ll_search).setOnClickListener(this);
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String type) {
                // A new sort restarts at page 1. The callback uses sortType to ignore replies for
                // the old sort.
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
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before fetching; onError steps it back if this page fails, so the same
                // page is requested again next time.
                pageNo++;
                getList();
                // The load-more indicator stops immediately instead of waiting for the reply.
                smart.finishLoadMore();
            }
        });

        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        pddListAdapter = new PDDListAdapter(mContext, dataList);
        rv_list.setAdapter(pddListAdapter);

        //滑到顶部
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Installed only on API 23 (M) and later. The back-to-top button appears past 500 px
            // of scroll and hides below it.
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
        pddCateName=getIntent().getStringExtra("pddCateName");
        pddCateId=getIntent().getStringExtra("pddCateId");
        tv_title.setText(pddCateName);
        // Runs after the extras are read, so the first request already carries the category id.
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
            intent.putExtra("source",EnumSource.ENUM_PDD.getCode());
            startActivity(intent);
        }
    }



    /**
     * 获取分类商品列表
     */
    private void getList() {
        // Captures the requested page and sort for the staleness check in the callback.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cateId", pddCateId);
        paramsMap.put("pageNo", pageNo+"");
        paramsMap.put("sortType", sortType);
        paramsMap.put("pageSize", "10");
        if(!TextUtils.isEmpty(listId)){
            paramsMap.put("listId", listId);
        }

        RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsMap));
        LogUtils.i(APIUrls.ForPddCateProductList+"---"+ new Gson().toJson(paramsMap));
        // The map is what gets posted. SpotsCallBack delivers the parsed PDDListBean to onSuccess
        // or the failure to onError.
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForPddCateProductList, paramsMap, new SpotsCallBack<PDDListBean>(mContext) {

            @Override
            public void onSuccess(Response response, PDDListBean pddListBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    // For example, a reply requested under sort "0" arrives after the user picked
                    // another sort. reqSort no longer equals sortType, so the reply is ignored.
                    return;
                }
                // Stops the refresh indicator before the data check, so it also stops when the
                // reply has no goods.
                smart.finishRefresh();

                // A null or empty goods list changes nothing. On page 1 the previous items stay on
                // screen, and on a later page nothing is appended.
                if(pddListBean.getDataList()!=null && pddListBean.getDataList().size()>0) {


                    // Only a page 1 reply with goods replaces the list; later pages append.
                    if (reqPage == 1) {
                        dataList.clear();
                    }

                    // Kept for the next request, which sends it back as listId.
                    listId = pddListBean.getListId();
                    dataList.addAll(pddListBean.getDataList());
                    pddListAdapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the list is left unchanged; a failed later page is requested again by
                // the next load-more.
                if (pageNo > 1) {
                    // The guard keeps pageNo from dropping below 1.
                    pageNo--;
                }
                // Also stops the refresh indicator on failure, leaving the list as it was.
                smart.finishRefresh();
            }
        });
    }

}
