/*
 * Shows one shop's name, address and logo together with a paged list of its vouchers, all filled
 * from a single "findVoucherListByshopId" request keyed by the id passed in the "orderId" extra.
 * init builds the list and adapter and hooks pull-to-refresh and load-more to getShopDetail; these
 * listeners and the response callback share pageNoIndex, totalPage and allList to decide which
 * page to fetch and whether to append or replace. Tapping a voucher posts "grabVoucher", and on
 * result "0" opens PayActivity with the returned amount and order id. Tapping view1 opens
 * navigation in the Amap app through gotoGaode, or its store page when that package is missing.
 */
package com.lx.whsq.cuiactivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiadapter.BussYouHuiQuanAdapter;
import com.lx.whsq.cuibean.BussYouHuiQuanBean;
import com.lx.whsq.cuibean.QiangQuanBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.edmk.ui.activity.PayActivity;
import com.lx.whsq.linet.SQSPLi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/***
 * 商家详情 内部包含优惠券  以及跳转到高德地图导航界面
 */
public class BussYouHuiQuanActivity extends BaseActivity {
    private static final String TAG = "BussYouHuiQuanActivity";
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list shared with bussYouHuiQuanAdapter, so it is only changed in place
     * (clear/addAll) followed by notifyDataSetChanged, never reassigned.
     */
    private List<BussYouHuiQuanBean.DataListEntity> allList;
    private BussYouHuiQuanAdapter bussYouHuiQuanAdapter;
    /**
     * 1-based number of the page most recently requested: load-more increments it before
     * requesting, refresh resets it to 1, and a failed request for a page above 1 steps it back.
     */
    private int pageNoIndex = 1;
    //总页数
    private int totalPage;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bussyouhuiquan_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Used as the shop id for the voucher request and as "shopID" for FuJinShopDescActivity;
        // final so the anonymous listeners below can capture it.
        final String orderId = getIntent().getStringExtra("orderId");
        getIntent().getStringExtra("shopName");

        //设置界面标题名称
        ImageView findBackView = findViewById(R.id.finishBack);
        TextView titleView = findViewById(R.id.titleName);
        findBackView.setVisibility(View.VISIBLE);
        findBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("商家详情");
        //根据商家id请求网络获取 商家详情和优惠券集合数据
        getShopDetail(orderId, String.valueOf(pageNoIndex));

        //----------------------------------------------------------------------------
        //商家优惠券集合数据界面设置
        allList = new ArrayList<>();
        bussYouHuiQuanAdapter = new BussYouHuiQuanAdapter(mContext, allList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(bussYouHuiQuanAdapter);

        //商家优惠券条目 点击事件
        bussYouHuiQuanAdapter.setOnItemClickListener(new BussYouHuiQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BussYouHuiQuanAdapter.ViewName viewName, int position, String id, String s2) {
                //根据优惠券 id 进行 抢购 该优惠券
                Map<String, Object> treeMap = new HashMap<>();
                // The grab request pairs the session uid with the voucher id that the adapter
                // hands back as the id argument.
                treeMap.put("uid", SPTool.getSessionValue("uid"));
                treeMap.put("voucherId", id);
                RequestBody requestBody1 = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(treeMap));
                Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "grabVoucher---" + new Gson().toJson(treeMap));
                // OkHttpHelper posts the map and SpotsCallBack delivers the reply parsed as
                // QiangQuanBean.
                OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "grabVoucher", treeMap, new SpotsCallBack<QiangQuanBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, QiangQuanBean bean) {
                        String result = bean.getResult();
                        String resultNote = bean.getResultNote();
                        // "0" is the success code; any other result only shows the server's
                        // resultNote.
                        if (result.equals("0")) {
                            //数据正常
                            String amount = bean.getAmount();
                            // This orderId comes from the grab response and shadows the shop id
                            // captured in init; it identifies the new order to be paid.
                            String orderId = bean.getOrderId();

                            SQSPLi.pay_type = "3";//先设置支付类型为"3" 然后进入支付界面

                            Intent intent2 = new Intent(mContext, PayActivity.class);
                            intent2.putExtra("money", amount);
                            intent2.putExtra("orderId", orderId);

                            startActivity(intent2);

                        } else {
                            ToastFactory.getToast(mContext, resultNote).show();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        //----------------------------------------------------------------------------
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied at once so stale rows vanish during the reload; the page-1
                // branch in getShopDetail clears it again when the data arrives.
                allList.clear();
                bussYouHuiQuanAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getShopDetail(orderId, String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // totalPage stays 0 until a response with a non-null list arrives, so load-more
                // before that never requests. Example: with totalPage 3, pages 2 and 3 are
                // fetched, then at pageNoIndex 3 the else branch just stops the indicators.
                if (pageNoIndex < totalPage) {//当前页小于 总页数  即可上拉加载
                    pageNoIndex++;
                    getShopDetail(orderId, String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right after the request is sent, not when
                    // its data arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh indicator after a 2000 ms delay, marked as successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        //点击前往附近商家详情页
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the nearby-shop detail screen for the same shop id this screen was started
                // with.
                Intent intent = new Intent(mContext, FuJinShopDescActivity.class);
                intent.putExtra("shopID",orderId);
                mContext.startActivity(intent);
            }
        });
    }

    /***
     *  获取商家详情
     */
    private void getShopDetail(String bjcishu, String cuishu) {
        // bjcishu carries the shop id and cuishu the page number as text; page size is fixed at
        // 10.
        Map<String, Object> treeMap = new HashMap<>();
        treeMap.put("shopId", bjcishu);
        treeMap.put("pageNo", cuishu);
        treeMap.put("pageSize", "10");
        RequestBody requestBody1 = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(treeMap));
        Log.i(TAG, "我的订单: " + NetClass.BASE_URL_API + "findVoucherListByshopId---" + new Gson().toJson(treeMap));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "findVoucherListByshopId", treeMap, new SpotsCallBack<BussYouHuiQuanBean>(mContext) {
            @Override
            public void onSuccess(Response response, BussYouHuiQuanBean bean) {
                // Stopped before the guard below so the refresh indicator closes even when the
                // response is discarded.
                smartRefreshLayout.finishRefresh();
                // Drops a reply for a page beyond the current one, e.g. load-more asked for page 3
                // but a refresh reset pageNoIndex to 1 first: 3 > 1, so it returns. A reply for a
                // lower page still passes.
                if (Integer.parseInt(cuishu) > pageNoIndex) {
                    return;
                }
                //设置商家名称
                tv1.setText(bean.getShopName());
                //设置商家地址
                tv2.setText(bean.getAddress());
                //跳转到高德地图
                final double lat = bean.getLat();
                final double lon = bean.getLon();
                // The listener is replaced on every accepted response, so navigation uses the
                // coordinates of the latest reply.
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoGaode(String.valueOf(lat), String.valueOf(lon));
                    }
                });
                //设置商家logo
                String logo1 = bean.getLogo();
                // A null or empty logo URL falls back to the bundled R.mipmap.logo; NO_CACHE makes
                // Picasso neither read nor store this image in its memory cache.
                if (TextUtils.isEmpty(logo1)) {
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(logo);
                } else {
                    Picasso.with(mContext).load(logo1).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(logo);
                }
                //设置优惠券列表数据
                if (bean.getDataList() != null) {
                    //获取总页数
                    totalPage = bean.getTotalPage();
                    // Page 1 replaces the list (initial load or refresh) and later pages append; a
                    // reply whose list is null leaves both the list and totalPage unchanged.
                    if (pageNoIndex == 1) {
                        allList.clear();
                    }
                    allList.addAll(bean.getDataList());
                    bussYouHuiQuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 1 is never stepped below 1.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * 打开高德app进行导航
     */
    private void gotoGaode(String s, String s1) {
        // Navigation goes through the Amap app only when its package is found among the installed
        // packages.
        boolean result = isAvilible(mContext, "com.autonavi.minimap");
        if (result) {
            try {
                // Latitude and longitude are joined into the androidamap navi URI as plain
                // strings; if parsing throws URISyntaxException it is only printed and nothing
                // opens.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "慧医" + "&poiname=" + "我的目的地" + "&lat=" + s + "&lon=" + s1 + "&dev=" + 0);
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * @param context     上下文
     * @param packageName 应用的包名
     * @return true 表示已安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Copies every installed package name and then does a linear contains; a null package
            // list gives an empty list and so false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Left empty: all setup runs from initView through init.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
