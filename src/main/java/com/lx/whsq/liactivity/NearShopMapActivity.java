/*
 * Shows a paged, pull-to-refresh list of nearby businesses. On setup it binds the RecyclerView to
 * an adapter over a shared row list, then checks location permissions: if they are missing it
 * requests them, and it calls InitMap once they are granted. A refresh resets the page counter to
 * 1 and fetches; load-more advances the counter while it is below totalPage. Each fetch posts
 * city, coordinates and paging to the businessShopList endpoint. The success callback replaces or
 * appends rows and records totalPage, while the error callback rolls the page counter back.
 */
package com.lx.whsq.liactivity;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiadapter.FujinBusinessAdapter;
import com.lx.whsq.cuibean.FujinBusinessBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.SelectedAddbean;
import com.lx.whsq.utils.PermissonsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NearShopMapActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MakerActivity";

    /**
     * Fine and coarse location are checked and requested together as one group.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout CuiNoData;

    private List<SelectedAddbean.DataListBean> maplist = new ArrayList();
    /**
     * This is the same list instance the adapter renders, so callbacks must clear and add to it in
     * place rather than reassign it, or the adapter would keep showing stale rows.
     */
    List<FujinBusinessBean.DataListEntity> list = new ArrayList<>();
    LinearLayoutManager layoutManager;
    FujinBusinessAdapter adapter;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission result is passed to MPermissions as well as to the superclass.
        MPermissions.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_nearshopmap);

        setTopTitle("附近商家");

        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        CuiNoData = findViewById(R.id.CuiNoData);

        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new FujinBusinessAdapter(NearShopMapActivity.this, list);
        recycle.setAdapter(adapter);

        //判断是否获取了定位权限
        if (!PermissonsUtil.checkPermissons(this, permissionsGroup)) {
            applyPermissions();
        } else {
            InitMap();
        }

    }

    //申请位置权限
    private void applyPermissions() {
        // With several permissions, RxPermissions emits a single boolean that is true only when
        // every one of them is granted.
        new RxPermissions(this)
                .request(permissionsGroup)
                .subscribe(granted -> {
                    Log.i("cxw", "申请结果:" + granted);
                    if (granted) {
                        InitMap();
                    } else {
                        ToastFactory.getToast(this, "获得定位权限失败！").show();
                    }
                });
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting the page to 1 before fetching makes the success callback clear the old
                // rows instead of appending.
                pageNoIndex = 1;
                getNearShopList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and pageNoIndex 2 it requests page 3; at
                // pageNoIndex 3 no request is sent and only the indicators are closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getNearShopList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator closes right away, before the response arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private String city;
    private String lat;
    private String lon;
    private boolean isFisrt = true;
    /**
     * The page counter is 1-based and shared by both listeners and the response callbacks;
     * totalPage starts at 1, so load-more does nothing until a response reports a larger total.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;

    //获取附近商家
    private void getNearShopList(String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("pageNo", pageNo);
        // Pages hold 10 rows each.
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "businessShopList" + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "businessShopList", map, new SpotsCallBack<FujinBusinessBean>(this) {
            @Override
            public void onSuccess(Response response, FujinBusinessBean fujinBusinessBean) {
                // The refresh indicator is stopped on success and on error alike.
                smart.finishRefresh();
                if (fujinBusinessBean.getDataList() != null) {
                    // totalPage changes only when the response has a non-null data list.
                    totalPage = fujinBusinessBean.getTotalPage();
                    // Page 1 replaces the rows and later pages append: with 25 rows shown, a
                    // refresh that returns 10 leaves 10 rows.
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    list.addAll(fujinBusinessBean.getDataList());
                    adapter.notifyDataSetChanged();

                    for (FujinBusinessBean.DataListEntity entity : list) {
                    }
                }

                // Only a null or empty first page shows the no-data view; a later one keeps the
                // rows already loaded.
                if (pageNoIndex == 1 && (fujinBusinessBean.getDataList() == null || fujinBusinessBean.getDataList().size() == 0)) {
                    smart.setVisibility(View.GONE);
                    CuiNoData.setVisibility(View.VISIBLE);
                } else {
                    smart.setVisibility(View.VISIBLE);
                    CuiNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Undoes the load-more increment so the next attempt asks for the same page again;
                // page 1 is never decremented below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    void InitMap() {
    }
}
