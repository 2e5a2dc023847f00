/*
 * Stands alone rather than extending CommonBean, holding one review's item id, product id, score,
 * text and a list of image url strings.
 */
package com.lx.whsq.cuibean;

import java.util.ArrayList;
import java.util.List;

/**
 * One product review sent with an order comment: item, product, score, text and image urls.
 */
public class OrderCommentBean {

    /**
     * Starts as an empty ArrayList, so images can be added with no null check; it is public and
     * has no getter or setter.
     */
    public List<String> images = new ArrayList<>();
    private String itemId;
    private String productId;
    private String score;
    private String content;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
