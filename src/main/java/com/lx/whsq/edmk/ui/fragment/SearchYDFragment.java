/*
 * Shows a paged, sortable search result list fetched from APIUrls.ForSearchList with type "0",
 * with no authorization step, so every accepted response goes straight to the list. Sort clicks,
 * pull-to-refresh, onResume and setKeyWord reset pageNo to 1 and call getList, while load-more
 * advances only while pageNo is below pageTotal. getList snapshots page and sort, and onSuccess
 * drops responses that no longer match before updating pageTotal and replacing or extending
 * dataList. The callbacks swap visibility between ll_noData and smart depending on whether there
 * is anything to show.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.adapter.whyd.YDListAdapter;
import com.lx.whsq.edmk.ui.bean.whyd.YDListBean;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
import com.lx.whsq.edmk.ui.view.SortBar;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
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

public class SearchYDFragment extends BaseFragment {
    private static final String TAG = "SearchFragment1";
    private NestedScrollView nsv_box;
    private SortBar sortBar;
    private SmartRefreshLayout smart;
    private LinearLayout ll_noData;
    private RecyclerView recycler;
    private YDListAdapter ydListAdapter;
    private String sortType = "0";
    /**
     * Static field: a keyword set through one instance is what every instance of this class sends.
     */
    private static String keyWord;
    private int pageNo = 1;
    /**
     * Total page count from the last accepted response; starting at 1 blocks load-more until the
     * first response arrives.
     */
    private int pageTotal = 1;
    private ImageView iv_toTop;

    /**
     * Given to YDListAdapter and only cleared and appended to, never reassigned.
     */
    private List<YDGoods> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        sortBar = view.findViewById(R.id.sortBar);
        smart = view.findViewById(R.id.smart);
        nsv_box = view.findViewById(R.id.nsv_box);
        recycler = view.findViewById(R.id.recycler);
        ll_noData = view.findViewById(R.id.ll_noData);
        iv_toTop = view.findViewById(R.id.iv_toTop);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        ydListAdapter = new YDListAdapter(getActivity(), dataList, EnumLayoutType.TYPE_HORIZONTAL);
        recycler.setAdapter(ydListAdapter);
    }

    @Override
    protected void initEvent() {
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort) {
                sortType = sort;
                // A sort change restarts at page 1 so the new order is shown from the top.
                pageNo = 1;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getList();
                // Finished immediately after sending rather than when the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pageTotal 2 and pageNo 2, the pull sends nothing and only ends the
                // load-more indicator.
                if (pageNo < pageTotal) {
                    pageNo++;
                    getList();
                }
                smart.finishLoadMore();
            }
        });
        // The scroll listener needs API 23+, where View.setOnScrollChangeListener was added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > 500) {
                        iv_toTop.setVisibility(View.VISIBLE);
                    } else {
                        iv_toTop.setVisibility(View.GONE);
                    }
                }
            });
        }
        iv_toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nsv_box.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1, so it is not appended to itself.
        if (isVisible()) {
            pageNo = 1;
            getList();
        }
    }

    public void setKeyWord(String word) {
        LogUtils.i(word);
        // Kept even while not visible; a visible fragment reloads page 1 at once, otherwise the
        // next getList uses the stored word.
        keyWord = word;
        if (isVisible()) {
            pageNo = 1;
            getList();
        }
    }

    private void getList() {
        // Snapshot for the stale-response check in onSuccess, taken before any later sort click or
        // refresh can change the fields.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // This fragment's fixed type value for ForSearchList; no listId is sent.
        params.put("type", "0");
        params.put("sortType", sortType);
        params.put("pageNo", pageNo + "");
        params.put("keywords", keyWord);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForSearchList + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForSearchList, params, new SpotsCallBack<YDListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, YDListBean ydListBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }
                // Read before the null check, so even a response without a data list updates the
                // load-more limit.
                pageTotal = ydListBean.getTotalPage();
                if (ydListBean.getDataList() != null) {
                    Log.i(TAG, "onSuccess: zou");
                    // Only an empty first page hides the list; an empty later page keeps the
                    // earlier pages shown.
                    if (ydListBean.getDataList().size() == 0 && pageNo == 1) {
                        ll_noData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_noData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    // The captured reqPage decides: page 1 replaces the list, later pages are
                    // appended.
                    if (reqPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(ydListBean.getDataList());
                    ydListAdapter.notifyDataSetChanged();
                } else {
                    // A null data list shows ll_noData without clearing dataList.
                    ll_noData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // dataList is kept as it was. A failed later page steps pageNo back; on page 1
                // the list is hidden but not cleared.
                if (pageNo > 1) {
                    // Example: loading page 3 fails, so pageNo goes from 3 back to 2 and the next
                    // pull asks for page 3 again.
                    pageNo--;
                } else {
                    ll_noData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.GONE);
                }
            }
        });
    }
}
