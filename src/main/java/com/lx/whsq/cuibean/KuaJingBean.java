/*
 * Holds one page of product records together with a category list, an image string and the total
 * page count used for paging. Values enter through the setters and leave unchanged through the
 * getters. Lists are stored and returned by reference, and anything unset reads as null, or 0 for
 * totalPage. Both record types are non-static inner classes, so each instance is tied to a
 * KuaJingBean instance.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class KuaJingBean extends CommonBean {

    private String image;
    /**
     * Reads 0 when never set, so a caller cannot tell an unset total from a total of zero.
     */
    private int totalPage;
    /**
     * The product list and categoryList are independent; a product record has no category field,
     * so nothing here links a product to a category entry.
     */
    private List<DataListEntity> dataList;
    private List<CategoryListEntity> categoryList;

    public void setImage(String image) {
        this.image = image;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public void setCategoryList(List<CategoryListEntity> categoryList) {
        this.categoryList = categoryList;
    }

    public String getImage() {
        return image;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public List<CategoryListEntity> getCategoryList() {
        return categoryList;
    }

    /**
     * All eight values, including the prices, salesVolume and integral, are Strings, so sums or
     * comparisons need parsing, which fails on null or non-numeric text.
     */
    public class DataListEntity {

        private String originalPrice;
        private String productId;
        private String salesVolume;
        private String integral;
        private String price;
        private String couponMoney;
        private String productName;
        private String coverImage;

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getProductId() {
            return productId;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPrice() {
            return price;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getProductName() {
            return productName;
        }

        public String getCoverImage() {
            return coverImage;
        }
    }

    /**
     * id is a String, so two ids must be compared with equals rather than ==; icon and name are
     * set separately from id and are not checked against it.
     */
    public class CategoryListEntity {

        private String icon;
        private String name;
        private String id;

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
