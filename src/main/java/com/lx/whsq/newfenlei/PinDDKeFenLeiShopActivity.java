/*
 * Shows a paged list of products for one category, fetched from the pinduoduoProductList endpoint
 * and sorted by a code the user picks from a row of sort buttons. initView binds the views and
 * calls init, which reads the category id and title from the launching Intent, sends the first
 * request and sets up the list adapter; onResume attaches pull-to-refresh and load-more listeners,
 * and onClick switches the sort. All three paths go through getDataList, which sends pageNoIndex
 * and Xu and whose reply handler replaces the list on page 1 or appends to it on later pages.
 * requestGeneration lets a reply tell whether a newer page-1 request has replaced its list.
 */
package com.lx.whsq.newfenlei;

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

public class PinDDKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FenLeiShopActivity";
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

    /**
     * Page sent with the next request; reset to 1 by refresh and by every sort tap, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    /**
     * Category id and title from the Intent extras NameID and titleName; every request sends them
     * as categoryId and name.
     */
    private String nameID, titleName1;
    private String Xu = "0";// sortType sent with each request
    /**
     * Backing list shared with taoKeListAdapter; replies clear or extend it in place and then
     * notify the adapter, so it must stay the same object for the adapter to see the changes.
     */
    private List<TaoKeOnlyDataBean.DataListEntity> allList;
    private TaoKeListAdapter taoKeListAdapter;
    private int totalPage = 1;
    private Top100Adapter top100Adapter;
    /**
     * Toggle for PaiXu2: when true the next tap sends sort 1, otherwise sort 2, and each tap flips
     * it. isjiageSheng does the same for PaiXu3 with 3 and 4, and isTongban for PaiXu4 with 5 and
     * 6.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    /**
     * The fourth sort button and its label and arrow are looked up with findViewById in init
     * rather than bound by ButterKnife, so they stay null until init has run.
     */
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it;
        // init then relies on those fields being filled.
        setContentView(R.layout.fenleishop_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        titleName1 = intent.getStringExtra("titleName");
        nameID = intent.getStringExtra("NameID");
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
        // The first request uses the default sort "0" and page 1.
        getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // The default sort button starts highlighted to match the initial Xu of "0".
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taoKeListAdapter = new TaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(taoKeListAdapter);
    }

    /**
     * Builds the request from its arguments, but the reply handler reads the field pageNoIndex at
     * reply time to choose between replacing and appending. A page-1 call starts a new generation;
     * later pages keep the current one, so one refresh or sort change marks every older reply
     * stale. Example: a sort tap raises the generation to 3; a load-more for page 2 captures 3;
     * another sort tap raises it to 4, so the page-2 reply is then dropped.
     */
    private void getDataList(String id, String Xu, String targetPage, String titleName1) {
        if (pageNoIndex == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        Map<String, String> map = new HashMap<String, String>();
        map.put("categoryId", id);
        map.put("name", titleName1);
        map.put("pageNo", targetPage);
        map.put("sortType", Xu);
        // Each page holds up to 10 items.
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "拼多多: "+NetClass.BASE_URL_API + "pinduoduoProductList"+"---"+new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "pinduoduoProductList", map, new SpotsCallBack<TaoKeOnlyDataBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeOnlyDataBean taoKeOnlyDataBean) {
                // Reply from before the latest page-1 request; dropping it keeps results of an old
                // sort or old list out of the new one.
                if (generation != requestGeneration) {
                    return;
                }
                // Stops the pull-down spinner whether or not the reply carries data.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves the list as it was. Otherwise page 1 clears the old items
                // first and later pages append, so the list grows 10, 20, 30 as pages 1 to 3
                // arrive.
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
                // Undoes the load-more increment so the next load-more asks for the same page
                // again: if page 3 fails, pageNoIndex goes back to 2 and the next pull asks for 3.
                // Page 1 is never lowered.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are set again on each resume, replacing the ones set before.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // allList is only null before init has run; the spinner is then just closed.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // The list is emptied at once, before the reply arrives, and paging restarts at 1,
                // which also starts a new request generation in getDataList.
                allList.clear();
                taoKeListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, so pageNoIndex names the last page
                // asked for until that request fails.
                pageNoIndex++;
                getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more spinner is closed as soon as the request is sent, not when its
                // reply arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        pageNoIndex = 1;
        // Each button sets Xu, requests page 1 and gives its own label mainColor while the other
        // labels get mainColor666. For the toggling buttons the arrow shows which of the pair was
        // just sent: paixu_ycui with the odd code, paixu_zcui with the even one.
        switch (v.getId()) {
            case R.id.PaiXu1:
                Xu = "0";
                getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                // The first tap sends 1, the next 2, then 1 again; the flag is flipped only after
                // the request is sent.
                if (isXiaoLiangSheng) {
                    Xu = "1";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                break;
            case R.id.PaiXu3:
                // Same alternation as PaiXu2, with codes 3 and 4; each sort button keeps its own
                // toggle, so tapping another button in between does not reset it.
                if (isjiageSheng) {
                    Xu = "3";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "4";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;
            case R.id.PaiXu4:
                // Same alternation with codes 5 and 6 on the views that init found by id.
                if (isTongban) {
                    Xu = "5";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "6";
                    getDataList(nameID, Xu, String.valueOf(pageNoIndex), titleName1);
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
        }
    }
}
