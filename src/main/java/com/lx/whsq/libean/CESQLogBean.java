/*
 * Wraps the row type of a money log; the outer class declares no fields or list of its own, so
 * only DataListBean carries data.
 */
package com.lx.whsq.libean;

/**
 * Log list whose DataListBean rows (money, remark, time) CESQLogAdapter shows.
 */
public class CESQLogBean {

    /**
     * Each row keeps its amount, remark and time as strings, with no parsing or conversion.
     */
    public static class DataListBean {
        private String CQL_Money;
        private String CQL_Remark;
        private String CQL_Time;

        public String getCQL_Money() {
            return CQL_Money;
        }

        public void setCQL_Money(String CQL_Money) {
            this.CQL_Money = CQL_Money;
        }

        public String getCQL_Remark() {
            return CQL_Remark;
        }

        public void setCQL_Remark(String CQL_Remark) {
            this.CQL_Remark = CQL_Remark;
        }

        public String getCQL_Time() {
            return CQL_Time;
        }

        public void setCQL_Time(String CQL_Time) {
            this.CQL_Time = CQL_Time;
        }
    }
}
