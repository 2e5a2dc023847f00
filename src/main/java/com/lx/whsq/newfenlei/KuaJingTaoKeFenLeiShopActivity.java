/*
 * Shows a paged product list for one category whose name and id arrive as the launching Intent's
 * "titleName" and "NameID" extras, with four sort tabs above the list. Pull-to-refresh resets to
 * page 1 and load-more advances the page. Both call getDataList, which posts the category id,
 * name, page, sort code and a page size of 10 to the kjProductList endpoint and adds the returned
 * rows to the list that backs TaoKeListAdapter. Tapping a sort tab changes the sort code, recolors
 * the tabs and calls autoRefresh, which runs the same refresh listener, so the list restarts at
 * page 1 under the new sort. A scroll listener shows a back-to-top button whenever the list comes
 * to rest away from its first row.
 */
package com.lx.whsq.newfenlei;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiadapter.TaoKeListAdapter;
import com.lx.whsq.cuiadapter.Top100Adapter;
import com.lx.whsq.cuibean.TaoKeOnlyDataBean;
import com.lx.whsq.cuinet.NetClass;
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

public class KuaJingTaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FenLeiShopActivity";
    /**
     * Read from the "titleName" extra; shown as the screen title and also sent as "name" in every
     * request.
     */
    private String titleName1;

    private Top100Adapter top100Adapter;
    /**
     * Holds the rows of every loaded page in order. It is created once in init and handed to
     * TaoKeListAdapter, and the refresh and response handlers change it in place and then call
     * notifyDataSetChanged.
     */
    private List<TaoKeOnlyDataBean.DataListEntity> allList;

    /**
     * One-based page to request next: set to 1 on refresh, raised by one on load-more, and lowered
     * by one when a request fails while above 1.
     */
    private int pageNoIndex = 1;

    /**
     * Sort code sent as "sortType": "0" for the first tab, "1"/"2" for the second, "3"/"4" for the
     * third and "5"/"6" for the fourth.
     */
    private String Xu = "0";
    private TaoKeListAdapter taoKeListAdapter;
    private String categoryId, nameID;
    private int totalPage = 1;
    private LinearLayout cuiNoData;
    /**
     * Each flag picks which of its tab's two codes the next tap sends. Flags are not reset when
     * another tab is chosen, so returning to a tab continues its own alternation.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    @BindView(R.id.ViewXu)
    LinearLayout ViewXu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        cuiNoData = findViewById(R.id.CuiNoData);
        ImageView xiangShang = findViewById(R.id.xiangShang);
        titleName1 = getIntent().getStringExtra("titleName");
        // The category id comes from the "NameID" extra and is sent as "categoryId".
        categoryId = getIntent().getStringExtra("NameID");
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleView = findViewById(R.id.titleName);

        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText(titleName1);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // The first tab starts highlighted to match the initial sort code "0".
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        allList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taoKeListAdapter = new TaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(taoKeListAdapter);



        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Rows are cleared and the adapter notified before the request, so the old page
                // never shows under a new sort while page 1 loads.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    allList.clear();
                    taoKeListAdapter.notifyDataSetChanged();
                    pageNoIndex = 1;
                    getDataList();
                    Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; onError lowers it again, so a failed
                // load-more asks for the same page next time.
                pageNoIndex++;
                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Runs the refresh listener once at startup, which makes the first request for page 1 with
        // sort "0".
        smartRefreshLayout.autoRefresh();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because init sets a LinearLayoutManager on this RecyclerView.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                // Idle away from the first row shows the button and idle at the first row hides
                // it. Dragging removes it, and the settling state leaves it unchanged.
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == recyclerView.SCROLL_STATE_DRAGGING) {
                    //滑动时隐藏topView
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden right away instead of waiting for the scroll to go idle at
                // the first row.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });
    }

    //根据二级分类查询商品列表
    private void getDataList() {
        // Snapshots of the page and sort this request was made for, which onSuccess compares with
        // the live fields. Example: load-more asks for page 3, then the user refreshes;
        // pageNoIndex is 1 when the page-3 reply lands, its reqPage is "3", so it is dropped.
        final String reqPage = pageNoIndex + "";
        final String reqSort = Xu;
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("name", titleName1);
        map.put("pageNo", pageNoIndex + "");
        map.put("sortType", Xu);
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        Log.i(TAG, "根据二级分类查询商品列表: " + NetClass.BASE_URL_API + "kjProductList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "kjProductList", map, new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeOnlyDataBean taoKeOnlyDataBean) {
                // The spinner is stopped before the staleness check, so it also stops for replies
                // that get discarded.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after a
                // refresh went back to page 1, is dropped.
                if (!reqSort.equals(Xu) || (pageNoIndex == 1 && !"1".equals(reqPage))) {
                    return;
                }
                cuiNoData.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                List<TaoKeOnlyDataBean.DataListEntity> datalist = taoKeOnlyDataBean.getDataList();
                // A null row list leaves the current rows as they are, but the list stays visible
                // and the empty view hidden.
                if (taoKeOnlyDataBean.getDataList() != null) {
                    // A page-1 reply replaces the rows rather than appending, so page 1 appears
                    // only once even if the list was filled between the refresh and this reply.
                    if ("1".equals(reqPage)) {
                        allList.clear();
                    }
                    allList.addAll(datalist);
                    taoKeListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // An error with no rows shown hides the list and shows the empty-state view. The
                // next successful response makes the list visible again.
                smartRefreshLayout.finishRefresh();
                // Undoes the load-more increment. Example: a request for page 2 fails, the page
                // goes back to 1, and the next load-more asks for page 2 again.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
                if (allList.isEmpty()) {
                    cuiNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            }


        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.PaiXu1:
                Xu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2:
                // Example: a first tap sends "1" with the paixu_ycui arrow and clears the flag,
                // and a second tap sends "2" with paixu_zcui and sets it again. The third and
                // fourth tabs follow the same pattern with "3"/"4" and "5"/"6".
                if (isXiaoLiangSheng) {
                    Xu = "1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                    isXiaoLiangSheng = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu3:
                if (isjiageSheng) {
                    Xu = "3";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                    isjiageSheng = false;
                } else {
                    Xu = "4";
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                    isjiageSheng = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu4:
                if (isTongban) {
                    Xu = "5";
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));

                    isTongban = false;
                } else {
                    Xu = "6";
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));

                    isTongban = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}
