/*
 * Shows one filtered, paged list of the signed-in user's union orders, where the filter is the
 * state passed in by MyOrderUnionFragment. Refresh resets pageNo to 1, and load-more advances it
 * only while it is below pageTotal. Both go through getList, which posts uid, type and page and
 * merges the reply into list, the same list object the adapter renders. The server's total page
 * count from each reply caps later load-more calls, and an empty first page swaps the refresh
 * layout for the no-data view.
 */
package com.lx.whsq.edmk.ui.fragment.order.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.me.order.UnionOrderAdapter;
import com.lx.whsq.edmk.ui.bean.me.order.UnionOrderBean;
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

public class MyOrderUnion1Fragment extends BaseFragment implements View.OnClickListener{
    private static final String TAG = "MyOrderUnion1Fragment";

    private LinearLayout ll_noData;
    private RecyclerView recycler;

    private UnionOrderAdapter adapter;

    private SmartRefreshLayout smart;
    /**
     * Order-state filter sent as the request's type; it is an empty string for the first tab.
     */
    private String state = "";

    private List<UnionOrderBean.DataListEntity> list = new ArrayList<>();
    /**
     * pageTotal starts at 1, so load-more sends nothing until a reply has reported a larger total.
     */
    private int pageNo = 1,pageTotal = 1;

    /** Used when the fragment is rebuilt; state comes back from the arguments in initView. */
    public MyOrderUnion1Fragment() {
    }

    public MyOrderUnion1Fragment(String state) {
        this.state = state;
        Bundle args = new Bundle();
        args.putString("state", state);
        // Storing state in the arguments lets it survive the fragment being recreated through the
        // no-argument constructor.
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_union_1;
    }

    @Override
    protected void initView(View view) {
        // Reads back the argument set by the one-argument constructor; a fragment made with the
        // no-argument constructor and never given arguments would throw here.
        state = getArguments().getString("state");
        smart = view.findViewById(R.id.smart);

        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UnionOrderAdapter(mContext, list);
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
                // For example, with pageNo 3 and pageTotal 3, no request is sent and the footer is
                // simply closed.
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

    private void getList(){
        Map<String, String> map = new HashMap<>();
        // The uid comes from stored preferences.
        map.put("uid", SPUtils.get("uid"));
        map.put("type", state + "");
        map.put("pageNo",pageNo+"");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForUnionOrderList + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForUnionOrderList, map, new SpotsCallBack<UnionOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, UnionOrderBean bean) {
                if (bean.getDataList()!=null){
                    // An empty first page hides the refresh layout and shows the no-data view.
                    if (bean.getDataList().size() == 0 && pageNo == 1){
                        ll_noData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }

                    // Updated on every reply so the cap follows the latest count from the server.
                    pageTotal = bean.getTotalPage();
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNo == 1) list.clear();
                    list.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();
                }
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Steps back a failed load-more page so the next attempt asks for it again.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
