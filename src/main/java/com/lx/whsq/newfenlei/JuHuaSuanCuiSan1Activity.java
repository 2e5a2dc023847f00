/*
 * Shows a product listing screen whose data source is chosen by the TitleNameType intent extra: a
 * banner carousel, a five-column category grid, sort tabs and a two-column staggered product grid,
 * all filled from one JSON POST reply. Every load goes through TypeMethod, which records the sort
 * and picks the endpoint path, and then AllWoHui, which sends the page number, a page size of 10
 * and the sort type, and writes the reply into the shared lists. The refresh and load-more
 * listeners, the sort tabs and the reply handlers all share pageNoIndex, PaiXu and
 * requestGeneration, so any page-1 request makes older replies be dropped. A banner tap opens a
 * web, product, store or category screen, depending on that banner's category value.
 */
package com.lx.whsq.newfenlei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiactivity.AllSearchActivity;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.FenLeiShopActivity;
import com.lx.whsq.cuiadapter.TaoSanWoHuiSanBottomAdapter;
import com.lx.whsq.cuibean.TaoSan1Bean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.home1.JingPinFuZhuangActivity;
import com.lx.whsq.home2.FujinShoppActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.StoreActivity;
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
 * Registers itself as the click listener for the sort tabs and the search box, so onClick below
 * routes those taps by view id.
 */
public class JuHuaSuanCuiSan1Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    /**
     * The fourth sort tab's views (paiXu4, paiXuTv4 and this image) are looked up in init with
     * findViewById instead of being bound.
     */
    private ImageView paiXu4Image;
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
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    private TextView tv1;
    private static final String TAG = "WoHuiAllActivity";
    /**
     * Category entries for the top grid; each accepted reply replaces them rather than adding to
     * them.
     */
    private List<TaoSan1Bean.CategoryListEntity> categoryListEntity;
    private TaoSanWoHuiSanBottomAdapter taoSanWoHuiSanBottomAdapter;

    private String titleNameType;

    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    /**
     * Backing list of the bottom grid adapter; it is cleared and filled in place, and the adapter
     * is notified after each change.
     */
    private List<TaoSan1Bean.DataListEntity> dataList;
    /**
     * Shared by every screen launch in this class; each launch overwrites it before starting the
     * next screen.
     */
    private Intent intent;
    private int totalPage;
    /**
     * Shown or hidden by TypeMethod according to the listing type.
     */
    private LinearLayout viewXu;

    @Override
    protected void initEvent() {

    }

    List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Next page to request, counting from 1. Refresh and sort taps set it back to 1, load-more
     * raises it, and onError lowers it again when that page fails.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    private String PaiXu = "0";
    List<String> BanderStr = new ArrayList<>();// 轮播数组


    /**
     * Binding must happen before init, because init reads the bound tab, banner and list views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.cuisan1_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(JuHuaSuanCuiSan1Activity.this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {

    }

    /**
     * The listeners are set on each resume, so each resume replaces them; they read the shared
     * page and sort fields only when they fire.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first empties the grid at once; the page-1 reply then fills it again.
                dataList.clear();
                taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                // A page-1 request also raises requestGeneration in AllWoHui, so any reply still
                // in flight is dropped.
                pageNoIndex = 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; onError lowers it again if this
                // page fails while the same sort is still chosen.
                pageNoIndex++;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // Ends the load-more spinner as soon as the request is sent, not when its reply
                // arrives.
                SmartRefreshLayout.finishLoadMore();   ///结束加载
            }
        });
    }

    /**
     * Each flag is true when the next tap on its tab asks for the ascending code (1, 3 or 5) and
     * false when it asks for the descending one (2, 4 or 6); each tap flips it.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    private ImageView guangView1Image;
    private ImageView guangView2Image;

    /**
     * Reads the intent extras, wires both title bars, the search box, the fourth sort tab and the
     * scroll-to-top button, sends the first request with the default sort, and sets up the product
     * grid with its scroll listener.
     */
    private void init() {
        NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = findViewById(R.id.xiangShang);
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        // This line still uses the bound TextView field; from the next line on, titleName in this
        // method means the local extra string, which shadows that field.
        titleName.setTextColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        String titleName = intent.getStringExtra("TitleName");
        // TypeMethod switches on this value to choose the endpoint; it must be present, since a
        // switch on a null String throws NullPointerException.
        titleNameType = intent.getStringExtra("TitleNameType");

        //标题处理
        ImageView finishBackNew = findViewById(R.id.finishBack);
        TextView titleNameNew = findViewById(R.id.titleName);
        finishBackNew.setVisibility(View.VISIBLE);
        finishBackNew.setImageResource(R.drawable.fanhuiwhite);
        finishBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both the old and the new title bar show the same extra string.
        titleNameNew.setText(titleName);
        viewXu = findViewById(R.id.ViewXu);
        //新标题处理
        ImageView finishBackN = findViewById(R.id.finishBackNew);
        finishBackN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView TypeNameNew = findViewById(R.id.TypeNameNew);
        TypeNameNew.setText(titleName);
        LinearLayout searchNew = findViewById(R.id.searchNew);
        searchNew.setOnClickListener(this);
        // Points the field at the same id that the binding already used.
        SmartRefreshLayout = findViewById(R.id.SmartRefreshLayout);
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        // The first request uses the default sort "0" and page 1.
        TypeMethod(PaiXu);
        categoryListEntity = new ArrayList<>();
        dataList = new ArrayList<>();
        taoSanWoHuiSanBottomAdapter = new TaoSanWoHuiSanBottomAdapter(JuHuaSuanCuiSan1Activity.this, dataList);
        // Two columns in a vertical staggered layout, so items of different heights pack into two
        // lanes.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(taoSanWoHuiSanBottomAdapter);
        // Output buffer for findFirstVisibleItemPositions; it needs one slot per span, and the
        // grid has two spans.
        int[] Xiang = new int[2];
        bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果停止状态，判断是否滑动到顶部
                //获取瀑布流的第一个位置
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Passing null lets the layout manager allocate the array; index 0 holds the first
                // visible position in the first column.
                int firstItemPosition = layoutManager.findFirstVisibleItemPositions(null)[0];
                int[] ints = layoutManager.findFirstVisibleItemPositions(Xiang);
                Log.e("onScrollStateChanged", ints[0] + "");
                Log.i(TAG, "onScrollStateChanged: " + firstItemPosition);
                //SCROLL_STATE_IDLE：RecyclerView停止滚动
                //SCROLL_STATE_DRAGGING：正在被外部拖拽,一般为用户正在用手指滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Both branches show the button, so it appears when scrolling stops whatever
                    // the first position is; a finger drag hides it, and the settling state leaves
                    // it as it is.
                    if (firstItemPosition == 0) {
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
        //xiangShangNestedScrollView.post最外层的布局
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers the scroll to the view's message queue, so it runs after any
                // pending layout; fullScroll(FOCUS_UP) moves the outer scroll view to its top, and
                // the button is then hidden until the next stop.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Builds the request from titleNameType, the current pageNoIndex and the given sort. Types 2
     * to 5 hide viewXu and types 6 to 10 show it; type 0 leaves it as laid out, and any unlisted
     * type sends no request at all.
     */
    private void TypeMethod(String paiXu) {
        PaiXu = paiXu; // kept, so refresh and load-more ask again in the sort chosen last
        // This resets the first sort tab to highlighted on every request in the default sort. The
        // click handler recolours the tabs after calling this method, so that order must be kept or
        // the first tab stays highlighted.
        if ("0".equals(paiXu)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // Example: type "6" at page 2 with sort "3" posts to BASE_URL_API + "tmallIndex" with
        // pageNo "2" and sortType "3".
        switch (titleNameType) {
            case "0":
                AllWoHui("kuajingIndex", String.valueOf(pageNoIndex), paiXu);
                break;
            case "2":
                //旅游
                viewXu.setVisibility(View.GONE);
                AllWoHui("travelInfo", String.valueOf(pageNoIndex), paiXu);

                break;
            case "3":
                //购物
                viewXu.setVisibility(View.GONE);
                AllWoHui("shopping", String.valueOf(pageNoIndex), paiXu);

                break;
            case "4":
                //美食
                viewXu.setVisibility(View.GONE);
                AllWoHui("food", String.valueOf(pageNoIndex), paiXu);

                break;
            case "5":
                viewXu.setVisibility(View.GONE);
                AllWoHui("yunChao", String.valueOf(pageNoIndex), paiXu);

                break;
            case "6":
                //天猫
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("tmallIndex", String.valueOf(pageNoIndex), paiXu);

                break;
            case "7":
                //淘宝
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("taobaoIndex", String.valueOf(pageNoIndex), paiXu);

                break;
            case "8":
                //京东
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("jingdongIndex", String.valueOf(pageNoIndex), paiXu);

                break;
            case "9":
                //聚划算
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("juhuasuanIndex", String.valueOf(pageNoIndex), paiXu);

                break;
            case "10":
                //拼多多
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("pinduoduoIndex", String.valueOf(pageNoIndex), paiXu);

                break;
        }
    }


    /**
     * Posts pageNo, a fixed pageSize of 10 and sortType to the base URL plus the given path. On a
     * reply that is still current, it replaces the categories and the banner, and either replaces
     * or extends the product list.
     */
    private void AllWoHui(String url, String pageNo, String sort) {
        // Only page-1 requests start a new generation; later pages keep the current one, so a
        // refresh or a sort change also drops their replies.
        if ("1".equals(pageNo)) {
            requestGeneration++;
        }
        // Captured for each request, so the callback can compare it with the value current when
        // the reply arrives.
        final int generation = requestGeneration;
        Map<String, String> maps = new HashMap<>();
        maps.put("pageNo", pageNo);
        maps.put("pageSize", "10");
        maps.put("sortType", sort);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(maps));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + url + "---" + new Gson().toJson(maps));
        // onSuccess receives the reply as a TaoSan1Bean; the map carries the same three fields as
        // the log line above.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + url, maps, new SpotsCallBack<TaoSan1Bean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoSan1Bean taoSan1Bean) {
                // Example: a refresh sends generation 2, then a sort tap sends generation 3 before
                // the first reply lands; that reply sees 2 != 3 and returns without touching any
                // view.
                if (generation != requestGeneration) {
                    return;
                }
                // Ends the pull-to-refresh spinner for every accepted reply, load-more pages
                // included.
                SmartRefreshLayout.finishRefresh();  //结束刷新
                if (categoryListEntity != null) {
                    categoryListEntity.clear();
                }
                List<TaoSan1Bean.CategoryListEntity> categoryList = taoSan1Bean.getCategoryList();
                // The reply must carry a category list, because addAll throws NullPointerException
                // on null.
                categoryListEntity.addAll(categoryList);
                // The top grid gets a new five-column layout manager and a new adapter on every
                // accepted reply, load-more pages included.
                top.setLayoutManager(new GridLayoutManager(mContext, 5));//设置管理类型
                JuHuaSuanTaoSanWoHuiTopSanAdapter taoSanWoHuiTopSanAdapter = new JuHuaSuanTaoSanWoHuiTopSanAdapter(mContext, categoryListEntity);
                top.setAdapter(taoSanWoHuiTopSanAdapter);
                //设置轮播图数据
                BanderStr.clear();
                if (taoSan1Bean.getBannerList() != null) {
                    List<TaoSan1Bean.BannerListEntity> bannerList = taoSan1Bean.getBannerList();

                    // BanderStr is built in the same order as bannerList, so one banner position
                    // indexes both lists.
                    for (int j = 0; j < bannerList.size(); j++) {
                        BanderStr.add(bannerList.get(j).getImage());
                    }
                    // The style and gravity codes are passed to the banner library as they stand;
                    // slides change every 5000 ms with auto-play on.
                    banner.setBannerStyle(1);  //设置轮播图的样式
                    banner.setImageLoader(new GlideImageLoader());    //设置图片加载器
                    banner.setBannerAnimation(Transformer.DepthPage);
                    banner.setIndicatorGravity(6);
                    //设置轮播时间
                    banner.setDelayTime(5000);
                    //返回true就会开启自动轮播
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(6);
                    banner.setImages(BanderStr)
                            //轮播点击事件
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    //跳转广告
                                    String isRedirect = bannerList.get(position - 0).getCategory();

                                    // The click position indexes the bannerList captured from this
                                    // reply. Category "1" opens its url and "4" its third link in
                                    // the web view, "2" opens a product, "3" a store and "5" a
                                    // category screen; any other value does nothing, and a null
                                    // category throws NullPointerException here. Example: banner 0
                                    // with category "3" starts StoreActivity with its storeId
                                    // under shopId.
                                    switch (isRedirect) {
                                        case "1":
                                            //进入外链
                                            intent = new Intent(mContext, CuiWebViewActivity.class);
                                            intent.putExtra("webTitle", "资讯信息");
                                            intent.putExtra("webUrl", bannerList.get(position - 0).getUrl());
                                            startActivity(intent);
                                            break;
                                        case "2":
                                            //商品详情 productId
                                            intent = new Intent(mContext, Commodity_detailsActivity.class);
                                            // The product screen reads its id under the key
                                            // shopID, while the store screen below uses shopId.
                                            String productId = bannerList.get(position - 0).getProductId();
                                            intent.putExtra("shopID", productId);
                                            mContext.startActivity(intent);
                                            break;
                                        case "3":
                                            String storeId = bannerList.get(position - 0).getStoreId();
                                            //进入店铺
                                            intent = new Intent(mContext, StoreActivity.class);
                                            intent.putExtra("shopId", storeId);   //传递店铺ID
                                            startActivity(intent);
                                            break;
                                        case "4":
                                            //跳转第三方连接
                                            String thirdLink = bannerList.get(position - 0).getThirdLink();
                                            intent = new Intent(mContext, CuiWebViewActivity.class);
                                            intent.putExtra("webTitle", "资讯信息");
                                            intent.putExtra("webUrl", thirdLink);
                                            startActivity(intent);
                                            break;
                                        case "5":
                                            String productCategoryId = bannerList.get(position - 0).getProductCategoryId();
                                            String productCategoryName = bannerList.get(position - 0).getproductCategoryName();
                                            //跳转类目
                                            intent = new Intent(mContext, FenLeiShopActivity.class);
                                            // The category screen takes the banner's category name
                                            // as its title and the category id as NameID.
                                            intent.putExtra("titleName", productCategoryName);
                                            intent.putExtra("NameID", productCategoryId);
                                            mContext.startActivity(intent);
                                            break;
                                    }

                                }
                            })
                            //轮播图开始
                            .start();
                }
                //显示商品
                if (taoSan1Bean.getDataList() != null) {
                    // Decided by pageNoIndex at reply time, not by the page this request sent.
                    // Example: a page-1 reply clears the list and adds 10 items; a page-2 reply
                    // appends 10 more, making 20.
                    if (pageNoIndex == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(taoSan1Bean.getDataList());
                    taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                }
                // Runs even when the reply has no data list, so the grid still redraws after a
                // refresh has emptied it.
                taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stops the refresh spinner when the request fails as well.
                SmartRefreshLayout.finishRefresh();
                // Rolls the page back only when the failed request is the latest load-more for the
                // sort still chosen, so the next load-more asks for the same page again. Example:
                // pageNoIndex 3, page "3" with sort "1" fails while the sort is still "1", so it
                // drops to 2 and the next pull sends 3 again; a failure of an older page 2 leaves
                // it at 3.
                if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex)) && sort.equals(PaiXu)) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * Opens a full-screen viewer over the banner URLs, starting at position and animating from
     * imageView; the URLs are copied into a List<Object> because the viewer takes that type.
     */
    private void showImage(ImageView imageView, int position) {
        List<Object> urlList = new ArrayList<>();
        urlList.addAll(BanderStr);
        XPopup.Builder builder = new XPopup.Builder(mContext);
        ImageViewerPopupView popupView = builder
                .asImageViewer(imageView, position, urlList, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // Keeps imageView as the view the viewer returns to, whichever image is
                        // showing.
                        popupView.updateSrcView(imageView);
                    }
                }, new ImageLoader());
        popupView.show();
    }

    /**
     * Each sort tab calls TypeMethod first and recolours the tabs afterwards, overriding the
     * first-tab colour that TypeMethod sets.
     */
    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        if (v == PaiXu1 || v == PaiXu2 || v == PaiXu3 || v == paiXu4) pageNoIndex = 1;
        // Because the sort tabs reset pageNoIndex first, TypeMethod sends page 1, which starts a
        // new generation. The other ids open screens through the shared intent field.
        switch (v.getId()) {
            case R.id.PaiXu1:
                //综合
                TypeMethod("0");
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                break;
            case R.id.PaiXu2:
                //销量
                if (isXiaoLiangSheng) {
                    // The first tap asks for "1", the next for "2", and so on in turn; the arrow
                    // icon shows which of the two was sent.
                    TypeMethod("1"); //1为升序
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                } else {
                    TypeMethod("2"); //2为降序
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                }
                break;
            case R.id.PaiXu3:
                //价格
                if (isjiageSheng) {
                    // Same alternation as the sales tab, with "3" and "4" and its own flag.
                    TypeMethod("3"); //3为升序
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    TypeMethod("4"); //4为降序
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                }

                break;
            case R.id.PaiXu4:
                if (isTongban) {
                    // Same alternation with "5" and "6"; this tab's views come from findViewById
                    // rather than binding.
                    TypeMethod("5"); //5为升序
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    TypeMethod("6"); //6为降序
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                break;
            case R.id.guangView1:
                intent = new Intent(mContext, JingPinFuZhuangActivity.class);
                startActivity(intent);
                break;
            case R.id.guangView2:
                intent = new Intent(mContext, FujinShoppActivity.class);
                startActivity(intent);

                break;
            case R.id.searchNew:
                intent = new Intent(mContext, AllSearchActivity.class);
                // Opens the search screen with page index "1" and an empty key.
                intent.putExtra("viewPagerIndex", "1");
                intent.putExtra("key", "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /*** 自定义XPopup图片加载器
     */
    class ImageLoader implements XPopupImageLoader {
        /**
         * Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image loads at full size, with
         * the logo shown until it arrives.
         */
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Integer.MIN_VALUE))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            // Blocks the calling thread until Glide has downloaded the file; if the download
            // throws, it prints the stack trace and returns null.
            File file = null;
            try {
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}
