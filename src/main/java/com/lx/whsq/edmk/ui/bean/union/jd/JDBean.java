/*
 * Holds a response that bundles banners, goods and categories for one screen, on top of what
 * ResultBean carries. Each list is set and read as given, with no copying.
 */
package com.lx.whsq.edmk.ui.bean.union.jd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.union.jd.JDCategory;
import com.lx.whsq.edmk.ui.entity.union.jd.JDGoods;

import java.util.List;

public class JDBean extends ResultBean {
    /**
     * Stays null until setBannerList is called, and the getter hands back this same reference.
     */
    private List<SQBanner> bannerList;
    private List<JDGoods> dataList;
    private List<JDCategory> categoryList;

    public List<SQBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<SQBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<JDGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<JDGoods> dataList) {
        this.dataList = dataList;
    }

    public List<JDCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<JDCategory> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public String toString() {
        // Builds the text from each list's own toString output, so a list that was never set
        // prints as null.
        return "JDBean{" +
                "bannerList=" + bannerList +
                ", dataList=" + dataList +
                ", categoryList=" + categoryList +
                '}';
    }
}
