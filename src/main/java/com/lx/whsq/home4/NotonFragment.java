/*
 * Shows a paged list of this shop's vouchers, requested from the voucherList endpoint with type
 * "0" and the shop id from the session. Pull-to-refresh and the first load reset pageNoIndex to 1,
 * and load-more moves it forward. Each response either replaces the shared list (page 1) or
 * appends to it, then tells the adapter to redraw. Tapping an item opens RedactActivity for that
 * voucher. The put-away action posts editCouponState and reloads page 1 on success. onResume, also
 * called from setUserVisibleHint, reloads page 1 whenever the fragment is shown.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.NotonAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.RedactActivity;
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

public class NotonFragment extends BaseFragment implements View.OnClickListener{
    private LinearLayout ll_nodata;
    private RecyclerView recycle;
    /**
     * One map per voucher with keys voucherId, money, price, startDate, endDate and content; the
     * same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    NotonAdapter adapter;
    LinearLayoutManager layoutManager;
    private SmartRefreshLayout smart;
    /**
     * The page last requested; reset to 1 on refresh, resume and state change, and stepped back by
     * onError when a later page fails.
     */
    private int pageNoIndex = 1;
    /**
     * Taken from each successful response; load-more only requests another page while pageNoIndex
     * is below it, e.g. with totalPage 3 and pageNoIndex 3 no request is sent.
     */
    private int totalPage = 1;
    public NotonFragment() {
        // Required empty public constructor
    }


    public static Fragment newInstance() {
        NotonFragment fragment = new NotonFragment();
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noton,container,false);
        // initView runs before initData because voucherList's callbacks use smart, ll_nodata and
        // adapter, which initView assigns.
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
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Setting 1 here makes onSuccess clear the list, so a refresh replaces the items
                // instead of appending them.
                pageNoIndex = 1;
                voucherList("0", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (pageNoIndex<totalPage){
                    pageNoIndex++;
                    voucherList("0", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more animation ends as soon as the request is sent, without waiting
                    // for its response.
                    smart.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page, no request is sent; the refresh is closed after a 2000 ms
                    // delay and marked successful, and load-more is closed.
                    smart.finishRefresh(2000,true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        // The adapter receives the same list instance that onSuccess fills.
        adapter = new NotonAdapter(getContext(),list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new NotonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Intent intent = new Intent(getContext(),RedactActivity.class);
                // The voucherId entry is turned into a string; an item without one would throw
                // NullPointerException here.
                intent.putExtra("voucherId",list.get(position).get("voucherId").toString());
                intent.putExtra("type","1");
                startActivity(intent);
            }

            @Override
            public void OnPutaway(int position) {
                // Asks the server to move this voucher to state "1"; the list is reloaded only if
                // that call succeeds.
                editCouponState(list.get(position).get("voucherId").toString(),"1");
            }

        });

    }

    private void initData() {
        // pageNoIndex is already 1, so this response replaces the (empty) list.
        voucherList("0","1");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
    /**
     * Sends shopId, a fixed pageSize of 10, type and pageNo as strings.
     */
    private void voucherList(String type,String page) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("shopId", SPTool.getSessionValue("shopId"));
        map.put("pageSize",  "10");
        map.put("type",  type);
        map.put("pageNo", page);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "voucherList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "voucherList", map, new SpotsCallBack<Notonbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Notonbean resultBean) {
                // The refresh animation is closed on every successful response, even one without a
                // data list.
                smart.finishRefresh();
                if (resultBean.getDataList()!=null){
                    // The no-data view replaces the list only when the first page is empty; an
                    // empty later page leaves the items already shown.
                    if (resultBean.getDataList().size()    == 0 && pageNoIndex == 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }else{
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    totalPage = resultBean.getTotalPage();
                    // Page 1 replaces the list and later pages append to it: with 10 items shown,
                    // page 2 with 10 more leaves 20.
                    if(pageNoIndex==1){
                        list.clear();
                    }
                    for (int i = 0; i <resultBean.getDataList().size(); i++) {
                        // Each bean is copied into a map under the keys that the click handlers
                        // read, such as voucherId.
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("voucherId", resultBean.getDataList().get(i).getVoucherId());
                        map.put("money", resultBean.getDataList().get(i).getMoney());
                        map.put("price", resultBean.getDataList().get(i).getPrice());
                        map.put("startDate", resultBean.getDataList().get(i).getStartDate());
                        map.put("endDate", resultBean.getDataList().get(i).getEndDate());
                        map.put("content", resultBean.getDataList().get(i).getContent());
                        list.add(map);
                    }

                    adapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Steps the page back so the next load-more asks for the failed page again:
                // load-more raises 2 to 3, page 3 fails, index returns to 2, and the next
                // load-more requests 3 again.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }
    /**
     * Posts the voucher id, shop id and target state type.
     */
    private void editCouponState(String id,String type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("shopId", SPTool.getSessionValue("shopId"));
        map.put("type",  type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "editCouponState" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "editCouponState", map, new SpotsCallBack<Notonbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Notonbean resultBean) {
                // On success the list is reloaded from page 1 so the changed voucher shows its new
                // state, and the server's result note is shown as a toast.
                pageNoIndex = 1;
                voucherList("0","1");
                toToast(resultBean.getResultNote());
            }

            // A failed state change leaves the list and pageNoIndex as they are.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while already resumed calls onResume by hand, which reloads page 1;
        // becoming hidden calls onPause.
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        } else {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the user-visible hint is set, so a fragment that resumes while hidden
        // does not fetch.
        if (getUserVisibleHint()){
            pageNoIndex = 1;
            voucherList("0","1");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
