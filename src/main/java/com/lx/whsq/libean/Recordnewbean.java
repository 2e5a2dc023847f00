/*
 * Pairs a list of paid-order rows with a page count. The count is an int that defaults to 0, and
 * the rows are null until set and returned as the same list object.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the ForGetShoporder call, read through the getters below.
 */
public class Recordnewbean {
    private List<DataListBean> dataList;
    /**
     * A caller paging by this value sees 0 before setTotalPage runs, so a loop such as page <
     * getTotalPage() starting at 0 runs no times at all.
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

    public static class DataListBean {
        private String amount;
        private String id;
        private String pay_date;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPay_date() {
            return pay_date;
        }

        public void setPay_date(String pay_date) {
            this.pay_date = pay_date;
        }
    }
}
