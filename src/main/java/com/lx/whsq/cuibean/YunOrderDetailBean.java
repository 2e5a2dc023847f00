/*
 * Holds one order's detail as text fields together with its product lines in dataList and a list
 * of image strings. Every member is a plain getter or setter with no checks or conversion.
 * Amounts, times and counts are all Strings, so any parsing or formatting is left to the reader;
 * DetailShopAdapter, for example, joins price and integral straight into its labels. No field has
 * an initializer, so each getter returns null until its setter has run. The nested DataListEntity
 * describes one product line and is an inner, non-static class, which ties every entry to an
 * enclosing bean instance.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class YunOrderDetailBean extends CommonBean {

    private String address;
    private String adtime;
    private String applyTime;
    private String cancelReason;
    private String cancelTime;
    private String checkTime;
    private String couponMoney;
    private String desc;
    private String name;
    private String orderNum;
    private String remark;
    private String shopId;
    private String shopName;
    private String shopTele;
    private String status;
    private String telephone;
    private String totalMoney;
    private String wanchengTime;
    private String payTime;
    private String freight;
    private String payMoney;
    private String expressCode;
    private String expressName;
    private String expressNo;
    private String refundMoney;
    private String wlID;
    private String payType;
    private String serviceFee;
    private String refundReason;
    private String fahuoTime;
    private String daimai;
    private String giftprice;
    private String ishot;
    /**
     * Each entry becomes one row of DetailShopAdapter when this list is passed to its constructor;
     * a null list gives that adapter an item count of 0.
     */
    private List<DataListEntity> dataList;
    /**
     * Holds plain Strings and has no default list, so getImageList returns null before
     * setImageList runs.
     */
    private List<String> imageList;

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public String getGiftprice() {
        return giftprice;
    }

    public void setGiftprice(String giftprice) {
        this.giftprice = giftprice;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getDaimai() {
        return daimai;
    }

    public void setDaimai(String daimai) {
        this.daimai = daimai;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getWlID() {
        return wlID;
    }

    public void setWlID(String wlID) {
        this.wlID = wlID;
    }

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

    /**
     * Stores the caller's list itself, so later edits made through that reference show up in this
     * bean.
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

    /**
     * Returns the stored list, not a copy; an adapter built from it shares the entries, so a
     * change to an entry shows once that adapter is notified.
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

    public String getStatus() {
        return status;
    }

    /**
     * Being non-static, an instance can only be created through an enclosing YunOrderDetailBean,
     * as outer.new DataListEntity(); YunOrderDetailBeanPingjia declares its entry class static
     * instead.
     */
    public class DataListEntity {

        /**
         * DetailShopAdapter sends this value as the ydId extra when a row is tapped.
         */
        private String productId;
        /**
         * DetailShopAdapter shows this with 铜板 appended, so "30" reads 30铜板.
         */
        private String integral;
        /**
         * Shown by DetailShopAdapter with a ¥ prefix and no parsing, so "9.90" reads ¥9.90.
         */
        private String price;
        /**
         * An empty string here makes DetailShopAdapter show the gray logo instead of requesting an
         * image.
         */
        private String coverImage;
        /**
         * Shown by DetailShopAdapter with an x prefix, so "3" reads x3.
         */
        private String count;
        /**
         * DetailShopAdapter appends "" to this value before display, so a null sku appears as the
         * text null.
         */
        private String sku;
        private String productName;
        private String isyg;

        public String getIsyg() {
            return isyg;
        }

        public void setIsyg(String isyg) {
            this.isyg = isyg;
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

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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

        public String getCoverImage() {
            return coverImage;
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
    }
}
