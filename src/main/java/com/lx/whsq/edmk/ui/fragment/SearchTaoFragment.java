/*
 * Shows a paged, sortable search result list fetched from APIUrls.ForSearchList with type "1",
 * inside a pull-to-refresh layout. Sort clicks, refresh, onResume and setKeyWord reset pageNo to 1
 * and call getList, while load-more advances pageNo only while it is below pageTotal, which each
 * accepted response updates. getList captures page and sort so its callback can drop stale
 * responses. An accepted response then either opens an authorization dialog leading to
 * TaoOauthActivity (author 0) or replaces or extends dataList. A back-to-top button appears once
 * the scroll view passes 500 pixels.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.Intent;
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
import com.lx.whsq.edmk.ui.activity.union.tao.TaoOauthActivity;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoListBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import com.lx.whsq.edmk.ui.view.SortBar;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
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

public class SearchTaoFragment extends BaseFragment {
    private static final String TAG = "SearchFragment2";
    private NestedScrollView nsv_box;
    private SortBar sortBar;
    private SmartRefreshLayout smart;
    private LinearLayout ll_noData;
    private RecyclerView recycler;
    private TaoListAdapter taoListAdapter;
    private String sortType = "0";
    /**
     * Static, so setKeyWord on any instance of this class changes the keyword every instance
     * sends.
     */
    private static String keyWord;
    private int pageNo = 1;
    /**
     * Starts at 1, so load-more sends nothing until a response has reported a larger total page
     * count.
     */
    private int pageTotal = 1;
    private ImageView iv_toTop;

    /**
     * Given to TaoListAdapter in initView and only ever cleared and appended to in place, followed
     * by notifyDataSetChanged.
     */
    private List<TaoGoods> dataList = new ArrayList<>();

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
        taoListAdapter = new TaoListAdapter(getActivity(), dataList, EnumLayoutType.TYPE_HORIZONTAL);
        recycler.setAdapter(taoListAdapter);
    }

    @Override
    protected void initEvent() {
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort) {
                sortType = sort;
                // Restarts at page 1; responses still in flight for the old sort are dropped in
                // onSuccess through the reqSort check.
                pageNo = 1;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getList();
                // The refresh indicator is finished right away, not when the response comes.
                refreshlayout.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pageTotal 3, pulls at pageNo 1 and 2 request pages 2 and 3; at
                // pageNo 3 nothing is sent and the indicator is just finished.
                if (pageNo < pageTotal) {
                    pageNo++;
                    getList();
                }
                smart.finishLoadMore();
            }
        });
        // API 23+ only, since View.setOnScrollChangeListener is missing below it; iv_toTop then
        // keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Strictly greater: scrollY 500 still hides the button.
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
        // Saved even while not visible, so the next onResume request uses it; only a visible
        // fragment fetches at once.
        keyWord = word;
        if (isVisible()) {
            pageNo = 1;
            getList();
        }
    }

    private void getList() {
        // Captured at send time so the callback can compare them with the fields as they are when
        // the response arrives.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // This fragment's fixed type value; unlike SearchPddFragment, no listId is added to the
        // request.
        params.put("type", "1");
        params.put("sortType", sortType);
        params.put("pageNo", pageNo + "");
        params.put("keywords", keyWord);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForSearchList + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForSearchList, params, new SpotsCallBack<TaoListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, TaoListBean taoListBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }
                // pageTotal is taken from every accepted response, also when the authorization
                // dialog is shown, so the load-more limit follows the latest response.
                pageTotal = taoListBean.getTotalPage();
                // author 0 opens the dialog and leaves the list, dataList and the no-data view
                // untouched.
                if(taoListBean.getAuthor() == 0){
                    WHCommonDialog dialog = new WHCommonDialog(mContext, "前往淘宝授权", "【政策说明】\n首次使用淘宝模块，需要先授权备案后。", "取消", "去授权");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            // The right button opens TaoOauthActivity from mContext; the left
                            // button has no action of its own.
                            Intent intent = new Intent(mContext, TaoOauthActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                } else {
                    if (taoListBean.getDataList() != null) {
                        // Only an empty first page hides the list; an empty later page keeps
                        // the earlier pages shown.
                        if (taoListBean.getDataList().size() == 0 && pageNo == 1) {
                            ll_noData.setVisibility(View.VISIBLE);
                            smart.setVisibility(View.GONE);
                        } else {
                            ll_noData.setVisibility(View.GONE);
                            smart.setVisibility(View.VISIBLE);
                        }
                        // reqPage, not the current pageNo, decides between replacing the list and
                        // appending to it.
                        if (reqPage == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(taoListBean.getDataList());
                        taoListAdapter.notifyDataSetChanged();
                    } else {
                        // A null data list shows ll_noData as if nothing was found, without
                        // clearing dataList.
                        ll_noData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // dataList is kept as it was. A failed later page steps pageNo back; on page 1
                // the list is hidden but not cleared.
                if (pageNo > 1) {
                    pageNo--;
                } else {
                    ll_noData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.GONE);
                }
            }
        });
    }
}
