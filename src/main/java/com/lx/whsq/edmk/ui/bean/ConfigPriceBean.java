/*
 * Holds one price-configuration result as plain strings on top of ResultBean: three info URLs and
 * five fee or margin values. Nothing here parses, checks or derives anything. Each getter returns
 * exactly what its setter stored, so callers must turn the amounts into numbers themselves.
 */
package com.lx.whsq.edmk.ui.bean;

public class ConfigPriceBean extends ResultBean {
    private String pcaInfoUrl;
    private String cfmInfoUrl;
    private String nfhInfoUrl;
    /**
     * Amounts are kept as strings. An unset value reads as null, and a value such as "9.9" needs
     * parsing before any arithmetic.
     */
    private String pcaFee;
    private String pcaGoodsFee;
    private String cfmMargin;
    private String nfhMonthFee;
    private String nfhYearFee;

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
}
