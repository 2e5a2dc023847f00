/*
 * Shows a paged list of travel entries for the stored user, fetched from the TravelList endpoint,
 * with pull-to-refresh, load-more and a tap-through to a detail screen. myZhuanrangList posts the
 * uid and a page number. Its success handler drops stale pages, replaces the rows on page 1 or
 * appends them otherwise, and switches between the list and the no-data view. pageNoIndex and
 * totalPage are shared by the refresh, load-more and callback code: the listeners move pageNoIndex
 * and each accepted reply sets totalPage. initEvent uses views found in initView, so initView must
 * have run first.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.LvyouAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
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
    private TextView total;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout CuiNoData;
    /**
     * Rows shown by the list; this is the instance handed to the adapter, and the success handler
     * clears or extends it before calling notifyDataSetChanged.
     */
    List<Lvyoubean.DataListBean> list = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * Page the most recent request asked for, starting at 1; refresh resets it, load-more raises
     * it, and a failed later page lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Last page reported by the server; it stays 1 until a reply arrives, so load-more sends
     * nothing before the first page has loaded.
     */
    private int totalPage = 1;
    LvyouAdapter adapter;

    @Override
    protected void initData() {
        myZhuanrangList(String.valueOf(pageNoIndex));
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the call makes the success handler clear the old rows and
                // ignore any later page still in flight.
                pageNoIndex = 1;
                myZhuanrangList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // At or past the last page no request goes out; both indicators are closed so the
                // footer does not keep spinning.
                if (pageNoIndex >= totalPage) {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                } else {
                    pageNoIndex++;
                    myZhuanrangList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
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
            public void OnItemClickListener(int position) {
                Intent intent = new Intent(LvyouActivity.this, LvyouDetailActivity.class);
                // Each extra key here is read under the same name by LvyouDetailActivity, which
                // needs T_Status and T_Type to be present.
                intent.putExtra("T_GUID", list.get(position).getT_GUID());
                intent.putExtra("T_Type", list.get(position).getT_Type());
                intent.putExtra("T_LineName", list.get(position).getT_LineName());
                intent.putExtra("T_OrderNO", list.get(position).getT_OrderNO());
                intent.putExtra("T_CreateTime", list.get(position).getT_CreateTime());
                intent.putExtra("T_UseTime", list.get(position).getT_UseTime());
                intent.putExtra("T_Status", list.get(position).getT_Status());
                startActivity(intent);

            }
        });


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_lvyoulist);
        setTopTitle("旅游列表");
        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        CuiNoData = (LinearLayout) findViewById(R.id.CuiNoData);
        total = (TextView) findViewById(R.id.total);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void myZhuanrangList(final String pageNo) {


        // The request carries the uid kept in SPUtils and the page number as a string.
        Map map = new HashMap();
        map.put("uid", SPUtils.get("uid"));
        map.put("pageNo", pageNo);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "TravelList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "TravelList", map, new SpotsCallBack<Lvyoubean>(mContext) {
            @Override
            public void onSuccess(Response response, Lvyoubean lvyoubean) {
                // Stale-reply guard: if a refresh reset pageNoIndex to 1 while page 3 was loading,
                // the page-3 reply has 3 > 1 and is dropped instead of being added to the fresh
                // rows.
                if (Integer.parseInt(pageNo) > pageNoIndex) {
                    return;
                }
                totalPage = lvyoubean.getTotalPage();
                // The summary line is rewritten on every accepted reply with the server's total
                // count, not with the number of loaded rows.
                total.setText("恭喜您：一共获得" + lvyoubean.getTotalCount() + "个旅游名额。");
                // Only page 1 replaces the rows; a page-2 reply arriving while pageNoIndex is 2 is
                // appended after the page-1 rows.
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(lvyoubean.getDataList());
                adapter.notifyDataSetChanged();
                smart.finishRefresh();


                // An empty list hides the list and shows the no-data view; a later page that comes
                // back empty keeps the rows.
                if (list.isEmpty()) {
                    smart.setVisibility(View.GONE);
                    CuiNoData.setVisibility(View.VISIBLE);
                } else {
                    smart.setVisibility(View.VISIBLE);
                    CuiNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The list keeps its rows; a failed later page is requested again on next load-more.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    // For example, page 3 failing while pageNoIndex is 3 sets it back to 2, so the
                    // next load-more asks for 3 again; a failure for an older page does not move
                    // the index.
                    pageNoIndex--;
                }
                smart.finishRefresh();
            }


        });

    }


}
