/*
 * Holds one page of search results and the total page count. Each result row stores couponMoney,
 * coverImage, integral, price, productId, productName and shopId as text. The list is returned by
 * reference and is null until set.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the searchList (own goods) call, read through the getters below.
 */
public class Serchbean {
    private List<DataListBean> dataList;
    /**
     * Plain int field, 0 until setTotalPage runs.
     */
    private int totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class DataListBean {
        /**
         * couponMoney and price are separate strings that nothing here combines. A caller wanting
         * price minus couponMoney must parse both, so "30.00" and "5.00" give 25.0.
         */
        private String couponMoney;
        private String coverImage;
        private String integral;
        private String price;
        private String productId;
        private String productName;
        /**
         * productId and shopId are independent strings; the row holds both but does not check that
         * they belong together.
         */
        private String shopId;

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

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

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
