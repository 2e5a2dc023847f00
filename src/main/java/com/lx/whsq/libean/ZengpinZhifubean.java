/*
 * Holds a result code, a note, an amount and an order number as text. result and resultNote have
 * no setters, so this class never assigns them, and they read null unless they are filled another
 * way.
 */
package com.lx.whsq.libean;

/**
 * Reply of the ForGiftApply call, read through the getters below.
 */
public class ZengpinZhifubean {
    private String result;
    private String resultNote;
    private String money;
    private String orderno;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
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
