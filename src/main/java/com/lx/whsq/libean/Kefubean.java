/*
 * Plain data holder for a list of title and content pairs, each a DataListBean with string fields
 * and plain accessors.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the customerList call, read through the getters below.
 */
public class Kefubean {
    /**
     * Null until set rather than empty, so iterating it needs a null check.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
