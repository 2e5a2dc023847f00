/*
 * Holds one page of order records: a totalPage count plus a list of non-static inner
 * DataListEntity objects, each made of nine String fields behind setters and getters. Nothing is
 * validated or derived, and the list reference is stored and returned as it is.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class ShangQuanOrderBean extends CommonBean {

    /**
     * totalPage is an int, so it reads 0 when never set while dataList reads null. A caller cannot
     * tell "zero pages" from "never set" using this field alone.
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
     * Inner class, so each instance needs an enclosing ShangQuanOrderBean. money, price and
     * integral are separate Strings, and none is computed from the others.
     */
    public class DataListEntity {
        private String money;
        /**
         * startDate and endDate are raw text. Nothing checks that the start comes before the end.
         */
        private String endDate;
        private String orderId;
        private String price;
        private String orderNum;
        private String startDate;
        /**
         * status is free text, and no fixed set of values is enforced here.
         */
        private String status;
        private String integral;
        private String shopName;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMoney() {
            return money;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * Returns status exactly as set, so callers compare it with equals against whatever values
         * they expect.
         */
        public String getStatus() {
            return status;
        }
    }
}
