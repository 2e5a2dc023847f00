/*
 * Holds the detail of one order. The order-level values (shop, buyer contact and address, amounts,
 * time stamps, reasons, status, express number) are Strings, and the products are a list of
 * DataListEntity entries. All accessors are plain stores and returns with no checks or
 * conversions. Besides its own fields, the class reads and writes result and resultNote, which it
 * inherits from CommonBean. Both lists start null and are held by reference.
 */
package com.lx.whsq.cuiorder;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class PinTuanOrderDetailBean extends CommonBean {

    /**
     * The amounts (freight, payMoney, serviceFee, totalMoney, couponMoney) are text. They must be
     * parsed before arithmetic, and an empty or null value will not parse as a number.
     */
    private String freight;
    private String orderNum;
    private String shopName;
    private String remark;
    private String adtime;
    private String productName;
    private String payMoney;
    private String shopId;
    private String applyTime;
    private String cancelReason;
    private String fahuoTime;
    private String serviceFee;
    private String address;
    private String refundReason;
    private String totalMoney;
    private String telephone;
    private String checkTime;
    private String cancelTime;
    private String couponMoney;
    private String name;
    private String wanchengTime;
    private String desc;
    private String payTime;
    private String payType;
    /**
     * Free text; no allowed values are checked here.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * dataList holds the order's product lines. It is null until setDataList is called, and an
     * empty list is also accepted, so check both cases before reading element 0.
     */
    private List<DataListEntity> dataList;
    private List<String> imageList;

    private String expressNo;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getWlID() {
        return wlID;
    }

    public void setWlID(String wlID) {
        this.wlID = wlID;
    }

    /**
     * Declared after its accessors. Java fields are visible throughout the class, so their
     * placement has no effect.
     */
    private String wlID;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * resultNote and result are not declared in this class. These assignments reach the fields
     * inherited from CommonBean.
     */
    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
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

    public void setResult(String result) {
        this.result = result;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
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

    public void setFahuoTime(String fahuoTime) {
        this.fahuoTime = fahuoTime;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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

    /**
     * Stores the given list without copying, so later changes the caller makes to that list show
     * through getDataList.
     */
    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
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

    public String getPayTime() {
        return payTime;
    }

    public String getFreight() {
        return freight;
    }

    public String getResultNote() {
        return resultNote;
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

    public String getResult() {
        return result;
    }

    public String getPayMoney() {
        return payMoney;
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

    public String getFahuoTime() {
        return fahuoTime;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getAddress() {
        return address;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTelephone() {
        return telephone;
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

    /**
     * Returns the live list, so adding or removing entries through it changes this bean.
     */
    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public String getName() {
        return name;
    }

    public String getWanchengTime() {
        return wanchengTime;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * A non-static inner class, so every instance holds a hidden reference to an enclosing
     * PinTuanOrderDetailBean. Code outside the bean can create one only as bean.new
     * DataListEntity().
     */
    public class DataListEntity {

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * count is a String here, unlike the int count on PinTuanCuiDetailBean, so it stays null
         * when absent. Parse it before multiplying by a price; for example, Integer.parseInt("2")
         * gives 2, and with a price parsed as 9.5 the line totals 19.0.
         */
        public void setCount(String count) {
            this.count = count;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductId() {
            return productId;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getSku() {
            return sku;
        }

        public String getProductName() {
            return productName;
        }

        /**
         * Declared after the accessors; field order has no effect on behaviour.
         */
        private String productImage;
        private String productId;
        private String integral;
        private String price;
        private String count;
        private String sku;
        private String productName;

    }
}
