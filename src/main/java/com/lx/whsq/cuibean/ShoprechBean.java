/*
 * Holds a shop's title and icon strings along with CommonBean's common reply fields; both are
 * returned exactly as set, or null before that.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

/**
 * Shop shown on the recharge/collect screens: title and icon.
 */
public class ShoprechBean extends CommonBean {

    private String title;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
