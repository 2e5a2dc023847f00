/*
 * Stores one order-detail record as plain fields with getters and setters and no other logic; it
 * extends CommonBean and adds these fields on top. Every value except imageList is a String, so
 * any parsing of amounts, coordinates or dates happens in the code that reads the record. Fields
 * nobody assigns stay null, and the getters return them unchanged.
 */
package com.lx.whsq.cuiorder;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Inherits whatever CommonBean declares, so a caller holding this type sees those members
 * alongside the ones below.
 */
public class ShangQuanOrderDetailBean extends CommonBean {

    /**
     * Amounts such as integral, money, price and payMoney are held as the raw strings given.
     * Nothing here checks that they are numeric, so a reader must handle null, empty or
     * non-numeric text.
     */
    private String integral;
    private String money;
    private String payTime;
    private String status;
    private String orderNum;
    private String adtime;
    private String price;
    private String shopDesc;
    private String shopAddr;
    private String shopName;
    private String payMoney;
    private String shopLogo;
    private String cancelReason;
    /**
     * Kept as a single String. Nothing in this class splits it into separate coordinates, so
     * callers must do that themselves.
     */
    private String lngAndLat;
    private String phoneNum;
    private String content;
    private String startDate;
    private String endDate;
    private String useTime;
    private String cancelDate;
    private String refundDate;
    /**
     * Null until setImageList is called. A reader should check for null before iterating.
     */
    private List<String> imageList;

    /**
     * useTime has this getter but no setter in this class, so code here never assigns it.
     */
    public String getUseTime() {
        return useTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setLngAndLat(String lngAndLat) {
        this.lngAndLat = lngAndLat;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * Stores the reference passed in, not a copy. Later changes the caller makes to that list show
     * up through getImageList.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getLngAndLat() {
        return lngAndLat;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAdtime() {
        return adtime;
    }

    public String getContent() {
        return content;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getMoney() {
        return money;
    }

    public String getIntegral() {
        return integral;
    }

    public String getPrice() {
        return price;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public String getStartDate() {
        return startDate;
    }
}
