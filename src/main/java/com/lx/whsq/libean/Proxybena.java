package com.lx.whsq.libean;

/**
 * Reply of the addProxyProduct call, read through the getters below.
 */
public class Proxybena {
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
