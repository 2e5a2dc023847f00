/*
 * Shows a product list screen whose data source is picked by the TitleNameType intent extra, with
 * a category grid, an image banner and a two-column product list that pages and sorts. init wires
 * the views and sends the first page. TypeMethod records the sort in PaiXu and maps the category
 * code to an endpoint. AllWoHui posts page, size and sort to that endpoint and merges the reply
 * into the three views. Refresh, load-more and the sort headers all change pageNoIndex or PaiXu
 * before calling TypeMethod, and each reply is checked against both so a late answer for an older
 * page or sort is dropped. Banner taps open a screen chosen by the banner's category, or resolve a
 * promotion link through getPinDDShareUrl and open it in the app named by pinDDName when it is
 * installed, else in a web view.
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
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiadapter.PinDDTaoSanWoHuiSanBottomAdapter;
import com.lx.whsq.cuiadapter.PinDDTaoSanWoHuiTopSanAdapter;
import com.lx.whsq.cuiadapter.TaoSanWoHuiSanBottomAdapter;
import com.lx.whsq.cuibean.PinDDListBean;
import com.lx.whsq.cuibean.PinDDRouterBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.home1.JingPinFuZhuangActivity;
import com.lx.whsq.home2.FujinShoppActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.LiWebviewtwoActivity;
import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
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
 * Implements View.OnClickListener so the four sort headers and the search box all go through the
 * single onClick at the bottom of the class.
 */
public class CuiSanPinDDActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.bottom)
    RecyclerView bottom;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    /**
     * Shared by the banner tap handlers to build the screen they open; each tap overwrites it, so
     * it only ever holds the last intent built.
     */
    private Intent intent;
    private LinearLayout viewXu;
    /**
     * Category code from the TitleNameType extra. TypeMethod switches on it, so it must be set
     * before the first request, and a null value makes that String switch throw
     * NullPointerException.
     */
    private String titleNameType;
    List<Map<String, Object>> list = new ArrayList<>();
    /**
     * One-based page currently shown. Refresh and sort taps reset it to 1, load-more increments
     * it, and a failed load-more steps it back. Every reply compares its own page number with it
     * to decide whether it still applies.
     */
    private int pageNoIndex = 1;
    private int totalPage;
    private PinDDTaoSanWoHuiSanBottomAdapter pinDDTaoSanWoHuiSanBottomAdapter;
    private List<PinDDListBean.CategoryListEntity> categoryListEntity;
    /**
     * Backing list of the bottom adapter; a page 1 reply replaces its contents and later pages are
     * appended to it.
     */
    private List<PinDDListBean.DataListEntity> dataList;
    private TaoSanWoHuiSanBottomAdapter taoSanWoHuiSanBottomAdapter;
    /**
     * Sort code of the most recent request, starting at "0". A reply whose sortType differs from
     * it is ignored, and refresh and load-more resend it so paging stays in the chosen order.
     */
    private String PaiXu = "0";
    /**
     * Image URLs of the current banner, rebuilt from each accepted reply; showImage also reads
     * from it.
     */
    List<String> BanderStr = new ArrayList<>();
    private ImageView guangView1Image;
    private ImageView guangView2Image;
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    /**
     * Handles taps on product cards; only a view with id llView does anything, other view ids are
     * ignored.
     */
    private PinDDTaoSanWoHuiSanBottomAdapter.OnItemClickListener MyItemClickListener = new PinDDTaoSanWoHuiSanBottomAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, PinDDTaoSanWoHuiSanBottomAdapter.ViewName iname, int position, String shopId, String Goods_sign) {
            int id = view.getId();
            if (id == R.id.llView) {
                // An empty stored uid counts as not logged in: a toast is shown and the login
                // screen opens instead of the detail page.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(mContext, "请先登录").show();
                    Context mContext = CuiSanPinDDActivity.this.mContext;
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    //跳转详情页面
                    Intent intent = new Intent(CuiSanPinDDActivity.this, PinDDShopDetailActivity.class);
                    // The detail screen receives type "2", the product id and goods sign passed up
                    // by the adapter, and an empty inviteId.
                    intent.putExtra("type", "2");
                    intent.putExtra("shopID", shopId);
                    intent.putExtra("Goods_sign", Goods_sign);
                    intent.putExtra("inviteId", "");
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };
    /**
     * Promotion URL last resolved by getPinDDShareUrl. The local of the same name in the banner
     * handler holds the input link; this field holds the resolved one.
     */
    private String mobile_url;
    /**
     * Package name passed to isAvilible to choose between opening the resolved link in that app or
     * in the in-app web view.
     */
    String pinDDName = "com.xunmeng.pinduoduo";
    /**
     * Direction flags for the three two-way sort headers. True means the next tap sends the first
     * code of its pair (1, 3 or 5); false means it sends the second (2, 4 or 6).
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the @BindView fields resolve; init
        // then uses those bound fields.
        setContentView(R.layout.cuisan1_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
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
        // Both listeners are set again on every resume, each call replacing the previous pair.
        // Both reuse PaiXu, so paging stays in the sort the user last chose.
        super.onResume();
//        刷新
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list and its adapter are emptied at once and the page goes back to 1, so the
                // reply for page 1 fills an empty list rather than adding to the old one.
                dataList.clear();
                pinDDTaoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
//        上拉加载
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request so AllWoHui asks for the next one. If
                // the request fails, onError steps pageNoIndex back so the same page is asked for
                // again. Example: showing page 2, pulling up asks for 3; after an error
                // pageNoIndex is 2 again.
                pageNoIndex++;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more indicator is closed right after the request is sent, not when its
                // reply arrives.
                SmartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void init() {
        // Scroll view that hosts both lists; the up-arrow scrolls this view, not the RecyclerView.
        NestedScrollView xiangShangNestedScrollView = (NestedScrollView) findViewById(R.id.xiangShangNestedScrollView);
        final ImageView xiangShang = (ImageView) findViewById(R.id.xiangShang);
        View topView = findViewById(R.id.Title);
        // The title bar gets the main color and white text, matching the white back icon set
        // below.
        topView.setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        String TitleName = intent.getStringExtra("TitleName");
        titleNameType = intent.getStringExtra("TitleNameType");
        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setImageResource(R.drawable.fanhuiwhite);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(TitleName);
        // Container that TypeMethod shows or hides depending on titleNameType.
        viewXu = (LinearLayout) findViewById(R.id.ViewXu);
        ImageView finishBackNew = (ImageView) findViewById(R.id.finishBackNew);
        finishBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleNameNew = (TextView) findViewById(R.id.TypeNameNew);
        titleNameNew.setText(TitleName);
        // A click on the search box goes to onClick, which opens the search screen.
        LinearLayout search = (LinearLayout) findViewById(R.id.searchNew);
        search.setOnClickListener(this);
//        初始化下拉刷新控件
        SmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.SmartRefreshLayout);
        // The fourth sort header is not bound by ButterKnife, so its views are looked up here
        // before it gets the shared click listener.
        paiXu4 = (LinearLayout) findViewById(R.id.PaiXu4);
        paiXuTv4 = (TextView) findViewById(R.id.PaiXuTv4);
        paiXu4Image = (ImageView) findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);

//       根据 titleNameType 请求不同的接口
        TypeMethod(PaiXu);

//        初始化数据集合
        categoryListEntity = new ArrayList<>();
        // The first request has already been sent above, before these lists and the adapter exist.
        // The success handler writes into categoryListEntity and dataList, so both must be created
        // before that handler runs.
        dataList = new ArrayList<>();
        pinDDTaoSanWoHuiSanBottomAdapter = new PinDDTaoSanWoHuiSanBottomAdapter(this, dataList);
        // Two-column vertical staggered grid; the scroll listener below casts to this layout
        // manager type and relies on its two spans.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(pinDDTaoSanWoHuiSanBottomAdapter);
        pinDDTaoSanWoHuiSanBottomAdapter.setOnItemClickListener(MyItemClickListener);
        // Reused buffer for findFirstVisibleItemPositions. Its length of 2 matches the span count,
        // which that call needs when it is given a non-null array.
        int[] arr = new int[2];
        bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取第一个可见的条目位置
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Passing null makes the layout manager allocate a fresh array. Index 0 holds the
                // first visible position in the first span.
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(null)[0];
                //测试 代码
                int[] firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(arr);
                Log.e("onScrollStateChanged", firstVisiblePositions[0] + "");
                Log.i(TAG, "onScrollStateChanged: " + firstVisiblePosition);
                //根据不同的状态执行不同的操作,0表示静止
                if (newState == 0) {
                    if (firstVisiblePosition == 0) {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                    //拖拽中
                } else if (newState == 1) {
                    // While the list is being dragged the arrow is hidden; any other state besides
                    // settling leaves its visibility unchanged.
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });

        //        向上箭头
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is posted so it runs after pending layout; the arrow is hidden only
                // once the jump to the top has been made.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(33);
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Collects the name of every package from getInstalledPackages(0) and checks whether
     * packageName is among them. A null package list leaves the name list empty, so the result is
     * false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，放入 packageNames 中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE

        return packageNames.contains(packageName);
    }

    //    http请求接口 方法封装
    private void TypeMethod(String Img) {
        PaiXu = Img; // kept, so refresh and load-more ask again in the sort chosen last
        // Sort "0" highlights the first header here. This also covers the first load from init,
        // where no header has been tapped yet.
        if ("0".equals(Img)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // Each category code maps to one endpoint name, and the current pageNoIndex is sent as the
        // page. Codes 2 to 5 hide ViewXu, codes 6 to 10 show it, code 0 leaves it as it is, and
        // any other code sends no request. Example: code "0" on page 1 with sort "0" posts to
        // kuajingIndex with pageNo "1".
        switch (titleNameType) {
            case "0":
                AllWoHui("kuajingIndex", String.valueOf(pageNoIndex), Img);
                break;
            case "2":
                viewXu.setVisibility(View.GONE);
                AllWoHui("travelInfo", String.valueOf(pageNoIndex), Img);
                break;
            case "3":
                viewXu.setVisibility(View.GONE);
                AllWoHui("shopping", String.valueOf(pageNoIndex), Img);
                break;
            case "4":
                viewXu.setVisibility(View.GONE);
                AllWoHui("food", String.valueOf(pageNoIndex), Img);
                break;
            case "5":
                viewXu.setVisibility(View.GONE);
                AllWoHui("yunChao", String.valueOf(pageNoIndex), Img);
                break;
            case "6":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("tmallIndex", String.valueOf(pageNoIndex), Img);
                break;
            case "7":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("taobaoIndex", String.valueOf(pageNoIndex), Img);
                break;
            case "8":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("jingdongIndex", String.valueOf(pageNoIndex), Img);
                break;
            case "9":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("juhuasuanIndex", String.valueOf(pageNoIndex), Img);
                break;
            case "10":
                viewXu.setVisibility(View.VISIBLE);
                AllWoHui("pinduoduoIndex", String.valueOf(pageNoIndex), Img);
                break;
        }
    }

    //    淘宝 天猫 京东 拼多多 接口请求
//  sortType  0 全部  1:销量从高到低 2：销量从低到高 3：价格从高到低 4：价格从低到高
    private void AllWoHui(String Api, String PageNo, String sortType) {
        // Request fields are the page number, a fixed page size of 10 and the sort code. The
        // callbacks also capture PageNo and sortType to tell which request a reply belongs to.
        Map<String, Object> mapString = new HashMap<String, Object>();
        mapString.put("pageNo", PageNo);
        mapString.put("pageSize", "10");
        mapString.put("sortType", sortType);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();

        RequestBody requestBody = RequestBody.create(JSON, gson.toJson(mapString));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + Api + "---" + gson.toJson(mapString));
        // The map itself is handed to OkHttpHelper; the JSON above is built only for the log line.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + Api, mapString,
                new SpotsCallBack<PinDDListBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, PinDDListBean pinDDListBean) {
//                   结束下拉刷新
                        SmartRefreshLayout.finishRefresh();
                        // Stale replies are dropped. A page number higher than pageNoIndex, or a
                        // sort other than PaiXu, means the user has since refreshed or changed
                        // sort. Example: page 3 of sort 0 is in flight when the sales header is
                        // tapped, so pageNoIndex becomes 1 and PaiXu "1". The late reply fails
                        // because 3 > 1 and is ignored. The refresh spinner is closed before this
                        // check, so it stops either way.
                        if (Integer.parseInt(PageNo) > pageNoIndex || !sortType.equals(PaiXu)) {
                            return;
                        }
                        Log.e(TAG, "返回数据成功了");
                        // The top category grid is rebuilt from every accepted reply, load-more
                        // pages included; addAll needs the reply to carry a non-null category
                        // list.
                        if (categoryListEntity != null) {
                            categoryListEntity.clear();
                        }
                        //                  一级目录 条目
                        List<PinDDListBean.CategoryListEntity> categoryList = pinDDListBean.getCategoryList();
                        categoryListEntity.addAll(categoryList);
                        // A new five-column layout manager and a new adapter are set on each reply
                        // instead of notifying the previous adapter.
                        top.setLayoutManager(new GridLayoutManager(mContext, 5));
                        PinDDTaoSanWoHuiTopSanAdapter pinDDTaoSanWoHuiTopSanAdapter = new PinDDTaoSanWoHuiTopSanAdapter(mContext, categoryListEntity);
                        top.setAdapter(pinDDTaoSanWoHuiTopSanAdapter);

//                   轮播图 获取
                        BanderStr.clear();
                        // The image list is cleared even when the reply has no banners, but the
                        // banner itself is reconfigured and restarted only when a banner list is
                        // present.
                        if (pinDDListBean.getBannerList() != null) {
                            List<PinDDListBean.BannerListEntity> bannerList = pinDDListBean.getBannerList();
                            for (int i = 0; i < bannerList.size(); i++) {
                                // URLs are added in bannerList order, so a banner click position
                                // indexes both lists.
                                BanderStr.add(bannerList.get(i).getImage());
                            }
//                  使用方法
                            banner.setBannerStyle(1);
                            //设置图片加载器
                            banner.setImageLoader(new GlideImageLoader());
                            // Banner setup uses a depth-page transition, a five-second delay
                            // between slides and auto-play. All of it is applied before setImages
                            // and start.
                            banner.setBannerAnimation(Transformer.DepthPage);
                            banner.setIndicatorGravity(6);
                            //设置轮播时间
                            banner.setDelayTime(5000);
                            //设置是否为自动轮播，默认是“是”。
                            banner.isAutoPlay(true);
                            banner.setIndicatorGravity(6);
                            //设置图片集合
                            banner.setImages(BanderStr)
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // The click position picks an entry from the
                                            // bannerList of the reply that built these images, and
                                            // that entry's category string selects the target.
                                            // Categories the switch does not list do nothing.
                                            switch (bannerList.get(position).getCategory())
//                                    1资讯链接 2商品详情 3店铺详情 4第三方链接 5商品分类 8拼多多推广链接
                                            {
                                                case "1":
                                                    // Categories 1 and 4 both open the web view with the
                                                    // same title: 1 passes the entry's url, and 4 passes
                                                    // its third-party link.
                                                    intent = new Intent(mContext, CuiWebViewActivity.class);
                                                    intent.putExtra("webTitle", "资讯信息");
                                                    intent.putExtra("webUrl", bannerList.get(position).getUrl());
                                                    startActivity(intent);
                                                    break;
                                                case "2":
                                                    intent = new Intent(mContext, Commodity_detailsActivity.class);
                                                    // The product screen receives the product id under
                                                    // the key shopID.
                                                    intent.putExtra("shopID", bannerList.get(position).getProductId());
                                                    mContext.startActivity(intent);
                                                    break;
                                                case "3":
                                                    String storeId = bannerList.get(position).getStoreId();
                                                    intent = new Intent(mContext, StoreActivity.class);
                                                    // The store screen receives the store id under the
                                                    // key shopId.
                                                    intent.putExtra("shopId", storeId);
                                                    startActivity(intent);
                                                    break;
                                                case "4":
                                                    String url = bannerList.get(position).getThirdLink();
                                                    intent = new Intent(mContext, CuiWebViewActivity.class);
                                                    intent.putExtra("webTitle", "资讯信息");
                                                    intent.putExtra("webUrl", url);
                                                    startActivity(intent);
                                                    break;

                                                case "5":
                                                    String ProductCategoryID = bannerList.get(position).getProductCategoryId();
                                                    String ProductCategoryName = bannerList.get(position).getproductCategoryName();
                                                    // The category screen receives the category name as
                                                    // titleName and its id as NameID.
                                                    intent = new Intent(mContext, FenLeiShopActivity.class);
                                                    intent.putExtra("titleName", ProductCategoryName);
                                                    intent.putExtra("NameID", ProductCategoryID);
                                                    mContext.startActivity(intent);
                                                    break;
                                                case "8":
                                                    // Category 8 opens nothing directly. The banner's
                                                    // third-party link is first resolved into a
                                                    // promotion URL by a separate request.
                                                    String mobile_url = bannerList.get(position).getThirdLink();
                                                    getPinDDShareUrl(mobile_url);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }).start();
                        }
//                  下面  数据列表
                        if (pinDDListBean.getDataList() != null) {
                            // Page 1 replaces the list and later pages append to it; a reply
                            // without a data list leaves the list unchanged.
                            if (pageNoIndex == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(pinDDListBean.getDataList());
                            pinDDTaoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                        }
                        pinDDTaoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // pageNoIndex is stepped back only when the failed request is the page
                        // currently expected, in the current sort, and beyond page 1. A failure
                        // from an older request therefore cannot move the counter of a newer one.
                        SmartRefreshLayout.finishRefresh();
                        if (pageNoIndex > 1 && PageNo.equals(String.valueOf(pageNoIndex)) && sortType.equals(PaiXu)) {
                            pageNoIndex--;
                        }
                    }
                }
        );
    }

    /**
     * Image loader for the XPopup viewer that showImage opens; it loads each image at its original
     * size with the logo as placeholder.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //指定Target.SIZE_ORIGINAL以加载原图
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            // Downloads the original image file through Glide and blocks until it is ready. On any
            // exception the stack trace is printed and null is returned.
            File file = null;
            try {
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }

    /**
     * Posts the stored uid, a resource type and the given link to the DuoduoRouter endpoint, then
     * opens the promotion URL it returns.
     */
    private void getPinDDShareUrl(final String url) {
        Map<String, Object> mapString = new HashMap<String, Object>();
        mapString.put("uid", SPTool.getSessionValue("uid"));
        mapString.put("resource_type", "39998");
        mapString.put("url", url);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();

        RequestBody requestBody = RequestBody.create(JSON, gson.toJson(mapString));
        Log.i(TAG, "获取拼多多商品推广链接: " + NetClass.BASE_URL_API + "DuoduoRouter---" + gson.toJson(mapString));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "DuoduoRouter", mapString,
                new SpotsCallBack<PinDDRouterBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, final PinDDRouterBean pinDDRouterBean) {
                        Log.i(TAG, "onSuccess: Http 猜你喜欢 请求成功");
                        // The resolved link is read from data, resource_url_response and
                        // single_url_list of the reply and kept in mobile_url.
                        mobile_url = pinDDRouterBean.getData().getResource_url_response().getSingle_url_list().getUrl();
                        if (isAvilible(mContext, pinDDName)) {
                            Log.e(TAG, "onClick:    拼多多" + mobile_url);
                            String appUrl = "";
                            // With the app installed, the web host prefix is replaced by the app's
                            // own scheme so the VIEW intent opens the same path inside the app. A
                            // URL that does not start with that prefix is passed on unchanged.
                            appUrl = mobile_url.replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                            Log.e(TAG, "appUrl" + appUrl);
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appUrl));
                            startActivity(intent);
                        } else {
                            // Without the app, the resolved URL opens in the in-app web view under
                            // a fixed title.
                            Intent intent = new Intent(mContext, LiWebviewtwoActivity.class);
                            intent.putExtra("webTitle", "拼多多");
                            intent.putExtra("webUrl", mobile_url);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // A failure is only logged, and nothing opens.
                        Log.i(TAG, "onError: Http 猜你喜欢 请求失败-------------------------");
                    }
                }
        );
    }

    /**
     * Opens a full-screen viewer over the current banner images, starting at position, and keeps
     * imageView as the viewer's source view whichever page is showing.
     */
    private void showImage(final ImageView imageView, int position) {
        //普通参数设置
        List<Object> list = new ArrayList<>();
        // The banner URLs are copied into an Object list, the element type that asImageViewer
        // takes.
        list.addAll(BanderStr);

        new XPopup.Builder(mContext)
                .asImageViewer(imageView, position, list,
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                popupView.updateSrcView(imageView);
                            }
                        },
                        new ImageLoader()
                )
                .show();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // A new sort starts again at page 1, which replaces the list.
        if (view == PaiXu1 || view == PaiXu2 || view == PaiXu3 || view == paiXu4) pageNoIndex = 1;
        switch (view.getId()) {
            case R.id.PaiXu1:
                // Sort 0 turns every other header back to the secondary color; the direction flags
                // of the other headers are left as they were.
                TypeMethod("0");
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                // The first tap sends sort 1, the next sends 2, with the arrow icon swapped each
                // time and the flag flipped so taps alternate. TypeMethod runs before the flag
                // changes. Because it records PaiXu, later refreshes and load-mores keep the last
                // direction.
                if (isXiaoLiangSheng) {
                    TypeMethod("1");
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = false;
                    return;
                } else {
                    TypeMethod("2");
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng = true;
                    return;
                }
            case R.id.PaiXu3:
                // The price header works the same way under its own flag, sending codes 3 and 4.
                if (isjiageSheng) {
                    TypeMethod("3");
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = false;
                    return;
                } else {
                    TypeMethod("4");
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng = true;
                    return;
                }
            case R.id.PaiXu4:
                // The fourth header alternates between codes 5 and 6 under its own flag.
                if (isTongban) {
                    TypeMethod("5");
                    paiXu4Image.setImageResource(R.drawable.paixu_ycui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = false;
                    return;
                } else {
                    TypeMethod("6");
                    paiXu4Image.setImageResource(R.drawable.paixu_zcui);
                    paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isTongban = true;
                    return;
                }
            case R.id.guangView1:
                intent = new Intent(mContext, JingPinFuZhuangActivity.class);
                startActivity(intent);
                break;
            case R.id.guangView2:
                intent = new Intent(mContext, FujinShoppActivity.class);
                startActivity(intent);
                break;
            case R.id.searchNew:
                // The search screen opens on tab index 3 with an empty keyword.
                intent = new Intent(mContext, AllSearchActivity.class);
                intent.putExtra("viewPagerIndex", "3");
                intent.putExtra("key", "");
                startActivity(intent);
                break;
        }
    }
}
