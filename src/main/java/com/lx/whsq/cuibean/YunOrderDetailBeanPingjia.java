/*
 * Holds an order's detail as text fields and its product lines, like YunOrderDetailBean but
 * without the expressCode, expressName, expressNo, refundMoney, daimai, giftprice and ishot
 * fields. Its product lines also carry an itemId and two selection lists. The outer class is plain
 * getters and setters over fields with no initializer, so each returns null until set. Each
 * DataListEntity starts with empty evaluateSelectPath and mSelectPath lists, and the getters
 * return those same list objects, so whatever a caller adds to a returned list stays with that
 * entry.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.base.ImageItem;
import com.lx.whsq.common.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class YunOrderDetailBeanPingjia extends CommonBean {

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
    private String wlID;
    private String payType;
    private String payMoney;
    private String serviceFee;
    private String refundReason;
    private String fahuoTime;

    /**
     * Null until setDataList runs, unlike the lists inside each entry, which start empty.
     */
    private List<DataListEntity> dataList;
    /**
     * Like dataList, there is no default list, so getImageList returns null before setImageList.
     */
    private List<String> imageList;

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
     * Keeps the caller's list reference rather than copying it.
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
     * Returns the stored list itself, so entries reached through it are the same objects this bean
     * holds.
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
     * Static, so Gson builds each entry with its constructor and the selection lists below start
     * empty (the order screens hand evaluateSelectPath to GridImgAdapter).
     */
    public static class DataListEntity {

        private String productId;
        /**
         * Kept alongside productId; YunOrderDetailBean's entry has no such field.
         */
        private String itemId;
        private String integral;
        private String price;
        private String coverImage;
        private String count;
        private String sku;
        private String productName;
        /**
         * Starts empty, so a caller can add to getEvaluateSelectPath() without a null check,
         * unless setEvaluateSelectPath was given null.
         */
        private ArrayList<ImageItem> evaluateSelectPath = new ArrayList<>();
        /**
         * Holds Strings, while evaluateSelectPath holds ImageItem objects; the two lists are
         * independent and nothing here keeps them in step.
         */
        private ArrayList<String> mSelectPath = new ArrayList<>();

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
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

        /**
         * Returns the live list; adding or removing items changes this entry directly.
         */
        public ArrayList<ImageItem> getEvaluateSelectPath() {
            return evaluateSelectPath;
        }

        /**
         * Replaces the list object; anyone still holding the earlier list from the getter no
         * longer sees this entry's contents.
         */
        public void setEvaluateSelectPath(ArrayList<ImageItem> evaluateSelectPath) {
            this.evaluateSelectPath = evaluateSelectPath;
        }

        /**
         * Returns the live String list, the same way getEvaluateSelectPath returns its list.
         */
        public ArrayList<String> getmSelectPath() {
            return mSelectPath;
        }

        /**
         * Passing null here makes getmSelectPath return null, dropping the empty list set at
         * construction.
         */
        public void setmSelectPath(ArrayList<String> mSelectPath) {
            this.mSelectPath = mSelectPath;
        }
    }
}
