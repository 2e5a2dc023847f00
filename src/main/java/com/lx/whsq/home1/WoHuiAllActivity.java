/*
 * Shows one shopping category, chosen by the TitleNameType intent extra, as three parts: a grid of
 * sub-categories, a one-image banner and a two-column product list that pages ten items at a time.
 * TypeMethod maps the category code to an endpoint and hides the blocks that category lacks.
 * AllWoHui then posts the page number and sort code and fills the three views from the reply.
 * pageNoIndex and PaiXu are shared by the sort buttons, pull-to-refresh and load-more, which set
 * them before each request; the reply callbacks compare against them to drop stale answers.
 */
package com.lx.whsq.home1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lx.whsq.cuiadapter.WoHuiSanBottomAdapter;
import com.lx.whsq.cuiadapter.WoHuiTopSanAdapter;
import com.lx.whsq.cuibean.SanWoHuiBean;
import com.lx.whsq.cuinet.NetClass;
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

/**
 * All clicks for the four sort buttons and the two link tiles are routed to the single onClick of
 * this class.
 */
public class WoHuiAllActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WoHuiAllActivity";
    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    @BindView(R.id.PaiXu1)
    TextView PaiXu1;//综合排序
    @BindView(R.id.PaiXu2Image)
    ImageView PaiXu2Image;//销量
    @BindView(R.id.PaiXu2)
    LinearLayout PaiXu2;
    @BindView(R.id.PaiXu3Image)
    ImageView PaiXu3Image;//价格
    @BindView(R.id.PaiXu3)
    LinearLayout PaiXu3;
    @BindView(R.id.PaiXuTv2)
    TextView PaiXuTv2;//销量多少
    @BindView(R.id.PaiXuTv3)
    TextView PaiXuTv3;//价格多少
    private LinearLayout paiXu4;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    private int totalPage;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it, refresh and each sort
     * tap reset it to 1, and a failed load-more lowers it again.
     */
    private int pageNoIndex = 1;
    /**
     * Sub-category items for the top grid; cleared and refilled from every accepted reply.
     */
    private List<SanWoHuiBean.CategoryListEntity> categoryListEntity;
    /**
     * Products in the bottom list; the adapter holds this same list object, so it is only changed
     * in place and then followed by notifyDataSetChanged.
     */
    private List<SanWoHuiBean.DataListEntity> dataList;
    /**
     * Category code from the intent; TypeMethod switches on it, so it must be set.
     */
    private String titleNameType;
    private WoHuiSanBottomAdapter woHuiSanBottomAdapter;
    /**
     * Sort code that refresh and load-more resend. The sort buttons pass their own code straight
     * to TypeMethod, which keeps it here.
     */
    private String PaiXu = "0";
    private TextView tv1;
    private LinearLayout viewXu;
    private LinearLayout View2;
    private ImageView guangView1Image;
    private ImageView guangView2Image;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before binding, because the bindings look the views up in
        // the window.
        setContentView(R.layout.wohuiall_activity);
        ButterKnife.bind(this);
        Utility2.setActionBar(this);
        ButterKnife.bind(this);
        // init reads bound fields such as titleName and PaiXu1, so it must run after the bind.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the list at once, goes back to page 1 and asks again in the
                // current sort; finishRefresh is called later from the reply or error callback.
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
                // Asks for the next page in the current sort; if that request fails, onError steps
                // the counter back so the next pull asks for the same page.
                pageNoIndex++;
                TypeMethod(PaiXu);
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                // The load-more spinner is closed right away, not when the reply arrives.
                smartRefreshLayout.finishLoadMore();
            }

        });
    }

    private void init() {
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        // This local hides the titleName field; the bound TextView is reached again below as
        // titleName1.
        String titleName = intent.getStringExtra("TitleName");
        titleNameType = intent.getStringExtra("TitleNameType");
        ImageView back = findViewById(R.id.finishBack);
        TextView titleName1 = findViewById(R.id.titleName);

        back.setVisibility(View.VISIBLE);
        back.setImageResource(R.drawable.fanhuiwhite);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName1.setText(titleName);
        viewXu = findViewById(R.id.ViewXu);
        View2 = findViewById(R.id.View2);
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
        // PaiXu4 with its text and icon is not bound by Butter Knife, so these views are looked up
        // here.
        paiXu4 = findViewById(R.id.PaiXu4);
        paiXuTv4 = findViewById(R.id.PaiXuTv4);
        paiXu4Image = findViewById(R.id.PaiXu4Image);
        paiXu4.setOnClickListener(this);
        // First request: page 1 in sort 0, which also colours PaiXu1.
        TypeMethod(PaiXu);
        categoryListEntity = new ArrayList<>();
        dataList = new ArrayList<>();
        woHuiSanBottomAdapter = new WoHuiSanBottomAdapter(this, dataList);
        // Two staggered columns, so products of different heights do not leave gaps between rows.
        bottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bottom.setAdapter(woHuiSanBottomAdapter);

    }

    /**
     * Sends the request for the current category with the given sort code and shows or hides the
     * ViewXu and View2 blocks to match. PaiXu1 is highlighted here for code 0, so callers that
     * colour another button must do it after this call.
     */
    private void TypeMethod(String PaiXu) {
        this.PaiXu = PaiXu; // kept, so refresh and load-more ask again in the sort chosen last
        if ("0".equals(PaiXu)) PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
        // A switch on a null String throws NullPointerException, so the extra must be present. A
        // code with no case here, such as 1, sends no request and changes no visibility.
        switch (titleNameType) {
            // Code 0 hides View2 but leaves ViewXu as the layout has it.
            case "0"://跨境购
                View2.setVisibility(View.GONE);
                AllWoHui("kuajingIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "2"://旅行
                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("travelInfo", String.valueOf(pageNoIndex), PaiXu);

                break;
            // Code 3 hides ViewXu but keeps View2.
            case "3"://良品
                viewXu.setVisibility(View.GONE);
                AllWoHui("shopping", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "4"://美食消费
                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("food", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "5"://运潮商城
                viewXu.setVisibility(View.GONE);
                View2.setVisibility(View.GONE);
                AllWoHui("yunChao", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "6"://天猫
                // Codes 6 to 10 all show ViewXu and hide View2; they differ only in endpoint.
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("tmallIndex", String.valueOf(pageNoIndex), PaiXu);

                break;
            case "7"://淘宝
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("taobaoIndex", String.valueOf(pageNoIndex), PaiXu);

                break;
            case "8"://京东
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("jingdongIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "9"://聚划算 juhuasuanIndex
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("juhuasuanIndex", String.valueOf(pageNoIndex), PaiXu);
                break;
            case "10"://拼多多 pinduoduoIndex
                viewXu.setVisibility(View.VISIBLE);
                View2.setVisibility(View.GONE);
                AllWoHui("pinduoduoIndex", String.valueOf(pageNoIndex), PaiXu);
                break;

        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Posts pageNo, pageSize 10 and sortType to BASE_URL_API plus url. For example, page 2 in sort
     * 3 for code 6 sends pageNo 2, pageSize 10 and sortType 3 to tmallIndex. The callbacks compare
     * the captured page and sort with the current fields to decide whether the reply still
     * applies.
     */
    private void AllWoHui(String url, String pageIndex, String PaiXu) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageIndex);
        map.put("pageSize", "10");
        map.put("sortType", PaiXu);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + url + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API +
                url, map, new SpotsCallBack<SanWoHuiBean>(mContext) {


            @Override
            public void onSuccess(Response response, SanWoHuiBean sanWoHuiBean) {
                // A later page or another sort was asked before a refresh or a new sort.
                if (Integer.parseInt(pageIndex) > pageNoIndex || !PaiXu.equals(WoHuiAllActivity.this.PaiXu)) return;
                // Only replies that pass the check above get here. For example, after page 3 a
                // refresh sets pageNoIndex to 1, so a late page-3 reply (3 > 1) is dropped, while
                // a reply for a page below the current one is still applied.
                smartRefreshLayout.finishRefresh();
                if (categoryListEntity != null) {
                    categoryListEntity.clear();
                }
                List<SanWoHuiBean.CategoryListEntity> categoryList2 = sanWoHuiBean.getCategoryList();
                // The reply must carry a category list, since ArrayList.addAll of null throws
                // NullPointerException.
                categoryListEntity.addAll(categoryList2);
                // A new 5-column layout manager and adapter are set on every accepted reply,
                // load-more pages included.
                top.setLayoutManager(new GridLayoutManager(mContext, 5));
                WoHuiTopSanAdapter woHuiTopSanAdapter = new WoHuiTopSanAdapter(mContext, categoryListEntity);
                top.setAdapter(woHuiTopSanAdapter);


                String image = sanWoHuiBean.getImage();
                // The list is emptied first so that the banner holds just this reply's single
                // image rather than one per page loaded.
                BanderStr.clear();
                BanderStr.add(image);
                banner.setBannerStyle(1);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置轮播的动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(6);
                //轮播间隔时间
                banner.setDelayTime(5000);
                // Auto play is off, so the slide changes only by swiping.
                banner.isAutoPlay(false);
                //设置指示器的位置，小点点，居中显示
                banner.setIndicatorGravity(6);
                //设置图片资源:可选图片网址/资源文件，默认用Glide加载,也可自定义图片的加载框架
                //所有设置参数方法都放在此方法之前执行
                banner.setImages(BanderStr).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The viewer opens at the tapped position over a new ImageView that is not
                        // part of the layout.
                        showImage(new ImageView(mContext), position);
                    }
                }).start();

                // A reply without a data list leaves the product list unchanged.
                if (sanWoHuiBean.getDataList() != null) {
                    // This tests the current counter, not this reply's page, so the list is
                    // replaced only while page 1 is the latest request.
                    if (pageNoIndex == 1) {
                        WoHuiAllActivity.this.dataList.clear();
                    }

                    dataList.addAll(sanWoHuiBean.getDataList());

                    woHuiSanBottomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The refresh spinner is closed on any error.
                smartRefreshLayout.finishRefresh();
                // The counter steps back only when the failed page is the latest one and above 1.
                // For example, pageNoIndex 3 with page 3 failing becomes 2, so the next load-more
                // asks for page 3 again; a failed page 1 leaves it at 1.
                if (Integer.parseInt(pageIndex) == pageNoIndex && pageNoIndex > 1) pageNoIndex--;
            }
        });
    }


    /**
     * 支持ImageView， 但是要自己处理点击，并且调用updateSrcView更新源view
     */
    private void showImage(final ImageView iv, int position) {
        List<Object> list = new ArrayList<>();
        // The XPopup viewer takes a List<Object>, so the banner URLs are copied into one.
        list.addAll(BanderStr);
        new XPopup.Builder(mContext).asImageViewer(iv, position, list,
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // Whatever page the viewer moves to, it is handed the same iv as
                                // its source view.
                                popupView.updateSrcView(iv);
                            }
                        },
                        new ImageLoader()
                )
                .show();
    }

    /**
     * Banner image URLs, shared by the banner and the image viewer; after each accepted reply it
     * holds one entry.
     */
    List<String> BanderStr = new ArrayList<>();

    /**
     * Supplies images to the XPopup viewer through Glide.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.logo)
                            .override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // submit().get() waits until the download finishes; on any failure the trace is
                // printed and null is returned.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }

    /**
     * Each flag is true when the next tap on its button sends the first code of its pair (sales 1,
     * price 3, PaiXu4 5) and false when it sends the second (2, 4, 6); all three start true.
     */
    private boolean isXiaoLiangSheng = true;
    private boolean isjiageSheng = true;
    private boolean isTongban = true;
    private ImageView paiXu4Image;
    private TextView paiXuTv4;

    @Override
    public void onClick(View v) {
        // A new sort starts again at page 1, which replaces the list.
        if (v == PaiXu1 || v == PaiXu2 || v == PaiXu3 || v == paiXu4) pageNoIndex = 1;
        // Sort cases call TypeMethod first and colour the buttons afterwards, since TypeMethod
        // itself colours only PaiXu1 and only for code 0.
        switch (v.getId()) {
            case R.id.PaiXu1://综合排序
                TypeMethod("0");

                PaiXu1.setTextColor(getResources().getColor(R.color.mainColor));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.mainColor666));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.mainColor666));
                paiXuTv4.setTextColor(getResources().getColor(R.color.mainColor666));
                break;
            // Each toggle keeps its state while another sort is chosen, so coming back to sales
            // continues from where its flag stood.
            case R.id.PaiXu2://销量
                // Tapping sales again and again sends 1 with the paixu_ycui icon, then 2 with
                // paixu_zcui, then 1 again.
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
            case R.id.PaiXu3: //价格
                // Price alternates between 3 and 4 in the same way.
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
            case R.id.PaiXu4://同班比价
                // PaiXu4 alternates between 5 and 6 in the same way.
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
            // The two link tiles open other screens and leave the page counter and sort as they
            // were.
            case R.id.guangView1: //精品服装
                startActivity(new Intent(mContext, JingPinFuZhuangActivity.class));
                break;
            case R.id.guangView2: //附近商家
                startActivity(new Intent(mContext, FujinShoppActivity.class));

                break;
        }
    }
}
