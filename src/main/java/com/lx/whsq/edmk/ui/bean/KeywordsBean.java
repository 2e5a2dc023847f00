/*
 * Holds the server's keyword strings as a plain list, returned as stored and null until set.
 */
package com.lx.whsq.edmk.ui.bean;

import java.util.List;

/**
 * Hot search words.
 */
public class KeywordsBean extends ResultBean {
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
