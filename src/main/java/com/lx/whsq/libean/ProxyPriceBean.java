/*
 * Two independent price strings, each null until its setter runs; neither getter converts or
 * validates the text, so "9.90" comes back as "9.90".
 */
package com.lx.whsq.libean;

/**
 * Price reply of getProxyPrice (cfmMargin) and getSinglePrice (price).
 */
public class ProxyPriceBean {
    private String cfmMargin;
    private String price;

    public String getCfmMargin() {
        return cfmMargin;
    }

    public void setCfmMargin(String cfmMargin) {
        this.cfmMargin = cfmMargin;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
