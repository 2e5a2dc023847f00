/*
 * Holds three independent strings, desc, reason and status, each null until its setter runs. The
 * bean neither checks status nor links reason to it.
 */
package com.lx.whsq.libean;

/**
 * Reply of the findShopDesc call, read through the getters below.
 */
public class Synopsisbean {
    private String desc;
    private String reason;
    private String status;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
