/*
 * Shows a product listing for one channel, picked by the TitleNameType extra, with a category
 * grid, an ad banner and a two-column product list that can be re-sorted, refreshed and paged.
 * init wires the views and sends the first request. TypeMethod maps the channel code to an
 * endpoint path, and AllWoHui posts pageNo, pageSize and sortType, then fills all three sections
 * from the reply. pageNoIndex and PaiXu are shared state: onClick and pull-to-refresh reset the
 * page to 1, load-more advances it and onError steps it back. requestGeneration lets a reply to an
 * older page-1 request be dropped so it cannot overwrite a newer list.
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
 * The activity is its own click listener for the four sort tabs, the PaiXu4 tab and the search
 * box, so onClick dispatches on the view id.
 */
public class TaoBaoCuiSan1Activity extends BaseActivity implements View.OnClickListener {

private static final String TAG = "WoHuiAllActivity";

    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
 @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;


    /**
     * Row that channels "2" to "5" hide and channels "6" to "10" show. Channel "0" leaves it as
     * the layout sets it.
     */
    private LinearLayout viewXu;
    /**
     * Wraps dataList. The list is only cleared and refilled in place after init, never reassigned,
     * and the adapter is notified after each change.
     */
    private TaoSanWoHuiSanBottomAdapter taoSanWoHuiSanBottomAdapter;
    /**
     * Emptied and refilled from every accepted reply, then handed to a new top-grid adapter.
     */
    private List<TaoSan1Bean.CategoryListEntity> categoryListEntity;
    private List<TaoSan1Bean.DataListEntity> dataList ;

    List<Map<String, Object>> list = new ArrayList<>();

    /**
     * One-based page that the next request asks for. It is sent as a string, so page 1 goes out as
     * "1".
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    /**
     * Sort code of the last request, from "0" to "6". Refresh and load-more reuse it, so they keep
     * the sort the user picked.
     */
    private String PaiXu = "0";
    private int totalPage;

    /**
     * Banner image URLs in banner order. Position i here is entry i of the reply's bannerList,
     * which the banner click handler relies on. showImage also reads this list.
     */
    List<String> BanderStr = new ArrayList<>();
    /**
     * Shared by the banner click cases, each of which builds a new Intent into it before starting
     * it.
     */
    private Intent intent;
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;

    /**
     * Each flag true means the next tap on its tab sends the odd code ("1", "3" or "5") and shows
     * paixu_ycui. A tap flips the flag, so taps alternate between the two codes.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    private TextView tv1;
    private ImageView guangView1Image;
    private ImageView guangView2Image;
    /**
     * Channel code read once from the intent in init. TypeMethod switches on it for every request.
     */
    private String titleNameType;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.cuisan1_activity);

        ButterKnife.bind(this);

        Utility2.setActionBar(this);

        ButterKnife.bind(this);







        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh and load-more listeners are attached here, on resume, rather than in init.
        // The first request from init therefore does not go through them.
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Clears the shown items at once and resets to page 1. TypeMethod then
                        // sends pageNo "1", which starts a new request generation.
                        dataList.clear();
                        taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉刷新加载
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves the page forward. onError steps it back if the request fails.
                pageNoIndex = pageNoIndex + 1;

                TypeMethod(PaiXu);

                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The footer is closed as soon as the request is sent, not when it returns.
                // Another pull can therefore ask for the following page before this one has
                // replied.
                SmartRefreshLayout.finishLoadMore();

            }
        });
    }


    private void init() {
       // Back-to-top button. The scroll listener below controls its visibility.
       ImageView xiangShang = findViewById(R.id.xiangShang);

        NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);

        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));

        titleName.setTextColor(getResources().getColor(R.color.white));

        // This local shadows the bound titleName field used just above. Its text, taken from the
        // TitleName extra, goes into both title bars.
        String titleName = getIntent().getStringExtra("TitleName");

        titleNameType = getIntent().getStringExtra("TitleNameType");

        ImageView finishBack = findViewById(R.id.finishBack);
        TextView titleNameView = findViewById(R.id.titleName);



        finishBack.setVisibility(View.VISIBLE);
        finishBack.setImageResource(R.drawable.fanhuiwhite);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        titleNameView.setText(titleName);

        viewXu = findViewById(R.id.ViewXu);



        // Second title bar, with its own back button, title and search box.
        ImageView finishBackNew = findViewById(R.id.finishBackNew);

        finishBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        TextView titleNameNew = findViewById(R.id.TypeNameNew);

        titleNameNew.setText(titleName);

        //查询
        LinearLayout searchNew = findViewById(R.id.searchNew);
        searchNew.setOnClickListener(this);

        // Looks up the same id again and assigns it to the bound field.
        SmartRefreshLayout = findViewById(R.id.SmartRefreshLayout);

         paiXu4 = findViewById(R.id.PaiXu4);
         paiXuTv4 = findViewById(R.id.PaiXuTv4);
         paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);


        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);


        // The reply to this first request writes into dataList and taoSanWoHuiSanBottomAdapter,
        // which are created in the lines that follow.
        TypeMethod(PaiXu);

        categoryListEntity = new ArrayList<>();

        dataList = new ArrayList<>();

        taoSanWoHuiSanBottomAdapter = new TaoSanWoHuiSanBottomAdapter(this,dataList);

        // Two columns. The arr buffer in the scroll listener is sized to match this span count.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(taoSanWoHuiSanBottomAdapter);

        bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Length 2 matches the two spans. findFirstVisibleItemPositions rejects an array
            // shorter than the span count.
            int[] arr = new int[2];


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // First visible position of the first column. Passing null lets the manager
                // allocate the array.
                int i = layoutManager.findFirstVisibleItemPositions(null)[0];
                Log.e("onScrollStateChanged", "" + layoutManager.findFirstVisibleItemPositions(arr)[0]);

                Log.i(TAG, "onScrollStateChanged: "+i);

                // Once scrolling stops, the button shows whatever the first visible position is.
                // While the user drags it is hidden, and the settling state leaves it as it was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                   if (i==0){
                       xiangShang.setVisibility(View.VISIBLE);
                       Log.i(TAG, "onScrollStateChanged: 执行111");
                   }else {
                       xiangShang.setVisibility(View.VISIBLE);
                       Log.i(TAG, "onScrollStateChanged: 执行222");
                   }

                } else if (newState ==RecyclerView.SCROLL_STATE_DRAGGING){
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }

            }
        });

        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted, so the scroll runs after pending layout. It scrolls the outer
                // NestedScrollView, not the RecyclerView. INVISIBLE then hides the button but
                // keeps its space.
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


    @Override
    protected void initData() {


    }

    @Override
    protected void initEvent() {


    }


    /**
     * Stores the sort, recolours the default tab when the sort is "0", and picks the endpoint path
     * for the channel. pageNoIndex must already hold the wanted page, because it is read here and
     * not passed in.
     */
    private void TypeMethod(String PaiXu) {
        this.PaiXu = PaiXu; // kept, so refresh and load-more ask again in the sort chosen last

        // This resets the first sort label to the highlight colour in the default sort. onClick sets
        // its own colours after this call, so those win.
        if ("0".equals(PaiXu)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));


        // titleNameType must be set, because a switch on a null String throws
        // NullPointerException. Codes not listed, such as "1", send no request at all.
        switch (titleNameType) {

            case "0"://跨境

                // The request URL is NetClass.BASE_URL_API followed by this path, for example
                // BASE_URL_API + "kuajingIndex".
                AllWoHui("kuajingIndex", String.valueOf(pageNoIndex), PaiXu);

                break;

            //游线个
            case "2"://游线个
                viewXu.setVisibility(View.GONE);

                AllWoHui("travelInfo", String.valueOf(pageNoIndex), PaiXu);

                break;

            //美购
            case "3"://美购
                viewXu.setVisibility(View.GONE);


                AllWoHui("shopping", String.valueOf(pageNoIndex), PaiXu);


                break;

            //吃喝玩
            case "4"://吃喝玩

                viewXu.setVisibility(View.GONE);


                AllWoHui("food", String.valueOf(pageNoIndex), PaiXu);

                break;

            //运筹
            case "5":


                viewXu.setVisibility(View.GONE);

                AllWoHui("yunChao", String.valueOf(pageNoIndex), PaiXu);

                break;

            //天猫
            case "6":

                viewXu.setVisibility(View.VISIBLE);

                AllWoHui("tmallIndex", String.valueOf(pageNoIndex), PaiXu);

                break;

            //淘宝
            case "7":

                viewXu.setVisibility(View.VISIBLE);

                AllWoHui("taobaoIndex", String.valueOf(pageNoIndex), PaiXu);
                break;

            //京东
            case "8":


                viewXu.setVisibility(View.VISIBLE);


                AllWoHui("jingdongIndex", String.valueOf(pageNoIndex), PaiXu);
                break;

            //聚划算
            case "9":

                viewXu.setVisibility(View.VISIBLE);

                AllWoHui("juhuasuanIndex", String.valueOf(pageNoIndex), PaiXu);
                break;

            //拼多多
            case "10"://拼多多

                viewXu.setVisibility(View.VISIBLE);

                AllWoHui("pinduoduoIndex", String.valueOf(pageNoIndex), PaiXu);

                break;


        }



    }



    /**
     * Sends one page request and fills the screen from the reply. Example: the user taps PaiXu2
     * (generation 3) and then PaiXu3 (generation 4) before any reply. The generation-3 reply then
     * finds 3 != 4 and is dropped, so only the price-sorted list is shown.
     */
    private void AllWoHui(String param, String pageNo, String sortType) {
        // Only page "1" starts a new generation. Later pages share the current one, so a page-2
        // reply for the list being shown is still accepted.
        if ("1".equals(pageNo)) {
            requestGeneration++;
        }
        final int generation = requestGeneration;

        Map<String, Object> paramsDict = new HashMap<>();

        paramsDict.put("pageNo", pageNo);
        // Page size is fixed at 10 items per request.
        paramsDict.put("pageSize", "10");
        paramsDict.put("sortType", sortType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsDict));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + param + "---" + new Gson().toJson(paramsDict));
        // The parameter map is handed to OkHttpHelper, and SpotsCallBack parses the reply into
        // TaoSan1Bean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + param, paramsDict,
                new SpotsCallBack<TaoSan1Bean>(mContext) {


                    @Override
                    public void onSuccess(Response response, TaoSan1Bean taoSanWoHuiListBean) {
                        // The reply belongs to a list that a newer page-1 request has replaced, so
                        // nothing is touched, not even the refresh header.
                        if (generation != requestGeneration) {
                            return;
                        }

                        // Every accepted reply closes the refresh header, whatever page it was
                        // for.
                        SmartRefreshLayout.finishRefresh();

                        if (categoryListEntity != null){
                            categoryListEntity.clear();
                        }

                        // The reply must carry a category list, because addAll(null) throws
                        // NullPointerException.
                        List<TaoSan1Bean.CategoryListEntity> categoryList = taoSanWoHuiListBean.getCategoryList();
                        categoryListEntity.addAll(categoryList);


                            // Every accepted reply, later pages included, builds a new five-column
                            // layout manager and adapter for the category grid.
                            top.setLayoutManager(new GridLayoutManager(mContext, 5));
                            TaoBaoTaoSanWoHuiTopSanAdapter taoSanWoHuiTopSanAdapter = new TaoBaoTaoSanWoHuiTopSanAdapter(mContext,categoryListEntity);
                            top.setAdapter(taoSanWoHuiTopSanAdapter);








                        //廣告
                        BanderStr.clear();
                        // BanderStr is cleared before this check. A reply without banners
                        // therefore empties it, but the banner widget is set up only inside this
                        // block and keeps its earlier images.
                        if (taoSanWoHuiListBean.getBannerList() != null) {
                            List<TaoSan1Bean.BannerListEntity> bannerList = taoSanWoHuiListBean.getBannerList();
                            // Images are added in list order, so banner position i maps back to
                            // bannerList entry i in OnBannerClick.
                            for (int i = 0; i < bannerList.size(); i++) {
                                BanderStr.add(bannerList.get(i).getImage());
                            }


                            // 圆点指示器
                            banner.setBannerStyle(1);
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setBannerAnimation(Transformer.DepthPage);
                            banner.setIndicatorGravity(6);
                            //设置轮播时间
                            banner.setDelayTime(5000);
                            //设置是否为自动轮播
                            banner.isAutoPlay(true);
                            //设置指示器的位置，小点点，居中显示
                            banner.setIndicatorGravity(6);
                            //设置图片集合
                            banner.setImages(BanderStr).setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Reads the bannerList of the reply that built this banner.
                                    // Categories other than "1" to "5" do nothing, and a null
                                    // category throws on the switch.
                                    String category = bannerList.get(position).getCategory();
                                    switch (category) {
                                        case "1":
                                            // "1" and "4" open a web page, from url and from
                                            // thirdLink. "2" opens product details, "3" opens a
                                            // store and "5" opens a category listing.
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
                                            String productCategoryId = bannerList.get(position).getProductCategoryId();
                                            String productCategoryName = bannerList.get(position).getproductCategoryName();
                                            intent = new Intent(mContext, FenLeiShopActivity.class);
                                            intent.putExtra("titleName", productCategoryName);
                                            intent.putExtra("NameID", productCategoryId);
                                            mContext.startActivity(intent);
                                            break;
                                    }
                                }
                            }).start();


                        }






                        //商品列表
                        if (taoSanWoHuiListBean.getDataList() != null) {
                            // A page-1 response replaces what is shown, as after a sort.
                            if (pageNoIndex == 1) {
                                // This tests the current pageNoIndex, not this request's pageNo,
                                // so it reflects the page the screen is on when the reply arrives.
                                dataList.clear();
                            }

                            List<TaoSan1Bean.DataListEntity> dataList1 = taoSanWoHuiListBean.getDataList();
                            dataList.addAll(dataList1);

                            taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();

                        }

                        // Notifies even when the reply has no data list, so the adapter matches
                        // the list that refresh may have emptied.
                        taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();





                    }


                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // On failure a failed later page is stepped back, so the next load asks
                        // for it again.
                        SmartRefreshLayout.finishRefresh();
                        // Example: pageNoIndex is 3 after load-more and the page-3 request fails,
                        // so pageNoIndex goes back to 2 and the next load-more asks for 3 again.
                        // If the user re-sorted meanwhile, pageNoIndex or PaiXu no longer matches
                        // and nothing changes.
                        if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex)) && sortType.equals(PaiXu)) {
                            pageNoIndex--;
                        }
                    }
                });

    }

    /**
     * Opens a full-screen viewer over the banner images, starting at position and animating from
     * iv. It loads images through ImageLoader.
     */
    private void showImage(ImageView iv, int position) {
        List<Object> urls = new ArrayList<>();

        // Copied into a List<Object> because the viewer takes that element type.
        urls.addAll(BanderStr);
        new XPopup.Builder(mContext)
                .asImageViewer(iv, position, urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())

                .show();
    }

    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        if (v == PaiXu1 || v == PaiXu2 || v == PaiXu3 || v == paiXu4) pageNoIndex = 1;
        switch (v.getId()) {
            case R.id.PaiXu1:
                // The sort codes are "0" for the default order, "1"/"2" for PaiXu2, "3"/"4" for
                // PaiXu3 and "5"/"6" for PaiXu4.
                TypeMethod("0");

                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));

                break;
            case R.id.PaiXu2:
                // The first tap sends "1" with the paixu_ycui arrow and later taps alternate with
                // "2". The tab turns mainColor and the other three turn mainColor666.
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

            // These ids are handled here, but init registers no listener on them.
            case R.id.guangView1:
                startActivity(new Intent(mContext,JingPinFuZhuangActivity.class));
                break;
            case R.id.guangView2:
                startActivity(new Intent(mContext,FujinShoppActivity.class));

                break;

            case R.id.searchNew:
                // Opens the search screen with viewPagerIndex "1" and an empty key.
                Intent intent = new Intent(mContext, AllSearchActivity.class);
                intent.putExtra("viewPagerIndex","1");
                intent.putExtra("key","");
                startActivity(intent);
                break;

        }
    }

    /**
     * Image loader for the XPopup viewer in showImage, backed by Glide.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Shows the logo while loading and asks for the full original size instead of the
            // view's size.
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // submit().get() blocks the calling thread until the download ends. Any failure is
                // printed and the method returns null.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
