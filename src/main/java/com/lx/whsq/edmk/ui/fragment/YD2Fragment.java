/*
 * Shows one category's goods as a paged two-column staggered list under a five-column grid of
 * subcategories, with a sort bar, pull-to-refresh, load-more and a back-to-top button. Sorting,
 * refresh and load-more each change pageNo or sortType and then call getList. getList posts the
 * category, page and sort, and merges the reply into list_cate and list_goods. Those lists are the
 * same objects handed to the two adapters, so each reply is shown by editing them in place and
 * calling notifyDataSetChanged. initEvent uses views found in initView and must run after it.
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
import com.lx.whsq.edmk.ui.adapter.whyd.YDCateAdapter;
import com.lx.whsq.edmk.ui.adapter.whyd.YDListAdapter;
import com.lx.whsq.edmk.ui.bean.whyd.YDCateListBean;
import com.lx.whsq.edmk.ui.entity.whyd.YDCategory;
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

public class YD2Fragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "YunDian2Fragment";

    /**
     * Page to request next: reset to 1 by sort, refresh and initData, raised by load-more, and
     * lowered again when a request fails.
     */
    private int pageNo = 1;
    private NestedScrollView nsv_box;
    private ImageView iv_toTop;
    private String ydCateId;
    private RecyclerView rv_cate;
    private RecyclerView rv_list;

    private SmartRefreshLayout smart;
    private YDCateAdapter ydCateAdapter;
    private List<YDCategory> list_cate = new ArrayList<>();

    private YDListAdapter ydListAdapter;
    private List<YDGoods> list_goods = new ArrayList<>();

    private SortBar sortBar;
    /**
     * Sort code last picked in the sort bar and sent with every request; it is "0" until the user
     * picks one.
     */
    private String sortType = "0";

    @Override
    protected void initView(View view) {
        // Requires arguments holding ydCateId, as YDFragment supplies when it builds each category
        // tab; with no arguments set, this line throws.
        ydCateId = getArguments().getString("ydCateId");

        iv_toTop = view.findViewById(R.id.iv_toTop);
        iv_toTop.setOnClickListener(this);
        nsv_box = view.findViewById(R.id.nsv_box);
        rv_cate = view.findViewById(R.id.rv_cate);
        rv_list = view.findViewById(R.id.rv_list);
        smart = view.findViewById(R.id.smart);
        sortBar = view.findViewById(R.id.sortBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yd2;
    }

    @Override
    protected void initEvent() {
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sortType) {
                YD2Fragment.this.sortType = sortType;
                // A new sort starts over at page 1, so the reply replaces the list instead of
                // being appended to it.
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
                // Raised before the request so getList sends the next page; onError takes it back
                // if that page fails.
                pageNo++;
                getList();
                smart.finishLoadMore();
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the button
        // keeps whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // scrollY is in pixels, so the button shows only once the content is scrolled
                    // more than 500 pixels down.
                    if (scrollY > 500) {
                        iv_toTop.setVisibility(View.VISIBLE);
                    } else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }

        rv_cate.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ydCateAdapter = new YDCateAdapter(getContext(), list_cate);
        rv_cate.setAdapter(ydCateAdapter);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);
        ydListAdapter = new YDListAdapter(getContext(), list_goods);
        rv_list.setAdapter(ydListAdapter);
    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        getList();
    }

    /**
     * Sends the category, page, fixed page size 10 and sort type.
     */
    private void getList() {
        // Page and sort are copied at send time so onSuccess can tell whether the reply still
        // matches what the user is looking at.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> map = new HashMap<>();
        map.put("cateId", ydCateId);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("sortType", sortType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i(APIUrls.ForYDListByCate1Id + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(this.getContext(), APIUrls.ForYDListByCate1Id, map, new SpotsCallBack<YDCateListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, YDCateListBean bean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }
                if (bean.getCateList() != null) {
                    // The subcategory grid is replaced wholesale by every accepted reply, whatever
                    // its page.
                    list_cate.clear();
                    list_cate.addAll(bean.getCateList());
                    ydCateAdapter.notifyDataSetChanged();
                }
                if (bean.getDataList() != null) {
                    // Page 1 replaces the goods; later pages are appended.
                    if (reqPage == 1) list_goods.clear();
                    list_goods.addAll(bean.getDataList());
                    ydListAdapter.notifyDataSetChanged();
                }
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // For example, if loading page 2 fails, pageNo drops back to 1, so the next
                // load-more asks for page 2 again; page 1 is never lowered.
                if (pageNo > 1) pageNo--;
                smart.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toTop) {
            nsv_box.smoothScrollTo(0, 0);
        }
    }
}
