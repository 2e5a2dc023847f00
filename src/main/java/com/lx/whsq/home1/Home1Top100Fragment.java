/*
 * Shows a paged list of top products in a RecyclerView backed by allList and Top100Adapter. init
 * requests page 1 and attaches the adapter. onResume adds pull-to-refresh, which clears the list
 * and restarts at page 1, and load-more, which advances pageNoIndex while it is below totalPage.
 * getTop100List posts the page to topProductList. Its callback appends results, records totalPage,
 * drops late pages from before a refresh and rolls pageNoIndex back when a later page fails.
 */
package com.lx.whsq.home1;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiadapter.Top100Adapter;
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

public class Home1Top100Fragment extends BaseFragmentJun{

    private static final String TAG = "Home1Top100Fragment";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;

    /**
     * Shared by the adapter and the callbacks, so it is cleared and appended in place and the
     * adapter keeps the same list instance.
     */
    private List<WoHuiBean.DataListEntity> allList;
    private Top100Adapter top100Adapter;
    private int pageNoIndex=1;   //记录当前最初始显示页码
    /**
     * Taken from each accepted response; load-more stops requesting pages once pageNoIndex reaches
     * it.
     */
    private int totalPage=1;   //最大页码



    @Override
    protected int getLayoutId() {
        return R.layout.top100;
    }

    @Override
    public void init(View view) {

//网络获取数据
        getTop100List(String.valueOf(pageNoIndex));
        allList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives allList itself, so notifyDataSetChanged after clearing or appending
        // redraws the new contents.
        top100Adapter = new Top100Adapter(getActivity(),allList);
        recyclerView.setAdapter(top100Adapter);

    }

    @Override
     public void onResume() {
        super.onResume();

        //下拉刷新，向上滑动加载更多
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                allList.clear();
                top100Adapter.notifyDataSetChanged();
                pageNoIndex=1;
                getTop100List(String.valueOf(pageNoIndex));

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Example: with totalPage 3 and pageNoIndex 2, one pull asks for page 3; the next
                // pull finds 3 is not below 3 and only closes the loading indicators.
                if(pageNoIndex<totalPage){
                    pageNoIndex++;
                    getTop100List(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends the refresh state after a 2000 ms delay marked as success, then closes
                    // the load-more indicator at once.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 最热商品列表
     */
    private void getTop100List(final String currentPage){
        // Page size is fixed at 10 items; pageNo is the string form of the page index.
        Map<String,String> map=new HashMap<>();
        map.put("pageNo",currentPage);
        map.put("pageSize","10");

        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));

        Log.i(TAG, "top100商品列表: "+ NetClass.BASE_URL_API+"topProductList"+"---"+new Gson().toJson(map));
        // The callback closes over currentPage, so each response is checked against the page it
        // asked for, not only against the current index.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "topProductList", map, new SpotsCallBack<WoHuiBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, WoHuiBean woHuiBean) {
                // Runs before the null check so the refresh spinner stops even when dataList is
                // missing.
                smartRefreshLayout.finishRefresh();
                if (woHuiBean.getDataList()!=null){

                    // A page beyond pageNoIndex belongs to a request sent before a refresh.
                    if (Integer.parseInt(currentPage)>pageNoIndex){
                        return;
                    }
                    totalPage=woHuiBean.getTotalPage();

                    // The page is the one the request was sent for.
                    if ("1".equals(currentPage)){
                        // Page 1 replaces the list instead of extending it, so a repeated
                        // first-page answer never duplicates items.
                        allList.clear();
                    }
                    allList.addAll(woHuiBean.getDataList());
                    top100Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                int page=Integer.parseInt(currentPage);
                // Example: page 3 fails while pageNoIndex is 3, so it drops to 2 and the next pull
                // asks for page 3 again. If a refresh has already reset the index to 1, the stale
                // failure leaves it alone, and a page-1 failure never lowers it.
                if (page>1 && page==pageNoIndex){
                    pageNoIndex--;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }



}
