/*
 * Holds a mobile_url and a list of goods rows whose prices, coupon and promotion rate arrive as
 * strings. Each row converts these with BigDecimal on every call: getPrice and getCoupon turn fen
 * into yuan, and getPTFL builds on getPrice, so any failure in getPrice also stops getPTFL. All
 * three results are cut to two decimal places with ROUND_FLOOR, toward negative infinity.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;
import com.lx.whsq.linet.SQSPLi;

import java.math.BigDecimal;
import java.util.List;

/**
 * PDD goods list (category and search). Prices come in fen.
 */
public class PinDuoFenLeiListBean extends CommonBean {

    private String mobile_url;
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
        private String goods_sign;
        private String goods_name;
        private String goods_image_url;
        private String min_group_price;
        private String min_normal_price;
        private String coupon_discount;
        private String promotion_rate;
        private String sales_tip;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_sign() {
            return goods_sign;
        }

        public void setGoods_sign(String goods_sign) {
            this.goods_sign = goods_sign;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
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


        /** Group price after the coupon, in yuan: (min_group_price - coupon_discount) / 100, floored. */
        public String getPrice() {
            // Needs both min_group_price and coupon_discount set to decimal strings, or new
            // BigDecimal throws NullPointerException or NumberFormatException. Example: 1990 fen
            // minus 500 fen is 1490, and times 0.01 that gives 14.90. A coupon larger than the
            // price gives a negative result, and flooring moves a value such as -0.005 down to
            // -0.01.
            return new BigDecimal(min_group_price).subtract(new BigDecimal(coupon_discount))
                    .multiply(new BigDecimal("0.01")).setScale(2, BigDecimal.ROUND_FLOOR).toString();
        }

        /** Coupon value in yuan: coupon_discount / 100, floored. */
        public String getCoupon() {
            // A coupon_discount of 500 gives 5.00; a fractional value such as 333.7 gives 3.337,
            // floored to 3.33.
            return new BigDecimal(coupon_discount).multiply(new BigDecimal("0.01"))
                    .setScale(2, BigDecimal.ROUND_FLOOR).toString();
        }

        /** Platform rebate: price * promotion_rate * PDDtongban / 1000, floored. */
        public String getPTFL() {
            // Reparses the string from getPrice, so it inherits that method's flooring and
            // failures. With a price of 14.90 and a promotion_rate of 100, the product before the
            // SQSPLi.PDDtongban factor is 14.90 * 100 * 0.001 = 1.49. The factor is read on each
            // call, and the final product is floored to two places.
            return new BigDecimal(getPrice()).multiply(new BigDecimal(promotion_rate))
                    .multiply(new BigDecimal(SQSPLi.PDDtongban)).multiply(new BigDecimal("0.001"))
                    .setScale(2, BigDecimal.ROUND_FLOOR).toString();
        }
    }

}
