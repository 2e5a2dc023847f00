/*
 * Shows the orders of the factory whose id is saved under "userFactoryId" as a paged
 * pull-to-refresh list. Each row can open the order detail or delivery screen, or approve or
 * refuse a refund. Every load posts factoryOrderList with type "0" and a page number; pageNoIndex
 * holds the page last asked for and totalPage the count the server reported, and load-more
 * advances only while the first is below the second. Responses clear or append to list, the
 * instance SellAdapter was built with, then notify the adapter. onResume and both refund-decision
 * outcomes reload page 1.
 */
package com.lx.whsq.home4;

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
import com.lx.whsq.adapter.SellAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.DeliverActivity;
import com.lx.whsq.liactivity.Order_detalActivity;
import com.lx.whsq.libean.Sellbean;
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

public class SellFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ContentValues";
    private RecyclerView recycle;
    /**
     * Rows SellAdapter was given in initView; responses change this instance in place, and the
     * item callbacks read orderId from it by the clicked position.
     */
    List<Sellbean.DataListBean> list=new ArrayList<>();
    SellAdapter adapter;
    LinearLayoutManager layoutManager;
    private LinearLayout ll_nodata;
    public static Fragment newInstance() {
        SellFragment fragment = new SellFragment();
        return fragment;
    }
    private SmartRefreshLayout smart;
    private int pageNoIndex = 1;//当前页数
    /**
     * Starts at 1, so load-more stays in its else branch until a response reports the real count.
     */
    private int totalPage = 1;//总共页面
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale, container, false);
        initView(view);//初始化
        // initData is empty here; the first request comes from onResume, which runs after this
        // view and its adapter exist.
        initData();
        return view;

    }

    private void initView(View view) {
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        ll_nodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
        smart = (SmartRefreshLayout) view.findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With the index back at 1, onSuccess clears the old rows before adding the new
                // page.
                pageNoIndex = 1;
                factoryOrderList("0",String.valueOf(pageNoIndex));//请求网络获取数据

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: once page 1 reports totalPage 3, two pulls ask for pages 2 and 3, and a
                // third finds 3 < 3 false. The footer is closed right after the request is sent,
                // not when it answers.
                if (pageNoIndex < totalPage) {//判断有更多数据可以加载
                        pageNoIndex++;
                                factoryOrderList("0",String.valueOf(pageNoIndex));
                                Log.i(TAG, "onLoadMore: 执行上拉加载");
                                smart.finishLoadMore();
                            } else {
                                Log.i(TAG, "onLoadMore: 相等不可刷新");
                                // No page left: the header is finished after a 2000 ms delay,
                                // marked successful, and the footer is closed.
                                smart.finishRefresh(2000, true);
                                smart.finishLoadMore();
                            }
                        }
                    });
        layoutManager=new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter=new SellAdapter(getContext(),list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new SellAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                    Intent intent=new Intent(getContext(), Order_detalActivity.class);
                    intent.putExtra("orderId",list.get(i).getOrderId());
                    startActivity(intent);
            }

            @Override
            public void onDeliver(int i) {
                Intent intent=new Intent(getContext(), DeliverActivity.class);
                intent.putExtra("orderId",list.get(i).getOrderId());
                startActivity(intent);
            }

            // Approval sends type "1" and refusal (onResuse) sends type "2" for the row's orderId.
            @Override
            public void onConsent(int i) {
                //同意
                factoryOrderRefundAuth(list.get(i).getOrderId(),"1");
            }

            @Override
            public void onResuse(int i) {
                //拒绝
                factoryOrderRefundAuth(list.get(i).getOrderId(),"2");
            }
        });


    }
    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void factoryOrderList( String type, String pageNo) {
        // 根据factoryId查询订单
        Map<String, Object> map = new HashMap<>();
        map.put("factoryId", SPUtils.get("userFactoryId"));
        map.put("type", type);
        map.put("pageNo", pageNo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "factoryOrderList---" + (new Gson()).toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "factoryOrderList",
                map, new SpotsCallBack<Sellbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Sellbean infomessagelist) {
                // The header is closed first, so it stops even when dataList is null; a null
                // dataList then leaves list, totalPage and both views untouched.
                smart.finishRefresh();
                if (infomessagelist.getDataList() != null) {
                    //判断是否有数据
                    if (infomessagelist.getDataList().size() == 0 && pageNoIndex == 1) {
                        // Only an empty result while pageNoIndex is 1 shows the no-data view; an
                        // empty later page leaves the list in place. While smart is hidden,
                        // pull-to-refresh is gone too, so the list returns on the next onResume.
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    //获取总页数
                    totalPage = infomessagelist.getTotalPage();
                    if (pageNoIndex == 1) {//只有第一页的时候清空一下data
                        list.clear();
                    }
                    // Example: page 1 with 10 rows then page 2 with 4 gives 14 rows. The clear
                    // above tests pageNoIndex when the answer arrives, not the page this request
                    // asked for.
                    list.addAll(infomessagelist.getDataList());

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failure stops the spinner and steps a failed later page back; rows stay.
                smart.finishRefresh();
                // Example: pageNoIndex 3 and a failed request for "3" drop it to 2, so the next
                // pull asks for page 3 again; a failure for page 1 or for an older page leaves it
                // as is.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }
    //同意或者拒绝
    private void factoryOrderRefundAuth(String orderId,String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("factoryId",SPUtils.get("userFactoryId"));
        map.put("orderId",orderId);
        map.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "factoryOrderRefundAuth---" + (new Gson()).toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "factoryOrderRefundAuth",
                map, new SpotsCallBack<Sellbean>(getContext()) {
            @Override
            public void onSuccess(Response response, Sellbean infomessagelist2) {
                toToast(infomessagelist2.getResultNote());
                //同意或拒绝结束后执行数据刷新方法
                pageNoIndex = 1;
                // Both outcomes reload page 1 so the row shows whatever state the server now
                // holds; the error path does the same after its toast.
                factoryOrderList("0", "1");//请求网络获取数据

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                toToast("操作失败，请重试");
                pageNoIndex = 1;
                factoryOrderList("0", "1");//请求网络获取数据
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新数据
        pageNoIndex = 1;
        // Runs on every resume, including returns from Order_detalActivity and DeliverActivity, so
        // the list starts again from page 1 each time.
        factoryOrderList("0", "1");//请求网络获取数据
    }

}
