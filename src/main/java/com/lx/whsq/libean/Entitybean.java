/*
 * Plain data holder for a list of id and name pairs, each a DataListBean with string fields and
 * plain accessors.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the industryList call, read through the getters below.
 */
public class Entitybean {
    /**
     * Null until set, not an empty list.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * id is text, so matching ids needs equals rather than ==.
     */
    public static class DataListBean {
        private String id;
        private String name;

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
    }
}
