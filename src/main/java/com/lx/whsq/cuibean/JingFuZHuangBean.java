/*
 * Holds a list of item records, each a flat set of text, int and long values plus one nested
 * holder for a list of strings, with no logic beyond getters and setters. Data enters through the
 * setters and leaves through the getters exactly as stored. The outer bean owns the list, each
 * DataEntity sits in that list, and each DataEntity may own one Small_imagesEntity, so a read goes
 * getData(), then an element, then getSmall_images().getString(). No step checks for null, so any
 * level left unset reads as null and the caller must test each one.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Extends CommonBean, so whatever that base declares travels with this bean; the only field added
 * here is the item list.
 */
public class JingFuZHuangBean extends CommonBean{

    /**
     * Null until setData runs; a missing list and an empty list are different cases for callers,
     * and neither is turned into the other here.
     */
    private List<DataEntity> data;

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Returns the held reference, not a copy, so callers that iterate should check for null first.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to a JingFuZHuangBean, so
     * code outside the outer class has to create one with outer.new DataEntity(). Prices, rates,
     * fees and several times are held as Strings, so any arithmetic or comparison on them needs
     * parsing by the caller.
     */
    public class DataEntity {
        /**
         * Unset String fields read as null, while the int and long fields below read as 0, so a 0
         * cannot be told apart from a value that was never supplied.
         */
        private String coupon_info;
        private String provcity;
        private String real_post_fee;
        private String item_url;
        /**
         * The only nested object on an item; it stays null unless setSmall_images is called with
         * an instance.
         */
        private Small_imagesEntity small_images;
        /**
         * Price-like values such as reserve_price, orig_price, zk_final_price and jdd_price stay
         * as text; a number parser fails on null or non-numeric text, and nothing here guards
         * against either.
         */
        private String reserve_price;
        private String pict_url;
        /**
         * seller_id is an int while item_id and num_iid are long, so a seller value above
         * 2147483647 cannot be stored in this field.
         */
        private int seller_id;
        private int volume;
        private String nick;
        /**
         * Held as long, so values up to 9223372036854775807 fit; item_id and num_iid are separate
         * fields and nothing here keeps them in step.
         */
        private long item_id;
        private long num_iid;
        private String title;
        /**
         * Each category id and its name are stored apart (category_id with category_name,
         * level_one_category_id with level_one_category_name), so setting one never updates the
         * other.
         */
        private int category_id;
        private String jdd_price;
        private String include_dxjh;
        private String coupon_start_fee;
        private String orig_price;
        private String tk_total_sales;
        private String zk_final_price;
        /**
         * Coupon counts are ints while coupon_amount, coupon_start_fee and the coupon times are
         * Strings, so comparing coupon_remain_count with coupon_total_count is plain integer work,
         * but the money and time fields need parsing first.
         */
        private int coupon_remain_count;
        private String include_mkt;
        private int stock;
        private String shop_title;
        private String item_description;
        private String coupon_id;
        private int shop_dsr;
        /**
         * oetime and ostime are kept as text, unlike the presale and lock_rate times, which are
         * long; values from the two groups cannot be compared without first converting one to the
         * other's form.
         */
        private String oetime;
        private String coupon_share_url;
        private int level_one_category_id;
        private String x_id;
        private int jdd_num;
        private String tmall_play_activity_info;
        private int uv_sum_pre_sale;
        private String presale_deposit;
        private int total_stock;
        private int user_type;
        private String tk_total_commi;
        private String coupon_start_time;
        private int sell_num;
        private String info_dxjh;
        private String coupon_amount;
        private String ostime;
        private String coupon_end_time;
        private String lock_rate;
        /**
         * The presale and lock_rate start and end values are longs that read 0 when unset, and
         * nothing checks that a start comes before its end. A window test such as now >= start &&
         * now <= end with both at 0 is false for every positive now, so a caller should treat 0 as
         * absent.
         */
        private long presale_tail_start_time;
        private long presale_tail_end_time;
        private String short_title;
        private int coupon_total_count;
        private long presale_start_time;
        private long presale_end_time;
        private String presale_discount_fee_text;
        private long lock_rate_end_time;
        private String category_name;
        private long lock_rate_start_time;
        private String level_one_category_name;
        private String commission_rate;
        private String commission_type;
        /**
         * url, item_url, pict_url, coupon_share_url and white_image are separate text fields; none
         * is derived from another, so each has to be set on its own.
         */
        private String url;
        private String white_image;

        /**
         * Each setter below only assigns its argument to the matching field, with no validation,
         * trimming or copying.
         */
        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public void setProvcity(String provcity) {
            this.provcity = provcity;
        }

        public void setReal_post_fee(String real_post_fee) {
            this.real_post_fee = real_post_fee;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        /**
         * Replaces the nested holder reference; passing null clears it, after which
         * getSmall_images returns null.
         */
        public void setSmall_images(Small_imagesEntity small_images) {
            this.small_images = small_images;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public void setSeller_id(int seller_id) {
            this.seller_id = seller_id;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public void setNum_iid(long num_iid) {
            this.num_iid = num_iid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setJdd_price(String jdd_price) {
            this.jdd_price = jdd_price;
        }

        public void setInclude_dxjh(String include_dxjh) {
            this.include_dxjh = include_dxjh;
        }

        public void setCoupon_start_fee(String coupon_start_fee) {
            this.coupon_start_fee = coupon_start_fee;
        }

        public void setOrig_price(String orig_price) {
            this.orig_price = orig_price;
        }

        public void setTk_total_sales(String tk_total_sales) {
            this.tk_total_sales = tk_total_sales;
        }

        public void setZk_final_price(String zk_final_price) {
            this.zk_final_price = zk_final_price;
        }

        public void setCoupon_remain_count(int coupon_remain_count) {
            this.coupon_remain_count = coupon_remain_count;
        }

        public void setInclude_mkt(String include_mkt) {
            this.include_mkt = include_mkt;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public void setItem_description(String item_description) {
            this.item_description = item_description;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setShop_dsr(int shop_dsr) {
            this.shop_dsr = shop_dsr;
        }

        public void setOetime(String oetime) {
            this.oetime = oetime;
        }

        public void setCoupon_share_url(String coupon_share_url) {
            this.coupon_share_url = coupon_share_url;
        }

        public void setLevel_one_category_id(int level_one_category_id) {
            this.level_one_category_id = level_one_category_id;
        }

        public void setX_id(String x_id) {
            this.x_id = x_id;
        }

        public void setJdd_num(int jdd_num) {
            this.jdd_num = jdd_num;
        }

        public void setTmall_play_activity_info(String tmall_play_activity_info) {
            this.tmall_play_activity_info = tmall_play_activity_info;
        }

        public void setUv_sum_pre_sale(int uv_sum_pre_sale) {
            this.uv_sum_pre_sale = uv_sum_pre_sale;
        }

        public void setPresale_deposit(String presale_deposit) {
            this.presale_deposit = presale_deposit;
        }

        public void setTotal_stock(int total_stock) {
            this.total_stock = total_stock;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setTk_total_commi(String tk_total_commi) {
            this.tk_total_commi = tk_total_commi;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public void setSell_num(int sell_num) {
            this.sell_num = sell_num;
        }

        public void setInfo_dxjh(String info_dxjh) {
            this.info_dxjh = info_dxjh;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setOstime(String ostime) {
            this.ostime = ostime;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public void setLock_rate(String lock_rate) {
            this.lock_rate = lock_rate;
        }

        public void setPresale_tail_start_time(long presale_tail_start_time) {
            this.presale_tail_start_time = presale_tail_start_time;
        }

        public void setPresale_tail_end_time(long presale_tail_end_time) {
            this.presale_tail_end_time = presale_tail_end_time;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public void setCoupon_total_count(int coupon_total_count) {
            this.coupon_total_count = coupon_total_count;
        }

        public void setPresale_start_time(long presale_start_time) {
            this.presale_start_time = presale_start_time;
        }

        public void setPresale_end_time(long presale_end_time) {
            this.presale_end_time = presale_end_time;
        }

        public void setPresale_discount_fee_text(String presale_discount_fee_text) {
            this.presale_discount_fee_text = presale_discount_fee_text;
        }

        public void setLock_rate_end_time(long lock_rate_end_time) {
            this.lock_rate_end_time = lock_rate_end_time;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setLock_rate_start_time(long lock_rate_start_time) {
            this.lock_rate_start_time = lock_rate_start_time;
        }

        public void setLevel_one_category_name(String level_one_category_name) {
            this.level_one_category_name = level_one_category_name;
        }

        public void setCommission_rate(String commission_rate) {
            this.commission_rate = commission_rate;
        }

        public void setCommission_type(String commission_type) {
            this.commission_type = commission_type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWhite_image(String white_image) {
            this.white_image = white_image;
        }

        /**
         * Each getter below returns the stored value unchanged: a String field can come back null,
         * and a number field comes back 0 when it was never set.
         */
        public String getCoupon_info() {
            return coupon_info;
        }

        public String getProvcity() {
            return provcity;
        }

        public String getReal_post_fee() {
            return real_post_fee;
        }

        public String getItem_url() {
            return item_url;
        }

        /**
         * Callers must null-check this result before calling getString on it.
         */
        public Small_imagesEntity getSmall_images() {
            return small_images;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public String getPict_url() {
            return pict_url;
        }

        public int getSeller_id() {
            return seller_id;
        }

        public int getVolume() {
            return volume;
        }

        public String getNick() {
            return nick;
        }

        public long getItem_id() {
            return item_id;
        }

        public long getNum_iid() {
            return num_iid;
        }

        public String getTitle() {
            return title;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getJdd_price() {
            return jdd_price;
        }

        public String getInclude_dxjh() {
            return include_dxjh;
        }

        public String getCoupon_start_fee() {
            return coupon_start_fee;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public String getTk_total_sales() {
            return tk_total_sales;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public int getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public String getInclude_mkt() {
            return include_mkt;
        }

        public int getStock() {
            return stock;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getItem_description() {
            return item_description;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public int getShop_dsr() {
            return shop_dsr;
        }

        public String getOetime() {
            return oetime;
        }

        public String getCoupon_share_url() {
            return coupon_share_url;
        }

        public int getLevel_one_category_id() {
            return level_one_category_id;
        }

        public String getX_id() {
            return x_id;
        }

        public int getJdd_num() {
            return jdd_num;
        }

        public String getTmall_play_activity_info() {
            return tmall_play_activity_info;
        }

        public int getUv_sum_pre_sale() {
            return uv_sum_pre_sale;
        }

        public String getPresale_deposit() {
            return presale_deposit;
        }

        public int getTotal_stock() {
            return total_stock;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getTk_total_commi() {
            return tk_total_commi;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public int getSell_num() {
            return sell_num;
        }

        public String getInfo_dxjh() {
            return info_dxjh;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getOstime() {
            return ostime;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getLock_rate() {
            return lock_rate;
        }

        public long getPresale_tail_start_time() {
            return presale_tail_start_time;
        }

        public long getPresale_tail_end_time() {
            return presale_tail_end_time;
        }

        public String getShort_title() {
            return short_title;
        }

        public int getCoupon_total_count() {
            return coupon_total_count;
        }

        public long getPresale_start_time() {
            return presale_start_time;
        }

        public long getPresale_end_time() {
            return presale_end_time;
        }

        public String getPresale_discount_fee_text() {
            return presale_discount_fee_text;
        }

        public long getLock_rate_end_time() {
            return lock_rate_end_time;
        }

        public String getCategory_name() {
            return category_name;
        }

        public long getLock_rate_start_time() {
            return lock_rate_start_time;
        }

        public String getLevel_one_category_name() {
            return level_one_category_name;
        }

        public String getCommission_rate() {
            return commission_rate;
        }

        public String getCommission_type() {
            return commission_type;
        }

        public String getUrl() {
            return url;
        }

        public String getWhite_image() {
            return white_image;
        }

        /**
         * Inner class of DataEntity, so each instance carries a reference to a DataEntity; it only
         * wraps one List<String> under the field name string, adding one level between an item and
         * its strings.
         */
        public class Small_imagesEntity {
            /**
             * Null until setString runs; like the outer list, it is stored and returned by
             * reference.
             */
            private List<String> string;

            public void setString(List<String> string) {
                this.string = string;
            }

            public List<String> getString() {
                return string;
            }
        }
    }
}
