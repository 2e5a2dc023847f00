/*
 * Shows a two-column staggered grid of products for one brand, loaded ten at a time from the
 * "brandProductList" API. The "BrandId" intent extra serves as both the screen title and the
 * pinpaiName request parameter. Pull-to-refresh resets the page counter and load-more advances it.
 * Each response checks its own page number against the counter so that replies overtaken by a
 * refresh are dropped. A scroll-to-top button hides while the grid is dragged and returns when
 * scrolling stops; the header banner is hidden, though it is still filled from each response.
 */
package com.lx.whsq.cuiactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiadapter.PinPaiZCAdapter;
import com.lx.whsq.cuibean.PinPaiZhuanChuangBean;
import com.lx.whsq.cuinet.NetClass;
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

public class PingPaiZhuanActivity extends BaseActivity {
    private static final String TAG = "PingPaiZhuanActivity";

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }


    /**
     * Banner images gather across pages: each successful response adds one, and only onRefresh
     * clears the list, so after pages 1 and 2 it holds two entries.
     */
    List<String> BanString = new ArrayList<>();
    private Banner banner;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PinPaiZCAdapter pinPaiZCAdapter;
    private List<PinPaiZhuanChuangBean.DataListEntity> allList;
    /**
     * The page number most recently requested; every response and error is compared against it to
     * spot stale replies.
     */
    private int pageNoIndex = 1;
    private int totalPage;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views are looked up with findViewById inside init instead of bound with ButterKnife.
        setContentView(R.layout.pingpaizhuan_activity);
        Utility2.setActionBar(this);
        init();
    }

    private void init() {
        NestedScrollView xiangShangNestedScrollView = (NestedScrollView) findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = (ImageView) findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);//滚到顶部
                    }
                });
            }
        });

        // This same string becomes the title text and the pinpaiName filter for every request, so
        // a null extra reaches both.
        String brandId = getIntent().getStringExtra("BrandId");
        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText(brandId);
        View viewById = findViewById(R.id.Title);
        viewById.setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        finishBack.setImageResource(R.drawable.fanhuiwhite);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        banner = (Banner) findViewById(R.id.banner);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The banner is hidden, but onSuccess still configures it and feeds it images.
        banner.setVisibility(View.GONE);
        allList = new ArrayList<>();

        // Two vertical columns; items of different heights pack without aligning row by row.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        pinPaiZCAdapter = new PinPaiZCAdapter(mContext, allList);
        recyclerView.setAdapter(pinPaiZCAdapter);
        // The first request starts only after the adapter is attached, so the first response has a
        // list and adapter to fill.
        getDataList(brandId, String.valueOf(pageNoIndex));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                allList.clear();
                pinPaiZCAdapter.notifyDataSetChanged();
                // Also empties the banner images so the header does not keep entries from before
                // the refresh.
                BanString.clear();
                pageNoIndex = 1;
                getDataList(brandId, String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter advances before the request so that getDataList's stale-response
                // checks compare against this new page.
                pageNoIndex++;
                getDataList(brandId, String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });
        // A reused output array for findFirstVisibleItemPositions, one slot per column.
        int[] arr = new int[2];
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Passing null makes the layout manager allocate a new array; passing arr fills
                // the reused one. Both hold the first visible position of each column, and only
                // the first column's value is logged.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // 获取第一个角标
                int[] pos1 = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                int[] pos2 = staggeredGridLayoutManager.findFirstVisibleItemPositions(arr);
                Log.e("onScrollStateChanged", pos2[0] + "");
                Log.i(TAG, "onScrollStateChanged: " + pos1[0]);

                //当recyclerview不滚动的时候
                if (newState==0){
                    //滚动到第一个item
                    if (pos1[0] == 0) {
                        // When scrolling stops (state 0, idle) the button is shown, whether or not
                        // the first item is at the top.
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行111");
                    } else {
                        xiangShang.setVisibility(View.VISIBLE);
                        Log.i(TAG, "onScrollStateChanged: 执行222");
                    }

                }else if (newState==1){
                    // While the user drags (state 1) the button is hidden; state 2, settling after
                    // a fling, leaves it as it was.
                    xiangShang.setVisibility(View.GONE);
                    Log.i(TAG, "onScrollStateChanged: 执行3333");
                }
            }
        });
        // A view keeps only one click listener, so this replaces the one set at the top of init;
        // this version also hides the button after scrolling up.
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);//滚到顶部
                        xiangShang.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

    }
    /**
     * Opens the full-screen viewer at index over a copy of the banner images.
     */
    private void showImage(ImageView imageView, int index) {
        List<Object> images = new ArrayList<>();
        images.addAll(BanString);
        new XPopup.Builder(mContext)
                .asImageViewer(imageView, index, images,
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                popupView.updateSrcView(imageView);
                            }
                        },
                        new PingPaiZhuanActivity.ImageLoader())
                .show();
    }
    /**
     * Gives the XPopup viewer Glide-based loading: placeholder and original size for display, and
     * a blocking download for the file, with null on any error.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    /**
     * 品牌闪购查看更多的方法
     */
    private void getDataList(String pinpaiName, String pageNo) {

        // Request fields: brand name, page number and a fixed page size of 10.
        Map<String, String> map = new HashMap<>();
        map.put("pinpaiName", pinpaiName);
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "品牌闪购查看更多: " + NetClass.BASE_URL_API + "brandProductList---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "brandProductList", map, new SpotsCallBack<PinPaiZhuanChuangBean>(mContext) {
            @Override
            public void onSuccess(Response response, PinPaiZhuanChuangBean pinPaiZhuanChuangBean) {
                // The page this request carried, captured in the closure; comparing it with the
                // live counter reveals replies that a refresh has overtaken.
                int page = Integer.parseInt(pageNo);
                // Drops stale replies; for example, if page 3 is in flight and the user refreshes,
                // the counter drops to 1, so when page 3's reply arrives, 3 > 1 and it is ignored
                // rather than appended to the new list.
                if (page > pageNoIndex) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
//                设置头部轮播图的数据
                String image = pinPaiZhuanChuangBean.getImage();
                // Appends instead of replacing, so the banner gets one more entry per successful
                // page until the next refresh.
                BanString.add(image);
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.setDelayTime(5000);
                banner.isAutoPlay(false);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.setImages(BanString)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // A fresh ImageView serves as the viewer's source view; position
                                // selects the starting entry of BanString.
                                showImage(new ImageView(mContext), position);
                            }
                        })
                        .start();
                List<PinPaiZhuanChuangBean.DataListEntity> dataList = pinPaiZhuanChuangBean.getDataList();
                if (dataList != null) {
                    // The requested page decides here. A page-1 response replaces the grid,
                    // while later pages append to it.
                    if (page == 1) {
                        allList.clear();
                    }
                    allList.addAll(dataList);
                    pinPaiZCAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Applies the same stale check as onSuccess, so an error from a page a refresh has
                // overtaken leaves the counter and refresh state untouched.
                int page = Integer.parseInt(pageNo);
                if (page > pageNoIndex) {
                    return;
                }
                // Rolls back only when the failed page is the latest requested and above 1; for
                // example, with the counter at 4, a failure on page 4 sets it to 3, while a late
                // failure on page 3 changes nothing.
                if (page > 1 && page == pageNoIndex) {
                    pageNoIndex--;
                }
                smartRefreshLayout.finishRefresh();
                // Shows a short failure toast for every error that passes the stale check.
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
