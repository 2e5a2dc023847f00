/*
 * Plain data holder: a list of DataBean rows, each a set of string fields with plain getters and
 * setters, and no logic, validation or defaults.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the copywritingList call, read through the getters below.
 */
public class Copywriterfragmentbean {
    /**
     * Null when never set, so an empty list and a missing one are different states for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the list; copy_text keeps its underscore name, and the item prices are strings
     * that must be parsed before they are compared or summed.
     */
    public static class DataBean {
        private String copy_text;
        /**
         * Stored apart from itemprice; no difference or discount between the two is derived in
         * this class.
         */
        private String itemendprice;
        private String itemid;
        private String itempic;
        private String itemprice;
        private String itemshorttitle;

        public String getCopy_text() {
            return copy_text;
        }

        public void setCopy_text(String copy_text) {
            this.copy_text = copy_text;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public void setItemendprice(String itemendprice) {
            this.itemendprice = itemendprice;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getItempic() {
            return itempic;
        }

        public void setItempic(String itempic) {
            this.itempic = itempic;
        }

        public String getItemprice() {
            return itemprice;
        }

        public void setItemprice(String itemprice) {
            this.itemprice = itemprice;
        }

        public String getItemshorttitle() {
            return itemshorttitle;
        }

        public void setItemshorttitle(String itemshorttitle) {
            this.itemshorttitle = itemshorttitle;
        }
    }
}
