/*
 * Holds one page of the order list response: the result fields inherited from CommonBean, the
 * total page count and the rows. The fragment reads totalPage to limit load-more and appends the
 * dataList rows to the list its adapter shows; each row keeps every value as a String.
 */
package com.lx.whsq.cuiorder;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Extending CommonBean gives this response the same getResult and getResultNote accessors the
 * fragment uses on a plain CommonBean.
 */
public class PinTuanOrderListBean extends CommonBean {
    /**
     * Stays 0 when never set, which the fragment's load-more check treats as no further pages.
     */
    private int totalPage;
    /**
     * May be null when never set; the fragment then only stops the refresh spinner and leaves the
     * list and no-data view as they were.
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
     * One order row with a getter and setter per field and no checks or conversion;
     * numeric-looking values such as payMoney, price, count and integral are kept as text, so any
     * arithmetic must parse them first.
     */
    public class DataListEntity {
        private String productId;
        private String orderId;
        private String count;
        private String orderNum;
        private String shopName;
        private String specification;
        private String isProxy;
        private String productName;
        private String payMoney;
        private String productCode;
        private String integral;
        private String price;
        private String coverImage;
        private String status;
        private String daimai;

        public String getDaimai() {
            return daimai;
        }

        public void setDaimai(String daimai) {
            this.daimai = daimai;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setIsProxy(String isProxy) {
            this.isProxy = isProxy;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getProductId() {
            return productId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCount() {
            return count;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSpecification() {
            return specification;
        }

        public String getIsProxy() {
            return isProxy;
        }

        public String getProductName() {
            return productName;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPrice() {
            return price;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getStatus() {
            return status;
        }
    }
}
