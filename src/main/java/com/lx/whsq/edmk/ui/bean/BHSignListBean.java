/*
 * Holds a list of sign-in entries, each carrying one BHS_Time string; the list is returned as
 * stored and stays null until set.
 */
package com.lx.whsq.edmk.ui.bean;

import java.util.List;

/**
 * Sign-in records.
 */
public class BHSignListBean extends ResultBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        /**
         * Kept as raw text; nothing here parses it.
         */
        private String BHS_Time;

        public String getBHS_Time() {
            return BHS_Time;
        }

        public void setBHS_Time(String BHS_Time) {
            this.BHS_Time = BHS_Time;
        }
    }
}
