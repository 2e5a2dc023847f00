/*
 * Holds a list of search keyword strings; getKeywords returns the stored list itself, or null
 * before setKeywords runs.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Hot search words.
 */
public class ReCiBean extends CommonBean {

    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

}
