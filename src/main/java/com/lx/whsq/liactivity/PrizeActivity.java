/*
 * Shows the session user's prizes as a paged list and drives the actions on each row. Pages of ten
 * come from ForPrizeList into one list that the adapter shares, so each successful response
 * mutates that list in place and then notifies the adapter. pageNoIndex and totalPage decide
 * whether a response replaces or extends the list and whether load-more may ask for another page.
 * Row callbacks open the claim, logistics and payment screens or, after a confirmation dialog,
 * post exchange or receipt requests whose success requests the list again. initEvent's listeners
 * use views found in initView, so those must exist first.
 */
package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.PayActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.adapter.me.prize.PrizeAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiactivity.WuLiuInfoActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.PrizeApplyPayBean;
import com.lx.whsq.edmk.ui.bean.me.prize.PrizeBean;
import com.lx.whsq.linet.SQSPLi;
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

/*
奖品列表
* */
public class PrizeActivity extends BaseActivity {
    private static final String TAG = "PrizeActivity";

    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    private LinearLayout CuiNoData;

    PrizeAdapter adapter;
    /**
     * Backs the adapter by reference: it is cleared or extended in place and never reassigned, so
     * notifyDataSetChanged sees the new rows.
     */
    List<PrizeBean.DataListBean> list = new ArrayList<>();
    LinearLayoutManager layoutManager;

    /**
     * Page last requested, starting at 1; load-more advances it and a failed list request steps it
     * back.
     */
    private int pageNoIndex = 1;
    /**
     * Page count from the last successful list reply; until one arrives it is 1, so load-more
     * cannot go past the first page.
     */
    private int totalPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_prizelist);
        setTopTitle("奖品列表");

        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        CuiNoData = (LinearLayout) findViewById(R.id.CuiNoData);
    }

    @Override
    protected void initEvent() {

        //下拉刷新
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNoIndex = 1;
                prizeList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        //上拉加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Another page is asked for only while pages remain: with totalPage 3, indexes 1
                // and 2 step on to 2 and 3, and at 3 the else branch only stops the loading
                // footer. The footer is closed right after the request is sent, not when the page
                // arrives.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    prizeList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Also ends any running refresh header, after a 2000 ms delay and marked as
                    // successful.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });

        // The adapter is given the same list instance that prizeList later fills.
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new PrizeAdapter(this, list);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new PrizeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int Position) {
            }

            @Override
            public void OnToGetSend(int position) {
                // Passes the row's GUID, prize text and fee as PGUID, PrizeMsg and Fee, the extras
                // PrizeToGetActivity reads in initData.
                Intent intent = new Intent(PrizeActivity.this, PrizeToGetActivity.class);
                intent.putExtra("PGUID", list.get(position).getP_GUID());
                intent.putExtra("PrizeMsg", list.get(position).getP_PrizeMsg());
                intent.putExtra("Fee", list.get(position).getP_Fee());
                startActivity(intent);
            }

            @Override
            public void OnToGetBack(int position) {
                // StyledDialog is initialised with this screen's context before each dialog is
                // built.
                StyledDialog.init(mContext);
                // Only the second button, labelled 确定, sends the exchange request; the first, 取消,
                // does nothing here.
                StyledDialog.buildIosAlert("温馨提示", "您确定要申请兑换吗?",
                        new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                toGetBack(list.get(position).getP_GUID());
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                        .setBtnText("取消", "确定").show();
            }

            @Override
            public void OnShowWL(int position) {
                //查看物流
                Intent intent = new Intent(mContext, WuLiuInfoActivity.class);
                // The prize GUID is passed as the order id, and the row's waybill and company
                // codes fill the express number and code.
                intent.putExtra("orderId", list.get(position).getP_GUID());
                intent.putExtra("expressNo", list.get(position).getP_WaybCode());
                intent.putExtra("expressName", "");
                intent.putExtra("expressCode", list.get(position).getP_ComCode());
                startActivity(intent);
            }

            @Override
            public void OnSureSign(int position) {
                //确认收货,签收
                StyledDialog.init(mContext);
                // Receipt is posted to ForPrizeSureSign for this row's GUID only after the second
                // button is pressed.
                StyledDialog.buildIosAlert("", "确认收货?",
                        new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                sureSign(list.get(position).getP_GUID());
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                        .setBtnText("取消", "确定").show();
            }

            @Override
            public void OnToPay(int position) {
                //去付款
                Map<String, String> params = new HashMap<>();
                // The fee is taken from the row as it stands, and the reply carries the order
                // number and amount that the payment screen receives.
                params.put("uid", SPTool.getSessionValue("uid"));
                params.put("PGUID", list.get(position).getP_GUID());
                params.put("money", list.get(position).getP_Fee());
                final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
                Log.i(TAG, NetClass.BASE_URL_API + "ForPrizeApply---" + new Gson().toJson(params));
                OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeApply", params,
                        new SpotsCallBack<PrizeApplyPayBean>(mContext) {
                            @Override
                            public void onSuccess(Response response, PrizeApplyPayBean resultBean) {

                                // pay_type is a static value set to 3 before PayActivity opens,
                                // the same value PrizeToGetActivity sets on its payment path.
                                SQSPLi.pay_type = "3";
                                Intent intent = new Intent(mContext, PayActivity.class);//跳转支付页面
                                intent.putExtra("orderId", resultBean.getOrderno());
                                intent.putExtra("money", resultBean.getMoney());
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                            }
                        }
                );
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the first page, since pageNoIndex starts at 1.
        prizeList(String.valueOf(pageNoIndex));
    }

    /**
     * Runs on every return to this screen, reloading the list from the first page. Changes made in
     * the claim or payment screens then show once the server reports them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNoIndex = 1;
        prizeList(String.valueOf(pageNoIndex));
    }

    /**
     * Posts uid, the page number and a fixed page size of 10 to ForPrizeList; the reply's
     * totalPage and dataList feed the paging state and the shared list.
     */
    private void prizeList(String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i("RecordActivity", "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForPrizeList---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeList", params,
                new SpotsCallBack<PrizeBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, PrizeBean resultBean) {

                        // Taken from every successful reply, so load-more's limit follows the
                        // server's current page count.
                        totalPage = resultBean.getTotalPage();

                        // pageNoIndex is read when the response arrives. Page 1 replaces the list
                        // and any later page is appended, which is why pull-to-refresh and
                        // onResume reset the index to 1 before calling.
                        if (pageNoIndex == 1) {
                            list.clear();
                        }
                        list.addAll(resultBean.getDataList());
                        adapter.notifyDataSetChanged();
                        // The refresh header is stopped on every successful reply, whether it came
                        // from pull-to-refresh, onResume or load-more.
                        smart.finishRefresh();
                        // Emptiness is judged on the whole accumulated list, so the no-data panel
                        // replaces the refresh layout only when no rows are held at all.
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
                        // On failure the refresh header is stopped and a load-more page is stepped
                        // back. The list keeps what it already holds.
                        smart.finishRefresh();
                        if (pageNoIndex > 1) {
                            pageNoIndex--;
                        }
                    }
                }
        );
    }

    /**
     * Marks a prize as received; a result of "0" counts as success and requests the list again at
     * the current page index, while any other result shows the server's note as a toast.
     */
    private void sureSign(String PGUID) {
        Map<String, String> params = new HashMap<>();
        params.put("PGUID", PGUID);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, NetClass.BASE_URL_API + "ForPrizeSureSign---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeSureSign", params,
                new SpotsCallBack<CommonBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, CommonBean resultBean) {

                        if (resultBean.getResult().equals("0")) {
                            prizeList(String.valueOf(pageNoIndex));
                            Log.i(TAG, "onSuccess: ");
                        } else {
                            ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                }
        );
    }

    /**
     * Same flow as sureSign against ForPrizeToGetBack, with a success toast added after the list
     * is requested again.
     */
    private void toGetBack(String PGUID) {
        Map<String, String> params = new HashMap<>();
        params.put("PGUID", PGUID);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Log.i(TAG, NetClass.BASE_URL_API + "ForPrizeToGetBack---" + new Gson().toJson(params));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForPrizeToGetBack", params,
                new SpotsCallBack<CommonBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, CommonBean resultBean) {

                        if (resultBean.getResult().equals("0")) {
                            prizeList(String.valueOf(pageNoIndex));
                            ToastFactory.getToast(mContext, "申请回购成功！").show();
                            Log.i(TAG, "onSuccess: ");
                        } else {
                            ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                }
        );
    }
}
