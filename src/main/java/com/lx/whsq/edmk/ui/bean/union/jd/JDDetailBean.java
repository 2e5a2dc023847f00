/*
 * Wraps a single JDGoods as the payload, alongside whatever ResultBean carries; it stays null
 * until set.
 */
package com.lx.whsq.edmk.ui.bean.union.jd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.jd.JDGoods;

public class JDDetailBean extends ResultBean {
    private JDGoods data;

    public JDGoods getData() {
        return data;
    }

    public void setData(JDGoods data) {
        this.data = data;
    }
}
