/*
 * Bundles banners, PDD goods and PDD categories in one response object over ResultBean, plus a
 * listId string. Every field is a plain reference, set and read through its accessor pair.
 */
package com.lx.whsq.edmk.ui.bean.union.pdd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDCategory;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;

import java.util.List;

public class PDDBean extends ResultBean {
    private List<SQBanner> bannerList;
    private List<PDDGoods> dataList;
    private List<PDDCategory> categoryList;
    /**
     * A plain string with no format checked here; it is null until setListId is called.
     */
    private String listId;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public List<SQBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<SQBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<PDDGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<PDDGoods> dataList) {
        this.dataList = dataList;
    }

    public List<PDDCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<PDDCategory> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public String toString() {
        // Prints the three lists through their own toString. listId is not part of this text, so
        // two beans that differ only in listId print the same.
        return "PDDBean{" +
                "bannerList=" + bannerList +
                ", dataList=" + dataList +
                ", categoryList=" + categoryList +
                '}';
    }
}
