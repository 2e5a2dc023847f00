/*
 * Shows a paged product list for one category named by the launching Intent, fetched from the
 * taobaoProductList endpoint and shown through TaoKeListAdapter over the shared allList. init
 * wires the header, four sort controls, pull-to-refresh, load-more and a back-to-top button, then
 * calls autoRefresh, so the first fetch comes from the refresh listener rather than from initData.
 * Each sort click changes paiXu and calls autoRefresh again, which clears the list and restarts at
 * page 1, while load-more raises pageNoIndex and appends. requestGeneration ties each reply to the
 * page-1 request it follows, so replies from an earlier sort or refresh are dropped.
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

/**
 * 商品列表
 */
public class TaoBaoTaoKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FenLeiShopActivity";
    private TaoKeListAdapter taoKeListAdapter;
    private List<TaoKeOnlyDataBean.DataListEntity> allList;
    /**
     * Page number sent as pageNo. It starts at 1, is set back to 1 by each refresh, is raised by
     * load-more and is lowered again when a later page fails, so the error path never takes it
     * below 1.
     */
    private int pageNoIndex = 1;
    private String Xu = "0";
    //记录总页数
    private int totalPage = 1;
    /**
     * Sent as sortType with every request. Only onClick sets it, to one of "0" to "6", and it
     * keeps its value across refresh and load-more, so every page of one list uses the same order.
     */
    String paiXu = "0";
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;


    /**
     * Looked up with findViewById in init rather than bound by ButterKnife, so these stay null
     * until init runs.
     */
    private LinearLayout paiXu4;
    private ImageView paiXu4Image;
    private TextView paiXuTv4;
    private String nameID;
    private String titleName1;
    String categoryId;
    private Top100Adapter top100Adapter;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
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
    /**
     * Each flag picks which of two sortType values the next tap on its control sends, and flips on
     * every tap. For example, PaiXu2 sends "1", then "2", then "1" again. Choosing another control
     * does not reset them.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it, and init then relies on those fields.
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }


    private void init() {
        // Both extras are put there by TaoBaoTaoSanWoHuiTopSanAdapter. They are sent unchanged as
        // name and categoryId in every request and are null if absent.
        titleName1 = getIntent().getStringExtra("titleName");
        categoryId = getIntent().getStringExtra("NameID");
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleName.setText(titleName1);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);

        // PaiXu1 starts highlighted to match the initial paiXu of "0".
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        ImageView xiangShang = findViewById(R.id.xiangShang);
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        // This is the one list the adapter holds. Later code clears and fills it in place before
        // calling notifyDataSetChanged, so it must not be reassigned.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taoKeListAdapter = new TaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(taoKeListAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新代码
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Clearing here empties the screen at once instead of waiting for the reply. The
                // page-1 reply clears again before adding, so no rows appear twice.
                allList.clear();
                taoKeListAdapter.notifyDataSetChanged();
                // This must come before getDataList so that the call opens a new request
                // generation.
                pageNoIndex = 1;
                getDataList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载代码
                pageNoIndex = pageNoIndex + 1;
                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });

        // autoRefresh shows the refresh header and fires onRefresh, which sends the first page-1
        // request.
        smartRefreshLayout.autoRefresh();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {//newState  :1 是滚动中    0表示静止
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because the LinearLayoutManager was set in init.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);
                // 0 and 1 are RecyclerView's idle and dragging states. The button is removed with
                // GONE while dragging and comes back only when scrolling stops away from the top.
                // State 2 (settling) leaves it as it is.
                if (newState == 0) {
                    if (firstVisibleItemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else if (firstVisibleItemPosition != 0) {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == 1) {
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
                // The button is hidden at once rather than when the scroll settles at position 0,
                // where the idle check would hide it anyway.
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Sends categoryId, titleName1, pageNoIndex, paiXu and a fixed page size of 10, and on success
     * adds the returned rows to allList. Only a page-1 call opens a new generation; later pages
     * reuse the current one. Example: generation 3 is live and load-more sends page 2 under 3. The
     * user then taps a sort control, so page 1 goes out under 4. When the page-2 reply arrives it
     * sees 3 != 4 and returns.
     */
    private void getDataList() {
        if (pageNoIndex == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        Map<String, String> cc = new HashMap<>();
        cc.put("categoryId", categoryId);
        cc.put("name", titleName1);
        cc.put("pageNo", pageNoIndex + "");
        cc.put("sortType", paiXu);
        cc.put("pageSize", "10");
        RequestBody post = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(cc));
        Log.i(TAG, "淘宝: " + NetClass.BASE_URL_API + "taobaoProductList---" + new Gson().toJson(cc));
        // The parameter map itself is handed to OkHttpHelper, which decides how it is encoded.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "taobaoProductList", cc, new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeOnlyDataBean taoKeOnlyDataBean) {
                // A stale reply also skips finishRefresh, so the header is closed only by the
                // newest page-1 reply.
                if (generation != requestGeneration) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                // A null list leaves the screen unchanged. pageNoIndex is read when the reply
                // arrives, so a page-1 reply replaces every row and a later page appends.
                if (taoKeOnlyDataBean.getDataList() != null) {
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(taoKeOnlyDataBean.getDataList());
                    taoKeListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (generation != requestGeneration) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                // Rolling back after a failed load-more makes the next pull ask for the same page.
                // For example, page 3 fails, pageNoIndex goes from 3 to 2, and the next pull sends
                // 3 again. Page 1 is never lowered.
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
    public void onClick(View view) {
        // Every branch sets paiXu, colours the tapped control mainColor and the other three
        // mainColor666, and calls autoRefresh to refetch page 1 in the new order. PaiXu1 always
        // sends "0". Each of the other three alternates between two values and swaps its arrow
        // between paixu_ycui and paixu_zcui.
        switch (view.getId()) {
            case R.id.PaiXu1:
                paiXu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2:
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

            // PaiXu4 is not bound by ButterKnife, but init registers this activity as its
            // listener, so it is handled here like the others.
            case R.id.PaiXu4:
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
