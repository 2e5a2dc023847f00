/*
 * Holds one page of results on top of ResultBean: paging counts plus a list of DataListBean rows,
 * each a set of PL_-prefixed string values. Every accessor reads or writes its field directly,
 * with no checks, copying or conversion, so whatever was set is returned as is.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class ZhongJiangbean extends ResultBean {
    /**
     * rowsCount and totalCount are kept as strings, unlike totalPage, so a caller has to parse
     * them before doing any arithmetic with them.
     */
    private String rowsCount;
    private String totalCount;
    private int totalPage;

    /**
     * Stays null until setDataList is called, and setDataList stores the given list reference
     * itself, so later changes to that list show through getDataList.
     */
    private List<DataListBean> dataList;

    public String getRowsCount() {
        return rowsCount;
    }

    public void setRowsCount(String rowsCount) {
        this.rowsCount = rowsCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested, so rows can be built without an outer instance. All seven fields are strings,
     * including PL_Date, PL_GetTime and PL_IsGet, and no format is enforced on any of them.
     */
    public static class DataListBean {
        private String PL_GUID;
        private String PL_Date;
        private String PL_CardGUID;
        private String PL_Type;
        private String PL_Name;
        private String PL_IsGet;
        private String PL_GetTime;

        public String getPL_GUID() {
            return PL_GUID;
        }

        public void setPL_GUID(String PL_GUID) {
            this.PL_GUID = PL_GUID;
        }

        public String getPL_Date() {
            return PL_Date;
        }

        public void setPL_Date(String PL_Date) {
            this.PL_Date = PL_Date;
        }

        public String getPL_CardGUID() {
            return PL_CardGUID;
        }

        public void setPL_CardGUID(String PL_CardGUID) {
            this.PL_CardGUID = PL_CardGUID;
        }

        public String getPL_Type() {
            return PL_Type;
        }

        public void setPL_Type(String PL_Type) {
            this.PL_Type = PL_Type;
        }

        public String getPL_Name() {
            return PL_Name;
        }

        public void setPL_Name(String PL_Name) {
            this.PL_Name = PL_Name;
        }

        public String getPL_IsGet() {
            return PL_IsGet;
        }

        public void setPL_IsGet(String PL_IsGet) {
            this.PL_IsGet = PL_IsGet;
        }

        public String getPL_GetTime() {
            return PL_GetTime;
        }

        public void setPL_GetTime(String PL_GetTime) {
            this.PL_GetTime = PL_GetTime;
        }
    }
}
