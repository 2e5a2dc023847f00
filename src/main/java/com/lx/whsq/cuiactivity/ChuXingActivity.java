/*
 * Shows a paged travel list loaded from the travelInfo endpoint, with a four-column category grid
 * and a banner carousel above it. init sets up the header, asks for page 1 and binds the bottom
 * list to allList, which the adapter reads by reference. onResume adds the listeners:
 * pull-to-refresh resets to page 1, and load-more moves pageNoIndex forward while it is below
 * totalPage. Each successful response rebuilds the category grid and the banner, then replaces or
 * appends list items depending on the current page. A failed request moves the page counter back,
 * and a banner click turns the banner's category code into a target screen.
 */
package com.lx.whsq.cuiactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.lx.whsq.cuiadapter.ChuXingAdapter;
import com.lx.whsq.cuiadapter.WoHuiChuXingTopAdapter;
import com.lx.whsq.cuibean.ChuXingBean;
import com.lx.whsq.cuinet.NetClass;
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

public class ChuXingActivity extends BaseActivity {

    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.bottom)
    RecyclerView bottom;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Holds the same allList instance, so changing allList and then calling notifyDataSetChanged
     * is enough to refresh the list on screen.
     */
    private ChuXingAdapter chuXingAdapter;

    /**
     * Cleared and refilled from each successful response before it is handed to a new top-grid
     * adapter.
     */
    private List<ChuXingBean.CategoryListBean> categoryListEntity;
    /**
     * Reused by every banner navigation; it is replaced before each startActivity.
     */
    private Intent intent;

    // 所有商品构成一个list
    private List<ChuXingBean.DataListBean> allList;
    //总页数
    private int totalPage;

    //定义全局的banner图片数组
    List<String> BanderStr = new ArrayList<>();

    //页码每次在初始化时都为1
    private int pageNoIndex = 1;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private static final String TAG = "ChuXingActivity";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, or the @BindView fields would have
        // no views to bind to.
        setContentView(R.layout.chuxing_activity);
        Utility2.setActionBar(this);
        // Binding must happen before init, which uses bottom and, through the response callback,
        // smartRefreshLayout, top and banner.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化controls
     */
    private void init() {
        //设置头部颜色
        findViewById(R.id.Title).setBackgroundColor(getResources().getColor(R.color.mainColor));
        //标题布局中的返回按钮
        ImageView imageView = findViewById(R.id.finishBack);
        //标题布局中的标题
        TextView titleTv = findViewById(R.id.titleName);

        //设置控件属性
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.fanhuiwhite);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText("我惠出行");
        titleTv.setTextColor(getResources().getColor(R.color.white));

        // The response callback writes into allList and chuXingAdapter, which are assigned just
        // below this request.
        getDataList(String.valueOf(pageNoIndex));

        allList = new ArrayList<>();

        // A vertical list whose items come from allList; pages are appended to that list instead
        // of replacing the adapter.
        bottom.setLayoutManager(new LinearLayoutManager(mContext));
        chuXingAdapter = new ChuXingAdapter(mContext, allList);
        bottom.setAdapter(chuXingAdapter);

        // Created here, so the category list exists when the first response is handled.
        categoryListEntity = new ArrayList<>();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    //实现上拉刷新和加载
    @Override
    protected void onResume() {
        // The listeners are set on every resume, and each call replaces the ones set before.
        super.onResume();

        //刷新的接口
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                //清空所有集合
                allList.clear();
                // Notifying right after clearing empties the list on screen while the new page 1
                // is still loading.
                chuXingAdapter.notifyDataSetChanged();
                BanderStr.clear();

                // The reset must happen before the request, because the response handler compares
                // the requested page with pageNoIndex and clears allList when pageNoIndex is 1.
                pageNoIndex = 1; // 还是第一页
                //初始化数据
                getDataList(String.valueOf(pageNoIndex));
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //加载的接口
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // totalPage stays 0 until a response with a data list arrives, so load-more before
                // that sends nothing. For example, with totalPage 3 and pageNoIndex 3, no request
                // is sent.
                if (pageNoIndex < totalPage) {     // 判断是否达到最大页码，是则不可再刷新
                    pageNoIndex += 1;
                    getDataList(String.valueOf(pageNoIndex));
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Called as soon as the request is sent, not when the response comes back.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page the spinners are closed without sending any request.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /*
     *json 请求业务处理
     * */
    private void getDataList(String pageNum) {

        //设置请求的参数
        Map<String, Object> Info = new HashMap();
        //页码
        Info.put("pageNo", pageNum);
        //每页数据是10条
        Info.put("pageSize", "10");
        //然后直接 转 JSON
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(Info));

        //请求地址与参数的日志
        Log.i(TAG, "checkPhoneIsRegister: " + NetClass.BASE_URL_API + "travelInfo---" + new Gson().toJson(Info));

        // Sends the Info map; SpotsCallBack parses the reply into a ChuXingBean before onSuccess
        // runs.
        OkHttpHelper.getInstance().post(mContext,
                NetClass.BASE_URL_API + "travelInfo",
                Info,
                new SpotsCallBack<ChuXingBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ChuXingBean jsonBean) {
                        // The refresh spinner is closed for every success, including stale
                        // responses that are dropped below.
                        smartRefreshLayout.finishRefresh();
                        // Drops responses for pages later than the current one. For example, if
                        // page 3 is loading and a refresh resets pageNoIndex to 1, the page 3
                        // reply has 3 > 1 and is ignored.
                        if (Integer.parseInt(pageNum) > pageNoIndex) {
                            return;
                        }

                        if (categoryListEntity != null) {
                            categoryListEntity.clear();
                        }

                        final List<ChuXingBean.CategoryListBean> categoryListEntity2 = jsonBean.getCategoryList();
                        categoryListEntity.addAll(categoryListEntity2);
                        // The grid gets a new layout manager and adapter on every success, always
                        // with four columns.
                        top.setLayoutManager(new GridLayoutManager(mContext, 4));
                        WoHuiChuXingTopAdapter woHuiChuXingTopAdapter = new WoHuiChuXingTopAdapter(mContext, categoryListEntity);
                        top.setAdapter(woHuiChuXingTopAdapter);


                        /*banner轮播图*/
                        if (jsonBean.getBannerList() != null) {
                            final List<ChuXingBean.BannerListBean> bannerList = jsonBean.getBannerList();

                            // Clearing first keeps banner images from piling up across refreshes
                            // and loaded pages.
                            BanderStr.clear();
                            for (int i = 0; i < bannerList.size(); i++) {
                                BanderStr.add(bannerList.get(i).getImage());
                            }


                            // The banner is set up again on every successful response, with the
                            // image list and click handler from that response.
                            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                            //设置图片加载器
                            banner.setImageLoader(new GlideImageLoader());

                            //设置轮播动画
                            banner.setBannerAnimation(Transformer.DepthPage);

                            //设置指示器居中
                            banner.setIndicatorGravity(BannerConfig.CENTER);
                            //设置轮播间隔，关闭自动轮播
                            banner.setDelayTime(5000);
                            banner.isAutoPlay(false);
                            //设置指示器位置（当banner模式中有指示器时）
                            banner.setIndicatorGravity(BannerConfig.CENTER);  //设置居中

                            // Click positions index into this response's bannerList, which has the
                            // same order as BanderStr.
                            banner.setImages(BanderStr).setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {

                                    // Maps category "1" through "5" to cases 0 through 4. Any
                                    // other code becomes -1, which matches no case, so that click
                                    // does nothing.
                                    String limit = bannerList.get(position).getCategory();
                                    int abc;
                                    switch (limit) {
                                        case "1":
                                            abc = 0;
                                            break;
                                        case "2":
                                            abc = 1;
                                            break;
                                        case "3":
                                            abc = 2;
                                            break;
                                        case "4":
                                            abc = 3;
                                            break;
                                        case "5":
                                            abc = 4;
                                            break;
                                        default:
                                            abc = -1;
                                            break;
                                    }
                                    switch (abc) {
                                        //自定义链接跳转
                                        case 0:
                                            // Category "1" opens the web view with the banner's
                                            // url.
                                            intent = new Intent(mContext, CuiWebViewActivity.class);
                                            intent.putExtra("webTitle", "资讯信息");
                                            intent.putExtra("webUrl", bannerList.get(position).getUrl());
                                            startActivity(intent);
                                            break;
                                        //跳转商品详情
                                        case 1:
                                            // Category "2" passes the banner's productId under the
                                            // extra key "shopID".
                                            intent = new Intent(mContext, Commodity_detailsActivity.class);
                                            intent.putExtra("shopID", bannerList.get(position).getProductId());
                                            mContext.startActivity(intent);
                                            break;
                                        //跳转到商家店铺
                                        case 2:
                                            // Category "3" opens the store screen for the banner's
                                            // storeId.
                                            String shopId = bannerList.get(position).getStoreId();
                                            intent = new Intent(mContext, StoreActivity.class);
                                            intent.putExtra("shopId", shopId);
                                            startActivity(intent);
                                            break;
                                        //自定义跳转
                                        case 3:
                                            // Category "4" also opens the web view, but with
                                            // thirdLink instead of url.
                                            String thirdLink = bannerList.get(position).getThirdLink();
                                            intent = new Intent(mContext, CuiWebViewActivity.class);
                                            intent.putExtra("webTitle", "资讯信息");
                                            intent.putExtra("webUrl", thirdLink);
                                            startActivity(intent);
                                            break;
                                        //跳转到分类页
                                        case 4:
                                            // Category "5" opens the category product page, using
                                            // the category name as its title.
                                            String productCategoryId = bannerList.get(position).getProductCategoryId();
                                            String productCategoryName = bannerList.get(position).getproductCategoryName();
                                            intent = new Intent(mContext, FenLeiShopActivity.class);
                                            //标题名称
                                            intent.putExtra("titleName", productCategoryName);
                                            //分类ID
                                            intent.putExtra("NameID", productCategoryId);
                                            mContext.startActivity(intent);
                                            break;
                                    }
                                }
                            }).start();
                        }


                        //底部主体数据
                        if (jsonBean.getDataList() != null) {
                            // totalPage is only updated when the response has a data list;
                            // otherwise the earlier value stays.
                            totalPage = jsonBean.getTotalPage();
                            // On page 1 old items are dropped, so a first page is never added
                            // after stale entries.
                            if (pageNoIndex == 1) {
                                allList.clear();
                            }
                            allList.addAll(jsonBean.getDataList());
                            chuXingAdapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // Stepping back lets the next load-more ask for the same page again. For
                        // example, if page 2 fails, pageNoIndex returns to 1 and the next
                        // load-more requests page 2 again. The counter never goes below 1.
                        smartRefreshLayout.finishRefresh();
                        if (pageNoIndex > 1) {
                            pageNoIndex -= 1;
                        }
                    }
                }
        );
    }

    /**
     * 图片查看大图
     */
    private void showImage(ImageView iv, int position) {

        //设置图片地址
        List<Object> list = new ArrayList<Object>();
        // The image viewer takes a List<Object>, so the banner URLs are copied into one.
        list.addAll(BanderStr);

        // position selects the first image shown, and iv serves as the source view for the open
        // and close animation whatever page the viewer is on.
        new XPopup.Builder(mContext).asImageViewer(iv, position, list, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int i) {
                popupView.updateSrcView(iv);
            }
        }, new ImageLoader()).show();
    }

    /**
     * Image loader for the XPopup viewer: loadImage shows a full-size image, and getImageFile gets
     * the downloaded file.
     */
    class ImageLoader implements XPopupImageLoader {

        @Override
        public void loadImage(int i, @NonNull Object o, @NonNull ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图，就无法享用图片缩放浏览功能
            Glide.with(imageView)
                    .load(o)
                    .apply(new RequestOptions().placeholder(R.mipmap.logo).override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object o) {
            File file = null;
            try {
                // submit().get() blocks until Glide has downloaded the file; any failure is
                // printed and null is returned.
                file = Glide.with(context).downloadOnly().load(o).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}
