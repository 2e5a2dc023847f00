/*
 * Shows a paged list of orders loaded from the AmoyOrderList endpoint for the uid stored in the
 * session, with the request's type left empty. init registers a receiver for the "DataCui" action,
 * reads the uid, requests page 1 and then wires up the list and the refresh layout.
 * Pull-to-refresh, load-more and the receiver all call getDataList, whose callback writes into
 * allList, the list given to the adapter, and updates totalPage. pageNoIndex is shared by all of
 * these, and the callback reads it to decide whether to replace or append. onDestroyView
 * unregisters the receiver registered in init.
 */
package com.lx.whsq.kehu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.BaseFragment;
import com.lx.whsq.cuibean.TaoKeOrderBean;
import com.lx.whsq.cuinet.NetClass;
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

public class KeHuTaoKeOrderFragment1 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "OrderFragment1";
    private String uid;
    private RecyclerView recyclerView;
    private KeHuTaoKeOrderAdapter taoKeOrderAdapter;
    /**
     * Handed to the adapter in init. The code only ever clears and appends to this same list, then
     * calls notifyDataSetChanged.
     */
    private List<TaoKeOrderBean.DataListEntity> allList;
    /**
     * One-based number of the page last requested. Load-more raises it, refresh and the broadcast
     * reset it to 1, and onError lowers it.
     */
    private int pageNoIndex = 1;
    /**
     * Total page count from the last successful response. Starting at 1 keeps load-more from
     * asking for page 2 before any response arrives.
     */
    private int totalPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout cuiNoData;
    private MyReceiver myReceiver;

    @Override
    public void init(View view) {
        cuiNoData = (LinearLayout) view.findViewById(R.id.CuiNoData);
        //   广播
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("DataCui");
        // Android 13 and later take an export flag, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app. Earlier versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED); //注册广播接收器
        } else {
            getActivity().registerReceiver(myReceiver, intentFilter);
        }

        // The session uid goes into every request this fragment makes.
        uid = SPTool.getSessionValue("uid");

        // The callback of this request uses smartRefreshLayout, allList and the adapter, which the
        // following lines assign.
        getDataList(uid, "1", "", String.valueOf(pageNoIndex));
        Log.i(TAG, "init: 方法执行" + uid);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        allList = new ArrayList<>();
        taoKeOrderAdapter = new KeHuTaoKeOrderAdapter(getActivity(), allList);
        recyclerView.setAdapter(taoKeOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied at once, before the new page arrives, so the old rows
                // disappear while the request runs.
                allList.clear();
                taoKeOrderAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(uid, "1", "", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, load-more requests pages 2 and then 3. After that pageNoIndex
                // equals totalPage and the else branch runs instead.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(uid, "1", "", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator closes as soon as the request is sent, not when its
                    // response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh in progress as successful after a 2000 ms delay, then
                    // closes the load-more indicator.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
    }

    /**
     * Posts uid, userType, type, pageNo and a fixed pageSize of 10 to AmoyOrderList through
     * OkHttpHelper, which receives the params map. The JSON text of the same map is built for the
     * log line.
     */
    private void getDataList(String uid, String userType, String type, String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userType", userType);
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(params));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "AmoyOrderList---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "AmoyOrderList", params,
                new SpotsCallBack<TaoKeOrderBean>(getActivity()) {

                    @Override
                    public void onSuccess(Response response, TaoKeOrderBean token) {
                        smartRefreshLayout.finishRefresh();
                        // A response without a data list changes nothing here: the list, the
                        // visibility and totalPage all keep their values.
                        if (token.getDataList() != null) {
                            // An empty first page hides the list and shows the no-data view; any
                            // other page shows the list again.
                            if (token.getDataList().size() == 0 && pageNoIndex == 1) {
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE); // 隐藏
                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            totalPage = token.getTotalPage();
                            // A page 1 response replaces the list. This matters for the broadcast
                            // reload, which does not clear allList before its request.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(token.getDataList());
                            taoKeOrderAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        smartRefreshLayout.finishRefresh();
                        // Stepping back one page lets the next load-more retry the page that
                        // failed. For example, a failed page 3 leaves pageNoIndex at 2, and the
                        // next load-more asks for page 3 again.
                        if (pageNoIndex > 1) {
                            pageNoIndex--;
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.orderfragment1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myReceiver != null) {
            // Unregisters from the same activity it was registered on in init. Setting the field
            // to null stops a later onDestroyView from unregistering a second time.
            getActivity().unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }


    //创建广播接收器
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for each "DataCui" broadcast the activity receives while this receiver is
            // registered. The extra is only logged.
            Log.i(TAG, "onReceive: DataCui" + intent.getStringExtra("DataCui"));
            // Reloads from page 1, with the same userType and type as the other requests.
            pageNoIndex = 1;
            getDataList(uid, "1", "", String.valueOf(pageNoIndex));
            Log.i(TAG, "onReceive: DataCui --刷新界面");
        }
    }


}
