/*
 * Wraps a list of items, each holding three string values, alongside the ResultBean fields.
 */
package com.lx.whsq.edmk.ui.bean;

import com.lx.whsq.http.ResultBean;

import java.util.List;

public class NFHCFDMListBean extends ResultBean {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Inner, non-static class: each instance belongs to an enclosing NFHCFDMListBean and cannot be
     * created without one.
     */
    public class DataListBean {

        private String NC_GUID;
        private String NC_Desc;
        /**
         * Held as a string, with no parsing or default applied.
         */
        private String NC_NeedBack;

        public String getNC_GUID() {
            return NC_GUID;
        }

        public void setNC_GUID(String NC_GUID) {
            this.NC_GUID = NC_GUID;
        }

        public String getNC_Desc() {
            return NC_Desc;
        }

        public void setNC_Desc(String NC_Desc) {
            this.NC_Desc = NC_Desc;
        }

        public String getNC_NeedBack() {
            return NC_NeedBack;
        }

        public void setNC_NeedBack(String NC_NeedBack) {
            this.NC_NeedBack = NC_NeedBack;
        }
    }
}
