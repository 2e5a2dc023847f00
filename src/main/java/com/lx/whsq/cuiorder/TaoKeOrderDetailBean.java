/*
 * Holds one order's detail as plain string properties: amounts, timestamps, status, shop and
 * recipient fields, a list of line items (DataListEntity), a list of image strings and a desc
 * text. Each accessor reads or writes its own field directly, with no parsing or checks, so values
 * stay exactly as set and unset fields read as null. The result and resultNote accessors are
 * overrides that work on fields inherited from CommonBean, not on fields of this class.
 */
package com.lx.whsq.cuiorder;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Every money and time field is a String, so a caller that needs arithmetic or date handling must
 * parse it. An empty or malformed value surfaces only there, not when the bean is filled.
 */
public class TaoKeOrderDetailBean extends CommonBean {
    private String address;
    private String adtime;
    private String applyTime;
    private String cancelReason;
    private String cancelTime;
    private String checkTime;
    /**
     * couponMoney, freight, payMoney, serviceFee and totalMoney have no link to each other in this
     * class; nothing here checks that any of them adds up to another.
     */
    private String couponMoney;
    private String fahuoTime;
    private String freight;
    private String name;
    private String orderNum;
    private String payMoney;
    private String payTime;
    private String payType;
    private String refundReason;
    private String remark;
    private String serviceFee;
    private String shopId;
    private String shopName;
    /**
     * status is stored exactly as given; this class defines no set of allowed values and maps it
     * to nothing.
     */
    private String status;
    private String telephone;
    private String totalMoney;
    private String wanchengTime;
    private String wlID;

    public String getStatus(){
        return this.status;
    }

    public void setStatus(String status){
        this.status = status;
    }


    public String getWlID(){
        return this.wlID;
    }

    public void setWlID(String wlID){
        this.wlID = wlID;
    }


    public String getPayType(){
        return this.payType;
    }

    public void setPayType(String payType){
        this.payType = payType;
    }


    /**
     * Each setter and getter touches only its own field, so the order in which the pairs appear
     * has no effect.
     */
    public void setPayTime(String payTime){
        this.payTime = payTime;
    }


    public void setFreight(String freight){
        this.freight = freight;
    }


    /**
     * Overrides the CommonBean accessor; it writes CommonBean's resultNote (this class declares no
     * field of that name, so Gson fills the inherited one).
     */
    @Override
    public void setResultNote(String resultNote){
        this.resultNote = resultNote;
    }


    public void setOrderNum(String orderNum){
        this.orderNum = orderNum;
    }


    public void setShopName(String shopName){
        this.shopName = shopName;
    }


    public void setRemark(String remark){
        this.remark = remark;
    }


    public void setAdtime(String adtime){
        this.adtime = adtime;
    }


    /**
     * Same as setResultNote: the override stores into CommonBean's result.
     */
    @Override
    public void setResult(String result){
        this.result = result;
    }


    public void setPayMoney(String payMoney){
        this.payMoney = payMoney;
    }


    public void setShopId(String shopId){
        this.shopId = shopId;
    }


    public void setApplyTime(String applyTime){
        this.applyTime = applyTime;
    }


    public void setCancelReason(String cancelReason){
        this.cancelReason = cancelReason;
    }


    public void setFahuoTime(String fahuoTime){
        this.fahuoTime = fahuoTime;
    }


    public void setServiceFee(String serviceFee){
        this.serviceFee = serviceFee;
    }


    public void setAddress(String address){
        this.address = address;
    }


    public void setRefundReason(String refundReason){
        this.refundReason = refundReason;
    }


    public void setTotalMoney(String totalMoney){
        this.totalMoney = totalMoney;
    }


    public void setTelephone(String telephone){
        this.telephone = telephone;
    }


    public void setCheckTime(String checkTime){
        this.checkTime = checkTime;
    }


    public void setCancelTime(String cancelTime){
        this.cancelTime = cancelTime;
    }


    public void setCouponMoney(String couponMoney){
        this.couponMoney = couponMoney;
    }


    /**
     * Keeps the passed list itself, not a copy, so later changes to that list show through
     * getDataList; passing null makes getDataList return null.
     */
    public void setDataList(List<DataListEntity> dataList){
        this.dataList = dataList;
    }


    public void setName(String name){
        this.name = name;
    }


    public void setWanchengTime(String wanchengTime){
        this.wanchengTime = wanchengTime;
    }


    /**
     * Stores the reference as given, the same way setDataList does.
     */
    public void setImageList(List<String> imageList){
        this.imageList = imageList;
    }


    public void setDesc(String desc){
        this.desc = desc;
    }


    /**
     * Returns payTime exactly as stored; no formatting or time-zone handling happens here.
     */
    public String getPayTime(){
        return this.payTime;
    }


    public String getFreight(){
        return this.freight;
    }


    /**
     * Reads the inherited resultNote field, the one setResultNote writes.
     */
    @Override
    public String getResultNote(){
        return this.resultNote;
    }


    public String getOrderNum(){
        return this.orderNum;
    }


    public String getShopName(){
        return this.shopName;
    }


    public String getRemark(){
        return this.remark;
    }


    public String getAdtime(){
        return this.adtime;
    }


    @Override
    public String getResult(){
        return this.result;
    }


    public String getPayMoney(){
        return this.payMoney;
    }


    public String getShopId(){
        return this.shopId;
    }


    public String getApplyTime(){
        return this.applyTime;
    }


    public String getCancelReason(){
        return this.cancelReason;
    }


    public String getFahuoTime(){
        return this.fahuoTime;
    }


    public String getServiceFee(){
        return this.serviceFee;
    }


    public String getAddress(){
        return this.address;
    }


    public String getRefundReason(){
        return this.refundReason;
    }


    public String getTotalMoney(){
        return this.totalMoney;
    }


    public String getTelephone(){
        return this.telephone;
    }


    public String getCheckTime(){
        return this.checkTime;
    }


    public String getCancelTime(){
        return this.cancelTime;
    }


    public String getCouponMoney(){
        return this.couponMoney;
    }


    /**
     * Returns the stored list directly, so callers that add or remove items change this bean's
     * contents; the value is null until setDataList runs.
     */
    public List<DataListEntity> getDataList(){
        return this.dataList;
    }


    public String getName(){
        return this.name;
    }


    public String getWanchengTime(){
        return this.wanchengTime;
    }


    public List<String> getImageList(){
        return this.imageList;
    }


    public String getDesc(){
        return this.desc;
    }



    /**
     * Field position has no effect in Java. dataList, desc and imageList are declared after the
     * accessors that use them.
     */
    private List<DataListEntity> dataList;
    /**
     * Non-static inner class: creating one with new needs an enclosing TaoKeOrderDetailBean
     * instance, as in bean.new DataListEntity(). Its fields are stored and returned unchanged,
     * like the outer bean's.
     */
    public class DataListEntity {
        /**
         * count, integral and price are strings, and this class computes no line total from count
         * and price.
         */
        private String count;
        private String integral;
        private String price;
        private String productId;
        private String productImage;
        private String productName;
        private String sku;


        public void setProductImage(String productImage){
            this.productImage = productImage;
        }


        public void setProductId(String productId){
            this.productId = productId;
        }


        public void setIntegral(String integral){
            this.integral = integral;
        }


        public void setPrice(String price){
            this.price = price;
        }


        public void setCount(String count){
            this.count = count;
        }


        public void setSku(String sku){
            this.sku = sku;
        }


        public void setProductName(String productName){
            this.productName = productName;
        }


        public String getProductImage(){
            return this.productImage;
        }


        public String getProductId(){
            return this.productId;
        }


        public String getIntegral(){
            return this.integral;
        }


        public String getPrice(){
            return this.price;
        }


        public String getCount(){
            return this.count;
        }


        public String getSku(){
            return this.sku;
        }


        public String getProductName(){
            return this.productName;
        }


    }


    private String desc;
    private List<String> imageList;

}
