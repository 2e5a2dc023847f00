/*
 * Plain data holder for one spec entry: six string fields with plain accessors and no checks, so
 * prices, points and stock all stay text.
 */
package com.lx.whsq.libean;

/**
 * One spec entry (id, image, price, points, stock) of a product detail, parsed from a GgListBean.
 */
public class Deailbean {
    /**
     * Kept apart from price; nothing here picks between the two.
     */
    private String groupPrice;
    private String id;
    private String image;
    private String point;
    private String price;
    /**
     * Text, not a number; a caller checking whether stock has run out must parse it, and null or
     * non-numeric text makes that parse fail.
     */
    private String stock;

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
