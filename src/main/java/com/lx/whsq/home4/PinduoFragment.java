/*
 * Lists goods from the searchList endpoint, with search settings (keyword, sort, type, first-load
 * flag) that arrive as Mesevenvbean events on EventBus. The fragment registers with EventBus in
 * initView and unregisters in onDestroy. initData does nothing, so the list stays empty until an
 * event or a pull-to-refresh triggers a request. Responses for page 1 replace the list and later
 * pages append, while stale responses are dropped. Tapping an item reposts its data as a
 * FragmentEvent, the detail action opens PinDDShopDetailActivity, okID opens the mobile_url that a
 * response supplied, and im_shang scrolls the page back to the top.
 */
package com.lx.whsq.home4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lx.whsq.R;
import com.lx.whsq.adapter.PinduoAdapter;
import com.lx.whsq.base.BaseFragment;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.PinDDShopDetailActivity;
import com.lx.whsq.cuibean.PinDuoFenLeiListBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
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

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PinduoFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "WohuiFragment";
    private RecyclerView recycle;
    /**
     * Holds the response beans directly; the adapter shares this instance.
     */
    List<PinDuoFenLeiListBean.DataListBean> list = new ArrayList<>();
    PinduoAdapter adapter;
    LinearLayoutManager layoutManager;
    private LinearLayout ll_nodata;
    private SmartRefreshLayout smart;
    private int pageNoIndex = 1;
    private int totalPage = 1;
    private NestedScrollView ns;
    private ImageView im_shang;
    /**
     * The keyword taken from the last search event; reused by refresh and load-more.
     */
    private String selec;
    /**
     * Chooses yjType in searchList: "0" sends "0", anything else, including null, sends "2".
     */
    private String type;
    /**
     * Sort from the last event; onSuccess compares a response's sort with this to drop outdated
     * pages.
     */
    private String sortType;
    /**
     * When "0", the next accepted response clears the list and scrolls to the top once, then sets
     * it to "1".
     */
    private String isfirst;
    /**
     * Set from the first response that carries a non-empty mobile URL; okID does nothing while it
     * is null or empty.
     */
    private String mobile_url;
    private TextView okID;
    /**
     * Package name that isAvilible looks for before okID opens the app link.
     */
    String pinDDName = "com.xunmeng.pinduoduo";

    public PinduoFragment() {
        // Required empty public constructor
    }


    public static Fragment newInstance() {
        PinduoFragment fragment = new PinduoFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salepdd, container, false);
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
        okID = view.findViewById(R.id.okID);
        okID.setOnClickListener(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh repeats the current keyword and sort from page 1.
                pageNoIndex = 1;
                searchList(String.valueOf(pageNoIndex), selec, sortType);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances the page and requests it with the current keyword and sort; onError
                // steps it back if that page fails.
                pageNoIndex++;
                searchList(String.valueOf(pageNoIndex), selec, sortType);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smart.finishLoadMore();
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recycle.setLayoutManager(layoutManager);
        adapter = new PinduoAdapter(getContext(), list);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new PinduoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // A tap does not navigate here; it posts the item's name, id, a blank field, the
                // "PDD" tag, image, sign, price, coupon and PTFL to EventBus subscribers.
                EventBus.getDefault().post(new FragmentEvent(list.get(position).getGoods_name(),
                        String.valueOf(list.get(position).getGoods_id()),
                        " ",
                        "PDD",
                        list.get(position).getGoods_image_url(),
                        String.valueOf(list.get(position).getGoods_sign()),
                        list.get(position).getPrice(),
                        list.get(position).getCoupon(),
                        list.get(position).getPTFL()));
            }

            @Override
            public void Ondetail(int position) {
                // Opens the detail screen with type "2", an empty inviteId, and the goods id and
                // sign as strings.
                Intent intent = new Intent(getActivity(), PinDDShopDetailActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("inviteId", "");
                intent.putExtra("shopID", String.valueOf(list.get(position).getGoods_id()));
                intent.putExtra("Goods_sign", String.valueOf(list.get(position).getGoods_sign()));
                startActivity(intent);
            }
        });
        // initView runs on each onCreateView, and EventBus throws if the same subscriber registers
        // twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING runs this on the thread that posted the event. It stores every search setting,
     * resets to page 1 and requests the first page.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(Mesevenvbean messageEvent) {
        selec = messageEvent.getSelect();
        sortType = messageEvent.getSortType();
        type = messageEvent.getType();
        isfirst = messageEvent.getIsfirst();
        pageNoIndex = 1;
        // type and isfirst are set before searchList, which reads both.
        searchList("1", messageEvent.getSelect(), sortType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okID:
                // Only acts once a response has supplied a mobile URL.
                if (mobile_url != null && !mobile_url.equals("")) {
                    if (isAvilible(getContext(), pinDDName)) {
                        Log.e(TAG, "onClick:    拼多多" + mobile_url);
                        // Replaces the web-host prefix with the app's custom scheme and keeps the
                        // rest: that host followed by /a?b becomes the scheme prefix followed by
                        // /a?b, which the VIEW intent then opens.
                        String appUrl = mobile_url.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                        Log.e(TAG, "appUrl" + appUrl);
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appUrl)));
                    } else {
                        // Without the app installed, the same web URL is opened in
                        // LiWebviewtwoActivity.
                        Intent intent = new Intent(getContext(), LiWebviewtwoActivity.class);
                        intent.putExtra("webTitle", "拼多多");
                        intent.putExtra("webUrl", mobile_url);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.im_shang:
                // Posting defers the scroll until pending layout has run, so fullScroll works on
                // the measured content.
                ns.post(new Runnable() {
                    @Override
                    public void run() {
                        ns.fullScroll(View.FOCUS_UP);
                    }
                });
                break;
        }
    }
    //判断是否安装目标应用
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //逐一取出包名，存入packageNames中
        if (packageInfos != null) {
            // Collects every package name the PackageManager reports, which is limited by the
            // platform's package-visibility rules; contains then needs an exact match.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
    /**
     * Sends the session uid, yjType from type, a fixed ejType of 3, the sort, page index, a page
     * size of 10 and the keyword.
     */
    private void searchList(String index, String keyword, String sort) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", SPTool.getSessionValue("uid"));
        if ("0".equals(type)) {
            map.put("yjType", "0");
        } else {
            map.put("yjType", "2");
        }
        map.put("ejType", "3");
        map.put("sortType", sort);
        map.put("pageNo", index);
        map.put("pageSize", "10");
        map.put("keywords", keyword);
        OkHttpHelper.getInstance().post(getContext(), NetClass.BASE_URL_API + "searchList", map, new SpotsCallBack<PinDuoFenLeiListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, PinDuoFenLeiListBean resultBean) {
                smart.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after the
                // list went back to page 1, is dropped.
                if (!TextUtils.equals(sort, sortType) || (pageNoIndex == 1 && !"1".equals(index))) {
                    return;
                }
                // okID is shown for every accepted response, whether or not a mobile URL came
                // back.
                okID.setVisibility(View.VISIBLE);
                if (resultBean.getDataList() != null) {
                    // The no-data view appears only when the first page is empty.
                    if (resultBean.getDataList().size() == 0 && pageNoIndex == 1) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(index)) {
                        list.clear();
                    }
                    // A first-load event clears the list and scrolls to the top once, then flips
                    // the flag so later pages append normally.
                    if ("0".equals(isfirst)) {
                        list.clear();
                        isfirst = "1";
                        ns.fullScroll(View.FOCUS_UP);
                    }
                    list.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                    // A non-empty mobile URL is stored for okID, and a not-yet-authorized toast is
                    // shown.
                    if (!resultBean.getMobile_url().equals("")) {
                        mobile_url = resultBean.getMobile_url();
                        ToastFactory.getToast(getContext(), "拼多多还未授权").show();
                        okID.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishRefresh();
                // Rolls back only if the failed page is still the current one: with pageNoIndex 3,
                // a failure of page "3" sets it to 2, but if a refresh has already reset it to 1,
                // nothing changes.
                if (pageNoIndex > 1 && String.valueOf(pageNoIndex).equals(index)) {
                    pageNoIndex--;
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onResponse(Response response) {
                super.onResponse(response);
            }
        });
    }


    /**
     * Intentionally empty; the first request comes from a search event or a refresh.
     */
    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so this fragment stops receiving search events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
