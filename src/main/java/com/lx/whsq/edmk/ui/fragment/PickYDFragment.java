/*
 * Lists YD goods page by page so the user can pick one for the PCA, NFH or CFM role, then opens
 * that role's goods-add screen with the item. The fragment arguments choose the role and the
 * change data. The sort bar, refresh, load-more, onResume, initData and setKeyword all reset or
 * advance pageNo and then call getList. getList posts keyword, sort and page to the shared search
 * endpoint and replaces or extends dataList depending on the page it asked for. There is no
 * authorization step here, so every accepted reply goes straight into the list.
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
import com.lx.whsq.edmk.ui.adapter.whyd.YDListAdapter;
import com.lx.whsq.edmk.ui.bean.whyd.YDListBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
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

import okhttp3.Response;

public class PickYDFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PickYDFragment";
    private ImageView iv_toTop;
    private SortBar sortBar;
    private SmartRefreshLayout smart;
    private RecyclerView recycler;
    private LinearLayout ll_noData;

    private YDListAdapter ydListAdapter;
    /**
     * Sort code from the SortBar, sent as the sortType parameter; it is "0" until another sort is
     * picked.
     */
    private String sortType = "0";

    /**
     * The adapter is built over this same object, and getList changes it in place before
     * notifying.
     */
    private List<YDGoods> dataList = new ArrayList<>();

    /**
     * pageTotal starts at 1 and is only updated by accepted replies, so load-more stays idle until
     * a reply reports more than one page.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private String keyword = "";
    private String jumpName = "";
    /**
     * Used by doPick as the change GUID: msmgGUID for PCA and nfhgGUID for NFH.
     */
    private String msmgGUID="";
    private String nfhgGUID="";
    private boolean isChange=false;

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

        // The arguments bundle must be set, since it is read without a null check. A missing GUID
        // key gives null here, not the empty default.
        jumpName = getArguments().getString("jumpName");
        isChange=getArguments().getBoolean("isChange",false);
        msmgGUID=getArguments().getString("msmgGUID");
        nfhgGUID=getArguments().getString("nfhgGUID");

        // jumpName picks the EnumButtonAction value for the adapter's row button; an unknown role
        // leaves it at -1.
        int roleType = -1;
        if ("PCA".equals(jumpName)) {
            roleType = EnumButtonAction.ACTION_PICK_PCA_GOODS;
        } else if ("NFH".equals(jumpName)) {
            roleType = EnumButtonAction.ACTION_PICK_NFH_GOODS;
        } else if ("CFM".equals(jumpName)) {
            roleType = EnumButtonAction.ACTION_PICK_CFM_GOODS;
        }

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        ydListAdapter = new YDListAdapter(getActivity(), dataList, EnumLayoutType.TYPE_HORIZONTAL_BUTTON, roleType);
        recycler.setAdapter(ydListAdapter);

    }

    @Override
    protected void initEvent() {
        iv_toTop.setOnClickListener(this);
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String sort) {
                // Resets to page 1 so the new sort replaces the list; late replies for the old
                // sort fail the reqSort check in getList.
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
                // The refresh indicator is closed as soon as the request is sent, not when its
                // reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pageNo 2 and pageTotal 2, no request is sent and only the
                // load-more footer is closed.
                if (pageNo < pageTotal) {
                    pageNo++;
                    getList();
                }
                smart.finishLoadMore();
            }
        });

        ydListAdapter.setOnButtonClickListener(new YDListAdapter.OnButtonClickListener() {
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
        // Only the shown fragment reloads on resume, starting again from page 1.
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
        // Captures the request's page and sort so the reply can be checked against the fields,
        // which may have moved on by the time it arrives.
        final int reqPage = pageNo;
        final String reqSort = sortType;

        Map params = new HashMap<>();
        params.put("uid", SPUtils.get("uid"));
        // Same endpoint as the other list fragments; only this type value differs.
        params.put("type", "0");
        params.put("sortType", this.sortType);
        params.put("pageNo", pageNo + "");
        params.put("keywords", keyword);
        OkHttpHelper.getInstance().post(getContext(), APIUrls.ForSearchList, params, new SpotsCallBack<YDListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, YDListBean data) {
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                    return;
                }

                // pageTotal is taken from every accepted reply, including replies for later pages.
                pageTotal = data.getTotalPage();

                if (data.getDataList() != null) {
                    // Only an empty first page shows the no-data view; an empty later page keeps
                    // the accumulated list.
                    if (data.getDataList().size() == 0 && pageNo == 1) {
                        ll_noData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_noData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    // A page-1 reply clears the list first; any other page is appended after the
                    // existing rows.
                    if (reqPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(data.getDataList());
                    ydListAdapter.notifyDataSetChanged();
                } else {
                    // A null list keeps the current rows and shows the list view.
                    ll_noData.setVisibility(View.GONE);
                    smart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors on page 1 show the no-data view; a failed later page steps pageNo back.
                if (pageNo > 1) {
                    // For example, if page 4 fails, pageNo drops to 3 so the next load-more asks
                    // for page 4 again. The check reads the current pageNo, not reqPage.
                    pageNo--;
                } else {
                    ll_noData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a PickGoods from the tapped YD row and starts the add activity that matches jumpName.
     * goodsSign repeats the goods id, and the change flag is copied from the arguments. NFH gets
     * nfhgGUID and PCA gets msmgGUID as the change GUID; CFM gets none.
     */
    private void doPick(YDGoods ydGoods) {
        PickGoods pickGoods = new PickGoods();
        pickGoods.setRole(jumpName);
        pickGoods.setSource("YD");
        pickGoods.setSourceName("云店");
        pickGoods.setGoodsId(ydGoods.getGoodsId());
        pickGoods.setGoodsSign(ydGoods.getGoodsId());
        pickGoods.setGoodsName(ydGoods.getGoodsName());
        pickGoods.setGoodsImage(ydGoods.getGoodsImage());
        pickGoods.setPrice(ydGoods.getPrice());
        pickGoods.setCoupon(ydGoods.getCoupon());
        pickGoods.setTongBan(ydGoods.getTongBan());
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
