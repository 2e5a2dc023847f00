/*
 * Shows one ranked list of entries from the pinduoduoGetrecommend endpoint, loaded page by page,
 * with the ranking picked by rankType. rankType is sent as channel_type and also picks the tip
 * text. onCreateView sends the page 1 request and then builds the views. Each reply is written
 * into itemList, the same list the adapter draws, and the adapter is then told to redraw.
 * Pull-to-refresh asks for page 1 again, load-more steps pageIndex up while it is below totalPage,
 * and a failed later page steps it back; a link in the reply shows an authorization bar that opens
 * the link in the installed app or in an in-app web page.
 */
package com.lx.whsq.home3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.adapter.HPYXPddHotAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.libean.HPYXPddHotBean;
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

public class PddHotFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PddHotFragment";
    /**
     * Sent as channel_type with every request and matched against "1", "5" and "6" to set the tip
     * text; the no-argument constructor leaves it empty.
     */
    public String rankType = ""; //1当日累计销量  5一小时实时销量  6两小时实时收益
    /**
     * Last page asked for: load-more adds one, refresh sets it back to 1, and a failed load-more
     * takes it back by one.
     */
    private int pageIndex = 1;    //数据页码
    /**
     * Taken from each successful reply that has a data list, and load-more stops asking once
     * pageIndex reaches it; it starts at 1, so no load-more is sent before the first reply.
     */
    private int totalPage = 1; //总页码
    /**
     * Handed by reference to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; page 1 replaces its contents and later pages are appended.
     */
    private List<HPYXPddHotBean.DataListEntity> itemList = new ArrayList<HPYXPddHotBean.DataListEntity>();
    private RecyclerView recycle;//分类列表
    private SmartRefreshLayout smart;
    private TextView tv_tips; //提示文案

    private LinearLayout ll_toPddAuthor; //去拼多多授权
    private TextView tv_toPddAuthor; //去拼多多授权
    /**
     * Set from every reply with a data list; it stays null until the first such reply.
     */
    private String mobileUrl; //拼多多授权跳转链接

    public PddHotFragment() {
    }

    public PddHotFragment(String rankType) {
        this.rankType = rankType;
        Log.i(TAG, "PddHotFragment: " + this.rankType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
//        绑定并获取该Fragment中的布局
        View view = inflater.inflate(R.layout.fragment_hpyx_hot, container, false);
        // The request is sent before initView runs, while its callback uses adapter, smart and
        // ll_toPddAuthor, which initView sets.
        getPddHotList(1);
        initView(view);
        return view;
    }

    LinearLayoutManager layoutManager;
    HPYXPddHotAdapter adapter;

    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        smart = view.findViewById(R.id.smart);
        tv_tips = view.findViewById(R.id.tv_tips);
        // Any rankType other than these three keeps the tip text the layout gives.
        if ("5".equals(rankType)) {
            tv_tips.setText("1小时实时销量排序,每10分钟更新一次。");
        }
        if ("6".equals(rankType)) {
            tv_tips.setText("2小时实时收益，现在下单(转发)最划算。");
        }
        if ("1".equals(rankType)) {
            tv_tips.setText("当日累计销量，大家都在买。");
        }
        ll_toPddAuthor = view.findViewById(R.id.ll_toPddAuthor);
        tv_toPddAuthor = view.findViewById(R.id.tv_toPddAuthor);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only page 1 is requested here; the list is cleared when that reply arrives, so
                // old rows stay on screen until then.
                pageIndex = 1;
                getPddHotList(1);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: " + pageIndex);
                // Example: with totalPage 3, pageIndex 2 moves to 3 and page 3 is requested; at
                // pageIndex 3 the else branch only closes the indicators.
                if (pageIndex < totalPage) {
                    pageIndex += 1;
                    getPddHotList(pageIndex);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new HPYXPddHotAdapter(getContext(), itemList);
        recycle.setAdapter(adapter);
        tv_toPddAuthor.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /***
     * 拼多多相关接口
     */
    private void getPddHotList(int page) {
        // uid is sent only when the session holds a non-empty value; otherwise the request goes
        // out without it.
        String uid = SPTool.getSessionValue("uid");
        Map<String, String> map2 = new HashMap<>();
        map2.put("pageNo", String.valueOf(page));
        // Page size is fixed at 10, and pageNo counts from 1.
        map2.put("pageSize", "10");
        map2.put("channel_type", rankType);
        if (!"".equals(uid)) {
            map2.put("uid", uid);
        }
        final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody.create(MEDIA_TYPE, new Gson().toJson(map2));
        Log.i(TAG, "ForPinduoduoGetRecommend: " + NetClass.BASE_URL_API + "pinduoduoGetrecommend---" + new Gson().toJson(map2));
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "pinduoduoGetrecommend", map2, new SpotsCallBack<HPYXPddHotBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HPYXPddHotBean info) {
                Log.e(TAG, "onSuccess: " + new Gson().toJson(info));
                // A reply without a data list leaves itemList, totalPage and mobileUrl as they
                // were, but the refresh indicator is still closed below.
                if (info.getDataList() != null) {
                    totalPage = info.getTotalPage();
                    if (page == 1) {
                        itemList.clear();
                    }
                    itemList.addAll(info.getDataList());
                    mobileUrl = info.getMobile_url();
                    // The bar is only ever made visible here; nothing in this class hides it
                    // again.
                    if (!mobileUrl.equals("")) {
                        ll_toPddAuthor.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Example: a load-more for page 3 fails while pageIndex is 3, so pageIndex goes
                // back to 2 and the next load-more asks for page 3 again. A page 1 failure, or a
                // failed reply for a page that pageIndex has since left, changes nothing.
                if (page > 1 && pageIndex == page) {
                    pageIndex = page - 1;
                }
                smart.finishRefresh();
            }
        });
    }


    /**
     * Package name that isAvilible looks for before the link is opened in the app.
     */
    String pinDDName = "com.xunmeng.pinduoduo";

    // 判断用户是否安装了指定包名的应用
    public static boolean isAvilible(Context context, String packageName) {
        // Builds the list of every installed package name, then checks whether packageName is in
        // it; a null package list gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toPddAuthor:
                // With an empty link the tap does nothing.
                if (mobileUrl.equals("")) {
                    return;
                }
                Boolean isHasPDD = isAvilible(getContext(), pinDDName);
                if (isHasPDD) {
                    Log.e(TAG, "onClick:    拼多多" + mobileUrl);
                    // The web address prefix is swapped for the app's own scheme so that
                    // ACTION_VIEW opens the app; a link with any other prefix is passed on
                    // unchanged.
                    String s = mobileUrl.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                    Log.e(TAG, "appUrl" + s);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                    startActivity(intent);
                } else {
                    // Without the app, the unchanged link opens in an in-app web page under a
                    // fixed title.
                    Intent intent = new Intent(getContext(), LiWebviewtwoActivity.class);
                    intent.putExtra("webTitle", "拼多多");
                    intent.putExtra("webUrl", mobileUrl);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }
}
