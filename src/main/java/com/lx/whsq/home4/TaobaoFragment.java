/*
 * Shows a paged list of search results from the searchList endpoint and lets the user pick an item
 * or open its details. The keyword, sort, type and isfirst values arrive only through Mesevenvbean
 * events on EventBus. getEventmessage stores them and requests page 1, and pull-to-refresh and
 * load-more repeat the stored query with pageNoIndex reset or advanced. Each reply reaches
 * searchList's callback, which drops stale pages, fills the shared list and notifies the adapter
 * that renders it. Tapping an item posts a FragmentEvent, and its detail action opens
 * TaoSanOtherShopDetailActivity.
 */
package com.lx.whsq.home4;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.adapter.TaobaoAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.TaoSanOtherShopDetailActivity;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.FragmentEvent;
import com.lx.whsq.libean.Mesevenvbean;
import com.lx.whsq.libean.Taobaobean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaobaoFragment extends BaseFragment implements View.OnClickListener {
    private final static String TAG = "WohuiFragment";
    private RecyclerView recycle;
    LinearLayoutManager layoutManager;
    TaobaoAdapter adapter;
    List<Taobaobean.DataListBean> list = new ArrayList<>();
    private SmartRefreshLayout smart;//刷新控件
    /**
     * Page the next load-more builds on; refresh and each event reset it to 1, and a failed page
     * steps it back.
     */
    private int pageNoIndex = 1;//第Index次刷新
    private int totalPage = 1;//加载总页数
    private LinearLayout ll_nodata;
    private String selec;
    private String sortType;
    private String type;
    /**
     * When this is "0", the next accepted reply replaces the list and scrolls to the top, and then
     * it becomes "1".
     */
    private String isfirst;
    private ImageView im_shang;
    private NestedScrollView ns;

    public static Fragment newInstance() {
        TaobaoFragment fragment = new TaobaoFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sale, container, false);
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        im_shang = view.findViewById(R.id.im_shang);
        im_shang.setOnClickListener(this);
        ns = view.findViewById(R.id.ns);
        recycle = view.findViewById(R.id.recycle);
        ll_nodata = view.findViewById(R.id.ll_nodata);
        smart = view.findViewById(R.id.smart);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the query last stored by getEventmessage; the
                // reply callback ends the spinner.
                pageNoIndex = 1;
                searchList(String.valueOf(pageNoIndex), selec, sortType);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more advances the page with no upper bound here and ends its footer at once
                // instead of waiting for the reply.
                pageNoIndex += 1;
                searchList(String.valueOf(pageNoIndex), selec, sortType);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smart.finishLoadMore();

            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new TaobaoAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new TaobaoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pothon) {
                // Sends the tapped item's fields as a FragmentEvent marked "ALI"; pothon indexes
                // the same list the adapter was given.
                EventBus.getDefault().post(new FragmentEvent(list.get(pothon).getTao_title(), list.get(pothon).getTao_id(), list.get(pothon).getSeller_id(), "ALI", list.get(pothon).getPict_url(), "", list.get(pothon).getQuanhou_jiage(), list.get(pothon).getCoupon_info_money(), list.get(pothon).getPTFL()));
            }

            @Override
            public void Ondetail(int pothon) {
                // Opens the detail screen with the item's tao id under "shopID", type "1" and an
                // empty inviteId.
                Intent intent = new Intent(getActivity(), TaoSanOtherShopDetailActivity.class);
                intent.putExtra("shopID", list.get(pothon).getTao_id());
                intent.putExtra("type", "1");
                intent.putExtra("inviteId", "");
                startActivity(intent);
            }
        });
        // initView runs on each onCreateView, but unregister happens only in onDestroy, so a
        // recreated view would register twice, and EventBus rejects a second register with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Runs on the posting thread. The query fields are stored so refresh and load-more repeat this
     * search. Page 1 is requested and pageNoIndex is reset to 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(Mesevenvbean wohuiEven) {
        selec = wohuiEven.getSelect();
        sortType = wohuiEven.getSortType();
        type = wohuiEven.getType();
        isfirst = wohuiEven.getIsfirst();
        pageNoIndex = 1;
        // Page "1" is passed directly, matching the reset of pageNoIndex, so the reply clears the
        // list.
        searchList("1", wohuiEven.getSelect(), sortType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_shang:
                // Posting defers the scroll until layout work already queued has run, so
                // fullScroll works on the laid-out content.
                ns.post(new Runnable() {
                    public void run() {
                        ns.fullScroll(View.FOCUS_UP);
                    }
                });
                break;
        }
    }


    private void initData() {
    }

    /**
     * type and isfirst are set by getEventmessage; before that both are still null.
     * Pages hold 10 items.
     */
    private void searchList(String pageNo, String seleck, String sortType) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // Any type other than "0", including null before the first event, sends yjType "2"; ejType
        // "1" is fixed for this list.
        if ("0".equals(type)) {
            params.put("yjType", "0");
        } else {
            params.put("yjType", "2");
        }
        params.put("ejType", "1");
        params.put("sortType", sortType);
        // The same pageNo string is seen by the callbacks, which compare it with pageNoIndex to
        // match a reply to its request.
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        params.put("keywords", seleck);

        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "searchList", params,
                new SpotsCallBack<Taobaobean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, Taobaobean bean) {
                        // Ends the spinner before the stale check so it stops even when the reply
                        // is dropped.
                        smart.finishRefresh();
                        // A page for a sort that is no longer chosen, or a later page arriving after
                        // the list went back to page 1, is dropped.
                        if (!TextUtils.equals(sortType, TaobaoFragment.this.sortType) || (pageNoIndex == 1 && !"1".equals(pageNo))) {
                            // Example: a refresh resets pageNoIndex to 1 while page 3 is still
                            // loading; page 3's reply is discarded here.
                            return;
                        }
                        if (bean.getDataList() != null) {

                            // An empty first page hides the list and shows the no-data view; an
                            // empty later page keeps the loaded list.
                            if (bean.getDataList().size() == 0 && pageNoIndex == 1) {
                                // Hiding smart hides the list as well; it shows again only when a
                                // later reply has items or comes while pageNoIndex is past 1.
                                ll_nodata.setVisibility(View.VISIBLE);
                                smart.setVisibility(View.GONE);
                            } else {
                                ll_nodata.setVisibility(View.GONE);
                                smart.setVisibility(View.VISIBLE);
                            }
                            // The reply replaces the list for page 1 or when isfirst is "0";
                            // otherwise it is appended.
                            if ("1".equals(pageNo)) {
                                list.clear();
                            }
                            if ("0".equals(isfirst)) {
                                list.clear();
                                // Setting "1" limits this clear to the first accepted reply after
                                // the event; scrolling up shows the start of the new results.
                                isfirst = "1";
                                ns.fullScroll(View.FOCUS_UP);
                            }
                            list.addAll(bean.getDataList());
                            // The adapter was given this list at creation; this tells it to redraw
                            // after the clear and append.
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                        // Ends the spinner and steps a failed later page back.
                        smart.finishRefresh();
                        // Example: load-more set pageNoIndex to 4 and page 4 fails, so it drops to
                        // 3 and the next load-more asks for page 4 again; if a refresh has reset
                        // it to 1, nothing changes.
                        if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                            pageNoIndex--;
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; after this, Mesevenvbean events no longer reach
        // getEventmessage.
        EventBus.getDefault().unregister(this);
    }
}
