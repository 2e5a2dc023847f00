/*
 * Adds a single string value to ResultBean; it is never parsed here, so any numeric use is up to
 * callers.
 */
package com.lx.whsq.edmk.ui.bean.me.nfh;

import com.lx.whsq.edmk.ui.bean.ResultBean;

public class NFHCanXHNumBean extends ResultBean {

    private String CanXHNum;

    public String getCanXHNum() {
        return CanXHNum;
    }

    public void setCanXHNum(String CanXHNum) {
        this.CanXHNum = CanXHNum;
    }
}
