/*
 * Shows the user's paged travel-quota list. myZhuanrangList posts uid, pageNo and a page size of
 * 10 to TravelList, and each reply's totalPage and totalCount drive paging and the header text.
 * Pull-to-refresh resets pageNoIndex to 1, which makes onSuccess clear the list before appending.
 * Load-more advances the page only while it is below totalPage. The page is advanced before the
 * request and stepped back on error, so a failed page is asked for again next time. Tapping a row
 * hands that row's fields to LvyouDetailActivity as string extras.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.LvyouAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Lvyoubean;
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

public class LvyouActivity extends BaseActivity {

    private static final String TAG = "RecordActivity";

    private RecyclerView recycle;
    private SmartRefreshLayout smart;

    private LinearLayout CuiNoData;

    private TextView total;

    LvyouAdapter adapter;
    LinearLayoutManager layoutManager;
    List<Lvyoubean.DataListBean> list = new ArrayList<>();

    /**
     * The page last requested; onSuccess checks it rather than the pageNo argument to decide
     * between replacing and appending.
     */
    private int pageNoIndex = 1; //当前页数
    /**
     * Starts at 1, so load-more does nothing until the first reply sets the real count.
     */
    private int totalPage = 1; //总页数

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_lvyoulist);
        setTopTitle("旅游列表");

        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        CuiNoData = findViewById(R.id.CuiNoData);
        total = findViewById(R.id.total);
    }

    @Override
    protected void initEvent() {

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNoIndex = 1;
                myZhuanrangList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });


        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and pageNoIndex 2, page 3 is requested; once
                // pageNoIndex reaches 3, further pulls only close the footer.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    myZhuanrangList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closes the footer as soon as the request is sent, not when the reply
                    // arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");

                    // Uses SmartRefreshLayout's delayed finish: the refresh header closes after
                    // 2000 ms and is marked successful.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();

                }
            }
        });



        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new LvyouAdapter(this, list);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new LvyouAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Intent intent = new Intent(LvyouActivity.this, LvyouDetailActivity.class);
                // The extra keys match the names LvyouDetailActivity reads back with
                // getStringExtra.
                intent.putExtra("T_GUID",list.get(pos).getT_GUID());
                intent.putExtra("T_Type",list.get(pos).getT_Type());
                intent.putExtra("T_LineName",list.get(pos).getT_LineName());
                intent.putExtra("T_OrderNO",list.get(pos).getT_OrderNO());
                intent.putExtra("T_CreateTime",list.get(pos).getT_CreateTime());
                intent.putExtra("T_UseTime",list.get(pos).getT_UseTime());
                intent.putExtra("T_Status",list.get(pos).getT_Status());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        myZhuanrangList(String.valueOf(pageNoIndex));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void myZhuanrangList(final String pageNo) {
        final Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        final String paramsJE = new Gson().toJson(params);
        final RequestBody bodyJE = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJE);
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "TravelList" + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "TravelList", params, new SpotsCallBack<Lvyoubean>(mContext) {
            @Override
            public void onSuccess(Response response, Lvyoubean baseDTO) {
                // totalPage is refreshed from every reply, so the load-more limit follows the
                // server's latest count.
                totalPage = baseDTO.getTotalPage();

                total.setText("恭喜您：一共获得"+baseDTO.getTotalCount()+"个旅游名额。");

                // Page 1 replaces the contents and later pages append; addAll below needs a
                // non-null data list.
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(baseDTO.getDataList());
                adapter.notifyDataSetChanged();
                smart.finishRefresh();

                // An empty list hides the refresh layout and shows the CuiNoData placeholder
                // instead.
                if (list.isEmpty()){
                    smart.setVisibility(View.GONE);
                    CuiNoData.setVisibility(View.VISIBLE);
                } else {
                    smart.setVisibility(View.VISIBLE);
                    CuiNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the load-more increment, so a failed page 3 sets the index back to 2 and
                // the next pull asks for page 3 again; page 1 is never lowered.
                smart.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }

        });
    }

}
