/*
 * Shows a two-level category picker. On start the first-level list is fetched and shown
 * vertically, and the second level of its first entry is fetched at once; tapping an entry fetches
 * that entry's second level. Each reply replaces the contents of the activity's own lists, which
 * the adapters hold, and notifyDataSetChanged redraws them. initView must run before initEvent and
 * initData, since both use the adapters it creates.
 */
package com.lx.whsq.home1;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiadapter.FenLeiItem1Adapter;
import com.lx.whsq.cuiadapter.XiaoFenAdapter;
import com.lx.whsq.cuibean.FenLeiBean;
import com.lx.whsq.cuibean.TaoKeErBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Taobao-union categories: first-level list on the left (findAmoyCategory), the second-level grid
 * of the selected one on the right (findAmoyEjCategory); a grid item opens TaoKeFenLeiShopActivity.
 */
public class FenLeiActivity extends BaseActivity {

    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    /**
     * Both lists are owned by the activity and handed to the adapters, so they are filled in place
     * and never reassigned.
     */
    private final List<FenLeiBean.DataListEntity> firstList = new ArrayList<>();
    private final List<TaoKeErBean.DataListEntity> secondList = new ArrayList<>();
    private FenLeiItem1Adapter firstAdapter;
    private XiaoFenAdapter secondAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.fenlei_activity);
        setTopTitle("分类");
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView2 = findViewById(R.id.recyclerView2);
        firstAdapter = new FenLeiItem1Adapter(mContext, firstList);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.setAdapter(firstAdapter);
        secondAdapter = new XiaoFenAdapter(mContext, secondList);
        // Second-level items are laid out three per row.
        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView2.setAdapter(secondAdapter);
    }

    @Override
    protected void initEvent() {
        firstAdapter.setOnItemClickListener(new FenLeiItem1Adapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view) {
            }

            @Override
            public void onItemClick(View view, FenLeiItem1Adapter.ViewName viewName, int position, String categoryNumber, String categoryName, String id) {
                getEjCategory(id);
            }
        });
    }

    @Override
    protected void initData() {
        // No parameters are put in the map, so the body sent is an empty JSON object.
        Map<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findAmoyCategory", map, new SpotsCallBack<FenLeiBean>(mContext) {
            @Override
            public void onSuccess(Response response, FenLeiBean fenLeiBean) {
                // Cleared first so a repeated reply replaces the list instead of appending to it.
                // A null dataList leaves the list empty.
                firstList.clear();
                if (fenLeiBean.getDataList() != null) {
                    firstList.addAll(fenLeiBean.getDataList());
                }
                firstAdapter.notifyDataSetChanged();
                // The first category is the highlighted one, so its sub-categories show first.
                if (!firstList.isEmpty()) {
                    // Skipped when the list is empty, so the grid stays as it was.
                    getEjCategory(firstList.get(0).getId());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void getEjCategory(String categoryId) {
        Map<String, String> map = new HashMap<>();
        // The id of the tapped or first category, sent as categoryId.
        map.put("categoryId", categoryId);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findAmoyEjCategory", map, new SpotsCallBack<TaoKeErBean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoKeErBean taoKeErBean) {
                // Uses the same clear-then-notify order as the first list, so whichever reply
                // arrives last decides what the grid shows.
                secondList.clear();
                if (taoKeErBean.getDataList() != null) {
                    secondList.addAll(taoKeErBean.getDataList());
                }
                secondAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
