/*
 * Holds a single TaoGoods object as data. It is null until setData runs and is returned by
 * reference.
 */
package com.lx.whsq.edmk.ui.bean.union.tao;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;

/**
 * One Taobao goods item.
 */
public class TaoDetailBean extends ResultBean {
    private TaoGoods data;

    public TaoGoods getData() {
        return data;
    }

    public void setData(TaoGoods data) {
        this.data = data;
    }
}
