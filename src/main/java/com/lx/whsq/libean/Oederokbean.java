package com.lx.whsq.libean;

/**
 * Reply of the buyCommodity call, read through the getters below.
 */
public class Oederokbean {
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
