/*
 * Shows one category's goods: a 5-column grid of sub-categories sits above a 2-column staggered
 * product list, fed page by page from findProductByYjCategory. init reads thirdid from the
 * arguments, requests page 1, and wires pull-to-refresh and load-more to getDataList using the
 * shared pageNoIndex and totalPage. A successful response replaces the categories and either
 * replaces the products (page 1) or appends them. An empty first page swaps the list for a no-data
 * view. A back-to-top button is hidden while the list is dragged and shown when scrolling stops,
 * and a tap on it scrolls the enclosing NestedScrollView to the top.
 */
package com.lx.whsq.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiadapter.MultiAdapterYunOther;
import com.lx.whsq.cuiadapter.Top100Adapter;
import com.lx.whsq.cuiadapter.YunOtherAdapter;
import com.lx.whsq.cuibean.WoHuiBean;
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

public class YunFragmentTabOther extends BaseFragmentJun implements View.OnClickListener{
    /**
     * The same tag string as Home1FragmentTab3, so a log filter on it shows lines from both
     * fragments.
     */
    private static final String TAG = "Home1FragmentTab3";
    //整个刷新控件
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the last requested page; load-more raises it and onError lowers it.
     */
    private int pageNoIndex = 1;
    /**
     * Set from each response that has a product list; at 1, load-more does nothing until such a
     * response arrives.
     */
    private int totalPage =1;
    //筛选类型-第一个列表
    private List<WoHuiBean.CategoryListEntity> categoryListEntityList;
    private Top100Adapter top100Adapter;
    //商品列表-第二个列表
    private List<WoHuiBean.DataListEntity> allList;
    private YunOtherAdapter yunOtherAdapter;

    //无数据的图标展示
    private LinearLayout cuiNoData;

    private String thirdid;
    //第一个列表
    private RecyclerView topRecyclerView;
    //第二个列表
    private RecyclerView bottomRecyclerView;
    @Override
    public void onClick(View v) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.index3allfragment;
    }

    @Override
    public void init(View view) {

        // "thirdid" is sent as categoryId on every request; "thirdname" only goes to the log.
        thirdid = getArguments().getString("thirdid");
        String thirdName = getArguments().getString("thirdname");
        // Visibility is switched only inside the success callback, together with
        // bottomRecyclerView.
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);
        topRecyclerView = view.findViewById(R.id.top);
        bottomRecyclerView = view.findViewById(R.id.bottom);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        Log.i(TAG, "init:其他信息 "+thirdName+"---"+thirdid);

        // The scroll view and the arrow button are captured by the listeners below, so both ids
        // must exist in index3allfragment.
        NestedScrollView xiangShangNestedScrollView =  view.findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = (ImageView) view.findViewById(R.id.xiangShang);
        // A view keeps one click listener, so the listener set after the scroll listener replaces
        // this one and only that later one runs.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //滚动到顶部
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });

        getDataList(thirdid, String.valueOf(pageNoIndex));

        allList = new ArrayList<>();
        // Span count 2; the arr array below must have at least that many entries.
        StaggeredGridLayoutManager m=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bottomRecyclerView.setLayoutManager(m);
        yunOtherAdapter = new YunOtherAdapter(getContext(), allList);
        bottomRecyclerView.setAdapter(yunOtherAdapter);

        categoryListEntityList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {  //下拉刷新监听事件
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh drops the goods and restarts at page 1; the response replaces the
                // categories.
                allList.clear();
                yunOtherAdapter.notifyDataSetChanged();
                pageNoIndex =1;
                getDataList(thirdid, String.valueOf(pageNoIndex));

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {  //上拉加载监听事件
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads more only while pages remain: with totalPage 2, page 2 is requested once
                // and later pulls go to the else branch.
                if (pageNoIndex < totalPage){
                    pageNoIndex ++;
                    getDataList(thirdid, String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer stops as soon as the request is sent, not when its response
                    // arrives.
                    smartRefreshLayout.finishLoadMore();//加载完成
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No page is left, so any header refresh ends after 2000 ms, marked as
                    // successful, and the footer closes immediately.
                    smartRefreshLayout.finishRefresh(2000,true);
                    //关闭刷新，并标记是否成功
                    smartRefreshLayout.finishLoadMore();//加载完成
                }
            }
        });

        //获取子控件的第一个可视位置
        final int[] arr = new int[2];
        // Button visibility follows the scroll state: dragging hides it, coming to rest shows it,
        // and settling leaves it unchanged.
        bottomRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //得到布局管理器
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                //得到第一个可见的位置
                int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];
                // arr is reused across calls. It must hold at least as many entries as there are
                // spans (2 here), or the manager throws IllegalArgumentException.
                Log.e("onScrollStateChanged", layoutManager.findFirstVisibleItemPositions(arr)[0] + "");
                Log.i(TAG, "onScrollStateChanged: "+firstVisibleItem);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动时显示回到顶部按钮
                    if (firstVisibleItem ==0){
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    }else{
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                }
                // 拖动时隐藏回到顶部按钮
                else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){

                    // GONE also gives up the button's layout space, unlike the INVISIBLE state set
                    // after a tap.
                    xiangShang.setVisibility(View.GONE);

                    Log.i(TAG, "onScrollStateChanged: 执行3333");

                }
            }

        });
        // This handler is the one in effect. After scrolling to the top it sets INVISIBLE, and the
        // button stays hidden until scrolling next comes to rest.
        xiangShang.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //滚动到顶部后隐藏按钮
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
        }

    /**
     * 获取二级商品类型及商品列表
     */
    private  void  getDataList(String categoryId,String pageNo){
        // String fields: category id, 1-based page number and a fixed page size of 10.
        Map<String, String> mapBannerList = new HashMap<>();
        mapBannerList.put("categoryId", categoryId);
        mapBannerList.put("pageNo", pageNo);
        mapBannerList.put("pageSize", "10");
        RequestBody requestBodyFoodStories = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapBannerList));
        // Logs the URL and the fields as JSON; the request sends mapBannerList through
        // OkHttpHelper.post below.
        Log.i(TAG, "爆品/新品商品列表: " + NetClass.BASE_URL_API + "findProductByYjCategory"+"---"+ new Gson().toJson(mapBannerList));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "findProductByYjCategory", mapBannerList,
                new SpotsCallBack<WoHuiBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response,  WoHuiBean woHuiBean) {
                        smartRefreshLayout.finishRefresh();//关闭刷新
                        //添加后端返回的分类列表到下面的数组中
                        List<WoHuiBean.CategoryListEntity> data = woHuiBean.getCategoryList();
                        // Categories are replaced on every successful response. The top grid gets
                        // a new 5-column manager and adapter each time.
                        categoryListEntityList.clear();
                        categoryListEntityList.addAll(data);
                        topRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
                        MultiAdapterYunOther multiAdapterYunOther = new MultiAdapterYunOther(getActivity(), categoryListEntityList);
                        topRecyclerView.setAdapter(multiAdapterYunOther);
                        // With no list in the response, totalPage, the products and both
                        // visibilities stay as they were.
                        if (woHuiBean.getDataList()!=null){
                            // Only this branch changes the visibility of cuiNoData and
                            // bottomRecyclerView. The no-data view shows only for an empty first page.
                            if (woHuiBean.getDataList().size() == 0 && pageNoIndex == 1){
                                cuiNoData.setVisibility(View.VISIBLE);
                                bottomRecyclerView.setVisibility(View.GONE);

                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                bottomRecyclerView.setVisibility(View.VISIBLE);
                            }
                            // Bounds later load-more calls: a response with totalPage 4 allows
                            // pages up to 4.
                            totalPage =  woHuiBean.getTotalPage();
                            // Page 1 replaces the products and later pages append: 10 rows plus a
                            // page 2 of 7 gives 17 rows.
                            if (pageNoIndex==1){
                                allList.clear();
                            }
                            allList.addAll(woHuiBean.getDataList());
                            yunOtherAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Stops the indicator and steps pageNoIndex back so the failed page is retried.
                        smartRefreshLayout.finishRefresh();//关闭刷新
                        // Example: a failed page 3 sets the index back to 2, so the next load-more
                        // asks for page 3 again; a failure on page 1 leaves it at 1.
                        if (pageNoIndex > 1){
                            pageNoIndex --;
                        }
                    }
                }
        );
    }
}
