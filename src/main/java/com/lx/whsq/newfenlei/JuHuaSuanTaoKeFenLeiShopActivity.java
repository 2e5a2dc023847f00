/*
 * Shows a paged, sortable list of products for one category, fetched from the juhuasuanProductList
 * endpoint. init reads the category id and title from the launching intent, wires the
 * pull-to-refresh layout and a back-to-top button, then calls autoRefresh, so the first load and
 * every re-sort go through onRefresh, which clears the list, resets the page to 1 and calls
 * getDataList. Load-more raises pageNoIndex before calling getDataList. The callback of
 * getDataList appends rows to allList or replaces them, and allList is the list given to
 * TaoKeListAdapter. Sort taps in onClick set paiXu and start a fresh refresh, and the callback
 * drops any response whose sort or page no longer matches the current state.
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

public class JuHuaSuanTaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {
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
    private String titleName1;
    /**
     * Sent as categoryId in each request and taken from the intent extra "NameID", so it is null
     * if the launcher leaves that extra out.
     */
    String categoryId;
    private String nameID;
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    private TaoKeListAdapter taoKeListAdapter;
    private List<TaoKeOnlyDataBean.DataListEntity> allList;
    /**
     * Page currently requested, starting at 1. onRefresh resets it, onLoadMore raises it and
     * onError lowers it, but never below 1.
     */
    private int pageNoIndex = 1;
    private String Xu = "0";
    private static final String TAG = "FenLeiShopActivity";
    private int totalPage = 1;
    /**
     * Sort code sent as sortType: "0" for PaiXu1, "1"/"2" for PaiXu2, "3"/"4" for PaiXu3 and
     * "5"/"6" for PaiXu4. getDataList copies it when it sends a request, so responses can be
     * checked against it.
     */
    String paiXu = "0";
    private Top100Adapter top100Adapter;
    /**
     * These are the toggles for PaiXu2, PaiXu3 and PaiXu4. Each starts true, so the first tap on a
     * tab picks the lower code of its pair, and each tab keeps its own state while the others are
     * chosen.
     */
    private boolean isXiaoLiangSheng = true, isjiageSheng = true, isTongban = true;
    @Override
    protected void initData() {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields in
        // it, and init uses those fields, so these three calls must stay in this order.
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initEvent() {

    }

    private void init() {
        ImageView xiangShang = findViewById(R.id.xiangShang);
        // Both extras come from the launching screen, which passes an entry's name and id; the
        // title is also sent as name in every request.
        titleName1 = getIntent().getStringExtra("titleName");
        categoryId = getIntent().getStringExtra("NameID");
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(titleName1);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // PaiXu1 starts highlighted to match the default sort "0".
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is handed the same allList object that getDataList fills, and each change to
        // it is followed by notifyDataSetChanged so the rows redraw.
        taoKeListAdapter = new TaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(taoKeListAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    // The list is cleared before the request, so it shows empty until page 1
                    // arrives and stays empty if that request fails.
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, onError lowers it
                // again.
                pageNoIndex++;
                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more spinner is stopped right after the request is sent, without
                // waiting for the response.
                smartRefreshLayout.finishLoadMore();
            }
        });
        // autoRefresh runs the refresh listener registered above, which makes the first request
        // for page 1, so that listener must be set before this call.
        smartRefreshLayout.autoRefresh();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because init installs a LinearLayoutManager on this RecyclerView.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + position);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Show the back-to-top button only when not at the top of the list
                    if (position == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Hide the back-to-top button while the user drags the list
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                // The button is hidden at once rather than waiting for the scroll to settle at
                // position 0.
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void getDataList() {
        // Page and sort are captured as they were when the request was sent, and the callback
        // compares them with the fields, which may have changed by then. Example: page 2 is
        // requested with sort "0", then the user taps PaiXu2, so paiXu becomes "1" and the refresh
        // resets pageNoIndex to 1. The page-2 response then fails both checks and is dropped.
        final String reqPage = pageNoIndex + "";
        final String reqSort = paiXu;
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("name", titleName1);
        map.put("pageNo", pageNoIndex + "");
        map.put("sortType", paiXu);
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "聚划算: " + NetClass.BASE_URL_API + "juhuasuanProductList" + "---" + (new Gson().toJson(map)));
        // The map itself is sent, and onSuccess receives the reply as a TaoKeOnlyDataBean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "juhuasuanProductList", map, new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeOnlyDataBean taoKeOnlyDataBean) {
                // The spinner is stopped before the staleness check, so even a dropped response
                // stops a pending refresh.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after a
                // refresh went back to page 1, is dropped.
                if (!reqSort.equals(paiXu) || (pageNoIndex == 1 && !"1".equals(reqPage))) {
                    return;
                }
                // A null data list leaves the rows unchanged, and for a later page it also leaves
                // pageNoIndex raised.
                if (taoKeOnlyDataBean.getDataList() != null) {
                    // Page 1 replaces the rows. onRefresh has already cleared them, but clearing
                    // here as well stops two page-1 responses for the same sort from stacking
                    // their rows.
                    if ("1".equals(reqPage)) {
                        allList.clear();
                    }
                    allList.addAll(taoKeOnlyDataBean.getDataList());
                    taoKeListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The refresh spinner is stopped and a failed later page is stepped back. The list
                // keeps whatever was already in it.
                smartRefreshLayout.finishRefresh();
                // Example: a failed page 3 drops pageNoIndex to 2, so the next load-more asks for
                // page 3 again.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {
        // Each case sets paiXu, colours the tapped tab's text mainColor and the other three
        // mainColor666, then calls autoRefresh, so onRefresh reloads from page 1 with the new
        // sort.
        switch (v.getId()) {
            case R.id.PaiXu1:
                paiXu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                // The arrow icons on the other tabs keep whatever image they last showed.
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2:
                // Taps alternate the code: the first tap sends "1" with the paixu_ycui icon, the
                // next sends "2" with paixu_zcui, then "1" again.
                if (isXiaoLiangSheng) {
                    paiXu = "1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    paiXu = "2";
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
                // This uses the same alternation as PaiXu2, with codes "3" and "4".
                if (isjiageSheng) {
                    paiXu = "3";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    paiXu = "4";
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
                // This uses the same alternation as PaiXu2, with codes "5" and "6".
                if (isTongban) {
                    paiXu = "5";
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    paiXu = "6";
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                smartRefreshLayout.autoRefresh();
                break;

        }
    }
}
