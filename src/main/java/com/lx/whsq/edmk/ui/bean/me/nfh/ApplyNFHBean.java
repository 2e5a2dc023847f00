package com.lx.whsq.edmk.ui.bean.me.nfh;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Reply of the NFH application: order number and amount to pay.
 */
public class ApplyNFHBean extends ResultBean {
    private String orderNum;
    private String amount;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
