/*
 * Holds a page of results that extends ResultBean, with a total page count and a list of
 * DataListBean entries, each made of String fields. Getters return exactly what the setters
 * stored, so amounts and times keep their original text and are never parsed here.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class Shourubean extends ResultBean {

    /**
     * A primitive int that reads 0 until setTotalPage is called, so the caller cannot tell an
     * unset count from a reported zero.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int value) {
        this.totalPage = value;
    }

    /**
     * Returns the stored list reference rather than a copy, or null when none has been set.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> value) {
        this.dataList = value;
    }

    /**
     * One row of the page; static, so it can be built without an enclosing Shourubean.
     */
    public static class DataListBean {
        private String CI_OrderNO;

        public String getCI_OrderNO() {
            return CI_OrderNO;
        }

        public void setCI_OrderNO(String value) {
            this.CI_OrderNO = value;
        }

        private String CI_Time;

        public String getCI_Time() {
            return CI_Time;
        }

        public void setCI_Time(String value) {
            this.CI_Time = value;
        }

        /**
         * CI_Money is text, so its formatting is kept exactly. For example, "12.50" stays "12.50",
         * while Double.parseDouble("12.50") would print as 12.5.
         */
        private String CI_Money;

        public String getCI_Money() {
            return CI_Money;
        }

        public void setCI_Money(String value) {
            this.CI_Money = value;
        }

        private String CI_XFQ;

        public String getCI_XFQ() {
            return CI_XFQ;
        }

        public void setCI_XFQ(String value) {
            this.CI_XFQ = value;
        }

        private String CI_Source;

        public String getCI_Source() {
            return CI_Source;
        }

        public void setCI_Source(String value) {
            this.CI_Source = value;
        }

        private String CI_Remark;

        public String getCI_Remark() {
            return CI_Remark;
        }

        public void setCI_Remark(String value) {
            this.CI_Remark = value;
        }
    }
}
