/*
 * Plain data holder for one goods record: each field is private and reached only through its own
 * getter and setter, with no checks, conversions or defaults, so each field stays null (false for
 * the boolean) until it is set.
 */
package com.lx.whsq.edmk.ui.entity.whyd;

public class YDGoods {

    private String goodsId;
    private String goodsSign;
    private String goodsName;
    private String cateId;
    private String goodsImage;
    /**
     * Prices, counts and flags here are kept as Strings exactly as set; nothing in this class
     * parses or compares them, so any numeric handling falls to the caller.
     */
    private String oriPrice;
    private String price;
    private String coupon;
    private String tongBan;
    private String saleVolume;
    private String zone;
    /**
     * The only primitive field, so it starts as false rather than null; its accessors are named
     * isProxy and setProxy rather than getIsProxy and setIsProxy.
     */
    private boolean isProxy;
    /**
     * Unlike isProxy, these two flags are Strings, so their accessors are getIsPre/setIsPre and
     * getIsLimit/setIsLimit.
     */
    private String isPre;
    private String isLimit;
    private String limitNum;
    /**
     * Stored and returned by reference; neither the setter nor the getter makes a copy.
     */
    private Factory factory;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getTongBan() {
        return tongBan;
    }

    public void setTongBan(String tongBan) {
        this.tongBan = tongBan;
    }

    public String getSaleVolume() {
        return saleVolume;
    }

    public void setSaleVolume(String saleVolume) {
        this.saleVolume = saleVolume;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public boolean isProxy() {
        return isProxy;
    }

    public void setProxy(boolean proxy) {
        isProxy = proxy;
    }

    public String getIsPre() {
        return isPre;
    }

    public void setIsPre(String isPre) {
        this.isPre = isPre;
    }

    public String getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(String isLimit) {
        this.isLimit = isLimit;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public Factory getFactory() {
        return factory;
    }

    public void setFactory(Factory factory) {
        this.factory = factory;
    }
}
