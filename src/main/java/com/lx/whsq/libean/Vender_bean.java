package com.lx.whsq.libean;

/**
 * Reply of the factoryEnter / shopEnter call, read through the getters below.
 */
public class Vender_bean {
    private String amount;
    private String otherNum;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(String otherNum) {
        this.otherNum = otherNum;
    }
}
