/*
 * Holds a page of bill rows and a page count. The rows come back as the stored list reference, and
 * each row keeps its values as unparsed text.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the myBillList call, read through the getters below.
 */
public class Recordbean {
    private List<DataListBean> dataList;
    /**
     * Only a getter exists, and no method here assigns this field, so it reads 0 unless the
     * private field is written directly, for example by reflection.
     */
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        private String adtime;
        private String money;
        /**
         * Stored as given with no check against any set of values; compare it with equals, not ==.
         */
        private String szType;
        private String title;

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSzType() {
            return szType;
        }

        public void setSzType(String szType) {
            this.szType = szType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
