/*
 * Loads a paged list of ZhuceHuiyuanbean records for the uid held in SPUtils and shows it in a
 * RecyclerView, with optional number, realname and phone filters. initView binds the views,
 * initEvent wires the search toggle, the refresh layout and the adapter, and initData requests
 * page 1. Pull-to-refresh, the search button and load-more all go through myHuiyuanList, which
 * posts the page and filters and, on success, replaces or extends the list the adapter shows.
 * pageNoIndex, totalPage and listGeneration are shared between these handlers and the network
 * callbacks so that late or failed replies are kept out of the list.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ZhuceHuiyuanAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.ZhuceHuiyuanbean;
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

public class ZhuceHuiyuanActivity  extends BaseActivity implements View.OnClickListener  {
    private static final String TAG = "RecordActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout ll_zong;
    private EditText et1;
    private EditText et2;
    private EditText et3;
    private EditText et4;
    private TextView tv_login;
    /**
     * The success callback fills this list in place and then calls notifyDataSetChanged on the
     * adapter built over it.
     */
    List<ZhuceHuiyuanbean.DataListBean> list = new ArrayList<>();
    ZhuceHuiyuanAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Page counter of the last page requested, starting at 1; load-more advances it, refresh and
     * search reset it, and a failed later page steps it back.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the last accepted reply; it starts at 1, so load-more requests nothing until
     * a reply reports more pages.
     */
    private int totalPage = 1;
    /**
     * Advanced by every page-1 request, so responses to requests sent before the latest page-1
     * request are ignored.
     */
    private int listGeneration = 0;
    /**
     * The filters applied by the last search are kept in fields so refresh and load-more repeat
     * the same query; they start empty, so the first request sends empty filters.
     */
    private String number = "";
    private String realname = "";
    private String phone = "";
    @Override
    protected void initView(Bundle mSavedInstanceState) {
        setContainer(R.layout.activity_zhucehuiyuan);
        setTopTitle("注册会员列表");
        recycle =findViewById(R.id.recycle);
        smart =findViewById(R.id.smart);
        ll_zong =findViewById(R.id.ll_zong);
        et1 =findViewById(R.id.et1);
        et2 =findViewById(R.id.et2);
        et3 =findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
    }
    @Override
    protected void initEvent() {
        setRightText("搜索",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown is also false when an ancestor is hidden, so in that case the click
                // makes ll_zong visible.
                if(ll_zong.isShown()){
                    ll_zong.setVisibility(View.GONE);
                }else{
                    ll_zong.setVisibility(View.VISIBLE);
                }
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the current filters; being a page-1 request, it
                // also advances listGeneration and so discards any reply still in flight.
                pageNoIndex = 1;
                myHuiyuanList(String.valueOf(pageNoIndex), number,realname,phone);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only advances while pages remain: with totalPage 3, pages 2 and 3 are
                // requested, and at pageNoIndex 3 the else branch just closes the indicators.
                if (pageNoIndex < totalPage){
                    pageNoIndex = pageNoIndex + 1;
                    myHuiyuanList(String.valueOf(pageNoIndex),number,realname,phone);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000,true);//传入false表示刷新失败
                    smart.finishLoadMore();
                }

            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new ZhuceHuiyuanAdapter(this,list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZhuceHuiyuanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {


            }
        });
    }
    @Override
    protected void initData() {
        // The first load uses pageNoIndex 1 and the empty filters.
        myHuiyuanList(String.valueOf(pageNoIndex),number,realname,phone);
    }

    /**
     * The String parameter pageNoIndex shadows the int field of the same name; the callbacks reach
     * the field as ZhuceHuiyuanActivity.this.pageNoIndex and compare it with the parameter.
     */
    private void myHuiyuanList(String pageNoIndex,String number,String realname,String phone) {
        Map<String, String> map = new HashMap<>();
        // All five values go into the map that is posted with the ForRegCardList URL through
        // OkHttpHelper.
        map.put("uid", SPUtils.get("uid"));
        map.put("pageNo", pageNoIndex);
        map.put("number", number);
        map.put("realname", realname);
        map.put("phone", phone);
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(parse, new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForRegCardList" + "---" + new Gson().toJson(map));
        // A page-1 request takes a new generation and later pages reuse the current one. Example:
        // with listGeneration at 4, a refresh sends page 1 as 5 and a search then sends page 1 as
        // 6; the refresh reply sees 5 != 6 and is ignored, as is a page-2 reply tagged 5.
        final int generation = "1".equals(pageNoIndex) ? ++listGeneration : listGeneration;
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForRegCardList", map, new SpotsCallBack<ZhuceHuiyuanbean>(mContext) {
            @Override
            public void onSuccess(Response response, ZhuceHuiyuanbean huiyuanbean) {
                if (generation != listGeneration) {
                    return;
                }
                // totalPage is taken from every accepted reply, so the load-more limit follows the
                // latest count.
                totalPage = huiyuanbean.getTotalPage();
                // Whether to clear depends on the activity's current page counter, not on the page
                // this request asked for.
                if (ZhuceHuiyuanActivity.this.pageNoIndex == 1) {
                    //当pageNoIndex == 1的时候，就重新加载list
                    //当pageNoIndex不等于1的时候，就当前list的基础上，添加就行啦
                    list.clear();
                }
                // New rows are appended after any clear, then the whole list is redrawn and the
                // refresh indicator ends.
                list.addAll(huiyuanbean.getDataList());
                adapter.notifyDataSetChanged();
                smart.finishRefresh();
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                // The refresh indicator is closed on failure as well, so it does not keep
                // spinning.
                smart.finishRefresh();
                // A failed later page is requested again on the next load-more.
                if (generation == listGeneration && ZhuceHuiyuanActivity.this.pageNoIndex > 1
                        && String.valueOf(ZhuceHuiyuanActivity.this.pageNoIndex).equals(pageNoIndex)) {
                    // The rollback applies only while no newer page-1 request has started and the
                    // counter still equals this request's page, so a late failure of page 2 cannot
                    // undo a later advance to page 3; page 1 is never stepped back.
                    ZhuceHuiyuanActivity.this.pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login:
                // The search copies et1, et2 and et3 into the filter fields so later refresh and
                // load-more keep using them.
                number = et1.getText().toString();
                realname = et2.getText().toString();
                phone = et3.getText().toString();
                // Passing the literal "1" makes this a page-1 request, so it advances
                // listGeneration and its reply replaces the list.
                pageNoIndex = 1;
                myHuiyuanList("1", number,realname,phone);
                break;
        }
    }
}
