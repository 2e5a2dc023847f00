/*
 * Carries a list of entries, each made of seven text values: an id, a code, a type, a goods count
 * and three time values. Callers read getDataList() and walk the entries, and the list is null
 * until it is set.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the getProxyListById call, read through the getters below.
 */
public class Xuanhuobean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Each entry keeps its values exactly as stored. goodsnum is text, not a number, so counting
     * or sorting by it needs parsing first.
     */
    public static class DataListBean {
        /**
         * None of expTime, lastTime or openTime is parsed here, so their format is whatever the
         * setter was given.
         */
        private String expTime;
        private String goodsnum;
        private String lastTime;
        private String mcode;
        private String openTime;
        private String proxyId;
        private String type;

        public String getExpTime() {
            return expTime;
        }

        public void setExpTime(String expTime) {
            this.expTime = expTime;
        }

        public String getGoodsnum() {
            return goodsnum;
        }

        public void setGoodsnum(String goodsnum) {
            this.goodsnum = goodsnum;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getMcode() {
            return mcode;
        }

        public void setMcode(String mcode) {
            this.mcode = mcode;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getProxyId() {
            return proxyId;
        }

        public void setProxyId(String proxyId) {
            this.proxyId = proxyId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
