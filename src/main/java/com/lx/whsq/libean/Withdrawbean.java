/*
 * Holds one bank card record as three text values (bank name, card number and holder name) with no
 * checks; a value left unset reads back as null.
 */
package com.lx.whsq.libean;

/**
 * Reply of the findBankInfoByUid call, read through the getters below.
 */
public class Withdrawbean {
    private String bankName;
    private String cardNum;
    private String name;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
