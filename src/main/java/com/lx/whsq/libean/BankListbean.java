/*
 * Holds a list of records in dataList, each a DataListBean carrying eight text values, on top of
 * whatever ResultBean supplies. The outer class only stores and returns the list, and the nested
 * class only stores and returns its eight strings, so no value is checked, parsed or converted
 * anywhere here.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class BankListbean extends ResultBean {

    private List<DataListBean> dataList;

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to it show
     * up in this bean; it is null until setDataList runs.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static, so instances need no enclosing BankListbean; every field starts as null and each
     * getter returns null until its setter is called.
     */
    public static class DataListBean {
        private String Number;
        private String UB_Number;
        private String UB_BankCode;
        private String UB_GUID;
        private String UB_Address;
        private String UB_BankName;
        private String UB_UserName;
        private String UB_CardGUID;

        public String getUB_CardGUID() {
            return UB_CardGUID;
        }

        public void setUB_CardGUID(String UB_CardGUID) {
            this.UB_CardGUID = UB_CardGUID;
        }

        public String getUB_UserName() {
            return UB_UserName;
        }

        public void setUB_UserName(String UB_UserName) {
            this.UB_UserName = UB_UserName;
        }

        public String getUB_BankName() {
            return UB_BankName;
        }

        public void setUB_BankName(String UB_BankName) {
            this.UB_BankName = UB_BankName;
        }

        public String getUB_Address() {
            return UB_Address;
        }

        public void setUB_Address(String UB_Address) {
            this.UB_Address = UB_Address;
        }

        public String getUB_GUID() {
            return UB_GUID;
        }

        public void setUB_GUID(String UB_GUID) {
            this.UB_GUID = UB_GUID;
        }

        public String getUB_BankCode() {
            return UB_BankCode;
        }

        public void setUB_BankCode(String UB_BankCode) {
            this.UB_BankCode = UB_BankCode;
        }

        public String getUB_Number() {
            return UB_Number;
        }

        public void setUB_Number(String UB_Number) {
            this.UB_Number = UB_Number;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String Number) {
            this.Number = Number;
        }
    }
}
