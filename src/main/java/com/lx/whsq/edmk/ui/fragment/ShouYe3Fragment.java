/*
 * Shows one top-level category's page: a five-column grid of its subcategories above a paged,
 * two-column staggered list of goods, both fetched by posting the category id taken from the
 * fragment's arguments. initData starts both requests. The sort bar, pull-to-refresh and load-more
 * each reset or advance pageNo and call getList, which captures page and sort so its callback can
 * drop replies that no longer match. Page 1 replaces dataList and later pages append to it, and
 * the adapters are notified over the two shared lists. A scroll listener shows a back-to-top
 * button past a vertical offset of 500, and clicking that button scrolls the NestedScrollView back
 * to the top.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoCateAdapter;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoCateBean;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoListBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoCategory;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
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

public class ShouYe3Fragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ShouYe3Fragment";
    /**
     * Subcategories for the grid, handed to taoCateAdapter; getTaoCate2List clears and refills
     * this same instance rather than reassigning it.
     */
    List<TaoCategory> categoryList = new ArrayList<>();
    /**
     * Goods shown in rv_list, handed to taoListAdapter; page 1 replaces its contents and later
     * pages append, always on this same instance.
     */
    List<TaoGoods> dataList = new ArrayList<>();

    private ImageView iv_toTop;

    private NestedScrollView nsv_box;

    private SmartRefreshLayout smart;

    private RecyclerView rv_cate;
    TaoCateAdapter taoCateAdapter;

    private SortBar sortBar;
    private RecyclerView rv_list;
    TaoListAdapter taoListAdapter;

    /**
     * Top-level category id read from the arguments in initData and sent as cateId by both
     * requests.
     */
    private String taoCateId;

    /**
     * 1-based page index for the next getList call; refresh, sort change and initData reset it to
     * 1, load-more increments it and a failed request steps it back.
     */
    private int pageNo = 1;

    /**
     * Sort key sent with every list request; starts at "0" and is replaced by whatever the SortBar
     * reports.
     */
    private String sortType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shouye3;
    }

    @Override
    protected void initView(View view) {
        iv_toTop = view.findViewById(R.id.iv_toTop);
        nsv_box = view.findViewById(R.id.nsv_box);
        smart = view.findViewById(R.id.smart);
        rv_cate = view.findViewById(R.id.rv_cate);
        rv_list = view.findViewById(R.id.rv_list);
        sortBar = view.findViewById(R.id.sortBar);
    }

    @Override
    protected void initEvent() {
        iv_toTop.setOnClickListener(this);
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort_type) {
                sortType = sort_type;
                // A new sort starts again from the first page, so its reply replaces the list
                // instead of appending to it.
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
                // Advanced before getList so the request captures the new value; after page 2 has
                // loaded, this asks for page 3.
                pageNo++;
                getList();
                // The load-more indicator is closed as soon as the request is sent, not when its
                // reply arrives.
                smart.finishLoadMore();
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the
        // back-to-top button is never toggled by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // scrollY is in pixels: at 501 the button appears, at 500 or less it is
                    // hidden.
                    if (scrollY > 500) {
                        iv_toTop.setVisibility(View.VISIBLE);
                    } else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }

        // The adapters are created here over the shared lists, and the callbacks in
        // getTaoCate2List and getList notify them, so this must run before those replies arrive.
        rv_cate.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        taoCateAdapter = new TaoCateAdapter(getActivity(), categoryList);
        rv_cate.setAdapter(taoCateAdapter);

        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        taoListAdapter = new TaoListAdapter(getActivity(), dataList);
        rv_list.setAdapter(taoListAdapter);
    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        // The hosting page puts taoCateId in the arguments; the same id feeds the subcategory
        // request and every list request.
        taoCateId = getArguments().getString("taoCateId");
        getTaoCate2List(taoCateId);
        getList();
    }

    /**
     * Posts cate1Id as cateId and, on success, replaces categoryList with the returned
     * subcategories; a reply with a null list keeps the old entries, and errors are ignored.
     */
    private void getTaoCate2List(String cate1Id) {
        Map<String, String> map = new HashMap<>();
        map.put("cateId", cate1Id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(APIUrls.ForTaoCate2List + "---" + new Gson().toJson(map));//打印参数
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForTaoCate2List, map, new SpotsCallBack<TaoCateBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, TaoCateBean taoCateBean) {
                if (taoCateBean.getDataList() != null) {
                    categoryList.clear();
                    categoryList.addAll(taoCateBean.getDataList());
                }
                taoCateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * 清单
     */
    private void getList() {
        // Page and sort are captured when the request is made so the reply can be compared with
        // the state current when it arrives.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("sortType", sortType);
        map.put("cateId", taoCateId);
        // Each page asks for 10 goods.
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(APIUrls.ForTaoCate1ProductList + "---" + new Gson().toJson(map));//打印参数
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForTaoCate1ProductList, map, new SpotsCallBack<TaoListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, TaoListBean taoListBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }
                // Only replies that pass the check above stop the refresh indicator here; failed
                // requests stop it in onError.
                smart.finishRefresh();
                if (taoListBean.getDataList() != null) {
                    // Page 1 replaces the list and any other page appends; a null data list leaves
                    // the items unchanged, though the adapter is still notified.
                    if (reqPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(taoListBean.getDataList());
                }
                taoListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishRefresh();
                // Steps pageNo back so the next load-more asks for the failed page again, and
                // keeps it from dropping below 1; a failed page 3 leaves pageNo at 2, so the next
                // load-more requests 3.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toTop:
                nsv_box.smoothScrollTo(0, 0);
                break;

        }
    }
}
