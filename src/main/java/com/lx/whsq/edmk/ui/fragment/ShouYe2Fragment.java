/*
 * Shows a vertically scrolling list of goods from the ForTaoTop100 endpoint, ten per request, with
 * pull-to-refresh, load-more and a button that scrolls back to the top. The list field is the same
 * object given to the adapter, so getList fills it in place. pageNo is shared by the refresh and
 * load-more handlers and the request callbacks.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoListBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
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

public class ShouYe2Fragment extends BaseFragment {

    private static final String TAG = "ShouYe2Fragment";

    private ImageView iv_toTop;
    private SmartRefreshLayout smart;
    private RecyclerView rv_list;

    private List<TaoGoods> list = new ArrayList<>();
    private TaoListAdapter adapter;

    private int pageNo = 1;

    @Override
    protected void initView(View v) {
        iv_toTop = v.findViewById(R.id.iv_toTop);
        smart = v.findViewById(R.id.smart);
        rv_list = v.findViewById(R.id.rv_list);
        // The adapter is created here so that it exists before getList's callbacks notify it.
        adapter = new TaoListAdapter(getActivity(), list, EnumLayoutType.TYPE_HORIZONTAL);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the view at once; it stays
                // empty until page 1 arrives, and stays empty if that request fails.
                list.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                getList();
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is stepped back in onError if this request fails.
                ++pageNo;
                getList();
                smart.finishLoadMore();
            }
        });

        // The button's visibility is rechecked only when the scroll state changes, not on every
        // scrolled pixel.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.canScrollVertically(-1)) {//true表示可以向上滚动
                    //只有false时，不显示
                    iv_toTop.setVisibility(View.VISIBLE);
                } else {
                    iv_toTop.setVisibility(View.GONE);
                }
            }
        });
        iv_toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_list.smoothScrollToPosition(0);
                // Hidden right away rather than after the smooth scroll reaches the top.
                iv_toTop.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        getList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shouye2;
    }

    /**
     * Requests the goods for the current pageNo with a page size of ten from ForTaoTop100.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestbody = RequestBody.create(JSON, new Gson().toJson(map));
        LogUtils.i(APIUrls.ForTaoTop100 + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForTaoTop100, map, new SpotsCallBack<TaoListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, TaoListBean data) {
                smart.finishRefresh();
                // A null data list leaves the list unchanged. Page 1 replaces the contents and any
                // later page appends; for example, page 2 adds its items after those of page 1.
                if (data.getDataList() != null) {
                    if (pageNo == 1) {
                        list.clear();
                    }
                    list.addAll(data.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Steps back the page that onLoadMore advanced, never below 1; for example, a
                // failed page 3 leaves pageNo at 2, so the next load-more asks for 3 again.
                if (pageNo > 1) {
                    --pageNo;
                }
            }
        });
    }
}
