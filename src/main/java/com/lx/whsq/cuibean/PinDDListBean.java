/*
 * Holds three lists in memory, one of banner entries, one of product entries and one of category
 * entries, each a plain field with a getter and a setter. The entry types are non-static inner
 * classes, so every entry object is tied to an enclosing PinDDListBean and can only be built
 * through one. Nothing is computed, validated or copied. Values go in through setters and come out
 * unchanged through getters. Anything never set stays null, or false for the primitive flags.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class PinDDListBean extends CommonBean {
    /**
     * All three lists start as null, not empty, so code that iterates getBannerList(),
     * getDataList() or getCategoryList() before the matching setter has run must check for null
     * first.
     */
    private List<BannerListEntity> bannerList;
    private List<DataListEntity> dataList;
    private List<CategoryListEntity> categoryList;

    /**
     * Stores the caller's list reference itself, with no copy. If a list of 2 entries is passed
     * and the caller later adds a third, getBannerList().size() returns 3. Passing null is
     * accepted and leaves the field null.
     */
    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Works like setBannerList: the reference is kept as given, so the caller and this bean share
     * one list object.
     */
    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public void setCategoryList(List<CategoryListEntity> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Returns the stored list object, so a change made through it, such as remove(0), is also seen
     * by every later call to this getter.
     */
    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public List<CategoryListEntity> getCategoryList() {
        return categoryList;
    }

    /**
     * One product entry. Every value except three flags is kept as a String exactly as set, so
     * prices, quantities, rates and times are not parsed or range-checked here. A caller that does
     * arithmetic, such as comparing min_group_price with coupon_min_order_amount, must convert the
     * text itself and handle null or non-numeric input. Because this is an inner class, creating
     * one needs an enclosing bean, as in outer.new DataListEntity().
     */
    public class DataListEntity {

        /**
         * Fields keep their snake_case names, and each accessor repeats the field name after get,
         * set or is. Renaming a field here therefore means renaming its pair of accessors to
         * match.
         */
        private String sales_tip;
        private String crt_rf_ordr_rto1m;
        private String promotion_rate;

        /**
         * This is a primitive boolean, so an unset flag reads as false rather than null, and
         * "never set" cannot be told apart from "set to false". The same holds for only_scene_auth
         * and has_coupon.
         */
        private boolean has_mall_coupon;
        private String mall_rate;
        private String mall_coupon_min_order_amount;
        private String mall_coupon_remain_quantity;
        /**
         * min_group_price and min_normal_price are separate fields, and neither is derived from
         * the other. The class keeps no relation between them, such as one being lower than the
         * other.
         */
        private String min_group_price;
        private String coupon_min_order_amount;
        /**
         * The start and end times of each coupon group are independent strings. Nothing checks
         * that the start comes before the end, or compares either one with the current time.
         */
        private String coupon_start_time;
        private String mall_coupon_total_quantity;
        private String mall_coupon_start_time;
        private String plan_type;
        private String coupon_remain_quantity;
        private String goods_sign;
        /**
         * category_id and cat_id are two separate fields with separate accessors, and setting one
         * leaves the other unchanged. For example, after setCategory_id("5") a call to getCat_id()
         * still returns null.
         */
        private String category_id;
        private String cat_id;
        private String opt_name;

        private String mall_name;
        private String goods_image_url;
        private String zs_duo_id;
        /**
         * The clt_cpn_ fields form their own group beside the coupon_ and mall_coupon_ groups. No
         * method links the groups, so each field is read and written on its own.
         */
        private String clt_cpn_quantity;
        private String merchant_type;
        private String mall_id;
        private String category_name;
        private String mall_coupon_discount_pct;
        private String coupon_discount;
        private String mall_coupon_end_time;
        private String desc_txt;
        private String mall_cps;
        private String opt_id;
        private String clt_cpn_discount;
        private String clt_cpn_end_time;
        private String create_at;
        private String clt_cpn_remain_quantity;
        private String coupon_total_quantity;
        private String coupon_end_time;
        private String clt_cpn_start_time;
        private String goods_id;
        private String mall_coupon_id;
        private String mall_coupon_max_discount_amount;
        private String serv_txt;//服务信息
        private String lgst_txt;//物流信息
        private String clt_cpn_batch_sn;
        private String goods_name;
        private String min_normal_price;

        private String cps_sign;
        private String activity_type;
        /**
         * goods_gallery_urls is a single String, not a list. Any splitting into separate URLs has
         * to be done by the caller.
         */
        private String goods_gallery_urls;
        private String goods_desc;
        private boolean only_scene_auth;
        private boolean has_coupon;
        private String clt_cpn_min_amt;
        private String goods_thumbnail_url;

        /**
         * The accessors below are not grouped by field. Each one only reads or writes its own
         * field, with no side effects, so their order has no meaning.
         */
        public String getSales_tip() {
            return sales_tip;
        }

        public String getPromotion_rate() {
            return promotion_rate;
        }

        public String getOpt_name() {
            return opt_name;
        }

        public String getGoods_sign() {
            return goods_sign;
        }

        public void setGoods_sign(String goods_sign) {
            this.goods_sign = goods_sign;
        }

        public void setSales_tip(String sales_tip) {
            this.sales_tip = sales_tip;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setClt_cpn_end_time(String clt_cpn_end_time) {
            this.clt_cpn_end_time = clt_cpn_end_time;
        }

        public void setClt_cpn_min_amt(String clt_cpn_min_amt) {
            this.clt_cpn_min_amt = clt_cpn_min_amt;
        }

        public void setCoupon_remain_quantity(String coupon_remain_quantity) {
            this.coupon_remain_quantity = coupon_remain_quantity;
        }

        public void setOpt_name(String opt_name) {
            this.opt_name = opt_name;
        }

        public void setClt_cpn_remain_quantity(String clt_cpn_remain_quantity) {
            this.clt_cpn_remain_quantity = clt_cpn_remain_quantity;
        }

        public void setPromotion_rate(String promotion_rate) {
            this.promotion_rate = promotion_rate;
        }

        public void setMall_id(String mall_id) {
            this.mall_id = mall_id;
        }

        public void setMall_name(String mall_name) {
            this.mall_name = mall_name;
        }

        public void setMall_coupon_end_time(String mall_coupon_end_time) {
            this.mall_coupon_end_time = mall_coupon_end_time;
        }

        public void setClt_cpn_batch_sn(String clt_cpn_batch_sn) {
            this.clt_cpn_batch_sn = clt_cpn_batch_sn;
        }

        public void setLgst_txt(String lgst_txt) {
            this.lgst_txt = lgst_txt;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setClt_cpn_discount(String clt_cpn_discount) {
            this.clt_cpn_discount = clt_cpn_discount;
        }

        public void setGoods_gallery_urls(String goods_gallery_urls) {
            this.goods_gallery_urls = goods_gallery_urls;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }

        /**
         * This setter takes a primitive boolean, so a caller holding a null Boolean gets a
         * NullPointerException from unboxing before this method runs.
         */
        public void setHas_mall_coupon(boolean has_mall_coupon) {
            this.has_mall_coupon = has_mall_coupon;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public void setMin_group_price(String min_group_price) {
            this.min_group_price = min_group_price;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public void setZs_duo_id(String zs_duo_id) {
            this.zs_duo_id = zs_duo_id;
        }

        public void setMall_coupon_remain_quantity(String mall_coupon_remain_quantity) {
            this.mall_coupon_remain_quantity = mall_coupon_remain_quantity;
        }

        public void setPlan_type(String plan_type) {
            this.plan_type = plan_type;
        }

        public void setClt_cpn_quantity(String clt_cpn_quantity) {
            this.clt_cpn_quantity = clt_cpn_quantity;
        }

        /**
         * The value is stored as given. No rounding, scaling or percentage conversion happens here
         * or in the matching getter.
         */
        public void setCrt_rf_ordr_rto1m(String crt_rf_ordr_rto1m) {
            this.crt_rf_ordr_rto1m = crt_rf_ordr_rto1m;
        }

        public void setCps_sign(String cps_sign) {
            this.cps_sign = cps_sign;
        }

        public void setCoupon_min_order_amount(String coupon_min_order_amount) {
            this.coupon_min_order_amount = coupon_min_order_amount;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setMall_coupon_discount_pct(String mall_coupon_discount_pct) {
            this.mall_coupon_discount_pct = mall_coupon_discount_pct;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCoupon_total_quantity(String coupon_total_quantity) {
            this.coupon_total_quantity = coupon_total_quantity;
        }

        public void setMall_coupon_min_order_amount(String mall_coupon_min_order_amount) {
            this.mall_coupon_min_order_amount = mall_coupon_min_order_amount;
        }

        public void setMerchant_type(String merchant_type) {
            this.merchant_type = merchant_type;
        }

        public void setClt_cpn_start_time(String clt_cpn_start_time) {
            this.clt_cpn_start_time = clt_cpn_start_time;
        }

        public void setOnly_scene_auth(boolean only_scene_auth) {
            this.only_scene_auth = only_scene_auth;
        }

        public void setDesc_txt(String desc_txt) {
            this.desc_txt = desc_txt;
        }

        public void setMall_coupon_id(String mall_coupon_id) {
            this.mall_coupon_id = mall_coupon_id;
        }

        public void setGoods_thumbnail_url(String goods_thumbnail_url) {
            this.goods_thumbnail_url = goods_thumbnail_url;
        }

        public void setOpt_id(String opt_id) {
            this.opt_id = opt_id;
        }

        public void setHas_coupon(boolean has_coupon) {
            this.has_coupon = has_coupon;
        }

        public void setMin_normal_price(String min_normal_price) {
            this.min_normal_price = min_normal_price;
        }

        public void setMall_coupon_start_time(String mall_coupon_start_time) {
            this.mall_coupon_start_time = mall_coupon_start_time;
        }

        public void setServ_txt(String serv_txt) {
            this.serv_txt = serv_txt;
        }

        public void setMall_rate(String mall_rate) {
            this.mall_rate = mall_rate;
        }

        public void setMall_coupon_total_quantity(String mall_coupon_total_quantity) {
            this.mall_coupon_total_quantity = mall_coupon_total_quantity;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setMall_coupon_max_discount_amount(String mall_coupon_max_discount_amount) {
            this.mall_coupon_max_discount_amount = mall_coupon_max_discount_amount;
        }

        public void setMall_cps(String mall_cps) {
            this.mall_cps = mall_cps;
        }

        /**
         * Returns null until setCategory_name has run. This is true of every String getter in this
         * entry.
         */
        public String getCategory_name() {
            return category_name;
        }

        public String getClt_cpn_end_time() {
            return clt_cpn_end_time;
        }

        public String getClt_cpn_min_amt() {
            return clt_cpn_min_amt;
        }

        public String getCoupon_remain_quantity() {
            return coupon_remain_quantity;
        }

        public String getClt_cpn_remain_quantity() {
            return clt_cpn_remain_quantity;
        }

        public String getMall_id() {
            return mall_id;
        }

        public String getMall_name() {
            return mall_name;
        }

        public String getMall_coupon_end_time() {
            return mall_coupon_end_time;
        }

        public String getClt_cpn_batch_sn() {
            return clt_cpn_batch_sn;
        }

        public String getLgst_txt() {
            return lgst_txt;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getClt_cpn_discount() {
            return clt_cpn_discount;
        }

        public String getGoods_gallery_urls() {
            return goods_gallery_urls;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        /**
         * Boolean getters use the is prefix, so under the JavaBeans naming rule this reads the
         * property has_mall_coupon. isOnly_scene_auth and isHas_coupon follow the same pattern.
         */
        public boolean isHas_mall_coupon() {
            return has_mall_coupon;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public String getMin_group_price() {
            return min_group_price;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getZs_duo_id() {
            return zs_duo_id;
        }

        public String getMall_coupon_remain_quantity() {
            return mall_coupon_remain_quantity;
        }

        public String getPlan_type() {
            return plan_type;
        }

        public String getClt_cpn_quantity() {
            return clt_cpn_quantity;
        }

        /**
         * The text comes back unchanged, so callers must not assume it is numeric or non-null.
         */
        public String getCrt_rf_ordr_rto1m() {
            return crt_rf_ordr_rto1m;
        }

        public String getCps_sign() {
            return cps_sign;
        }

        public String getCoupon_min_order_amount() {
            return coupon_min_order_amount;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getMall_coupon_discount_pct() {
            return mall_coupon_discount_pct;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCoupon_total_quantity() {
            return coupon_total_quantity;
        }

        public String getMall_coupon_min_order_amount() {
            return mall_coupon_min_order_amount;
        }

        public String getMerchant_type() {
            return merchant_type;
        }

        public String getClt_cpn_start_time() {
            return clt_cpn_start_time;
        }

        public boolean isOnly_scene_auth() {
            return only_scene_auth;
        }

        public String getDesc_txt() {
            return desc_txt;
        }

        public String getMall_coupon_id() {
            return mall_coupon_id;
        }

        public String getGoods_thumbnail_url() {
            return goods_thumbnail_url;
        }

        public String getOpt_id() {
            return opt_id;
        }

        public boolean isHas_coupon() {
            return has_coupon;
        }

        public String getMin_normal_price() {
            return min_normal_price;
        }

        public String getMall_coupon_start_time() {
            return mall_coupon_start_time;
        }

        public String getServ_txt() {
            return serv_txt;
        }

        public String getMall_rate() {
            return mall_rate;
        }

        public String getMall_coupon_total_quantity() {
            return mall_coupon_total_quantity;
        }

        public String getCreate_at() {
            return create_at;
        }

        /**
         * Returns the text as set. Any maximum it names is not applied by this class to
         * coupon_discount or any other field.
         */
        public String getMall_coupon_max_discount_amount() {
            return mall_coupon_max_discount_amount;
        }

        public String getMall_cps() {
            return mall_cps;
        }
    }

    /**
     * One banner entry made of eight String fields. The link-like fields url and thirdLink, and
     * the category-like fields category, productCategoryName and productCategoryId, sit side by
     * side. No method here picks one over another.
     */
    public class BannerListEntity {
        private String productId;//商品id
        /**
         * storeId, productCategoryName, productCategoryId and thirdLink have getters but no
         * setters in this class. Code that uses only these methods can read those four values but
         * never write them.
         */
        private String storeId;
        private String image;//图片
        private String url;
        private String category;
        private String productCategoryName;//分类名
        private String productCategoryId;//分类ID
        private String thirdLink;//第三方链接

        public String getThirdLink() {
            return thirdLink;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getCategory() {
            return category;
        }

        public String getProductCategoryId() {
            return productCategoryId;
        }

        public String getproductCategoryName() {
            return productCategoryName;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One category entry made of three Strings. Because id is a String, lookups must compare with
     * equals(), since "12" == new String("12") is false in Java.
     */
    public class CategoryListEntity {
        private String icon;//图片路径
        private String name;//名称
        private String id;//分类id

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns null until setId has run. Callers matching ids should therefore call equals() on
         * the known non-null value.
         */
        public String getId() {
            return id;
        }
    }


}
