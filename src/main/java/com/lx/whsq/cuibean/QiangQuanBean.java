/*
 * Holds three strings, amount, orderId and authinfo, next to CommonBean's common reply fields,
 * with no parsing or checks.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

/**
 * Answer of a coupon grab / order request: amount, order id and authinfo.
 */
public class QiangQuanBean extends CommonBean {

    /**
     * amount is a string, so any arithmetic on it needs a conversion by the caller.
     */
    private String amount;
    private String orderId;
    private String authinfo;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAuthinfo() {
        return authinfo;
    }

    public void setAuthinfo(String authinfo) {
        this.authinfo = authinfo;
    }

}
