package com.lx.whsq.edmk.ui.bean.me.cfm;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Reply of the CFM application: order id and amount to pay.
 */
public class ApplyCFMBean extends ResultBean {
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
