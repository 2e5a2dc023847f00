/*
 * Shows a paged, sortable list of search results for a keyword and category taken from the
 * launching Intent. init reads the extras, wires the sort headers and sends the first request.
 * getDataList posts uid, the two category types, the sort code, the page number, the keyword and a
 * fixed page size to the searchList endpoint, and its callback fills the shared allList that the
 * adapter displays. Pull-to-refresh, load-more and the sort headers all go through getDataList and
 * share the fields pageNoIndex and Xu. The callback checks its reply against those fields and
 * drops replies that no longer match what is on screen.
 */
package com.lx.whsq.cuiactivity;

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
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiadapter.SouSuoTaoKeListAdapter;
import com.lx.whsq.cuibean.SanSouSuoBean;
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

public class ShouYeSearchJieGuoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ShouYeSearchJieGuoActiv";

    /**
     * ButterKnife fills these fields in initView. The fourth sort header's three views are not
     * bound this way; init finds them with findViewById.
     */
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

    /**
     * This is a 1-based page number, sent as "pageNo". onSuccess replaces the list with page 1
     * and appends later pages.
     */
    private int pageNoIndex = 1;
    private int totalPage;

    @BindView(R.id.ViewXu)
    LinearLayout ViewXu;
    /**
     * Backing list handed to the adapter by reference. It is cleared and refilled in place, with
     * notifyDataSetChanged after each change, and never replaced by a new list.
     */
    private List<SanSouSuoBean.DataListEntity> allList;
    private SouSuoTaoKeListAdapter souSuoTaoKeListAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Search keyword from the Intent extra guanJianZi. It is sent as keywords and also shown as
     * the screen title.
     */
    private String guanJianZi;
    /**
     * Current sort code, sent as sortType. It is 0 for the first header, and 1/2, 3/4 or 5/6 for
     * the other three as each one toggles. Replies whose sortType differs from this value are
     * discarded.
     */
    private String Xu = "0";
    /**
     * Read from the Intent extra ejType and passed through unchanged. It is null if the Intent
     * carries no such extra.
     */
    private String ejType;
    /**
     * Fixed at 2 in this class and sent as yjType on every request.
     */
    String yjType = "2";
    private LinearLayout PaiXu4;
    private TextView PaiXuTv4;
    private ImageView PaiXu4Image;

    @BindView(R.id.image1)
    ImageView image1;

    /**
     * Toggle flags for headers two to four. True means the next tap sends the odd code with the
     * paixu_zcui icon; false means the even code with paixu_ycui. Each tap flips only its own
     * header's flag.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;


    /**
     * Views must be bound before init runs, because init uses the bound headers and recyclerView.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shouyesearchjieguo_activity);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Both listeners are assigned again on every resume. Each setter call replaces the listener
     * set on the previous resume.
     */
    @Override
    protected void onResume() {
        super.onResume();


        //下拉刷新的监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Covers the case where the list does not exist yet. The spinner is still stopped
                // so it does not stay on screen.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Empties the screen at once and resets to page 1, so the callback's page-1 branch
                // replaces the list.
                allList.clear();
                souSuoTaoKeListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        //上拉加载更多

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting it. onError steps it back by one so the
                // failed page can be asked for again. For example, from page 2 a failed request
                // for page 3 returns pageNoIndex to 2, and the next pull asks for page 3 again.
                pageNoIndex += 1;
                getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // Closes the load-more indicator right away instead of waiting for the reply.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Reads the Intent extras, sets up the back button and title, and registers this activity as
     * click handler for all four headers. It then starts the page-1 request and attaches the
     * adapter. The first header starts highlighted to match the initial sort code 0.
     */
    private void init() {
        Intent intent = getIntent();
        guanJianZi = intent.getStringExtra("guanJianZi");
        ejType = intent.getStringExtra("ejType");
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
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        PaiXu4 = (LinearLayout) findViewById(R.id.PaiXu4);
        PaiXuTv4 = (TextView) findViewById(R.id.PaiXuTv4);
        PaiXu4Image = (ImageView) findViewById(R.id.PaiXu4Image);
        PaiXu4.setOnClickListener(this);
        getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        souSuoTaoKeListAdapter = new SouSuoTaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(souSuoTaoKeListAdapter);

    }


    /**
     * Every value goes into the map as a string, the page number included. The callback captures
     * the sortType and pageIndex of this call so the reply can be compared with the state current
     * when it arrives.
     */
    private void getDataList(String uid, String yjType, String ejType, String sortType, String pageIndex, String keywords) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("yjType", yjType);
        map.put("ejType", ejType);
        map.put("sortType", sortType);
        map.put("pageNo", pageIndex);
        map.put("keywords", keywords);
        // Each request asks for 10 items.
        map.put("pageSize", "10");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));

        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "searchList", map,
                new SpotsCallBack<SanSouSuoBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, SanSouSuoBean lxBanner) {
                        // Stops the refresh spinner first, even when the reply is then dropped.
                        smartRefreshLayout.finishRefresh();
                        // A page for a sort that is no longer chosen, or a later page arriving after
                        // the list went back to page 1, is dropped.
                        if (!sortType.equals(Xu) || (pageNoIndex == 1 && !"1".equals(pageIndex))) {
                            return;
                        }
                        // Example of a dropped reply: page 2 is requested with sort 0, then the
                        // user taps header two. Xu becomes 1 and pageNoIndex becomes 1, so the
                        // late page-2 reply (sortType 0) fails the check above and leaves the new
                        // list untouched. A null data list changes nothing, so the current items
                        // stay.
                        if (lxBanner.getDataList() != null) {

                            // 第一页时替换原有数据，其余页追加
                            if ("1".equals(pageIndex)) {
                                allList.clear();

                            }

                            // Later pages are appended. With 10 per page, page 3 takes a full list
                            // from 20 to 30 items.
                            allList.addAll(lxBanner.getDataList());
                            souSuoTaoKeListAdapter.notifyDataSetChanged();


                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // A failure also stops the spinner and undoes the page advance made by
                        // onLoadMore. pageNoIndex never drops below 1 here.
                        smartRefreshLayout.finishRefresh();
                        if (pageNoIndex > 1) {
                            pageNoIndex -= 1;
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

        // Every sort click queries again from page 1. It then recolours the
        // headers so only the chosen one uses mainColor and the rest use mainColor666.
        // A new sort starts again at page 1, which replaces the list.
        pageNoIndex = 1;
        switch (v.getId()) {
            // Xu is set before getDataList is called, so the request captures the new code and its
            // reply passes the callback's Xu check.
            case R.id.PaiXu1:
                Xu = "0";
                getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;


            case R.id.PaiXu2:
                // Taps alternate between two codes: the first sends 1 with paixu_zcui, the second
                // sends 2 with paixu_ycui, and the third sends 1 again. Headers three and four
                // follow the same pattern with codes 3/4 and 5/6.
                if (isXiaoLiangSheng) {
                    Xu = "1";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;

                } else {
                    Xu = "2";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;

                }
                break;

            case R.id.PaiXu3:
                if (isjiageSheng) {
                    Xu = "3";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;

                } else {
                    Xu = "4";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;

                }

                break;
            case R.id.PaiXu4:
                if (isTongban) {
                    Xu = "5";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "6";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;

                }
                break;
        }
    }
}
