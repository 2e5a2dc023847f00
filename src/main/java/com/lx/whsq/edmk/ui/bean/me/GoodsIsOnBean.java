package com.lx.whsq.edmk.ui.bean.me;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Whether a goods item is on sale: state.
 */
public class GoodsIsOnBean extends ResultBean {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
