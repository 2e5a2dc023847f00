/*
 * Holds a flat set of price and link values on top of ResultBean, grouped under the pca, cfm and
 * nfh prefixes, plus xfqMoney. Every value is kept as a String and passed through its getter and
 * setter unchanged, so callers must parse amounts themselves and handle null for any value never
 * set.
 */
package com.lx.whsq.edmk.ui.bean;

public class PriceConfigBean extends ResultBean {


    /**
     * Amounts are Strings, not numbers: nothing here parses, rounds or checks their format, and an
     * unset value stays null rather than zero.
     */
    private String pcaFee;
    private String pcaMonthFee;
    private String pcaYearFee;
    private String pcaGoodsFee;
    /**
     * cfmMargin sits with the cfm group, but unlike the group's month and year fees it has no
     * periodic variant.
     */
    private String cfmMargin;
    private String cfmMonthFee;
    private String cfmYearFee;
    private String nfhMonthFee;
    private String nfhYearFee;
    private String xfqMoney;
    /**
     * The three InfoUrl fields are stored as given, and nothing here checks that they are
     * well-formed.
     */
    private String cfmInfoUrl;
    private String nfhInfoUrl;
    private String pcaInfoUrl;

    public String getPcaInfoUrl() {
        return pcaInfoUrl;
    }

    public void setPcaInfoUrl(String pcaInfoUrl) {
        this.pcaInfoUrl = pcaInfoUrl;
    }

    public String getCfmInfoUrl() {
        return cfmInfoUrl;
    }

    public void setCfmInfoUrl(String cfmInfoUrl) {
        this.cfmInfoUrl = cfmInfoUrl;
    }

    public String getNfhInfoUrl() {
        return nfhInfoUrl;
    }

    public void setNfhInfoUrl(String nfhInfoUrl) {
        this.nfhInfoUrl = nfhInfoUrl;
    }

    public String getPcaFee() {
        return pcaFee;
    }

    public void setPcaFee(String pcaFee) {
        this.pcaFee = pcaFee;
    }

    public String getPcaMonthFee() {
        return pcaMonthFee;
    }

    public void setPcaMonthFee(String pcaMonthFee) {
        this.pcaMonthFee = pcaMonthFee;
    }

    public String getPcaYearFee() {
        return pcaYearFee;
    }

    public void setPcaYearFee(String pcaYearFee) {
        this.pcaYearFee = pcaYearFee;
    }

    public String getPcaGoodsFee() {
        return pcaGoodsFee;
    }

    public void setPcaGoodsFee(String pcaGoodsFee) {
        this.pcaGoodsFee = pcaGoodsFee;
    }

    public String getCfmMargin() {
        return cfmMargin;
    }

    public void setCfmMargin(String cfmMargin) {
        this.cfmMargin = cfmMargin;
    }

    public String getCfmMonthFee() {
        return cfmMonthFee;
    }

    public void setCfmMonthFee(String cfmMonthFee) {
        this.cfmMonthFee = cfmMonthFee;
    }

    public String getCfmYearFee() {
        return cfmYearFee;
    }

    public void setCfmYearFee(String cfmYearFee) {
        this.cfmYearFee = cfmYearFee;
    }

    public String getNfhMonthFee() {
        return nfhMonthFee;
    }

    public void setNfhMonthFee(String nfhMonthFee) {
        this.nfhMonthFee = nfhMonthFee;
    }

    public String getNfhYearFee() {
        return nfhYearFee;
    }

    public void setNfhYearFee(String nfhYearFee) {
        this.nfhYearFee = nfhYearFee;
    }

    /**
     * xfqMoney stands outside the prefix groups and is likewise a raw String.
     */
    public String getXfqMoney() {
        return xfqMoney;
    }

    public void setXfqMoney(String xfqMoney) {
        this.xfqMoney = xfqMoney;
    }
}
