/*
 * Shows a paged list of the user's agency products with pull-to-refresh and load-more, and opens a
 * product detail screen chosen by each item's source code. initData fetches page 1, the refresh
 * listener fetches page 1 again, and the load-more listener asks for the next page while it stays
 * below totalPage. Every fetch goes through findProxyProductListById. The list, pageNoIndex and
 * totalPage are shared between the listeners and the response callbacks: the success callback
 * clears the list for page 1 and appends otherwise, and the error callback steps the page index
 * back.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.DanpindailiAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.JingDongShopDetailActivity;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.cuiactivity.TaoSanOtherShopDetailActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Danpindailibean;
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

public class DanpindailiActivity extends BaseActivity {
    private static final String TAG = "DailichanpinActivity";
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    private RecyclerView recycle;

    DanpindailiAdapter adapter;
    /**
     * The adapter keeps this same list instance, which is changed in place and then announced with
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    List<Danpindailibean.DataListBean> list=new ArrayList<>();
    /**
     * pageNoIndex is the last page asked for, starting at 1. totalPage comes from the last
     * successful response and is 0 until one arrives, so load-more sends nothing before the first
     * page has loaded.
     */
    private int pageNoIndex=1;
    private int totalPage;
    private int position1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_danpindaili);
        setTopTitle("单品代理产品列表");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("选货");

        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
    }
    @Override
    protected void initEvent() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new DanpindailiAdapter(this, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new DanpindailiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // YD, ALI, JD and PDD each open their own detail screen, passing the goods id as
                // shopID; YD_YHQ and any other source do nothing. The extras differ: ALI and JD
                // send type "1" and PDD sends type "2" with an empty inviteId, while the other
                // screens get a single space as inviteId.
                if (list.get(position).getMSMG_Source().equals("YD")){
                    //YD商品详情页
                    Intent intent=new Intent(mContext, Commodity_detailsActivity.class);
                    intent.putExtra("shopID", list.get(position).getMSMG_GoodsID());
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                }else if (list.get(position).getMSMG_Source().equals("ALI")){
                    //淘宝商品详情页
                    Intent intent=new Intent(mContext, TaoSanOtherShopDetailActivity.class);
                    intent.putExtra("shopID", list.get(position).getMSMG_GoodsID());
                    intent.putExtra("type", "1");
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                }else if (list.get(position).getMSMG_Source().equals("JD")){
                    //京东商品详情页
                    Intent intent=new Intent(mContext, JingDongShopDetailActivity.class);
                    intent.putExtra("shopID", list.get(position).getMSMG_GoodsID());
                    intent.putExtra("type", "1");
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                }else if (list.get(position).getMSMG_Source().equals("PDD")){
                    //拼多多商品详情页
                    Intent intent=new Intent(mContext,PinDDShopDetailActivity.class);
                    intent.putExtra("type","2");
                    intent.putExtra("shopID", list.get(position).getMSMG_GoodsID());
                    intent.putExtra("inviteId", "");
                    startActivity(intent);
                }else if (list.get(position).getMSMG_Source().equals("YD_YHQ")){

                }
            }

            @Override
            public void OnLook(int position) {
            }
        });


        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1, and the response for page "1" clears the list before
                // adding to it, so a refresh replaces the rows instead of appending them.
                pageNoIndex=1;
                findProxyProductListById(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, for example, page 2 leads to a request for page 3, and at page
                // 3 the else branch only stops the indicators. finishLoadMore is called right
                // after the request is sent, not when its data arrives.
                if (pageNoIndex<totalPage){
                    pageNoIndex++;
                    findProxyProductListById(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // This ends any running refresh indicator after a 2000 ms delay and marks it
                    // successful, together with the load-more stop below.
                    smart.finishRefresh(2000,true);
                    smart.finishLoadMore();
                }

            }
        });

    }

    @Override
    protected void initData() {
        // The first load uses pageNoIndex 1. The adapter must already be set up by the time the
        // response arrives, because onSuccess calls notifyDataSetChanged on it.
        findProxyProductListById(String.valueOf(pageNoIndex));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void findProxyProductListById(String pageno) {
        Map<String, Object> requestBodyMap = new HashMap<>();

        // The request carries the session uid and the page number as a string, and it is posted as
        // the map through OkHttpHelper.
        requestBodyMap.put("uid",SPTool.getSessionValue("uid"));
        requestBodyMap.put("pageNo",pageno);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestBodyMap));
        Log.i(TAG, "checkPhoneIsRegister: "+NetClass.BASE_URL_API + "ForGetMSMGoodsAllList"+"---"+new Gson().toJson(requestBodyMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForGetMSMGoodsAllList", requestBodyMap, new SpotsCallBack<Danpindailibean>(mContext) {

            @Override
            public void onSuccess(Response response, Danpindailibean data) {
                smart.finishRefresh();
                // totalPage is updated on every success, so the load-more limit follows whatever
                // the server last reported.
                totalPage=data.getTotalPage();
                // This checks the page this request asked for, not the field at response time.
                if ("1".equals(pageno)){
                    list.clear();
                }
                // Items are appended in the order the server returns them; two pages of 10 items,
                // for example, give 20 rows.
                list.addAll(data.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the refresh indicator stops and a load-more page is stepped back, so
                // it is asked again. The list is unchanged.
                smart.finishRefresh();
                // The guard keeps the index at 1 or more, so a failed first load or refresh stays
                // on page 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

}
