/*
 * Lets the user pick a reason for cancelling an order and submits it. init reads the "orderId" and
 * "canceType" extras, maps the type to typeString, loads reasons from "reasonList" into the
 * adapter and routes item clicks to MyItemClickListener2, which stores the chosen entry in bean
 * and its title in cancelName. Pressing okID requires a chosen entry, then posts "cancelOrder"
 * with uid, order id, type and reason. On result "0" the screen closes and broadcasts the
 * "DataCui" action so listening screens can reload.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiadapter.CancelAdapter;
import com.lx.whsq.cuibean.LiYouBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.utils.Utility2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 订单取消原因界面
 */

public class CancelOrderActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CancelOrderActivity";
    private RecyclerView recyclerView;
    private TextView okID;
    private List<LiYouBean.DataListEntity> allList;
    private CancelAdapter cancelAdapter;
    private LiYouBean.DataListEntity bean;
    /**
     * typeString starts as "0" and only changes for the four canceType values handled in init.
     */
    private String orderId, canceType, cancelName, typeString = "0";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.cancelorder_activity);

        Utility2.setActionBar(this);
        init();
    }

    private void init() {
        //接收订单ID和取消类型
        orderId = getIntent().getStringExtra("orderId");
        canceType = getIntent().getStringExtra("canceType");

        Log.i(TAG, "init: 取消订单的ID " + orderId + "---取消订单的类型" + canceType);

        // Passes "0" to "3" through unchanged; any other value, e.g. "5", leaves typeString at its
        // default "0".
        switch (canceType) {
            case "0":
                typeString = "0";
                break;
            case "1":
                typeString = "1";
                break;
            case "2":
                typeString = "2";
                break;
            case "3":
                typeString = "3";
                break;
        }


        recyclerView = findViewById(R.id.recyclerView);
        okID = findViewById(R.id.okID);
        okID.setOnClickListener(this);

        //设置标题名称
        ImageView findBackView = findViewById(R.id.finishBack);
        TextView titleView = findViewById(R.id.titleName);
        findBackView.setVisibility(View.VISIBLE);
        findBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("取消原因");
        // Recolours the shared title bar to mainColor with white text, matching the white back
        // icon set below.
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleView.setTextColor(getResources().getColor(R.color.white));
        //返回按钮变成 白色
        findBackView.setImageResource(R.drawable.fanhuiwhite);

        allList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        cancelAdapter = new CancelAdapter(mContext, allList);
        recyclerView.setAdapter(cancelAdapter);
        cancelAdapter.setOnItemClickListener(MyItemClickListener2);

        getCancelDataList();

    }

    /***
     *  获取取消原因列表
     */
    private void getCancelDataList() {
        Map<String, Object> treeMap = new HashMap<>();
        // The reason list is always requested with type "0", whatever canceType was received.
        treeMap.put("type", "0");
        RequestBody requestBody1 = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(treeMap));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "reasonList---" + new Gson().toJson(treeMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "reasonList", treeMap, new SpotsCallBack<LiYouBean>(mContext) {
            @Override
            public void onSuccess(Response response, LiYouBean bean) {
                if (bean.getDataList() != null) {
                    List<LiYouBean.DataListEntity> dataList = bean.getDataList();
                    // Appended without clearing, since the list is loaded only once from init.
                    allList.addAll(dataList);
                }
                // Runs even when dataList is null, so the adapter simply redraws the current
                // contents.
                cancelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastFactory.getToast(mContext, "获取取消原因失败").show();
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okID) {
            //如果没有选中 取消原因
            if (bean == null) {
                ToastFactory.getToast(mContext, "取消原因不能为空").show();
            } else {
                String uid = SPTool.getSessionValue("uid");
                // The uid is read from the session store when the button is pressed, not when the
                // screen opens.
                goQuXiao(uid, orderId, typeString, cancelName);
            }
        }
    }

    /***
     *  进行取消 订单操作
     */
    private void goQuXiao(String uid, String orderId, String type, String name) {
        Map<String, Object> treeMap = new HashMap<>();
        treeMap.put("uid", uid);
        treeMap.put("orderId", orderId);
        treeMap.put("type", type);
        // The reason sent is the title text of the chosen entry, not its id.
        treeMap.put("reason", name);
        RequestBody requestBody1 = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(treeMap));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "cancelOrder---" + new Gson().toJson(treeMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "cancelOrder", treeMap, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean bean) {
                String noe = bean.getResult();
                // "0" is the success code; otherwise the server's resultNote is shown and the
                // screen stays open.
                if (noe.equals("0")) {
                    // finish() only schedules closing, so the broadcast below is still sent from
                    // this callback.
                    finish();

                    //发送广播通知刷新数据
                    sendDataCuiMessage();
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastFactory.getToast(mContext, bean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastFactory.getToast(mContext, "取消订单失败").show();
            }
        });
    }

    //发送 DataCui 广播以刷新数据
    private void sendDataCuiMessage() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.putExtra("DataCui", "DataCui");
        // Receivers match on the "DataCui" action; the extra repeats the same text.
        broadcastIntent.setAction("DataCui");
        sendBroadcast(broadcastIntent);
    }

    /**
     * Kept as a field so init can pass it to the adapter.
     */
    private CancelAdapter.OnItemClickListener MyItemClickListener2 = new CancelAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, CancelAdapter.ViewName viewName, int poision, String s) {
            switch (view.getId()) {
                // Only clicks on the llView row area update the selection.
                case R.id.llView:
                    // Scans the whole list instead of using poision, so the chosen reason is the
                    // last entry whose isSlect flag is set at click time; if none is set, bean and
                    // cancelName keep their earlier values.
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).isSlect) {
                            bean = allList.get(i);
                            cancelName = bean.getTitle();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

}
