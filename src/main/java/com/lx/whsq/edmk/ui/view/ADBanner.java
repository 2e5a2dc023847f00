/*
 * Turns a list of SQBanner entries into an auto-playing image carousel on a caller-supplied Banner
 * widget, and routes taps to other screens. The constructor copies each entry's image URL in list
 * order and configures and starts the widget only when the list is non-empty. The click listener
 * maps the tapped position back to the same entry, and bannerClick picks the target activity from
 * that entry's category.
 */
package com.lx.whsq.edmk.ui.view;

import android.content.Context;
import android.content.Intent;

import com.lx.whsq.edmk.common.MyImageLoader;
import com.lx.whsq.edmk.ui.activity.WebViewActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDCateActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.activity.whyd.factory.FactoryActivity;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ADBanner {
    private static final String TAG = "ADBanner";
    private List<SQBanner> list;
    private Context context;
    private Banner banner;
    /**
     * Image URLs are kept in the same order as list, so one carousel position indexes both lists.
     */
    private List<String> imageUrlList = new ArrayList<>();

    public ADBanner(Context context, List<SQBanner> bannerlist, Banner banner) {
        this.context = context;
        this.list = bannerlist;
        this.banner = banner;
        // bannerlist must not be null. An empty list leaves the widget unconfigured and not
        // started, so no click listener is attached either.
        if (list.size() > 0) {
            for (SQBanner bannerList : list) {
                imageUrlList.add(bannerList.getImage());
            }
            initView();
        }
    }

    /**
     * Every setting is applied before setImages(...).start(). The 5000 passed to setDelayTime is
     * in milliseconds, so slides change every five seconds.
     */
    private void initView(){
        // 设置banner样式（圆形指示器）
        banner.setBannerStyle(1);
        // 设置图片加载器
        banner.setImageLoader(new MyImageLoader());
        // 设置Banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        // 设置指示器的位置（居中）
        banner.setIndicatorGravity(6);
        // 设置轮播间隔时间
        banner.setDelayTime(5000);
        // 设置是否自动轮播
        banner.isAutoPlay(true);
        // 设置指示器的位置（居中）
        banner.setIndicatorGravity(6);
        // banner设置方法全部调用完毕时最后调用start
        banner.setImages(imageUrlList)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Looking position up in list works because imageUrlList was built from
                        // list in the same order.
                        bannerClick(list.get(position));
                    }
                })
                .start();
    }

    private void bannerClick(SQBanner sqBanner) {
        Intent intent;
        // category is a string code. A code other than "1" to "5" matches no case, so the tap does
        // nothing.
        switch (sqBanner.getCategory()) {
            case "1"://链接 1 http
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webUrl", sqBanner.getUrl());
                context.startActivity(intent);
                break;
            case "2"://原单 2 item
                intent = new Intent(context, YDDetailActivity.class);
                intent.putExtra("ydId", sqBanner.getProductId());
                context.startActivity(intent);
                break;
            case "3"://商铺 3 shop
                String factoryId = sqBanner.getStoreId();
                intent = new Intent(context, FactoryActivity.class);
                intent.putExtra("factoryId", factoryId);
                context.startActivity(intent);
                break;
            // Like case "1" this opens WebViewActivity under the same "webUrl" extra, but it takes
            // the address from getThirdLink instead of getUrl.
            case "4"://第三方 4 http
                String thirdLink = sqBanner.getThirdLink();
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webUrl", thirdLink);
                context.startActivity(intent);
                break;
            // This is the only case that passes two extras: the category id and its display name.
            case "5"://原单分类 5 type
                intent = new Intent(context, YDCateActivity.class);
                intent.putExtra("ydCateId", sqBanner.getProductCategoryId());
                intent.putExtra("ydCateName", sqBanner.getProductCategoryName());
                context.startActivity(intent);
                break;
        }
    }
}
