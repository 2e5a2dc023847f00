package com.lx.whsq.edmk.ui.bean;

/**
 * Reply of the (old) CFM application: order number and amount to pay.
 */
public class ApplyCFMBean extends ResultBean {
    private String orderno;
    private String money;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
