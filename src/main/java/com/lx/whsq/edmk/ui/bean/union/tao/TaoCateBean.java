/*
 * Holds a list of TaoCategory in a field named dataList, on top of ResultBean; it is null until
 * setDataList is called.
 */
package com.lx.whsq.edmk.ui.bean.union.tao;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoCategory;

import java.util.List;

public class TaoCateBean extends ResultBean {
    private List<TaoCategory> dataList;

    public List<TaoCategory> getDataList() {
        return dataList;
    }

    public void setDataList(List<TaoCategory> dataList) {
        this.dataList = dataList;
    }
}
