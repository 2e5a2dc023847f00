/*
 * Holds the detail of one order with a single product: shop, buyer contact and address, product,
 * money amounts, a chain of time stamps, cancel and refund reasons, express fields and an image
 * list. Every value except count and imageList is kept as a String, so amounts and times stay text
 * and callers must parse them before doing arithmetic or date work. Each field has a plain getter
 * and setter with no checks or conversions, so any value, including null, is stored and returned
 * as given.
 */
package com.lx.whsq.cuiorder;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * PinTuanOrderDetailBean keeps its products in a dataList of entries. This bean instead puts
 * productId, productName, productImage, price, sku, count and integral directly on the order, so
 * one instance describes exactly one product line.
 */
public class PinTuanCuiDetailBean extends CommonBean {

    /**
     * The amount fields (freight, payMoney, price, serviceFee, totalMoney, couponMoney,
     * refundMoney) are text. Double.parseDouble throws NumberFormatException for an empty or
     * non-numeric value and NullPointerException for null, so parse them defensively.
     */
    private String freight;
    private String orderNum;
    private String shopName;
    private String remark;
    /**
     * The time fields (adtime, applyTime, fahuoTime, checkTime, cancelTime, wanchengTime, payTime)
     * keep the received text with no format enforced here. Sorting or comparing them needs parsing
     * first, since string order matches time order only for fixed-width formats.
     */
    private String adtime;
    private String productName;
    private String payMoney;
    private String productImage;
    private String integral;
    private String price;
    private String shopId;
    private String applyTime;
    private String cancelReason;
    private String sku;
    private String fahuoTime;
    private String serviceFee;
    private String address;
    private String productId;
    private String refundReason;
    /**
     * count is the only primitive field. If it is never set it reads as 0, not null, so a real
     * zero cannot be told apart from an absent value.
     */
    private int count;
    private String totalMoney;
    private String telephone;
    private String shopTele;
    private String checkTime;
    private String cancelTime;
    private String couponMoney;
    private String name;
    private String wanchengTime;
    private String desc;
    /**
     * status is free text, and no set of allowed values is checked here. Compare it with equals,
     * not ==, because it is a String.
     */
    private String status;
    private String payTime;
    private String payType;
    /**
     * setImageList keeps the caller's list reference and getImageList returns that same object. A
     * change made through either side is therefore seen by both.
     */
    private List<String> imageList;
    private String daimai;
    private String refundMoney;
    /**
     * expressNo, expressName, expressCode and wlID are independent strings. Nothing here keeps
     * them consistent with each other or with status.
     */
    private String expressNo;
    private String expressName;
    private String expressCode;
    private String wlID;

    public String getDaimai() {
        return daimai;
    }

    public void setDaimai(String daimai) {
        this.daimai = daimai;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getWlID() {
        return wlID;
    }

    public void setWlID(String wlID) {
        this.wlID = wlID;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setFahuoTime(String fahuoTime) {
        this.fahuoTime = fahuoTime;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    /**
     * Accepts any int, including negative values; there is no range check.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setShopTele(String shopTele) {
        this.shopTele = shopTele;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWanchengTime(String wanchengTime) {
        this.wanchengTime = wanchengTime;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getFreight() {
        return freight;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getShopName() {
        return shopName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdtime() {
        return adtime;
    }

    public String getProductName() {
        return productName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getIntegral() {
        return integral;
    }

    public String getPrice() {
        return price;
    }

    public String getShopId() {
        return shopId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getSku() {
        return sku;
    }

    public String getFahuoTime() {
        return fahuoTime;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getAddress() {
        return address;
    }

    public String getProductId() {
        return productId;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public int getCount() {
        return count;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getShopTele() {
        return shopTele;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getName() {
        return name;
    }

    public String getWanchengTime() {
        return wanchengTime;
    }

    /**
     * Returns the stored reference directly. The field starts null and no empty-list default is
     * assigned, so check for null before iterating.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }
}
