/*
 * Holds one page of DataListBean goods rows plus a page count on top of ResultBean. Each row is a
 * static nested class of eleven CFMG_ String fields, stored and returned unchanged through getters
 * and setters.
 */
package com.lx.whsq.edmk.ui.bean.me.cfm;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class CFMGoodsListBean extends ResultBean {

    /**
     * Reads 0 until set and is not checked against the number of rows in dataList.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list reference, so callers that modify it change this bean, and it is
     * null if never set.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        /**
         * Both CFMG_GUID and CFMG_GoodsID are kept, and nothing here enforces that either is
         * unique across the list.
         */
        private String CFMG_GUID;
        private String CFMG_Source;
        private String CFMG_GoodsID;
        private String CFMG_GoodsSign;
        private String CFMG_GoodsName;
        private String CFMG_ImgUrl;
        /**
         * Price and Coupon are Strings, so any sum or difference must be parsed by the caller, and
         * nulls and empty strings pass through.
         */
        private String CFMG_Price;
        private String CFMG_Coupon;
        private String CFMG_PTFL;
        /**
         * Sort is a String, so numeric ordering needs parsing by the caller, and this class never
         * reorders dataList.
         */
        private String CFMG_Sort;
        private String CFMG_SellTag;

        public String getCFMG_GUID() {
            return CFMG_GUID;
        }

        /**
         * Each setter assigns the given Value directly, with no trimming or validation.
         */
        public void setCFMG_GUID(String Value) {
            this.CFMG_GUID = Value;
        }


        public String getCFMG_Source() {
            return CFMG_Source;
        }

        public void setCFMG_Source(String Value) {
            this.CFMG_Source = Value;
        }


        public String getCFMG_GoodsID() {
            return CFMG_GoodsID;
        }

        public void setCFMG_GoodsID(String Value) {
            this.CFMG_GoodsID = Value;
        }


        public String getCFMG_GoodsSign() {
            return CFMG_GoodsSign;
        }

        public void setCFMG_GoodsSign(String Value) {
            this.CFMG_GoodsSign = Value;
        }


        public String getCFMG_GoodsName() {
            return CFMG_GoodsName;
        }

        public void setCFMG_GoodsName(String Value) {
            this.CFMG_GoodsName = Value;
        }


        public String getCFMG_ImgUrl() {
            return CFMG_ImgUrl;
        }

        public void setCFMG_ImgUrl(String Value) {
            this.CFMG_ImgUrl = Value;
        }


        public String getCFMG_Price() {
            return CFMG_Price;
        }

        public void setCFMG_Price(String Value) {
            this.CFMG_Price = Value;
        }


        public String getCFMG_Coupon() {
            return CFMG_Coupon;
        }

        public void setCFMG_Coupon(String Value) {
            this.CFMG_Coupon = Value;
        }


        public String getCFMG_PTFL() {
            return CFMG_PTFL;
        }

        public void setCFMG_PTFL(String Value) {
            this.CFMG_PTFL = Value;
        }


        public String getCFMG_Sort() {
            return CFMG_Sort;
        }

        public void setCFMG_Sort(String Value) {
            this.CFMG_Sort = Value;
        }


        public String getCFMG_SellTag() {
            return CFMG_SellTag;
        }

        public void setCFMG_SellTag(String Value) {
            this.CFMG_SellTag = Value;
        }

    }
}
