/*
 * Shows a paged list of voucher orders for the session's shopId, fetched from the voucherOrderList
 * endpoint with type "0" and ten rows per page. Pull-to-refresh resets pageNoIndex to 1, and
 * load-more raises it before each request while it is below totalPage. The shared list is cleared
 * for page 1 or appended to for later pages, then the adapter is notified. A row tap opens
 * VoucheActivity with that row's orderId. The other row action checks camera and storage
 * permissions, opens a QR scanner for a result, and sends the scanned text as an orderId to
 * confirmCouponOrder.
 */
package com.lx.whsq.home4;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.AllorderAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.VoucheActivity;
import com.lx.whsq.libean.Allorderbean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AllorderFragment extends BaseFragment implements View.OnClickListener {
  private RecyclerView recycle;
  /**
   * Rows built from each response. The adapter holds this same instance, so it is changed in place
   * with clear/add and then notifyDataSetChanged.
   */
  List<Map<String, Object>> list = new ArrayList<>();
  LinearLayoutManager layoutManager;
  AllorderAdapter adapter;
  private LinearLayout ll_nodata;
  private SmartRefreshLayout smart;
  /**
   * Page number of the latest request. Load-more raises it before sending, and onError lowers it
   * again if that request fails.
   */
  private int pageNoIndex = 1;
  /**
   * Page count from the last non-null response. It starts at 1, so load-more asks for nothing
   * until a response reports more pages.
   */
  private int totalPage = 1;

  public static Fragment newInstance() {
    return new AllorderFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_noton, container, false);
    initView(view);
    // initData runs after initView so the adapter, list and refresh layout exist when the first
    // response arrives.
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
        // With the cursor back at 1, onSuccess clears the list before adding the new rows.
        pageNoIndex = 1;
        voucherOrderList("0", String.valueOf(pageNoIndex));
        Log.i("ContentValues", "onRefresh: 执行下拉刷新方法");
      }
    });
    smart.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 1 with totalPage 3, 1 < 3, so page 2 is requested. After page 3
        // loads, 3 < 3 fails and the else branch only closes the indicators.
        if (pageNoIndex < totalPage) {
          pageNoIndex = pageNoIndex + 1;
          voucherOrderList("0", String.valueOf(pageNoIndex));
          Log.i("ContentValues", "onLoadMore: 执行上拉加载");
          // The load indicator is closed at once; the request itself answers later through the
          // callback.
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
    adapter = new AllorderAdapter(getContext(), list);
    recycle.setAdapter(adapter);
    adapter.setOnItemClickListener(new AllorderAdapter.OnItemClickListener() {
      @Override
      public void OnItemClickListener(int i) {
        Intent intent = new Intent(getContext(), VoucheActivity.class);
        intent.putExtra("orderId", list.get(i).get("orderId").toString());
        startActivity(intent);
      }

      @Override
      public void Onhexiao(int i) {
        // The position is not used, because the order to confirm comes from the scanned code
        // rather than from this row.
        checkPermission1();
      }
    });
  }

  private void initData() {
    // Matches a pull-to-refresh request, with pageNoIndex still at its initial 1.
    voucherOrderList("0", "1");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    }
  }


  /**
   * Posts shopId, pageSize 10, type and pageNum through OkHttpHelper. pageNum is final because
   * both callbacks compare it with pageNoIndex to tell whether the response still fits the current
   * paging state.
   */
  private void voucherOrderList(String type, final String pageNum) {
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
        // Closes the refresh indicator whatever the response contains.
        smart.finishRefresh();
        // Example: load-more raised pageNoIndex to 2, then a refresh set it back to 1. When the
        // page 2 reply arrives, pageNoIndex is 1 but pageNum is "2", so the reply is dropped
        // instead of being appended to the fresh list.
        if (pageNoIndex == 1 && !"1".equals(pageNum)) {
          return;
        }
        if (allorderbean.getDataList() != null) {
          // The empty panel appears only when the first page is empty; an empty later page keeps
          // the existing rows on screen.
          if (allorderbean.getDataList().size() == 0 && pageNoIndex == 1) {
            ll_nodata.setVisibility(View.VISIBLE);
            smart.setVisibility(View.GONE);
          } else {
            ll_nodata.setVisibility(View.GONE);
            smart.setVisibility(View.VISIBLE);
          }
          // Updated on every non-null response, and this value limits further load-more calls.
          totalPage = allorderbean.getTotalPage();
          if (pageNoIndex == 1) {
            // Page 1 replaces the rows, and later pages append to them.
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
        smart.finishRefresh();
        // Undoes a failed load-more so the same page is asked for next time. The pageNum check
        // leaves the cursor alone when another request has already moved it. Example: a request
        // for page 3 fails while pageNoIndex is 3, so the cursor drops to 2.
        if (pageNoIndex > 1 && pageNum.equals(String.valueOf(pageNoIndex))) {
          pageNoIndex = pageNoIndex - 1;
        }
      }


    });
  }

  /**
   * Sends shopId and the scanned orderId. It shows the server's resultNote on success or a fixed
   * message on error, and does not reload the list afterwards.
   */
  private void confirmCouponOrder(String orderId) {
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("shopId", SPTool.getSessionValue("shopId"));
    paramsMap.put("orderId", orderId);
    String strEntity = new Gson().toJson(paramsMap);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
    Log.i("GeneyAcatity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "confirmCouponOrder---" + new Gson().toJson(paramsMap));
    OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "confirmCouponOrder", paramsMap, new SpotsCallBack<ResultBean>(getContext()) {

      @Override
      public void onSuccess(Response response, ResultBean logins) {
        toToast(logins.getResultNote());
      }

      @Override
      public void onError(Response response, int code, Exception e) {
        toToast("核销失败");
      }


    });
  }

  /**
   * All of these must be granted before the scanner opens.
   */
  String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
  List<String> mPermissionList = new ArrayList<>();
  private static final int PERMISSION_REQUEST = 1;

  private void checkPermission1() {
    // Cleared on each call so that only permissions still missing are collected and requested.
    mPermissionList.clear();

    //获取权限列表
    for (int i = 0; i < permissions.length; i++) {
      if (ContextCompat.checkSelfPermission(getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
        mPermissionList.add(permissions[i]);
      }
    }
    //判断列表中是否存在没有权限，表示没有授予权限
    if (mPermissionList.isEmpty()) {
      pmsLocationSuccess();
    } else {
      String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
      // The request goes through the host activity with code PERMISSION_REQUEST, and the scanner
      // is not opened from this branch.
      ActivityCompat.requestPermissions(getActivity(), permissions, PERMISSION_REQUEST);
    }
  }

  /**
   * Opens the scanner with bottom bar, beep, vibration, album and flashlight enabled. It uses
   * REQUEST_CODE_SCAN so onActivityResult can recognise the reply.
   */
  public void pmsLocationSuccess() {
    Intent intent = new Intent(getContext(), CaptureActivity.class);
    ZxingConfig config2 = new ZxingConfig();
    config2.setShowbottomLayout(true);
    config2.setPlayBeep(true);
    config2.setShake(true);
    config2.setShowAlbum(true);
    config2.setShowFlashLight(true);
    intent.putExtra("zxingConfig", config2);
    startActivityForResult(intent, REQUEST_CODE_SCAN);
  }

  /**
   * Read by both pmsLocationSuccess and onActivityResult, so the scan reply is matched by this
   * value.
   */
  private int REQUEST_CODE_SCAN = 111;

  //二维码结果回调
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled scans and results for other request codes are ignored.
    if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        String content = data.getStringExtra("codedContent");
        // The scanned text is passed unchanged as the orderId. The toast shows it immediately,
        // before the confirm request answers.
        confirmCouponOrder(content);
        ToastFactory.getToast(getContext(), "扫描结果为：" + content).show();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

  }
}
