/*
 * Shows one channel's paged product list, chosen by the "TitleNameType" intent extra, with a
 * category grid and a one-image banner taken from the same server reply. initView calls init,
 * which wires the views and sends page 1; onResume adds pull-to-refresh and load-more, and the
 * sort buttons in onClick restart at page 1 with their own sort code. Every request goes through
 * TypeMethod, which maps the channel code to an endpoint and header layout, and then AllWoHui,
 * which posts pageNo, pageSize and sortType. pageNoIndex, PaiXu and requestGeneration are shared
 * by all these paths, and a reply is applied only if no newer page-1 request has started since it
 * was sent.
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
import com.lx.whsq.cuiadapter.WoHuiSanBottomAdapter;
import com.lx.whsq.cuibean.SanWoHuiBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.home1.JingPinFuZhuangActivity;
import com.lx.whsq.home2.FujinShoppActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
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

public class KuaJingWoHuiAllActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Header sections whose visibility TypeMethod sets for each channel code; case "3" leaves
     * View2 as it was, and no case makes View2 visible.
     */
    private LinearLayout viewXu, View2;
    /**
     * Channel code from the intent. TypeMethod switches on it, so it must be non-null, because a
     * switch on a null String throws NullPointerException; codes other than "0" and "2" to "10"
     * send no request.
     */
    private String titleNameType;
    /**
     * 1-based page to ask for next. Load-more raises it, refresh and sort taps reset it to 1, and
     * a failed load-more lowers it again.
     */
    private int pageNoIndex = 1;
    /** Raised by every page-1 request. A reply whose value differs belongs to an older list and is ignored. */
    private int requestGeneration;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    /**
     * Sort code sent by init, pull-to-refresh and load-more. The sort buttons pass their own codes
     * straight to TypeMethod, which keeps them here.
     */
    private String PaiXu = "0";
    private int totalPage;
    /**
     * The list handed to the bottom adapter; the code clears and fills it in place and then
     * notifies the adapter, rather than assigning a new list.
     */
    private List<SanWoHuiBean.DataListEntity> dataList;
    /**
     * Category entries for the top grid, emptied and refilled from each applied reply.
     */
    private List<SanWoHuiBean.CategoryListEntity> categoryListEntity;
    private WoHuiSanBottomAdapter woHuiSanBottomAdapter;

    @BindView(R.id.PaiXu1)
    TextView PaiXu1;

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
    private LinearLayout paiXu4;
    private TextView paiXuTv4;
    private ImageView paiXu4Image;
    @BindView(R.id.image1)
    ImageView image1;
    private TextView tv1;
    private ImageView guangView1Image;
    private ImageView guangView2Image;
    private static final String TAG = "WoHuiAllActivity";
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    /**
     * Banner image sources; each applied reply leaves exactly one entry, the reply's image, and
     * showImage copies the list for the viewer.
     */
    List<String> BanderStr = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Toggle for PaiXu2: true means the next tap sends "1", false means it sends "2". The three
     * toggles are independent and are not reset when another sort button is used.
     */
    private boolean isXiaoLiangSheng = true;
    /**
     * Same toggle for PaiXu3, choosing between "3" and "4".
     */
    private boolean isjiageSheng = true;
    /**
     * Same toggle for PaiXu4, choosing between "5" and "6".
     */
    private boolean isTongban = true;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds the annotated fields, and init relies on
        // those bound fields.
        setContentView(R.layout.wohuiall_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Installed here rather than in init, so every resume sets them again; each setter
        // replaces the listener already held. Both handlers use dataList and the adapter, which
        // init creates.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request empties the grid at once; onSuccess would clear it
                // anyway, because pageNoIndex is 1 by then.
                dataList.clear();
                woHuiSanBottomAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so TypeMethod sends the next page, e.g. 2 after the
                // first page; onError lowers it again if the request fails.
                pageNoIndex = pageNoIndex + 1;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more indicator is closed straight away, not when the reply arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    private void init() {

        // Back-to-top button. The click handler set here is replaced by the one set at the end of
        // init.
        final NestedScrollView xiangShangNestedScrollView = findViewById(R.id.xiangShangNestedScrollView);
        final ImageView xiangShang = findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fullScroll is posted to the view's message queue, so it runs after the current
                // click handling returns.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });

        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        String TitleName = intent.getStringExtra("TitleName");
        titleNameType = intent.getStringExtra("TitleNameType");
        // These locals shadow the ButterKnife fields of the same names and look up the same view
        // ids.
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


        viewXu = (LinearLayout) findViewById(R.id.ViewXu);
        View2 = (LinearLayout) findViewById(R.id.View2);

        View Title = findViewById(R.id.Title);

        // The newLin header is shown and the Title bar is hidden, even though Title was styled a
        // few lines above.
        LinearLayout newLin = findViewById(R.id.newLin);
        newLin.setVisibility(View.VISIBLE);
        Title.setVisibility(View.GONE);


        ImageView finishBackNew = (ImageView) findViewById(R.id.finishBackNew);
        finishBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        TextView TypeNameNew = (TextView) findViewById(R.id.TypeNameNew);
        TypeNameNew.setText(TitleName);

        LinearLayout searchNew = findViewById(R.id.searchNew);

        searchNew.setOnClickListener(this);


        guangView1Image = findViewById(R.id.guangView1Image);
        guangView2Image = findViewById(R.id.guangView2Image);

        LinearLayout guangView1 = findViewById(R.id.guangView1);
        LinearLayout guangView2 = findViewById(R.id.guangView2);

        guangView1.setOnClickListener(this);
        guangView2.setOnClickListener(this);


        smartRefreshLayout = findViewById(R.id.SmartRefreshLayout);


        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);

        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);


        // Sends the first page-1 request. The lists and the adapter are built just below, after
        // the request is sent, and onSuccess uses all of them.
        TypeMethod(PaiXu);

        categoryListEntity = new ArrayList<>();
        dataList = new ArrayList<>();
        woHuiSanBottomAdapter = new WoHuiSanBottomAdapter(KuaJingWoHuiAllActivity.this, dataList);
        // Two-column staggered grid; the scroll listener below reads one first-visible position
        // per column.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(woHuiSanBottomAdapter);


        // findFirstVisibleItemPositions fills this with one position per span, so its length
        // matches the two spans.
        final int[] arr = new int[2];
        bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager layoutmanager = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager());

                // Passing null makes the layout manager allocate the array; index 0 is the first
                // column.
                int first = layoutmanager.findFirstVisibleItemPositions(null)[0];
                Log.e("onScrollStateChanged", layoutmanager.findFirstVisibleItemPositions(arr)[0] + "");
                Log.i(TAG, "onScrollStateChanged: " + first);

                // 0 and 1 are RecyclerView's idle and dragging states. At rest the button shows
                // whatever the position; while dragged it hides, and the settling state leaves it
                // unchanged.
                if (newState == 0) {//静止时候
                    if (first == 0) {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }
                } else if (newState == 1) {//手指滑动过程
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });

        // Replaces the earlier click handler on xiangShang; this one also hides the button after
        // scrolling up, until the next idle scroll state shows it again.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void TypeMethod(String PaiXuType) {
        PaiXu = PaiXuType; // kept, so refresh and load-more ask again in the sort chosen last
        // A call in the default sort "0" paints PaiXu1 in mainColor. onClick calls this before
        // setting its own colors, so the button colors it sets afterwards win; keep that order.
        if ("0".equals(PaiXuType)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));

        // Each case picks the endpoint path appended to NetClass.BASE_URL_API and the header
        // sections to show; viewXu shows for "0" and "6" to "10". The page sent is always the
        // current pageNoIndex.
        switch (titleNameType) {

            case "0":
                View2.setVisibility(View.GONE);
                viewXu.setVisibility(View.VISIBLE);

                AllWoHui("kuajingIndex", String.valueOf(pageNoIndex), PaiXuType);

                break;

            case "2":

                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("travelInfo", String.valueOf(pageNoIndex), PaiXuType);
                break;
            case "3":

                viewXu.setVisibility(View.GONE);
                AllWoHui("shopping", String.valueOf(pageNoIndex), PaiXuType);
                break;

            case "4":
                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("food", String.valueOf(pageNoIndex), PaiXuType);
                break;

            case "5":

                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("yunChao", String.valueOf(pageNoIndex), PaiXuType);
                break;
            case "6":
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("tmallIndex", String.valueOf(pageNoIndex), PaiXuType);
                break;
            case "7":
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("taobaoIndex", String.valueOf(pageNoIndex), PaiXuType);
                break;

            case "8":
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("jingdongIndex", String.valueOf(pageNoIndex), PaiXuType);

                break;
            case "9":
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("juhuasuanIndex", String.valueOf(pageNoIndex), PaiXuType);
                break;
            case "10":

                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("pinduoduoIndex", String.valueOf(pageNoIndex), PaiXuType);
                break;

        }
    }


    @Override
    protected void initData() {

    }


    private void AllWoHui(String url, String pageNo, String type) {
        // Only page-1 requests start a new generation, so load-more replies stay valid until the
        // next refresh, sort tap or initial request.
        if ("1".equals(pageNo)) {
            requestGeneration++;
        }
        // Captured per request. E.g. a load-more for page 2 goes out while requestGeneration is 5;
        // a refresh then raises it to 6, so the page-2 reply finds 5 != 6 and is dropped instead
        // of being appended to the new list.
        final int generation = requestGeneration;

        Map<String, String> params = new HashMap<>();

        params.put("pageNo", pageNo);
        // Page size is fixed at 10 items per request.
        params.put("pageSize", "10");
        params.put("sortType", type);

        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + url + "---" + new Gson().toJson(params));


        // The params map is what gets posted, with mContext passed to both the request and the
        // SpotsCallBack.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + url, params, new SpotsCallBack<SanWoHuiBean>(mContext) {


            @Override
            public void onSuccess(Response response, SanWoHuiBean sanWoHuiBean) {
                if (generation != requestGeneration) {
                    return;
                }

                // Stops the pull-to-refresh spinner on any accepted reply, whether it is page 1 or
                // a later page.
                smartRefreshLayout.finishRefresh();

                // Cleared and refilled rather than replaced, since the top adapter created below
                // is given this same list.
                if (categoryListEntity != null) {
                    categoryListEntity.clear();
                }
                List<SanWoHuiBean.CategoryListEntity> categoryList = sanWoHuiBean.getCategoryList();
                categoryListEntity.addAll(categoryList);

                // A new layout manager and adapter are attached on every accepted reply, so the
                // five-column grid is rebuilt each time.
                top.setLayoutManager(new GridLayoutManager(mContext, 5));
                KuaJingTopSanAdapter kuaJingTopSanAdapter = new KuaJingTopSanAdapter(mContext, categoryListEntity);
                top.setAdapter(kuaJingTopSanAdapter);


                // Clearing first keeps the banner at the reply's single image instead of growing
                // across replies.
                BanderStr.clear();
                String image = sanWoHuiBean.getImage();
                BanderStr.add(image);

                banner.setBannerStyle(1);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(6);
                //设置轮播时间
                banner.setDelayTime(5000);
                //设置是否自动轮播（不设置则默认自动）
                banner.isAutoPlay(false);
                //设置指示器的位置，小点点，左中右。
                banner.setIndicatorGravity(6);
                //设置图片网址或地址的集合
                banner.setImages(BanderStr).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes the banner images, matching BanderStr; a new ImageView
                        // that is not in any layout serves as the viewer's source view.
                        showImage(new ImageView(mContext), position);
                    }
                }).start();

                // A reply without a data list leaves the shown items as they are, even on page 1.
                if (sanWoHuiBean.getDataList() != null) {

                    // Reads the field at reply time, not the page this request asked for. With
                    // pageNoIndex at 1 the reply replaces the list; otherwise it is appended, e.g.
                    // page 2's ten items follow page 1's ten.
                    if (pageNoIndex == 1) {
                        dataList.clear();
                    }

                    dataList.addAll(sanWoHuiBean.getDataList());
                    woHuiSanBottomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                // A failed request stops the refresh spinner, steps a load-more page back and
                // keeps the items already shown.
                smartRefreshLayout.finishRefresh();
                // E.g. a failed load-more for page 3 sets it back to 2, so the next load-more asks
                // for page 3 again; page 1 is never lowered.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }

            }

        });

    }


    /**
     * Opens the XPopup image viewer over all banner images, starting at position. BanderStr is
     * copied into a List<Object> because asImageViewer takes that type, and the pictures load
     * through ImageLoader.
     */
    private void showImage(ImageView iv, int position) {

        List<Object> lists = new ArrayList<>();

        lists.addAll(BanderStr);

        new XPopup.Builder(mContext)
                .asImageViewer(iv, position, lists, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        // The source view stays the same unattached ImageView whichever page the
                        // viewer moves to.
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
                TypeMethod("0");
                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            case R.id.PaiXu2:
                // Alternates the code on each tap: the first tap sends "1" with the paixu_ycui
                // icon, the next sends "2" with paixu_zcui, then "1" again. The tapped label turns
                // mainColor and the other three mainColor666.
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
                // Same alternation as PaiXu2, with codes "3" and "4".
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

                // Same alternation as PaiXu2, with codes "5" and "6".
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
            // The two guang tiles open other screens without any extras.
            case R.id.guangView1:

                Intent intent = new Intent(mContext, JingPinFuZhuangActivity.class);
                startActivity(intent);
                break;

            case R.id.guangView2:
                Intent intent1 = new Intent(mContext, FujinShoppActivity.class);
                startActivity(intent1);
                break;


            case R.id.searchNew:
                // Opens search with a fixed viewPagerIndex extra and an empty key.
                Intent intentSearch = new Intent(mContext, AllSearchActivity.class);
                intentSearch.putExtra("viewPagerIndex", "1");
                intentSearch.putExtra("key", "");
                startActivity(intentSearch);
                break;

        }
    }


    /**
     * Glide-based image loading for the XPopup viewer, used both for display and for fetching the
     * image file.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(final int position, @NonNull final Object uri, @NonNull final ImageView imageView) {
            // Shows the logo placeholder while loading, and loads at the source's original size
            // rather than scaling to the view.
            Glide.with(imageView)
                    .load(uri)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // submit().get() blocks the calling thread until the download finishes; any
                // exception is printed and null is returned instead.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
