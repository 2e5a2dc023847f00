/*
 * Holds one page of order rows plus totalPage, the count a paging screen compares its page number
 * against.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the voucherOrderList call, read through the getters below.
 */
public class Allorderbean {
    /**
     * Has no initializer, so it stays null unless the reply sets it; check it before iterating.
     */
    private List<DataListBean> dataList;
    /**
     * An int, so it is 0 when never set, which makes a page-number check such as pageNo <
     * totalPage false.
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

    /**
     * One order. Every value, money and price included, is kept as text, so amounts must be parsed
     * before any arithmetic and status is compared as a string.
     */
    public static class DataListBean {
        private String endDate;
        private String money;
        private String orderId;
        private String orderNum;
        private String price;
        private String startDate;
        private String status;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
