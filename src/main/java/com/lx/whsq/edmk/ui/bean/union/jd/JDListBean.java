/*
 * Carries one list of JDGoods in dataList alongside ResultBean's content; the list is null until
 * setDataList runs and is never copied.
 */
package com.lx.whsq.edmk.ui.bean.union.jd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.jd.JDGoods;

import java.util.List;

public class JDListBean extends ResultBean {
    private List<JDGoods> dataList;

    public List<JDGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<JDGoods> dataList) {
        this.dataList = dataList;
    }
}
