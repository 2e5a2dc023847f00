/*
 * Plain data holder of three strings, goodsnum, money and orderno, each set and read as given with
 * no parsing or checks.
 */
package com.lx.whsq.libean;

/**
 * Reply of the ForLLBTApply call, read through the getters below.
 */
public class ForLLBTApplybean {
    private String goodsnum;
    /**
     * Text, so arithmetic on it needs a parse, which fails on null or non-numeric input.
     */
    private String money;
    private String orderno;

    public String getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(String goodsnum) {
        this.goodsnum = goodsnum;
    }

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
