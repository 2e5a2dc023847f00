package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Reply of the applyCreditCard call, read through the getters below.
 */
public class Applybean extends ResultBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
