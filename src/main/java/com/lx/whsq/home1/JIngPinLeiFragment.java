/*
 * Shows a paged product list for the category named by the thirdname argument, with
 * pull-to-refresh, load-more and a back-to-top button. init reads the arguments, requests page 1,
 * and sets up the adapter, the refresh listeners and a scroll listener that shows the button only
 * when the list is idle away from the top. getListData posts name, page and size to
 * findByClothingCategoryId. Its callback appends pages to allList or, when page 1 yields nothing
 * or fails, swaps the list for the cuiNoData view. Callbacks judge the page by the current
 * pageNoIndex, not by the page the request carried.
 */
package com.lx.whsq.home1;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiadapter.JingPinLeiAdapter;
import com.lx.whsq.cuibean.CuiJingFuBean;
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

public class JIngPinLeiFragment extends BaseFragmentJun{

    private static final String TAG = "JIngPinLeiFragment";
    private int pageNoIndex=1;   //记录当前最初始显示页码
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Owned by the fragment and handed to the adapter, so it is cleared and extended in place
     * rather than replaced.
     */
    private List<CuiJingFuBean.DataListEntity> allList;
    private JingPinLeiAdapter jingPinLeiAdapter;
    private int totalPage=1;   //最大页码

    private LinearLayout cuiNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.jingpinfuzhuang_list_layout;
    }

    @Override
    public void init(View view) {

        //接收数据
        String thirdid = getArguments().getString("thirdid");
        final String thirdname = getArguments().getString("thirdname");
        Log.i(TAG, "init: 三级分类ID  "+thirdid+"---"+thirdname);


        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Back-to-top arrow, toggled by the scroll listener below and hidden again after it is
        // clicked.
        final ImageView xiangShang = view.findViewById(R.id.xiangShang);


        cuiNoData = view.findViewById(R.id.CuiNoData);
        //网络获取数据
        getListData(thirdname, String.valueOf(pageNoIndex));

        allList = new ArrayList<>();
        jingPinLeiAdapter = new JingPinLeiAdapter(getActivity(),allList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(jingPinLeiAdapter);

//下拉刷新，向上滑动加载更多
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Clearing and notifying before the request empties the screen at once; the page-1
                // answer then refills it.
                allList.clear();
                jingPinLeiAdapter.notifyDataSetChanged();
                pageNoIndex=1;
                getListData(thirdname, String.valueOf(pageNoIndex));

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Every pull advances the page with no upper bound checked here. When a later page
                // comes back without dataList, the items already loaded stay shown.
                pageNoIndex++;
                getListData(thirdname, String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });

        //recyclerview滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                    // The cast relies on the LinearLayoutManager set above; position 0 means the
                    // first item is at least partly visible.
                    int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: "+firstItemPosition);

                // State 0 is idle and 1 is dragging; state 2, settling after a fling, leaves the
                // arrow as it was. Example: stopping with item 5 first shows the arrow, while
                // stopping at item 0 hides it.
                if (newState==0){//空闲状态
                    if (firstItemPosition==0){//最上面一个view
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    }else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                }else if(newState==1){//1为手指拖动状态
                    // GONE while dragging versus INVISIBLE at the top: both hide the arrow, but
                    // GONE also frees its layout space.
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }

            }

        });
        //返回顶部的点击事件
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls smoothly to the first item and hides the arrow at once, rather than
                // waiting for the idle state.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });


    }

    /**
     * operationTypeId1 carries the category name, sent as "name" with a fixed page size of 10.
     */
    private void getListData(String operationTypeId1,String pageNo) {
        Map<String,String> map = new HashMap<>();
        map.put("name",operationTypeId1);
        map.put("pageNo",pageNo);
        map.put("pageSize","10");

        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));

        Log.i(TAG, "淘客商品详情: "+ NetClass.BASE_URL_API+"findByClothingCategoryId"+"---"+new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "findByClothingCategoryId", map, new SpotsCallBack<CuiJingFuBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiJingFuBean cuiJingFuBean) {
                // Stops the refresh spinner before any branch, so it ends whatever the result.
                smartRefreshLayout.finishRefresh();

                // Result "1" on the first page is treated as no data: the list is hidden and the
                // empty view is shown. Nothing in this class makes smartRefreshLayout visible again.
                if(cuiJingFuBean.getResult().equals("1")){

                    if (pageNoIndex==1){
                        smartRefreshLayout.setVisibility(View.GONE);
                        cuiNoData.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (cuiJingFuBean.getDataList()!=null){

                        // Page 1 replaces the list rather than extending it, so a repeated
                        // first-page answer shows no duplicates; later pages append.
                        if (pageNoIndex==1){
                            allList.clear();
                        }

                        allList.addAll(cuiJingFuBean.getDataList());

                        jingPinLeiAdapter.notifyDataSetChanged();
                    }else if (pageNoIndex==1){
                        cuiNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failure on the first page hides the list and shows the no-data view; a failed
                // later page is asked for again by the next pull.
                smartRefreshLayout.finishRefresh();
                if (pageNoIndex==1){
                    smartRefreshLayout.setVisibility(View.GONE);
                    cuiNoData.setVisibility(View.VISIBLE);
                } else {
                    // Example: page 4 fails while pageNoIndex is 4, so the index returns to 3 and
                    // the next pull asks for page 4 again.
                    pageNoIndex--;
                }
            }
        });



    }



}
