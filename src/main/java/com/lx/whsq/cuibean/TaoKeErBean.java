/*
 * Holds a list of second-level category rows, each with a string id, name and icon, on top of the
 * common fields from CommonBean.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Taobao-union second-level categories: id, name and icon.
 */
public class TaoKeErBean extends CommonBean {

    private List<DataListEntity> dataList;

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * A non-static inner class, so a row needs an enclosing TaoKeErBean when made with new; its
     * three fields stay null until their setters run.
     */
    public class DataListEntity {
        private String id;
        private String name;
        private String icon;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }

}
