/*
 * Holds a list of DataListBean rows plus the ptAmount and scAmount strings. Each getter hands back
 * the stored reference, so a list fetched here and then edited changes the bean's own list.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the payMethodList call, read through the getters below.
 */
public class Paybean {
    /**
     * Null until setDataList runs, so callers must check it before iterating.
     */
    private List<DataListBean> dataList;
    private String ptAmount;
    private String scAmount;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public String getPtAmount() {
        return ptAmount;
    }

    public void setPtAmount(String ptAmount) {
        this.ptAmount = ptAmount;
    }

    public String getScAmount() {
        return scAmount;
    }

    public void setScAmount(String scAmount) {
        this.scAmount = scAmount;
    }

    /**
     * Each row carries only a type string, stored as given with no check of its value.
     */
    public static class DataListBean {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
