package com.lx.whsq.edmk.ui.bean.me.pca;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Reply of the PCA application: order id and amount to pay.
 */
public class ApplyPCABean extends ResultBean {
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
