/*
 * Shows one category's goods: a 5-column grid of sub-categories sits above a 2-column staggered
 * list of products, and both are filled from the findProductByYjCategory response. init reads
 * thirdid from the arguments, wires the two lists and the refresh layout, and asks for page 1.
 * Pull-to-refresh and load-more then call getDataList again with the current pageNoIndex. Each
 * successful response replaces the categories and then either replaces the products (page 1) or
 * appends them, also updating totalPage. pageNoIndex, totalPage and allList are shared state
 * between the listeners and the network callbacks.
 */
package com.lx.whsq.fragment;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiadapter.MultiAdapterCuiWoHui;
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

public class Home1FragmentTab3 extends BaseFragmentJun implements View.OnClickListener{
    private static final String TAG = "Home1FragmentTab3";
    //整个刷新控件
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the most recently requested page; load-more raises it and a failed request
     * lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Page count taken from the last response that carried a product list. Starting at 1 keeps
     * load-more from requesting anything before that response arrives.
     */
    private int totalPage =1;
    //筛选类型-第一个列表
    private List<WoHuiBean.CategoryListEntity> categoryListEntityList;
    private Top100Adapter top100Adapter;
    //商品列表-第二个列表
    private List<WoHuiBean.DataListEntity> allList;
    private YunOtherAdapter yunOtherAdapter;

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
        // The arguments must carry "thirdid", which is sent as categoryId on every request;
        // "thirdname" is only logged.
        thirdid = getArguments().getString("thirdid");
        String thirdName = getArguments().getString("thirdname");
        topRecyclerView = view.findViewById(R.id.top);
        bottomRecyclerView = view.findViewById(R.id.bottom);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        Log.i(TAG, "init:其他信息 "+thirdName+"---"+thirdid);

        getDataList(thirdid, String.valueOf(pageNoIndex));

        allList = new ArrayList<>();
        // Two vertical columns of staggered cells. allList is handed to the adapter, so the list
        // changes through clear or addAll on allList followed by notifyDataSetChanged.
        StaggeredGridLayoutManager m=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bottomRecyclerView.setLayoutManager(m);
        yunOtherAdapter = new YunOtherAdapter(getContext(), allList);
        bottomRecyclerView.setAdapter(yunOtherAdapter);

        categoryListEntityList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {  //下拉刷新监听事件
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh drops the goods and restarts at page 1; the next response refills them
                // and replaces the categories.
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
                // Loads more only while pages remain: with totalPage 3, pages 2 and 3 are
                // requested, and at pageNoIndex 3 the else branch runs.
                if (pageNoIndex < totalPage){
                    pageNoIndex ++;
                    getDataList(thirdid, String.valueOf(pageNoIndex));

                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer indicator stops right after the request is sent, not when its
                    // response arrives.
                    smartRefreshLayout.finishLoadMore();//加载完成
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Nothing is left to load, so the footer closes at once; finishRefresh(2000,
                    // true) also ends any header refresh after 2000 ms, marked as successful.
                    smartRefreshLayout.finishRefresh(2000,true);
                     //关闭刷新，并标记是否成功
                    smartRefreshLayout.finishLoadMore();//加载完成
                }
            }
        });

    }
    /**
     * 获取二级商品类型及商品列表
     */
    private  void  getDataList(String categoryId,String pageNo){
        // All fields are strings: the category id, the 1-based page number and a fixed page size
        // of 10.
        Map<String, String> mapBannerList = new HashMap<>();
        mapBannerList.put("categoryId", categoryId);
        mapBannerList.put("pageNo", pageNo);
        mapBannerList.put("pageSize", "10");
        RequestBody requestBodyFoodStories = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapBannerList));
        // Logs the URL and the same fields as JSON; the request itself is sent with mapBannerList
        // through OkHttpHelper.post below.
        Log.i(TAG, "爆品/新品商品列表: " + NetClass.BASE_URL_API + "findProductByYjCategory"+"---"+ new Gson().toJson(mapBannerList));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "findProductByYjCategory", mapBannerList,
                new SpotsCallBack<WoHuiBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response,  WoHuiBean woHuiBean) {
                        smartRefreshLayout.finishRefresh();//关闭刷新
                        //添加后端返回的分类列表到下面的数组中
                        List<WoHuiBean.CategoryListEntity> data = woHuiBean.getCategoryList();
                        // Categories are replaced on every successful response. The grid gets a
                        // new 5-column manager and adapter each time.
                        categoryListEntityList.clear();
                        categoryListEntityList.addAll(data);
                        topRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
                        MultiAdapterCuiWoHui multiAdapterCuiWoHui = new MultiAdapterCuiWoHui(getActivity(), categoryListEntityList);
                        topRecyclerView.setAdapter(multiAdapterCuiWoHui);
                        // totalPage and the product list change only when the response carries a
                        // list; otherwise only the categories are updated.
                        if (woHuiBean.getDataList()!=null){
                            totalPage =  woHuiBean.getTotalPage();
                            // Page 1 replaces the products and later pages append: 10 rows from
                            // page 1 followed by 10 from page 2 gives 20 rows.
                            if (pageNoIndex==1){
                                allList.clear();
                            }
                            allList.addAll(woHuiBean.getDataList());
                            yunOtherAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Stops the indicator and steps pageNoIndex back so the failed page is
                        // requested again; the lists stay as they were.
                        if (pageNoIndex > 1){
                            // Example: if page 3 fails, the index returns to 2 and the next
                            // load-more asks for 3 again. A failure on page 1 leaves it at 1.
                            pageNoIndex --;
                        }
                        smartRefreshLayout.finishRefresh();//关闭刷新
                    }
                }
        );
    }
}
