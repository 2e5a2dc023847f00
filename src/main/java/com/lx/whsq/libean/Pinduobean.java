/*
 * Holds a response that extends ResultBean with a list of DataListBean entries, each a flat record
 * of mostly String fields plus a few booleans and integer lists. Every member is a plain stored
 * value with a getter and setter, so no field is derived from another and no two fields are kept
 * consistent. Prices, rates, quantities and times arrive and leave as text, and any parsing,
 * comparison or validation happens in the callers.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class Pinduobean extends ResultBean{

    /**
     * Null until setDataList is called, so an unset response and an empty result are told apart
     * only by null versus an empty list.
     */
    private List<DataListBean> dataList;

    /**
     * Returns the same list object that was stored, not a copy, so changes a caller makes to it
     * are seen by every other holder of this bean.
     */
    public List<DataListBean> getDataList() { return dataList; }
    public void setDataList(List<DataListBean> value) { this.dataList = value; }

    /**
     * One entry in dataList. Because the class is static, instances can be built on their own,
     * without an enclosing Pinduobean.
     */
    public static class DataListBean {
        private String mall_cps;
        public String getMall_cps() { return mall_cps; }
        public void setMall_cps(String value) { this.mall_cps = value; }

        private String category_name;
        public String getCategory_name() { return category_name; }
        public void setCategory_name(String value) { this.category_name = value; }

        /**
         * The clt_cpn start and end times are plain Strings with no enforced format, and nothing
         * here checks that the end time is after the start time.
         */
        private String clt_cpn_end_time;
        public String getClt_cpn_end_time() { return clt_cpn_end_time; }
        public void setClt_cpn_end_time(String value) { this.clt_cpn_end_time = value; }

        /**
         * Amount and quantity fields such as this one are Strings, so a value like "" or "abc" is
         * stored as given and only fails when a caller tries to parse it.
         */
        private String clt_cpn_min_amt;
        public String getClt_cpn_min_amt() { return clt_cpn_min_amt; }
        public void setClt_cpn_min_amt(String value) { this.clt_cpn_min_amt = value; }

        private String coupon_remain_quantity;
        public String getCoupon_remain_quantity() { return coupon_remain_quantity; }
        public void setCoupon_remain_quantity(String value) { this.coupon_remain_quantity = value; }

        private String clt_cpn_remain_quantity;
        public String getClt_cpn_remain_quantity() { return clt_cpn_remain_quantity; }
        public void setClt_cpn_remain_quantity(String value) { this.clt_cpn_remain_quantity = value; }

        /**
         * Rates are kept as text, so no scaling or rounding is applied here, and a caller doing
         * arithmetic must parse the value first.
         */
        private String promotion_rate;
        public String getPromotion_rate() { return promotion_rate; }
        public void setPromotion_rate(String value) { this.promotion_rate = value; }

        private String mall_id;
        public String getMall_id() { return mall_id; }
        public void setMall_id(String value) { this.mall_id = value; }

        private String mall_name;
        public String getMall_name() { return mall_name; }
        public void setMall_name(String value) { this.mall_name = value; }

        private String mall_coupon_end_time;
        public String getMall_coupon_end_time() { return mall_coupon_end_time; }
        public void setMall_coupon_end_time(String value) { this.mall_coupon_end_time = value; }

        private String clt_cpn_batch_sn;
        public String getClt_cpn_batch_sn() { return clt_cpn_batch_sn; }
        public void setClt_cpn_batch_sn(String value) { this.clt_cpn_batch_sn = value; }

        private String lgst_txt;
        public String getLgst_txt() { return lgst_txt; }
        public void setLgst_txt(String value) { this.lgst_txt = value; }

        private String goods_name;
        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String value) { this.goods_name = value; }

        private String clt_cpn_discount;
        public String getClt_cpn_discount() { return clt_cpn_discount; }
        public void setClt_cpn_discount(String value) { this.clt_cpn_discount = value; }

        private String goods_id;
        public String getGoods_id() { return goods_id; }
        public void setGoods_id(String value) { this.goods_id = value; }

        /**
         * goods_gallery_urls is a single String, unlike the List<Integer> fields at the end of the
         * class, so splitting it into separate entries is left to whoever reads it.
         */
        private String goods_gallery_urls;
        public String getGoods_gallery_urls() { return goods_gallery_urls; }
        public void setGoods_gallery_urls(String value) { this.goods_gallery_urls = value; }

        private String goods_desc;
        public String getGoods_desc() { return goods_desc; }
        public void setGoods_desc(String value) { this.goods_desc = value; }

        private String opt_name;
        public String getOpt_name() { return opt_name; }
        public void setOpt_name(String value) { this.opt_name = value; }

        private String goods_image_url;
        public String getGoods_image_url() { return goods_image_url; }
        public void setGoods_image_url(String value) { this.goods_image_url = value; }

        /**
         * A primitive boolean, so it reads false until set and can never be null; an entry whose
         * flag was never filled looks the same as one explicitly set to false.
         */
        private boolean has_mall_coupon;
        public boolean isHas_mall_coupon() { return has_mall_coupon; }
        public void setHas_mall_coupon(boolean value) { this.has_mall_coupon = value; }

        /**
         * min_group_price and min_normal_price are both Strings, so comparing them directly
         * compares text, not amounts. For example, "9".compareTo("10") is positive because '9'
         * sorts after '1', even though 9 is less than 10. Parse both values before comparing or
         * sorting them.
         */
        private String min_group_price;
        public String getMin_group_price() { return min_group_price; }
        public void setMin_group_price(String value) { this.min_group_price = value; }

        /**
         * The coupon start and end times are stored independently; no code keeps them ordered or
         * ties them to has_coupon.
         */
        private String coupon_start_time;
        public String getCoupon_start_time() { return coupon_start_time; }
        public void setCoupon_start_time(String value) { this.coupon_start_time = value; }

        private String coupon_discount;
        public String getCoupon_discount() { return coupon_discount; }
        public void setCoupon_discount(String value) { this.coupon_discount = value; }

        private String coupon_end_time;
        public String getCoupon_end_time() { return coupon_end_time; }
        public void setCoupon_end_time(String value) { this.coupon_end_time = value; }

        /**
         * Stored and returned unchanged; nothing in this class reads or checks it.
         */
        private String zs_duo_id;
        public String getZs_duo_id() { return zs_duo_id; }
        public void setZs_duo_id(String value) { this.zs_duo_id = value; }

        private String mall_coupon_remain_quantity;
        public String getMall_coupon_remain_quantity() { return mall_coupon_remain_quantity; }
        public void setMall_coupon_remain_quantity(String value) { this.mall_coupon_remain_quantity = value; }

        private String plan_type;
        public String getPlan_type() { return plan_type; }
        public void setPlan_type(String value) { this.plan_type = value; }

        private String clt_cpn_quantity;
        public String getClt_cpn_quantity() { return clt_cpn_quantity; }
        public void setClt_cpn_quantity(String value) { this.clt_cpn_quantity = value; }

        private String crt_rf_ordr_rto1m;
        public String getCrt_rf_ordr_rto1m() { return crt_rf_ordr_rto1m; }
        public void setCrt_rf_ordr_rto1m(String value) { this.crt_rf_ordr_rto1m = value; }

        private String cps_sign;
        public String getCps_sign() { return cps_sign; }
        public void setCps_sign(String value) { this.cps_sign = value; }

        /**
         * coupon_min_order_amount and coupon_discount are separate Strings with no check between
         * them, so a discount larger than the minimum order is stored without complaint.
         */
        private String coupon_min_order_amount;
        public String getCoupon_min_order_amount() { return coupon_min_order_amount; }
        public void setCoupon_min_order_amount(String value) { this.coupon_min_order_amount = value; }

        private String category_id;
        public String getCategory_id() { return category_id; }
        public void setCategory_id(String value) { this.category_id = value; }

        private String mall_coupon_discount_pct;
        public String getMall_coupon_discount_pct() { return mall_coupon_discount_pct; }
        public void setMall_coupon_discount_pct(String value) { this.mall_coupon_discount_pct = value; }

        private String activity_type;
        public String getActivity_type() { return activity_type; }
        public void setActivity_type(String value) { this.activity_type = value; }

        /**
         * cat_id is a single String while cat_ids below is a List<Integer>; the two are never
         * synchronised, so one can be set while the other stays null.
         */
        private String cat_id;
        public String getCat_id() { return cat_id; }
        public void setCat_id(String value) { this.cat_id = value; }

        private String coupon_total_quantity;
        public String getCoupon_total_quantity() { return coupon_total_quantity; }
        public void setCoupon_total_quantity(String value) { this.coupon_total_quantity = value; }

        private String mall_coupon_min_order_amount;
        public String getMall_coupon_min_order_amount() { return mall_coupon_min_order_amount; }
        public void setMall_coupon_min_order_amount(String value) { this.mall_coupon_min_order_amount = value; }

        private String merchant_type;
        public String getMerchant_type() { return merchant_type; }
        public void setMerchant_type(String value) { this.merchant_type = value; }

        private String clt_cpn_start_time;
        public String getClt_cpn_start_time() { return clt_cpn_start_time; }
        public void setClt_cpn_start_time(String value) { this.clt_cpn_start_time = value; }

        private String sales_tip;
        public String getSales_tip() { return sales_tip; }
        public void setSales_tip(String value) { this.sales_tip = value; }

        /**
         * Defaults to false like the other primitive flags; an absent value cannot be
         * distinguished from false.
         */
        private boolean only_scene_auth;
        public boolean isOnly_scene_auth() { return only_scene_auth; }
        public void setOnly_scene_auth(boolean value) { this.only_scene_auth = value; }

        private String mall_coupon_id;
        public String getMall_coupon_id() { return mall_coupon_id; }
        public void setMall_coupon_id(String value) { this.mall_coupon_id = value; }

        private String desc_txt;
        public String getDesc_txt() { return desc_txt; }
        public void setDesc_txt(String value) { this.desc_txt = value; }

        private String goods_thumbnail_url;
        public String getGoods_thumbnail_url() { return goods_thumbnail_url; }
        public void setGoods_thumbnail_url(String value) { this.goods_thumbnail_url = value; }

        private String opt_id;
        public String getOpt_id() { return opt_id; }
        public void setOpt_id(String value) { this.opt_id = value; }

        private String min_normal_price;
        public String getMin_normal_price() { return min_normal_price; }
        public void setMin_normal_price(String value) { this.min_normal_price = value; }

        /**
         * has_coupon is set on its own and is not derived from the coupon fields, so it can be
         * true while coupon_discount is null, or false while coupon fields hold values.
         */
        private boolean has_coupon;
        public boolean isHas_coupon() { return has_coupon; }
        public void setHas_coupon(boolean value) { this.has_coupon = value; }

        /**
         * The mall coupon fields form their own group, separate from the coupon_ and clt_cpn_
         * groups, and no code checks consistency within the group or across groups.
         */
        private String mall_coupon_start_time;
        public String getMall_coupon_start_time() { return mall_coupon_start_time; }
        public void setMall_coupon_start_time(String value) { this.mall_coupon_start_time = value; }

        private String serv_txt;
        public String getServ_txt() { return serv_txt; }
        public void setServ_txt(String value) { this.serv_txt = value; }

        private String mall_rate;
        public String getMall_rate() { return mall_rate; }
        public void setMall_rate(String value) { this.mall_rate = value; }

        private String mall_coupon_total_quantity;
        public String getMall_coupon_total_quantity() { return mall_coupon_total_quantity; }
        public void setMall_coupon_total_quantity(String value) { this.mall_coupon_total_quantity = value; }

        private String create_at;
        public String getCreate_at() { return create_at; }
        public void setCreate_at(String value) { this.create_at = value; }

        /**
         * Held as text like the other mall coupon amounts, with no limit applied against
         * mall_coupon_min_order_amount or the prices.
         */
        private String mall_coupon_max_discount_amount;
        public String getMall_coupon_max_discount_amount() { return mall_coupon_max_discount_amount; }
        public void setMall_coupon_max_discount_amount(String value) { this.mall_coupon_max_discount_amount = value; }

        /**
         * Null until set, and the getter hands back the stored list itself, so a caller that
         * modifies it changes this entry.
         */
        private List<Integer> service_tags;
        public List<Integer> getService_tags() { return service_tags; }
        public void setService_tags(List<Integer> value) { this.service_tags = value; }

        /**
         * opt_ids holds Integer values while opt_id above is a String, so matching an opt_id
         * against this list needs a conversion on one side.
         */
        private List<Integer> opt_ids;
        public List<Integer> getOpt_ids() { return opt_ids; }
        public void setOpt_ids(List<Integer> value) { this.opt_ids = value; }

        /**
         * Same sharing rule as the other lists: the stored reference is returned as is, and an
         * unset list reads as null rather than empty.
         */
        private List<Integer> cat_ids;
        public List<Integer> getCat_ids() { return cat_ids; }
        public void setCat_ids(List<Integer> value) { this.cat_ids = value; }
    }
}
