/*
 * Holds three response values on top of ResultBean: a code, a prize flag and a prize message, each
 * passed through plain accessors with no checks.
 */
package com.lx.whsq.edmk.ui.bean;

public class BHSignAddBean extends ResultBean {

    private String respCode;
    /**
     * This is a primitive boolean, so it reads false until set, and its getter is named
     * isRespIsPrize.
     */
    private boolean respIsPrize;
    private String respPrizeMsg;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public boolean isRespIsPrize() {
        return respIsPrize;
    }

    public void setRespIsPrize(boolean respIsPrize) {
        this.respIsPrize = respIsPrize;
    }

    public String getRespPrizeMsg() {
        return respPrizeMsg;
    }

    public void setRespPrizeMsg(String respPrizeMsg) {
        this.respPrizeMsg = respPrizeMsg;
    }
}
