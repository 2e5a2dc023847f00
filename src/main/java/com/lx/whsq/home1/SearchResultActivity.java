/*
 * Shows a paged product list from the explosiveOrNewsList endpoint, with a title and request type
 * taken from the launching Intent and four sort buttons. init wires the views, the pull-to-refresh
 * and load-more listeners and a back-to-top button, then starts loading. GetDataList posts one
 * page request and merges the answer into allList, which Top100Adapter displays. pageNoIndex,
 * totalPage and paiXu are shared by the listeners, the click handler and the response callbacks. A
 * refresh or a sort click goes back to page 1, load-more moves to the next page, and responses
 * that no longer match the current sort or page are discarded.
 */
package com.lx.whsq.home1;

import android.content.Intent;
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
import com.lx.whsq.cuiadapter.Top100Adapter;
import com.lx.whsq.cuibean.WoHuiBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.home2.FujinShoppActivity;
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

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    @BindView(R.id.ViewXu)
    LinearLayout ViewXu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built over allList in init. The data is changed by mutating allList in place and then
     * calling notifyDataSetChanged.
     */
    private Top100Adapter top100Adapter;
    /**
     * Items of every page accepted so far, in page order. A refresh empties it at once, and a
     * page-1 response empties it before adding its items.
     */
    private List<WoHuiBean.DataListEntity> allList;
    /**
     * 1-based number of the newest page requested. A refresh sets it to 1, load-more increments
     * it, and a failed request while it is above 1 decrements it.
     */
    private int pageNoIndex = 1;
    /**
     * Sort code sent as sortType: 0 for the default sort, 1 or 2 for sales, 3 or 4 for price, and
     * 5 or 6 for the PaiXu4 button. Within each pair the code alternates on repeated clicks.
     */
    private String paiXu = "0";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page count from the last response with a non-null dataList. It starts at 1, so load-more
     * sends nothing until a page has arrived.
     */
    private int totalPage = 1;
    private static final String TAG = "SearchResultActivity";
    /**
     * Replaced in init by the Intent's "Type" extra and sent as the request type. When it is "4",
     * BHRebuy is sent as well.
     */
    private String type = "0";
    /**
     * Intent extra "BHRebuy", sent as RebuyType only when type is "4".
     */
    private String BHRebuy = "";
    private int typeItem = -1;
    /**
     * The no-data view and the fourth sort button are looked up by id rather than bound by
     * ButterKnife.
     */
    private LinearLayout cuiNoData, paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.searchresult_activity);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        ImageView imageView = findViewById(R.id.xiangShang);
        type = getIntent().getStringExtra("Type");
        BHRebuy = getIntent().getStringExtra("BHRebuy");
        String titleName = getIntent().getStringExtra("TitleName");
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView cui_Title_Name = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cui_Title_Name.setText(titleName);

        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        // The first request is sent before allList, top100Adapter and cuiNoData are assigned
        // further down in init, and its onSuccess reads all three.
        GetDataList();

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        allList = new ArrayList<>();
        top100Adapter = new Top100Adapter(mContext, allList, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(top100Adapter);
        cuiNoData = (LinearLayout) findViewById(R.id.CuiNoData);
        // Empties the list at once so the previous sort's items disappear, then requests page 1
        // with the current paiXu. The allList null branch only stops the spinner.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    allList.clear();
                    top100Adapter.notifyDataSetChanged();
                    pageNoIndex = 1;
                    GetDataList();
                    Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                }

            }
        });

        // With pageNoIndex 2 and totalPage 5, a pull-up asks for page 3. At the last page it only
        // closes the footer. finishLoadMore runs as soon as the request is sent, not when the
        // answer returns.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (pageNoIndex >= totalPage) {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                } else {
                    pageNoIndex++;
                    GetDataList();
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
        // Runs onRefresh, which sends a second page-1 request next to the one already sent from
        // init. Each page-1 answer clears allList before adding its items, so the two answers do
        // not double the list.
        smartRefreshLayout.autoRefresh();
        // Controls the back-to-top button (xiangShang). It is hidden when scrolling stops on the
        // first item, shown when scrolling stops further down, and removed from layout while
        // dragging. The settling state leaves it as it is.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止
                    if (firstVisibleItemPosition == 0) {
                        imageView.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 正在滑动
                    imageView.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }

            }
        });
        // Hides the button straight away instead of waiting for the idle state that the smooth
        // scroll ends in.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                imageView.setVisibility(View.INVISIBLE);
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


    /**
     * Requests one page for the current pageNoIndex and paiXu, with a page size of 10. reqPage and
     * reqSort capture those values at send time, so onSuccess can tell whether the answer still
     * fits the current state.
     */
    private void GetDataList() {
        final String reqPage = pageNoIndex + "";
        final String reqSort = paiXu;
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNo", pageNoIndex + "");
        map.put("sortType", paiXu);
        map.put("pageSize", "10");
        if (type.equals("4")) {
            map.put("RebuyType", BHRebuy);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "爆品/新品商品列表: " + NetClass.BASE_URL_API + "explosiveOrNewsList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "explosiveOrNewsList", map, new SpotsCallBack<WoHuiBean>(mContext) {
            @Override
            public void onSuccess(Response response, WoHuiBean o) {
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after a
                // refresh went back to page 1, is dropped.
                if (!reqSort.equals(paiXu) || (pageNoIndex == 1 && !"1".equals(reqPage))) {
                    return;
                }
                if (o.getDataList() != null) {
                    // totalPage changes only here, from the newest accepted response, so load-more
                    // limits follow the current sort.
                    totalPage = o.getTotalPage();
                    cuiNoData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list and any other page is appended.
                    if ("1".equals(reqPage)) {
                        allList.clear();
                    }
                    allList.addAll(o.getDataList());
                    top100Adapter.notifyDataSetChanged();
                } else {
                    // A null dataList swaps the whole refresh area for the no-data view. A later
                    // response with data switches it back.
                    cuiNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            }

            // A failed request stops the refresh spinner and steps a load-more page back; the list and
            // totalPage stay as they were.
            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });


    }

    /**
     * Direction flags for the sales, price and PaiXu4 buttons. True means the next click sends the
     * first code of the pair (1, 3 or 5). A flag keeps its value while another sort is chosen, so
     * clicking sales, then price, then sales again sends "2", not "1".
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guangView1:
                startActivity(new Intent(mContext, JingPinFuZhuangActivity.class));

                break;
            case R.id.guangView2:
                startActivity(new Intent(mContext, FujinShoppActivity.class));
                break;


            // The default sort only resets the text colours. The arrow images and the three
            // direction flags keep their current state.
            case R.id.PaiXu1://默认排序
                paiXu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                // autoRefresh goes through onRefresh, which clears the list and sets pageNoIndex
                // to 1 before requesting with the new paiXu. This is true of every sort case here.
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2://销量排序

                // The first click sends "1" with the paixu_ycui arrow, the next sends "2" with
                // paixu_zcui, and then the pair repeats.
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
            case R.id.PaiXu3://价格排序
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
            // The fourth button toggles between "5" and "6" and sets its arrow image in the same
            // way as the sales and price buttons.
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
