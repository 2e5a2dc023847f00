/*
 * Holds two strings, image and url, beside the inherited result fields; both are returned
 * unchanged and stay null until set.
 */
package com.lx.whsq.edmk.ui.bean.me;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * The user's invitation poster image and link.
 */
public class InviteBean extends ResultBean {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
