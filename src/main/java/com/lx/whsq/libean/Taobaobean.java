/*
 * Holds a list of goods rows with no page count. Each row stores seven strings: coupon_info_money,
 * PTFL, pict_url, quanhou_jiage, seller_id, tao_id and tao_title. The list is returned by
 * reference and is null until set.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the searchList (Taobao goods) call, read through the getters below.
 */
public class Taobaobean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        private String coupon_info_money;
        /**
         * The upper-case field name is kept as it is, and its accessors follow it exactly as
         * getPTFL and setPTFL.
         */
        private String PTFL;
        private String pict_url;
        /**
         * Stored as text; this class does no parsing or arithmetic on it.
         */
        private String quanhou_jiage;
        private String seller_id;
        /**
         * tao_id and seller_id are separate strings, so compare them with equals rather than ==.
         */
        private String tao_id;
        private String tao_title;

        public String getCoupon_info_money() {
            return coupon_info_money;
        }

        public void setCoupon_info_money(String coupon_info_money) {
            this.coupon_info_money = coupon_info_money;
        }

        public String getPTFL() {
            return PTFL;
        }

        public void setPTFL(String PTFL) {
            this.PTFL = PTFL;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public void setQuanhou_jiage(String quanhou_jiage) {
            this.quanhou_jiage = quanhou_jiage;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getTao_id() {
            return tao_id;
        }

        public void setTao_id(String tao_id) {
            this.tao_id = tao_id;
        }

        public String getTao_title() {
            return tao_title;
        }

        public void setTao_title(String tao_title) {
            this.tao_title = tao_title;
        }
    }
}
