/*
 * Holds one banner entry: the image to show, a category, and several possible tap targets stored
 * as independent strings.
 */
package com.lx.whsq.edmk.ui.entity;

/**
 * One banner / advert of the app server: image and where a tap leads.
 */
public class SQBanner {
    private String image;
    /**
     * Nothing here links category to a target field. url, thirdLink, productId, storeId and the
     * product category pair are stored side by side, and any of them may be null.
     */
    private String category;
    private String url;
    private String thirdLink;
    private String productId;
    private String storeId;
    /**
     * productCategoryId and productCategoryName are set separately, so this class does not
     * guarantee that the name belongs to the id.
     */
    private String productCategoryId;
    private String productCategoryName;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThirdLink() {
        return thirdLink;
    }

    public void setThirdLink(String thirdLink) {
        this.thirdLink = thirdLink;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }
}
