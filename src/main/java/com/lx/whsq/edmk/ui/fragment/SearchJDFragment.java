/*
 * Shows paged JD search results for the current keyword, with sorting, pull-to-refresh, load-more
 * and a back-to-top button tied to the scroll position. Unlike the pick fragments, initData sends
 * nothing. A request starts only from onResume or setKeyWord while the fragment is visible, or
 * from the sort, refresh and load-more handlers. getList posts keyword, sort and page to the
 * search endpoint and replaces or extends dataList depending on the page it requested.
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
import com.lx.whsq.edmk.ui.adapter.union.jd.JDListAdapter;
import com.lx.whsq.edmk.ui.bean.union.jd.JDListBean;
import com.lx.whsq.edmk.ui.entity.union.jd.JDGoods;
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

public class SearchJDFragment extends BaseFragment {
    private static final String TAG = "SearchJDFragment";
    private SortBar sortBar;
    private NestedScrollView nsv_box;
    private SmartRefreshLayout smart;
    private RecyclerView recycler;
    private ImageView iv_toTop;
    private LinearLayout ll_noData;


    private JDListAdapter jdListAdapter;
    private String sortType = "0";
    private int pageNo = 1;
    /**
     * Static, so one keyword is shared by every SearchJDFragment instance and outlives a single
     * fragment object; setKeyWord writes it.
     */
    private static String keyWord;
    /**
     * The adapter is built over this same list, and getList changes it in place.
     */
    private List<JDGoods> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View view) {

        sortBar = view.findViewById(R.id.sortBar);
        nsv_box = view.findViewById(R.id.nsv_box);
        smart = view.findViewById(R.id.smart);
        recycler = view.findViewById(R.id.recycler);
        ll_noData = view.findViewById(R.id.ll_noData);
        iv_toTop = view.findViewById(R.id.iv_toTop);
        sortBar.showSort2(false);
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort) {
                // A new sort restarts at page 1; replies for the previous sort are dropped by the
                // reqSort check.
                sortType = sort;
                pageNo = 1;
                getList();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        jdListAdapter = new JDListAdapter(getActivity(), dataList, EnumLayoutType.TYPE_HORIZONTAL);
        recycler.setAdapter(jdListAdapter);

    }

    @Override
    protected void initEvent() {

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
                // The refresh header closes as soon as the request is sent.
                refreshLayout.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull asks for the next page. There is no page total here, so a page past
                // the end simply adds no rows and keeps the list shown.
                pageNo++;
                getList();
                smart.finishLoadMore();
            }
        });
        // View.OnScrollChangeListener exists only from API 23, so below that the top button keeps
        // its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The top button appears once the scroll view has moved more than 500 px down,
                    // and it hides again above that.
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
                // Scrolls the NestedScrollView itself, which also sets off the scroll listener
                // that hides the button.
                nsv_box.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume while visible reloads from page 1, so coming back to the screen fetches the
        // list again.
        if (isVisible()) {
            pageNo = 1;
            getList();
        }
    }

    public void setKeyWord(String keyword) {
        LogUtils.i(keyword);
        this.keyWord = keyword;
        // A hidden fragment only stores the keyword and uses it on its next visible onResume.
        if (isVisible()) {
            pageNo = 1;
            getList();
        }
    }

    private void getList() {
        final int reqPage = pageNo;
        final String reqSort = sortType;

        Map params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        params.put("type", "2");
        params.put("sortType", this.sortType);
        params.put("pageNo", pageNo + "");
        params.put("keywords", keyWord);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // Logs the endpoint together with the request parameters serialized as JSON.
        Log.i(TAG, APIUrls.ForSearchList + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForSearchList, params, new SpotsCallBack<JDListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, JDListBean data) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }
                // Only an empty first page shows the no-data view; page 1 clears the list and
                // later pages are appended.
                if (data.getDataList() != null) {
                    if (data.getDataList().size() == 0 && pageNo == 1) {
                        ll_noData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_noData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    if (reqPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(data.getDataList());
                    jdListAdapter.notifyDataSetChanged();
                } else {
                    // Unlike the pick fragments, a null list here shows the no-data view.
                    ll_noData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors on page 1 show the no-data view; a failed later page steps pageNo back.
                if (pageNo > 1) {
                    // The callback reads the current pageNo: if page 3 fails, pageNo returns to 2,
                    // so the next pull asks for page 3 again.
                    pageNo--;
                } else {
                    ll_noData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.GONE);
                }
            }
        });
    }

}
