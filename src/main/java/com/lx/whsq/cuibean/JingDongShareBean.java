/*
 * Holds a single nested data object whose only field is shortURL, alongside the common reply
 * fields from CommonBean.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

/**
 * Answer of the JD promotion link request: data.shortURL.
 */
public class JingDongShareBean extends CommonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class. getData returns null until setData runs, so check it before
     * reading shortURL.
     */
    public class DataBean {
        private String shortURL;

        public String getShortURL() {
            return shortURL;
        }

        public void setShortURL(String shortURL) {
            this.shortURL = shortURL;
        }

    }

}
