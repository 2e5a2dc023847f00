/*
 * Shows the shop's voucher orders fetched with type "2" in pages of ten. It supports
 * pull-to-refresh, load-more, and a row tap that opens VoucheActivity with that row's orderId. The
 * page cursor moves only when a response succeeds: load-more asks for pageNoIndex + 1, and
 * onSuccess then sets pageNoIndex from the page it requested. The shared list is cleared when that
 * page is 1 and appended to otherwise. A failed request leaves paging where it was, so the same
 * page is asked for again.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.BeanusedAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.VoucheActivity;
import com.lx.whsq.libean.Allorderbean;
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

public class BeanUsedFragment extends BaseFragment implements View.OnClickListener {
  private RecyclerView recycle;
  /**
   * Same instance the adapter displays, so it is changed in place and then notifyDataSetChanged is
   * called.
   */
  List<Map<String, Object>> list = new ArrayList<>();
  LinearLayoutManager layoutManager;
  BeanusedAdapter adapter;
  private LinearLayout ll_nodata;
  private SmartRefreshLayout smart;
  /**
   * Last page loaded. While it is 1, the next response replaces the list rather than extending
   * it.
   */
  private int pageNoIndex = 1;
  /**
   * Page count from the last non-null response. While it is 1, load-more requests nothing.
   */
  private int totalPage = 1;

  public static Fragment newInstance() {
    return new BeanUsedFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_noton, container, false);
    initView(view);
    initData();
    return view;
  }

  private void initView(View view) {
    recycle = view.findViewById(R.id.recycle);
    ll_nodata = view.findViewById(R.id.ll_nodata);
    smart = view.findViewById(R.id.smart);
    smart.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // onSuccess also sets the cursor from pageNum. Resetting it here means a load-more during
        // the refresh is computed from page 1, not from the old cursor.
        pageNoIndex = 1;
        voucherOrderList("2", String.valueOf(pageNoIndex));
        Log.i("ContentValues", "onRefresh: 执行下拉刷新方法");
      }
    });
    smart.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 2 of 4, pageNoIndex is 2, so page 3 is requested. The cursor stays
        // at 2 until that reply arrives.
        if (pageNoIndex < totalPage) {
          voucherOrderList("2", String.valueOf(pageNoIndex + 1));
          Log.i("ContentValues", "onLoadMore: 执行上拉加载");
          smart.finishLoadMore();
        } else {
          Log.i("ContentValues", "onLoadMore: 相等不可刷新");
          smart.finishRefresh(2000, true);
          smart.finishLoadMore();
        }
      }
    });
    layoutManager = new LinearLayoutManager(getContext());
    recycle.setLayoutManager(layoutManager);
    adapter = new BeanusedAdapter(getContext(), list);
    recycle.setAdapter(adapter);
    adapter.setOnItemClickListener(new BeanusedAdapter.OnItemClickListener() {
      @Override
      public void OnItemClickListener(int i) {
        Intent intent = new Intent(getContext(), VoucheActivity.class);
        intent.putExtra("orderId", list.get(i).get("orderId").toString());
        startActivity(intent);
      }
    });
  }

  private void initData() {
    // First page, requested with the same type as refresh and load-more.
    voucherOrderList("2", "1");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    }
  }


  /**
   * pageNum is captured by the success callback and is the only source of the new cursor value.
   */
  private void voucherOrderList(String type, String pageNum) {
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("shopId", SPTool.getSessionValue("shopId"));
    paramsMap.put("pageSize", "10");
    paramsMap.put("type", type);
    paramsMap.put("pageNo", pageNum);
    String strEntity = new Gson().toJson(paramsMap);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
    Log.i("ContentValues", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "voucherOrderList---" + new Gson().toJson(paramsMap));
    OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "voucherOrderList", paramsMap, new SpotsCallBack<Allorderbean>(getContext()) {

      @Override
      public void onSuccess(Response response, Allorderbean allorderbean) {
        smart.finishRefresh();
        if (allorderbean.getDataList() != null) {
          // The check uses the requested page, so only an empty first page hides the list behind
          // the empty panel.
          if (allorderbean.getDataList().size() == 0 && "1".equals(pageNum)) {
            ll_nodata.setVisibility(View.VISIBLE);
            smart.setVisibility(View.GONE);
          } else {
            ll_nodata.setVisibility(View.GONE);
            smart.setVisibility(View.VISIBLE);
          }
          totalPage = allorderbean.getTotalPage();
          // The cursor is committed only after success. pageNum always comes from String.valueOf
          // of an int or the literal "1", so parseInt accepts it.
          pageNoIndex = Integer.parseInt(pageNum);
          if (pageNoIndex == 1) {
            // A page 1 reply, from the first load or a refresh, replaces the rows instead of
            // extending them.
            list.clear();
          }
          for (int i = 0; i < allorderbean.getDataList().size(); i++) {
            Map<String, Object> map = new HashMap<>();
            // Each server item becomes a map with these seven keys; the row click handler reads
            // orderId from it.
            map.put("orderId", allorderbean.getDataList().get(i).getOrderId());
            map.put("orderNum", allorderbean.getDataList().get(i).getOrderNum());
            map.put("status", allorderbean.getDataList().get(i).getStatus());
            map.put("money", allorderbean.getDataList().get(i).getMoney());
            map.put("price", allorderbean.getDataList().get(i).getPrice());
            map.put("startDate", allorderbean.getDataList().get(i).getStartDate());
            map.put("endDate", allorderbean.getDataList().get(i).getEndDate());
            list.add(map);
          }
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Response response, int code, Exception e) {
        // Only closes the refresh indicator. pageNoIndex keeps the last successful page, so the
        // next load-more retries the failed one.
        smart.finishRefresh();
      }


    });
  }

  @Override
  public void onResume() {
    super.onResume();

  }
}
