/*
 * Holds a page of results that extends ResultBean, with a page count and a list of DataListBean
 * entries made of String fields with getters and setters. Values pass through unchanged and are
 * never checked.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class Shouquanbean extends ResultBean{

    /**
     * A primitive int, so it reads 0 until set; a response with no page count looks the same as
     * one reporting zero pages.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int value) { this.totalPage = value; }

    /**
     * Returns the stored list itself, and null if setDataList was never called.
     */
    public List<DataListBean> getDataList() { return dataList; }
    public void setDataList(List<DataListBean> value) { this.dataList = value; }

    public static class DataListBean {
        private String XHQTL_Num;
        public String getXHQTL_Num() { return XHQTL_Num; }
        public void setXHQTL_Num(String value) { this.XHQTL_Num = value; }

        private String XHQTL_Time;
        public String getXHQTL_Time() { return XHQTL_Time; }
        public void setXHQTL_Time(String value) { this.XHQTL_Time = value; }

        private String XHQTL_InRealName;
        public String getXHQTL_InRealName() { return XHQTL_InRealName; }
        public void setXHQTL_InRealName(String value) { this.XHQTL_InRealName = value; }

        /**
         * Kept as a String, so leading zeros and symbols such as a leading '+' survive, which
         * would be lost if the value were parsed to a number.
         */
        private String XHQTL_InPhone;
        public String getXHQTL_InPhone() { return XHQTL_InPhone; }
        public void setXHQTL_InPhone(String value) { this.XHQTL_InPhone = value; }

        private String XHQTL_Remark;
        public String getXHQTL_Remark() { return XHQTL_Remark; }
        public void setXHQTL_Remark(String value) { this.XHQTL_Remark = value; }
    }
}
