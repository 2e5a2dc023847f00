/*
 * Holds a list of YDCategory in dataList over ResultBean; it is null until setDataList is called.
 */
package com.lx.whsq.edmk.ui.bean.whyd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.whyd.YDCategory;

import java.util.List;

public class YDCateBean extends ResultBean {
    private List<YDCategory> dataList;

    public List<YDCategory> getDataList() {
        return dataList;
    }

    public void setDataList(List<YDCategory> dataList) {
        this.dataList = dataList;
    }
}
