/*
 * Holds a list of Item records on top of ResultBean, each a row of thirteen BL_ String fields.
 * Item is a static nested class, so it can be created without a BorrowListBean, and all its values
 * pass through getters and setters unchanged.
 */
package com.lx.whsq.edmk.ui.bean.me;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class BorrowListBean extends ResultBean{

    /**
     * Null until setDataList is called, and the getter hands back the same list, not a copy.
     */
    private List<Item> dataList;

    public List<Item> getDataList() {
        return dataList;
    }

    public void setDataList(List<Item> dataList) {
        this.dataList = dataList;
    }



    public static class Item {
        private String BL_GUID;
        private String BL_CardGUID;
        private String BL_UserGUID;
        /**
         * Money and Bonus are Strings, so any arithmetic needs parsing by the caller, and an empty
         * or malformed value is not rejected here.
         */
        private String BL_Money;
        private String BL_Bonus;
        /**
         * Type and Status are free Strings, and this class enforces no set of allowed values.
         */
        private String BL_Type;
        private String BL_Status;
        /**
         * The four time fields are unparsed Strings, so neither their format nor any ordering
         * between them is checked here.
         */
        private String BL_CreateTime;
        private String BL_ExpTime;
        private String BL_BorrowTime;
        private String BL_OverTime;
        private String BL_Way;
        private String BL_Remark;


        public String getBL_GUID() {
            return BL_GUID;
        }

        /**
         * Each setter takes a parameter named Value and assigns it as-is, including null.
         */
        public void setBL_GUID(String Value) {
            this.BL_GUID = Value;
        }


        public String getBL_CardGUID() {
            return BL_CardGUID;
        }

        public void setBL_CardGUID(String Value) {
            this.BL_CardGUID = Value;
        }


        public String getBL_UserGUID() {
            return BL_UserGUID;
        }

        public void setBL_UserGUID(String Value) {
            this.BL_UserGUID = Value;
        }


        public String getBL_Money() {
            return BL_Money;
        }

        public void setBL_Money(String Value) {
            this.BL_Money = Value;
        }


        public String getBL_Bonus() {
            return BL_Bonus;
        }

        public void setBL_Bonus(String Value) {
            this.BL_Bonus = Value;
        }


        public String getBL_Type() {
            return BL_Type;
        }

        public void setBL_Type(String Value) {
            this.BL_Type = Value;
        }


        public String getBL_Status() {
            return BL_Status;
        }

        public void setBL_Status(String Value) {
            this.BL_Status = Value;
        }


        public String getBL_CreateTime() {
            return BL_CreateTime;
        }

        public void setBL_CreateTime(String Value) {
            this.BL_CreateTime = Value;
        }


        public String getBL_ExpTime() {
            return BL_ExpTime;
        }

        public void setBL_ExpTime(String Value) {
            this.BL_ExpTime = Value;
        }


        public String getBL_BorrowTime() {
            return BL_BorrowTime;
        }

        public void setBL_BorrowTime(String Value) {
            this.BL_BorrowTime = Value;
        }


        public String getBL_OverTime() {
            return BL_OverTime;
        }

        public void setBL_OverTime(String Value) {
            this.BL_OverTime = Value;
        }


        public String getBL_Way() {
            return BL_Way;
        }

        public void setBL_Way(String Value) {
            this.BL_Way = Value;
        }


        public String getBL_Remark() {
            return BL_Remark;
        }

        public void setBL_Remark(String Value) {
            this.BL_Remark = Value;
        }

    }
}
