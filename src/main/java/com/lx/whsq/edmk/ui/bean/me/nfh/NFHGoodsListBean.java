/*
 * Holds a page of goods records and the total page count. The outer bean only stores the list and
 * the total, while each static DataListBean carries seven string fields through plain accessors.
 * Nothing is validated or copied, so the list a caller passes in is the one later returned.
 */
package com.lx.whsq.edmk.ui.bean.me.nfh;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class NFHGoodsListBean extends ResultBean {

    /**
     * This is a primitive int, so it reads 0 until set.
     */
    private int totalPage;

    /**
     * Null until setDataList runs, so reading it before then gives null rather than an empty list.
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
     * Static nested class, so a record can be built directly as new
     * NFHGoodsListBean.DataListBean() without an outer bean.
     */
    public static class DataListBean {
        private String NFHG_GUID;
        private String NFHG_Source;
        private String NFHG_GoodsID;
        private String NFHG_GoodsSign;
        private String NFHG_GoodsName;
        private String NFHG_GoodsImgUrl;
        /**
         * The time is kept as a raw string; no date format is enforced here.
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
