/*
 * Lists recommended shops for the user saved under "uid", posted to recommendShopList with type
 * "0" one page at a time into a pull-to-refresh list, and opens FactoryActivity for a tapped shop.
 * Each shop becomes a map of shopId and shopName in list, the instance ParticularsAdapter was
 * built with. totalPage is not read from the server; onSuccess works it out from how many rows a
 * page returned. The handler decides whether to clear by the page the request itself asked for.
 * Page 1 is requested from initData and again from every onResume.
 */
package com.lx.whsq.home4;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class VenderFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "VenderFragment";
    private RecyclerView recycle;
    /**
     * Each map holds shopId and shopName; the click handler reads shopId back through toString.
     */
    List<Map<String,Object>> list=new ArrayList<>();
    ParticularsAdapter adapter;
    LinearLayoutManager layoutManager;
    public static Fragment newInstance() {
        VenderFragment fragment = new VenderFragment();
        return fragment;
    }
    private SmartRefreshLayout smart;
    private int pageNoIndex = 1;//当前页数
    /**
     * Set in onSuccess from the row count; it stays 1 until then, so load-more waits for the first
     * answer.
     */
    private int totalPage = 1;//总共页面
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entity, container, false);
        initView(view);
        // The first display sends two page-1 requests, this one and onResume's; each answer clears
        // the list before filling it.
        initData();
        return view;
    }
    private void initView(View view){
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) view.findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 is requested again, so onSuccess clears the list.
                pageNoIndex = 1;
                recommendShopList("0",String.valueOf(pageNoIndex));//请求网络获取数据

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: if page 1 came back with 10 rows, totalPage is 2, so one pull asks for
                // page 2; the footer is closed as soon as the request is sent.
                if (pageNoIndex < totalPage) {//判断有更多数据可以加载
                    pageNoIndex++;
                    recommendShopList("0",String.valueOf(pageNoIndex));//请求网络获取数据

                            Log.i(TAG, "onLoadMore: 执行上拉加载");
                            smart.finishLoadMore();
                        } else {
                            Log.i(TAG, "onLoadMore: 相等不可刷新");
                            // No page left: the header is finished after 2000 ms, marked
                            // successful.
                            smart.finishRefresh(2000, true);
                            smart.finishLoadMore();
                        }
                    }
                });
        layoutManager=new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter=new ParticularsAdapter(getContext(),list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new ParticularsAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(int i) {
                Intent intent = new Intent(getContext(), FactoryActivity.class);
                // The shop's id is passed under the key "factoryId".
                intent.putExtra("factoryId", list.get(i).get("shopId").toString());
                startActivity(intent);
            }
        });

    }
    private void initData() {
        //获取推荐机构信息
        recommendShopList("0","1");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void recommendShopList(String type, String pageNo) {
        //获取推荐机构信息
        Map<String, Object> map = new HashMap<>();
        // The uid comes from SPUtils; pageNo is sent as a string such as "2" and parsed back in
        // onSuccess.
        map.put("uid", SPUtils.get("uid"));
        map.put("type",type);
        map.put("pageNo", pageNo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "recommendShopList---" + (new Gson()).toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "recommendShopList",
                map, new SpotsCallBack<Venderbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Venderbean infomessagelist) {
                // The first page replaces the list; later pages are appended to it.
                int page = Integer.parseInt(pageNo);
                // A later page arriving after the list went back to page 1 is dropped.
                if (page > 1 && pageNoIndex == 1) {
                    // Example: refresh sets pageNoIndex to 1 while page 3 is in flight; that
                    // page-3 answer returns here without touching list, totalPage or the header.
                    return;
                }
                if (page == 1) {
                    list.clear();
                }
                for (int i = 0; i < infomessagelist.getDataList().size(); i++) {
                    Map<String,Object> map=new HashMap<>();
                    map.put("shopId",infomessagelist.getDataList().get(i).getShopId());
                    map.put("shopName",infomessagelist.getDataList().get(i).getShopName());
                    list.add(map);
                }
                // Fewer than 10 rows marks this page as the last, otherwise one more page is
                // allowed. Example: page 2 with 10 rows gives totalPage 3; page 3 with 7 rows
                // gives 3 and load-more stops; a last page of exactly 10 rows allows one more
                // request.
                totalPage = infomessagelist.getDataList().size() < 10 ? page : page + 1;
                adapter.notifyDataSetChanged();
                // The header closes only after the rows are in; the early return above skips it.
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the old rows stay shown and a failed later page is stepped back.
                smart.finishRefresh();
                // Example: pageNoIndex 2 and a failed request for "2" set it to 1, so the next
                // pull retries page 2; a failed page 1 changes nothing.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first one included, resets to page 1 and reloads.
        pageNoIndex = 1;
        recommendShopList("0","1");
    }




}
