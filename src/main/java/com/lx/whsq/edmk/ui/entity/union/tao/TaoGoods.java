/*
 * Plain data holder for one goods item: identity, image, type, video, prices, sales, coupon and
 * tongBan. Every field is a String with a getter and a setter, and there is no logic, so unset
 * fields stay null.
 */
package com.lx.whsq.edmk.ui.entity.union.tao;

/**
 * One Taobao/Tmall goods item; goodsType "1" means Tmall.
 */
public class TaoGoods {
    private String goodsId;
    private String goodsName;
    private String goodsImage;
    /**
     * A String, not a number or enum, so a test such as "1".equals(goodsType) is null-safe, while
     * goodsType.equals("1") throws when the field is unset.
     */
    private String goodsType;
    /**
     * Null when the item carries no video, so callers must check before using it.
     */
    private String goodsVideo;
    /**
     * Price, original price, sales and coupon are all text, so any arithmetic or sorting needs
     * parsing first and must cope with null.
     */
    private String price;
    private String oriPrice;
    private String saleVolume;
    private String coupon;
    private String tongBan;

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

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsVideo() {
        return goodsVideo;
    }

    public void setGoodsVideo(String goodsVideo) {
        this.goodsVideo = goodsVideo;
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

    public String getSaleVolume() {
        return saleVolume;
    }

    public void setSaleVolume(String saleVolume) {
        this.saleVolume = saleVolume;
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
}
