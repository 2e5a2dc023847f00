package com.lx.whsq.edmk.ui.bean;

/**
 * Reply of the national eID login: the user's pid.
 */
public class CountryIdBean extends ResultBean {
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
