/*
 * Holds a page of order rows and a page count. Each row keeps seven text fields: hyrefee, id,
 * images, pay_date, point, price and title. The list getter returns the stored list, which is null
 * until setDataList runs, and totalPage is 0 until set.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the ForGetMyShoporder call, read through the getters below.
 */
public class ShangQuanbean {
    private List<DataListBean> dataList;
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

    public static class DataListBean {
        /**
         * Name kept as written; its accessors follow it exactly as getHyrefee and setHyrefee.
         */
        private String hyrefee;
        private String id;
        /**
         * A single String rather than a list, holding whatever one text value it is given.
         */
        private String images;
        private String pay_date;
        /**
         * point and price are separate text values, and neither is derived from the other.
         */
        private String point;
        private String price;
        private String title;

        public String getHyrefee() {
            return hyrefee;
        }

        public void setHyrefee(String hyrefee) {
            this.hyrefee = hyrefee;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getPay_date() {
            return pay_date;
        }

        public void setPay_date(String pay_date) {
            this.pay_date = pay_date;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
