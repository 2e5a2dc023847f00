/*
 * Lets the user pick a reason and cancel one order. init reads the order id and cancel type from
 * the intent and turns the type into typeString. It then loads the cancel reasons into a list
 * shared with CancelAdapter, and clicking a row there records the chosen reason. The confirm
 * button needs a chosen reason, then posts the stored uid, the order id, the type and the reason.
 * A success result closes the screen and broadcasts the "DataCui" action; other results show the
 * server's note.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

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
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiadapter.CancelAdapter;
import com.lx.whsq.cuibean.LiYouBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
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

public class CancelOrderActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CancelOrderActivity";
    private String orderId;
    private String canceType;
    private RecyclerView recyclerView;
    private TextView okID;
    private List<LiYouBean.DataListEntity> allList;
    private CancelAdapter cancelAdapter;
    /**
     * Cancel type sent as "type" in the cancel request; it stays "0" unless init copies a
     * recognised extra.
     */
    private String typeString = "0";
    /**
     * Chosen reason entry; it stays null until an item click finds a flagged entry, and confirm is
     * refused while it is null.
     */
    private LiYouBean.DataListEntity bean;
    private String cancelName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.cancelorder_activity);
        Utility2.setActionBar(this);
        init();
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initEvent() {}

    private void init() {
        orderId = getIntent().getStringExtra("orderId");
        canceType = getIntent().getStringExtra("canceType");
        Log.i(TAG, "init: 取消订单的ID " + orderId + "---取消订单的类型" + canceType);
        // Only "0" to "3" are copied across; any other value leaves typeString at its default "0".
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

        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleName.setText("取消原因");
        View backView = findViewById(R.id.Title);
        backView.setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        finishBack.setImageResource(R.drawable.icon_back_white);


        allList = new ArrayList<>();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager2);
        // The adapter is given allList itself, so adding to that list and notifying is all the
        // reason load needs.
        cancelAdapter = new CancelAdapter(mContext, allList);
        recyclerView.setAdapter(cancelAdapter);
        cancelAdapter.setOnItemClickListener(MyItemClickListener2);
        getCancelDataList();


    }

    /**
     * 获取取消订单原因列表
     */
    private void getCancelDataList() {
        Map<String, Object> map = new HashMap<>();
        // Type "0" asks the reasonList endpoint for cancel reasons; the refund screen uses "1" on
        // the same endpoint.
        map.put("type", "0");
        String json2 = new Gson().toJson(map);
        RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json2);

        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "reasonList" + "---" + json2);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "reasonList"
                , map, new SpotsCallBack<LiYouBean>(mContext) {
            @Override
            public void onSuccess(Response response, LiYouBean liYouBean) {
                // A null list leaves the screen empty, so the user then has no reason to pick.
                if (liYouBean.getDataList() != null) {
                    List<LiYouBean.DataListEntity> list = liYouBean.getDataList();
                    allList.addAll(list);
                }
                cancelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "获取取消原因失败");
            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okID://确定取消
                // Without a chosen reason, no request is sent.
                if (bean == null) {
                    ToastUtils.show(mContext, "取消原因不能为空");
                    return;
                }
                // uid is read from SPUtils under the key "uid", and the type sent is typeString
                // rather than the raw extra.
                goQuXiao(SPUtils.get("uid"), orderId, typeString, cancelName);


                break;

        }
    }

    //取消的原因
    private CancelAdapter.OnItemClickListener MyItemClickListener2 = new CancelAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, CancelAdapter.ViewName viewType, final int position, String item) {
            switch (v.getId()) {
                // Only llView clicks reach the scan, which keeps the last entry flagged isSlect;
                // with none flagged, bean and cancelName keep their earlier values.
                case R.id.llView:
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
        public void onItemLongClick(View v) {

        }
    };

    /**
     * 取消订单
     */
    private void goQuXiao(String uid, String orderId, String typeString, String cancelName) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the refund request, this one also carries the stored uid.
        map.put("uid", uid);
        map.put("orderId", orderId);
        map.put("type", typeString);
        map.put("reason", cancelName);


        String json2 = new Gson().toJson(map);
        RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json2);

        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "cancelOrder" + "---" + json2);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "cancelOrder"
                , map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean liYouBean) {
                if (liYouBean.getResult().equals("0")) {
                    // finish only schedules the close and does not end this method, so the
                    // broadcast after it is still sent on success.
                    finish();
                    sendDataCuiMessage();//发送成功广播
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastUtils.show(mContext, liYouBean.getResultNote());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "取消订单失败");
            }


        });
    }
    /**
     * 发送DataCui广播
     */
    private void sendDataCuiMessage() {

        // Same broadcast as the refund screen: the action and the extra are both "DataCui".
        Intent intent = new Intent();
        intent.putExtra("DataCui", "DataCui");
        intent.setAction("DataCui");
        sendBroadcast(intent);

    }
}
