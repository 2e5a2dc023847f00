/*
 * Holds the reply of a follow toggle: one type string, which this class stores but does not
 * interpret.
 */
package com.lx.whsq.edmk.ui.bean.whyd.factory;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Reply of following / unfollowing a factory.
 */
public class FactoryCollectBean extends ResultBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
