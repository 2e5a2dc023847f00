/*
 * Shows a paged list of products for area "ZXZQ" from ForGetMSMGoodsAllList, ten rows per page.
 * Pull-down reloads page one, and pull-up appends the next page until totalPage is reached. The
 * refresh listeners set pageNoIndex before each request, and the network callbacks read it to
 * clear or extend list before notifying the adapter. Row taps open a detail screen picked by the
 * row's source. The adapter's OnLook action asks IsMSMChange about the row and, when the result is
 * "0", opens SignActivity for that row's GUID. The first page is requested at the end of initView,
 * which leaves initData empty.
 */
package com.lx.whsq.home3;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.DailichanpinAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.JingDongShopDetailActivity;
import com.lx.whsq.cuiactivity.OtherShopDetailActivity;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.SignActivity;
import com.lx.whsq.libean.Dailibean;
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

public class ZixuanFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CollegeFragment";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    LinearLayoutManager layoutManager;
    DailichanpinAdapter adapter;
    /**
     * The adapter holds this same list object, so the callbacks change it in place and then call
     * notifyDataSetChanged instead of assigning a new list.
     */
    List<Dailibean.DataListBean> list = new ArrayList<>();
    /**
     * This is the page currently requested or shown, counted from 1. The listeners set it before a
     * request, and onError steps it back when that page fails.
     */
    private int pageNoIndex=1;
    /**
     * This is the last page the server reported. It starts at 1, so pull-up requests nothing until
     * the first response has arrived.
     */
    private int totalPage =1;
    private LinearLayout CuiNoData,lv_totle;
    private int position1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView both wires the views and sends the first request, so it needs the inflated view
        // before anything else runs.
        View view = inflater.inflate(R.layout.fragment_college, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) view.findViewById(R.id.smart);
        CuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);
        lv_totle = (LinearLayout) view.findViewById(R.id.lv_totle);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear list before adding rows, so a reload
                // replaces the old rows.
                pageNoIndex = 1;
                findProxyProductListById(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and pageNoIndex 2, the field becomes 3 and page "3" is
                // requested. With pageNoIndex already 3, nothing is requested.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    findProxyProductListById(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator closes before the response arrives, and the rows
                    // appear later when onSuccess notifies the adapter.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // At the last page only the indicators are closed: finishRefresh with a 2000
                    // ms delay and a success flag, then finishLoadMore.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        // The adapter receives "0" here, while ZensongFragment passes "1" for the same list type.
        adapter = new DailichanpinAdapter(getContext(), list,"0");
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new DailichanpinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Routes by source code. YD, ALI and JD pass the product id with inviteId " ", PDD
                // also passes its goods sign with an empty inviteId, and a source matching none of
                // these opens nothing.
                if (list.get(position).getSource().equals("YD")){
                    Intent intent = new Intent(getContext(), Commodity_detailsActivity.class);
                    intent.putExtra("shopID", list.get(position).getProductId());
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                }else if (list.get(position).getSource().equals("ALI")){
                    Intent intent = new Intent(getContext(), OtherShopDetailActivity.class);
                    intent.putExtra("shopID", list.get(position).getProductId());
                    intent.putExtra("type", "1");
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                }else if (list.get(position).getSource().equals("JD")){
                    Intent intent = new Intent(getContext(), JingDongShopDetailActivity.class);
                    intent.putExtra("shopID", list.get(position).getProductId());
                    intent.putExtra("type", "1");
                    intent.putExtra("inviteId", " ");
                    startActivity(intent);
                }else if (list.get(position).getSource().equals("PDD")){
                    Intent intent = new Intent(getContext(), PinDDShopDetailActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("shopID", list.get(position).getProductId());
                    intent.putExtra("Goods_sign", list.get(position).getMSMG_GoodsSign());
                    intent.putExtra("inviteId", "");
                    startActivity(intent);
                }else if (list.get(position).getSource().equals("YD_YHQ")) {

                }
            }
            @Override
            public void OnLook(int position) {
                // The success handler of isMSMChange uses the GUID taken when the request is sent.
                position1 = position;
                isMSMChange(position);
            }
        });
        // The first page is requested here, after the adapter and listeners exist, because the
        // callbacks use adapter, smart and both containers set up above.
        findProxyProductListById(String.valueOf(pageNoIndex));



    }
    /**
     * position must be valid in list when this is called, since the GUID, source and id are all
     * read before the request is sent.
     */
    private void isMSMChange(int position) {
        Map<String, Object> map = new HashMap<>();
        // The GUID is held in a final local so the anonymous callback can still use it after the
        // request returns.
        final String msmgGUID = list.get(position).getMsmgguid();
        map.put("source", list.get(position).getSource());
        // A PDD row is identified by its goods sign rather than its product id, the same value the
        // PDD detail screen receives as Goods_sign. Example: a PDD row sends goodsid from
        // getMSMG_GoodsSign(), while an ALI row sends getProductId().
        if (list.get(position).getSource().equals("PDD")){
            map.put("goodsid", list.get(position).getMSMG_GoodsSign());
        }else {
            map.put("goodsid", list.get(position).getProductId());
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "IsMSMChange" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "IsMSMChange", map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a result of "0" opens SignActivity. Any other result, and any error, leaves
                // the screen unchanged.
                if (resultBean.getResult().equals("0")){
                    Intent intent = new Intent(getContext(), SignActivity.class);
                    // Sends the GUID taken when the request was made, so a later tap or a list
                    // reload does not change it.
                    intent.putExtra("msmgGUID", msmgGUID);
                    intent.putExtra("isChange", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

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


    /**
     * Requests one page for area ZXZQ, using the session uid read at call time. The parameter is
     * the page number as text and shadows the field, so the callbacks reach the field through
     * ZixuanFragment.this.
     */
    private void findProxyProductListById(String pageNoIndex) {


        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("area", "ZXZQ");
        map.put("pageNo", pageNoIndex+"");
        map.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForGetMSMGoodsAllList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "ForGetMSMGoodsAllList", map, new SpotsCallBack<Dailibean>(getContext()) {

            @Override
            public void onSuccess(Response response, Dailibean dailibean) {
                // The pull-down spinner is closed on each success, whichever action started the
                // request.
                smart.finishRefresh();//刷新完成

                // totalPage is replaced from each response, so the load-more check uses the
                // server's latest count.
                totalPage = dailibean.getTotalPage();
                // This reads the field, not the parameter. Example: after a refresh sets the field
                // to 1, the page-one result replaces the rows already shown; for page 2 or later,
                // rows are appended.
                if (ZixuanFragment.this.pageNoIndex == 1) {
                    list.clear();

                }
                list.addAll(dailibean.getDataList());
                adapter.notifyDataSetChanged();

                // An empty list hides lv_totle and shows CuiNoData, and rows switch them back.
                if (list.isEmpty()){
                    lv_totle.setVisibility(View.GONE);
                    CuiNoData.setVisibility(View.VISIBLE);
                } else {
                    lv_totle.setVisibility(View.VISIBLE);
                    CuiNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stops the spinner and lowers pageNoIndex again, so the next pull-up retries the
                // failed page.
                smart.finishRefresh();
                // The page is only undone if the field still matches the page this call asked for.
                // Example: the field is 3 and request "3" fails, so the field becomes 2.
                if (ZixuanFragment.this.pageNoIndex > 1
                        && String.valueOf(ZixuanFragment.this.pageNoIndex).equals(pageNoIndex)) {
                    ZixuanFragment.this.pageNoIndex--;
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
