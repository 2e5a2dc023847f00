/*
 * Describes one page of records: rowsCount, totalCount and totalPage give paging figures, and
 * dataList holds the rows, each a DataListBean of thirteen text values. The outer fields and the
 * nested class are plain storage. Nothing here computes totalPage from the counts or checks that
 * dataList matches them, so a caller that pages through results works with the values exactly as
 * they were set.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class Lvyoubean extends ResultBean{

    /**
     * The two counts are Strings while totalPage is an int, so comparing a count with the page
     * number needs a parse of the string first.
     */
    private String rowsCount;
    private String totalCount;
    /**
     * As a primitive int it starts at 0 and can never be null, so an unset page total and a real
     * zero look the same to getTotalPage.
     */
    private int totalPage;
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

    /**
     * Returns the stored list reference, not a copy; it is null until setDataList runs, so a loop
     * over it needs a null check.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested type, so rows can be built without an outer Lvyoubean; all thirteen fields are
     * Strings that start as null.
     */
    public static class DataListBean {

        private String T_GUID;
        private String T_Type;
        private String T_LineName;
        private String T_OrderNO;
        private String T_CardGUID;
        private String T_UserGUID;
        private String T_CreateTime;
        private String T_Status;
        private String T_UseTime;
        /**
         * T_BTMoney is text too, so any sum over rows has to parse each value and deal with null
         * or non-numeric entries.
         */
        private String T_BTMoney;
        private String T_IsBT;
        private String T_BTTime;
        private String T_Remark;

        public String getT_GUID() {
            return T_GUID;
        }

        public void setT_GUID(String T_GUID) {
            this.T_GUID = T_GUID;
        }

        public String getT_Type() {
            return T_Type;
        }

        public void setT_Type(String T_Type) {
            this.T_Type = T_Type;
        }

        public String getT_LineName() {
            return T_LineName;
        }

        public void setT_LineName(String T_LineName) {
            this.T_LineName = T_LineName;
        }

        public String getT_OrderNO() {
            return T_OrderNO;
        }

        public void setT_OrderNO(String T_OrderNO) {
            this.T_OrderNO = T_OrderNO;
        }

        public String getT_CardGUID() {
            return T_CardGUID;
        }

        public void setT_CardGUID(String T_CardGUID) {
            this.T_CardGUID = T_CardGUID;
        }

        public String getT_UserGUID() {
            return T_UserGUID;
        }

        public void setT_UserGUID(String T_UserGUID) {
            this.T_UserGUID = T_UserGUID;
        }

        public String getT_CreateTime() {
            return T_CreateTime;
        }

        public void setT_CreateTime(String T_CreateTime) {
            this.T_CreateTime = T_CreateTime;
        }

        public String getT_Status() {
            return T_Status;
        }

        public void setT_Status(String T_Status) {
            this.T_Status = T_Status;
        }

        public String getT_UseTime() {
            return T_UseTime;
        }

        public void setT_UseTime(String T_UseTime) {
            this.T_UseTime = T_UseTime;
        }

        public String getT_BTMoney() {
            return T_BTMoney;
        }

        public void setT_BTMoney(String T_BTMoney) {
            this.T_BTMoney = T_BTMoney;
        }

        public String getT_IsBT() {
            return T_IsBT;
        }

        public void setT_IsBT(String T_IsBT) {
            this.T_IsBT = T_IsBT;
        }

        public String getT_BTTime() {
            return T_BTTime;
        }

        public void setT_BTTime(String T_BTTime) {
            this.T_BTTime = T_BTTime;
        }

        public String getT_Remark() {
            return T_Remark;
        }

        public void setT_Remark(String T_Remark) {
            this.T_Remark = T_Remark;
        }
    }
}
