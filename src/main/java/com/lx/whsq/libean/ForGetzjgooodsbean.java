/*
 * Plain data holder for a list of DataListBean rows, each holding four strings (goodid, icon,
 * title, type) kept as given with plain accessors.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the ForGetzjgooods call, read through the getters below.
 */
public class ForGetzjgooodsbean {
    /**
     * Null when never set, so only an assigned list can be iterated.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        private String goodid;
        private String icon;
        private String title;
        /**
         * A string, so any branching on it must compare text with equals, and it is null when the
         * row lacks it.
         */
        private String type;

        public String getGoodid() {
            return goodid;
        }

        public void setGoodid(String goodid) {
            this.goodid = goodid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
