/*
 * Lists the user's gift transfers page by page and lets each row be opened, tracked, confirmed as
 * received or paid for. myZhuanrangList fetches ForGiftList pages of 10 into list, which the
 * adapter displays. Pull-to-refresh, a successful receipt confirmation and every onResume after
 * the first all restart at page 1. These paths share pageNoIndex, the last page asked for, and
 * totalPage, taken from the latest reply. Paying posts ForGiftApply and hands the returned order
 * number and amount to PayActivity.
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
import com.lx.whsq.adapter.ZengpinAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.cuiactivity.WuLiuInfoActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.ZengpinZhifubean;
import com.lx.whsq.libean.Zengpinbean;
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

/**
 * 赠品转让列表
 */
public class ZengpinActivity extends BaseActivity {
    LinearLayoutManager layoutManager;
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    /**
     * The same list is handed to the adapter below; replies clear it or append to it in place and
     * then notify the adapter.
     */
    List<Zengpinbean.DataListBean> list=new ArrayList<>();
    ZengpinAdapter adapter;
    private static final String TAG = "RecordActivity";
    /**
     * Page numbers start at 1. totalPage also starts at 1, so load-more asks for nothing before
     * the first reply sets it.
     */
    private int pageNoIndex = 1;
    private int totalPage = 1;
    /**
     * False until the first onResume, which only sets it.
     */
    private boolean resumedOnce;
    private LinearLayout CuiNoData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_zengpinlist);
        setTopTitle("赠品列表");
        recycle = findViewById(R.id.recycle);
        smart = findViewById(R.id.smart);
        CuiNoData = findViewById(R.id.CuiNoData);
    }

    @Override
    protected void initEvent() {

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply clear the list before adding rows, instead of
                // appending.
                pageNoIndex = 1;
                myZhuanrangList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads the next page only while pages remain. With totalPage 3, a pageNoIndex of
                // 2 becomes 3 and page 3 is requested; at 3 nothing is fetched and the footer is
                // closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    myZhuanrangList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right after the request is sent, not when the reply
                    // arrives.
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new ZengpinAdapter(this, list);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new ZengpinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // AddZengpinActivity gets the row's G_GUID as "GiftGUID", plus its G_Money.
                Intent intent=new Intent(ZengpinActivity.this,AddZengpinActivity.class);
                intent.putExtra("GiftGUID", list.get(position).getG_GUID());
                intent.putExtra("G_Money", list.get(position).getG_Money());

                startActivity(intent);
            }

            @Override
            public void OnLook(int position) {
                Intent intent=new Intent(mContext, WuLiuInfoActivity.class);
                // The gift's G_GUID travels as orderId and the tracking screen gets the waybill
                // and company codes. expressName is sent empty.
                intent.putExtra("orderId", list.get(position).getG_GUID());
                intent.putExtra("expressNo", list.get(position).getG_WaybCode());
                intent.putExtra("expressName", "");
                intent.putExtra("expressCode", list.get(position).getG_ComCode());
                startActivity(intent);
            }

            @Override
            public void OnQue(int position) {
                StyledDialog.init(mContext);

                // The first button does nothing. Only the second, labelled 确定 by setBtnText, calls
                // QueRenShouHuo for this row's G_GUID.
                StyledDialog.buildIosAlert("", "确认收货?", new MyDialogListener() {
                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {
                        QueRenShouHuo(list.get(position).getG_GUID());
                    }
                }).setBtnColor(R.color.mainColor2, R.color.mainColor1,0)
                        .setBtnText("取消","确定").show();
            }

            @Override
            public void OnZhiFu(int position) {

                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("uid", SPTool.getSessionValue("uid"));
                paramsMap.put("gguid", list.get(position).getG_GUID());
                // money is the row's G_Money as a string, sent with the gift GUID and the session
                // uid.
                paramsMap.put("money", list.get(position).getG_Money());
                String jsonParams = new Gson().toJson(paramsMap);
                RequestBody requestBody =
                        RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8")
                                        , jsonParams );
                Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForGiftApply---"+new Gson().toJson(paramsMap));
                OkHttpHelper.getInstance().post(ZengpinActivity.this, NetClass.BASE_URL_API + "ForGiftApply", paramsMap, new SpotsCallBack<ZengpinZhifubean>(ZengpinActivity.this) {
                    @Override
                    public void onSuccess(Response response, ZengpinZhifubean zhifubean) {
                        // A result other than "0" shows resultNote and stops. On "0",
                        // SQSPLi.pay_type is set to "3" before PayActivity starts.
                        if (!"0".equals(zhifubean.getResult())) {
                            ToastFactory.getToast(mContext, zhifubean.getResultNote()).show();
                            return;
                        }
                        SQSPLi.pay_type="3";
                        Intent intent=new Intent(mContext, PayActivity.class);
                        // PayActivity receives the order number and amount returned by the server,
                        // not the row's own values.
                        intent.putExtra("orderId",zhifubean.getOrderno());
                        intent.putExtra("money",zhifubean.getMoney());
                        startActivity(intent);

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
            }
        });
    }

    /**
     * Posts the gift GUID to ForGiftSureSign to mark the gift as received.
     */
    private void QueRenShouHuo(String GiftGUID) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("GiftGUID", GiftGUID );
        String jsonParams = new Gson().toJson(paramsMap);
        RequestBody requestBody =
                RequestBody.create
                        (MediaType.parse("application/json; charset=utf-8")
                                , jsonParams );
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "ForGiftSureSign---"+new Gson().toJson(paramsMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForGiftSureSign", paramsMap, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean cancelOrderBean) {
                // Result "0" counts as success and reloads from page 1. Any other
                // result shows resultNote.
                if(cancelOrderBean.getResult().equals("0")){
                    pageNoIndex = 1;
                    myZhuanrangList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                }else{
                    ToastFactory.getToast(mContext, cancelOrderBean.getResultNote()).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    protected void initData() {
        // First load of page 1; later onResume calls reload it.
        myZhuanrangList(String.valueOf(pageNoIndex));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the foreground, for example after
        // the pay or gift screens.
        if (resumedOnce) {
            pageNoIndex = 1;
            myZhuanrangList(String.valueOf(pageNoIndex));
        }
        resumedOnce = true;
    }

    /**
     * Requests one page of 10 for the session uid. page is the page number as text and should
     * equal the pageNoIndex in effect at the call, since both reply handlers compare against it.
     */
    private void myZhuanrangList(String page) {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", SPTool.getSessionValue("uid"));
        paramsMap.put("pageNo", page);
        paramsMap.put("pageSize", "10");
        String jsonParams = new Gson().toJson(paramsMap);
        RequestBody requestBody =
                RequestBody.create
                        (MediaType.parse("application/json; charset=utf-8")
                                , jsonParams );
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForGiftList---"+new Gson().toJson(paramsMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForGiftList", paramsMap, new SpotsCallBack<Zengpinbean>(mContext) {
            @Override
            public void onSuccess(Response response, Zengpinbean zengpinbean) {
                // Drops replies for a page beyond the current index. For example, page 3 arriving
                // after a refresh has reset pageNoIndex to 1 is ignored, so its rows are not
                // appended to the fresh list.
                if (Integer.parseInt(page) > pageNoIndex) {
                    return;
                }
                totalPage = zengpinbean.getTotalPage();
                // Keyed on pageNoIndex, not page: a page-1 reply clears the list before adding,
                // and later pages append.
                if (pageNoIndex==1){
                    list.clear();
                }
                list.addAll(zengpinbean.getDataList());

                adapter.notifyDataSetChanged();
                // Ends the pull-to-refresh header once the list is updated; the error path below
                // ends it too.
                smart.finishRefresh();

                // An empty list hides the list and shows the CuiNoData view.
                if(list.isEmpty()){
                    smart.setVisibility(View.GONE);
                    CuiNoData.setVisibility(View.VISIBLE);
                }else{
                    smart.setVisibility(View.VISIBLE);
                    CuiNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // The index steps back only when it still points at the failed page. For example,
                // page "3" failing with pageNoIndex 3 leaves 2, so the next load-more retries page
                // 3. Page 1 is never stepped below.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(page)) {
                    pageNoIndex--;
                }
            }
        });


    }

}
