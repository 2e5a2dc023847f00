/*
 * Shows a paged list of shops and their products in a RecyclerView inside a pull-to-refresh
 * layout, loading ten rows per page from the smallShopList endpoint. pageNoIndex holds the newest
 * page requested and totalPage holds the count the server last reported; refresh goes back to page
 * 1, and load-more moves forward only while pageNoIndex is below totalPage. Tapping a product
 * stores its productCode and opens MeStoreActivity for a result. A result code of 333 sends that
 * code, with the returned type and productId, to addLMProduct, and the list then reloads from page
 * 1.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ShopAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Shopbean;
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

public class ShopActivity extends BaseActivity{
    private static final String TAG = "ShopActivity";
    ShopAdapter adapter;
    LinearLayoutManager layoutManager;
    private RecyclerView recycle;
    /**
     * This list is shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<Shopbean.DataListBean> list=new ArrayList<>();
    /**
     * Set by the item click and read later in onActivityResult, so it carries the tapped product
     * across the MeStoreActivity round trip.
     */
    private String productCode;
    private int pageNoIndex=1;
    /**
     * Both start at 1, so a load-more before the first response falls into the else branch and
     * only ends the animation.
     */
    private int totalPage=1;
    private SmartRefreshLayout smart;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_shop);
        setTopTitle("我的小店");

        recycle = (RecyclerView)findViewById(R.id.recycle);
        smart = (SmartRefreshLayout)findViewById(R.id.smart);
    }

    //下拉刷新，上拉加载
    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The index is reset before the request so that onSuccess sees pageNoIndex == 1
                // and clears the old rows before adding page 1.
                pageNoIndex = 1;
                smallShopList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pages 1 and 2 still load more, but at pageNoIndex 3
                // the else branch only ends the load animation.
                if (pageNoIndex<totalPage) {

                    pageNoIndex++;

                    smallShopList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load animation is ended right after the request is sent, without waiting
                    // for its response.
                    smart.finishLoadMore();

                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000 ,true);
                    smart.finishLoadMore();
                }

            }
        });

        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new ShopAdapter(this,list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position,int p) {
                // p indexes the shop in list and position indexes the product inside that shop's
                // product list.
                productCode = list.get(p).getProductList().get(position).getProductCode();
                Intent intent = new Intent(ShopActivity.this,MeStoreActivity.class);
                // Request code 111 is the one matched in onActivityResult.
                startActivityForResult(intent,111);
            }
        });
    }

    @Override
    protected void initData() {
        smallShopList("1");//第一次刷新
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (111):
                // Only result code 333 leads to the type and productId extras being read and sent
                // to addLMProduct.
                if (resultCode == 333) {
                    String type = data.getStringExtra("type");
                    String productId = data.getStringExtra("productId");
                    addLMProduct(productCode,type,productId);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 小铺商品列表
     */
    private void smallShopList(String pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo",pageIndex);
        // The page size is fixed at 10, and the server's totalPage is counted in these pages.
        map.put("pageSize","10");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String safedevice = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(mediaType, safedevice);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "smallShopList---"+ new Gson().toJson(map));

        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "smallShopList", map, new SpotsCallBack<Shopbean>(this) {
            @Override
            public void onSuccess(Response response, Shopbean arrayBean) {
                smart.finishRefresh();
                // A response for a page past the current one is stale (a refresh or an add came
                // after its request) and is dropped.
                if (Integer.parseInt(pageIndex) > pageNoIndex){
                    return;
                }
                if (arrayBean.getDataList()!=null){
                    if (arrayBean.getDataList().size()==0 && "1".equals(pageIndex)){
                        // An empty dataList on page 1 hides the refresh layout. This class never
                        // makes it visible again.
                        smart.setVisibility(View.GONE);
                    }
                    // totalPage is refreshed from every successful page, so load-more always
                    // checks against the newest count.
                    totalPage = arrayBean.getTotalPage();
                    // Only page 1 replaces the list; later pages append. Example: page 2 adds its
                    // ten rows after page 1's ten.
                    if (pageNoIndex==1){
                        list.clear();
                    }

                    list.addAll(arrayBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Example: load-more moved to page 3 and the request for "3" fails, so the index
                // drops back to 2 and the next load-more asks for 3 again. An error for an older
                // page leaves the index alone.
                if (pageNoIndex>1 && String.valueOf(pageNoIndex).equals(pageIndex)) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * Sends the stored product code with the type and productId from MeStoreActivity, then reloads
     * the list on success.
     */
    private void addLMProduct(String code,String type,String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("code",code);
        map.put("type",type);
        map.put("productId",productId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String safedevice = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(mediaType, safedevice);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "addLMProduct---"+ new Gson().toJson(map));

        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "addLMProduct", map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean arrayBean) {
                // The index is reset before the reload so that the page-1 response clears the list
                // instead of appending a copy.
                pageNoIndex = 1;
                smallShopList("1");
                showToast(arrayBean.getResultNote());

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
