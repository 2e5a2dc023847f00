/*
 * Lists Tao search results page by page so the user can pick an item for the PCA, NFH or CFM role,
 * then opens that role's goods-add screen with the chosen item. The fragment arguments set the
 * role (jumpName), the change flag and the change GUIDs. initView builds the adapter over
 * dataList, and initEvent wires the sort bar, refresh, load-more and the row button. Every one of
 * these paths ends in getList, which posts the keyword, sort and page to the search endpoint and
 * then replaces or extends dataList. pageNo and pageTotal are shared by all handlers, so a reset
 * to page 1 has to happen before getList reads pageNo.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumButtonAction;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoOauthActivity;
import com.lx.whsq.edmk.ui.adapter.union.tao.TaoListAdapter;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoListBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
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

import okhttp3.Response;

public class PickTaoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PickTaoFragment";
    private ImageView iv_toTop;
    private SortBar sortBar;
    private SmartRefreshLayout smart;
    private RecyclerView recycler;
    private LinearLayout ll_noData;

    private TaoListAdapter taoListAdapter;
    /**
     * Sort code taken from the SortBar and sent unchanged as the sortType parameter; it stays "0"
     * until the user picks another sort.
     */
    private String sortType = "0";

    /**
     * The same list object is given to the adapter in initView, and getList changes it in place
     * before calling notifyDataSetChanged.
     */
    private List<TaoGoods> dataList = new ArrayList<>();

    /**
     * pageNo is the page the next request asks for. pageTotal comes from the last accepted reply
     * and starts at 1, so load-more does nothing until a reply reports more pages.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private String keyword = "";
    private String jumpName = "";
    /**
     * Passed on in doPick as the change GUID: msmgGUID for PCA and nfhgGUID for NFH.
     */
    private String msmgGUID="";
    private String nfhgGUID="";
    private boolean isChange=false;

    /**
     * Reused both for the authorization screen and for the goods-add screen.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pick;
    }

    @Override
    protected void initView(View view) {
        iv_toTop = view.findViewById(R.id.iv_toTop);
        sortBar = view.findViewById(R.id.sortBar);
        smart = view.findViewById(R.id.smart);
        recycler = view.findViewById(R.id.recycler);
        ll_noData = view.findViewById(R.id.ll_noData);

        // getArguments() is dereferenced directly, so the fragment needs its arguments before its
        // view is built. A missing GUID key sets the field to null rather than keeping the empty
        // default.
        jumpName = getArguments().getString("jumpName");
        isChange=getArguments().getBoolean("isChange",false);
        msmgGUID=getArguments().getString("msmgGUID");
        nfhgGUID=getArguments().getString("nfhgGUID");
        // Maps jumpName to the EnumButtonAction value the adapter gets for its row button; any
        // other jumpName leaves roleType at -1.
        int roleType = -1;
        if ("PCA".equals(jumpName)) {
            roleType = EnumButtonAction.ACTION_PICK_PCA_GOODS;
        } else if ("NFH".equals(jumpName)) {
            roleType = EnumButtonAction.ACTION_PICK_NFH_GOODS;
        } else if ("CFM".equals(jumpName)) {
            roleType = EnumButtonAction.ACTION_PICK_CFM_GOODS;
        }

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        taoListAdapter = new TaoListAdapter(getActivity(), dataList, EnumLayoutType.TYPE_HORIZONTAL_BUTTON, roleType);
        recycler.setAdapter(taoListAdapter);

    }

    @Override
    protected void initEvent() {
        iv_toTop.setOnClickListener(this);
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort) {
                // A sort change restarts at page 1. Replies still in flight for the old sort are
                // then dropped by the reqSort check in getList.
                sortType = sort;
                pageNo = 1;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
                // finishRefresh runs right after the request is sent, so the refresh header closes
                // before the reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pageTotal 3, pages 2 and 3 are requested; at pageNo 3 the
                // guard fails, nothing is sent, and only the footer is closed.
                if (pageNo < pageTotal) {
                    pageNo++;
                    getList();
                }
                smart.finishLoadMore();
            }
        });

        taoListAdapter.setOnButtonClickListener(new TaoListAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int pos) {
                //拾货
                doPick(dataList.get(pos));
            }
        });
    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        getList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the shown fragment reloads on resume, so hidden tabs send no requests. The list
        // reloads from page 1.
        if (isVisible()) {
            pageNo = 1;
            getList();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toTop) {
            recycler.smoothScrollToPosition(0);
        }
    }

    public void setKeyword(String keyword) {
        LogUtils.i("keyword=" + keyword);
        this.keyword = keyword;

        LogUtils.i("isVisible=" + isVisible());
        if (isVisible()) {
            this.pageNo = 1;
            getList();
        }
    }

    private void getList() {
        // Saves the page and sort this request was sent with, because the callback runs later and
        // the fields may have changed by then.
        final int reqPage = pageNo;
        final String reqSort = sortType;

        Map params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // All three list fragments post to the same ForSearchList endpoint; only this type value
        // differs between them.
        params.put("type", "1");
        params.put("sortType", this.sortType);
        params.put("pageNo", pageNo + "");
        params.put("keywords", keyword);
        OkHttpHelper.getInstance().post(getContext(), APIUrls.ForSearchList, params, new SpotsCallBack<TaoListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, TaoListBean data) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }

                // pageTotal is stored even when the authorization prompt is shown.
                pageTotal = data.getTotalPage();
                // When the author value is 0, the authorization prompt is shown instead of the
                // results and the list and its visibility stay as they were. The right button
                // opens TaoOauthActivity, and the left button has no handler code.
                if (data.getAuthor() == 0) {
                    WHCommonDialog dialog = new WHCommonDialog(mContext, "前往淘宝授权",
                            "【政策说明】\n首次使用淘宝模块，需要先授权备案后。", "取消", "去授权");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                        }

                        @Override
                        public void onClickBtnR() {
                            intent = new Intent(mContext, TaoOauthActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                } else {
                    if (data.getDataList() != null) {
                        // Only an empty first page shows the no-data view; an empty later page
                        // keeps the rows already listed.
                        if (data.getDataList().isEmpty() && pageNo == 1) {
                            ll_noData.setVisibility(View.VISIBLE);
                            smart.setVisibility(View.GONE);
                        } else {
                            ll_noData.setVisibility(View.GONE);
                            smart.setVisibility(View.VISIBLE);
                        }
                        // A page-1 reply replaces the list, and any other page is appended after
                        // the rows already shown.
                        if (reqPage == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(data.getDataList());
                        taoListAdapter.notifyDataSetChanged();
                    } else {
                        // A null list leaves dataList unchanged and shows the list view.
                        ll_noData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failure on page 1 shows the no-data view; a failed load-more page steps pageNo
                // back and keeps the list shown.
                if (pageNo > 1) {
                    // The callback checks the current pageNo, not reqPage. If page 3 fails, pageNo
                    // goes back to 2, so the next load-more asks for page 3 again.
                    pageNo--;
                } else {
                    ll_noData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies the tapped row into a PickGoods and opens the add activity that matches jumpName.
     * goodsSign is also filled with the goods id, and the change flag comes from the arguments.
     * The NFH and PCA branches set a change GUID, and the CFM branch leaves it unset.
     */
    private void doPick(TaoGoods taoGoods) {
        PickGoods pickGoods = new PickGoods();
        pickGoods.setRole(jumpName);
        pickGoods.setSource("ALI");
        pickGoods.setSourceName("淘宝");
        pickGoods.setGoodsId(taoGoods.getGoodsId());
        pickGoods.setGoodsSign(taoGoods.getGoodsId());
        pickGoods.setGoodsName(taoGoods.getGoodsName());
        pickGoods.setGoodsImage(taoGoods.getGoodsImage());
        pickGoods.setPrice(taoGoods.getPrice());
        pickGoods.setCoupon(taoGoods.getCoupon());
        pickGoods.setTongBan(taoGoods.getTongBan());
        pickGoods.setChange(isChange);

        if ("CFM".equals(jumpName)) {
            intent = new Intent(mContext, CFMGoodsAddActivity.class);
        } else if ("NFH".equals(jumpName)) {
            intent = new Intent(mContext, NFHGoodsAddActivity.class);
            pickGoods.setChangeGUID(nfhgGUID);
        } else if ("PCA".equals(jumpName)) {
            intent = new Intent(mContext, PCAGoodsAddActivity.class);
            pickGoods.setChangeGUID(msmgGUID);
        }
        intent.putExtra("pickGoods", pickGoods);
        startActivity(intent);
    }


}
