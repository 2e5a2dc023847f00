/*
 * Plain data holder for one order: header fields as strings plus a list of DataListBean item rows,
 * each with its own accessors. Nothing is computed here, so the reader must build any total from
 * each row's count and price and from freight. All of these are text and need parsing first.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the ydOrderDetail call, read through the getters below.
 */
public class Orderdetailbean {
    private String address;
    private String adtime;
    /**
     * Null when never set, so a missing list and an order with no items look different to callers.
     */
    private List<DataListBean> dataList;
    /**
     * Text, separate from the item prices; no sum is formed here.
     */
    private String freight;
    private String name;
    private String orderNum;
    private String receipt;
    private String shopName;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdtime() {
        return adtime;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public static class DataListBean {
        /**
         * count and price are both strings, so a line amount needs both parsed first; for example,
         * count "2" and price "15.50" parse to 2 and 15.5, giving 31.0.
         */
        private String count;
        private String coverImage;
        private String price;
        private String productName;
        /**
         * Kept as one string, with no splitting or parsing here.
         */
        private String sku;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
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

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
