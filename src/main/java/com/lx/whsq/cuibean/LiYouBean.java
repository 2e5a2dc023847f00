/*
 * Wraps a list of reason rows, each a title string plus a selection flag, on top of CommonBean's
 * fields.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Reason list (cancel or refund); isSlect marks the row the user picked.
 */
public class LiYouBean extends CommonBean {

    private List<DataListEntity> dataList;

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public class DataListEntity {
        /**
         * Public with no accessors, and false on every new row until code sets it directly.
         */
        public boolean isSlect;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
