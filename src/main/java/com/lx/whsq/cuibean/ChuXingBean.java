/*
 * Carries the travel page's data: a page count plus banner, category and product lists, each
 * reached through a plain getter and setter. The three nested static classes are the row types of
 * those lists, and other beans build on them, so renaming or dropping a field here reaches those
 * beans too. Every field of the nested classes is a String with no default, and nothing here
 * parses or checks a value.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Travel channel page: banners, category icons and a paged product list.
 */
public class ChuXingBean extends CommonBean {

    /**
     * Unlike the other fields this is an int, so it reads 0 until its setter runs.
     */
    private int totalPage;
    /**
     * Each list stays null until its setter runs; no empty list is created here, so readers should
     * check for null before iterating.
     */
    private List<BannerListBean> bannerList;
    private List<CategoryListBean> categoryList;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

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

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /** Static: YunDianIndexBean, Home1TabeBean1 and JingDongBean banners extend it. */
    public static class BannerListBean {
        /**
         * Every banner field is an independent String that stays null when not set; nothing here
         * makes one field depend on another.
         */
        private String image;
        private String category;
        private String url;
        private String productId;
        private String storeId;
        private String thirdLink;
        private String productCategoryId;
        private String productCategoryName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getThirdLink() {
            return thirdLink;
        }

        public void setThirdLink(String thirdLink) {
            this.thirdLink = thirdLink;
        }

        public String getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(String productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        /**
         * The getter is spelled with a lowercase p after "get", unlike its setter, so callers must
         * use this exact name.
         */
        public String getproductCategoryName() {
            return productCategoryName;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }

    }

    /** Static: Home1TabeBean1 and WoHuiBean categories extend it. */
    public static class CategoryListBean {
        /**
         * A category is only these three strings; its type stays text and is never turned into a
         * number here.
         */
        private String name;
        private String icon;
        private String type;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /** Static: YunDianIndexBean and WoHuiBean products extend it. */
    public static class DataListBean {
        /**
         * The product id is kept as a String, so it can be passed on unchanged, for example as an
         * Intent extra.
         */
        private String productId;
        private String productName;
        private String coverImage;
        /**
         * Prices, coupon money, integral and sales volume are all Strings, so no rounding or
         * formatting happens here and a screen shows them exactly as they were set.
         */
        private String price;
        private String originalPrice;
        private String couponMoney;
        private String integral;
        private String salesVolume;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

    }

}
