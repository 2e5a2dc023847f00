/*
 * Holds a list of categories, each entry an id and a name stored as strings, and inherits the
 * common reply fields of CommonBean.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Own-mall category list: id and name of each category.
 */
public class FenLeiBean extends CommonBean {

    private List<DataListEntity> dataList;

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing FenLeiBean instance.
     */
    public class DataListEntity {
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
