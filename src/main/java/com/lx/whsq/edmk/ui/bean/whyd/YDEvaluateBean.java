/*
 * Carries one reply of goods evaluations: a list of YDEvaluate entries and a total count.
 */
package com.lx.whsq.edmk.ui.bean.whyd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.YDEvaluate;
import java.util.List;

/**
 * Evaluations of a cloud-shop goods item.
 */
public class YDEvaluateBean extends ResultBean {
    private List<YDEvaluate> dataList;
    /**
     * The total is a String, so it must be parsed before use as a number. Nothing here ties it to
     * dataList.size().
     */
    private String totalCount;

    public List<YDEvaluate> getDataList() {
        return dataList;
    }

    public void setDataList(List<YDEvaluate> dataList) {
        this.dataList = dataList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
