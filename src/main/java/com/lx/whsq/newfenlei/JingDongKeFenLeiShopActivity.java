/*
 * Shows a paged list of JD products for the category whose id and title arrive in the launching
 * intent, with a sort bar above the list. Each sort button stores a sortType code in paiXu and
 * triggers the refresh layout's auto-refresh. Its onRefresh clears allList, resets pageNoIndex to
 * 1 and calls getDataList, while load-more raises pageNoIndex and calls getDataList again.
 * getDataList posts the category, title, page and sort, and its callback adds the results to
 * allList, the list shared with the adapter, dropping any reply whose sort or page no longer
 * matches the current state. A scroll listener shows a back-to-top button only when the list rests
 * away from the first item.
 */
package com.lx.whsq.newfenlei;

import android.annotation.SuppressLint;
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
import com.lx.whsq.cuiadapter.JingDongYouLickAdapter;
import com.lx.whsq.cuiadapter.Top100Adapter;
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

public class JingDongKeFenLeiShopActivity extends BaseActivity implements View.OnClickListener {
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
    private String nameID;
    private Top100Adapter top100Adapter;

    String categoryId;
    private String titleName1;
    /**
     * 1-based page number of the most recent request; raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageNoIndex = 1;
    private String Xu = "0";
    private int totalPage = 1;
    /**
     * sortType code sent with each request: "0" for the default, "1"/"2" from PaiXu2, "3"/"4" from
     * PaiXu3, "5"/"6" from PaiXu4.
     */
    String paiXu = "0";
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    private LinearLayout paiXu4;
    /**
     * Each of these three flags picks which of its button's two codes the next tap selects; none
     * is reset when another button is chosen.
     */
    private boolean isXiaoLiangSheng=true;
    private boolean isjiageSheng=true;
    private boolean isTongban=true;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and init() runs after binding because it uses those fields.
        setContentView(R.layout.jdfenleishop_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
    /**
     * Reads the intent extras, wires the title bar, sort buttons, list, refresh callbacks and
     * back-to-top button, then starts the first load through autoRefresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void init() {
        ImageView xiangShang = findViewById(R.id.xiangShang);
        // titleName1 is also sent as the "name" parameter and categoryId as "categoryId" in every
        // request.
        titleName1 = getIntent().getStringExtra("titleName");
        categoryId = getIntent().getStringExtra("NameID");
        ImageView finishBack = this.findViewById(R.id.finishBack);
        TextView textTitle = this.findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textTitle.setText(titleName1);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // The default sort starts highlighted to match paiXu's initial "0".
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        // The adapter keeps this same list instance, so later code changes it in place and calls
        // notifyDataSetChanged rather than replacing it.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        jingDongYouLickAdapter = new JingDongYouLickAdapter(mContext, allList);
        recyclerView.setAdapter(jingDongYouLickAdapter);
        //下拉加载事件回调方法
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {//数据等于null就退出
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Clearing before the fetch empties the screen while page 1 loads; onSuccess
                // clears once more when the reply is for page 1.
                allList.clear();
                jingDongYouLickAdapter.notifyDataSetChanged();
                pageNoIndex = 1;//刷新时还原为第1页
                getDataList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so getDataList sends the new number;
                // onError steps it back.
                pageNoIndex++;
                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more indicator is closed as soon as the request is sent, not when its
                // reply arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Triggers the onRefresh callback above, which performs the first page load.
        smartRefreshLayout.autoRefresh();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//滚动监听
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断当前RecyclerView的状态 是空闲的时候，此时是回弹到顶部之后的状态
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //找到第一个可见的item的position
                int itemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + itemPosition);
                // The settling state matches neither branch and leaves the button as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Position 0 means the first item is at least partly visible, so the
                    // back-to-top button is hidden.
                    if (itemPosition == 0) {
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //滑动的时候
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件滚动
                recyclerView.smoothScrollToPosition(0);
                // The button is hidden right away instead of waiting for the idle-state check
                // after the scroll ends.
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });
    }
    private JingDongYouLickAdapter jingDongYouLickAdapter;
    private List<JingDongCainiBean.DataListBean> allList;
    private void getDataList() {
        // Page and sort are captured now so the callback can compare them with the fields as they
        // stand when the reply arrives.
        final String reqPage = pageNoIndex + "";
        final String reqSort = paiXu;
        Map map=new HashMap();
        map.put("categoryId",categoryId);
        map.put("name",titleName1);
        map.put("pageNo",pageNoIndex+"");
        map.put("sortType", paiXu);//排序方式
        // Page size is fixed at 10 items per request.
        map.put("pageSize","10");
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i("FenLeiShopActivity", "淘宝: "+NetClass.BASE_URL_API+"jingdongProductList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "jingdongProductList", map, new SpotsCallBack<JingDongCainiBean>(mContext) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(Response response, JingDongCainiBean result) {
                // The refresh indicator is stopped before the staleness check, so it also stops
                // for replies that are dropped.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after a
                // refresh went back to page 1, is dropped.
                if (!reqSort.equals(paiXu) || (pageNoIndex == 1 && !"1".equals(reqPage))) {
                    // For example, a page-2 reply arriving after a pull-to-refresh set pageNoIndex
                    // back to 1 is dropped, as is any reply requested with sort "0" after the user
                    // has switched paiXu to "1".
                    return;
                }
                //猜你喜欢的数据
                if (result.getDataList()!=null){
                    // A page-1 reply replaces the list, while any later page is appended to it.
                    if ("1".equals(reqPage)) {//说明是第一页 下拉刷新
                        allList.clear();
                    }
                    allList.addAll(result.getDataList());
                    jingDongYouLickAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // A failed load-more rolls the page back so the next attempt asks for the same
                // page: page 3 fails, pageNoIndex returns to 2, and the next load-more requests 3
                // again; it never goes below 1.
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
        // Each case sets paiXu, highlights the chosen label, greys the other three, then
        // autoRefresh reloads from page 1 through onRefresh. Example: tapping PaiXu2 gives "1",
        // PaiXu3 then gives "3", and PaiXu2 again gives "2" because its flag stayed false.
        switch (v.getId()) {
            // The default button has no toggle; repeated taps keep "0" and just reload.
            case R.id.PaiXu1:
                //排序
                paiXu="0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2:
                // The first tap selects "1" with the paixu_ycui icon, the next "2" with
                // paixu_zcui, alternating from then on.
                if (isXiaoLiangSheng){
                    paiXu="1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng=false;
                }else {
                    paiXu="2";
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng=true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu3:
                // Same two-state toggle as PaiXu2, with codes "3" and "4".
                if (isjiageSheng){
                    paiXu="3";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng=false;
                }else {
                    paiXu="4";
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng=true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu4://同版
                // Same toggle for the fourth button with codes "5" and "6"; its views come from
                // findViewById in init rather than from binding.
                if (isTongban){
                    paiXu="5";
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban=false;
                }else {
                    paiXu="6";
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban=true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
