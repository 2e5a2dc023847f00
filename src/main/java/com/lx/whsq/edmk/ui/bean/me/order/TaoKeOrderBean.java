/*
 * Models one page of the union order list: a total page count plus entries that each describe an
 * order with product, amount, status, time and income fields, all as strings. It extends
 * CommonBean rather than ResultBean. KeHuOrderUnion1Fragment reads totalPage as its page limit and
 * appends each page's entries to the list it shows.
 */
package com.lx.whsq.edmk.ui.bean.me.order;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class TaoKeOrderBean extends CommonBean {

    /**
     * Reads 0 when never set. In the fragment a 0 here makes pageNo < pageTotal false, so no
     * further page is requested.
     */
    private int totalPage;
    /**
     * Null until set. When this is null, the fragment skips its whole list update.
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
     * Inner class, so each entry is tied to an enclosing TaoKeOrderBean instance, as in bean.new
     * DataListEntity().
     */
    public class DataListEntity {

        private String productName;
        /**
         * productImage, num, productId and type, and later isJs, payTime and pubSharePreFee, have
         * getters but no setters here. This class's methods never change them, and they read null
         * by default.
         */
        private String productImage;
        private String num;
        private String productId;
        private String type;
        private String payMoney;
        private String status;
        private String orderId;
        private String estimateIncome;
        private String coverImage;
        private String orderNum;
        private String adtime;
        private String payTime; //	支付时间
        private String isJs;
        private String pubSharePreFee;
        private String goodssign;

        public String getGoodssign() {
            return goodssign;
        }

        public void setGoodssign(String goodssign) {
            this.goodssign = goodssign;
        }

        public String getIsJs() {
            return isJs;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPubSharePreFee() {
            return pubSharePreFee;
        }

        public String getProductId() {
            return productId;
        }

        public String getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public String getProductImage() {
            return productImage;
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

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setEstimateIncome(String estimateIncome) {
            this.estimateIncome = estimateIncome;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getEstimateIncome() {
            return estimateIncome;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getAdtime() {
            return adtime;
        }

        public String getStatus() {
            return status;
        }
    }
}
