/*
 * Carries a paged goods list response: the page count plus one DataListBean per item, every item
 * field kept as a raw string, on top of whatever ResultBean adds.
 */
package com.lx.whsq.edmk.ui.bean;

import com.lx.whsq.http.ResultBean;

import java.util.List;

public class CFMGoodsListBean extends ResultBean {

    /**
     * Total number of pages reported for the list; as an int it is 0 when never set.
     */
    private int totalPage;
    /**
     * Null until set; the getter returns the stored reference as is, with no empty-list default.
     */
    private List<DataListBean> dataList;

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
     * Static nested class, so items can be created without an enclosing CFMGoodsListBean. Price
     * and coupon stay strings here and nothing converts or formats them, unlike the computing
     * getters in PDDGoodsListBean.
     */
    public static class DataListBean {

        /**
         * Every item field carries the CFMG_ prefix; the getters and setters below copy values
         * through with no checks, and a null stays null.
         */
        private String CFMG_GUID;
        private String CFMG_Source;
        private String CFMG_GoodsID;
        private String CFMG_GoodsSign;
        private String CFMG_GoodsName;
        private String CFMG_ImgUrl;
        /**
         * Stored and returned exactly as set, so any arithmetic on it has to parse the string
         * first.
         */
        private String CFMG_Price;
        private String CFMG_Coupon;
        private String CFMG_PTFL;
        private String CFMG_Sort;
        private String CFMG_SellTag;

        public String getCFMG_GUID() {
            return CFMG_GUID;
        }

        public void setCFMG_GUID(String CFMG_GUID) {
            this.CFMG_GUID = CFMG_GUID;
        }

        public String getCFMG_Source() {
            return CFMG_Source;
        }

        public void setCFMG_Source(String CFMG_Source) {
            this.CFMG_Source = CFMG_Source;
        }

        public String getCFMG_GoodsID() {
            return CFMG_GoodsID;
        }

        public void setCFMG_GoodsID(String CFMG_GoodsID) {
            this.CFMG_GoodsID = CFMG_GoodsID;
        }

        public String getCFMG_GoodsSign() {
            return CFMG_GoodsSign;
        }

        public void setCFMG_GoodsSign(String CFMG_GoodsSign) {
            this.CFMG_GoodsSign = CFMG_GoodsSign;
        }

        public String getCFMG_GoodsName() {
            return CFMG_GoodsName;
        }

        public void setCFMG_GoodsName(String CFMG_GoodsName) {
            this.CFMG_GoodsName = CFMG_GoodsName;
        }

        public String getCFMG_ImgUrl() {
            return CFMG_ImgUrl;
        }

        public void setCFMG_ImgUrl(String CFMG_ImgUrl) {
            this.CFMG_ImgUrl = CFMG_ImgUrl;
        }

        public String getCFMG_Price() {
            return CFMG_Price;
        }

        public void setCFMG_Price(String CFMG_Price) {
            this.CFMG_Price = CFMG_Price;
        }

        public String getCFMG_Coupon() {
            return CFMG_Coupon;
        }

        public void setCFMG_Coupon(String CFMG_Coupon) {
            this.CFMG_Coupon = CFMG_Coupon;
        }

        public String getCFMG_PTFL() {
            return CFMG_PTFL;
        }

        public void setCFMG_PTFL(String CFMG_PTFL) {
            this.CFMG_PTFL = CFMG_PTFL;
        }

        public String getCFMG_Sort() {
            return CFMG_Sort;
        }

        public void setCFMG_Sort(String CFMG_Sort) {
            this.CFMG_Sort = CFMG_Sort;
        }

        public String getCFMG_SellTag() {
            return CFMG_SellTag;
        }

        public void setCFMG_SellTag(String CFMG_SellTag) {
            this.CFMG_SellTag = CFMG_SellTag;
        }
    }
}
