/*
 * Shows one paged ranking list of PDDGoods from APIUrls.ForPddRecommend, chosen by rankType, with
 * pull-to-refresh and load-more. The one-argument constructor stores rankType in the fragment
 * arguments and initView reads it back, so the value survives a rebuild through the empty
 * constructor. BaseFragment runs initView, initEvent and initData in that order, so the adapter
 * set up in initEvent exists before initData requests page 1. A response either shows an
 * authorization panel with its mobileUrl or merges its goods into list, which the adapter shares.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.enums.EnumLayoutType;
import com.lx.whsq.edmk.ui.adapter.union.pdd.PDDListAdapter;
import com.lx.whsq.edmk.ui.bean.hpyx.HPYXPddHotBean;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.UnionUtils;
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

/**
 * One ranking list fetched from ForPddRecommend. The rankType passed to the constructor is kept in
 * the arguments, sent as "type" and picks the tip text.
 */
public class HPYX2Fragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "PddHotFragment";

    private SmartRefreshLayout smart;
    private RecyclerView recycle;
    private PDDListAdapter adapter;
    private LinearLayout ll_toPddAuthor;
    private TextView tv_toPddAuthor;
    private LinearLayoutManager layoutManager;
    /**
     * Public, but initView overwrites it from the arguments, so the argument value wins over
     * anything assigned to the field directly.
     */
    public String rankType = "";
    private int pageNo = 1;
    /**
     * Set from each successful list response and sent with later requests once it is non-empty.
     */
    private String listId = "";
    private List<PDDGoods> list = new ArrayList<>();
    private String mobileUrl;
    private TextView tv_tips;

    /**
     * Used when the fragment is rebuilt; rankType comes back from the arguments in initView.
     */
    public HPYX2Fragment(){}

    /**
     * Example: new HPYX2Fragment("5") puts "5" under the key rankType; initView reads it back, and
     * each request then carries type=5.
     */
    public HPYX2Fragment(String type){
        rankType = type;
        Bundle args = new Bundle();
        args.putString("rankType", type);
        setArguments(args);
        Log.i(TAG, "PddHotFragment: "+rankType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hpyx_hot;
    }

    @Override
    protected void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        smart = view.findViewById(R.id.smart);
        tv_tips = view.findViewById(R.id.tv_tips);
        // Re-read for each new view, so the tips and the request use the value from the arguments.
        rankType = getArguments().getString("rankType");
        // Only "5", "6" and "1" set a tip; any other value leaves the layout's own text.
        if("5".equals(rankType))
            tv_tips.setText("1小时实时销量排序,每10分钟更新一次。");
        if("6".equals(rankType))
            tv_tips.setText("2小时实时收益，现在下单(转发)最划算。");
        if("1".equals(rankType))
            tv_tips.setText("当日累计销量，大家都在买。");
        ll_toPddAuthor = view.findViewById(R.id.ll_toPddAuthor);
        tv_toPddAuthor = view.findViewById(R.id.tv_toPddAuthor);
    }

    @Override
    protected void initEvent() {
        // The list is set up here rather than in initView; either place works because both run
        // before initData's first request.
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new PDDListAdapter(getContext(), list, EnumLayoutType.TYPE_HORIZONTAL);
        recycle.setAdapter(adapter);

        tv_toPddAuthor.setOnClickListener(this);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo += 1;
                getList();
                // Closes the load-more spinner right after the request starts, not when it
                // completes.
                smart.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        pageNo = 1;   // a new view of this page loads its first page again
        getList();
    }

    private void getList() {
        String uid = SPUtils.get("uid");
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", "" + pageNo);
        // The ranking key is sent to the server as "type".
        map.put("type", rankType);
        map.put("uid", uid);//sp里存uid
        if (!TextUtils.isEmpty(listId))
            map.put("listId", listId);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForPddRecommend + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(getContext(), APIUrls.ForPddRecommend, map, new SpotsCallBack<HPYXPddHotBean>(getContext()) {
            @Override
            public void onSuccess(Response response, HPYXPddHotBean hpyxPddHotBean) {
                LogUtils.i("=" + hpyxPddHotBean.toString());
                // Author 0 leaves the list as it is, shows the authorization panel and keeps
                // mobileUrl for the tap handler.
                if (hpyxPddHotBean.getAuthor() == 0) {
                    mobileUrl = hpyxPddHotBean.getMobile_url();
                    ll_toPddAuthor.setVisibility(View.VISIBLE);
                } else {
                    ll_toPddAuthor.setVisibility(View.GONE);
                    if (hpyxPddHotBean.getDataList() != null) {
                        listId = hpyxPddHotBean.getListId();
                        // Reads pageNo when the response arrives, not the page the request was
                        // for, so a refresh or load-more started in between decides whether the
                        // list is cleared.
                        if (pageNo == 1)
                            list.clear();
                        list.addAll(hpyxPddHotBean.getDataList());
                        adapter.notifyDataSetChanged();
                    }
                }
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Steps back after a failed load-more so the same page is requested next time;
                // pageNo never drops below 1.
                if (pageNo > 1)
                    pageNo -= 1;
                smart.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps are ignored until a response with author 0 has supplied mobileUrl.
        if (id == R.id.tv_toPddAuthor) {
            //跳转拼多多授权
            if (!TextUtils.isEmpty(mobileUrl)) {
                UnionUtils.pddLaunch(getContext(), mobileUrl);
            }
        }
    }
}
