/*
 * Plain data holder for one page of goods: a list of DataListBean rows plus a page count, with
 * plain accessors and no paging logic of its own.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the ForGetMSMGoodsAllList call, read through the getters below.
 */
public class Danpindailibean {
    private List<DataListBean> dataList;
    /**
     * An int that stays 0 when never set, so a caller comparing the current page against it sees
     * no further pages in that case.
     */
    private int totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One goods row; the MSMG_ prefixed names keep their underscore and capitals, and all four
     * values are strings stored as given.
     */
    public static class DataListBean {
        private String MSMG_GoodsID;
        private String MSMG_GoodsName;
        private String MSMG_ImgUrl;
        private String MSMG_Source;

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

        public String getMSMG_ImgUrl() {
            return MSMG_ImgUrl;
        }

        public void setMSMG_ImgUrl(String MSMG_ImgUrl) {
            this.MSMG_ImgUrl = MSMG_ImgUrl;
        }

        public String getMSMG_Source() {
            return MSMG_Source;
        }

        public void setMSMG_Source(String MSMG_Source) {
            this.MSMG_Source = MSMG_Source;
        }
    }
}
