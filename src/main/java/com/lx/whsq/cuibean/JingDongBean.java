/*
 * Extends JingDongCainiBean, so alongside its own banner and category lists it inherits the goods
 * dataList and the common reply fields.
 */
package com.lx.whsq.cuibean;

import java.util.List;

/**
 * JD channel page: banners and categories, plus the JD goods list of JingDongCainiBean.
 */
public class JingDongBean extends JingDongCainiBean {

    /**
     * Both lists are null until their setters run; the getters return the stored lists, not
     * copies.
     */
    private List<BannerListBean> bannerList;
    private List<CategoryListBean> categoryList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Has no members of its own; it takes every field of ChuXingBean.BannerListBean.
     */
    public class BannerListBean extends ChuXingBean.BannerListBean {
    }

    /**
     * Its own category row with id, name and icon, separate from the ChuXingBean category type
     * that Home1TabeBean1 reuses.
     */
    public class CategoryListBean {
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }

}
