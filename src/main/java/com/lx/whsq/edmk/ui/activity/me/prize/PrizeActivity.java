/*
 * Shows the stored user's prizes as a paged list with pull-to-refresh and load-more. It also
 * handles the per-item actions that PrizeAdapter reports. prizeList is the single loader: it
 * shares pageNoIndex, totalPage and the adapter's list with the listeners, and it decides from the
 * current page whether to clear or append. Confirm-receipt and buy-back first ask through a
 * confirmation dialog, then post the prize GUID and reload from page 1 on success. Paying posts to
 * ForPrizeApply and opens PayActivity with the returned order. Tracking and pick-up open other
 * screens with the item's fields. initData and onResume both request page 1.
 */
package com.lx.whsq.edmk.ui.activity.me.prize;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.common.enums.EnumPayWay;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.order.ExpressInfoActivity;
import com.lx.whsq.edmk.ui.adapter.me.prize.PrizeAdapter;
import com.lx.whsq.edmk.ui.bean.me.prize.PrizeBean;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.PrizeApplyPayBean;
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

public class PrizeActivity extends BaseActivity {
    private static final String TAG = "PrizeActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    /**
     * CuiNoData replaces the refresh layout whenever the whole list is empty.
     */
    private LinearLayout CuiNoData, ll_main;
    LinearLayoutManager layoutManager;
    PrizeAdapter adapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place and not
     * reassigned, or the adapter would keep showing the old list.
     */
    List<PrizeBean.DataListBean> list = new ArrayList<>();
    /**
     * pageNoIndex is the 1-based page last asked for. totalPage comes from the newest reply and
     * limits load-more.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_prizelist);
        setTopTitle("奖品列表");

        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        CuiNoData = (LinearLayout) findViewById(R.id.CuiNoData);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the page index is reset here; the old rows are cleared when the page 1
                // reply arrives.
                pageNoIndex = 1;
                prizeList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageNoIndex 2 and totalPage 3, page 3 is requested; at 3 of 3 no request is
                // sent.
                if (pageNoIndex < totalPage) {
                    pageNoIndex = pageNoIndex + 1;
                    prizeList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is ended at once, without waiting for the reply.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // At the last page, the indicators are simply ended; the refresh finish is
                    // delayed by 2000 ms and marked successful.
                    smart.finishRefresh(2000,true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The adapter gets the field list by reference; prizeList fills it and calls
        // notifyDataSetChanged.
        adapter = new PrizeAdapter(this, list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new PrizeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }

            @Override
            public void OnSureSign(int position) {
                WHCommonDialog dialog = new WHCommonDialog(mContext, "",
                        "确认收货？",
                        "取消", "确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        // The item is looked up by position when the user confirms, not when the
                        // dialog is built.
                        sureSign(list.get(position).getP_GUID());
                    }

                    @Override
                    public void onClickBtnL() {

                    }
                });
                dialog.show();
            }

            @Override
            public void OnShowWL(int position) {
                Intent express = new Intent(mContext, ExpressInfoActivity.class);
                // The prize GUID goes in as the order id and the express name is left empty; the
                // waybill and company codes come from the item.
                express.putExtra("orderId", list.get(position).getP_GUID());
                express.putExtra("expressNo", list.get(position).getP_WaybCode());
                express.putExtra("expressName", "");
                express.putExtra("expressCode", list.get(position).getP_ComCode());
                startActivity(express);
            }


            @Override
            public void OnToGetBack(int position) {
                WHCommonDialog dialog = new WHCommonDialog(mContext, "",
                        "您确定要申请兑换吗？",
                        "取消", "确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        toGetBack(list.get(position).getP_GUID());
                    }

                    @Override
                    public void onClickBtnL() {

                    }
                });
                dialog.show();
            }

            @Override
            public void OnToGetSend(int position) {
                // The pick-up screen receives the prize GUID, the prize message and the fee.
                Intent intent = new Intent(PrizeActivity.this, PrizeToGetActivity.class);
                intent.putExtra("PGUID", list.get(position).getP_GUID());
                intent.putExtra("PrizeMsg", list.get(position).getP_PrizeMsg());
                intent.putExtra("Fee", list.get(position).getP_Fee());
                startActivity(intent);
            }


            //申请奖品的支付接口
            @Override
            public void OnToPay(int position) {
                // Sends uid, prize GUID and fee. The reply's order number and amount are handed to
                // PayActivity, together with the prize pay-way code.
                Map<String, Object> map = new HashMap<>();
                map.put("uid", SPUtils.get("uid"));
                map.put("PGUID", list.get(position).getP_GUID());
                map.put("money", list.get(position).getP_Fee());

                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
                Log.i(TAG, NetClass.BASE_URL_API + "ForPrizeApply" + "---" + new Gson().toJson(map));
                OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeApply", map, new SpotsCallBack<PrizeApplyPayBean>(mContext) {


                    @Override
                    public void onSuccess(Response response, PrizeApplyPayBean bean) {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra("orderId", bean.getOrderno());
                        intent.putExtra("money", bean.getMoney());
                        intent.putExtra("payWay", EnumPayWay.ENUM_GET_PRIZE.getCode());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
            }

        });

    }

    @Override
    protected void initData() {
        prizeList(String.valueOf(pageNoIndex));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is reloaded on every return to this screen, so actions done on other
        // screens appear. Only page 1 clears the list first.
        pageNoIndex = 1;
        prizeList(String.valueOf(pageNoIndex));
    }

    /**
     * pageNo is kept as a string and captured by the callback, which compares it with the live
     * pageNoIndex to spot out-of-date replies.
     */
    private void prizeList(String pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("pageNo", pageNo);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i("RecordActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForPrizeList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeList", map, new SpotsCallBack<PrizeBean>(mContext) {
            @Override
            public void onSuccess(Response response, PrizeBean bean) {
                // A reply for a page past the current one (e.g. a load-more overtaken by a
                // refresh) is dropped.
                if (Integer.parseInt(pageNo) > pageNoIndex) {
                    return;
                }
                // Example: a refresh sets the index to 1 and page 1's reply clears the list and
                // adds rows; a load-more sets 2 and page 2's reply appends. totalPage is refreshed
                // from each accepted reply.
                totalPage = bean.getTotalPage();
                if (pageNoIndex == 1) {
                    list.clear();
                }
                list.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();
                // Called after every accepted reply, which also ends the pull-to-refresh
                // indicator.
                smart.finishRefresh();
                // The check looks at the whole list, not only at the page just received.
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
                // The refresh indicator ends on failure too, so it does not keep spinning.
                smart.finishRefresh();
                // A failed later page is requested again on the next load-more.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    // Example: a load-more sets the index to 3 and page 3 fails, so the index
                    // drops back to 2 and the next load-more asks for 3 again. A failed reply for
                    // an older page leaves the index alone.
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * Posts only the prize GUID to ForPrizeSureSign, after the user taps confirm in the dialog.
     */
    private void sureSign(String PGUID) {
        Map<String, Object> map = new HashMap<>();
        map.put("PGUID", PGUID);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "ForPrizeSureSign" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeSureSign", map, new SpotsCallBack<CommonBean>(mContext) {

            @Override
            public void onSuccess(Response response, CommonBean bean) {
                // Result "0" means success and reloads from page 1. Otherwise the server's
                // note is shown.
                if (bean.getResult().equals("0")) {
                    //刷新
                    pageNoIndex = 1;
                    // Reloading from page 1 makes the reply clear the list, so the changed item
                    // shows its new state.
                    prizeList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastUtils.show(mContext, bean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts the prize GUID to ForPrizeToGetBack. On result "0" the list reloads from page 1 and a
     * "buy-back applied" toast appears; otherwise the server's note is shown.
     */
    private void toGetBack(String PGUID) {
        Map<String, Object> map = new HashMap<>();
        map.put("PGUID", PGUID);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        Log.i(TAG, NetClass.BASE_URL_API + "ForPrizeToGetBack" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeToGetBack", map, new SpotsCallBack<CommonBean>(mContext) {

            @Override
            public void onSuccess(Response response, CommonBean bean) {
                if (bean.getResult().equals("0")) {
                    //刷新
                    pageNoIndex = 1;
                    prizeList(String.valueOf(pageNoIndex));
                    ToastUtils.show(mContext, "申请回购成功！");
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastUtils.show(mContext, bean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 背景变暗（半透明）
     */
    private void makeWindowDark() {
        // Reads the current window attributes, changes only alpha and writes them back, so other
        // window settings are kept.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    /**
     * Sets the alpha back to 1, which undoes the 0.5 set by makeWindowDark.
     */
    private void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
    }
}
