/*
 * Holds one goods item picked for a role, with its source, goods identity, price figures, and a
 * change flag with an id for the change. It implements Serializable so the whole object can be
 * passed by Java serialization. Every field is a String or a boolean, and both types serialize,
 * which is what makes this work; a new field of a non-serializable type would break it.
 */
package com.lx.whsq.edmk.ui.entity;

import java.io.Serializable;

/**
 * Goods picked for a role (PCA/CFM/NFH); passed as the Serializable extra "pickGoods".
 */
public class PickGoods implements Serializable {
    /**
     * role is free text, and this class does not limit it to any set of values.
     */
    private String role;
    private String source;
    private String sourceName;
    private String goodsId;
    private String goodsSign;
    private String goodsName;
    private String goodsImage;
    /**
     * price, coupon and tongBan are Strings, so any total needs parsing first.
     */
    private String price;
    private String coupon;
    private String tongBan;
    /**
     * change defaults to false. changeGUID is a separate String that is neither cleared nor
     * checked when change is false, so the two must be set together.
     */
    private boolean change;
    private String changeGUID;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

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

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public String getChangeGUID() {
        return changeGUID;
    }

    public void setChangeGUID(String changeGUID) {
        this.changeGUID = changeGUID;
    }
}
