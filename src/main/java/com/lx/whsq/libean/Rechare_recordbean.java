/*
 * Wraps a list of record rows holding adtime, integral, money and title as text. The list and
 * every row field are null until set, and getDataList returns the stored list itself, not a copy.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the rechargeRecordList call, read through the getters below.
 */
public class Rechare_recordbean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        /**
         * All four row fields are Strings, so a caller must parse money such as "20.00" itself;
         * Double.parseDouble on a null value throws.
         */
        private String adtime;
        private String integral;
        private String money;
        private String title;

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
