/*
 * Shows a paged, sortable search result list inside a pull-to-refresh layout, fetched from
 * APIUrls.ForSearchList with type "3". Sort clicks, pull-to-refresh, onResume and setKeyWord each
 * reset pageNo to 1 and call getList, while load-more raises pageNo by one. getList snapshots the
 * page and sort so its callback can drop stale responses. An accepted response either opens an
 * authorization dialog (author 0) or replaces or extends dataList, swapping visibility between the
 * list and ll_noData. A listId from each accepted response is sent back on later requests.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.os.Build;
import android.text.TextUtils;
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
import com.lx.whsq.edmk.ui.adapter.union.pdd.PDDListAdapter;
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDListBean;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
import com.lx.whsq.edmk.ui.view.SortBar;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.LogUtils;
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

public class SearchPddFragment extends BaseFragment {
    private static final String TAG = "SearchPddFragment";
    private NestedScrollView nsv_box;
    private SortBar sortBar;
    private SmartRefreshLayout smart;
    private LinearLayout ll_noData;
    private RecyclerView recycler;
    private PDDListAdapter pddListAdapter;
    private String sortType = "0";
    /**
     * Static, so every instance of this class shares one keyword, and getList reads it when the
     * request is built.
     */
    private static String keyWord;
    /**
     * One-based page to request next; load-more raises it before getList runs and onError lowers
     * it again when a later page fails.
     */
    private int pageNo = 1;
    private ImageView iv_toTop;

    /**
     * Empty until a response supplies one; while non-empty it goes into every request, including
     * page 1 requests after a sort change or refresh.
     */
    private String listId = "";
    /**
     * This is the list given to the adapter in initView; responses change it in place with clear
     * and addAll, then call notifyDataSetChanged, and it is never reassigned.
     */
    private List<PDDGoods> dataList = new ArrayList<>();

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
        nsv_box = view.findViewById(R.id.nsv_box);
        smart = view.findViewById(R.id.smart);
        recycler = view.findViewById(R.id.recycler);
        ll_noData = view.findViewById(R.id.ll_noData);
        iv_toTop = view.findViewById(R.id.iv_toTop);
        // Each id must exist in R.layout.fragment_search, or findViewById returns null and the
        // calls on these fields throw.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        pddListAdapter = new PDDListAdapter(getActivity(), dataList, EnumLayoutType.TYPE_HORIZONTAL);
        recycler.setAdapter(pddListAdapter);
    }

    @Override
    protected void initEvent() {
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort) {
                // A new sort starts again at page 1, and this value is what a response's captured
                // reqSort is compared against.
                sortType = sort;
                pageNo = 1;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getList();
                // finishRefresh runs as soon as the request is sent, so the indicator stops before
                // the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No upper bound here: every pull asks for the next page, and an empty later page
                // leaves the shown list as it is.
                pageNo++;
                getList();
                smart.finishLoadMore();
            }
        });
        // View.setOnScrollChangeListener exists only from API 23; below that no listener is set
        // and iv_toTop keeps the visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsv_box.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: scrollY 501 shows the button, while 500 or less hides it.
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

    /**
     * The keyword is stored even when the fragment is not visible; then no request is sent now,
     * and the next getList, for example from onResume, uses it.
     */
    public void setKeyWord(String word) {
        LogUtils.i(word);
        keyWord = word;
        if (isVisible()) {
            pageNo = 1;
            getList();
        }
    }

    private void getList() {
        // Snapshots taken at send time, because the callback runs later, when a refresh, sort
        // click or load-more may already have changed pageNo or sortType.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // Each of the three search fragments sends its own fixed type value to the same
        // ForSearchList endpoint.
        params.put("type", "3");
        params.put("sortType", sortType);
        params.put("pageNo", pageNo + "");
        params.put("keywords", keyWord);
        // listId is left out while null or empty, since TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(listId)) {
            params.put("listId", listId);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForSearchList + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForSearchList, params, new SpotsCallBack<PDDListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PDDListBean pddListBean) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }
                // listId is taken from every accepted response before the author check, so even a
                // response that only opens the authorization dialog replaces it.
                listId = pddListBean.getListId();
                int author = pddListBean.getAuthor();
                String mobile_url = pddListBean.getMobile_url();
                // author 0 opens the dialog instead of touching the list, so dataList and the
                // no-data view stay as they were.
                if (author == 0) {
                    WHCommonDialog dialog = new WHCommonDialog(mContext, "前往拼多多授权", "【政策说明】\n拼多多官方上线比价政策，授权备案后，我惠省钱可告知您此商品是否涉及比价。\n【比价定义】\n您在拼多多主站已访问了该商品详情页，在通过我惠省钱进行转链自购的行为。\n【返现说明】\n涉及比价行为的商品，无铜板。", "取消", "去授权");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            // The mobile_url from this response is handed to UnionUtils.pddLaunch;
                            // the left button has no action of its own.
                            UnionUtils.pddLaunch(mContext, mobile_url);
                        }
                    });
                    dialog.show();
                } else {
                    if (pddListBean.getDataList() != null) {
                        // An empty page hides the list only when there are no earlier pages to
                        // keep showing.
                        if (pddListBean.getDataList().size() == 0 && (pageNo == 1 || dataList.isEmpty())) {
                            ll_noData.setVisibility(View.VISIBLE);
                            smart.setVisibility(View.GONE);
                        } else {
                            ll_noData.setVisibility(View.GONE);
                            smart.setVisibility(View.VISIBLE);
                        }
                        // The captured reqPage, not the current pageNo, decides whether the page
                        // replaces the list or is appended to it.
                        if (reqPage == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(pddListBean.getDataList());
                        pddListAdapter.notifyDataSetChanged();
                    } else {
                        // A null data list hides the list like an empty first page, but dataList
                        // itself is not cleared.
                        ll_noData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed later page steps pageNo back, so the next pull asks for it again, and
                // the list stays shown.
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
