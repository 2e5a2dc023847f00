package com.lx.whsq.edmk.ui.bean;

/**
 * Reply of buying consumer coupons: order id and amount to pay.
 */
public class XFQBuyBean extends ResultBean {
    private String orderId;
    private String money;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
