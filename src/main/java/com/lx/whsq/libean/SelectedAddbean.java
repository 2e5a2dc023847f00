/*
 * Carries a list of shop rows, each holding a shop id, name and address as strings. No page count
 * is held, and the list is returned by reference and is null until setDataList runs.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the mapShopList call, read through the getters below.
 */
public class SelectedAddbean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        /**
         * The shop id is text, so comparing two ids needs equals, not ==.
         */
        private String shopId;
        private String shopName;
        private String address;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
