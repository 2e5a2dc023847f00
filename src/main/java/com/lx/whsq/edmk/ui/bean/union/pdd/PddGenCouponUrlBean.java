/*
 * Holds a generated link nested as data then we_app_web_view_url. Both levels can be null, so a
 * reader checks data before the URL.
 */
package com.lx.whsq.edmk.ui.bean.union.pdd;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * A generated PDD coupon link (web view URL).
 */
public class PddGenCouponUrlBean extends ResultBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Stored exactly as given. The underscored name is used as it stands by its getter and
         * setter.
         */
        private String we_app_web_view_url;

        public String getWe_app_web_view_url() {
            return we_app_web_view_url;
        }

        public void setWe_app_web_view_url(String we_app_web_view_url) {
            this.we_app_web_view_url = we_app_web_view_url;
        }
    }
}
