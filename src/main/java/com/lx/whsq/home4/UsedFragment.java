/*
 * Lists voucher orders for the shop id held in the session, ten per page, with pull-to-refresh and
 * load-more. The first page is requested as soon as the view is created, and later pages only
 * while pageNoIndex is below the totalPage from the last reply. Each reply is copied field by
 * field into maps in the shared list that UsedAdapter renders, and tapping a row opens
 * VoucheActivity with that row's orderId. pageNoIndex decides whether a reply replaces or extends
 * the list, and it is stepped back when its page fails.
 */
package com.lx.whsq.home4;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.UsedAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.VoucheActivity;
import com.lx.whsq.libean.Allorderbean;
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

public class UsedFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recycle;
    LinearLayoutManager layoutManager;
    UsedAdapter adapter;
    List<Map<String, Object>> list = new ArrayList<>();

    private SmartRefreshLayout smart;//刷新控件
    /**
     * Page last requested; the reply callback clears the list when this is 1.
     */
    private int pageNoIndex = 1;//第Index次刷新
    /**
     * Starts at 1, so load-more requests nothing until a reply has set the real page count.
     */
    private int totalPage = 1;//加载总页数
    private LinearLayout ll_nodata;
    public static Fragment newInstance() {
        UsedFragment fragment = new UsedFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View  view = inflater.inflate(R.layout.fragment_noton, container, false);
        initView(view);
        initData();
        return view;
    }



    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        ll_nodata = view.findViewById(R.id.ll_nodata);
        smart = view.findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNoIndex = 1;
                // Refresh resets the page before the request so that its reply replaces the list;
                // every call here passes type "1".
                voucherOrderList("1", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pageNoIndex 2 becomes 3 and page 3 is requested; at 3
                // no request is made and the spinners are closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex += 1;
                    voucherOrderList("1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh spinner after 2000 ms, marked as a success, and closes
                    // the load-more footer.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new UsedAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new UsedAdapter.OnItemClickListener()
        {
            @Override
            public void OnItemClickListener(int pothon) {
                Intent intent=new Intent(getContext(), VoucheActivity.class);
                // Reads the "orderId" key written in the copy loop of voucherOrderList, so that
                // key must stay in the map.
                intent.putExtra("orderId",list.get(pothon).get("orderId").toString());
                startActivity(intent);
            }
        });

    }

    private void initData() {
            // Loads the first page as soon as the view is created; pageNoIndex already starts at
            // 1.
            voucherOrderList("1","1");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    private void voucherOrderList(String type, String pageNo) {
        Map<String,String> params=new HashMap<>();
        params.put("shopId",SPTool.getSessionValue("shopId"));
        params.put("pageSize","10");
        params.put("type",type);
        params.put("pageNo",pageNo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: "+NetClass.BASE_URL_API + "voucherOrderList"+"---"+new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(),NetClass.BASE_URL_API + "voucherOrderList",params, new SpotsCallBack<Allorderbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Allorderbean allorderbean) {
                // The spinner ends first; a reply with a null dataList leaves the views, the list
                // and totalPage unchanged.
                smart.finishRefresh();
                if (allorderbean.getDataList() != null) {
                    // An empty first page hides the list and shows the no-data view.
                    if (allorderbean.getDataList().size()==0 && pageNoIndex == 1){
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    // totalPage from each reply bounds the next load-more.
                    totalPage=allorderbean.getTotalPage();
                    // Replace or append follows pageNoIndex at the time of the reply, not the
                    // pageNo of this request.
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < allorderbean.getDataList().size(); i++) {
                        // Each order becomes its own map holding seven of its fields under fixed
                        // keys.
                        Map<String,Object> map=new HashMap<>();
                        map.put("orderId", allorderbean.getDataList().get(i).getOrderId());
                        map.put("orderNum", allorderbean.getDataList().get(i).getOrderNum());
                        map.put("status", allorderbean.getDataList().get(i).getStatus());
                        map.put("money", allorderbean.getDataList().get(i).getMoney());
                        map.put("price", allorderbean.getDataList().get(i).getPrice());
                        map.put("startDate", allorderbean.getDataList().get(i).getStartDate());
                        map.put("endDate", allorderbean.getDataList().get(i).getEndDate());
                        list.add(map);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // A failed load-more puts pageNoIndex back so the same page is asked for again;
                // example: page 3 fails while pageNoIndex is 3, leaving it at 2.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();

    }





}
