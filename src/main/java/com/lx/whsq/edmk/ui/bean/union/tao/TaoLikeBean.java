/*
 * Holds a list of TaoGoods in dataList over ResultBean; the getter returns the stored list itself,
 * not a copy.
 */
package com.lx.whsq.edmk.ui.bean.union.tao;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;

import java.util.List;

public class TaoLikeBean extends ResultBean {
    private List<TaoGoods> dataList;

    public List<TaoGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<TaoGoods> dataList) {
        this.dataList = dataList;
    }
}
