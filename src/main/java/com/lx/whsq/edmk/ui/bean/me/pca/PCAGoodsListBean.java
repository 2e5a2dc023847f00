/*
 * Holds a page of goods records with location fields, plus the total page count. The outer bean
 * stores the list and the total, and each static PCAGoodsItem is a flat record of ten strings with
 * plain accessors. No accessor validates, trims or copies its value, so whatever the caller sets
 * is returned unchanged.
 */
package com.lx.whsq.edmk.ui.bean.me.pca;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class PCAGoodsListBean extends ResultBean {

    /**
     * This is a primitive int, so it reads 0 until set and an unset response reports zero pages.
     */
    private int totalPage;

    /**
     * Null until set. The getter returns the stored reference itself, so caller edits to the list
     * change the bean.
     */
    private List<PCAGoodsItem> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<PCAGoodsItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<PCAGoodsItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested class, so items can be created without an enclosing PCAGoodsListBean.
     */
    public static class PCAGoodsItem {
        private String MSMG_GUID;
        private String MSMG_GoodsID;
        private String MSMG_GoodsName;
        /**
         * Province, city and district are three independent strings; nothing here checks that they
         * agree with each other.
         */
        private String MSMG_Province;
        private String MSMG_City;
        private String MSMG_District;
        private String MSMG_Source;
        /**
         * The time is stored as an unparsed string.
         */
        private String MSMG_Time;
        private String MSMG_GoodsSign;
        private String MSMG_ImgUrl;

        public String getMSMG_GUID() {
            return MSMG_GUID;
        }

        public void setMSMG_GUID(String MSMG_GUID) {
            this.MSMG_GUID = MSMG_GUID;
        }

        public String getMSMG_GoodsID() {
            return MSMG_GoodsID;
        }

        public void setMSMG_GoodsID(String MSMG_GoodsID) {
            this.MSMG_GoodsID = MSMG_GoodsID;
        }

        public String getMSMG_GoodsName() {
            return MSMG_GoodsName;
        }

        public void setMSMG_GoodsName(String MSMG_GoodsName) {
            this.MSMG_GoodsName = MSMG_GoodsName;
        }

        public String getMSMG_Province() {
            return MSMG_Province;
        }

        public void setMSMG_Province(String MSMG_Province) {
            this.MSMG_Province = MSMG_Province;
        }

        public String getMSMG_City() {
            return MSMG_City;
        }

        public void setMSMG_City(String MSMG_City) {
            this.MSMG_City = MSMG_City;
        }

        public String getMSMG_District() {
            return MSMG_District;
        }

        public void setMSMG_District(String MSMG_District) {
            this.MSMG_District = MSMG_District;
        }

        public String getMSMG_Source() {
            return MSMG_Source;
        }

        public void setMSMG_Source(String MSMG_Source) {
            this.MSMG_Source = MSMG_Source;
        }

        public String getMSMG_Time() {
            return MSMG_Time;
        }

        public void setMSMG_Time(String MSMG_Time) {
            this.MSMG_Time = MSMG_Time;
        }

        public String getMSMG_GoodsSign() {
            return MSMG_GoodsSign;
        }

        public void setMSMG_GoodsSign(String MSMG_GoodsSign) {
            this.MSMG_GoodsSign = MSMG_GoodsSign;
        }

        public String getMSMG_ImgUrl() {
            return MSMG_ImgUrl;
        }

        /**
         * The lower-case parameter name differs from the field, yet this. is still used, so the
         * assignment reaches the field either way.
         */
        public void setMSMG_ImgUrl(String msmg_ImgUrl) {
            this.MSMG_ImgUrl = msmg_ImgUrl;
        }
    }
}
