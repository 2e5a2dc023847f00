package com.lx.whsq.edmk.ui.bean.whyd;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Reply of creating a cloud-shop order: order id and amount to pay.
 */
public class YDOrderCreateBean extends ResultBean {
    private String orderId;
    private double money;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
