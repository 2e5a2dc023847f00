/*
 * Bean that adds an isBind string, with getter and setter, to CommonBean.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

public class ThreeBean extends CommonBean{
    private String isBind;

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getIsBind() {
        return isBind;
    }
}
