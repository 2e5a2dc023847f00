/*
 * Holds a generated link three levels deep: data, then single_url_list, then mobile_url. Any level
 * may be null, so reading the link needs a null check at each step.
 */
package com.lx.whsq.edmk.ui.bean.union.pdd;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * A generated PDD promotion link.
 */
public class PDDGenUrlBean extends ResultBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private SingleUrlList single_url_list;

        public SingleUrlList getSingle_url_list() {
            return single_url_list;
        }

        public void setSingle_url_list(SingleUrlList single_url_list) {
            this.single_url_list = single_url_list;
        }

        /**
         * A single-field holder. mobile_url is null until set.
         */
        public static class SingleUrlList {
            private String mobile_url;

            public String getMobile_url() {
                return mobile_url;
            }

            public void setMobile_url(String mobile_url) {
                this.mobile_url = mobile_url;
            }
        }
    }
}
