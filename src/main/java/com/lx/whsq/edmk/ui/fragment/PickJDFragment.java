/*
 * Shows a paged list of goods from source type "2" (京东) in the pick center, and sends a chosen row
 * to the goods-add screen for the role the page was opened with. initView reads the role and
 * ad-slot GUIDs from the arguments and builds the adapter over dataList. initEvent wires sorting,
 * pull-to-refresh, load-more and the row buttons, and each of these sets pageNo and then calls
 * getList. getList posts uid, sortType, pageNo and keyword; its callback replaces or extends
 * dataList depending on the page it asked for. doPick copies one row into a PickGoods and starts
 * the activity that jumpName selects.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.content.Intent;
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
import com.lx.whsq.edmk.ui.adapter.union.jd.JDListAdapter;
import com.lx.whsq.edmk.ui.bean.union.jd.JDListBean;
import com.lx.whsq.edmk.ui.entity.PickGoods;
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

import okhttp3.Response;

/**
 * FileName: PickJDFragment
 * Describe: 选品中心：京东
 */
public class PickJDFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PickJDFragment";
    /**
     * Reused by each doPick call and assigned only inside its role branches, so it holds the last
     * Intent built.
     */
    private Intent intent;
    private ImageView iv_toTop;
    private SortBar sortBar;
    private SmartRefreshLayout smart;
    private RecyclerView recycler;
    private LinearLayout ll_noData;
    private JDListAdapter jdListAdapter;
    /**
     * Sort code sent to the server. It starts at "0", is replaced by whatever SortBar reports, and
     * getList compares it with the sort captured when a request was made.
     */
    private String sortType = "0";
    /**
     * The adapter is built over this list; getList changes it in place before
     * notifyDataSetChanged, and row clicks index into it by position.
     */
    private List<JDGoods> dataList = new ArrayList<>();
    /**
     * 1-based page that the next getList asks for. Every reset path sets it to 1, load-more raises
     * it and a failed later page lowers it.
     */
    private int pageNo = 1;
    /**
     * Empty until setKeyword is called; sent as the "keywords" parameter on every request.
     */
    private String keyword = "";
    /**
     * Role code from the arguments; "PCA", "NFH" and "CFM" each select a button action here and a
     * target activity in doPick.
     */
    private String jumpName = "";
    private String msmgGUID = "";
    private String nfhgGUID = "";
    /**
     * Copied into every PickGoods built by doPick.
     */
    private boolean isChange = false;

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

        //跳转角色
        jumpName = getArguments().getString("jumpName");
        //是否需要替换商品
        isChange = getArguments().getBoolean("isChange", false);
        //梅市全广告位GUID
        msmgGUID = getArguments().getString("msmgGUID");
        //农翻红广告位GUID
        nfhgGUID = getArguments().getString("nfhgGUID");

        // Stays -1 when jumpName matches none of the three codes, and -1 is then what the adapter
        // receives.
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
        jdListAdapter = new JDListAdapter(getActivity(), dataList, EnumLayoutType.TYPE_HORIZONTAL_BUTTON, role);
        recycler.setAdapter(jdListAdapter);
    }

    @Override
    protected void initEvent() {
        iv_toTop.setOnClickListener(this);
        // A new sort restarts at page 1; replies still pending for the old sort are dropped in
        // getList by comparing reqSort.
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
                // finishRefresh runs as soon as getList returns, without waiting for the response
                // callback.
                refreshLayout.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the request. The response handler uses the page it asked
                // for to choose between clearing and appending.
                pageNo++;
                getList();
                // As with refresh, the footer is finished before the page arrives.
                smart.finishLoadMore();
            }
        });

        //列表项按钮点击事件
        jdListAdapter.setOnButtonClickListener(new JDListAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int position) {
                // position indexes dataList, the same list the adapter was built over.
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
        // Reloads page 1 with the current sortType and keyword, but only while the fragment is
        // visible.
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
        // While the page is hidden, only the field changes, and the new keyword goes out with the
        // next getList, for example from a later onResume.
        LogUtils.i("keyword=" + keyword);
        this.keyword = keyword;
        LogUtils.i("isVisible=" + isVisible());
        if (isVisible()) {
            pageNo = 1;
            getList();
        }
    }

    //获取京东商品列表
    private void getList() {
        // Page and sort are captured now because the fields can change before the reply. For
        // example, after page 3 is requested, a sort tap resets pageNo to 1; the late page-3 reply
        // then has reqPage 3 while pageNo is 1, and it is ignored.
        final int reqPage = pageNo;
        final String reqSort = sortType;
        Map<String, String> param = new HashMap<>();
        // uid is read from SPUtils on every call, so it always reflects the stored value at
        // request time.
        param.put("uid", SPUtils.get("uid"));
        param.put("type", "2");//1.淘宝  2.京东  3.拼多多
        param.put("sortType", sortType);
        param.put("pageNo", pageNo + "");
        param.put("keywords", keyword);
        OkHttpHelper.getInstance().post(getContext(), APIUrls.ForSearchList, param,
                new SpotsCallBack<JDListBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, JDListBean jdListBean) {
                        // A page for a sort that is no longer chosen, or a later page arriving
                        // after the list went back to page 1, is dropped.
                        if (!reqSort.equals(sortType) || (pageNo == 1 && reqPage != 1)) {
                            return;
                        }
                        // A null list keeps the current rows and shows the list. Only an empty
                        // first page shows the no-data panel.
                        if (jdListBean.getDataList() != null) {
                            // The panel check reads the live pageNo, while the clear below reads
                            // reqPage. If page 1 returns after load-more has already moved pageNo
                            // to 2, the rows are still replaced, but an empty result does not show
                            // the panel.
                            if (jdListBean.getDataList().size() == 0 && pageNo == 1) {
                                ll_noData.setVisibility(View.VISIBLE);
                                smart.setVisibility(View.GONE);
                            } else {
                                ll_noData.setVisibility(View.GONE);
                                smart.setVisibility(View.VISIBLE);
                            }

                            // Only a reply to a page-1 request replaces the rows; replies for
                            // later pages are appended in the order they arrive.
                            if (reqPage == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(jdListBean.getDataList());
                            jdListAdapter.notifyDataSetChanged();
                        } else {
                            ll_noData.setVisibility(View.GONE);
                            smart.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // An error on page 1 hides the list and shows the no-data panel; a failed
                        // later page steps pageNo back. dataList itself is left as it was.
                        if (pageNo > 1) {
                            // Stepping back lets the next load-more ask for the same page again:
                            // if page 3 fails, pageNo goes from 3 to 2, and the next pull raises
                            // it to 3 again.
                            pageNo--;
                        } else {
                            ll_noData.setVisibility(View.VISIBLE);
                            smart.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //选品操作
    private void doPick(JDGoods jdGoods) {
        PickGoods pickGoods = new PickGoods();
        pickGoods.setRole(jumpName);

        pickGoods.setSource("JD");
        pickGoods.setSourceName("京东");

        pickGoods.setGoodsId(jdGoods.getGoodsId());
        // The goods id is used as the goods sign as well.
        pickGoods.setGoodsSign(jdGoods.getGoodsId());

        pickGoods.setGoodsName(jdGoods.getGoodsName());
        pickGoods.setGoodsImage(jdGoods.getGoodsImage());
        pickGoods.setPrice(jdGoods.getPrice());
        pickGoods.setCoupon(jdGoods.getCoupon());
        pickGoods.setTongBan(jdGoods.getTongBan());
        pickGoods.setChange(isChange);

        // jumpName selects the add screen. NFH and PCA also carry their own ad-slot GUID as the
        // change GUID, and CFM sets none.
        if ("CFM".equals(jumpName)) {//超粉盟
            intent = new Intent(mContext, CFMGoodsAddActivity.class);
        } else if ("NFH".equals(jumpName)) {//农翻红
            intent = new Intent(mContext, NFHGoodsAddActivity.class);
            pickGoods.setChangeGUID(nfhgGUID);
        } else if ("PCA".equals(jumpName)) {//梅市全
            intent = new Intent(mContext, PCAGoodsAddActivity.class);
            pickGoods.setChangeGUID(msmgGUID);
        }
        // Passing the object as an extra requires PickGoods to be Serializable or Parcelable.
        intent.putExtra("pickGoods", pickGoods);
        startActivity(intent);
    }
}
