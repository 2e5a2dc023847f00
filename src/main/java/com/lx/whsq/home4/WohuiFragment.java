/*
 * Shows a paged list of search results from the searchList endpoint, driven by Mesevenvbean events
 * on EventBus that carry the keyword, sort, type and isfirst values. getEventmessage stores the
 * query and asks for page 1. Pull-to-refresh repeats it from page 1, and load-more asks for the
 * next page only while pageNoIndex is below the totalPage of the last accepted reply. searchList's
 * callback discards stale replies, then replaces or extends the shared list that wohiuAdapter
 * renders with the jumpName from newInstance. Tapping an item posts a FragmentEvent marked "YD",
 * and the detail action opens Commodity_detailsActivity.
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
import com.lx.whsq.adapter.wohiuAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.libean.FragmentEvent;
import com.lx.whsq.libean.Mesevenvbean;
import com.lx.whsq.libean.Serchbean;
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

public class WohuiFragment extends BaseFragment implements View.OnClickListener {
    private final static String TAG = "WohuiFragment";
    private RecyclerView recycle;
    LinearLayoutManager layoutManager;
    wohiuAdapter adapter;
    List<Serchbean.DataListBean> list = new ArrayList<>();
    private LinearLayout ll_nodata;
    private SmartRefreshLayout smart;//刷新控件
    /**
     * Page the next load-more builds on; refresh and each event reset it to 1, and a failed page
     * steps it back.
     */
    private int pageNoIndex = 1;//第Index次刷新
    /**
     * Starts at 1, so load-more requests nothing until an accepted reply sets the real page count.
     */
    private int totalPage = 1;//加载总页数
    private NestedScrollView ns;
    private ImageView im_shang;
    private String jumpName;
    private String selec;
    private String sortType;
    private String type;
    /**
     * When this is "0", the next accepted reply replaces the list and scrolls to the top, and then
     * it becomes "1".
     */
    private String isfirst;
    /**
     * Puts jumpName into the arguments Bundle, where onCreateView reads it back; fragment
     * arguments are kept when the framework recreates the fragment.
     */
    public static Fragment newInstance(String jumpName) {
        WohuiFragment fragment = new WohuiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("jumpName", jumpName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sale, container, false);
        // Needs the arguments set by newInstance, since getArguments() returns null for a fragment
        // made without them; a missing key gives "".
        jumpName = getArguments().getString("jumpName", "");
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        ll_nodata = view.findViewById(R.id.ll_nodata);
        smart = view.findViewById(R.id.smart);
        im_shang = view.findViewById(R.id.im_shang);
        im_shang.setOnClickListener(this);
        ns = view.findViewById(R.id.ns);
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
                // Example: with totalPage 3, pageNoIndex 2 becomes 3 and page 3 is requested; at 3
                // no request is made and the spinners are closed.
                if (pageNoIndex < totalPage) {
                    pageNoIndex += 1;
                    searchList(String.valueOf(pageNoIndex), selec,sortType);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smart.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh spinner after 2000 ms, marked as a success, and closes
                    // the load-more footer.
                    smart.finishRefresh(2000, true);
                    smart.finishLoadMore();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new wohiuAdapter(getContext(), list, jumpName);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new wohiuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pothon) {
                // Sends the tapped item's fields as a FragmentEvent marked "YD"; pothon indexes
                // the same list the adapter was given.
                EventBus.getDefault().post(new FragmentEvent(list.get(pothon).getProductName(), list.get(pothon).getProductId(), list.get(pothon).getShopId(), "YD", list.get(pothon).getCoverImage(), "", list.get(pothon).getPrice(), list.get(pothon).getCouponMoney(), list.get(pothon).getIntegral()));

            }

            @Override
            public void Ondetail(int pothon) {
                // Opens the product detail screen with the product id under "shopID" and an empty
                // inviteId.
                Intent intent = new Intent(getActivity(), Commodity_detailsActivity.class);
                intent.putExtra("shopID", list.get(pothon).getProductId());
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
     * Runs on the posting thread. Stores the query for refresh and load-more, then requests page 1
     * and resets pageNoIndex to 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(Mesevenvbean wohuiEven) {
        selec = wohuiEven.getSelect();
        sortType=wohuiEven.getSortType();
        type=wohuiEven.getType();
        isfirst=wohuiEven.getIsfirst();
        pageNoIndex = 1;
        searchList("1", wohuiEven.getSelect(),wohuiEven.getSortType());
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
        // "0" is fixed for this list.
        if ("0".equals(type)){
            params.put("yjType","0");
        }else {
            params.put("yjType","2");
        }
        params.put("ejType","0");
        params.put("sortType",sortType);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        params.put("keywords", seleck);
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "searchList", params,
                new SpotsCallBack<Serchbean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, Serchbean bean) {
                        // Ends the spinner before the stale check so it stops even when the reply
                        // is dropped.
                        smart.finishRefresh();
                        // A page for a sort that is no longer chosen, or a later page arriving after
                        // the list went back to page 1, is dropped.
                        if (!TextUtils.equals(sortType, WohuiFragment.this.sortType) || (pageNoIndex == 1 && !"1".equals(pageNo))) {
                            // Example: a refresh resets pageNoIndex to 1 while page 3 is still
                            // loading; page 3's reply is discarded here and does not change
                            // totalPage.
                            return;
                        }
                        if (bean.getDataList() != null) {

                            // Hiding smart hides the list as well; it shows again only when a
                            // later reply has items or comes while pageNoIndex is past 1.
                            if (bean.getDataList().size() == 0 && pageNoIndex == 1) {
                                ll_nodata.setVisibility(View.VISIBLE);
                                smart.setVisibility(View.GONE);
                            } else {
                                ll_nodata.setVisibility(View.GONE);
                                smart.setVisibility(View.VISIBLE);
                            }
                            // Only accepted replies with a non-null dataList update the bound that
                            // load-more checks.
                            totalPage = bean.getTotalPage();
                            // The reply replaces the list for page 1 or when isfirst is "0";
                            // otherwise it is appended.
                            if ("1".equals(pageNo)) {
                                list.clear();
                            }
                            if ("0".equals(isfirst)){
                                list.clear();
                                // Setting "1" limits this clear to the first accepted reply after
                                // the event; scrolling up shows the start of the new results.
                                isfirst="1";
                                ns.fullScroll(View.FOCUS_UP);
                            }
                            list.addAll(bean.getDataList());
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        Log.i(TAG, "onError: "+response);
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
