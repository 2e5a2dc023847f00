/*
 * Flat holder of six strings: amount, content, startDate, endDate, money and price. Nothing
 * relates them, so the bean neither checks that startDate comes before endDate nor compares money
 * with price.
 */
package com.lx.whsq.libean;

/**
 * Reply of the findCouponByVid call, read through the getters below.
 */
public class Redactbean {
    /**
     * amount, money and price are separate fields; setting one leaves the others unchanged, and
     * all stay null until set.
     */
    private String amount;
    private String content;
    private String endDate;
    private String money;
    private String price;
    private String startDate;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
