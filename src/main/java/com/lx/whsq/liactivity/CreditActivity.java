/*
 * Lists credit cards from the creditCardList endpoint in pages of ten, with pull-to-refresh,
 * load-more and a header link that opens Card_recordsActivity. A card row's apply action starts
 * ApplyActivity with that card's id. The first load and refresh request page 1, and load-more
 * moves pageNoIndex forward while it is below totalPage. The response callback replaces or extends
 * the shared list and works out totalPage from the row count, because no page total is read from
 * the response. A failed request steps pageNoIndex back so the same page is tried again.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.adapter.CreditAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.Creditbean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CreditActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CreditActivity";
    private RecyclerView recycle;
    /**
     * Card beans are stored directly. The adapter gets this instance, so updates use clear, addAll
     * and notifyDataSetChanged.
     */
    List<Creditbean.DataListBean> list = new ArrayList<>();
    CreditAdapter adapter;
    LinearLayoutManager layoutManager;
    private int pageNoIndex = 1;
    private int totalPage = 1;
    private SmartRefreshLayout smart;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_credit);
        setTopTitle("信用卡");
        // rightText comes from BaseActivity and serves here as the card-records link that onClick
        // handles.
        rightText.setText("办卡记录");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.red_them));
        recycle = (RecyclerView) findViewById(R.id.recycle);
    }

    @Override
    protected void initEvent() {
        rightText.setOnClickListener(this);
        // smart is looked up here rather than in initView, so it stays null until initEvent has
        // run.
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉重置加载页数
                pageNoIndex = 1;
                creditCardList( String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only requests the next page while pageNoIndex < totalPage. totalPage
                // is set by each response: a full page of 10 rows means another page may follow.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    creditCardList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closes at once. The new rows appear only when the response callback calls
                    // notifyDataSetChanged.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No further page is expected, so both indicators are closed without a
                    // request.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new CreditAdapter(this,list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new CreditAdapter.OnItemClickListener() {
            @Override
            public void OnApply(int position) {
                Intent intent = new Intent(CreditActivity.this,ApplyActivity.class);
                // The card's id is passed as the creditCardId extra.
                intent.putExtra("creditCardId",list.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void OnItemClickListener(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        creditCardList("1");
    }
    @Override
    public void onClick(View v) {
        // Only the header text view is registered with this listener, in initEvent.
        if(v.getId() == R.id.rightText){
         startActivity(new Intent(this,Card_recordsActivity.class));
        }

    }
    private void creditCardList(String pageNo){
        Map<String,String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("pageNo", pageNo);
        map.put("pageSize","10");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "creditCardList", map, new SpotsCallBack<Creditbean>(mContext) {
            @Override
            public void onSuccess(Response response, Creditbean info) {
                // The first page replaces the list; later pages are appended to it.
                int page = Integer.parseInt(pageNo);
                if (page == 1) {
                    list.clear();
                }
                list.addAll(info.getDataList());
                // Example: if page 2 returns 10 rows, totalPage becomes 3 and one more load-more
                // is allowed. If it returns 7 rows, totalPage becomes 2 and loading stops. When
                // the total row count is an exact multiple of ten, one extra request is made for a
                // page that may hold no rows.
                totalPage = info.getDataList().size() < 10 ? page : page + 1;
                adapter.notifyDataSetChanged();
                smart.finishRefresh();
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Reverts the load-more increment so the failed page is requested again. Page 1
                // stays at 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }
}
