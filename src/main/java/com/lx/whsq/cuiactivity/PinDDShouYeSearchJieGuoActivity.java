/*
 * Shows paged search results for a keyword and ejType taken from the launching Intent, and opens a
 * product link when an item is clicked. init() binds views, sends the first searchList request and
 * builds the list and adapter; onResume attaches the pull-to-refresh and load-more listeners, and
 * onClick switches the sortType code in Xu, and all three of these go through getDataList.
 * pageNoIndex, Xu and allList are shared state: getDataList's callback compares the sort and page
 * it captured for its request with their current values before it changes allList. An item click
 * goes through getPinDDShareUrl, which fetches a mobile URL and then either launches it as an
 * Intent or opens a market page.
 */
package com.lx.whsq.cuiactivity;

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

public class PinDDShouYeSearchJieGuoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ShouYeSearchJieGuoActiv";
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.ViewXu)
    LinearLayout ViewXu;
    @BindView(R.id.image1)
    ImageView image1;
    /**
     * Looked up with findViewById in init rather than bound; shown in place of the refresh layout
     * when page 1 comes back empty.
     */
    private LinearLayout cuiNoData;

    private PDDSouSuoTaoKeListAdapter pddSouSuoTaoKeListAdapter;
    /**
     * The adapter receives this same list object, so clearing or appending here followed by
     * notifyDataSetChanged is what changes the screen; it is null until init creates it.
     */
    private List<PinDuoFenLeiListBean.DataListBean> allList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int totalPage;

    /**
     * 1-based page of the latest request: set to 1 by refresh and onClick, incremented by
     * load-more, and stepped back by a failed load-more.
     */
    private int pageNoIndex = 1;
    private String ejType, guanJianZi;
    /**
     * Sent as sortType; it starts at "0", which matches PaiXu1 being highlighted in init.
     */
    private String Xu = "0";

    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    /**
     * The PaiXu4 views are found by id in init, so the generated binding leaves them alone.
     */
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    /**
     * Fixed value sent as yjType with every searchList request.
     */
    String yjType = "2";

    /**
     * Package name that isAvilible checks before an item link is launched.
     */
    String pinDDName = "com.xunmeng.pinduoduo";


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in the window;
        // init runs afterwards so the bound fields are already filled.
        setContentView(R.layout.shouyesearchjieguo_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // These listeners are set again on every resume, and both of them send their request with
        // the current Xu, so pages follow whichever sort is active.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh before init has built the list only stops the spinner.
                if (allList == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                } else {
                    // Clearing first empties the screen at once; when the page 1 response arrives
                    // it clears the list again before adding the rows.
                    allList.clear();
                    pddSouSuoTaoKeListAdapter.notifyDataSetChanged();
                    pageNoIndex = 1;
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                }


                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is advanced before the request, so after page 1 the request asks for
                // "2".
                pageNoIndex += 1;
                getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The footer is closed as soon as the request is sent; the rows are appended
                // later, when the response arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void init() {
        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra, and that null is passed unchanged to
        // the title and to every request map.
        guanJianZi = intent.getStringExtra("guanJianZi");
        ejType = intent.getStringExtra("ejType");
        Log.i(TAG, "init: 关键字" + guanJianZi);
        final ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleName.setText(guanJianZi);
        cuiNoData = (LinearLayout) findViewById(R.id.CuiNoData);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        paiXu4 = (LinearLayout) findViewById(R.id.PaiXu4);
        paiXuTv4 = (TextView) findViewById(R.id.PaiXuTv4);
        paiXu4Image = (ImageView) findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        // The request is sent before allList and the adapter exist, so its success callback relies
        // on init having created them by the time it runs.
        getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        pddSouSuoTaoKeListAdapter = new PDDSouSuoTaoKeListAdapter(mContext, allList);
        recyclerView.setAdapter(pddSouSuoTaoKeListAdapter);
        pddSouSuoTaoKeListAdapter.setOnItemClickListener(new PDDSouSuoTaoKeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PDDSouSuoTaoKeListAdapter.ViewName viewName, int postion, String strUrl, String YTuId) {
                // Only clicks on the view with id R.id.View open a link; YTuId becomes the
                // productId sent to getpdditemtgurl.
                if (view.getId() == R.id.View) {

                    getPinDDShareUrl(YTuId);
                }

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }


    // 判断当前手机是否安装
    public static boolean isAvilible(Context context, String packageName) {
        // Gathers the name of every installed package into a list and checks whether it contains
        // packageName; a null package list gives false.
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

    //获取拼多多商品推广链接
    private void getPinDDShareUrl(String productId) {
        // The same map is serialised to JSON for the log line, and the post sends the map.
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("uid", SPTool.getSessionValue("uid"));
        String json = new Gson().toJson(map);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Log.i(TAG, "获取拼多多商品推广链接: " + NetClass.BASE_URL_API + "getpdditemtgurl---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "getpdditemtgurl", map, new SpotsCallBack<PinDDShareBean>(mContext) {
            @Override
            public void onSuccess(Response response, PinDDShareBean pinDDShareBean) {
                Log.i(TAG, "onSuccess: Http 猜你喜欢 请求成功");
                // A null or empty dataList ends the click silently, with no message to the user.
                if (pinDDShareBean.getDataList() == null || pinDDShareBean.getDataList().isEmpty()) {
                    return;
                }
                // Only the first entry's mobile URL is used.
                String mobileUrl = pinDDShareBean.getDataList().get(0).getMobile_url();
                if (isAvilible(PinDDShouYeSearchJieGuoActivity.this.mContext, pinDDName)) {
                    Intent pinDDIntent = null;
                    try {
                        // parseUri turns the URL string into an Intent; if parsing throws, the
                        // click ends without launching anything.
                        pinDDIntent = Intent.parseUri(mobileUrl, 0);
                        // Adding CATEGORY_BROWSABLE, clearing component and selector and removing
                        // the URI grant flags limit the parsed Intent to what an ordinary
                        // browsable link could open.
                        pinDDIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        pinDDIntent.setComponent(null);
                        pinDDIntent.setSelector(null);
                        pinDDIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    startActivity(pinDDIntent);
                } else {
                    ToastFactory.getToast(PinDDShouYeSearchJieGuoActivity.this.mContext, "请先下载拼多多APP").show();
                    // The market: URI asks the device's app store to show the same package named
                    // in pinDDName.
                    Uri uri = Uri.parse("market://details?id=com.xunmeng.pinduoduo");
                    Intent xiazaiPinDDIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(xiazaiPinDDIntent);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failure is only logged; the user sees nothing.
                Log.i(TAG, "onError: Http 猜你喜欢 请求失败-------------------------");

            }
        });
    }

    /**
     * Toggle for PaiXu2: when true the next click sends "1", and when false it sends "2".
     */
    private boolean isXiaoLiangSheng = true;

    /**
     * Requests one page of search results for the keywords, sorted by sortType.
     */
    private void getDataList(String uid, String yjType, String ejType, String sortType, String pageNo, String keywords) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("yjType", yjType);
        map.put("ejType", ejType);
        map.put("sortType", sortType);
        map.put("pageNo", pageNo);
        map.put("keywords", keywords);
        // The page size is always 10.
        map.put("pageSize", "10");
        // These are captured because Xu and pageNoIndex may change before the response arrives,
        // and the callback compares the two sets of values.
        final String reqSort = sortType;
        final String reqPage = pageNo;
        String json = new Gson().toJson(map);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Log.i(TAG, "搜索列表（京东，拼多多没写）: " + NetClass.BASE_URL_API + "searchList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "searchList", map,
                new SpotsCallBack<PinDuoFenLeiListBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, PinDuoFenLeiListBean pinDuoFenLeiListBean) {
                        // The spinner is stopped even when the response is then dropped. Example:
                        // on sort "0" the user loads page 2, then taps PaiXu2; Xu becomes "1" and
                        // pageNoIndex becomes 1, so the late page-2 response with reqSort "0" is
                        // ignored.
                        smartRefreshLayout.finishRefresh();
                        // A page for a sort order that is no longer active, or a later page
                        // arriving after the list went back to page 1, is dropped.
                        if (!reqSort.equals(Xu) || (pageNoIndex == 1 && !"1".equals(reqPage))) {
                            return;
                        }
                        // A null dataList leaves the list and views untouched. An empty first
                        // page shows the no-data view and hides the refresh layout. Any other
                        // page shows the list again.
                        if (pinDuoFenLeiListBean.getDataList() != null) {
                            if (pinDuoFenLeiListBean.getDataList().size() == 0 && pageNoIndex == 1) {
                                cuiNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);

                            } else {
                                cuiNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            // Page 1 replaces the list, so rows from an earlier sort or refresh
                            // are not kept and then duplicated.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(pinDuoFenLeiListBean.getDataList());
                            pddSouSuoTaoKeListAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // On failure the refresh spinner is stopped and the list stays as it was.
                        // A failed load-more for the current page steps the counter back.
                        smartRefreshLayout.finishRefresh();
                        // Example: pageNoIndex is 3 and the request for "3" fails, so it goes back
                        // to 2 and the next load-more asks for "3" again; if a refresh or sort
                        // change has already moved the counter, it is left alone.
                        if (reqSort.equals(Xu) && reqPage.equals(String.valueOf(pageNoIndex)) && pageNoIndex > 1) {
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

    /**
     * Toggles for PaiXu3 ("3" then "4") and PaiXu4 ("5" then "6"), each flipped after its click.
     */
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    /**
     * Every sort header requests page 1 and highlights itself in mainColor
     * while the others turn mainColor666. Each toggle flag keeps its state when another header is
     * chosen, so coming back continues that header's alternation.
     */
    @Override
    public void onClick(View view) {
        // A new sort starts again at page 1, which replaces the list.
        pageNoIndex = 1;
        switch (view.getId()) {
            case R.id.PaiXu1:
                // Xu is set before getDataList, so the response for this request passes the
                // reqSort check in its callback. PaiXu1 leaves the three toggles as they are.
                Xu = "0";
                getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;

            case R.id.PaiXu2:
                // The first click sends "1" and shows paixu_zcui; the next sends "2" and shows
                // paixu_ycui.
                if (isXiaoLiangSheng == true) {
                    Xu = "1";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    Xu = "2";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }

                break;

            case R.id.PaiXu3:
                // Alternates between "3" with paixu_zcui and "4" with paixu_ycui.
                if (isjiageSheng == true) {
                    Xu = "3";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    Xu = "4";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }
                break;
            case R.id.PaiXu4:
                // Alternates between "5" with paixu_zcui and "6" with paixu_ycui.
                if (isTongban == true) {
                    Xu = "5";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    Xu = "6";
                    getDataList(SPTool.getSessionValue("uid"), yjType, ejType, Xu, String.valueOf(pageNoIndex), guanJianZi);
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }

                break;
            default:
                break;
        }
    }
}
