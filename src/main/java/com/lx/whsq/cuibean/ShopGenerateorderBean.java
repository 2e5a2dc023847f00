package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

/**
 * Answer of a shop recharge order: amount and order id.
 */
public class ShopGenerateorderBean extends CommonBean {

    private String amount;
    private String orderId;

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

}
