/*
 * Shows a paged vertical list of brand-sale entries, with a header banner above it, from the
 * "brandIndex" API. The list and its page counter are shared by the pull-to-refresh and load-more
 * handlers and the request callback. init builds the views and asks for page 1. Each success
 * replaces the banner with the single header image from the response; a page-1 result replaces the
 * list and later pages are appended. Tapping the banner opens a full-screen viewer over the same
 * image list.
 */
package com.lx.whsq.cuiactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.cuiadapter.PinPaiShanGouAdapter;
import com.lx.whsq.cuibean.PinPaiShanGouBean;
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

public class PinPaiShanGouActivity extends BaseActivity {
    private static final String TAG = "PinPaiShanGouActivity";
    @BindView(R.id.finishBack)
    ImageView finishBack;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.shareTV)
    TextView shareTV;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PinPaiShanGouAdapter pinPaiShanGouAdapter;
    private List<PinPaiShanGouBean.DataListEntity> allList;
    /**
     * The page number last requested, starting at 1; refresh resets it, load-more increments it
     * before the request, and a failed load rolls it back.
     */
    private int pageNoIndex = 1;
    private int totalPage;
    /**
     * Holds the banner's images, also passed to the image viewer; each successful response clears
     * it and adds one header image.
     */
    List<String> BanString = new ArrayList<>();

    @BindView(R.id.image1)
    ImageView image1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.pinpaishangou_activity);
        Utility2.setActionBar(this);
        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated, and must precede init, which uses the bound smartRefreshLayout and
        // recyclerView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        NestedScrollView xiangShangNestedScrollView = (NestedScrollView) findViewById(R.id.xiangShangNestedScrollView);
        ImageView xiangShang = (ImageView) findViewById(R.id.xiangShang);
        xiangShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting runs the scroll on the view's message queue rather than inside the click
                // handler.
                xiangShangNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        xiangShangNestedScrollView.fullScroll(View.FOCUS_UP);//滚到顶部
                    }
                });
            }
        });

        ImageView finishBack = (ImageView) findViewById(R.id.finishBack);
        TextView titleName = (TextView) findViewById(R.id.titleName);
        finishBack.setVisibility(View.VISIBLE);
        finishBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("品牌闪购");
        View viewById = findViewById(R.id.Title);
        viewById.setBackgroundColor(getResources().getColor(R.color.mainColor));
        titleName.setTextColor(getResources().getColor(R.color.white));
        finishBack.setImageResource(R.drawable.fanhuiwhite);

        // Requests the first page; pageNoIndex is still 1 here.
        getBrandIndexMethod(String.valueOf(pageNoIndex));
        allList =new ArrayList<>();
        pinPaiShanGouAdapter =new PinPaiShanGouAdapter(mContext,allList);
        // Overrides the default child params so that a row without its own params fills the width
        // and wraps its height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(pinPaiShanGouAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes the old rows at once, so stale
                // entries are not left on screen while page 1 loads.
                allList.clear();
                pinPaiShanGouAdapter.notifyDataSetChanged();
                pageNoIndex = 1;
                getBrandIndexMethod(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it; onError steps the counter back if
                // that page fails.
                pageNoIndex++;
                getBrandIndexMethod(String.valueOf(pageNoIndex));
                Log.i(TAG, "onLoadMore: 执行上拉加载");
                smartRefreshLayout.finishLoadMore();
            }
        });

    }

    private void showImage(ImageView imageView, int index) {
        // Copies the URLs into a List<Object>, the element type the image viewer accepts.
        List<Object> images = new ArrayList<>();
        images.addAll(BanString);
        new XPopup.Builder(mContext)
                .asImageViewer(imageView, index, images,
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // Keeps the viewer tied to the same source view as the user swipes
                                // between images.
                                popupView.updateSrcView(imageView);
                            }
                        },
                        new PinPaiShanGouActivity.ImageLoader())
                .show();
    }
    /**
     * Supplies images to the XPopup viewer through Glide: loadImage fills a view, and getImageFile
     * downloads to a file.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Shows the logo until loading finishes, and keeps the image at its original size.
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // Blocks the calling thread until the download completes; any failure is printed
                // and returns null.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Posts pageNo and a fixed pageSize of 10 as a map to brandIndex; the callback updates the
     * banner and the list.
     */
    private void getBrandIndexMethod(String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "brandIndex---"+ new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL_API + "brandIndex", map, new SpotsCallBack<PinPaiShanGouBean>(mContext) {
            @Override
            public void onSuccess(Response response, PinPaiShanGouBean pinPaiShanGouBean) {
                // Ends the pull-to-refresh animation whether this was a refresh or a load-more.
                smartRefreshLayout.finishRefresh();
                BanString.clear();
                String image = pinPaiShanGouBean.getImage();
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
                                // A new unattached ImageView serves as the viewer's source view;
                                // position picks the starting image in BanString.
                                showImage(new ImageView(mContext), position);
                            }
                        })
                        .start();
                List<PinPaiShanGouBean.DataListEntity> dataList = pinPaiShanGouBean.getDataList();
                if (dataList!=null){
                    // Tests the current counter, not the page this request carried; clearing on
                    // page 1 stops a refresh from stacking a second copy of page 1 on the old
                    // rows.
                    if (pageNoIndex==1){
                        allList.clear();
                    }
                allList.addAll(dataList);
                pinPaiShanGouAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Undoes the increment from onLoadMore so the same page is asked for again next
                // time; for example, if page 3 fails, the counter returns to 2 and the next
                // load-more requests 3 again. Page 1 is never decremented.
                if (pageNoIndex > 1) {
                    pageNoIndex--;
                }
            }
        });
    }
}
