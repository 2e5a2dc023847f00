/*
 * Lists the factory's warehouse goods (type "1") page by page in a pull-to-refresh RecyclerView,
 * and lets each row be opened or put on the shelf. Pull-down, first creation, resume while visible
 * and a successful shelf action all reset pageNoIndex to 1 and call productList; pull-up raises it
 * while it is below totalPage. productList posts factoryId, type and pageNo, and its callback
 * clears the shared list on page 1, appends the reply's rows as maps, updates totalPage and
 * notifies the adapter. Because the listeners and the callback share pageNoIndex, the reply reads
 * its current value rather than the page it asked for.
 */
package com.lx.whsq.home4;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.CommodityAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Salebean;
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

public class WarehouseFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recycle;
    /**
     * Rows backing CommodityAdapter, each a map with keys id, coverImage, price and name built in
     * productList; both click handlers read id from it by adapter position.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    CommodityAdapter adapter;
    LinearLayoutManager layoutManager;
    private SmartRefreshLayout smart;
    private LinearLayout ll_nodata;
    /**
     * Last page requested, starting at 1; refresh, resume and a shelf action reset it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    private int pageNoIndex = 1;//当前是第几页
    /**
     * Page count from the latest successful reply; load-more stops once pageNoIndex reaches it,
     * and before any reply its value 1 allows no further page.
     */
    private int totalPage = 1;//总页数
    private static final String TAG = "WarehouseFragment";
    public static Fragment newInstance() {
        WarehouseFragment warehouseFragment = new WarehouseFragment();
        return warehouseFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warehouse,container,false);

        // initView must run before initData, because the reply callback writes into smart,
        // ll_nodata, list and adapter, which initView sets up.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        ll_nodata=view.findViewById(R.id.ll_nodata);
        smart = view.findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list before adding rows, so a refresh
                // replaces the rows rather than appending to them.
                pageNoIndex = 1;
                productList("1", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageNoIndex 2 and totalPage 3 this requests page 3; on the next pull, 3 < 3
                // is false, so no request is made and only the indicators are closed.
                if (pageNoIndex < totalPage) {
                    // The counter advances before the reply arrives; onError steps it back.
                    pageNoIndex += 1;
                    productList("1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    //结束加载
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new CommodityAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Intent intent = new Intent(getActivity(), YDDetailActivity.class);
                // The row's id is passed as a string to the detail screen under the key ydId.
                intent.putExtra("ydId",list.get(position).get("id").toString());
                startActivity(intent);
            }

            @Override
            public void OnPutaway(int position) {
                // Sends type "1" with this row's id to productShelf; on success the list is
                // reloaded from page 1.
                productShelf(list.get(position).get("id").toString(),"1");
            }
        });

    }

    private void initData() {
        // Loads the first page of type "1", the warehouse list according to productList's doc.
        productList("1", "1");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    /**
     * 查询商品列表
     * @param index 0在售商品 1仓库中
     */
    private void productList(String index, String pageNo) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The factory id is read from the stored preference userFactoryId.
        params.put("factoryId", SPUtils.get("userFactoryId"));
        params.put("type", index);
        params.put("pageNo", pageNo);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "productList---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "productList", params, new SpotsCallBack<Salebean>(getContext()) {

            @Override
            public void onSuccess(Response response, Salebean salebean) {
                // The refresh indicator is closed on both success and error.
                smart.finishRefresh();
                if (salebean.getDataList() != null) {
                    // Only an empty first page swaps in the empty view; an empty later page keeps
                    // the rows already loaded.
                    if (salebean.getDataList().size() == 0 && pageNoIndex == 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    // totalPage is taken from every successful reply, so the next load-more
                    // compares against the server's latest count.
                    totalPage = salebean.getTotalPage();
                    if (pageNoIndex == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < salebean.getDataList().size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", salebean.getDataList().get(i).getId());
                        map.put("coverImage", salebean.getDataList().get(i).getCoverImage());
                        map.put("price", salebean.getDataList().get(i).getPrice());
                        map.put("name", salebean.getDataList().get(i).getName());
                        list.add(map);
                    }
                    // The adapter is notified once after the whole page is appended; when the data
                    // list is null this block is skipped, so the rows and views stay as they were.
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // The step-back happens only if pageNoIndex still equals the failed page. For
                // example, if page 3 fails while pageNoIndex is 3, it becomes 2 so the next pull
                // asks for page 3 again; if a refresh has since set it to 1, nothing changes.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * 商品上下架
     */
    private void productShelf(String id,String type) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("type", type);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "productShelf---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "productShelf", params, new SpotsCallBack<Venderbean>(getContext()) {

            @Override
            public void onSuccess(Response response, Venderbean venderbean) {
                // Shows the server's result note, then reloads page 1 so the list reflects the
                // server's current state.
                toToast(venderbean.resultNote);
                pageNoIndex = 1;
                productList("1", "1");

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Inside a ViewPager this hint changes on tab switches. Forwarding to onResume reloads
        // page 1 when the tab becomes visible, but only once the fragment is resumed, so the views
        // from onCreateView already exist.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab reloads, so an off-screen fragment that the pager keeps alive does
        // not fetch when it resumes.
        if (getUserVisibleHint()) {
            pageNoIndex = 1;
            productList("1", "1");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
