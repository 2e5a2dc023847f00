/*
 * Carries a picked item as nine string fields. The full constructor assigns them in its parameter
 * order, and each also has its own setter, so an event can be built at once or filled field by
 * field. No field is checked, so any of them may be null, and prices are kept as text for the
 * reader to parse.
 */
package com.lx.whsq.libean;

/**
 * EventBus message: the goods picked in a picker tab (shopping-mall source, id, image, price,
 * coupon, rebate share), read by SignActivity.
 */
public class FragmentEvent {
    private String productName;
    private String productId;
    private String shopId;
    private String type;
    private String productImage;
    private String goods_sign;
    private String price;
    private String coupon;
    /**
     * Stored as text like price and coupon; nothing here relates the three.
     */
    private String tongBan;

    /**
     * Leaves every field null until its setter is called.
     */
    public FragmentEvent() {
    }

    /**
     * Arguments are positional and all strings, so swapping two of them, such as price and coupon,
     * still compiles but stores values in the wrong fields.
     */
    public FragmentEvent(String productName, String productId, String shopId, String type, String productImage, String goods_sign, String price, String coupon, String tongBan) {
        this.productName = productName;
        this.productId = productId;
        this.shopId = shopId;
        this.type = type;
        this.productImage = productImage;
        this.goods_sign = goods_sign;
        this.price = price;
        this.coupon = coupon;
        this.tongBan = tongBan;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getGoods_sign() {
        return goods_sign;
    }

    public void setGoods_sign(String goods_sign) {
        this.goods_sign = goods_sign;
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
}
