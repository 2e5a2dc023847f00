/*
 * Holds a paged goods list plus list_id and mobile_url, where each DataListEntity keeps raw string
 * fields and derives display amounts from them on every call. Prices arrive in cents, and the
 * getters turn them into two-decimal values rounded down with BigDecimal. The share amount in
 * getPTFL builds on getPrice and the static SQSPLi.PDDtongban.
 */
package com.lx.whsq.edmk.ui.bean;

import com.lx.whsq.http.ResultBean;
import com.lx.whsq.linet.SQSPLi;

import java.math.BigDecimal;
import java.util.List;

public class PDDGoodsListBean extends ResultBean {

    /**
     * Page count, 0 until set.
     */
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


    /**
     * Inner, non-static class, so each entry belongs to an enclosing PDDGoodsListBean instance.
     */
    public class DataListEntity {

        private String goods_name;//名称

        private String goods_sign; //商品签名

        private String goods_image_url;//图片

        private String sales_tip;

        private String min_group_price;// 拼团最小价格 单位为分

        private String coupon_discount;// 优惠券面额 单位为分

        private String promotion_rate;// 佣金比例千分比

        private String price;//用于显示的实际成团价格，拼团最小价格-优惠券面额
        private String oriPrice;//原始成团价格, 拼团最小价格
        private String PTFL;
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
            // An empty string is replaced by "0" and stored back, so later reads and toString see
            // "0"; null is returned unchanged.
            if ("".equals(sales_tip)){
                sales_tip="0";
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

        public String getCoupon_discount() {
            // Converts cents to a two-decimal amount rounded down, so "250" gives 2.50; a null or
            // non-numeric value throws from the BigDecimal constructor.
            return new  BigDecimal(coupon_discount).
                    multiply(new BigDecimal(0.01)).
                    setScale(2,BigDecimal.ROUND_FLOOR).toString();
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

        /**
         * Subtracts the coupon from the minimum group price while both are still in cents, then
         * scales: 1990 and 500 give 1490, times 0.01, so 14.90.
         */
        public String getPrice() {
            //拼多多：拼团最小价格-优惠券面额
            return new  BigDecimal(min_group_price).
                    subtract(new BigDecimal(coupon_discount)).
                    multiply(new BigDecimal(0.01)).
                    setScale(2,BigDecimal.ROUND_FLOOR).toString();
        }

        public String getOriPrice() {
            // The same cents conversion without the coupon, so 1990 gives 19.90.
            return new  BigDecimal(min_group_price).
                    multiply(new BigDecimal(0.01)).
                    setScale(2,BigDecimal.ROUND_FLOOR).toString();
        }

        /**
         * Reuses the already rounded getPrice result, multiplies by promotion_rate and
         * SQSPLi.PDDtongban, then by 0.001, and rounds down to two places; price 14.90 with rate
         * 200 gives 2.98 before the PDDtongban factor. promotion_rate must be a numeric string.
         */
        public String getPTFL() {
           //拼多多平台分利=price*promotion_rate*PDDtongban/1000

            return   new BigDecimal(getPrice()).multiply( new  BigDecimal(promotion_rate)).
                            multiply(new BigDecimal(SQSPLi.PDDtongban)).multiply(new BigDecimal(0.001))
                            .setScale(2,BigDecimal.ROUND_FLOOR).
                           toString();
        }

        /**
         * Calls the computing getters, so printing an entry throws when min_group_price,
         * coupon_discount or promotion_rate cannot be parsed.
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
}
