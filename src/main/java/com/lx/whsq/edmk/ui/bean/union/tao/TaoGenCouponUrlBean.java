/*
 * Carries a coupon URL and an isGet value, both plain strings, on top of CommonBean rather than
 * the ResultBean the neighbouring beans extend.
 */
package com.lx.whsq.edmk.ui.bean.union.tao;

import com.lx.whsq.common.CommonBean;

public class TaoGenCouponUrlBean extends CommonBean {
    private String couponUrl;
    private String isGet;

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getIsGet() {
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }
}
