/*
 * Shows one tab of the union order list, filtered by a type string, and pages through results from
 * the AmoyOrderList endpoint. initView must run before initEvent and initData, because both use
 * smart and the adapter it assigns. Refresh and the first load reset pageNo to 1 and call getList,
 * while load-more advances pageNo only while it is below pageTotal. getList posts the user id, a
 * fixed userType, the type and the page. It then replaces or extends the shared list and redraws
 * the adapter, or steps pageNo back on failure.
 */
package com.lx.whsq.edmk.ui.fragment.order.kehu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.adapter.me.order.kehu.KeHuOrderUnionAdapter;
import com.lx.whsq.edmk.ui.bean.me.order.TaoKeOrderBean;
import com.lx.whsq.edmk.ui.fragment.BaseFragment;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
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

public class KeHuOrderUnion1Fragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MyOrderUnion1Fragment";
    private RecyclerView recycler;
    private SmartRefreshLayout smart;
    private KeHuOrderUnionAdapter adapter;
    private String state = "";
    /**
     * The adapter holds this same list object, so updates must clear and add in place. Assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<TaoKeOrderBean.DataListEntity> list = new ArrayList<>();
    private LinearLayout ll_noData;
    private int pageNo = 1;
    /**
     * Starts at 1, so load-more asks for nothing until a response sets the real page count.
     */
    private int pageTotal = 1;

    /** Used when the fragment is rebuilt; state comes back from the arguments in initView. */
    public KeHuOrderUnion1Fragment() {
    }

    public KeHuOrderUnion1Fragment(String type) {
        state = type;
        Bundle args = new Bundle();
        args.putString("state", type);
        // The type is kept in the arguments, so a fragment rebuilt through the no-argument
        // constructor still gets it in initView.
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kehu_order_union_1;
    }

    @Override
    protected void initView(View view) {
        // Needs arguments to be set. For a fragment made with the no-argument constructor and
        // given no arguments, getArguments() returns null here.
        state = getArguments().getString("state");
        smart = view.findViewById(R.id.smart);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new KeHuOrderUnionAdapter(mContext, list);
        recycler.setAdapter(adapter);
        ll_noData = view.findViewById(R.id.ll_noData);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
                smart.finishRefresh();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageNo 2 and pageTotal 3, this requests page 3. At page 3 nothing is sent,
                // but the footer is still closed below.
                if (pageNo < pageTotal) {
                    pageNo++;
                    getList();
                }
                smart.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        getList();
    }

    @Override
    public void onClick(View v) {

    }


    private void getList() {
        Map<String, String> mapp = new HashMap<>();
        mapp.put("uid", SPUtils.get("uid"));
        mapp.put("userType", "1");
        // state + "" turns a null state into the text "null". The all tab passes "" and so sends
        // an empty type.
        mapp.put("type", state + "");
        mapp.put("pageNo", pageNo + "");

        RequestBody requestBodyfast = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapp));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "AmoyOrderList---" + new Gson().toJson(mapp));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "AmoyOrderList",
                mapp, new SpotsCallBack<TaoKeOrderBean>(getActivity()) {

                    @Override
                    public void onSuccess(Response response, TaoKeOrderBean orderBean) {
                        if (orderBean.getDataList() != null) {
                            // An empty first page shows the no-data view and hides the list.
                            if (orderBean.getDataList().size() == 0 && pageNo == 1) {
                                ll_noData.setVisibility(View.VISIBLE);
                                smart.setVisibility(View.GONE);
                            }
                            pageTotal = orderBean.getTotalPage();
                            // Page 1 replaces the list, so a refresh drops the old rows. Later
                            // pages are appended after them.
                            if (pageNo == 1) {
                                list.clear();
                            }
                            list.addAll(orderBean.getDataList());
                            adapter.notifyDataSetChanged();
                        }
                        smart.finishRefresh();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        smart.finishRefresh();
                        // Steps back so the failed page is asked for again: a failed load of page
                        // 3 leaves pageNo at 2, and the next load-more retries page 3.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                });
    }
}
