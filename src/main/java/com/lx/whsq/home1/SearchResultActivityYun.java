/*
 * Shows a paged product list from the explosiveOrNewsList endpoint for the request type and title
 * given in the launching Intent, with three sort buttons. init sets up the views and requests page
 * 1 only when Type is "0" or "1". onResume attaches the pull-to-refresh and load-more listeners.
 * Those listeners and the sort clicks all call GetDataList with an explicit sort code and page,
 * and its callback merges the answer into allList for Top100Adapter. pageNoIndex, totalPage and
 * paiXu are shared by all of them and decide which responses are kept.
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

public class SearchResultActivityYun extends BaseActivity implements View.OnClickListener {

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
     * Built without the request type, using the two-argument constructor.
     */
    private Top100Adapter top100Adapter;

    private List<WoHuiBean.DataListEntity> allList;
    /**
     * 1-based number of the newest page requested. A refresh or a sort click sets it to 1,
     * load-more increments it, and a failed request while it is above 1 decrements it.
     */
    private int pageNoIndex = 1;
    /**
     * Sort code sent as sortType: 0 for the default sort, 1 or 2 for sales, and 3 or 4 for price.
     */
    private String paiXu = "0";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Taken from the last non-null dataList. It starts at 1, so load-more sends nothing until a
     * page has arrived.
     */
    private int totalPage = 1;
    private static final String TAG = "SearchResultActivity";
    /**
     * The Intent's "Type" extra, which init switches on and every request sends.
     */
    private String type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.searchresult_activity);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        type = getIntent().getStringExtra("Type");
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
        // Any other Type gets no initial request. The list stays empty until a sort click or a
        // pull-down sends one with that type.
        switch (type) {
            case "0":
            case "1":
                // This request is sent before allList and top100Adapter are assigned below, and
                // its onSuccess reads both.
                GetDataList(paiXu, String.valueOf(pageNoIndex));
                break;
        }


        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        allList = new ArrayList<>();
        top100Adapter = new Top100Adapter(mContext, allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(top100Adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are attached on each resume instead of in init. A refresh empties the list
        // at once and requests page 1 with the current paiXu.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    allList.clear();
                    top100Adapter.notifyDataSetChanged();
                    pageNoIndex = 1;
                    GetDataList(paiXu, String.valueOf(pageNoIndex));
                    Log.i(TAG, "onRefresh: 执行下拉刷新方法");
                }

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageNoIndex 2 and totalPage 4, a pull-up requests page "3". finishLoadMore
                // closes the footer right after sending, without waiting for the answer.
                if (pageNoIndex >= totalPage) {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                } else {
                    pageNoIndex++;
                    GetDataList(paiXu, String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    /**
     * SortType and index are the sort and page of this one request. The callback captures them, so
     * they serve as the send-time values that are compared with paiXu and pageNoIndex when the
     * answer arrives. Unlike SearchResultActivity, no RebuyType is ever sent.
     */
    private void GetDataList(String SortType, String index) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNo", index);
        map.put("sortType", SortType);
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "爆品/新品商品列表: " + NetClass.BASE_URL_API + "explosiveOrNewsList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "explosiveOrNewsList", map, new SpotsCallBack<WoHuiBean>(mContext) {
            @Override
            public void onSuccess(Response response, WoHuiBean o) {
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!SortType.equals(paiXu) || (pageNoIndex == 1 && !"1".equals(index))) {
                    return;
                }
                // A null dataList changes nothing. The list and totalPage stay as they were, and
                // there is no no-data view here.
                if (o.getDataList() != null) {
                    totalPage = o.getTotalPage();
                    // The list is replaced only for page 1; on any other page the new items are
                    // appended.
                    if ("1".equals(index)) {
                        allList.clear();
                    }
                    allList.addAll(o.getDataList());
                    top100Adapter.notifyDataSetChanged();
                }
            }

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
     * Direction flags for sales and price. True means the next click sends "1" or "3". A flag
     * keeps its value while the other sort is chosen.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;

    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        if (v == PaiXu1 || v == PaiXu2 || v == PaiXu3) pageNoIndex = 1;
        switch (v.getId()) {
            case R.id.guangView1:
                startActivity(new Intent(mContext, JingPinFuZhuangActivity.class));

                break;
            case R.id.guangView2:
                startActivity(new Intent(mContext, FujinShoppActivity.class));
                break;
            // Sort clicks here call GetDataList directly for page 1 rather than
            // going through the refresh layout.
            case R.id.PaiXu1://默认排序
                // Unlike a refresh, a sort click does not clear the list. The old items stay until
                // the page-1 answer clears and replaces them.
                paiXu = "0";
                GetDataList(paiXu, String.valueOf(pageNoIndex));
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2://销量排序

                // The first click sends "1" with the paixu_ycui arrow, the next sends "2" with
                // paixu_zcui, and the pair then repeats.
                if (isXiaoLiangSheng) {
                    paiXu = "1";
                    GetDataList(paiXu, String.valueOf(pageNoIndex));
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    paiXu = "2";
                    GetDataList(paiXu, String.valueOf(pageNoIndex));
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }

                break;
            case R.id.PaiXu3:
                // Price toggles between "3" and "4" in the same way, using its own flag and arrow
                // image.
                if (isjiageSheng) {
                    paiXu = "3";
                    GetDataList(paiXu, String.valueOf(pageNoIndex));
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    paiXu = "4";
                    GetDataList(paiXu, String.valueOf(pageNoIndex));
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;
        }
    }
}
