/*
 * Shows a product category page: a grid of subcategories, a banner carousel and a two-column
 * product list, all filled from one paged POST request whose endpoint is chosen by the
 * TitleNameType intent extra. initView sets the layout and calls init, which wires the headers and
 * sends the first request. onResume adds pull-to-refresh and load-more, and the sort controls in
 * onClick reset to page 1 and ask again. TypeMethod picks the endpoint and AllWoHui sends the
 * request; its reply replaces the categories and banners and, on page 1, the product list.
 * pageNoIndex, PaiXu and requestGeneration are shared by these paths, so replies from an older
 * page-1 request are dropped and a failed page load can be asked for again.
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
import com.bumptech.glide.request.target.Target;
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
import com.youth.banner.BannerConfig;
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
 * describe 天猫
 */
public class TianMaoCuiSan1Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    List<Map<String, Object>> list = new ArrayList<>();
    @BindView(R.id.image1)
    ImageView image1;
    /**
     * Reused by each banner click to build the screen that click opens.
     */
    private Intent intent;
    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    private ImageView guangView2Image;
    private ImageView guangView1Image;

    private static final String TAG = "WoHuiAllActivity";

    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * Page the next request asks for, starting at 1. Load more raises it before sending, onError
     * lowers it back, and a refresh or a new sort sets it to 1, which also makes the next accepted
     * reply replace the product list instead of appending to it.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    private int totalPage;
    /**
     * Sort code sent as sortType: "0" is the default, "1"/"2" come from the second sort control,
     * "3"/"4" from the third and "5"/"6" from the fourth; TypeMethod stores every value it is
     * called with.
     */
    private String PaiXu = "0";

    @BindView(R.id.banner)
    Banner banner;//轮播条

    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    private ImageView paiXu4Image;
    private TextView paiXuTv4;
    private LinearLayout paiXu4;
    /**
     * Intent extra that picks the endpoint in TypeMethod; it must be non-null, because a switch on
     * a null String throws NullPointerException.
     */
    private String titleNameType;
    private LinearLayout viewXu;
    /**
     * Backing list handed to the bottom adapter; it is cleared and filled in place, so the adapter
     * keeps reading the same list object.
     */
    private List<TaoSan1Bean.DataListEntity> dataList;
    /**
     * Subcategories from the latest reply, passed to the top adapter that each reply creates.
     */
    private List<TaoSan1Bean.CategoryListEntity> categoryListEntity;
    private TaoSanWoHuiSanBottomAdapter taoSanWoHuiSanBottomAdapter;
    /**
     * Banner image URLs from the latest reply, read by the carousel and by showImage.
     */
    List<String> BanderStr = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must follow setContentView, since it looks the views up in the layout just set;
        // init then relies on the bound views.
        setContentView(R.layout.cuisan1_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the shown products at once; the page-1 request then raises
                // requestGeneration, so a reply still in flight for the old list is ignored.
                dataList.clear();
                taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter advances before the request goes out, and onError steps it back.
                pageNoIndex++;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // Ends the load-more spinner as soon as the request is sent, not when the reply
                // arrives.
                SmartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void init() {
        NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = findViewById(R.id.xiangShang);
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        // Title shown in both the normal header and the floating header set up below.
        String TitleName = getIntent().getStringExtra("TitleName");
        titleNameType = getIntent().getStringExtra("TitleNameType");
        ImageView back = findViewById(R.id.finishBack);
        TextView titleText = findViewById(R.id.titleName);
        back.setVisibility(View.VISIBLE);
        back.setImageResource(R.drawable.fanhuiwhite);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText(TitleName);

        viewXu = findViewById(R.id.ViewXu);

        //悬浮头部搜索分类
        findViewById(R.id.finishBackNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.TypeNameNew)).
                setText(TitleName);
        (findViewById(R.id.searchNew)).setOnClickListener(this);

        // Reassigns the refresh layout by id; the listeners set in onResume attach to this
        // instance.
        SmartRefreshLayout = findViewById(R.id.SmartRefreshLayout);
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);

        // Sends the first request, page 1 in the default sort; its reply handler fills
        // categoryListEntity and dataList, which are created on the next lines.
        TypeMethod(PaiXu);
        categoryListEntity = new ArrayList<>();
        dataList = new ArrayList<>();

        taoSanWoHuiSanBottomAdapter = new TaoSanWoHuiSanBottomAdapter(this, dataList);
        // Two-column staggered grid, so findFirstVisibleItemPositions below returns one position
        // per column.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(taoSanWoHuiSanBottomAdapter);
        //获取第一个实例的位置（可能有多少列）
        int[] firstPositions = new int[2];
        bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                //获取第一个可见Item的位置
                int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];
                Log.e("onScrollStateChanged", layoutManager.findFirstVisibleItemPositions(firstPositions)[0] + "");
                Log.i(TAG, "onScrollStateChanged: " + "" + firstVisibleItem);
                // When scrolling stops the back-to-top button is shown whichever item is first;
                // while a finger drags the list it is hidden. Other states, such as settling after
                // a fling, leave it as it was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//recyclerView处于空闲状态一般指滚动完毕（用手触摸滚动状态则为dragging）
                    if (firstVisibleItem == 0) {//顶部并且滑动到了顶部
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {//其他状态
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//用手指拖着滑动
                    //就正在滚动，状态为1

                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
//顶部按钮点击
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Posted so the scroll runs from the view's message queue after pending layout;
                // FOCUS_UP moves the outer scroll view to its top, and the button stays hidden
                // until the list next goes idle.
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
     * Sends the request for the current pageNoIndex in the given sort, choosing the endpoint path
     * from titleNameType. Types 2 to 5 hide the viewXu row and 6 to 10 show it; type 0 leaves the
     * row as it is. Any other type sends nothing, so the page stays empty.
     */
    private void TypeMethod(String PaiXu) {
        this.PaiXu = PaiXu; // kept, so refresh and load-more ask again in the sort chosen last
        // This resets the first sort label to the main color on each request in the default sort,
        // including refresh and load more. Callers that highlight another label must recolor PaiXu1
        // afterwards.
        if ("0".equals(PaiXu)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        switch (titleNameType) {
            case "0":
                AllWoHui("kuajingIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "2":
                viewXu.setVisibility(View.GONE);
                AllWoHui("travelInfo", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "3":
                viewXu.setVisibility(View.GONE);
                AllWoHui("shopping", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "4":
                viewXu.setVisibility(View.GONE);
                AllWoHui("food", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "5":
                viewXu.setVisibility(View.GONE);
                AllWoHui("yunChao", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "6":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("tmallIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "7":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("taobaoIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "8":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("jingdongIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "9":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("juhuasuanIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "10":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("pinduoduoIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
        }
    }

    /**
     * Posts pageNo, a fixed page size of 10 and sortType to the base API URL plus fenlei, then
     * renders the reply. Each page-1 call starts a new generation; later pages keep the current
     * one, so a page-2 reply is kept only if no page-1 request has gone out since. Example: a
     * refresh goes out as generation 5, the user taps a sort and generation 6 goes out; when the
     * generation-5 reply arrives it is dropped.
     */
    private void AllWoHui(String fenlei, String pageNo, String paixu) {
        if ("1".equals(pageNo)) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        map.put("sortType", paixu);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + fenlei + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + fenlei, map, new SpotsCallBack<TaoSan1Bean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoSan1Bean taoSan1Bean) {
                // Compares the generation captured when this request was sent with the newest one.
                if (generation != requestGeneration) {
                    return;
                }
                // Stops the pull-to-refresh spinner for every accepted reply, load-more replies
                // included.
                SmartRefreshLayout.finishRefresh();
                // Categories are replaced, not appended, on every reply, whatever the page.
                if (categoryListEntity != null) {
                    categoryListEntity.clear();
                }
                List<TaoSan1Bean.CategoryListEntity> categoryList = taoSan1Bean.getCategoryList();

                categoryListEntity.addAll(categoryList);
                // A new five-column grid and a new adapter are set on each accepted reply.
                top.setLayoutManager(new GridLayoutManager(mContext, 5));

                TianMaoTaoSanWoHuiTopSanAdapter topSan1Adapter = new TianMaoTaoSanWoHuiTopSanAdapter(mContext, categoryListEntity);
                top.setAdapter(topSan1Adapter);

                //轮播图
                BanderStr.clear();
                // BanderStr is emptied just above, so each reply's banners replace the previous
                // ones; when a reply has no banner list the carousel is not touched, while
                // BanderStr stays empty for showImage.
                if (taoSan1Bean.getBannerList() != null) {
                    List<TaoSan1Bean.BannerListEntity> bannerList = taoSan1Bean.getBannerList();
                    for (int i = 0; i < bannerList.size(); i++) {
                        BanderStr.add(bannerList.get(i).getImage());
                    }
                    //设置banner样式
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    //设置banner动画效果
                    banner.setBannerAnimation(Transformer.DepthPage);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(6);
                    //设置轮播时间
                    banner.setDelayTime(5000);
                    //设置是否自动轮播（不设置则默认自动）
                    banner.isAutoPlay(true);
                    //设置指示器的位置，小点点，左中右。
                    banner.setIndicatorGravity(6);
                    //设置图片集合
                    banner.setImages(BanderStr).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Routes by the banner's category string: 1 opens its url and 4 its
                            // third-party link in the web view, 2 opens a product, 3 a store and 5
                            // a product category screen; other values do nothing. position indexes
                            // the banner list captured from this reply, in the same order as
                            // BanderStr. A null category throws NullPointerException here.
                            switch (bannerList.get(position).getCategory()) {
                                case "1":
                                    intent = new Intent(mContext, CuiWebViewActivity.class);
                                    intent.putExtra("webTitle", "资讯信息");
                                    intent.putExtra("webUrl", bannerList.get(position).getUrl());
                                    startActivity(intent);
                                    break;
                                case "2":
                                    intent = new Intent(mContext, Commodity_detailsActivity.class);
                                    intent.putExtra("shopID", bannerList.get(position).getProductId());
                                    mContext.startActivity(intent);
                                    break;
                                case "3":
                                    intent = new Intent(mContext, StoreActivity.class);
                                    String shopId = bannerList.get(position).getStoreId();
                                    intent.putExtra("shopId", shopId);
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
                                    String first = bannerList.get(position).getProductCategoryId();
                                    String typeName = bannerList.get(position).getproductCategoryName();
                                    intent = new Intent(mContext, FenLeiShopActivity.class);
                                    intent.putExtra("titleName", typeName);
                                    intent.putExtra("NameID", first);
                                    mContext.startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                            //开始调用的方法，启动轮播图。
                            .start();
                }
                if (taoSan1Bean.getDataList() != null) {
                    // Reads the page counter as it is now, not the page this reply was for: on
                    // page 1 the list is cleared before appending, on later pages items are added
                    // after the existing ones. Example: after a refresh, page 1's items replace
                    // the list; the next load more appends page 2's items.
                    if (pageNoIndex == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(taoSan1Bean.getDataList());
                }
                // Notifies even when the reply had no data list, so a refresh that cleared the
                // list then shows it empty.
                taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Ends the refresh spinner, then steps the page counter back only when the failure
                // was for the page still being asked for, in the sort still chosen, and past page
                // 1. Example: at page 3 in sort "1", a failed page-3 load sets pageNoIndex to 2,
                // so the next load more asks for page 3 again; if the user had switched sort
                // meanwhile, pageNoIndex was reset to 1 and stays 1.
                SmartRefreshLayout.finishRefresh();
                if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex)) && paixu.equals(PaiXu)) {
                    pageNoIndex--;
                }
            }
        });
    }

    /**
     * Opens the XPopup image viewer over the current banner URLs, starting at pos with iv as its
     * source view; on each page change the viewer is pointed at iv again, and ImageLoader loads
     * the images.
     */
    private void showImage(ImageView iv, int pos) {
        List<Object> urls = new ArrayList<>();
        urls.addAll(BanderStr);
        new XPopup.Builder(mContext)
                .asImageViewer(iv, pos, urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())
                .show();
    }

    /**
     * Each flag is true when the next tap on its control should send the odd sort code (1, 3 or 5)
     * and false when it should send the even one (2, 4 or 6). The flags are independent, so
     * leaving a control and coming back continues its own alternation.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    public void onClick(View view) {
        // A new sort starts again at page 1, which replaces the list.
        if (view == PaiXu1 || view == PaiXu2 || view == PaiXu3 || view == paiXu4) pageNoIndex = 1;
        // The list is not cleared here; the old items stay on screen until the page-1 reply
        // replaces them.
        switch (view.getId()) {
            case R.id.PaiXu1:
                TypeMethod("0");
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            //销量
            case R.id.PaiXu2:
                // Example: the first tap sends "1" and shows paixu_ycui, the second sends "2" with
                // paixu_zcui, the third sends "1" again. Only this control's arrow image changes;
                // the other controls keep theirs.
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
            case R.id.PaiXu3:
                if (isjiageSheng) {
                    TypeMethod("3");
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                } else {
                    TypeMethod("4");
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
                    TypeMethod("5");
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                } else {
                    TypeMethod("6");
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                }
                break;

            // Opens fixed screens without extras.
            case R.id.guangView1:
                startActivity(new Intent(mContext, JingPinFuZhuangActivity.class));
                break;
            case R.id.guangView2:
                startActivity(new Intent(mContext, FujinShoppActivity.class));
                break;
            // Opens search with viewPagerIndex "1" and an empty key.
            case R.id.searchNew:
                Intent intent = new Intent(mContext, AllSearchActivity.class);
                intent.putExtra("viewPagerIndex", "1");
                intent.putExtra("key", "");
                startActivity(intent);
                break;
        }
    }


    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Loads images for the viewer opened by showImage.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // SIZE_ORIGINAL keeps the image at its full pixel size instead of fitting it to the
            // view; the logo shows until it loads.
            Glide.with(imageView)
                    .load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        //必须实现此方法
        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // get() blocks the calling thread until the download finishes; any failure,
                // interruption included, is printed and null is returned.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
