/*
 * Plain data holder for one goods item: identity, image, prices, coupon, two link strings, sales
 * and category. Every field is a String with a getter and a setter, and there is no logic, so
 * unset fields stay null.
 */
package com.lx.whsq.edmk.ui.entity.union.jd;

/**
 * One JD goods item.
 */
public class JDGoods {
    private String goodsId;
    private String goodsName;
    private String goodsImage;
    /**
     * Price, original price and coupon are Strings, so any arithmetic, such as a discount of
     * oriPrice minus price, needs parsing first and must cope with null or non-numeric text.
     */
    private String price;
    private String oriPrice;
    private String coupon;
    /**
     * Both link fields are plain Strings, stored and returned unchanged.
     */
    private String couponUrl;
    private String materialUrl;
    private String tongBan;
    /**
     * The sales figure is text as well, so sorting by it needs parsing.
     */
    private String saleVolume;
    /**
     * The category is held both as an id and as a name on the item itself, so showing it needs no
     * separate category lookup.
     */
    private String cateId;
    private String cateName;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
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

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
