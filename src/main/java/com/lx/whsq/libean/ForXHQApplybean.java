package com.lx.whsq.libean;

/**
 * Reply of the ForXHQApply call, read through the getters below.
 */
public class ForXHQApplybean {
    private String money;
    private String orderno;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
