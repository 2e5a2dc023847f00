/*
 * Adds proxyId, expTime and fee, all text, to what ResultBean supplies; setters store values
 * unchanged, getters return them, and nothing parses or checks expTime or fee.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

public class PCAStoreBean extends ResultBean{
    private String proxyId;
    private String expTime;
    private String fee;

    public String getProxyId() {
        return proxyId;
    }

    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }

    public String getExpTime() {
        return expTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
