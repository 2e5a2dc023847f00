/*
 * Carries a paged goods list: a page count and a list of items whose seven fields are all plain
 * strings copied through unchanged, added to the ResultBean fields.
 */
package com.lx.whsq.edmk.ui.bean;

import com.lx.whsq.http.ResultBean;

import java.util.List;

public class NFHGoodsListBean extends ResultBean {

    /**
     * Page count as an int, 0 until set.
     */
    private int totalPage;
    /**
     * Null until set; the getter returns the stored reference without any default.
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
     * Static nested class, so items can be built without an outer NFHGoodsListBean instance.
     */
    public static class DataListBean {

        /**
         * The getters and setters below do no checks, so a field never set stays null.
         */
        private String NFHG_GUID;
        private String NFHG_Source;
        private String NFHG_GoodsID;
        private String NFHG_GoodsSign;
        private String NFHG_GoodsName;
        /**
         * Image location kept as the raw string received; nothing here validates or rewrites it.
         */
        private String NFHG_GoodsImgUrl;
        /**
         * Time kept as text; any date handling needs parsing outside this class.
         */
        private String NFHG_Time;

        public String getNFHG_GUID() {
            return NFHG_GUID;
        }

        public void setNFHG_GUID(String NFHG_GUID) {
            this.NFHG_GUID = NFHG_GUID;
        }

        public String getNFHG_Source() {
            return NFHG_Source;
        }

        public void setNFHG_Source(String NFHG_Source) {
            this.NFHG_Source = NFHG_Source;
        }

        public String getNFHG_GoodsID() {
            return NFHG_GoodsID;
        }

        public void setNFHG_GoodsID(String NFHG_GoodsID) {
            this.NFHG_GoodsID = NFHG_GoodsID;
        }

        public String getNFHG_GoodsSign() {
            return NFHG_GoodsSign;
        }

        public void setNFHG_GoodsSign(String NFHG_GoodsSign) {
            this.NFHG_GoodsSign = NFHG_GoodsSign;
        }

        public String getNFHG_GoodsName() {
            return NFHG_GoodsName;
        }

        public void setNFHG_GoodsName(String NFHG_GoodsName) {
            this.NFHG_GoodsName = NFHG_GoodsName;
        }

        public String getNFHG_GoodsImgUrl() {
            return NFHG_GoodsImgUrl;
        }

        public void setNFHG_GoodsImgUrl(String NFHG_GoodsImgUrl) {
            this.NFHG_GoodsImgUrl = NFHG_GoodsImgUrl;
        }

        public String getNFHG_Time() {
            return NFHG_Time;
        }

        public void setNFHG_Time(String NFHG_Time) {
            this.NFHG_Time = NFHG_Time;
        }
    }
}
