/*
 * Lists the vouchers of the shop whose id is saved under "userShopId", fetched from voucherList
 * with type "2" one page at a time into a pull-to-refresh list. Refresh, load-more and the
 * response handler share pageNoIndex and totalPage: page 1 clears list, later pages append, and
 * load-more advances only while below the reported page count. Each voucher is copied into a map
 * of six fields in list, the instance StaleAdapter was built with, and row clicks do nothing. Page
 * 1 is requested from initData when the view is built and from onResume. setUserVisibleHint
 * triggers onResume when the fragment becomes visible, and onResume skips the load while the
 * fragment is hidden.
 */
package com.lx.whsq.home4;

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
import com.lx.whsq.adapter.StaleAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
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

public class StaleFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ContentValues";
    StaleAdapter adapter;
    LinearLayoutManager layoutManager;
    private RecyclerView recycle;
    /**
     * One map per voucher with keys voucherId, money, price, startDate, endDate and content, built
     * in onSuccess.
     */
    List<Map<String,Object>> list=new ArrayList<>();
    private SmartRefreshLayout smart;
    private LinearLayout ll_nodata;
    private int pageNoIndex = 1;//当前页数
    /**
     * Starts at 1, so load-more does nothing until the first response sets the real count.
     */
    private int totalPage = 1;//总共页面
    public static Fragment newInstance() {
        StaleFragment fragment = new StaleFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noton, container, false);
        initView(view);
        // initData already requests page 1; if the fragment is visible when it resumes, onResume
        // sends a second page-1 request, and each answer clears the list before filling it.
        initData();
        return view;
    }
    private void initView(View view) {
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        ll_nodata= (LinearLayout) view.findViewById(R.id.ll_nodata);
        smart = (SmartRefreshLayout) view.findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNoIndex = 1;
                voucherList("2",String.valueOf(pageNoIndex));//请求网络获取数据

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 2 after page 1, one pull asks for page 2 and the next
                // takes the else branch; the footer is closed as soon as the request is sent.
                if (pageNoIndex < totalPage) {//判断有更多数据可以加载
                    pageNoIndex++;
                    voucherList("2",String.valueOf(pageNoIndex));
                            Log.i(TAG, "onLoadMore: 执行上拉加载");
                            smart.finishLoadMore();
                        } else {
                            Log.i(TAG, "onLoadMore: 相等不可刷新");
                            smart.finishRefresh(2000, true);
                            smart.finishLoadMore();
                        }
                    }
                });
        layoutManager=new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter=new StaleAdapter(getContext(),list);
        recycle.setAdapter(adapter);
        // The click handler is empty, so tapping a voucher opens nothing.
        adapter.setOnItemClickListener(new StaleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {

            }


        });

    }


    private void initData() {
        //获取机构代金券
       voucherList("2","1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    private void voucherList(String type, String pageNo) {
        //获取机构代金券
        Map<String, Object> map = new HashMap<>();
        // The shop id comes from SPUtils; pageNo goes as a string such as "2".
        map.put("shopId", SPUtils.get("userShopId"));
        map.put("type",type);
        map.put("pageNo", pageNo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "voucherList---" + (new Gson()).toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "voucherList",
                map, new SpotsCallBack<Notonbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Notonbean infomessagelist) {
                // Closing the header first means it stops even for a null dataList, which then
                // changes nothing else.
                smart.finishRefresh();
                if (infomessagelist.getDataList() != null) {
                    //判断是否有数据
                    if (infomessagelist.getDataList().size() == 0 && pageNoIndex == 1) {
                        // An empty first page hides smart and with it pull-to-refresh. The list
                        // reloads on the next onResume.
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    //获取总页数
                    totalPage = infomessagelist.getTotalPage();
                    // This tests pageNoIndex at arrival, so a page-2 answer that lands after a
                    // refresh reset the index to 1 is treated as a first page and also clears the
                    // list.
                    if (pageNoIndex == 1) {//只有第一页的时候清空一下data
                        list.clear();
                    }
                    // Example: a cleared page 1 with 2 vouchers leaves 2 maps, and page 2 with 3
                    // more makes 5.
                    for (int i = 0; i < infomessagelist.getDataList().size(); i++) {
                        Map<String,Object> map=new HashMap<>();
                        map.put("voucherId",infomessagelist.getDataList().get(i).getVoucherId());
                        map.put("money",infomessagelist.getDataList().get(i).getMoney());
                        map.put("price",infomessagelist.getDataList().get(i).getPrice());
                        map.put("startDate",infomessagelist.getDataList().get(i).getStartDate());
                        map.put("endDate",infomessagelist.getDataList().get(i).getEndDate());
                        map.put("content",infomessagelist.getDataList().get(i).getContent());
                        list.add(map);
                    }
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Example: a failed request for page "2" while pageNoIndex is 2 sets it back to 1,
                // so the next pull retries page 2.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }


    /**
     * 当Fragment从不可见变为可见时，会执行setUserVisibleHint()方法。并且进行一下判断：
     * 如果Fragment已经resume，而且是对用户可见，那么就执行onResume()方法
     * 如果对用户不可见，那么就执行onPause()方法
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps this from loading before the fragment is running; in that case the real
        // onResume checks the hint itself.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            // Hiding forwards to onPause, which here only calls the superclass.
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the hint is false nothing loads, so an off-screen page in a pager stays as it was
        // until shown.
        if (getUserVisibleHint()) {
            pageNoIndex = 1;
            voucherList("2","1");

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
