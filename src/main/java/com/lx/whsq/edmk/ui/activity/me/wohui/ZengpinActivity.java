/*
 * Shows the user's gift list page by page and lets each row open the gift's details, track its
 * shipment, confirm receipt or start payment. myZhuanrangList fetches a page into the list that
 * ZengpinAdapter displays, replacing it for page 1, appending otherwise, and switching between the
 * list and the empty-state view. Confirming receipt posts ForGiftSureSign and reloads from page 1
 * on success. Paying posts ForGiftApply and opens PayActivity with the returned order number and
 * amount. onResume reloads from page 1 on every resume after the first.
 */
package com.lx.whsq.edmk.ui.activity.me.wohui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.ZengpinAdapter;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.common.CommonBean;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.edmk.ui.activity.me.order.ExpressInfoActivity;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.ZengpinZhifubean;
import com.lx.whsq.libean.Zengpinbean;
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
 * 赠品列表
 */
public class ZengpinActivity extends BaseActivity {

    private static final String TAG = "RecordActivity";
    private RecyclerView recycle;
    private SmartRefreshLayout smart;
    ZengpinAdapter adapter;
    /**
     * Handed to ZengpinAdapter in initEvent; the item callbacks index into it by position, and the
     * request callback changes it in place.
     */
    List<Zengpinbean.DataListBean> list=new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * Last page requested, counted from 1. Load-more advances it, and a failed later page steps it
     * back.
     */
    private int pageNoIndex=1;
    /**
     * Set from each successful reply. Its start value of 1 blocks load-more until the first reply
     * raises it.
     */
    private int totalPage=1;
    /**
     * Stays false until the first onResume has run. That first call fetches nothing, so the
     * initial load comes from initData alone.
     */
    private boolean resumedOnce;
    /**
     * Empty-state view shown in place of the list when the list holds no items.
     */
    private LinearLayout CuiNoData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_zengpinlist);
        setTopTitle("赠品列表");

        recycle = (RecyclerView) findViewById(R.id.recycle);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        CuiNoData = (LinearLayout) findViewById(R.id.CuiNoData);
    }

    @Override
    protected void initEvent() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success callback clear the list instead of
                // appending to it.
                pageNoIndex=1;
                myZhuanrangList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests only while below totalPage; for example, pageNoIndex 2 with totalPage 2
                // sends nothing and just closes the load-more indicator.
                if(pageNoIndex<totalPage){
                    pageNoIndex++;
                    myZhuanrangList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smart.finishLoadMore();
                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager=new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter=new ZengpinAdapter(this,list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZengpinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // A row tap opens GiftAddActivity with that gift's GUID and amount.
                Intent intent = new Intent(ZengpinActivity.this, GiftAddActivity.class);
                intent.putExtra("GiftGUID", list.get(position).getG_GUID());
                intent.putExtra("G_Money", list.get(position).getG_Money());
                startActivity(intent);
            }

            @Override
            public void OnLook(int position) {
                // Passes the gift GUID as the order id, along with the row's waybill and courier
                // code and an empty courier name.
                Intent intent=new Intent(mContext, ExpressInfoActivity.class);
                intent.putExtra("orderId",list.get(position).getG_GUID());
                intent.putExtra("expressNo",list.get(position).getG_WaybCode());
                intent.putExtra("expressName","");
                intent.putExtra("expressCode",list.get(position).getG_ComCode());
                startActivity(intent);
            }

            @Override
            public void OnQue(int position) {
                // The request is sent only from the right-hand "确定" button; "取消" does nothing.
                WHCommonDialog dialog = new WHCommonDialog(mContext, "", "确认收货？", "取消", "确定");
                dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                    @Override
                    public void onClickBtnR() {
                        QueRenShouHuo(list.get(position).getG_GUID());
                    }

                    @Override
                    public void onClickBtnL() {
                    }
                });
                dialog.show();
            }

            @Override
            public void OnZhiFu(int position) {
                //支付
                Map map = new HashMap<>();
                // Sends uid, the gift GUID and its amount.
                map.put("uid", SPUtils.get("uid"));
                map.put("gguid", list.get(position).getG_GUID());
                map.put("money", list.get(position).getG_Money());

                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForGiftApply" + "---" + new Gson().toJson(map));

                OkHttpHelper.getInstance().post(ZengpinActivity.this, NetClass.BASE_URL_API + "ForGiftApply", map, new SpotsCallBack<ZengpinZhifubean>(ZengpinActivity.this) {
                    @Override
                    public void onSuccess(Response response, ZengpinZhifubean zengpinbean) {
                        // Any result other than "0" shows the server's note and stays on this
                        // screen.
                        if (!"0".equals(zengpinbean.getResult())) {
                            ToastUtils.show(mContext, zengpinbean.getResultNote());
                            return;
                        }
                        Intent intent=new Intent(mContext, PayActivity.class);
                        intent.putExtra("orderId",zengpinbean.getOrderno());
                        intent.putExtra("money",zengpinbean.getMoney());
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
     * Posts only the gift GUID; the list is refreshed from page 1 only when the result is "0".
     */
    private void QueRenShouHuo(String giftGUID) {
//确认收货
        Map map = new HashMap<>();
        map.put("GiftGUID", giftGUID);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "原因列表: " + NetClass.BASE_URL_API + "ForGiftSureSign" + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForGiftSureSign", map, new SpotsCallBack<CommonBean>(mContext) {
            @Override
            public void onSuccess(Response response, CommonBean zengpinbean) {
                // "0" is the success result; on success the list is reloaded from page 1.
                if (zengpinbean.getResult().equals("0")) {
                    pageNoIndex=1;
                    myZhuanrangList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onSuccess: ");
                } else {
                    ToastUtils.show(mContext, zengpinbean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    protected void initData() {
        // The first fetch asks for page 1.
        myZhuanrangList(String.valueOf(pageNoIndex));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen returns, e.g. after PayActivity or GiftAddActivity.
        if(resumedOnce){
            // Resetting to page 1 makes the reply replace the list instead of appending to it.
            pageNoIndex=1;
            myZhuanrangList(String.valueOf(pageNoIndex));
        }
        resumedOnce=true;
    }


    /**
     * Posts uid and the page number to ForGiftList. num stays in scope so that the callbacks can
     * tell which page a reply belongs to.
     */
    private void myZhuanrangList(String num) {
        //赠品列表
        Map map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("pageNo", num);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "ForGiftList" + "---" + new Gson().toJson(map));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "ForGiftList", map, new SpotsCallBack<Zengpinbean>(mContext) {
            @Override
            public void onSuccess(Response response, Zengpinbean zengpinbean) {
                // Drops replies for a page past the current index, so a late page-3 reply after a
                // reset to page 1 is not appended to the fresh list.
                if(Integer.parseInt(num) > pageNoIndex){
                    return;
                }
                totalPage=zengpinbean.getTotalPage();
                // Page 1 replaces the contents, and every later page is appended.
                if(pageNoIndex==1){
                    list.clear();
                }
                list.addAll(zengpinbean.getDataList());
                adapter.notifyDataSetChanged();
                smart.finishRefresh();
                // An empty list hides the refresh layout and shows CuiNoData instead.
                if ( list.isEmpty()){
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
                // When a later page fails and is still the current one, the index steps back so
                // the next load-more retries it; for example, pageNoIndex 3 with num "3" becomes
                // 2. A failed page 1 leaves the index at 1.
                if(!"1".equals(num) && String.valueOf(pageNoIndex).equals(num)){
                    pageNoIndex--;
                }
            }
        });
    }


}
