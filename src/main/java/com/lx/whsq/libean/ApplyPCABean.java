package com.lx.whsq.libean;

/**
 * Reply of the ForApplyPCA / applySingleProxy call, read through the getters below.
 */
public class ApplyPCABean {
    private String amount;
    private String orderNum;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
