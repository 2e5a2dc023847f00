/*
 * Holds a coupon_click_url string and an isGet value, both stored as text on top of CommonBean.
 * Either one reads null until set, and isGet is tested by string comparison, not boolean logic.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

/**
 * 文 件 名：GaoYongBean
 */
public class GaoYongBean extends CommonBean {

    /**
     * coupon_click_url :
     * isGet :
     */

    private String coupon_click_url;
    private String isGet;

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getIsGet() {
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }
}
