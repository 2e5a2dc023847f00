/*
 * Shows a paged list of nearby businesses from the businessList endpoint, sent with sortType "2",
 * ten rows per page, for the session's city and coordinates. onCreateView starts a page-1 load,
 * attaches the adapter to allList and subscribes to MessageEvent, whose location and category
 * changes reload from page 1. Pull-down also reloads page 1, and pull-up requests the next page
 * while pageNoIndex is below totalPage. The listeners and the reply handler share pageNoIndex,
 * totalPage, allList and requestGeneration, and a reply whose generation no longer matches is
 * discarded. The voucher button on a row grabs that voucher and, on success, opens the payment
 * screen.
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

public class FujinShopFragment3 extends Fragment {

    private static final String TAG = "FujinShopFragment3";
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page most recently asked for; load-more raises it before sending and a failed load-more
     * lowers it again.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    /**
     * Page count from the latest accepted reply; with the initial 1, pull-up requests nothing
     * until a reply reports more pages.
     */
    private int totalPage = 1;
    /**
     * One list object shared with the adapter; it is changed only by clear and addAll, each
     * followed by notifyDataSetChanged.
     */
    private List<FujinBusinessBean.DataListEntity> allList;
    private RecyclerView recyclerView;
    private FujinBusinessAdapter fujinBusinessAdapter;
    /**
     * Sent as categoryId; assigned only from MessageEvent, so it stays null for the first load.
     */
    private String type;
    /**
     * Coordinates and city as strings: session values at view creation, then whatever the latest
     * MessageEvent carried.
     */
    private String jingDu, weiDu, shi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Takes the context from container, so container has to be non-null here although the
        // parameter is @Nullable.
        View view = View.inflate(container.getContext(), R.layout.fujinshopfragment_layout, null);
        ImageView xiangShang = view.findViewById(R.id.xiangShang);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        jingDu = SPTool.getSessionValue("JingDu");//经度
        weiDu = SPTool.getSessionValue("WeiDu");//纬度
        shi = SPTool.getSessionValue("Shi");//城市

        Log.i(TAG, "onCreateView: 获取到经纬度" + jingDu + "---" + weiDu + "---" + shi);

        // Opens generation 1 with sortType "2"; categoryId is still null because no event has set
        // type.
        getDataList(shi, jingDu, weiDu, type, "2", String.valueOf(pageNoIndex));

        allList = new ArrayList<>();
        // The adapter keeps this list object, so later in-place changes plus notifyDataSetChanged
        // update the rows.
        fujinBusinessAdapter = new FujinBusinessAdapter(getActivity(), allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(fujinBusinessAdapter);

        //adapter监听
        fujinBusinessAdapter.setOnItemClickListener(new FujinBusinessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, FujinBusinessAdapter.ViewName viewName, int i, String id, String type) {
                // Only taps on tv6, the voucher button, act; the row's id is used as the voucher
                // id, and other views are ignored.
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

                // Works because a LinearLayoutManager was installed above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.i(TAG, "onScrollStateChanged: " + firstVisibleItemPosition);

                // When idle, the button is invisible at position 0 and visible further down;
                // dragging sets it GONE, and settling leaves it as it was.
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
                // The button is hidden at once; reaching the top would hide it anyway on the next
                // idle state.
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
        // Posts the session uid and voucher id to grabVoucher; OkHttpHelper.post is given the map.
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
                // Only result "0" leads to payment; otherwise resultNote from the server is shown
                // in a toast.
                if (result.equals("0")) {
                    //成功
                    String amount = qiangQuanBean.getAmount();
                    String orderId = qiangQuanBean.getOrderId();

                    // Pay type goes into the static field and the amount and orderId into intent
                    // extras before PayActivity opens.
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
     * POSTING runs the handler on whichever thread posts the event, and the reload it starts
     * replaces allList from page 1.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent message) {
        type = message.getSpinner_type();
        // Coordinates arrive as doubles and are kept as Double.toString strings, e.g. 30.5 becomes
        // "30.5".
        jingDu = Double.toString(message.getLng());
        weiDu = Double.toString(message.getLat());
        shi = message.getShi();

        // Back to page 1, so the call below opens a new generation and earlier replies are
        // ignored.
        pageNoIndex = 1;
        getDataList(shi, jingDu, weiDu, type, "2", String.valueOf(pageNoIndex));
    }


    @Override
    public void onResume() {
        // Both pull listeners are installed again on each resume and act on the same fields.
        super.onResume();
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the rows before the reply; the page-1 reply clears once more and then
                // fills.
                allList.clear();
                fujinBusinessAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList(shi, jingDu, weiDu, type, "2", String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 4 and pageNoIndex 3, page 4 is requested; at 4 the else branch
                // only closes the loading state. finishLoadMore is called right after sending,
                // without waiting for the reply.
                if (pageNoIndex < totalPage) {
                    pageNoIndex++;
                    getDataList(shi, jingDu, weiDu, type, "2", String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any running refresh animation after 2000 ms, reported as a success.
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
        // A new generation starts only for page 1, and later pages take the current value.
        // Example: page 1 (generation 2), then page 2 (generation 2), then an event sends page 1
        // (generation 3); the page-2 reply compares 2 with 3 and is discarded.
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
        // Fixed page size of 10; the reply's totalPage decides when pull-up stops.
        param.put("pageSize", "10");

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        Log.i(TAG, "限时秒杀: " + NetClass.BASE_URL_API + "businessList" + "---" + new Gson().toJson(param));

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "businessList", param, new SpotsCallBack<FujinBusinessBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FujinBusinessBean note) {
                // Stale replies leave before ending the refresh or changing totalPage or rows.
                if (generation != requestGeneration) {
                    return;
                }
                smartRefreshLayout.finishRefresh();

                // Without a dataList, totalPage and the rows stay as they were.
                if (note.getDataList() != null) {

                    totalPage = note.getTotalPage();
                    // Decided by the current pageNoIndex, not by this request's pageNo: at page 1
                    // the rows are replaced, otherwise appended.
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
                // Undo a failed load-more only if pageNoIndex still equals the failed page, so the
                // next pull-up retries it; e.g. page 4 fails and pageNoIndex returns to 3. A
                // page-1 failure keeps 1.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }
}
