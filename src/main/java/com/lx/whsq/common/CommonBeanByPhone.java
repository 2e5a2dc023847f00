/*
 * Bean that adds a public wohuiGuid string, with getter and setter, to whatever ResultBean holds.
 */
package com.lx.whsq.common;

import com.lx.whsq.edmk.ui.bean.ResultBean;

public class CommonBeanByPhone extends ResultBean{
    public String wohuiGuid;

    public String getWohuiGuid() {
        return wohuiGuid;
    }

    public void setWohuiGuid(String wohuiGuid) {
        this.wohuiGuid = wohuiGuid;
    }
}
