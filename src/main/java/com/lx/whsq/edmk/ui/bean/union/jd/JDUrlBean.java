/*
 * Holds the one shortUrl string of the reply. It is null until setShortUrl runs and is kept
 * exactly as given.
 */
package com.lx.whsq.edmk.ui.bean.union.jd;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * A generated JD promotion link.
 */
public class JDUrlBean extends ResultBean {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
