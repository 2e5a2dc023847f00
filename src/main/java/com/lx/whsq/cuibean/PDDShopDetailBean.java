/*
 * Holds a mobile_url string and a list of goods rows, plus the common reply fields from
 * CommonBean. Each row keeps its ids, name, description, image url, shop name, two prices, coupon
 * discount, promotion rate, sales tip and is_bj as raw strings. Unlike
 * PinDuoFenLeiListBean.DataListBean, these rows have no price, coupon or rebate helpers, so any
 * conversion is left to callers. The row also adds goods_desc, mall_name and is_bj, and lacks
 * goods_sign.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * PDD product detail: mobile url and the goods row.
 */
public class PDDShopDetailBean extends CommonBean {

    /**
     * Stored apart from dataList; nothing here ties it to a particular row.
     */
    private String mobile_url;
    /**
     * Null until setDataList runs; the getter returns the stored list, not a copy.
     */
    private List<DataListBean> dataList;

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public class DataListBean {
        private String goods_id;
        private String goods_name;
        private String goods_desc;
        private String goods_image_url;
        private String mall_name;
        /**
         * min_group_price, min_normal_price and coupon_discount are plain strings here.
         * PinDuoFenLeiListBean converts fields of the same names from fen to yuan in getPrice and
         * getCoupon, but this row does no such step.
         */
        private String min_group_price;
        private String min_normal_price;
        private String coupon_discount;
        private String promotion_rate;
        private String sales_tip;
        /**
         * Stored and returned as given; no getter here parses or interprets it.
         */
        private String is_bj;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }

        public String getMall_name() {
            return mall_name;
        }

        public void setMall_name(String mall_name) {
            this.mall_name = mall_name;
        }

        public String getMin_group_price() {
            return min_group_price;
        }

        public void setMin_group_price(String min_group_price) {
            this.min_group_price = min_group_price;
        }

        public String getMin_normal_price() {
            return min_normal_price;
        }

        public void setMin_normal_price(String min_normal_price) {
            this.min_normal_price = min_normal_price;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public String getPromotion_rate() {
            return promotion_rate;
        }

        public void setPromotion_rate(String promotion_rate) {
            this.promotion_rate = promotion_rate;
        }

        public String getSales_tip() {
            return sales_tip;
        }

        public void setSales_tip(String sales_tip) {
            this.sales_tip = sales_tip;
        }

        public String getIs_bj() {
            return is_bj;
        }

        public void setIs_bj(String is_bj) {
            this.is_bj = is_bj;
        }

    }

}
