/*
 * Holds a paged list response. YunDainSouSouBean extends CommonBean with a page total and a list
 * of DataListEntity records whose prices, counts and texts are all Strings. Nothing is computed or
 * checked; values pass through the setters and getters unchanged.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class YunDainSouSouBean extends CommonBean {

    /**
     * As an int it reads 0 until setTotalPage is called, so a loop bounded by it does no
     * iterations on an unset bean.
     */
    private int totalPage;
    /**
     * Null until set; the setter keeps the caller's list reference rather than a copy.
     */
    private List<DataListEntity> dataList;

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * A non-static inner class, so each record needs an enclosing YunDainSouSouBean instance to be
     * created.
     */
    public class DataListEntity {

        /**
         * originalPrice, price and couponMoney are text, so arithmetic needs parsing. For example,
         * new BigDecimal("59.90").subtract(new BigDecimal("10")) gives 49.90 without binary
         * rounding, while null or empty input throws.
         */
        private String originalPrice;
        private String productId;
        private String salesVolume;
        private String integral;
        private String price;
        private String couponMoney;
        private String coverImage;
        private String productName;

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
