/*
 * Holds only the nested DataListBean row type and has no fields of its own, so an outer instance
 * carries no data.
 */
package com.lx.whsq.libean;

/**
 * Log list whose DataListBean rows the PCAKTQ screens keep.
 */
public class KTQLogBean {

    /**
     * One log row of three strings; sorting by adtime or summing money needs parsing first.
     */
    public static class DataListBean {
        private String remark;
        private String money;
        private String adtime;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }
    }
}
