/*
 * Shows a paged, sortable list of search results for the keyword passed in the launching Intent,
 * and opens a tapped product's link in an external app. init wires the views, then calls
 * autoRefresh, which runs onRefresh: it clears allList, resets pageNoIndex to 1 and calls
 * getDataList. Load-more raises pageNoIndex and calls getDataList again. getDataList posts the
 * keyword, the category extras and the current sort code Xu. Its callbacks append to allList,
 * which the adapter shares, and drop replies from an older page-1 generation. Each sort header in
 * onClick sets Xu and restarts the list through autoRefresh.
 */
package com.lx.whsq.newfenlei;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiadapter.PDDSouSuoTaoKeListAdapter;
import com.lx.whsq.cuibean.PinDDShareBean;
import com.lx.whsq.cuibean.PinDuoFenLeiListBean;
import com.lx.whsq.cuinet.NetClass;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the four sort headers; the back and scroll-to-top buttons use
 * their own anonymous listeners.
 */
public class QITA2PinDDShouYeSearchJieGuoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ShouYeSearchJieGuoActiv";

    private PDDSouSuoTaoKeListAdapter pddSouSuoTaoKeListAdapter;
    /**
     * The same list instance is handed to the adapter in init, so it is only changed in place and
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<PinDuoFenLeiListBean.DataListBean> allList;
    /**
     * Sent as yjType with every search request and never changed here.
     */
    String yjType = "2";
    /**
     * Package name that isAvilible looks for before a product link is opened; without it the user
     * is sent to that package's store page instead.
     */
    String pinDDName = "com.xunmeng.pinduoduo";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    private String guanJianZi;
    private String ejType;
    private String tjtype;
    private int totalPage;
    /**
     * 1-based page that getDataList asks for next: reset to 1 on refresh, raised on load-more, and
     * stepped back by one when a later page fails.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;

    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;

    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;

    @BindView(R.id.image1)
    ImageView image1;

    @BindView(R.id.ViewXu)
    LinearLayout ViewXu;
    /**
     * Sort code sent as sortType; "0" matches the PaiXu1 header highlighted in init, and onClick
     * sets values from "0" to "6".
     */
    private String Xu = "0";
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    private LinearLayout paiXu4;
    /**
     * Each flag picks which of its header's two codes the next tap sends. No header resets
     * another's flag, so returning to a header continues its own alternation.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    private LinearLayout cuiNoData;


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it; init comes last because it uses those bound fields.
        setContentView(R.layout.shouyesearchjieguo_activity);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void init() {
        NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = findViewById(R.id.xiangShang);


        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post runs fullScroll later on the UI thread, after work already queued there,
                // instead of inside the click callback.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // ScrollView中的传唤代码，作用是将焦点定位在ScrollView的最顶端
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });

        // The keyword and both category codes are read once here and reused for every page and
        // every sort order.
        guanJianZi = getIntent().getStringExtra("guanJianZi");
        ejType = getIntent().getStringExtra("ejType");
        tjtype = getIntent().getStringExtra("tjtype");

        Log.i(TAG, "init: 关键字" + guanJianZi);

        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);


        finishBack.setVisibility(android.view.View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(guanJianZi);
        cuiNoData = findViewById(R.id.CuiNoData);


        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // Highlights the default header so the colors agree with the starting Xu of "0".
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        // The fourth header has no @BindView, so its views are looked up here; paiXuTv4 must be
        // set before any onClick recolors it.
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        allList = new ArrayList<>();

        // The adapter is attached with the still-empty shared list before the first request, so
        // replies only need to fill allList and notify.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        pddSouSuoTaoKeListAdapter = new PDDSouSuoTaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(pddSouSuoTaoKeListAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Clearing and notifying right away removes stale rows while page 1 loads;
                // getDataList then raises requestGeneration, so replies still in flight for the
                // old list are ignored.
                allList.clear();
                pddSouSuoTaoKeListAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getDataList();
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; if the request fails, onError
                // steps it back so the next load-more asks for the same page. The footer is closed
                // as soon as the request is sent, not when the reply arrives.
                pageNoIndex++;
                getDataList();
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Fires the onRefresh listener above, so the first load takes the same path as a
        // pull-to-refresh.
        smartRefreshLayout.autoRefresh();

        //RecyclerView内部项目点击事件
        pddSouSuoTaoKeListAdapter.setOnItemClickListener(new PDDSouSuoTaoKeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PDDSouSuoTaoKeListAdapter.ViewName viewName, int position, String favoritesId, String productId) {
                // Only taps on the view with id R.id.View fetch the product link; taps on other
                // ids do nothing.
                switch (view.getId()) {
                    case R.id.View:
                        getPinDDShareUrl(productId);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Collects the names of all installed packages and reports whether packageName is one of them.
     * If getInstalledPackages returns null, the list stays empty and the result is false.
     */
    public static boolean isAvilible(Context context, String packageName) {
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

    /**
     * Posts the product id with the session uid and uses only the first entry's mobile_url. If the
     * target package is installed, the URL is turned into an Intent and started; otherwise a toast
     * is shown and the store page opens.
     */
    private void getPinDDShareUrl(String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("uid", SPTool.getSessionValue("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "获取拼多多商品推广链接: " + NetClass.BASE_URL_API + "getpdditemtgurl" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getpdditemtgurl",
                map, new SpotsCallBack<PinDDShareBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, PinDDShareBean josnBean) {
                        Log.i(TAG, "onSuccess: Http 猜你喜欢 请求成功");

                        // A null or empty list ends the call with no message and no navigation.
                        if (josnBean.getDataList() == null || josnBean.getDataList().isEmpty()) {
                            return;
                        }
                        final String m_url = josnBean.getDataList().get(0).getMobile_url();

                        if (isAvilible(mContext, pinDDName)) {
                            Intent intent = null;
                            try {
                                // Intent.getIntent parses the URI string into an Intent; if
                                // parsing throws, the trace is printed and nothing is started.
                                intent = Intent.getIntent(m_url);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            startActivity(intent);
                        } else {
                            ToastFactory.getToast(mContext, "请先下载拼多多APP").show();
                            // A market: URI with ACTION_VIEW opens the store entry for the same
                            // package that isAvilible checked.
                            Uri uri = Uri.parse("market://details?id=com.xunmeng.pinduoduo");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        Log.i(TAG, "onError: Http 猜你喜欢 请求失败-------------------------");
                    }
                });
    }


    private void getDataList() {
        // Only page-1 requests start a new generation, so later pages share the generation of the
        // page 1 they extend. Example: generation is 3 and a page-2 request is pending; a sort tap
        // refreshes, pageNoIndex becomes 1 and generation becomes 4. The page-2 reply then carries
        // 3 and is dropped.
        if (pageNoIndex == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("yjType", yjType);
        map.put("ejType", ejType);
        map.put("sortType", Xu);
        map.put("pageNo", pageNoIndex + "");
        map.put("keywords", guanJianZi);
        // Pages are requested 10 items at a time.
        map.put("pageSize", 10 + "");
        map.put("tj", tjtype);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "searchList",
                map, new SpotsCallBack<PinDuoFenLeiListBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, PinDuoFenLeiListBean josnBean) {
                        // A stale reply returns before touching the spinner, the views or allList.
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Ends the pull-to-refresh spinner started by autoRefresh or by a pull.
                        smartRefreshLayout.finishRefresh();
                        // If the data list is null, only the spinner is stopped; the rows and
                        // visibility stay as they were.
                        if (josnBean.getDataList()!= null) {
                            // An empty first page hides the whole list and shows CuiNoData. An
                            // empty later page leaves the list as it is.
                            if (josnBean.getDataList().size() == 0 && pageNoIndex == 1) {
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            // Page 1 replaces the list rather than appending to it. Example: a
                            // refresh leaves 10 rows, and page 2 then appends to make 20.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(josnBean.getDataList());
                            pddSouSuoTaoKeListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                        // Rolls back the load-more increment. Example: if page 3 fails,
                        // pageNoIndex returns to 2, so the next load-more requests page 3 again. A
                        // failed page 1 stays at 1.
                        if (pageNoIndex > 1) {
                            pageNoIndex -= 1;
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        // Each case sets Xu, highlights its own label with mainColor and greys the other three,
        // then autoRefresh reloads from page 1 with the new sortType.
        switch (v.getId()) {
            case R.id.PaiXu1:
                Xu = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                //情况下拉刷新集合
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu2:
                // The header alternates between two codes: the first tap sends "1" with one arrow
                // image, the second sends "2" with the other, and the third sends "1" again.
                if (isXiaoLiangSheng) {
                    Xu = "1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);

                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);

                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu3:
                // Works like the PaiXu2 case, alternating between "3" and "4" with its own flag.
                if (isjiageSheng) {
                    Xu = "3";
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "4";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
            case R.id.PaiXu4:
                // Works like the PaiXu2 case, alternating between "5" and "6"; the label and arrow
                // are the views found by findViewById in init.
                if (isTongban) {
                    Xu = "5";
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));

                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));


                    isTongban = false;
                } else {
                    Xu = "6";
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                smartRefreshLayout.autoRefresh();
                break;
        }

    }
}
