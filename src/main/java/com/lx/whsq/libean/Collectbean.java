/*
 * Holds one page of shop rows with totalPage for paging.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the collectionShopList call, read through the getters below.
 */
public class Collectbean {
    private List<DataListBean> dataList;
    /**
     * 0 when unset, which stops a check such as pageNo < totalPage from loading more.
     */
    private int totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One shop: id, logo and name as strings, with score also a string, so a numeric rating needs
     * parsing before any numeric use.
     */
    public static class DataListBean {
        private String score;
        private String shopId;
        private String shopLogo;
        private String shopName;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
