/*
 * Shows a product listing screen for the channel picked by the "TitleNameType" intent extra, with
 * a category grid, a banner and a two-column paged product list. init wires the views and sends
 * the first request through TypeMethod, which maps the channel type to an endpoint path and shows
 * or hides filter panels. AllWoHui then posts the page, page size and sort code, and fills the
 * grid, banner and list from the reply. The sort tabs in onClick and the refresh and load-more
 * listeners set in onResume all go back through TypeMethod, so they share pageNoIndex and PaiXu,
 * and replies whose sort or page no longer match are dropped.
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
import com.lx.whsq.cuiadapter.WoHuiSanBottomAdapter;
import com.lx.whsq.cuibean.SanWoHuiBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.home2.FujinShoppActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.Commodity_detailsActivity;
import com.lx.whsq.newfenlei.MeiShiTopSanAdapter;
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

public class WoHuiOtherActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 排序1
     */
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;
    /**
     * 排序2
     */
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;
    /**
     * The fourth sort tab's views are looked up with findViewById in init rather than bound by
     * ButterKnife, so they are null until init runs.
     */
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * TypeMethod hides this panel for channel types 0, 2 and 4 to 10; type 3 leaves it as the
     * layout set it.
     */
    private LinearLayout View2;
    /**
     * 顶部图
     */
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    private static final String TAG = "WoHuiAllActivity";
    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * 分类的数据
     */
    @BindView(R.id.top)
    RecyclerView top;
    /**
     * Reused by the banner click handler for each launch; the intent read in init is a separate
     * local variable.
     */
    private Intent intent;
    /**
     * Cleared and refilled on each accepted reply; the top grid gets a new adapter over this same
     * list every time.
     */
    private List<SanWoHuiBean.CategoryListEntity> categoryListEntity;
    /**
     * The bottom adapter holds this list by reference, so it is changed in place and never
     * reassigned after init. A refresh clears it, a page-1 reply replaces its contents and later
     * pages append to it.
     */
    private List<SanWoHuiBean.DataListEntity> dataList;
    List<Map<String, Object>> list = new ArrayList<>();
    private WoHuiSanBottomAdapter woHuiSanBottomAdapter;
    /**
     * One-based number of the last page requested. Load-more raises it before asking, while
     * refresh and the sort tabs reset it to 1. A failed request lowers it again if it is above 1:
     * if loading page 3 fails it drops back to 2, so the next load-more asks for 3 again.
     */
    private int pageNoIndex = 1;
    private int totalPage;
    /**
     * Sort code sent as sortType. "0" is the default and the tabs send "1" to "6".
     */
    private String PaiXu = "0";
    private String titleNameType;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout viewXu;
    /**
     * Banner image URLs, rebuilt on each accepted reply; showImage reads the same list for its
     * viewer.
     */
    List<String> BanderStr = new ArrayList<>();
    private ImageView guangView1Image;
    private ImageView guangView2Image;
    private TextView tv1;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle bundle) {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(com.lx.whsq.R.layout.wohuiall_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pull-to-refresh empties the list at once and goes back to page 1, so the reply replaces
        // the list instead of appending to it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dataList.clear();
                woHuiSanBottomAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request goes out; onError rolls it back if the
                // request fails.
                pageNoIndex++;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");

                // The footer is closed straight away, not when the reply arrives, so new items can
                // appear after the loading indicator is gone.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void init() {

        // The xiangShang button scrolls this NestedScrollView back to the top.
        NestedScrollView xiangShangNestedScrollView = findViewById(com.lx.whsq.R.id.xiangShangNestedScrollView);
        ImageView xiangShang = findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post queues the scroll on the UI thread, so it runs after any pending layout
                // work.
                xiangShangNestedScrollView.post(new Runnable() {
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });

            }
        });
        View Title = findViewById(com.lx.whsq.R.id.Title);
        Title.setBackgroundColor(getResources().getColor(com.lx.whsq.R.color.mainColor));
        titleName.setTextColor(getResources().getColor(com.lx.whsq.R.color.white));
        // TitleName is shown in both title bars. TitleNameType picks the endpoint in TypeMethod
        // and must be present, because switching on a null String throws NullPointerException.
        Intent intent = getIntent();
        String TitleName = intent.getStringExtra("TitleName");
        titleNameType = intent.getStringExtra("TitleNameType");//这个是拿去判断类型的
        //左上角的返回箭头变白色的
        ImageView finishBack = findViewById(com.lx.whsq.R.id.finishBack);//返回箭头
        // This local variable shadows the bound field of the same name; both refer to the view
        // with id titleName.
        TextView titleName = findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setImageResource(com.lx.whsq.R.drawable.fanhuiwhite);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(TitleName);
        // TypeMethod shows or hides this view depending on the channel.
        viewXu = findViewById(R.id.ViewXu);
        View2 = findViewById(R.id.View2);
        ImageView finishBackNew = findViewById(com.lx.whsq.R.id.finishBackNew);
        finishBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView TypeNameNew = findViewById(R.id.TypeNameNew);
        TypeNameNew.setText(TitleName);
        LinearLayout search = findViewById(R.id.searchNew);
        // The search box, the two shortcut views and the four sort tabs are all handled in this
        // activity's onClick.
        search.setOnClickListener(this);

        //两个跳转view
        guangView1Image = findViewById(R.id.guangView1Image);
        guangView2Image = findViewById(R.id.guangView2Image);
        LinearLayout guangView1 = findViewById(R.id.guangView1);
        LinearLayout guangView2 = findViewById(R.id.guangView2);
        guangView1.setOnClickListener(this);
        guangView2.setOnClickListener(this);


        smartRefreshLayout = findViewById(com.lx.whsq.R.id.SmartRefreshLayout);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        //数据加载
        TypeMethod(PaiXu);
        categoryListEntity = new ArrayList<>();
        dataList = new ArrayList<>();
        woHuiSanBottomAdapter = new WoHuiSanBottomAdapter(this, dataList);
        // The product list uses a two-column vertical staggered grid.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(woHuiSanBottomAdapter);

        // Reusable output buffer for findFirstVisibleItemPositions; its length of 2 matches the
        // grid's span count.
        int[] arr = new int[2];
        bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager layoutManager = ((StaggeredGridLayoutManager) (recyclerView.getLayoutManager()));
                // With null, the layout manager allocates a new array. ints[0] is the first
                // visible position in the first span.
                int[] ints = layoutManager.findFirstVisibleItemPositions(null);
                int[] ints1 = layoutManager.findFirstVisibleItemPositions(arr);
                Log.e("onScrollStateChanged", ints1[0] + "");
                int firstPosition = ints[0];
                Log.i(TAG, "onScrollStateChanged: " + firstPosition);
                // The scroll-to-top button is hidden while the user drags the list and shown again
                // once scrolling settles to idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstPosition == 0) {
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
        // This replaces the click listener set earlier on the same button, so this version also
        // hides the button after scrolling up.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiangShangNestedScrollView.post(new Runnable() {
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });

            }
        });
    }

    private void TypeMethod(String paiXu) {
        PaiXu = paiXu; // kept, so refresh and load-more ask again in the sort chosen last
        // A call with sort "0" paints PaiXu1 in the main color. onClick recolors the tabs after calling
        // this, so those calls must stay after TypeMethod or the chosen tab loses its highlight.
        if ("0".equals(paiXu)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // Type "1", or any value without a case here, sends no request and changes no visibility.
        // Every request uses the current pageNoIndex.
        switch (titleNameType) {
            case "0":
                View2.setVisibility(View.GONE);
                // Type 0 hides View2 but leaves viewXu as it was.
                AllWoHui("kuajingIndex", String.valueOf(pageNoIndex), paiXu);
                break;

            case "2":
                View2.setVisibility(View.GONE);
                viewXu.setVisibility(View.GONE);
                AllWoHui("travelInfo", String.valueOf(pageNoIndex), paiXu);
                break;
            case "3":
                viewXu.setVisibility(View.GONE);
                AllWoHui("shopping", String.valueOf(pageNoIndex), paiXu);
                break;
            case "4":
                //美食
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("food", String.valueOf(pageNoIndex), paiXu);
                break;
            case "5":
                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("yunChao", String.valueOf(pageNoIndex), paiXu);
                break;
            case "6":
                //天猫
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("tmallIndex", String.valueOf(pageNoIndex), paiXu);
                break;
            case "7":
                //淘宝
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("taobaoIndex", String.valueOf(pageNoIndex), paiXu);
                break;
            case "8":
                //京东
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("jingdongIndex", String.valueOf(pageNoIndex), paiXu);
                break;
            case "9":
                //聚划算
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("juhuasuanIndex", String.valueOf(pageNoIndex), paiXu);
                break;
            case "10":
                //拼多多
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("pinduoduoIndex", String.valueOf(pageNoIndex), paiXu);
                break;
        }
    }

    /**
     * 请求我惠的所有接口
     */
    private void AllWoHui(final String type, final String pageNoIndex, String paiXu) {
        // The request sends pageNo, a fixed pageSize of "10" and sortType as a string map.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNoIndex);
        paramsMap.put("pageSize", "10");
        paramsMap.put("sortType", paiXu);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsMap));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + type + "---" + new Gson().toJson(paramsMap));
        // The URL is the API base plus the channel path, and SpotsCallBack delivers the reply as a
        // SanWoHuiBean.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + type, paramsMap, new SpotsCallBack<SanWoHuiBean>(mContext) {
            @Override
            public void onSuccess(Response response, SanWoHuiBean resultBean) {
                // The refresh header is closed on both success and error, so a failed reload does
                // not leave the spinner open.
                smartRefreshLayout.finishRefresh();
                // A page for a sort that is no longer chosen, or a later page arriving after a
                // refresh went back to page 1, is dropped.
                if (!paiXu.equals(PaiXu) || (WoHuiOtherActivity.this.pageNoIndex == 1 && !"1".equals(pageNoIndex))) {
                    // For example, after page 2 loads under sort "1", a tap on the price tab sets
                    // PaiXu to "3" and the page to 1. The late page-2 reply still carries sort
                    // "1", so it returns here without touching the list.
                    return;
                }
                if (categoryListEntity != null) {
                    categoryListEntity.clear();
                }
                // The reply must include a category list, because addAll on null throws.
                List<SanWoHuiBean.CategoryListEntity> categoryList = resultBean.getCategoryList();
                categoryListEntity.addAll(categoryList);
                // A new five-column grid manager and a new adapter are attached to the top view on
                // every accepted reply.
                top.setLayoutManager(new GridLayoutManager(mContext, 5));
                MeiShiTopSanAdapter meiShiTopSanAdapter = new MeiShiTopSanAdapter(mContext, categoryListEntity);
                top.setAdapter(meiShiTopSanAdapter);

                //banner部分
                BanderStr.clear();
                String image = resultBean.getImage();
                // A single top image takes priority. Otherwise every banner list image is added in
                // order, so pager position i matches bannerList entry i, which the click handler
                // depends on.
                if (TextUtils.isEmpty(image)) {
                    List<SanWoHuiBean.BannerListEntity> bannerList = resultBean.getBannerList();
                    for (int i = 0; i < bannerList.size(); i++) {
                        String image1 = bannerList.get(i).getImage();
                        BanderStr.add(image1);
                    }
                } else {
                    BanderStr.add(image);
                }
                // The banner is set up again on every reply: 5000 ms between slides, depth-page
                // animation and auto-play. start() runs after the images and the listener are set.
                banner.setBannerStyle(1);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(6);
                banner.setDelayTime(5000);
                banner.isAutoPlay(true);
                banner.setIndicatorGravity(6);
                banner.setImages(BanderStr).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Clicks on the banner list are resolved against getBannerList() by pager
                        // position; a single image does nothing. Category
                        // "1" opens the url in the web view, "2" opens the product page by
                        // productId, and any other category does nothing.
                        if (!TextUtils.isEmpty(image)) return;
                        // The position indexes getBannerList() directly, which works because
                        // BanderStr was filled from it in the same order. A missing category ends
                        // the click here, because switching on null would throw.
                        String category = resultBean.getBannerList().get(position).getCategory();
                        if (category == null) return;
                        switch (category) {
                            case "1":
                                //url
                                intent = new Intent(mContext, CuiWebViewActivity.class);
                                intent.putExtra("webTitle", "资讯信息");
                                intent.putExtra("webUrl", resultBean.getBannerList().get(position).getUrl());
                                startActivity(intent);
                                break;
                            case "2":
                                //productId对应的链接
                                intent = new Intent(mContext, Commodity_detailsActivity.class);
                                // The product id is passed under the "shopID" key that
                                // Commodity_detailsActivity reads.
                                intent.putExtra("shopID", resultBean.getBannerList().get(position).getProductId());
                                mContext.startActivity(intent);
                                break;
                        }
                    }
                }).start();
                // If the reply has no data list, the current items stay and the adapter is still
                // notified. A page-1 reply replaces the list and later pages append: page 1 with
                // 10 items followed by page 2 with 10 more gives 20.
                if (resultBean.getDataList() != null) {
                    if ("1".equals(pageNoIndex)) {
                        WoHuiOtherActivity.this.dataList.clear();
                    }
                    WoHuiOtherActivity.this.dataList.addAll(resultBean.getDataList());
                }
                woHuiSanBottomAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Undoes the load-more increment so the failed page is asked for again. At page 1
                // there is nothing to undo.
                if (WoHuiOtherActivity.this.pageNoIndex > 1) WoHuiOtherActivity.this.pageNoIndex--;
            }
        });


    }

    /**
     * Opens a full-screen viewer over the banner URLs, starting at the given position. On every
     * page change the source view is reset to the same iv, which the viewer uses for its open and
     * close animation.
     */
    private void showImage(final ImageView iv, int position) {
        List<Object> objectList = new ArrayList<>();
        objectList.addAll(BanderStr);
        ImageViewerPopupView asImageViewer = new XPopup.Builder(mContext).asImageViewer(iv, position, objectList, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                popupView.updateSrcView(iv);
            }
        }, new ImageLoader());

        asImageViewer.show();
    }


    /**
     * Each flag toggles its tab between two sort codes. While a flag is true, the next tap sends
     * the first code with the paixu_ycui icon; the tap after that sends the second code with
     * paixu_zcui. For example, PaiXu2 sends "1" and then "2".
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;

    @Override
    public void onClick(View view) {
        // A new sort starts again at page 1, which replaces the list.
        if (view == PaiXu1 || view == PaiXu2 || view == PaiXu3 || view == paiXu4) pageNoIndex = 1;
        // In the tab cases, TypeMethod runs before the tab text is recolored, so the chosen tab
        // ends up highlighted and the others are set to mainColor666.
        switch (view.getId()) {
            //综合排序
            case R.id.PaiXu1:
                TypeMethod("0");
                //改颜色
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            //销量
            case R.id.PaiXu2:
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
            //价格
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
                    //同板排序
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
            case R.id.guangView1:
                //精品服装
                startActivity(new Intent(mContext, JingPinFuZhuangActivity.class));

                break;
            case R.id.guangView2:
                //附近店铺
                startActivity(new Intent(mContext, FujinShoppActivity.class));
                break;
            case R.id.searchNew:
                Intent searchIntent = new Intent(mContext, AllSearchActivity.class);
                //viewPagerIndex
                searchIntent.putExtra("viewPagerIndex", "1");
                searchIntent.putExtra("key", "");
                startActivity(searchIntent);
                break;
        }
    }

    /**
     * Loads the viewer's images with Glide for the XPopup image viewer that showImage opens.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图，就无法享受天衣无缝的动画
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // submit().get() blocks the calling thread until the download finishes. Any
                // failure is printed and the method returns null.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
