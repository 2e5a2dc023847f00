/*
 * Shows a paged, pull-to-refresh list of shops from the recommendShopList endpoint and opens
 * FactoryActivity for a tapped row. Building the view and every onResume both request page 1.
 * Pull-down resets to page 1, and pull-up asks for the next page only while pageNoIndex is below
 * totalPage. The listeners and recommendShopList's callbacks share list, pageNoIndex and
 * totalPage: page 1 replaces the rows, later pages append, and a failed load-more steps
 * pageNoIndex back.
 */
package com.lx.whsq.home4;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ParticularsAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryActivity;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Venderbean;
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

public class EntityFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    //数据适配器
     ParticularsAdapter adapter;
    //数据
    List<Map<String, Object>> list = new ArrayList<>();
    //当前页数
    private int pageNoIndex = 1;
    //可以翻的页数
    private int totalPage = 1;
    private static final String TAG = "EntityFragment";

    public static Fragment newInstance() {
        EntityFragment fragment = new EntityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entity, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        smart = view.findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes the reply clear the old rows, and makes
                // onSuccess drop any later page still in flight.
                pageNoIndex = 1;
                recommendShopList("1", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // totalPage is estimated in onSuccess from the size of the last reply, so pull-up
                // stops after the first page that came back with fewer than 10 rows.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    recommendShopList("1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator closes at once, not in the reply callback; the new
                    // rows appear when onSuccess calls notifyDataSetChanged.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);//传入false表示刷新失败
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new ParticularsAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new ParticularsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                Intent intent = new Intent(getContext(), FactoryActivity.class);
                intent.putExtra("factoryId", list.get(i).get("shopId").toString());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        recommendShopList("1","1");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     *  获取工厂数据
     * @param type
     * @param pageNoIndex
     */
    private void recommendShopList(String type, String pageNoIndex) {
        // The pageNoIndex parameter hides the field of the same name. The callbacks therefore use
        // EntityFragment.this.pageNoIndex for the page currently reached and the bare name for the
        // page this request asked for.
        Map<String,Object> params = new HashMap<>();
        params.put("uid",SPUtils.get("uid"));
        params.put("type",type);
        params.put("pageNo",pageNoIndex);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API+"recommendShopList---"+new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(),NetClass.BASE_URL_API+"recommendShopList", params, new SpotsCallBack<Venderbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Venderbean datas) {
                // The first page replaces the list; later pages are appended to it.
                int page = Integer.parseInt(pageNoIndex);
                // A later page arriving after the list went back to page 1 is dropped.
                if (page > 1 && EntityFragment.this.pageNoIndex == 1) {
                    return;
                }
                if (page == 1) {
                    list.clear();
                }
                // Each shop becomes a map with only shopId and shopName; the item click reads
                // shopId from it.
                for (int i = 0; i < datas.getDataList().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("shopId",datas.getDataList().get(i).getShopId());
                    map.put("shopName",datas.getDataList().get(i).getShopName());
                    list.add(map);
                }
                // The server's page count is not used. A full page of 10 allows one more page. For
                // example, page 2 with 10 rows gives totalPage 3, so pull-up asks for page 3. Page
                // 2 with 7 rows gives totalPage 2, so pull-up stops. A last page of exactly 10
                // costs one extra request that returns no rows.
                totalPage = datas.getDataList().size() < 10 ? page : page + 1;
                adapter.notifyDataSetChanged();
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishRefresh();
                // Rolls back only when the failed request is the page the field points at. For
                // example, if the field is 3 and request "3" fails, the field becomes 2 and the
                // next pull-up retries page 3. A failed page-1 refresh changes nothing.
                if (EntityFragment.this.pageNoIndex > 1 && String.valueOf(EntityFragment.this.pageNoIndex).equals(pageNoIndex)) {
                    EntityFragment.this.pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, including after FactoryActivity closes, so the
        // list reloads from page 1. On first display this follows initData, so two page-1 requests
        // go out, and each reply clears the list before adding its rows.
        pageNoIndex = 1;
        recommendShopList("1","1");
    }
}
