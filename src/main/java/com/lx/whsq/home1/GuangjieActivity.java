/*
 * Shows a two-column, paged and sortable list of items from one of several server endpoints, with
 * a banner carousel and two image tiles that open other screens. init wires the views and sends
 * the first request through TypeMethod. TypeMethod maps the TitleNameType intent extra to an
 * endpoint path and passes it to AllWoHui with the current page and sort code. The response
 * callback fills the tiles, rebuilds the banner, and either replaces or extends dataList for the
 * adapter. Pull-to-refresh, load-more, the sort buttons and both callbacks share the pageNoIndex
 * and PaiXu fields; the callbacks compare them with the values a request was sent with, to drop
 * stale pages.
 */
package com.lx.whsq.home1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.cuiactivity.AllSearchActivity;
import com.lx.whsq.cuiactivity.CuiWebViewActivity;
import com.lx.whsq.cuiactivity.FenLeiShopActivity;
import com.lx.whsq.cuiadapter.GuangJieBottomAdapter;
import com.lx.whsq.cuiadapter.WoHuiSanBottomAdapter;
import com.lx.whsq.cuibean.GuangJieBean;
import com.lx.whsq.cuibean.SanWoHuiBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.home2.FujinShoppActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.liactivity.StoreActivity;
import com.lx.whsq.per.PermissionDenied;
import com.lx.whsq.per.PermissionGrant;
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A single onClick handler serves the two tiles, the three sort buttons and the search bar,
 * because the activity registers itself as their click listener.
 */
public class GuangjieActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in initView and stay null until then.
     */
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.top)
    RecyclerView top;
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
    /**
     * init also stores this same view in smartRefreshLayout, and that is the reference the
     * listeners and network callbacks use.
     */
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * Reused by every banner-click case to build the screen it starts.
     */
    private Intent intent;
    /**
     * Selects the endpoint in TypeMethod. It must be non-null, because switching on a null String
     * throws NullPointerException.
     */
    private String titleNameType;
    private WoHuiSanBottomAdapter woHuiSanBottomAdapter;
    private int totalPage;
    private List<SanWoHuiBean.CategoryListEntity> categoryListEntity;
    private TextView tv1;
    /**
     * The page sent with the next request. It starts at 1, load-more raises it, refresh and the
     * sort buttons reset it to 1, and onError steps it back after a failed later page.
     */
    private int pageNoIndex=1;
    /**
     * The sort code sent as sortType: "0" is the default, the second button alternates "1" and
     * "2", and the third alternates "3" and "4".
     */
    private String PaiXu="0";
    /**
     * Banner image URLs, rebuilt from each accepted response; showImage also reads them as the
     * viewer's image list.
     */
    List<String> BanderStr=new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout viewXu;
    private LinearLayout View2;
    private GuangJieBottomAdapter guangJieBottomAdapter;
    /**
     * Handed to the adapter once when the adapter is created; after that the code only clears it,
     * appends to it and calls notifyDataSetChanged.
     */
    private List<GuangJieBean.DataListEntity> dataList;
    private ImageView guangView1Image;
    private ImageView guangView2Image;
    /**
     * Each flag decides which of its button's two sort codes the next tap sends, and each button
     * keeps its own flag.
     */
    private boolean isXiaoLiangSheng=true;
    private boolean isjiageSheng=true;
    private static final String TAG = "GuangjieActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.wohuiall_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied at once so old items vanish during the refresh; the page-1
                // response clears it again before adding its items.
                dataList.clear();
                guangJieBottomAdapter.notifyDataSetChanged();
                pageNoIndex=1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, once pages 1 and 2 are loaded, a pull asks for page 3; if that
                // request fails, onError puts the counter back to 2 so the next pull asks for 3
                // again.
                pageNoIndex++;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more indicator is closed right away, without waiting for the response.
                smartRefreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * MPermissions calls this for request code 1003 when the permission is denied; it shows a
     * toast.
     */
    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastFactory.getToast(mContext, "权限被拒绝，无法使用该功能！").show();
    }

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {

    }

    /**
     * Forwards the result to MPermissions, which calls the method annotated with the matching
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }



    /**
     * Finds the views that ButterKnife does not bind, sets both title bars, registers the click
     * handlers and the scroll listener, and sends the first request.
     */
    private void init() {

        final NestedScrollView xiangShangNestedScrollView=findViewById(R.id.xiangShangNestedScrollView);
        final ImageView xiangShang=findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting defers the scroll until pending layout work has run;
                // fullScroll(FOCUS_UP) then moves the scroll view to its top.
                xiangShangNestedScrollView .post(new Runnable() {
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });

        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        // The same title text goes into both the standard title bar and the alternate one.
        String TitleName = getIntent().getStringExtra("TitleName");
        titleNameType = getIntent().getStringExtra("TitleNameType");
        ImageView imageBack=findViewById(R.id.finishBack);
        TextView titleTV=findViewById(R.id.titleName);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.fanhuiwhite);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTV.setText(TitleName);
        viewXu = findViewById(R.id.ViewXu);
        View2 = findViewById(R.id.View2);
        ImageView imageBack2=findViewById(R.id.finishBackNew);
        imageBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView titleTV2=findViewById(R.id.TypeNameNew);
        titleTV2.setText(TitleName);
        LinearLayout search2=findViewById(R.id.searchNew);
        search2.setOnClickListener(this);

        guangView1Image = findViewById(R.id.guangView1Image);
        guangView2Image = findViewById(R.id.guangView2Image);
        LinearLayout guangView1= findViewById(R.id.guangView1);
        LinearLayout guangView2= findViewById(R.id.guangView2);
        guangView1.setOnClickListener(this);
        guangView2.setOnClickListener(this);
        // This must be set before the first response arrives, because both callbacks call
        // finishRefresh on it.
        smartRefreshLayout = findViewById(R.id.SmartRefreshLayout);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);

        // The first request uses the default sort "0" and page 1.
        TypeMethod(PaiXu);

        categoryListEntity = new ArrayList<>();
        dataList = new ArrayList<>();
        guangJieBottomAdapter = new GuangJieBottomAdapter(this,dataList);
        // Two vertical spans, so items fill two columns of varying height.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(guangJieBottomAdapter);

        // Sized to the span count of 2, because findFirstVisibleItemPositions returns one position
        // per span.
        int[] arr=new int[2];
        bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public  void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                //获取第一个view的位置
                int position = layoutManager.findFirstVisibleItemPositions(null)[0];
                // Passing null lets the layout manager allocate the array itself; passing arr
                // reuses this one, and both give the first span's position at index 0.
                Log.e("onScrollStateChanged",layoutManager.findFirstVisibleItemPositions(arr)[0]+"");
                Log.i(TAG, "onScrollStateChanged: "+position);
                // The back-to-top button is shown whenever scrolling stops and hidden while the
                // user drags. Both idle branches show it, so position only changes which message
                // is logged, and the settling state leaves the button unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (position ==0) {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    }else{
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                }else if(newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });

        // Replaces the click listener set at the start of init; this version also hides the button
        // after the jump to the top.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiangShangNestedScrollView .post(new Runnable() {
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Sends a request for the current page in the given sort, after stashing the sort and
     * adjusting header visibility for the screen type.
     */
    private void TypeMethod(String PaiXu) {
        this.PaiXu = PaiXu; // kept, so refresh and load-more ask again in the sort chosen last
        // The first sort label is reset to the highlight colour on requests in the default sort.
        // onClick therefore recolours the labels after calling this method, so that its own choice wins.
        if ("0".equals(PaiXu)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // Only "0" and "2" to "10" are handled; any other value, such as "1", leaves the views
        // unchanged and sends no request.
        switch (titleNameType) {
            case "0":
                // Type "0" hides only View2 and leaves viewXu as the layout has it.
                View2.setVisibility(View.GONE);
                AllWoHui("kuajingIndex",String.valueOf(pageNoIndex),PaiXu);
                break;
            case "2":
                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("travelInfo",String.valueOf(pageNoIndex),PaiXu);
                break;
            case "3":
                viewXu.setVisibility(View.GONE);
                // Type "3" hides only viewXu and leaves View2 as it was.
                AllWoHui("shopping",String.valueOf(pageNoIndex),PaiXu);
                break;
            case "4":
                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("food",String.valueOf(pageNoIndex),PaiXu);
                break;
            case "5":
                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("yunChao",String.valueOf(pageNoIndex),PaiXu);
                break;
            case "6":
                // Types "6" to "10" show viewXu, which holds the sort buttons, and hide View2;
                // types "2", "4" and "5" hide both.
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("tmallIndex",String.valueOf(pageNoIndex),PaiXu);
                break;
            case "7":
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("taobaoIndex",String.valueOf(pageNoIndex),PaiXu);
                break;
            case "8":
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("jingdongIndex",String.valueOf(pageNoIndex),PaiXu);
                break;
            case "9":
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("juhuasuanIndex",String.valueOf(pageNoIndex),PaiXu);
                break;
            case "10":
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("pinduoduoIndex",String.valueOf(pageNoIndex),PaiXu);
                break;
        }
    }

    /**
     * The parameters pageNoIndex and PaiXu shadow the fields of the same names. Inside the
     * callbacks the bare names are the values this request was sent with, and the
     * GuangjieActivity.this forms are the current state.
     */
    private void AllWoHui(String AllWoHuiType, String pageNoIndex, String PaiXu) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNoIndex);
        // Every request asks for a fixed page size of 10.
        map.put("pageSize", "10");
        map.put("sortType", PaiXu);
        // The JSON string only appears in the log; post receives the map itself.
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i(TAG, "checkPhoneIsRegister: "+NetClass.BASE_URL_API + AllWoHuiType+"---"+new Gson().toJson(map));
        // The endpoint path chosen in TypeMethod is appended to NetClass.BASE_URL_API.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + AllWoHuiType, map, new SpotsCallBack<GuangJieBean>(mContext) {
            @Override
            public void onSuccess(Response response, GuangJieBean guangJieBean) {
                // Runs before the stale check, so the refresh indicator stops even when the page
                // is then dropped.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after a
                // refresh went back to page 1, is dropped.
                if (!PaiXu.equals(GuangjieActivity.this.PaiXu) || (GuangjieActivity.this.pageNoIndex == 1 && !"1".equals(pageNoIndex))) {
                    return;
                }
                Log.e(TAG, "onSuccess: http网络请求成功--------");
                // TextUtils.isEmpty is true for both null and "", and either case loads the logo
                // instead. NO_CACHE skips Picasso's memory cache for these loads, and fit() sizes
                // the image to the view.
                String clothingImage = guangJieBean.getClothingImage();
                if (TextUtils.isEmpty(clothingImage)) {
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(guangView1Image);
                } else {
                    Picasso.with(mContext).load(clothingImage).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(guangView1Image);
                }
                String businessImage = guangJieBean.getBusinessImage();
                if (TextUtils.isEmpty(businessImage)) {
                    Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(guangView2Image);
                } else {
                    Picasso.with(mContext).load(businessImage).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(guangView2Image);
                }
                // Cleared on every accepted response, load-more pages included. If bannerList is
                // null, the list stays empty, but the banner keeps the images it was last started
                // with.
                BanderStr.clear();
                if (guangJieBean.getBannerList()!=null){
                    List<GuangJieBean.BannerListEntity> bannerList = guangJieBean.getBannerList();

                    for (int i = 0; i < bannerList.size(); i++) {
                        BanderStr.add(bannerList.get(i).getImage());
                    }
                    // Each banner image auto-advances after 5000 ms, that is 5 seconds.
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setBannerAnimation(Transformer.DepthPage);
                    banner.setIndicatorGravity(6);
                    banner.setDelayTime(5000);
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(6);
                    banner.setImages(BanderStr).
                            setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // bannerList is the list from this response, so a position
                                    // maps to the item that supplied that image. Categories "1" to
                                    // "5" open a screen; any other category does nothing.
                                    String type = bannerList.get(position).getCategory();
                                    switch (type) {
                                        // Categories "1" and "4" both open the web screen, "1"
                                        // with the item's url and "4" with its third link.
                                        case "1":
                                            intent = new Intent(mContext, CuiWebViewActivity.class);
                                            intent.putExtra("webTitle", "资讯信息");
                                            intent.putExtra("webUrl", bannerList.get(position).getUrl());
                                            startActivity(intent);
                                            break;
                                        // Category "2" opens item details with productId, "3"
                                        // opens a store with storeId, and "5" opens a category
                                        // list with its id and name.
                                        case "2":
                                            String productId = bannerList.get(position).getProductId();
                                            intent = new Intent(mContext, Commodity_detailsActivity.class);
                                            intent.putExtra("shopID", productId);
                                            mContext.startActivity(intent);
                                            break;
                                        case"3":
                                            String storeId = bannerList.get(position).getStoreId();
                                            intent = new Intent(mContext, StoreActivity.class);
                                            intent.putExtra("shopId", storeId);
                                            startActivity(intent);
                                            break;
                                        case"4":
                                            String thirdLink = bannerList.get(position).getThirdLink();
                                            intent = new Intent(mContext,CuiWebViewActivity.class);
                                            intent.putExtra("webTitle","资讯信息");
                                            intent.putExtra("webUrl",thirdLink);
                                            startActivity(intent);
                                            break;
                                        case"5":
                                            String productCategoryId = bannerList.get(position).getProductCategoryId();
                                            String productCategoryName = bannerList.get(position).getproductCategoryName();
                                            intent = new Intent(mContext,FenLeiShopActivity.class);
                                            intent.putExtra("titleName",productCategoryName);
                                            intent.putExtra("NameID",productCategoryId);
                                            mContext.startActivity(intent);
                                            break;
                                    }
                                }
                            }).start();

                }

                if (guangJieBean.getDataList()!=null){
                    // Page "1" replaces the list and later pages append to it. For example, pages
                    // 1 and 2 with 10 items each give 20 rows, and a refresh brings the list back
                    // to the 10 rows of page 1.
                    if ("1".equals(pageNoIndex)){
                        dataList.clear();
                    }
                    dataList.addAll(guangJieBean.getDataList());
                    guangJieBottomAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Steps the counter back only if the failed request was a page above 1, is still
                // the current page, and used the current sort. For example, page 3 failing while
                // the field is 3 and the sort is unchanged sets the field to 2; a failure for an
                // older sort leaves it alone.
                if (GuangjieActivity.this.pageNoIndex>1 && pageNoIndex.equals(String.valueOf(GuangjieActivity.this.pageNoIndex)) && PaiXu.equals(GuangjieActivity.this.PaiXu)){
                    GuangjieActivity.this.pageNoIndex--;
                }
                Log.e(TAG, "onError: http网络请求失败--------0000000000000");
            }
        });
    }

    /**
     * Opens a full-screen viewer over BanderStr starting at position; the URLs are copied into an
     * Object list because the viewer takes List<Object>.
     */
    private void showImage(ImageView imageView,int position) {
        List<Object> list = new ArrayList<>();
        list.addAll(BanderStr);
        new XPopup.Builder(mContext).asImageViewer(imageView, position, list, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                // Keeps the given view as the viewer's source view whatever page is shown, so
                // opening and closing animate from it.
                popupView.updateSrcView(imageView);
            }
        }, new ImageLoader())
                .show();
    }

    /**
     * Loads images for the XPopup viewer with Glide.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri,@NonNull ImageView imageView) {
            // SIZE_ORIGINAL loads the image at full resolution rather than at the view's size, and
            // the logo shows until it arrives.
            Glide.with(imageView).load(uri).apply(new RequestOptions()
                    .placeholder(R.mipmap.logo).override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // submit().get() waits for the download to finish, so this must run off the main
                // thread. It returns null if the download fails.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Sort buttons send a new request and recolour the labels. The tiles open their screens, and
     * the search bar opens search.
     */
    @Override
    public void onClick(View view) {
        // A new sort starts again at page 1, which replaces the list.
        if (view == PaiXu1 || view == PaiXu2 || view == PaiXu3) pageNoIndex = 1;
        switch (view.getId()) {
            case R.id.guangView1:
                startActivity(new Intent(mContext, JingPinFuZhuangActivity.class));
                break;
            case R.id.guangView2:
                startActivity(new Intent(mContext, FujinShoppActivity.class));
                break;
            case R.id.PaiXu1:
                TypeMethod("0");
                // The chosen label gets the highlight colour and the other two get the muted
                // colour.
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                // For example, tapping this button, then the third button, then this button again
                // sends "1", then "3", then "2", because each button flips its own flag.
                if (isXiaoLiangSheng){
                    TypeMethod("1");
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng=false;
                }else {
                    TypeMethod("2");
                    // The arrow icon follows the code just sent: paixu_ycui goes with "1" and "3",
                    // and paixu_zcui with "2" and "4".
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                    isXiaoLiangSheng=true;
                }

                break;
            case R.id.PaiXu3:
                // Works like the second button, alternating "3" and "4", starting with "3".
                if (isjiageSheng){
                    TypeMethod("3");
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng=false;
                }else {
                    TypeMethod("4");
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                    PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor));
                    PaiXu1.setTextColor(getResources().getColor(R.color.mainColor666));
                    PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                    isjiageSheng=true;
                }

                break;

            case R.id.searchNew: {
                Intent intent = new Intent(mContext, AllSearchActivity.class);
                // Opens search on view-pager index "1" with an empty search key.
                intent.putExtra("viewPagerIndex", "1");
                intent.putExtra("key", "");
                startActivity(intent);
                break;
            }


        }
    }
}
