/*
 * Holds one page of record rows together with totalPage for paging.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the creditCardOrderList call, read through the getters below.
 */
public class Card_recordbean {
    /**
     * Has no initializer, so it stays null unless the reply sets it; totalPage likewise defaults
     * to 0.
     */
    private List<DataListBean> dataList;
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
     * One record: creation date, state and title, all as strings, so state is compared as text
     * rather than as a number.
     */
    public static class DataListBean {
        private String createDate;
        private String state;
        private String title;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
