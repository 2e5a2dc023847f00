package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

/**
 * Answer of the Ele.me activity link request: status and the activity url.
 */
public class ElmBean extends CommonBean {

    private String status;
    private String hDongUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String gethDongUrl() {
        return hDongUrl;
    }

    public void setHDongUrl(String hDongUrl) {
        this.hDongUrl = hDongUrl;
    }

}
