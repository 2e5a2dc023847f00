/*
 * Shows a paged list of nearby businesses, filtered by city, coordinates, category and sort order,
 * and lets the user pick a city or open a map screen. initData fetches the category list into the
 * spinner. Spinner, sort, city, refresh and load-more callbacks then call getNearShopList, which
 * builds the request from the shared filter fields. Its replies fill the list that
 * FujinBusinessAdapter renders. Paging state lives in pageNoIndex, totalPage and
 * requestGeneration. A page-1 request resets the page and bumps the generation, so replies to
 * older requests are dropped.
 */
package com.lx.whsq.home2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.CitySelectCuiActivity;
import com.lx.whsq.cuiadapter.FujinBusinessAdapter;
import com.lx.whsq.cuibean.FujinBusinessBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.NearShopMapActivity;
import com.lx.whsq.libean.Entitybean;
import com.lx.whsq.utils.PermissonsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NearShopActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "NearShopActivity";
    private ImageView iv_map;
    private Spinner spinner;
    private TextView tv_addr;
    /**
     * Spinner rows, each a map with keys cateId and cateName, filled by getCateList; row 0 is "全部"
     * with an empty cateId.
     */
    List<Map<String, String>> listSpinner = new ArrayList<>();
    /**
     * Skips the first selection callback, which Spinner delivers for its initial item once an
     * adapter is set, so loading categories does not by itself request shops.
     */
    private boolean spinnerIsFirst = true;
    /**
     * The same instance is handed to the adapter, so it is only cleared and appended to; replacing
     * the field would leave the adapter showing the old list.
     */
    List<FujinBusinessBean.DataListEntity> list = new ArrayList<>();
    FujinBusinessAdapter adapter;
    private TextView tv_sortType0;
    private TextView tv_sortType1;
    /**
     * Empty or null means default order and is left out of the request; "1" is only set when lat
     * and lon are both known.
     */
    private String sortType;
    private String lat;
    private String lon;
    private String categoryId;
    /**
     * Page number last requested, starting at 1; onError lowers it again when that page fails.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    /**
     * Taken from the last accepted reply; load-more continues only while pageNoIndex is below it.
     */
    private int totalPage = 1;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    private String city;
    private LinearLayout CuiNoData;

    //定位相关
    private static final String[] permissionsGroup = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nearshop);
        iv_map = findViewById(R.id.iv_map);
        spinner = findViewById(R.id.spinner);
        tv_addr = findViewById(R.id.tv_addr);
        tv_sortType0 = findViewById(R.id.tv_sortType0);
        tv_sortType1 = findViewById(R.id.tv_sortType1);
        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new FujinBusinessAdapter(this, list);
        recycle.setAdapter(adapter);
        CuiNoData = (LinearLayout)findViewById(R.id.CuiNoData);

        // Location needs both fine and coarse permission; if either is missing the user is asked
        // first.
        if (!PermissonsUtil.checkPermissons(this, permissionsGroup)) {
            applyPermissions();
        } else {
            startSingleLocation();
        }
    }

    //请求权限
    private void applyPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permissionsGroup)
                .subscribe(granted -> {
                    Log.i("cxw", "申请结果:" + granted);
                    if (granted) {
                        startSingleLocation();
                    } else {
                        ToastFactory.getToast(this, "获得定位权限失败！").show();
                    }
                });
    }

    @Override
    protected void initEvent() {
        tv_addr.setOnClickListener(this);
        iv_map.setOnClickListener(this);
        tv_sortType0.setOnClickListener(this);
        tv_sortType1.setOnClickListener(this);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (spinnerIsFirst) {
                    spinnerIsFirst = false;
                    return;
                }
                Map selectMap = (Map) arg0.getItemAtPosition(arg2);
                // Choosing "全部" yields an empty categoryId, which getNearShopList then omits, so
                // no category filter is sent.
                categoryId = selectMap.get("cateId").toString();
                Log.i(TAG, "onItemSelected: ");
                getNearShopList("1");
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // getNearShopList("1") would also reset this and bump requestGeneration, so a
                // refresh discards any reply still pending.
                pageNoIndex = 1;
                getNearShopList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: totalPage 3 and pageNoIndex 2 loads page 3; at pageNoIndex 3 nothing is
                // requested and the footer is closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getNearShopList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right after the request is sent, not when its reply
                    // arrives.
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
        // Issues no shop request: the list is fetched only from the spinner, sort, city and
        // refresh/load-more callbacks.
        getCateList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_map:
                // Request codes 101 and 777 are matched in onActivityResult to tell the two
                // screens apart.
                startActivityForResult(new Intent(mContext, NearShopMapActivity.class), 101);
                break;
            case R.id.tv_addr:
                startActivityForResult(new Intent(mContext, CitySelectCuiActivity.class), 777);
                break;
            case R.id.tv_sortType0:
                sortType = "";
                tv_sortType0.setTextColor(getResources().getColor(R.color.mainColor));
                tv_sortType1.setTextColor(getResources().getColor(R.color.black));
                getNearShopList("1");
                break;
            case R.id.tv_sortType1:
                // Distance sort needs coordinates, and lat/lon are only set by a city result from
                // request 777.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                    sortType = "1";
                    tv_sortType0.setTextColor(getResources().getColor(R.color.black));
                    tv_sortType1.setTextColor(getResources().getColor(R.color.mainColor));
                    getNearShopList("1");
                } else {
                    ToastFactory.getToast(this, "当前位置不支持该项查询").show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A map result with resultCode 1 only shows the place text and logs it; it does not change
        // the filters or reload the list.
        if (requestCode == 101) {
            if (resultCode == 1) {
                if (data != null) {
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    String town = data.getStringExtra("town");
                    String province_city_town = data.getStringExtra("province_city_town");
                    if (province_city_town != null) {
                        ToastFactory.getToast(mContext, province_city_town).show();
                    }
                    Log.i(TAG, "onActivityResult: " + province + "--" + city + "--" + town + "--" + province_city_town + "--" + data.getStringExtra("lat") + "--" + data.getStringExtra("lng") + data.getStringExtra("address"));
                }
            }
        }
        // A city result updates city, lat and lon together and reloads from page 1, so later
        // requests and the distance sort use these coordinates.
        if (resultCode == CitySelectCuiActivity.RESULT_CITY && requestCode == 777) {
            String cityStr = data.getStringExtra("cityStr");
            lat = data.getStringExtra("lat");
            lon = data.getStringExtra("lng");
            Log.i(TAG, "onActivityResult: "+cityStr+lat+"----"+lon);
            tv_addr.setText(cityStr);
            city = cityStr;
            getNearShopList("1");
        }
    }

    private void getNearShopList(String pageNoIndex) {
        // a request for the first page starts paging over
        if ("1".equals(pageNoIndex)) {
            NearShopActivity.this.pageNoIndex = 1;
            requestGeneration++;
        }
        // Captured per request so onSuccess can compare it with the field. Example: page 2 is
        // loading at generation 4 when the category changes; the field becomes 5, and the late
        // page-2 reply is ignored.
        final int generation = requestGeneration;
        Map<String, String> map = new HashMap<>();
        // city, lon and lat stay null until a city has been picked.
        map.put("city", city);
        map.put("lon", lon);
        map.put("lat", lat);
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(sortType)) {
            map.put("sortType", sortType);
        }
        // Inside this method pageNoIndex is the String parameter; the field is always written as
        // NearShopActivity.this.pageNoIndex.
        map.put("pageNo", pageNoIndex);
        map.put("pageSize", "10");
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "businessShopList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(this, NetClass.BASE_URL_API + "businessShopList", map, new SpotsCallBack<FujinBusinessBean>(this) {
            @Override
            public void onSuccess(Response response, FujinBusinessBean fujinBusinessBean) {
                // A stale reply returns before touching the refresh layout, the list or totalPage.
                if (generation != requestGeneration) {
                    return;
                }
                smart.finishRefresh();
                if (fujinBusinessBean.getDataList() != null) {
                    // Updated only when dataList is non-null, so a null reply keeps the previous
                    // page count.
                    totalPage = fujinBusinessBean.getTotalPage();
                    // Page 1 replaces the list and any later page appends to it.
                    if (NearShopActivity.this.pageNoIndex == 1) {
                        list.clear();
                    }
                    list.addAll(fujinBusinessBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
                // A null or empty first page hides the whole refresh layout and shows CuiNoData;
                // a later one keeps the rows already loaded.
                if (NearShopActivity.this.pageNoIndex == 1 && (fujinBusinessBean.getDataList() == null || fujinBusinessBean.getDataList().size() == 0)){
                    smart.setVisibility(View.GONE);
                    CuiNoData.setVisibility(View.VISIBLE);
                }else {
                    smart.setVisibility(View.VISIBLE);
                    CuiNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Unlike onSuccess, this runs for stale requests too, but it changes only the page
                // counter.
                smart.finishRefresh();
                // Steps back only if the failed request was for the current page. Example: page 3
                // fails while the field is 3, so it becomes 2 and the next load-more asks for page
                // 3 again. An older failure leaves the field alone.
                if (NearShopActivity.this.pageNoIndex > 1 && String.valueOf(NearShopActivity.this.pageNoIndex).equals(pageNoIndex)) {
                    NearShopActivity.this.pageNoIndex--;
                }
            }
        });
    }

    //拉取分类列表
    private void getCateList() {
        Map<String, String> map = new HashMap<>();
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "industryList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "industryList", map, new SpotsCallBack<Entitybean>(mContext) {
            @Override
            public void onSuccess(Response response, Entitybean entitybean) {
                // The "全部" row goes first with an empty id, matching the empty-categoryId case in
                // onItemSelected.
                Map<String, String> map1 = new HashMap<>();
                map1.put("cateId", "");
                map1.put("cateName", "全部");
                listSpinner.add(map1);
                // Each category becomes one row, its id under cateId and its name under cateName.
                for (int i = 0; i < entitybean.getDataList().size(); i++) {
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("cateId", entitybean.getDataList().get(i).getId());
                    map2.put("cateName", entitybean.getDataList().get(i).getName());
                    listSpinner.add(map2);
                }
                Log.i(TAG, "onSuccess: " + listSpinner.toString());
                // Binds cateId to tv_key and cateName to tv_value in spinner_item; onItemSelected
                // reads the same map back through getItemAtPosition.
                SimpleAdapter mySimpleAdapter = new SimpleAdapter(NearShopActivity.this, listSpinner, R.layout.spinner_item, new String[]{"cateId", "cateName"}, new int[]{R.id.tv_key, R.id.tv_value});
                // Setting the adapter fires the initial selection that spinnerIsFirst swallows.
                spinner.setAdapter(mySimpleAdapter);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    void startSingleLocation() {
    }

    void stopSingleLocation() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
