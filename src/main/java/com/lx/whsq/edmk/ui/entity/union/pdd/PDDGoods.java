/*
 * Describes one PDD goods item: ids, name, category, image, prices, coupon, tongBan, sale volume
 * and an isBJ flag. Prices, coupon and sale volume are kept as strings, so callers must parse them
 * before any arithmetic. toString prints every field.
 */
package com.lx.whsq.edmk.ui.entity.union.pdd;

public class PDDGoods {
    private String goodsId;
    private String goodsSign;
    private String goodsName;
    private String cateId;
    private String goodsImage;
    /**
     * Held as text exactly as set; no number format is checked or enforced here.
     */
    private String oriPrice;
    private String price;
    private String coupon;
    private String tongBan;
    private String saleVolume;
    /**
     * A primitive boolean, so it is false until setBJ(true) is called.
     */
    private boolean isBJ;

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

    /**
     * Under JavaBeans naming, this pair is treated as a boolean property named BJ, not isBJ.
     */
    public boolean isBJ() {
        return isBJ;
    }

    /**
     * Assigns the field isBJ directly; the parameter BJ does not shadow it.
     */
    public void setBJ(boolean BJ) {
        isBJ = BJ;
    }

    @Override
    public String toString() {
        // Quotes each string field in single quotes but prints isBJ bare; null strings come out as
        // 'null'.
        return "PDDGoods{" +
                "goodsId='" + goodsId + '\'' +
                ", goodsSign='" + goodsSign + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", cateId='" + cateId + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", oriPrice='" + oriPrice + '\'' +
                ", price='" + price + '\'' +
                ", coupon='" + coupon + '\'' +
                ", tongBan='" + tongBan + '\'' +
                ", saleVolume='" + saleVolume + '\'' +
                ", isBJ=" + isBJ +
                '}';
    }
}
