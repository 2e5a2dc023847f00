/*
 * Shows a paged list of goods from source type "3" (拼多多) in the pick center, and sends a chosen
 * row to the goods-add screen for the current role. It follows the same flow as the JD page:
 * arguments give the role and GUIDs, the sort, refresh and load-more handlers set pageNo and call
 * getList, and the callback replaces or extends dataList. On top of that, getList sends back a
 * server-issued listId it kept from the previous reply. When a reply reports getAuthor() as 0, it
 * shows an authorization dialog instead of updating the list. doPick builds a PickGoods tagged
 * "PDD" and starts the activity that jumpName selects.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumButtonAction;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.adapter.union.pdd.PDDListAdapter;
import com.lx.whsq.edmk.ui.bean.union.pdd.PDDListBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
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

import okhttp3.Response;

/**
 * FileName: PickPddFragment
 * Describe: 选品中心：拼多多
 */
public class PickPddFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PickPddFragment";
    /**
     * Reused by each doPick call and assigned only inside its role branches.
     */
    private Intent intent;
    private ImageView iv_toTop;
    private SortBar sortBar;
    private SmartRefreshLayout smart;
    private RecyclerView recycler;
    private LinearLayout ll_noData;
    private PDDListAdapter pddListAdapter;
    /**
     * Sort code sent to the server; it starts at "0" and is compared with the sort captured when a
     * reply arrives.
     */
    private String sortType = "0";
    /**
     * The adapter is built over this list; getList changes it in place before
     * notifyDataSetChanged, and row clicks read it by position.
     */
    private List<PDDGoods> dataList = new ArrayList<>();
    /**
     * 1-based page for the next request; resets set it to 1, load-more raises it and a failed
     * later page lowers it.
     */
    private int pageNo = 1;
    /**
     * Server-issued list id. It is stored from every reply that passes the stale check and sent
     * back on later requests whenever it is non-empty.
     */
    private String listId = "";
    private String keyword = "";
    /**
     * Role code from the arguments; "PCA", "NFH" and "CFM" each select a button action and a
     * target activity.
     */
    private String jumpName = "";
    private String msmgGUID = "";
    private String nfhgGUID = "";
    private boolean isChange = false;
    /**
     * Authorization URL from the last reply that asked for authorization; the dialog's right
     * button reads it.
     */
    private String mobileUrl = "";

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the JD page, so both look up the same view ids.
        return R.layout.fragment_pick;
    }

    @Override
    protected void initView(View view) {
        iv_toTop = view.findViewById(R.id.iv_toTop);
        sortBar = view.findViewById(R.id.sortBar);
        smart = view.findViewById(R.id.smart);
        recycler = view.findViewById(R.id.recycler);
        ll_noData = view.findViewById(R.id.ll_noData);

        //跳转角色
        jumpName = getArguments().getString("jumpName");
        //是否需要替换商品
        isChange = getArguments().getBoolean("isChange", false);
        //梅市全广告位GUID
        msmgGUID = getArguments().getString("msmgGUID");
        //农翻红广告位GUID
        nfhgGUID = getArguments().getString("nfhgGUID");

        // Stays -1 when jumpName matches none of the three codes, and -1 is then passed to the
        // adapter.
        int role = -1;//选品时，角色类型
        if ("PCA".equals(jumpName)) {
            role = EnumButtonAction.ACTION_PICK_PCA_GOODS;
        } else if ("NFH".equals(jumpName)) {
            role = EnumButtonAction.ACTION_PICK_NFH_GOODS;
        } else if ("CFM".equals(jumpName)) {
            role = EnumButtonAction.ACTION_PICK_CFM_GOODS;
        }

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets dataList, the horizontal-button layout type and the role worked out
        // above.
        pddListAdapter = new PDDListAdapter(getActivity(), dataList, EnumLayoutType.TYPE_HORIZONTAL_BUTTON, role);
        recycler.setAdapter(pddListAdapter);
    }

    @Override
    protected void initEvent() {
        iv_toTop.setOnClickListener(this);
        // A new sort restarts at page 1, and replies still pending for the old sort are discarded
        // by the reqSort check in getList.
        sortBar.setOnViewClickListener(new SortBar.OnViewClickListener() {
            @Override
            public void OnSortItemClick(String type) {
                sortType = type;
                pageNo = 1;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
                // The spinner is finished as soon as the request is posted, not when the reply
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the request. The response uses the page it asked for to
                // choose between clearing and appending.
                pageNo++;
                getList();
                // The footer is likewise finished before the requested page comes back.
                smart.finishLoadMore();
            }
        });

        //列表项按钮点击事件
        pddListAdapter.setOnButtonClickListener(new PDDListAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position) {
                // position indexes dataList, the same list the adapter shows.
                doPick(dataList.get(position));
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
        // Reloads page 1 with the current sortType, keyword and listId, but only while the
        // fragment is visible.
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

    //从商品库搜素商品
    public void setKeyword(String keyword) {
        // While the page is hidden, only the field is set; the keyword is then sent with the next
        // getList.
        LogUtils.i("keyword=" + keyword);
        this.keyword = keyword;
        LogUtils.i("isVisible=" + isVisible());
        if (isVisible()) {
            pageNo = 1;
            getList();
        }
    }

    //获取拼多多商品列表
    private void getList() {
        // Captured so the callback can tell a stale reply: if page 2 was asked for and a refresh
        // then set pageNo to 1, the page-2 reply has reqPage 2 with pageNo 1 and is ignored.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> param = new HashMap<>();
        param.put("uid", SPUtils.get("uid"));
        param.put("type", "3");//1.淘宝  2.京东  3.拼多多
        param.put("sortType", sortType);
        param.put("pageNo", pageNo + "");
        param.put("keywords", keyword);
        // TextUtils.isEmpty is also true for null, so a null listId from a reply is simply not
        // sent. Before any reply has arrived, the empty default is not sent either.
        if (!TextUtils.isEmpty(listId)) param.put("listId", listId);
        OkHttpHelper.getInstance().post(getContext(), APIUrls.ForSearchList, param,
                new SpotsCallBack<PDDListBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, PDDListBean pddListBean) {
                        // A page for a sort that is no longer chosen, or a later page arriving
                        // after the list went back to page 1, is dropped.
                        if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                            return;
                        }
                        // Assigned before the authorization check, so even a reply that only leads
                        // to the dialog replaces listId.
                        listId = pddListBean.getListId();
                        // When getAuthor() is 0, the reply opens the dialog, and dataList, the
                        // adapter and both panels stay as they were.
                        if (pddListBean.getAuthor() == 0) {
                            // Kept in a field because the button handler runs later, after this
                            // callback has returned.
                            mobileUrl = pddListBean.getMobile_url();
                            WHCommonDialog dialog = new WHCommonDialog(mContext, "前往拼多多授权",
                                    "【政策说明】\n" +
                                            "拼多多官方上线比价政策，授权备案后，我惠省钱可告知您此商品是否涉及比价。\n" +
                                            "【比价定义】\n" +
                                            "您在拼多多主站已访问了该商品详情页，在通过我惠省钱进行转链自购的行为。\n" +
                                            "【返现说明】\n" +
                                            "涉及比价行为的商品，无铜板。",
                                    "取消", "去授权");
                            // Only the right button acts: it hands the stored mobileUrl to
                            // UnionUtils.pddLaunch.
                            dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                                @Override
                                public void onClickBtnL() {

                                }

                                @Override
                                public void onClickBtnR() {
                                    UnionUtils.pddLaunch(mContext, mobileUrl);
                                }
                            });
                            dialog.show();
                        } else {
                            if (pddListBean.getDataList() != null) {
                                // The panel check reads the live pageNo, while the clear below
                                // reads reqPage. A page-1 reply that lands after load-more has
                                // raised pageNo still replaces the rows, but an empty result then
                                // does not show the panel.
                                if (pddListBean.getDataList().size() == 0 && pageNo == 1) {
                                    ll_noData.setVisibility(View.VISIBLE);
                                    smart.setVisibility(View.GONE);
                                } else {
                                    ll_noData.setVisibility(View.GONE);
                                    smart.setVisibility(View.VISIBLE);
                                }

                                // Only a reply to a page-1 request replaces the rows; replies for
                                // later pages are appended in arrival order.
                                if (reqPage == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(pddListBean.getDataList());
                                pddListAdapter.notifyDataSetChanged();
                            } else {
                                // A null list leaves the current rows as they are and just makes
                                // the list visible.
                                ll_noData.setVisibility(View.GONE);
                                smart.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // An error on page 1 hides the list and shows the no-data panel; a failed
                        // later page steps pageNo back. dataList is kept.
                        if (pageNo > 1) {
                            // Stepping back means the next load-more asks for the failed page
                            // again: if page 4 fails, pageNo goes from 4 to 3, and the next pull
                            // raises it to 4 again.
                            pageNo--;
                        } else {
                            ll_noData.setVisibility(View.VISIBLE);
                            smart.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //选品操作
    private void doPick(PDDGoods pddGoods) {
        PickGoods pickGoods = new PickGoods();
        pickGoods.setRole(jumpName);

        pickGoods.setSource("PDD");
        pickGoods.setSourceName("拼多多");

        pickGoods.setGoodsId(pddGoods.getGoodsId());
        // The goods id is also used as the goods sign.
        pickGoods.setGoodsSign(pddGoods.getGoodsId());

        pickGoods.setGoodsName(pddGoods.getGoodsName());
        pickGoods.setGoodsImage(pddGoods.getGoodsImage());
        pickGoods.setPrice(pddGoods.getPrice());
        pickGoods.setCoupon(pddGoods.getCoupon());
        pickGoods.setTongBan(pddGoods.getTongBan());
        pickGoods.setChange(isChange);

        // jumpName selects the add screen. NFH and PCA also pass their ad-slot GUID as the change
        // GUID, and CFM sets none.
        if ("CFM".equals(jumpName)) {//超粉盟
            intent = new Intent(mContext, CFMGoodsAddActivity.class);
        } else if ("NFH".equals(jumpName)) {//农翻红
            intent = new Intent(mContext, NFHGoodsAddActivity.class);
            pickGoods.setChangeGUID(nfhgGUID);
        } else if ("PCA".equals(jumpName)) {//梅市全
            intent = new Intent(mContext, PCAGoodsAddActivity.class);
            pickGoods.setChangeGUID(msmgGUID);
        }
        // Sending the object as an extra requires PickGoods to be Serializable or Parcelable.
        intent.putExtra("pickGoods", pickGoods);
        startActivity(intent);
    }
}
