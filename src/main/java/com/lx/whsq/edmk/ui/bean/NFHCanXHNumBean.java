/*
 * Holds a single string, CanXHNum, next to the fields inherited from ResultBean.
 */
package com.lx.whsq.edmk.ui.bean;

import com.lx.whsq.http.ResultBean;

public class NFHCanXHNumBean extends ResultBean {

    private String CanXHNum;

    public String getCanXHNum() {
        return CanXHNum;
    }

    public void setCanXHNum(String CanXHNum) {
        this.CanXHNum = CanXHNum;
    }
}
