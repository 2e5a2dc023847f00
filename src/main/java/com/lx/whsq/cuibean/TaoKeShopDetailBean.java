/*
 * Holds one product's detail as plain text fields plus two lists, and nests a DataListEntity type
 * for list items that repeats most of the same price and sales fields. Every value is a String or
 * a List, and each accessor only writes or reads its own field, so the bean does no parsing,
 * checking, defaulting or copying.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * @类说明: 淘客列表商品详情
 */
public class TaoKeShopDetailBean extends CommonBean {

    /**
     * productCode belongs to the outer product, while each list item carries productId instead;
     * the two are separate fields and nothing here links them.
     */
    private String productCode;
    private String originalPrice;
    private String salesVolume;
    private String integral;
    /**
     * price, originalPrice and couponMoney are Strings, so arithmetic needs parsing first; for
     * example, new BigDecimal("59.90").subtract(new BigDecimal("10")) gives 49.90, and a null or
     * non-numeric value fails at that parse, not here.
     */
    private String price;
    private String productName;
    private String couponMoney;
    /**
     * dataList is null until setDataList runs, so callers that iterate it should check for null
     * first.
     */
    private List<DataListEntity> dataList;
    private List<String> lbImageList;
    private String content;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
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

    /**
     * Keeps the list reference it is given, so later changes to the caller's list show through
     * getDataList; null is accepted and returned later as is.
     */
    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public void setLbImageList(List<String> lbImageList) {
        this.lbImageList = lbImageList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getOriginalPrice() {
        return originalPrice;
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

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public List<String> getLbImageList() {
        return lbImageList;
    }

    public String getContent() {
        return content;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * TaoKeShopDetailBean and code outside must create one as bean.new DataListEntity().
     */
    public class DataListEntity {

        private String productId;
        private String coverImage;
        private String originalPrice;
        private String salesVolume;
        private String integral;
        private String price;
        private String productName;
        private String couponMoney;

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

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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

        public String getCoverImage() {
            return coverImage;
        }

        public String getProductName() {
            return productName;
        }
    }
}
