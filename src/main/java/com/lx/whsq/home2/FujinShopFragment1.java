/*
 * Lists nearby shops page by page, starting from the city and coordinates stored in the session
 * and later using filters received over EventBus. getDataList posts city, longitude, latitude,
 * category and page to businessShopList. Page-1 requests raise a generation counter so that stale
 * replies are dropped; a page-1 reply replaces allList, and later pages are appended.
 * Pull-to-refresh resets to page 1, load-more advances pageNoIndex only while it is below
 * totalPage, and a failed request rolls pageNoIndex back. An up-button follows the scroll state,
 * and the EventBus registration made in onCreateView is removed in onDestroy.
 */
package com.lx.whsq.home2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiadapter.FujinBusinessAdapter;
import com.lx.whsq.cuibean.FujinBusinessBean;
import com.lx.whsq.cuibean.QiangQuanBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.libean.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FujinShopFragment1 extends Fragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Null until the first MessageEvent arrives, so the first requests send a null categoryId.
     */
    private String type;    //分类
    private String jingDu;
    private String weiDu;
    private String shi;
    private FujinBusinessAdapter fujinBusinessAdapter;
    private static final String TAG = "FujinShopFragment1";
    private List<FujinBusinessBean.DataListEntity> allList;
    /**
     * Holds the page most recently requested, not the last one received; onError lowers it again
     * when that request fails.
     */
    private int pageNoIndex = 1;        //页数默认加载第一页
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    /**
     * Starting at 1 means load-more requests nothing until a reply reports a larger page count,
     * since 1 < 1 is false.
     */
    private int totalPage = 1;      //总共多少page
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fujinshopfragment_layout, null);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        jingDu = SPTool.getSessionValue("JingDu");
        weiDu = SPTool.getSessionValue("WeiDu");
        shi = SPTool.getSessionValue("Shi");
        ImageView xiangShang = view.findViewById(R.id.xiangShang);
        Log.i(TAG,"onCreateView: 获取到经纬度"+jingDu+"---"+weiDu+"---"+shi);

        //请求网络---附近商家
        getDataList(shi,jingDu,weiDu,type,"0",String.valueOf(pageNoIndex));

        // The list and adapter are created after the first request is sent, and the success
        // handler writes into both, so they must exist by the time that reply is handled.
        allList = new ArrayList<>();
        fujinBusinessAdapter = new FujinBusinessAdapter(getActivity(),allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(fujinBusinessAdapter);

        //注册EventBus，接收筛选消息
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered so that a recreated view does not register the same fragment
            // twice.
            EventBus.getDefault().register(this);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                Log.i(TAG,"onScrollStateChanged: "+firstVisibleItemPosition);

                // Only the idle and dragging states change the up-button: at rest it is hidden
                // when item 0 is the first visible row and shown otherwise, while a drag hides it
                // with GONE; the settling state leaves it unchanged.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    //newState=0时
                    //说明滑动停止了
                    if(firstVisibleItemPosition == 0){
                        //隐藏向上的按钮图标
                        xiangShang.setVisibility(View.INVISIBLE);
                        Log.i(TAG,"onScrollStateChanged: 执行111");
                    }else{
                        //显示向上的按钮图标
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG,"onScrollStateChanged: 执行222");
                    }
                }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    //newState=1时
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG,"onScrollStateChanged: 执行3333");
                }
            }
        });

        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });

        return view;

    }

    //领取抢券
    private void qiangQuan(String voucherId){
        // Posts the voucher id with the session uid to grabVoucher. A result of "0" sets the
        // shared pay_type to "3" and opens PayActivity with the returned amount and orderId; any
        // other result shows resultNote in a toast, and onError does nothing.
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("uid", SPTool.getSessionValue("uid"));
        hashMap.put("voucherId",voucherId);
        String str = new Gson().toJson(hashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Log.i(TAG, "checkPhoneIsRegister: "+ NetClass.BASE_URL_API+"grabVoucher"+"---"+new Gson().toJson(hashMap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API+"grabVoucher", hashMap, new SpotsCallBack<QiangQuanBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, QiangQuanBean qiangQuanBean) {
                String result = qiangQuanBean.getResult();
                String resultNote = qiangQuanBean.getResultNote();
                if(result.equals("0")){
                    //可以正常购买呀，直接跳转到支付界面即可
                    String amount = qiangQuanBean.getAmount();
                    String orderId = qiangQuanBean.getOrderId();
                    SQSPLi.pay_type = "3";
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("money",amount);
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);

                }else{
                    ToastFactory.getToast(getActivity(),resultNote).show();
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取EventBus的ThreadMode.POSTING--默认
    @Subscribe(sticky = false,threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent){
        // With POSTING mode the handler runs on the thread that posts the message. Each message
        // replaces the filter and the location wholesale, and Double.toString turns a longitude of
        // 116.4 into "116.4". The list is not cleared here; the page-1 reply clears it when it
        // arrives.
        type = messageEvent.getSpinner_type();
        jingDu = Double.toString(messageEvent.getLng());
        weiDu = Double.toString(messageEvent.getLat());
        shi = messageEvent.getShi();
        pageNoIndex = 1;
        //请求网络---附近商家
        getDataList(shi,jingDu,weiDu,type,"0",String.valueOf(pageNoIndex));
    }

    @Override
    public void onResume() {
        // The listeners are set again on every resume, each call replacing the earlier listener,
        // and the handlers read the current fields when they run.
        super.onResume();
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and the view updated before the request, so the old rows
                // vanish at once rather than when page 1 returns.
                allList.clear();
                fujinBusinessAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                //请求网络---附近商家
                getDataList(shi,jingDu,weiDu,type,"0",String.valueOf(pageNoIndex));
                Log.i(TAG,"onRefresh: 执行下拉刷新方法");
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // With totalPage 3, two load-mores request pages 2 and 3; at pageNoIndex 3 the
                // else branch runs and sends nothing. finishLoadMore is called right after
                // sending, not when the reply arrives.
                if(pageNoIndex<totalPage){
                    pageNoIndex++;
                    //请求网络---附近商家
                    getDataList(shi,jingDu,weiDu,type,"0",String.valueOf(pageNoIndex));
                    Log.i(TAG,"onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                }else{
                    Log.i(TAG,"onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();

                }
            }
        });

    }

    //获取网络数据
    private void getDataList(String city,String lon,String lat,String categoryId,String sortType,String pageNo){
        // Only page-1 requests start a new generation; later pages reuse the current one, so a
        // page-2 reply is kept only if no refresh or filter change has been sent since it was
        // requested.
        if ("1".equals(pageNo)) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("city",city);
        hashMap.put("lon",lon);
        hashMap.put("lat",lat);
        hashMap.put("categoryId",categoryId);
        hashMap.put("sortType",sortType);
        hashMap.put("pageNo",pageNo);
        hashMap.put("pageSize","10");

        String str = new Gson().toJson(hashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        Log.i(TAG, "限时秒杀: "+ NetClass.BASE_URL_API+"businessShopList"+"---"+new Gson().toJson(hashMap));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API+"businessShopList", hashMap, new SpotsCallBack<FujinBusinessBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FujinBusinessBean fujinBusinessBean) {
                // When a refresh sends page 1 as generation 2 while a generation-1 reply is still
                // pending, that older reply returns here without touching the list or the refresh
                // state.
                if (generation != requestGeneration) {
                    return;
                }

                smartRefreshLayout.finishRefresh();
                if(fujinBusinessBean.getDataList()!=null){
                    totalPage = fujinBusinessBean.getTotalPage();
                    // Decided from pageNoIndex when the reply arrives, not from the pageNo that
                    // was sent; a null dataList leaves both allList and totalPage unchanged.
                    if(pageNoIndex==1){
                        allList.clear();
                    }
                    allList.addAll(fujinBusinessBean.getDataList());
                    fujinBusinessAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Rolls back only when the failed page is still the current one, so that the next
                // load-more asks for it again. If page 3 fails while pageNoIndex is 3, it drops to
                // 2 and the next load-more requests 3. Page 1 and pages already superseded are
                // left alone.
                if(pageNoIndex>1 && String.valueOf(pageNoIndex).equals(pageNo)){
                    pageNoIndex--;
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView, so the bus keeps no reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
