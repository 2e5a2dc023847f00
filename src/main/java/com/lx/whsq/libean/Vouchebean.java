/*
 * Plain holder of eight text values of one order: order number, phone number, three amounts, and a
 * start date, end date and time value. Nothing is checked or converted, and each getter returns
 * exactly what its setter stored, or null.
 */
package com.lx.whsq.libean;

/**
 * Reply of the voucherOrderDetail call, read through the getters below.
 */
public class Vouchebean {
    private String adtime;
    private String endDate;
    /**
     * Amounts stay strings, so any sum or comparison has to parse them first, and an empty or
     * non-numeric value would fail at that point.
     */
    private String money;
    private String orderNum;
    private String payMoney;
    private String phoneNum;
    private String price;
    /**
     * No date format is enforced for startDate, endDate or adtime; they hold whatever text they
     * were given.
     */
    private String startDate;

    public String getAdtime() {
        return adtime;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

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

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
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
}
