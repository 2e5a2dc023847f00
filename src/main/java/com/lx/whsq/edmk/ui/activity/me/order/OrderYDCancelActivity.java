/*
 * Lets the user pick a cancellation reason for an order and submit the cancellation. initData
 * reads the order id from the Intent, and getReasonList loads the reasons into a single-choice
 * list with the first one preselected. Tapping a row moves the selection and updates the reason
 * field. The confirm button refuses to go on while reason is null. Otherwise toCancel posts the
 * order id and reason, then closes the screen on result "0" or shows the server's note.
 */
package com.lx.whsq.edmk.ui.activity.me.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.adapter.me.order.ReasonListAdapter;
import com.lx.whsq.edmk.ui.bean.me.order.ReasonListBean;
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

/**
 * Describe: 取消订单
 */
public class OrderYDCancelActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CancelOrderActivity";

    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private Button btn_ok;

    /**
     * The same list object is given to ReasonListAdapter. The code therefore clears and refills it
     * in place, then calls notifyDataSetChanged, rather than assigning a new list.
     */
    private List<ReasonListBean.DataItem> list = new ArrayList<>();
    private String orderId;
    /**
     * Title of the selected reason. It stays null until the first reason is preselected or a row
     * is tapped, and while null it blocks the confirm button.
     */
    private String reason;
    private ReasonListAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_yd_cancel);
        Utility2.setActionBar(this);

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        btn_ok = findViewById(R.id.btn_ok);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is created before any data arrives, with the still-empty list, so initEvent
        // can attach its click listener right away.
        adapter = new ReasonListAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        adapter.setOnItemClickListener(new ReasonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears every flag before setting the tapped one, so exactly one row shows as
                // chosen. For example, tapping position 2 of four reasons leaves only item 2
                // chosen and reason set to its title.
                for (ReasonListBean.DataItem item : list) {
                    item.setChoose(false);
                }
                list.get(position).setChoose(true);
                reason = list.get(position).getTitle();
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void initData() {
        tv_title.setText("取消原因");
        orderId = getIntent().getStringExtra("orderId");
        getReasonList();//查询取消原因列表
    }

    private void getReasonList() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForYDOrderReasonList + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().postObject(
                mContext, APIUrls.ForYDOrderReasonList, params,
                new SpotsCallBack<ReasonListBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ReasonListBean bean) {
                        // A null list leaves the current rows and selection untouched. An empty
                        // list clears the rows but leaves reason as it was, which on first load is
                        // null.
                        if (bean.getDataList() != null) {
                            list.clear();
                            list.addAll(bean.getDataList());
                            if (!list.isEmpty()) {
                                // Preselecting the first row means the user can confirm without
                                // tapping, because reason is then non-null.
                                list.get(0).setChoose(true);
                                reason = list.get(0).getTitle();//默认选中第一个
                            }
                            adapter.notifyDataSetChanged();
                        }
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
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_ok:
                // reason is null only when no reason was ever loaded or chosen, e.g. after the
                // list request failed or returned no rows.
                if (reason==null){
                    ToastUtils.show(mContext,"取消原因不能为空");
                    return;
                }
                toCancel();
                break;
        }
    }

    /**
     * Posts the order id read in initData together with the chosen reason title.
     */
    private void toCancel() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("reason", reason);

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForYDOrderCancel + "---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(
                mContext, APIUrls.ForYDOrderCancel, params,
                new SpotsCallBack<CommonBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, CommonBean bean) {
                        // On result "0" the screen just closes. Any other result keeps it open and
                        // shows the server's resultNote, so the user can pick again or retry.
                        if (bean.getResult().equals("0")) {
                            finish();
                        } else {
                            ToastUtils.show(mContext, bean.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastUtils.show(mContext, "取消订单失败，请重试");
                    }
                });
    }
}
