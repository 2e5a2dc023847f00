/*
 * Holds one page of a goods list response: a total page count, a list id, a mobile url and the
 * goods items. Each item stores raw strings. getCoupon_discount, getPrice, getOriPrice and getPTFL
 * compute yuan values on each call from min_group_price and coupon_discount, read as fen, and from
 * promotion_rate, read per mille. They round down to two decimals. getPTFL parses the string
 * returned by getPrice, and toString calls three of these getters, so printing an item needs the
 * same valid number fields.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class HPYXPddWHPushBean extends ResultBean {

    private int totalPage;
    private String list_id;
    private String mobile_url;
    private List<DataListEntity> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }


    public class DataListEntity {

        /**
         * Mixes the raw coupon_discount in fen with computed yuan values for price, oriPrice and
         * PTFL, so it throws whenever those getters would, e.g. when min_group_price or
         * promotion_rate is null.
         */
        @Override
        public String toString() {
            return "DataListEntity{" +
                    "goods_name='" + goods_name + '\'' +
                    ", goods_sign='" + goods_sign + '\'' +
                    ", goods_image_url='" + goods_image_url + '\'' +
                    ", sales_tip='" + sales_tip + '\'' +
                    ", min_group_price='" + min_group_price + '\'' +
                    ", coupon_discount='" + coupon_discount + '\'' +
                    ", promotion_rate='" + promotion_rate + '\'' +
                    ", price='" + getPrice() + '\'' +
                    ", oriPrice='" + getOriPrice() + '\'' +
                    ", PTFL='" + getPTFL() + '\'' +
                    '}';
        }

        private String goods_name;
        private String goods_sign;
        private String goods_image_url;
        private String sales_tip;
        /**
         * Taken as fen by every computed getter; new BigDecimal(String) throws on null, empty or
         * non-numeric text here, in coupon_discount and in promotion_rate.
         */
        private String min_group_price;
        private String coupon_discount;
        private String promotion_rate;
        private String PTFL;
        private String oriPrice;
        private String price;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_sign() {
            return goods_sign;
        }

        public void setGoods_sign(String goods_sign) {
            this.goods_sign = goods_sign;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }

        public String getSales_tip() {
            // An empty sales tip is written back as "0", so after the first call the field itself
            // changes; null is returned as it is.
            if ("".equals(sales_tip)) {
                sales_tip = "0";
            }
            return sales_tip;
        }

        public void setSales_tip(String sales_tip) {
            this.sales_tip = sales_tip;
        }

        public String getMin_group_price() {
            return min_group_price;
        }

        public void setMin_group_price(String min_group_price) {
            this.min_group_price = min_group_price;
        }

        // 分转元
        public String getCoupon_discount() {
            BigDecimal discount = new BigDecimal(coupon_discount);
            // The double 0.01 becomes a BigDecimal slightly larger than one hundredth. FLOOR at
            // two places then truncates the tiny excess, so 500 fen returns 5.00.
            BigDecimal centToYuan = new BigDecimal(0.01);
            return discount.multiply(centToYuan).setScale(2, RoundingMode.FLOOR).toString();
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

        // 券后价（元）
        public String getPrice() {
            BigDecimal groupPrice = new BigDecimal(min_group_price);
            BigDecimal discount = new BigDecimal(coupon_discount);
            // Example: 1990 fen minus a 500 fen coupon leaves 1490 fen, returned as 14.90.
            BigDecimal difference = groupPrice.subtract(discount);
            BigDecimal centToYuan = new BigDecimal(0.01);
            return difference.multiply(centToYuan).setScale(2, RoundingMode.FLOOR).toString();
        }

        public String getOriPrice() {
            BigDecimal groupPrice = new BigDecimal(min_group_price);
            BigDecimal centToYuan = new BigDecimal(0.01);
            // The group price before any coupon, e.g. 1990 fen returns 19.90.
            return groupPrice.multiply(centToYuan).setScale(2, RoundingMode.FLOOR).toString();
        }

        // 券后价 × 佣金比例(千分比) × 0.17
        public String getPTFL() {
            // Built on the rounded coupon price, so with price 14.90 and promotion_rate 300: 14.90
            // × 300 = 4470, × 0.17 ≈ 759.9, × 0.001 ≈ 0.7599, floored to 0.75.
            BigDecimal finalPrice = new BigDecimal(getPrice());
            BigDecimal rate = new BigDecimal(promotion_rate);
            BigDecimal commission = finalPrice.multiply(rate);
            BigDecimal share = new BigDecimal(0.17);
            BigDecimal shared = commission.multiply(share);
            BigDecimal perMille = new BigDecimal(0.001);
            return shared.multiply(perMille).setScale(2, RoundingMode.FLOOR).toString();
        }
    }
}
