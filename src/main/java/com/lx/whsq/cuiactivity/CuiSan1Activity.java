/*
 * Shows a product listing screen whose data source is chosen by the "TitleNameType" intent extra:
 * a banner, a five-column category grid and a two-column staggered product list, with sort
 * buttons, pull-to-refresh, load-more and a back-to-top button. TypeMethod maps the type to an
 * endpoint name, and AllWoHui posts the page number, a fixed page size of 10 and the sort code,
 * then fills the grid, banner and list from the reply. The fields pageNoIndex and PaiXu hold the
 * current page and sort. Refresh, load-more and the sort buttons change these fields before asking
 * again, and replies whose page or sort no longer match are dropped. The refresh and load-more
 * listeners added in onResume use the list and adapter that init creates.
 */
package com.lx.whsq.cuiactivity;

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
import com.lx.whsq.cuiadapter.TaoSanWoHuiSanBottomAdapter;
import com.lx.whsq.cuiadapter.TaoSanWoHuiTopSanAdapter;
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
 * Also serves as the click listener for the four sort buttons and the search bar that init
 * registers.
 */
public class CuiSan1Activity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WoHuiAllActivity";
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    private ImageView guangView1Image;
    private ImageView guangView2Image;
    private ImageView paiXu4Image;
    private TextView paiXuTv4;
    private LinearLayout paiXu4;
    private LinearLayout viewXu;
    private Intent intent;
    private int totalPage;
    /**
     * Read once in init from the intent; TypeMethod switches on it for every request, so it picks
     * the endpoint for the whole life of the screen.
     */
    private String titleNameType;
    private TaoSanWoHuiSanBottomAdapter taoSanWoHuiSanBottomAdapter;
    List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Backing list of the top category grid; each successful reply empties and refills it.
     */
    private List<TaoSan1Bean.CategoryListEntity> categoryListEntity;
    /**
     * Backing list of the bottom adapter, which holds this same list object, so it is changed in
     * place and followed by notifyDataSetChanged instead of being replaced.
     */
    private List<TaoSan1Bean.DataListEntity> dataList;
    /**
     * Page number of the latest request, starting at 1. Refresh and a new sort reset it, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Sort code of the latest request; "0" is the default order used by the first request.
     */
    private String PaiXu = "0";
    /**
     * Image addresses from the banner list of the last reply that had one, in banner order, so a
     * banner position also indexes this list in showImage.
     */
    List<String> BanderStr = new ArrayList<>();
    /**
     * Each flag picks which of its button's two sort codes the next tap sends; true means the odd
     * code.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it,
        // and init then relies on those bound views.
        setContentView(R.layout.cuisan1_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are set again on each resume; setting one replaces the previous listener, so
        // only one of each stays active.
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // The list is emptied at once, so the old items vanish before page 1 of the
                // current sort arrives.
                dataList.clear();
                taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull asks for the next page in the current sort. If that request fails,
                // onError steps the number back so the same page is asked for again.
                pageNoIndex++;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The footer is closed right after the request starts, not when its reply arrives,
                // so new items can appear after the spinner has gone.
                SmartRefreshLayout.finishLoadMore();

            }
        });
    }

    private void init() {
        // The back-to-top button scrolls this outer scroll view, not the bottom RecyclerView.
        NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入主线程的消息循环中
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        //把 ScrollView 的内容移动到顶端
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
        // Colours the title bar with the main colour and its text white, to match the white back
        // arrow set below.
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        // The TitleName extra is shown in both title views, titleName and TypeNameNew, and both
        // back buttons simply finish the screen.
        String stringExtra = getIntent().getStringExtra("TitleName");
        titleNameType = getIntent().getStringExtra("TitleNameType");


        ImageView finishBackView = findViewById(R.id.finishBack);
        TextView titleNameView = findViewById(R.id.titleName);
        finishBackView.setVisibility(View.VISIBLE);
        finishBackView.setImageResource(R.drawable.fanhuiwhite);
        finishBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleNameView.setText(stringExtra);
        // TypeMethod shows or hides this view depending on the type.
        viewXu = findViewById(R.id.ViewXu);
        ImageView finishBackNew = findViewById(R.id.finishBackNew);
        finishBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView TypeNameNew = findViewById(R.id.TypeNameNew);
        TypeNameNew.setText(stringExtra);
        LinearLayout searchNew = findViewById(R.id.searchNew);
        searchNew.setOnClickListener(this);
        SmartRefreshLayout = findViewById(R.id.SmartRefreshLayout);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);

        // Starts the first request: page 1 in the default sort "0".
        TypeMethod(PaiXu);
        categoryListEntity = new ArrayList<>();
        dataList = new ArrayList<>();

        // The adapter keeps a reference to dataList, which is why later code only clears and adds
        // to that list.
        taoSanWoHuiSanBottomAdapter = new TaoSanWoHuiSanBottomAdapter(this, dataList);
        //需要什么布局管理器就用哪一个 瀑布布局用StaggeredGridLayoutManager 网格布局用GridLayoutManager
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bottom.setLayoutManager(staggeredGridLayoutManager);
        bottom.setAdapter(taoSanWoHuiSanBottomAdapter);

        // Sized 2 to match the two spans; findFirstVisibleItemPositions writes one entry per span
        // and rejects an array shorter than the span count.
        int[] first;
        first = new int[2];

        bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager staggeredGridLayoutManager= (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // With null the layout manager allocates a new array; entry 0 is the first visible
                // position in the first span.
                int firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
                int[] ints = staggeredGridLayoutManager.findFirstVisibleItemPositions(first);
                Log.e("onScrollStateChanged",ints[0]+"");

                Log.i(TAG, "onScrollStateChanged: "+firstVisibleItem);
                // Once scrolling stops the button is shown at any position, and while the user
                // drags it is hidden. The settling state after a fling leaves it as it was.
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    //停下来时显示回到顶部按钮
                    if (firstVisibleItem == 0) {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");

                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");

                    }
                    //如果跑起来的时候就隐藏
                } else if (newState == recyclerView.SCROLL_STATE_DRAGGING) {
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");

                }
            }
        });
        // This replaces the listener set at the top of init, so a tap both scrolls the page to the
        // top and then hides the button.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入主线程的消息循环中
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        //把 ScrollView 的内容移动到顶端
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                        // Runs inside the posted task, so the button hides only after the scroll
                        // has been applied.
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });






    }

    //判断点击进去哪个界面再去调用对应的接口
    private void TypeMethod(String PaiXu) {
        this.PaiXu = PaiXu; // kept, so refresh and load-more ask again in the sort chosen last
        // This makes the default sort label active on every request in the default sort. onClick
        // then sets all label colours after calling this, so a click's colours win.
        if ("0".equals(PaiXu)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // Types "0" and "2" to "10" each name one endpoint, and all of them share the same request
        // and reply handling. A value not listed here, such as "1", sends no request and leaves
        // the screen as it is.
        switch (titleNameType) {
            // Type "0" leaves viewXu at whatever visibility it already has.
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
                viewXu.setVisibility(View.VISIBLE);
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
     * Builds the request from the page, a fixed page size of 10 and the sort code, and posts it to
     * the base address plus methodName. The reply is checked against pageNoIndex and PaiXu as they
     * stand when it arrives, not as they were when it was sent.
     */
    private void AllWoHui(String methodName, String pageNo, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        map.put("sortType", type);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // Logs the full address and the JSON form of the parameters under this class's tag.
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + methodName + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + methodName, map, new SpotsCallBack<TaoSan1Bean>(mContext) {
            @Override
            public void onSuccess(Response response, TaoSan1Bean taoSan1Bean) {
                // The spinner is stopped before the staleness check, so it also stops for a reply
                // that is then dropped.
                SmartRefreshLayout.finishRefresh();
                // Drops replies overtaken by a newer request. Example: pages 1 to 3 were loaded
                // and a refresh resets pageNoIndex to 1; a late reply for page 3 has 3 > 1 and is
                // ignored. Likewise a pending "1" reply is ignored once the user has switched
                // PaiXu to "3".
                if (Integer.parseInt(pageNo) > pageNoIndex || !type.equals(PaiXu)) {
                    return;
                }


                // The grid is refilled from every accepted reply, load-more pages included, and
                // gets a new five-column layout manager and adapter each time.
                if (categoryListEntity != null) {
                    categoryListEntity.clear();
                }
                List<TaoSan1Bean.CategoryListEntity> categoryList = taoSan1Bean.getCategoryList();
                categoryListEntity.addAll(categoryList);
                top.setLayoutManager(new GridLayoutManager(mContext, 5));
                TaoSanWoHuiTopSanAdapter taoSanWoHuiTopAdapter = new TaoSanWoHuiTopSanAdapter(mContext, categoryListEntity);
                top.setAdapter(taoSanWoHuiTopAdapter);

                // The address list is always emptied. The banner itself is only reconfigured when
                // the reply has a banner list, so otherwise it keeps its previous images.
                BanderStr.clear();
                if (taoSan1Bean.getBannerList() != null){
                    List<TaoSan1Bean.BannerListEntity> bannerList = taoSan1Bean.getBannerList();
                    for (int i = 0; i < bannerList.size(); i++) {
                        BanderStr.add((taoSan1Bean.getBannerList().get(i).getImage()));
                    }
                    //设置内置样式
                    banner.setBannerStyle(1);
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    //设置轮播样式
                    banner.setBannerAnimation(Transformer.DepthPage);
                    banner.setIndicatorGravity(6);

                    //设置轮播图片间隔时间
                    banner.setDelayTime(5000);
                    //设置是否为自动轮播
                    banner.isAutoPlay(true);
                    // setImages with the fresh address list and start apply all the settings above
                    // and restart the autoplay, with a 5000 ms delay between images.
                    banner.setIndicatorGravity(6)
                            //设置图片集合
                            .setImages(BanderStr)
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Positions index the same bannerList that built the image
                                    // list, so a click maps to its item. The category code picks
                                    // the target: "1" and "4" open the web page screen (with the
                                    // item's url or its third-party link), "2" a product, "3" a
                                    // store and "5" a category listing; any other code does
                                    // nothing.
                                    switch (bannerList.get(position).getCategory()) {
                                        case "1":
                                            intent = new Intent(mContext, CuiWebViewActivity.class);
                                            intent.putExtra("webTitle", "资讯信息");
                                            intent.putExtra("webUrl", bannerList.get(position).getUrl());
                                            startActivity(intent);
                                            break;
                                        case "2":
                                            String productId = bannerList.get(position).getProductId();
                                            intent = new Intent(mContext, Commodity_detailsActivity.class);
                                            // The key casing differs between targets, "shopID" for
                                            // the product screen and "shopId" for the store
                                            // screen, so copy each key exactly.
                                            intent.putExtra("shopID", productId);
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
                                            String productName = bannerList.get(position).getproductCategoryName();
                                            intent = new Intent(mContext, FenLeiShopActivity.class);
                                            intent.putExtra("titleName", productName);
                                            intent.putExtra("NameID", productCategoryId);
                                            mContext.startActivity(intent);
                                            break;
                                    }
                                }
                            })
                            .start();
                }


                // A reply without a data list changes nothing, and the adapter is still notified
                // below.
                if (taoSan1Bean.getDataList() != null) {
                    // Clearing depends on the current pageNoIndex, not on the reply's page. So the
                    // first page of a refresh or a new sort replaces the list, and later pages
                    // append to it.
                    if (pageNoIndex == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(taoSan1Bean.getDataList());
                }
                taoSanWoHuiSanBottomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the refresh spinner is stopped and a failed later page is stepped
                // back. The lists and the banner keep what they showed before.
                SmartRefreshLayout.finishRefresh();
                // Example: load-more raised pageNoIndex from 2 to 3 and page 3 fails; all three
                // checks pass, so the index returns to 2 and the next pull asks for page 3 again.
                // Page 1 is never stepped back, and a failure for an older page or another sort
                // leaves the index alone.
                if (pageNoIndex > 1 && pageNo.equals(String.valueOf(pageNoIndex)) && type.equals(PaiXu)) {
                    pageNoIndex--;
                }
            }
        });
    }



    /**
     * Opens a full-screen image viewer over the banner addresses, starting at the given position.
     * The addresses are copied into a List<Object> because that is the list type the viewer takes.
     * While paging, the viewer keeps iv as its source view for the open and close animation.
     */
    private void showImage(ImageView iv, int posotion) {
        List<Object> list = new ArrayList<>();
        list.addAll(BanderStr);
        new XPopup.Builder(mContext)
                .asImageViewer(iv,posotion , list, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())
                .show();
    }



    //Glide加载图片简单用法
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Shows the logo as a placeholder while loading, and loads the image at its original
            // size instead of shrinking it to the view.
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // Blocks the calling thread until Glide has the file in its cache. Any failure,
                // including interruption, is printed, and the method then returns null.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }


    @Override
    public void onClick(View v) {
        // Each sort button alternates between two sortType codes on every tap: PaiXu2 between "1"
        // and "2", PaiXu3 between "3" and "4", PaiXu4 between "5" and "6". The flag flips only
        // after the request is started, so the first tap always sends the odd code.
        // A new sort starts again at page 1, which replaces the list.
        if (v == PaiXu1 || v == PaiXu2 || v == PaiXu3 || v == paiXu4) pageNoIndex = 1;
        // Every sort case calls TypeMethod first and only then sets all four label colours. This
        // way the chosen label ends up in the main colour and the others in the grey colour, even
        // after TypeMethod has marked the default label.
        switch (v.getId()) {
            case R.id.PaiXu1:
                TypeMethod("0");
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:

                // Example: tapping PaiXu2 sends "1", tapping PaiXu3 then sends "3", and tapping
                // PaiXu2 again sends "2", because its flag stayed false while another sort was
                // active.
                if (isXiaoLiangSheng) {
                    TypeMethod("1");
                    // The arrow icon matches the code just sent. Icons and flags of the other
                    // buttons are not reset, so they keep the state of their last tap.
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
            // These two cases open other screens without touching the page or the sort.
            case R.id.guangView1:
                startActivity(new Intent(mContext, JingPinFuZhuangActivity.class));
                break;
            case R.id.guangView2:
                startActivity(new Intent(mContext, FujinShoppActivity.class));
                break;
            // Opens the search screen with the viewPagerIndex and key extras; the current page and
            // sort are not changed.
            case R.id.searchNew:
                Intent intent = new Intent(mContext, AllSearchActivity.class);
                intent.putExtra("viewPagerIndex", "1");
                intent.putExtra("key", "");
                startActivity(intent);
                break;
        }

    }

}
