/*
 * Shows a paged list of nearby businesses for the city and coordinates kept in the session,
 * fetched from businessShopList with sortType "1" and ten rows per page. onCreateView sends the
 * first page-1 request, binds the adapter to allList and subscribes to MessageEvent. An event or a
 * pull-down restarts from page 1, and a pull-up asks for the next page until totalPage is reached.
 * pageNoIndex, totalPage, allList and requestGeneration are shared by the listeners and the reply
 * handler, and requestGeneration lets replies that belong to a replaced list be dropped. Tapping
 * an item's voucher button grabs the voucher and opens the payment screen for the returned order.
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

public class FujinShopFragment2 extends Fragment {

    private static final String TAG = "FujinShopFragment2";
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page most recently asked for, starting at 1; raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    /**
     * Page count from the last accepted reply; starting at 1 means load-more asks for nothing
     * until a reply reports more pages.
     */
    private int totalPage = 1;
    /**
     * The adapter holds this same list object, so it is only cleared and appended in place and
     * then followed by notifyDataSetChanged.
     */
    private List<FujinBusinessBean.DataListEntity> allList;
    private RecyclerView recyclerView;
    private FujinBusinessAdapter fujinBusinessAdapter;
    /**
     * Category id sent as categoryId; only getEventmessage sets it, so it is null until the first
     * event arrives.
     */
    private String type;
    /**
     * Longitude, latitude and city as strings, read from the session when the view is created and
     * overwritten by each MessageEvent.
     */
    private String jingDu, weiDu, shi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses container's context, so this relies on container being non-null here despite the
        // @Nullable annotation.
        View view = View.inflate(container.getContext(), R.layout.fujinshopfragment_layout, null);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        jingDu = SPTool.getSessionValue("JingDu");//经度
        weiDu = SPTool.getSessionValue("WeiDu");//纬度
        shi = SPTool.getSessionValue("Shi");//城市


        ImageView xiangShang = view.findViewById(R.id.xiangShang);

        Log.i(TAG, "onCreateView: 获取到经纬度" + jingDu + "---" + weiDu + "---" + shi);

        // First page-1 request, which raises requestGeneration to 1; no event has set type yet, so
        // categoryId goes out as null.
        getDataList(shi, jingDu, weiDu, type, "1", String.valueOf(pageNoIndex));

        allList = new ArrayList<>();
        fujinBusinessAdapter = new FujinBusinessAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(fujinBusinessAdapter);

        //adapter监听
        fujinBusinessAdapter.setOnItemClickListener(new FujinBusinessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, FujinBusinessAdapter.ViewName viewName, int i, String id, String type) {
                // Only the voucher button (tv6) is handled, and the item's id is passed on as the
                // voucher id; taps on other views in the row do nothing.
                switch (v.getId()) {
                    case R.id.tv6://抢优惠券
                        qiangQuan(id);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //监听向上按钮
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast relies on the LinearLayoutManager installed above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);

                // Idle at the top hides the back-to-top button, idle anywhere else shows it, and
                // dragging removes it (GONE) until scrolling settles; the settling state leaves it
                // unchanged.
                switch (newState) {

                    case RecyclerView.SCROLL_STATE_IDLE:
                        //当RecyclerView处于SCROLL_STATE_IDLE状态时

                        if (firstVisibleItemPosition == 0) {
                            xiangShang.setVisibility(View.INVISIBLE);
                            Log.i(TAG, "onScrollStateChanged: 执行111");
                        } else {
                            xiangShang.setVisibility(View.VISIBLE);
                            Log.i(TAG, "onScrollStateChanged: 执行222");
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //当屏幕滚动开始时

                        xiangShang.setVisibility(View.GONE);
                        Log.i(TAG, "onScrollStateChanged: 执行3333");
                        break;
                }
            }
        });

        //向上
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button at once instead of waiting for the idle callback, which would
                // also hide it once position 0 is first visible.
                recyclerView.smoothScrollToPosition(0);
                xiangShang.setVisibility(View.INVISIBLE);
            }
        });

        return view;
    }

    /**
     * 抢优惠券
     */
    private void qiangQuan(String voucherId) {
        // Sends the session uid and the voucher id to grabVoucher; the map is what
        // OkHttpHelper.post receives.
        Map<String, String> param = new HashMap<>();
        param.put("uid", SPTool.getSessionValue("uid"));
        param.put("voucherId", voucherId);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "grabVoucher" + "---" + new Gson().toJson(param));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "grabVoucher", param, new SpotsCallBack<QiangQuanBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, QiangQuanBean qiangQuanBean) {

                String result = qiangQuanBean.getResult();
                String resultNote = qiangQuanBean.getResultNote();
                // Result "0" means the grab produced an order to pay; any other result shows the
                // server's resultNote as a toast.
                if (result.equals("0")) {
                    //成功
                    String amount = qiangQuanBean.getAmount();
                    String orderId = qiangQuanBean.getOrderId();

                    // The static pay type is set before PayActivity starts, and the amount and
                    // orderId travel as intent extras.
                    SQSPLi.pay_type = "3";
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("money", amount);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);

                } else {
                    ToastFactory.getToast(getActivity(), resultNote).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * With POSTING, this runs on whatever thread posts the event. The reload starts again from
     * page 1, so the callback replaces allList.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent message) {
        // Each event replaces category, location and city together; the coordinates become strings
        // through Double.toString, e.g. 114.3 becomes "114.3".
        type = message.getSpinner_type();
        jingDu = Double.toString(message.getLng());
        weiDu = Double.toString(message.getLat());
        shi = message.getShi();
        // Resetting to 1 makes the call below start a new generation, so replies to any request
        // sent before this event are ignored.
        pageNoIndex = 1;

        getDataList(shi, jingDu, weiDu, type, "1", String.valueOf(pageNoIndex));
    }


    @Override
    public void onResume() {
        // The refresh and load-more listeners are installed on every resume and work on the same
        // shared fields.
        super.onResume();
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows disappear at once, before the reply; the page-1 reply then clears again and
                // fills the list.
                allList.clear();
                fujinBusinessAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(shi, jingDu, weiDu, type, "1", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: totalPage 3 and pageNoIndex 2 requests page 3; at pageNoIndex 3 the
                // else branch only ends the loading state. finishLoadMore runs right after
                // sending, not when the reply comes.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(shi, jingDu, weiDu, type, "1", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any refresh animation after a 2000 ms delay, marked as successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 附近商家列表数据
     */
    private void getDataList(String city, String lon, String lat, String categoryId, String sortType, String pageNo) {
        // Only page-1 requests start a new generation and later pages reuse the current one.
        // Example: page 1 sent (generation 4), page 2 sent (generation 4), then a refresh sends
        // page 1 (generation 5), so the late page-2 reply sees 4 ≠ 5 and is dropped.
        if ("1".equals(pageNo)) {
            requestGeneration++;
        }
        final int generation = requestGeneration;

        Map<String, String> param = new HashMap<>();
        param.put("city", city);
        param.put("lon", lon);
        param.put("lat", lat);
        param.put("categoryId", categoryId);
        param.put("sortType", sortType);
        param.put("pageNo", pageNo);
        // Page size is fixed at 10; totalPage from the reply is what stops load-more.
        param.put("pageSize", "10");

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        Log.i(TAG, "限时秒杀: " + NetClass.BASE_URL_API + "businessShopList" + "---" + new Gson().toJson(param));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "businessShopList", param, new SpotsCallBack<FujinBusinessBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FujinBusinessBean note) {
                // A stale reply returns before touching the refresh state, totalPage or the rows.
                if (generation != requestGeneration) {
                    return;
                }
                smartRefreshLayout.finishRefresh();

                // A reply without a dataList leaves totalPage and the rows unchanged.
                if (note.getDataList() != null) {

                    totalPage = note.getTotalPage();
                    // Tests the current pageNoIndex, not this request's pageNo: a page-1 reply
                    // replaces the rows, which is also what empties them after an event reload,
                    // and later pages append.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(note.getDataList());
                    fujinBusinessAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Rolls back a failed load-more only while pageNoIndex still names the failed
                // page, so the next pull-up asks for it again. Example: after requesting page 3, a
                // failure sets pageNoIndex back to 2. Page-1 failures leave it at 1.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
