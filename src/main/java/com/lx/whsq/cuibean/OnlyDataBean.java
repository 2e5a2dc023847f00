/*
 * Holds one page of product records and the total page count, with no category list or image. Its
 * product record has the same eight String fields as the one in KuaJingBean but is a separate
 * nested type, so values of one type cannot be assigned to the other without copying field by
 * field. Lists are stored and returned by reference; unset fields read as null, and totalPage
 * reads as 0.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class OnlyDataBean extends CommonBean {

    /**
     * Reads 0 when unset, the same as a real total of zero.
     */
    private int totalPage;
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
     * Non-static inner class, so each instance is bound to an OnlyDataBean; prices and counts stay
     * as text and need parsing before any arithmetic.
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
}
