/*
 * Plain data holder wrapping a list of DataListBean rows, each with four string fields and plain
 * accessors, and no logic beyond storing what is set.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the creditCardList call, read through the getters below.
 */
public class Creditbean {
    /**
     * Null until set, so callers iterating it need a null check.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One list row; id is a string, so ids must be compared with equals rather than ==.
     */
    public static class DataListBean {
        private String id;
        private String name;
        private String image;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
