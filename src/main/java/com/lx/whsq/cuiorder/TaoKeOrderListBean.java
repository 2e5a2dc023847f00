/*
 * Holds one order-list response: the page count and a list of order rows whose fields are all kept
 * as strings. Fields are read and written only through the plain getters and setters shown.
 */
package com.lx.whsq.cuiorder;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class TaoKeOrderListBean extends CommonBean {

    /**
     * Stays 0 until set.
     */
    private int totalPage;

    /**
     * Null until set, so callers must check it before iterating.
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
     * As a non-static inner class, each row is tied to an enclosing TaoKeOrderListBean instance.
     */
    public  class DataListEntity {
        /**
         * Amounts such as payMoney and estimateIncome are strings, so any arithmetic needs them
         * parsed first.
         */
        private String payMoney;
        private String orderId;
        private String estimateIncome;
        private String orderNum;
        private String adtime;
        private String status;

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
