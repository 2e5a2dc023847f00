/*
 * Shows a category landing page whose content comes from one of several list endpoints, picked by
 * the "TitleNameType" intent extra: a five-column grid of sub-categories, an auto-playing banner,
 * and a two-column staggered product list with sort tabs. TypeMethod maps the type to an endpoint
 * name, and AllWoHui posts the page number, a page size of 10 and the sort code. On success it
 * rebuilds the grid and banner and then replaces or extends the product list. Refresh, load-more
 * and the sort tabs share pageNoIndex and PaiXu, and requestGeneration drops any reply sent before
 * the latest page-1 request. A banner of category "7" fetches a promotion link, which opens
 * through the JD Kepler SDK when the JD package is installed or in a web view otherwise; SDK
 * status is posted back through mHandler to a loading dialog.
 */
package com.lx.whsq.newfenlei;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.cuiactivity.AllSearchActivity;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.FenLeiShopActivity;
import com.lx.whsq.cuiadapter.JingDongBottomAdapter;
import com.lx.whsq.cuibean.JingDongBean;
import com.lx.whsq.cuibean.JingDongShareBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.home1.JingPinFuZhuangActivity;
import com.lx.whsq.home2.FujinShoppActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.liactivity.StoreActivity;
import com.lx.whsq.rili.LoadingDialog;
import com.lx.whsq.utils.Utility2;
import com.lx.whsq.view.GlideImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @function: 一级分类页面
 */
public class JingDongActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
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
    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    /**
     * Picks the endpoint in TypeMethod and is read once from the "TitleNameType" extra in init; a
     * value that matches none of the cases there sends no request at all.
     */
    private String titleNameType;//用来判断
    private static final String TAG = "WoHuiAllActivity";
    LoadingDialog dialog;
    private Intent intent;
    List<Map<String, Object>> list = new ArrayList<>();
    //请求参数一， 页面类型. 0 跨境 2 旅行 3 精品生活 4 美食 5 运动 6 天猫 7 淘宝 8 京东 9 聚划算 10 拼多多
    //请求参数二， 排序类型.
    //0 ：默认排序，1：销量降序，2：销量升序，3：价格降序，4：价格升序 5 佣金比例升序， 6 佣金比例降序
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    /**
     * Sub-categories from the latest accepted reply. AllWoHui clears and refills it on each
     * success and then hands it to a freshly built grid adapter.
     */
    private List<JingDongBean.CategoryListBean> categoryListEntity;

    /**
     * Starts at "0", the default order; the sort tabs in onClick replace it through TypeMethod
     * with codes "0" to "6".
     */
    private String PaiXu = "0";//排序
    private JingDongBottomAdapter jingDongBottomAdapter;
    /**
     * The same list instance is held by jingDongBottomAdapter. AllWoHui clears it for page 1 and
     * appends to it for later pages before notifying the adapter, so it must never be reassigned.
     */
    private List<JingDongBean.DataListBean> dataList;
    /**
     * Image URLs of the current banner, rebuilt on each accepted reply; showImage copies it to
     * feed the full-screen viewer.
     */
    List<String> BanderStr = new ArrayList<>();
    @BindView(R.id.banner)
    Banner banner;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before ButterKnife binds, because the bound fields are resolved from
        // the inflated views.
        setContentView(R.layout.jdcuisan1_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);

        // Created before init so that OpenAppAction callbacks always find a handler to post to;
        // the no-argument Handler binds to the looper of the thread running initView.
        mHandler = new Handler();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These listeners are set again on each resume and replace the earlier ones. Refresh
        // empties the list at once, so old items vanish before the reply arrives, and it resets to
        // page 1 so that the request raises the generation.
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dataList.clear();
                jingDongBottomAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before asking. If that request fails, onError steps back,
                // so the next pull asks for the same page again.
                pageNoIndex++;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // Called right after the request is queued rather than when the reply arrives, so
                // the footer closes immediately.
                SmartRefreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private ImageView paiXu4Image;
    private TextView paiXuTv4;
    private LinearLayout paiXu4;

    /**
     * Binds the header views, both back buttons and the search box, and routes the four sort tabs
     * to this activity's onClick. It then sends the first request in the default sort and builds
     * the product list and the back-to-top behaviour.
     */
    private void init() {

        NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = findViewById(R.id.xiangShang);

        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        String TitleName = getIntent().getStringExtra("TitleName");

        titleNameType = getIntent().getStringExtra("TitleNameType");

        // These local lookups shadow the bound fields of the same name, but they resolve by id to
        // the same views.
        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setImageResource(R.drawable.fanhuiwhite);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JingDongActivity.this.finish();
            }
        });

        titleName.setText(TitleName);

        // Looked up before the first TypeMethod call, because every type case except "0" sets its
        // visibility.
        viewXu = findViewById(R.id.ViewXu);

        ImageView finishBackNew = findViewById(R.id.finishBackNew);
        finishBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JingDongActivity.this.finish();
            }
        });

        TextView TypeNameNew = findViewById(R.id.TypeNameNew);
        TypeNameNew.setText(TitleName);

        LinearLayout searchNew = findViewById(R.id.searchNew);
        searchNew.setOnClickListener(this);

        SmartRefreshLayout = findViewById(R.id.SmartRefreshLayout);

        paiXu4 = findViewById(R.id.PaiXu4);

        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);

        // With pageNoIndex still at 1 and sort "0", this is a page-1 request, so it raises
        // requestGeneration from 0 to 1.
        TypeMethod(PaiXu);//默认排序

        categoryListEntity = new ArrayList<>();
        dataList = new ArrayList<>();
        jingDongBottomAdapter = new JingDongBottomAdapter(JingDongActivity.this, dataList);
        // Two columns of uneven height. The scroll listener below casts the manager back to
        // StaggeredGridLayoutManager, so a different manager here would break that cast.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(jingDongBottomAdapter);

        // Sized for the span count of 2, because findFirstVisibleItemPositions fills one position
        // per span.
        int[] arr = new int[2];

        // On each scroll-state change, dragging hides the back-to-top button. When the list comes
        // to rest, the button is shown again whether or not the first item is in view, since both
        // idle branches set VISIBLE.
        bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState==0的时候不滚动了
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // 获取可视的第一个view
                int[] first = layoutManager.findFirstVisibleItemPositions(null);
                Log.e("onScrollStateChanged", layoutManager.findFirstVisibleItemPositions(arr)[0] + "");

                //RecyclerView滑动的时候
                //RecyclerView.SCROLL_STATE_IDLE  空闲状态
                //RecyclerView.SCROLL_STATE_DRAGGING 滑动状态

                Log.i(TAG, "onScrollStateChanged: " + first[0]);
                // Only the first span's position is used, that is, the first visible item in the
                // left column.
                int firstVisibleItemPosition = first[0];
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }

        });

        //回到顶部图片被点击
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回到顶部
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls the enclosing NestedScrollView, not the RecyclerView, to its
                        // top, and is queued through post on that view. The button then stays
                        // hidden until the next scroll comes to rest.
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    //根据标题分类进行接口请求
    private void TypeMethod(String PaiXu) {
        this.PaiXu = PaiXu; // kept, so refresh and load-more ask again in the sort chosen last
        // Marks the default tab when the default sort "0" is asked. onClick calls this method first
        // and sets tab colours afterwards, so other tabs can override this colour.
        if ("0".equals(PaiXu)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // Types "2" to "5" hide viewXu and types "6" to "10" show it, while type "0" leaves it as
        // laid out; there is no case "1". Every case passes the current pageNoIndex as a string
        // together with the sort code.
        switch (titleNameType) {

            case "0"://跨境
                AllWoHui("kuajingIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "2"://旅行
                viewXu.setVisibility(View.GONE);
                AllWoHui("travelInfo", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "3"://精品生活
                viewXu.setVisibility(View.GONE);
                AllWoHui("shopping", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "4"://美食
                viewXu.setVisibility(View.GONE);
                AllWoHui("food", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "5"://运动
                viewXu.setVisibility(View.GONE);
                AllWoHui("yunChao", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "6"://tmallIndex  天猫
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("tmallIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "7"://taobaoIndex 淘宝Index
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("taobaoIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "8"://jingdongIndex   京东Index
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("jingdongIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "9"://juhuasuanIndex 聚划算Index
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("juhuasuanIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "10"://拼多多  pinduoduoIndex
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("pinduoduoIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
        }
    }


    /**
     * 精品页接口 请求 玩惠精品 所有数据
     */
    private void AllWoHui(String lx, String PageNo, String PaiXu) {
        // Only page-1 requests raise the generation. For example, tapping a sort tab sends page
        // "1" and moves the generation from 1 to 2, so a reply still pending for generation 1 is
        // dropped when it arrives. Load-more sends "2" or higher and keeps the current value.
        if ("1".equals(PageNo)) {
            requestGeneration++;
        }
        // Captured when the request is sent, so the callback can compare it with the field at the
        // time the reply is handled.
        final int generation = requestGeneration;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", PageNo);
        // The page size is fixed at 10, and pageNo counts from 1.
        map.put("pageSize", "10");
        map.put("sortType", PaiXu);//排序方式
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + lx + "---" + new Gson().toJson(map));

        // Posts to BASE_URL_API followed by the endpoint name chosen in TypeMethod, and parses the
        // reply as JingDongBean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + lx, map, new SpotsCallBack<JingDongBean>(mContext) {
            @Override
            public void onSuccess(Response response, JingDongBean jingDongBean) {
                // A stale reply returns before finishRefresh, so only the current request closes
                // the refresh header.
                if (generation != requestGeneration) {
                    return;
                }
                SmartRefreshLayout.finishRefresh();

                if (categoryListEntity != null) {
                    categoryListEntity.clear();
                }

                List<JingDongBean.CategoryListBean> categoryList = jingDongBean.getCategoryList();
                categoryListEntity.addAll(categoryList);

                // Grid manager and adapter are recreated on every accepted reply, load-more pages
                // included, five columns wide over categoryListEntity.
                top.setLayoutManager(new GridLayoutManager(mContext, 5));
                JingDongTopSanAdapter jingDongTopSanAapter = new JingDongTopSanAdapter(mContext, categoryListEntity);
                top.setAdapter(jingDongTopSanAapter);

                // Cleared on every accepted reply but refilled only when the reply carries a
                // banner list.
                BanderStr.clear();

                if (jingDongBean.getBannerList() != null) {
                    List<JingDongBean.BannerListBean> bannerList = jingDongBean.getBannerList();
                    for (int i = 0; i < bannerList.size(); i++) {
                        BanderStr.add(bannerList.get(i).getImage());
                    }
                    // The banner is reconfigured and restarted on each accepted reply, with a 5000
                    // ms interval and autoplay turned on.
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setBannerAnimation(Transformer.DepthPage);
                    banner.setIndicatorGravity(6);
                    banner.setDelayTime(5000);
                    banner.isAutoPlay(true);

                    banner.setIndicatorGravity(6);
                    banner.setImages(BanderStr)
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Reads from the bannerList of this reply, so position indexes
                                    // the same list that filled BanderStr. Categories "1" and "4"
                                    // open a web view with url or thirdLink, "3" opens a store by
                                    // storeId, "5" a category shop page, "2" product details, and
                                    // "7" a JD link; any other category does nothing.
                                    String category = bannerList.get(position).getCategory();
                                    switch (category) {
                                        case "1":
//                                            智能app  url
                                            String url = bannerList.get(position).getUrl();
                                            intent = new Intent(mContext, CuiWebViewActivity.class);
                                            intent.putExtra("webTitle", "资讯信息");
                                            intent.putExtra("webUrl", url);
                                            startActivity(intent);
                                            break;
                                        case "3":
//                                            商家ID storeId
                                            String storeId = bannerList.get(position).getStoreId();
                                            intent = new Intent(mContext, StoreActivity.class);
                                            intent.putExtra("shopId", storeId);
                                            startActivity(intent);
                                            break;
                                        case "4":
                                            String thirdLink = bannerList.get(position).getThirdLink();
                                            intent = new Intent(mContext, CuiWebViewActivity.class);
                                            intent.putExtra("webTitle", "资讯信息");
                                            intent.putExtra("webUrl", thirdLink);
                                            startActivity(intent);
                                            break;
                                        case "5":
                                            String typeNameId = bannerList.get(position).getProductCategoryId();
                                            String TypeNameStr = bannerList.get(position).getproductCategoryName();

                                            intent = new Intent(mContext, FenLeiShopActivity.class);
                                            intent.putExtra("titleName", TypeNameStr);
                                            intent.putExtra("NameID", typeNameId);
                                            mContext.startActivity(intent);
                                            break;
                                        case "2":
//                                            商品ID
                                            String productId = bannerList.get(position).getProductId();
                                            intent = new Intent(mContext, Commodity_detailsActivity.class);
                                            intent.putExtra("shopID", productId);
                                            mContext.startActivity(intent);
                                            break;
                                        //京东定向推广链接（materialId）需要调取doItemCpsUrl拿取京东推广链接
                                        case "7":
                                            // For category "7", thirdLink carries the material id,
                                            // and getDongDongQuanUrl turns it into a short link
                                            // for the uid stored in SPTool.
                                            String materialId = bannerList.get(position).getThirdLink();
                                            getDongDongQuanUrl(SPTool.getSessionValue("uid"), materialId);
                                            break;
                                    }
                                }
                            })
                            //开始调用的方法，启动轮播图。
                            .start();
                }

                if (jingDongBean.getDataList() != null) {
                    // Reads pageNoIndex when the reply is handled. On page 1 the reply replaces
                    // the list; otherwise it is appended. For example, after two load-mores
                    // pageNoIndex is 3, and ten new items go after the twenty already shown.
                    if (pageNoIndex == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(jingDongBean.getDataList());
                    jingDongBottomAdapter.notifyDataSetChanged();
                }
                jingDongBottomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only steps the page back when it is above 1. A failed load-more of page 3 leaves
                // pageNoIndex at 2, so the next pull retries page 3; a failure on page 1 leaves it
                // at 1.
                SmartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });

    }

    /**
     * Short link from the last doItemCpsUrl reply, opened straight away in its onSuccess.
     */
    private String shortURL;

    /**
     * 京东推广链接
     */
    private void getDongDongQuanUrl(String uid, String materialId) {
        // Posts uid and materialId to "doItemCpsUrl". The returned short URL opens through Kepler
        // when JingDongName is installed and in LiWebviewtwoActivity titled "京东" otherwise; a
        // failed request is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);//用户id
        map.put("materialId", materialId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        Log.i(TAG, "京东获取商品推广链接: " + NetClass.BASE_URL_API + "doItemCpsUrl" + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "doItemCpsUrl", map, new SpotsCallBack<JingDongShareBean>(mContext) {
            @Override
            public void onSuccess(Response response, JingDongShareBean bean) {
                Log.i(TAG, "onSuccess: Http 请求成功");
                //京东联盟-分享-获取推广链接
                shortURL = bean.getData().getShortURL();
                // isAvilible scans every installed package. The Kepler open returns a task that is
                // kept in mKelperTask, so cancelling the loading dialog can stop it.
                if (isAvilible(mContext, JingDongName)) {
                    //调用京东
                    mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, shortURL, mKeplerAttachParameter, mOpenAppAction);
                } else {
                    Intent intent = new Intent(JingDongActivity.this, LiWebviewtwoActivity.class);
                    intent.putExtra("webTitle", "京东");
                    intent.putExtra("webUrl", shortURL);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError: Http 请求失败-------------------------");
            }
        });
    }

    /**
     * Handle of the Kepler open in progress. The dialog's cancel listener marks it cancelled, and
     * every status other than 1 sets it back to null.
     */
    KelperTask mKelperTask;
    /**
     * Passed unchanged with each Kepler open, since no field of it is set in this class.
     */
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    Handler mHandler;
    /**
     * Status callbacks are posted through mHandler, so the dialog and toasts run on that handler's
     * looper. Status 1 shows the loading dialog, and any other status clears the task and hides
     * it. Statuses 3, 4 and -1100 also toast the code and url, and status 2 toasts just the code.
     */
    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == 1) {//开始
                        dialogShow();
                    } else {//非开始，关闭loading
                        mKelperTask = null;
                        dialogDiss();
                    }
                    switch (status) {
                        case 3:
                            Toast.makeText(mContext, "您未安装京东app，你可以手动打开以下链接地址：" + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(mContext, "url不在白名单，你可以手动打开以下链接地址：" + url + " ,code=" + status, Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(mContext, "呼起协议异常 ,code=" + status, Toast.LENGTH_SHORT).show();
                            break;
                        case -1100:
                            Toast.makeText(mContext, ApkResources.getSingleton().getString("kepler_check_net") + " ,code=" + status + " ,url=" + url, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });

        }
    };

    /**
     * Package names that can be checked with isAvilible; in this class only JingDongName is passed
     * to it.
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    String taoBaoName = "com.taobao.taobao";
    String JingDongName = "com.jingdong.app.mall";

    /**
     * Visibility set per page type in TypeMethod.
     */
    private LinearLayout viewXu;

    /**
     * Creates the LoadingDialog on first use and reuses it afterwards. Cancelling it marks the
     * held Kepler task cancelled, if there is one.
     */
    private void dialogShow() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (mKelperTask != null) {
                        mKelperTask.setCancel(true);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Does nothing when dialogShow has never run, because the dialog is created only there.
     */
    private void dialogDiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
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
            // Collects each installed package name, and contains() then looks for an exact match.
            // A null list from the package manager leaves the names empty, so the result is false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    //四个排序控件
    private boolean isXiaoLiangSheng = true;//销量排序 升序
    /**
     * Each flag decides which code the next tap on its tab sends and flips after that tap. The
     * three flags are independent, so leaving a tab and coming back continues its own alternation.
     */
    private boolean isjiageSheng = true;//价格排序 升序
    private boolean isTongban = true;//同款排序 升序

    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        if (v == PaiXu1 || v == PaiXu2 || v == PaiXu3 || v == paiXu4) pageNoIndex = 1;
        // The sort cases call TypeMethod before recolouring the labels, so the colours set here
        // decide the final look of the tabs.
        switch (v.getId()) {


            case R.id.PaiXu1://排序1   综合
                TypeMethod("0");
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;


            case R.id.PaiXu2://销量排序 升序 排序箭头向上
                // The sales tab alternates codes: the first tap sends "1" with the paixu_ycui
                // arrow, the second sends "2" with paixu_zcui, and the third sends "1" again.
                if (isXiaoLiangSheng) {

                    TypeMethod("1");
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;

                } else {
                    TypeMethod("2");
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;


                }
                break;


            case R.id.PaiXu3://价格排序 升序 排序箭头向上
                // The price tab starts with "4" and then alternates with "3", swapping the arrow
                // drawable the same way as the sales tab.
                if (isjiageSheng) {

                    //3:价格降序-----4:价格升序
                    TypeMethod("4");
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;

                } else {
                    //4:价格升序-----3:价格降序
                    TypeMethod("3");
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;

                }
                break;


            case R.id.PaiXu4://同款排序


                // The fourth tab starts with "6" and then alternates with "5", with the same arrow
                // swap and label recolouring as the other tabs.
                if (isTongban) {

                    //同款降序------升序是5
                    TypeMethod("6");
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;

                } else {

                    TypeMethod("5");
                    //同款排序升序
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;

                }
                break;


            case R.id.guangView2://附近店铺
                Intent intent = new Intent(mContext, FujinShoppActivity.class);
                startActivity(intent);
                break;


            case R.id.guangView1://精品服装
                startActivity(new Intent(mContext, JingPinFuZhuangActivity.class));


                break;

            // Opens search on pager index "2" with an empty key, so no term is prefilled.
            case R.id.searchNew://搜索跳转
                intent = new Intent(mContext, AllSearchActivity.class);
                intent.putExtra("viewPagerIndex", "2");
                intent.putExtra("key", "");
                startActivity(intent);
                break;

        }
    }

    /**
     * Opens a full-screen viewer over a copy of the banner URLs, starting at index i. The update
     * listener keeps iv as the source view whatever page is shown.
     */
    private void showImage(ImageView iv, int i) {


        List<Object> list = new ArrayList<>();
        list.addAll(BanderStr); // 大图地址

        new XPopup.Builder(mContext).asImageViewer(iv, i, list, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                popupView.updateSrcView(iv);
            }
        }, new ImageLoader()).show();

    }

    /**
     * Image loader for the XPopup viewer: pictures load at their original size, with the app logo
     * as a placeholder.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // Downloads through Glide and waits on submit().get(), which blocks the calling
                // thread. Any exception is printed, and the method returns null.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
