/*
 * Shows a paged list of vouchers for the shop stored in the session, fetched ten at a time from
 * the voucherList endpoint with type "1". Pull-to-refresh, the first load and each resume while
 * visible reset pageNoIndex to 1 and reload. Load-more asks for the next page only while
 * pageNoIndex is below the totalPage from the last reply. Each reply's items are copied into maps
 * in the list the adapter shares, which is cleared when a page-1 state is in effect. Tapping a row
 * posts its voucherId with state "0" to editCouponState and, on success, reloads from page 1.
 */
package com.lx.whsq.home4;

import static android.content.ContentValues.TAG;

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
import com.lx.whsq.adapter.BeanonAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Notonbean;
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

public class BeanonFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recycle;
    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged; each map holds voucherId, money, price, startDate, endDate and
     * content.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    BeanonAdapter adapter;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    private LinearLayout ll_nodata;//没有数据
    private int pageNoIndex = 1;//当前第几页数据（从1开始，默认为1）
    /**
     * Starts at 1, so a load-more before any reply finds pageNoIndex equal to it and requests
     * nothing; every reply with a dataList overwrites it.
     */
    private int totalPage = 1;//总页数

    public static Fragment newInstance() {
        BeanonFragment fragment = new BeanonFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noton, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        ll_nodata = view.findViewById(R.id.ll_nodata);
        smart = view.findViewById(R.id.smart);
        //下拉刷新
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the index before the request makes onSuccess treat the reply as page 1
                // and clear the old rows.
                pageNoIndex = 1;
                voucherList("1",String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        // 上拉加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNoIndex 2, the index becomes 3 and page "3" is
                // requested; at 3 the else branch only closes the indicators.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    voucherList("1",String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // its reply arrives.
                    smart.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000 , true );
                    smart.finishLoadMore();
                }
            }
        });


        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new BeanonAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        //适配器点击事件
        adapter.setOnItemClickListener(new BeanonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Sends the tapped row's voucherId with state "0"; the list is refreshed only
                // after that call succeeds.
                editCouponState(list.get(position).get("voucherId").toString(),"0");
            }
        });
    }

    private void initData() {
        // The first load asks for type "1", page "1"; pageNoIndex is already 1 from its
        // initializer.
        voucherList("1","1");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    //券列表接口
    private void voucherList(String type, String pageNo) {
        // Builds shopId from the session, a page size of 10, the type and the page number, and
        // posts the params map through OkHttpHelper.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", SPTool.getSessionValue("shopId"));
        params.put("pageSize", "10");
        params.put("type", type);
        params.put("pageNo", pageNo);//页码
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "voucherList" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "voucherList", params, new SpotsCallBack<Notonbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Notonbean notonbean) {
                // The refresh indicator is closed on every successful reply, even one without a
                // dataList.
                smart.finishRefresh();
                if (notonbean.getDataList() != null) {
                    // The empty view appears only when page 1 comes back empty; an empty later
                    // page leaves the list showing.
                    if (notonbean.getDataList().size() == 0 && pageNoIndex == 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    totalPage=notonbean.getTotalPage();
                    // Only a page-1 state replaces the rows; later pages append to them.
                    if (pageNoIndex==1){
                        list.clear();
                    }

                    for (int i = 0; i < notonbean.getDataList().size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("voucherId", notonbean.getDataList().get(i).getVoucherId());
                        map.put("money", notonbean.getDataList().get(i).getMoney());
                        map.put("price", notonbean.getDataList().get(i).getPrice());
                        map.put("startDate", notonbean.getDataList().get(i).getStartDate());
                        map.put("endDate", notonbean.getDataList().get(i).getEndDate());
                        map.put("content", notonbean.getDataList().get(i).getContent());
                        list.add(map);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Undoes the load-more increment only if the failed request is the page the index
                // still points to; e.g. index 3 and pageNo "3" drop it to 2, so the next load-more
                // asks for page 3 again.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }

    //可见性变化时，已恢复则重新加载，不可见则暂停
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When a pager shows a fragment that is already resumed, calling onResume runs the page-1
        // reload; hiding it calls onPause, which only runs the base behavior.
        if (isVisibleToUser && isResumed()) { // 实现fragment的懒加载
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while marked visible, so pages kept off-screen in a pager do not fetch.
        if (getUserVisibleHint()) {
            pageNoIndex = 1;
            voucherList("1","1");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //修改券状态接口
    private void editCouponState(String id,String type) {
        // Posts the voucher id, the session shopId and the new state type to editCouponState.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("shopId", SPTool.getSessionValue("shopId"));
        params.put("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "editCouponState" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "editCouponState", params, new SpotsCallBack<Notonbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Notonbean notonbean) {
                // Resets to page 1 and reloads so the list matches the server after the change,
                // then shows the reply's resultNote.
                pageNoIndex = 1;
                voucherList("1","1");
                toToast(notonbean.getResultNote());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
