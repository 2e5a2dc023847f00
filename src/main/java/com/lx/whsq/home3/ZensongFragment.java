/*
 * Shows a paged list of products for the area "ZSZQ", fetched from ForGetMSMGoodsAllList ten rows
 * at a time. Pull-down reloads from page one and pull-up appends the next page. The pageNoIndex
 * and totalPage fields are shared between the refresh listeners and the network callbacks. The
 * listeners move pageNoIndex before each request, and the success callback reads it to decide
 * whether to replace or extend list, which the adapter renders directly. Tapping a row opens a
 * detail screen chosen by the row's source code, and the adapter's OnLook action posts the row's
 * source and product id to IsMSMChange.
 */
package com.lx.whsq.home3;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.DailichanpinAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.JingDongShopDetailActivity;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.libean.Dailibean;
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

public class ZensongFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CollegeFragment";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    DailichanpinAdapter adapter;
    /**
     * The adapter holds this same list object, so the callbacks change it in place and then call
     * notifyDataSetChanged instead of assigning a new list.
     */
    List<Dailibean.DataListBean> list = new ArrayList<>();
    /**
     * This is the page currently requested or shown, counted from 1. The listeners set it before a
     * request, and onError steps it back when that page fails.
     */
    private int pageNoIndex=1;
    /**
     * This is the last page the server reported. It starts at 1, so until the first response
     * arrives, pull-up finds no further page to load.
     */
    private int totalPage =1;
    private LinearLayout CuiNoData,lv_totle;
    private int position1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before initData so that smart, adapter and the two containers exist before
        // the first request's callbacks use them.
        View view = inflater.inflate(R.layout.fragment_college, container, false);
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) view.findViewById(R.id.smart);
        CuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);
        lv_totle = (LinearLayout) view.findViewById(R.id.lv_totle);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear list before adding rows, so a reload
                // replaces the old rows instead of appending to them.
                pageNoIndex = 1;
                findProxyProductListById(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and pageNoIndex 3, no request is made. With pageNoIndex 2, it
                // becomes 3 and page "3" is requested.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    findProxyProductListById(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed at once, before the response arrives, and
                    // the new rows appear when onSuccess notifies the adapter.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // At the last page only the indicators are closed: finishRefresh with a 2000
                    // ms delay and a success flag, then finishLoadMore.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        // The adapter receives "1" as its third argument, while ZixuanFragment passes "0" with the
        // same list type.
        adapter = new DailichanpinAdapter(getContext(), list,"1");
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new DailichanpinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Routes by the row's source code. YD, ALI and JD pass the product id with
                // inviteId " ", PDD also passes its goods sign with an empty inviteId, and a
                // source matching none of these opens nothing.
                if (list.get(position).getSource().equals("YD")){
                    Intent intent = new Intent(getContext(), Commodity_detailsActivity.class);
                    intent.putExtra("shopID", list.get(position).getProductId());
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                }else if (list.get(position).getSource().equals("ALI")){
                    Intent intent = new Intent(getContext(), OtherShopDetailActivity.class);
                    intent.putExtra("shopID", list.get(position).getProductId());
                    intent.putExtra("type", "1");
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                }else if (list.get(position).getSource().equals("JD")){
                    Intent intent = new Intent(getContext(), JingDongShopDetailActivity.class);
                    intent.putExtra("shopID", list.get(position).getProductId());
                    intent.putExtra("type", "1");
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                }else if (list.get(position).getSource().equals("PDD")){
                    Intent intent = new Intent(getContext(), PinDDShopDetailActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("shopID", list.get(position).getProductId());
                    intent.putExtra("Goods_sign", list.get(position).getMSMG_GoodsSign());
                    intent.putExtra("inviteId", "");
                    startActivity(intent);
                }else if (list.get(position).getSource().equals("YD_YHQ")) {

                }
            }
            @Override
            public void OnLook(int position) {
                position1 = position;
                isMSMChange(position);
            }
        });

    }
    /**
     * position must be a valid index into list when this is called, because the row's source and
     * product id are read immediately, before the request is sent.
     */
    private void isMSMChange(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", list.get(position).getSource());
        map.put("goodsid", list.get(position).getProductId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "IsMSMChange" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "IsMSMChange", map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    private void initData() {
        findProxyProductListById(String.valueOf(pageNoIndex));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * Requests one page for area ZSZQ, using the session uid read at call time. The parameter is
     * the page number as text and shadows the field, so the callbacks reach the field through
     * ZensongFragment.this.
     */
    private void findProxyProductListById(String pageNoIndex) {


        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("area", "ZSZQ");
        map.put("pageNo", pageNoIndex+"");
        map.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForGetMSMGoodsAllList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "ForGetMSMGoodsAllList", map, new SpotsCallBack<Dailibean>(getContext()) {

            @Override
            public void onSuccess(Response response, Dailibean dailibean) {
                // The pull-down spinner is closed on each success, whether the request came from a
                // refresh, a load-more or the first load.
                smart.finishRefresh();//刷新完成

                // totalPage is replaced from each response, so the load-more check always uses the
                // latest count the server reported.
                totalPage = dailibean.getTotalPage();
                // This reads the field, not the parameter. Example: pages 1 and 2 hold 20 rows; a
                // refresh sets the field to 1, so the new page-one rows replace all 20 instead of
                // being added to them.
                if (ZensongFragment.this.pageNoIndex == 1) {
                    list.clear();

                }
                list.addAll(dailibean.getDataList());
                adapter.notifyDataSetChanged();

                // An empty list hides lv_totle and shows CuiNoData. Otherwise the list is shown.
                if (list.isEmpty()){
                    lv_totle.setVisibility(View.GONE);
                    CuiNoData.setVisibility(View.VISIBLE);
                } else {
                    lv_totle.setVisibility(View.VISIBLE);
                    CuiNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stops the refresh spinner and steps pageNoIndex back if this page failed, so the
                // next pull-up asks for the failed page again.
                smart.finishRefresh();
                // The page is only undone if the field still equals the page this call asked for.
                // Example: the field is 3 and request "3" fails, so the field drops to 2.
                if (ZensongFragment.this.pageNoIndex > 1
                        && String.valueOf(ZensongFragment.this.pageNoIndex).equals(pageNoIndex)) {
                    ZensongFragment.this.pageNoIndex--;
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
