/*
 * Holds one PDDGoods object along with an int author and a mobile_url string. Each is stored and
 * returned as given, and nothing here relates author to mobile_url.
 */
package com.lx.whsq.edmk.ui.bean.union.pdd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;

/**
 * One PDD goods item; author and mobile_url tell whether the user is authorised.
 */
public class PDDDetailBean extends ResultBean {
    private PDDGoods data;
    /**
     * An int that reads 0 when never set, so an unset value cannot be told apart from a 0 that was
     * sent.
     */
    private int author;
    /**
     * Null when not set, whatever author holds.
     */
    private String mobile_url;

    public PDDGoods getData() {
        return data;
    }

    public void setData(PDDGoods data) {
        this.data = data;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }
}
