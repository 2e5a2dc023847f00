/*
 * Shows a paged product search result list for a keyword passed in the starting intent, with four
 * sort tabs above it. Pull-to-refresh and every sort tap go through autoRefresh, whose refresh
 * listener clears the shared list, resets the page to 1 and calls getDataList; load-more raises
 * the page and calls the same method. getDataList posts the keyword, sort code and page to the
 * searchList endpoint and appends each accepted reply to allList, which the adapter reads
 * directly. A generation counter drops replies that arrive after a newer first-page request.
 */
package com.lx.whsq.newfenlei;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiadapter.JingDongYouLickAdapter;
import com.lx.whsq.cuibean.JingDongCainiBean;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener so that all four sort tabs share the single onClick handler below.
 */
public class JingDongSearchJieGuoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ShouYeSearchJieGuoActiv";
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
    @BindView(R.id.image1)
    ImageView image1;
    /**
     * Backing list shared by reference with the adapter; it is only ever cleared and refilled in
     * place, so notifyDataSetChanged is enough to redraw it.
     */
    private List<JingDongCainiBean.DataListBean> allList;

    private JingDongYouLickAdapter jingDongYouLickAdapter;
    private String tjtype;
    private LinearLayout cuiNoData;
    private String guanJianZi;
    private int totalPage;
    private String ejType;
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    /**
     * One-based page number sent as pageNo: refresh sets it to 1, load-more raises it, and a
     * failed later page steps it back by one.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    /**
     * Value sent as sortType: "0" for the first tab, and for each toggling tab one of a pair of
     * codes (1/2, 3/4, 5/6) that onClick chooses.
     */
    private String Xu = "0";
    /**
     * Sent unchanged as yjType in every request.
     */
    String yjType = "2";
    /**
     * Each of these flags picks which of its tab's two codes the next tap sends and then flips;
     * the flags are independent, so leaving a tab and coming back resumes that tab's alternation.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.jdshouyesearchjieguo_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
    }

    private void init() {
        NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers the scroll to the view's message queue, after work already queued
                // there.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    }
                });
            }
        });
        // Keyword, ejType and tjtype come from the starting intent; an absent extra is null and is
        // put into the request map as null.
        guanJianZi = getIntent().getStringExtra("guanJianZi");
        ejType = getIntent().getStringExtra("ejType");
        tjtype = getIntent().getStringExtra("tjtype");
        Log.i(TAG, "init: 关键字" + guanJianZi);
        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(guanJianZi);
        cuiNoData = findViewById(R.id.CuiNoData);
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
        jingDongYouLickAdapter = new JingDongYouLickAdapter(mContext, allList);
        recyclerView.setAdapter(jingDongYouLickAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Clearing here empties the screen at once; onSuccess clears again for page 1, so
                // replies do not stack on each other.
                allList.clear();
                jingDongYouLickAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; onError lowers it back if this
                // page fails.
                pageNoIndex++;
                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more spinner stops right after the request is sent, not when the reply
                // arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Fires the refresh listener once at start, which loads page 1.
        smartRefreshLayout.autoRefresh();
    }


    private void getDataList() {
        // Example: the first load takes the generation to 1; a sort tap before its reply takes it
        // to 2, so the old reply compares 1 with 2 and is dropped, while a later load-more for
        // page 2 keeps 2 and is accepted.
        if (pageNoIndex == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        Map<String, String> map = new HashMap<>();
        // The uid is read from the session store on each call.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("yjType", yjType);
        map.put("ejType", ejType);
        map.put("sortType", Xu);
        map.put("pageNo", pageNoIndex + "");
        map.put("keywords", guanJianZi);
        map.put("pageSize", "10");
        map.put("tj", tjtype);

        MediaType mMediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(mMediaType, new Gson().toJson(map));
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList---" + new Gson().toJson(map));
        // The map goes to OkHttpHelper.post with the API base plus searchList, and the callback
        // receives the reply parsed as JingDongCainiBean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "searchList", map, new SpotsCallBack<JingDongCainiBean>(mContext) {
            @Override
            public void onSuccess(Response response, JingDongCainiBean shouYeJingDongBean) {
                if (generation != requestGeneration) {
                    return;
                }
                // Only current replies stop the refresh spinner; a dropped stale reply leaves that
                // to the newer request.
                smartRefreshLayout.finishRefresh();
                // A null data list leaves both the views and allList as they were.
                if (shouYeJingDongBean.getDataList() != null) {
                    // An empty first page shows the no-data view and hides the list layout. Any
                    // other page shows the list again.
                    if (shouYeJingDongBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        cuiNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // pageNoIndex is read when the reply arrives, not captured when the request
                    // was sent.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    // Later pages append: page 2 with 10 items grows a 10-item list to 20.
                    allList.addAll(shouYeJingDongBean.getDataList());
                    jingDongYouLickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the spinner stops, and a failed later page is stepped back.
                smartRefreshLayout.finishRefresh();
                // Example: load-more raised the page from 2 to 3; a failure sets it back to 2, so
                // the next load-more asks for 3 again. Page 1 is never lowered.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Each case sets the sort code, colours its own tab text mainColor and the other three
        // mainColor666, then autoRefresh reloads from page 1 under the new code.
        switch (v.getId()) {
            // This tab does not toggle: it always sends "0" and leaves the other tabs' icons and
            // flags unchanged.
            case R.id.PaiXu1:
                Xu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2:
                // Trace: the first tap sends "1" with the paixu_zcui icon, the second sends "2"
                // with paixu_ycui, and the third sends "1" again; the other two toggling tabs
                // follow the same pattern.
                if (isXiaoLiangSheng) {
                    Xu = "1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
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
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "4";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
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
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "6";
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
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
