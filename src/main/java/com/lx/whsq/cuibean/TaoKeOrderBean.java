/*
 * Holds one page of order records plus a totalPage count, each record a DataListEntity of String
 * fields with plain accessors; values are stored and returned as given, with no parsing or checks.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class TaoKeOrderBean extends CommonBean {

    /**
     * An int, so it reads 0 rather than null until setTotalPage runs; a caller paging while
     * totalPage is 0 cannot tell an unset value from a real zero.
     */
    private int totalPage;
    /**
     * Null until setDataList stores a list reference, which is kept, not copied.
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
     * Inner and non-static, so each record is tied to an enclosing TaoKeOrderBean and built in
     * plain Java as bean.new DataListEntity().
     */
    public class DataListEntity {

        private String payMoney;
        private String orderId;
        private String estimateIncome;
        private String goodssign;
        private String orderNum;
        private String adtime;
        private String productName;
        private String status;
        private String coverImage;
        private String productId;
        private String productImage;
        private String num;

        /**
         * pubSharePreFee, type, payTime and isJs, like productId, productImage and num above, have
         * getters but no setters, so outside code cannot assign them through a method and they
         * read null on a new record.
         */
        private String pubSharePreFee;
        private String type;
        private String payTime;
        private String isJs;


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

        /**
         * Amount fields such as payMoney and estimateIncome are Strings;
         * Double.parseDouble("8.80") gives 8.8, and null or "" throws, so callers parse with care.
         */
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
