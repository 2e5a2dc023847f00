/*
 * Displays a paged product list driven by search events received over EventBus: each Mesevenvbean
 * sets the keyword, sort type, category type and first-load flag, then requests page 1 from the
 * searchList endpoint. Pull-to-refresh reloads page 1 and load-more requests the next page with
 * the stored keyword and sort, and replies are added to the list the adapter reads. Replies for a
 * sort that is no longer current, or for a later page after the list went back to page 1, are
 * dropped. Tapping an item posts a FragmentEvent describing it, while the detail button opens a
 * detail activity for its id. The fragment registers with EventBus in initView and unregisters in
 * onDestroy.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.adapter.JDAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.JingDongShopDetailActivity;
import com.lx.whsq.cuibean.JingDongCainiBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.FragmentEvent;
import com.lx.whsq.libean.Mesevenvbean;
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

public class JDFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "WohuiFragment";
    private RecyclerView recycle;
    List<JingDongCainiBean.DataListBean> list = new ArrayList<>();
    JDAdapter adapter;
    private SmartRefreshLayout smart;
    private LinearLayout ll_nodata;//没有数据
    LinearLayoutManager layoutManager;
    private ImageView im_shang;
    private NestedScrollView ns;
    /**
     * Search state copied from the last Mesevenvbean; until one arrives these are null, and
     * refresh or load-more send them as they are.
     */
    private String selec;
    private String sortType;
    private String type;
    /**
     * When set to "0", the next successful reply clears the list and scrolls to the top once,
     * after which it becomes "1".
     */
    private String isfirst;
    private int pageNoIndex = 1;//当前第几页数据（从1开始，默认为1）
    private int totalPage = 1;//总页数

    public static Fragment newInstance() {
        JDFragment fragment = new JDFragment();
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
        //下拉刷新
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNoIndex = 1;
                searchList(String.valueOf(pageNoIndex), selec, sortType);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the request; if the request fails, onError lowers it
                // again.
                pageNoIndex++;
                searchList(String.valueOf(pageNoIndex), selec, sortType);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smart.finishLoadMore();
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new JDAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        //适配器点击事件
        adapter.setOnItemClickListener(new JDAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(int position) {
                String couponDiscount = "0.00";
                // Defaults to "0.00" when the item has no coupons; otherwise the first coupon's
                // discount is used.
                if (list.get(position).getCouponInfo().getCouponList().size()>0){
                    couponDiscount=list.get(position).getCouponInfo().getCouponList().get(0).getDiscount();
                }
                // Arguments follow FragmentEvent's positional order: the third is a single space,
                // the sixth an empty string, and the image is the first entry of the item's image
                // list.
                EventBus.getDefault().post(new FragmentEvent(list.get(position).getSkuName(), String.valueOf(list.get(position).getSkuId()), " ",
                        "JD", list.get(position).getImageInfo().getImageList().get(0).getUrl(),
                        "", list.get(position).getPriceInfo().getLowestPrice(), couponDiscount,
                        list.get(position).getCommissionInfo().getPTFL()));
            }

            @Override
            public void OnIdetail(int position) {
                // Opens the detail screen with the item's skuId as text under "shopID", type "1"
                // and an empty inviteId.
                Intent intent = new Intent(getActivity(), JingDongShopDetailActivity.class);
                intent.putExtra("shopID", String.valueOf(list.get(position).getSkuId()));
                intent.putExtra("type", "1");
                intent.putExtra("inviteId", "");
                startActivity(intent);
            }
        });
        // The check keeps a repeated initView, such as after the view is recreated, from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Loads nothing: the first request waits for a Mesevenvbean event.
     */
    private void initData() {
    }

    /**
     * POSTING delivers on the thread that posted the event, so the fields are set and the request
     * is started on that thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(Mesevenvbean event) {
        selec = event.getSelect();
        sortType = event.getSortType();
        type = event.getType();
        isfirst = event.getIsfirst();

        // Resetting pageNoIndex before the request lets onSuccess drop pages of the previous
        // search that are still in flight.
        pageNoIndex = 1;
        searchList("1", event.getSelect(), sortType);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_shang:
                // Posting the scroll queues it on the view's message queue so it runs after
                // pending layout.
                ns.post(new Runnable() {
                    @Override
                    public void run() {
                        ns.fullScroll(ScrollView.FOCUS_UP);   //滚动到顶部
                    }
                });
                break;
        }
    }

    //商品列表接口
    private void searchList(String pageNo, String keywords, String sorttype) {
        // Sends uid from the session, yjType "0" when type is "0" and "2" otherwise (null
        // included), a fixed ejType "2", the sort, the page, a page size of 10 and the keyword.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        if ("0".equals(type)) {
            params.put("yjType", "0");
        } else {
            params.put("yjType", "2");
        }
        params.put("ejType", "2");
        params.put("sortType", sorttype);
        params.put("pageNo", pageNo);  //当前第几页
        params.put("pageSize", "10"); //每页面显示数
        params.put("keywords", keywords);  //关键字
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "searchList", params, new SpotsCallBack<JingDongCainiBean>(getContext()) {
            @Override
            public void onSuccess(Response response, JingDongCainiBean jingDongCainiBean) {
                // Closes the refresh indicator before the staleness check, so dropped replies
                // still end it.
                smart.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!TextUtils.equals(sorttype, sortType) || (pageNoIndex == 1 && !"1".equals(pageNo))) {
                    // Example: after a new event sets pageNoIndex to 1, a late reply for page "3"
                    // fails the check and returns here without touching the list.
                    return;
                }
                if (jingDongCainiBean.getDataList() != null) {
                    if (jingDongCainiBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    // Here the pageNo argument, not pageNoIndex, decides whether the rows are
                    // replaced.
                    if ("1".equals(pageNo)) {
                        list.clear();
                    }
                    // The first reply after an event with isfirst "0" also clears and scrolls up;
                    // switching it to "1" lets later pages append.
                    if ("0".equals(isfirst)) {

                        list.clear();
                        isfirst = "1";

                        ns.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                    }
                    list.addAll(jingDongCainiBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Example: load-more moved the index to 4 and page "4" failed, so it returns to 3;
                // a failure for an older page leaves the index alone.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(pageNo)) {
                    pageNoIndex--;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Nothing reloads on resume; the list changes only through events, refresh and load-more.
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so EventBus stops holding and calling this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
