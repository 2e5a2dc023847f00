/*
 * Shows a paged list from the ForRegCardList endpoint in a RecyclerView, with pull-to-refresh,
 * load-more and a search panel toggled from the title bar. initView binds the views and initEvent
 * wires the listeners and creates the adapter that the request callback later notifies. Every
 * fetch goes through myHuiyuanList, which shares pageNoIndex, totalPage and list with the
 * listeners: page 1 replaces the rows and later pages append. The search filters live in fields,
 * so refresh and load-more repeat the last search.
 */
package com.lx.whsq.liactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ZhuceHuiyuanAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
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

public class ZhuceHuiyuanActivity extends BaseActivity implements View.OnClickListener {
  private static final String TAG = "RecordActivity";
  private RecyclerView recycle;
  ZhuceHuiyuanAdapter adapter;
  /**
   * Shared with the adapter by reference, so it must be changed in place (clear/addAll) and never
   * reassigned, or the adapter would keep showing the old list.
   */
  List<ZhuceHuiyuanbean.DataListBean> list=new ArrayList<>();
  LinearLayoutManager layoutManager;
  private SmartRefreshLayout smart;
  /**
   * 1-based page that the next response belongs to; it is set before each request and read again
   * in onSuccess and onError.
   */
  private int pageNoIndex=1;
  /**
   * Comes from the last response; starting at 1 means load-more sends nothing until a response
   * reports more pages.
   */
  private int totalPage=1;
  private LinearLayout ll_zong;
  private EditText et1,et2,et3,et4;
  private TextView tv_login;
  /**
   * Empty until the search button is tapped, so the first load and any refresh before a search
   * send empty filters.
   */
  private String number="",realname="",phone="";
  @Override
  protected void initView(Bundle savedInstanceState) {
    setContainer(R.layout.activity_zhucehuiyuan);
    setTopTitle("注册会员列表");
    recycle = findViewById(R.id.recycle);
    smart = findViewById(R.id.smart);
    ll_zong=findViewById(R.id.ll_zong);
    et1=findViewById(R.id.et1);
    et2=findViewById(R.id.et2);
    et3=findViewById(R.id.et3);
    et4=findViewById(R.id.et4);
    tv_login=findViewById(R.id.tv_login);
    tv_login.setOnClickListener(this);
  }

  @Override
  protected void initEvent() {
    setRightText("搜索", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each tap flips the panel between shown and gone.
        if(ll_zong.isShown()){
          ll_zong.setVisibility(View.GONE);
        }else{
          ll_zong.setVisibility(View.VISIBLE);
        }
      }
    });
    smart.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess clear the list instead of appending, so a refresh
        // replaces the rows.
        pageNoIndex = 1;
        myHuiyuanList(String.valueOf(pageNoIndex),number,realname,phone);
        Log.i(TAG, "onRefresh: 执行下拉刷新方法");
      }
    });
    smart.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalPage 3, pages 1 and 2 trigger a request for the next page; at page 3
        // the else branch only closes the indicators.
        if (pageNoIndex < totalPage) {
          pageNoIndex=pageNoIndex+1;
          myHuiyuanList(String.valueOf(pageNoIndex),number,realname,phone);
          Log.i(TAG, "onLoadMore: 执行上拉加载");
          // Called right after the request is queued, so the footer closes before the new rows
          // arrive.
          smart.finishLoadMore();
        } else {
          Log.i(TAG, "onLoadMore: 相等不可刷新");
          smart.finishRefresh(2000, true);//传入true表示刷新成功，false表示刷新失败
          smart.finishLoadMore();
        }
      }
    });
    layoutManager = new LinearLayoutManager(this);
    recycle.setLayoutManager(layoutManager);
    adapter = new ZhuceHuiyuanAdapter(this, list);
    recycle.setAdapter(adapter);
    adapter.setOnItemClickListener(new ZhuceHuiyuanAdapter.OnItemClickListener() {
      @Override
      public void OnItemClickListener(int pos) {
      }
    });
  }

  @Override
  protected void initData() {
    myHuiyuanList(String.valueOf(pageNoIndex),number,realname,phone);
  }


  //注册会员
  private void myHuiyuanList(String index,String number, String realname, String phone) {
    // Body of the request: uid from the session, the page number as text and a fixed page size of
    // "10", plus the three filters.
    Map<String, Object> map = new HashMap<>();
    map.put("uid", SPTool.getSessionValue("uid"));
    map.put("pageNo", index);
    map.put("pageSize", "10");
    map.put("number", number);
    map.put("realname", realname);
    map.put("phone",phone);
    RequestBody body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            new Gson().toJson((Object) map));
    Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForRegCardList---" + new Gson().toJson(map));
    // The map itself is passed to post; the callback's type argument tells SpotsCallBack which
    // bean to hand to onSuccess.
    OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForRegCardList", map, new SpotsCallBack<ZhuceHuiyuanbean>(mContext) {
      @Override
      public void onSuccess(Response response, ZhuceHuiyuanbean huiyuanbean) {
        totalPage = huiyuanbean.getTotalPage();
        // Tests the field, not the index argument; the search click sets the field to 1 before
        // passing "1", so both agree.
        if(pageNoIndex == 1){
          list.clear();
        }
        list.addAll(huiyuanbean.getDataList());
        adapter.notifyDataSetChanged();
        smart.finishRefresh();
      }

      @Override
      public void onError(Response response, int code, Exception e) {
        // On failure the rows already shown stay as they are; the refresh indicator is closed
        // and a load-more page is stepped back.
        smart.finishRefresh();
        // Example: load-more moves from 2 to 3 and fails; the index goes back to 2, so the next
        // load-more asks for page 3 again.
        if (pageNoIndex > 1) {
          pageNoIndex--;
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.tv_login:
        // Only et1 to et3 feed the filters; they are stored in fields so later refresh and
        // load-more keep this search.
        number = et1.getText().toString();
        realname = et2.getText().toString();
        phone = et3.getText().toString();
        // Reset so onSuccess replaces the rows rather than appending search results to the old
        // list.
        pageNoIndex = 1;
        myHuiyuanList("1",number,realname,phone);
        break;
    }
  }
}
