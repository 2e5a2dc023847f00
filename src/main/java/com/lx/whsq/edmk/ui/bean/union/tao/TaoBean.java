/*
 * Groups banners, Tao goods and Tao categories with an image string in one response on top of
 * ResultBean. Each accessor stores or returns the same reference, with no copying or checks.
 */
package com.lx.whsq.edmk.ui.bean.union.tao;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoCategory;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;

import java.util.List;

public class TaoBean extends ResultBean {
    private List<SQBanner> bannerList;
    private List<TaoGoods> dataList;
    private List<TaoCategory> categoryList;
    /**
     * A plain string, null until setImage is called.
     */
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<SQBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<SQBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<TaoGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<TaoGoods> dataList) {
        this.dataList = dataList;
    }

    public List<TaoCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<TaoCategory> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public String toString() {
        // Joins the three lists using each list's own toString, so element text comes from
        // SQBanner, TaoGoods and TaoCategory; image is not printed.
        return "TaoBean{" +
                "bannerList=" + bannerList +
                ", dataList=" + dataList +
                ", categoryList=" + categoryList +
                '}';
    }
}
