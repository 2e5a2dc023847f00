/*
 * Extends ResultBean with one page of message rows and the page count; its accessors store and
 * return values as given.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

/**
 * Reply of the messageaList call (my messages), one page of DataListBean rows.
 */
public class Messagebean extends ResultBean {
    /**
     * Defaults to 0 when never set, so a loop bounded by it runs over no pages.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One message; adtime is text, so ordering by time relies on its string form unless it is
     * parsed.
     */
    public static class DataListBean {
        private String title;
        private String content;
        private String adtime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }
    }
}
