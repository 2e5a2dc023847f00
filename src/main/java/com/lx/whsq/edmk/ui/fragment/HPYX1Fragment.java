/*
 * Shows a paged, sortable list of PDDGoods fetched from APIUrls.ForPddWHPush, with
 * pull-to-refresh, load-more and a sort bar that all lead into getList. BaseFragment calls
 * initView, initEvent and then initData, which loads page 1. Every request reads the shared
 * pageNo, sortType and listId fields. A response either shows an authorization panel, keeping
 * mobileUrl for the tap handler, or adds its goods to list, which the adapter reads directly. Late
 * responses for an old sort or an abandoned later page are discarded.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.adapter.union.pdd.PDDListAdapter;
import com.lx.whsq.edmk.ui.bean.hpyx.HPYXPddWHPushBean;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
import com.lx.whsq.edmk.ui.view.SortBar;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UnionUtils;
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

public class HPYX1Fragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "PddWHPushFragment";

    private SmartRefreshLayout smart;
    private RecyclerView recycle;
    private PDDListAdapter adapter;
    private SortBar sortBar;
    private LinearLayout ll_toPddAuthor;
    private TextView tv_toPddAuthor;
    private LinearLayoutManager layoutManager;
    /**
     * The page to request next: set to 1 by refresh, a sort change and initData, raised by
     * load-more, and lowered again when a request fails.
     */
    private int pageNo = 1;
    private String sortType = "0";
    /**
     * Taken from each successful list response and sent with every later request once it is
     * non-empty; nothing in this class clears it, including on refresh or a sort change.
     */
    private String listId = "";
    /**
     * This same instance is handed to the adapter, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<PDDGoods> list = new ArrayList<>();
    private String mobileUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hpyx_whpush;
    }

    @Override
    protected void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        smart = view.findViewById(R.id.smart);
        sortBar = view.findViewById(R.id.sortBar);
        ll_toPddAuthor = view.findViewById(R.id.ll_toPddAuthor);
        tv_toPddAuthor = view.findViewById(R.id.tv_toPddAuthor);

        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new PDDListAdapter(getContext(), list, EnumLayoutType.TYPE_HORIZONTAL);
        recycle.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort) {
                sortType = sort;
                pageNo = 1;
                getList();
            }
        });
        tv_toPddAuthor.setOnClickListener(this);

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
                pageNo += 1;
                getList();
                // Ends the load-more spinner as soon as the request is sent, not when its response
                // arrives.
                smart.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        getList();
    }

    private void getList() {
        // Records the page and sort this request is for, so onSuccess can compare them with the
        // fields, which may have changed by the time the response arrives.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        String uid = SPUtils.get("uid");
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", "" + pageNo);
        map.put("sortType", sortType);
        map.put("uid", uid);//sp里存uid
        if (!TextUtils.isEmpty(listId))
            map.put("listId", listId);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForPddWHPush + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), APIUrls.ForPddWHPush, map, new SpotsCallBack<HPYXPddWHPushBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HPYXPddWHPushBean hpyxPddWHPushBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    // Example: on page 3 the user loads more (reqPage 4) and then refreshes, which
                    // sets pageNo to 1; when the page-4 response arrives it fails this test and is
                    // dropped instead of being appended.
                    return;
                }
                // Author 0 leaves the list unchanged and shows the panel whose button opens
                // mobileUrl; any other value hides the panel and merges in the returned goods.
                if (hpyxPddWHPushBean.getAuthor() == 0) {
                    mobileUrl = hpyxPddWHPushBean.getMobile_url();
                    ll_toPddAuthor.setVisibility(View.VISIBLE);
                } else {
                    ll_toPddAuthor.setVisibility(View.GONE);
                    if (hpyxPddWHPushBean.getDataList() != null) {
                        // Page 1 replaces the list and later pages append to it; testing reqPage
                        // ties this choice to the request's own page rather than to the current
                        // field.
                        if (reqPage == 1)
                            list.clear();
                        listId = hpyxPddWHPushBean.getListId();
                        list.addAll(hpyxPddWHPushBean.getDataList());
                        adapter.notifyDataSetChanged();
                    }
                }
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; pageNo never drops below 1.
                if (pageNo > 1)
                    pageNo -= 1;
                smart.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // mobileUrl is set only by a response with author 0, so taps do nothing until such a
        // response has arrived.
        if (id == R.id.tv_toPddAuthor) {
            //跳转拼多多授权
            if (!TextUtils.isEmpty(mobileUrl)) {
                UnionUtils.pddLaunch(getContext(), mobileUrl);
            }
        }
    }
}
