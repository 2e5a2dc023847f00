/*
 * Extends CommonBean with a list of item records, each a DataListEntity whose properties are all
 * Strings reached through plain setters and getters. Data enters only through the setters, which
 * store the given value or list reference as is. It leaves through the getters, which hand back
 * that same reference with no copying, parsing or checks. No method calls another and no call
 * order is required; a fresh instance has a null list and null fields until something sets them.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Adds only dataList to what CommonBean declares; no constructor is written, so the implicit
 * no-argument one is used and leaves every field at its default.
 */
public class ShouTaoKeBean extends CommonBean {

    /**
     * Has no initializer, so getDataList returns null rather than an empty list before setDataList
     * runs; any loop over it needs a null check first.
     */
    private List<DataListEntity> dataList;


    /**
     * Keeps the caller's list reference itself, not a copy, so later adds or removes on that list
     * show through getDataList; passing null clears the field.
     */
    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the held reference, so a caller that changes the returned list changes this bean's
     * contents too.
     */
    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * A non-static inner class: every instance holds a hidden reference to an enclosing
     * ShouTaoKeBean, and plain Java can create one only as outer.new DataListEntity(), never from
     * a static context that has no outer instance. It has no logic; each field has one matching
     * setter and getter, and nothing validates or links fields.
     */
    public class DataListEntity {

        /**
         * Field names keep their mixed spelling, snake_case such as white_image beside camelCase
         * such as creditLevel, and the accessor names copy it (getWhite_image, getCreditLevel), so
         * renaming a field means renaming its two accessors and every caller.
         */
        private String white_image;
        private String yongjin_type;
        private String size;
        private String creditLevel;
        /**
         * tkfee3 and tkrate3 are stored independently; neither setter recomputes the other, so a
         * caller updating one must update the other itself if they are meant to agree.
         */
        private String tkfee3;
        private String category_id;
        private String coupon_info;
        /**
         * Held as raw text with no date type; comparing coupon_start_time with coupon_end_time by
         * String.compareTo follows time order only when both share one fixed-width format,
         * otherwise the caller must parse them first.
         */
        private String coupon_start_time;
        /**
         * A single String, not a collection, so any splitting into separate entries is left to the
         * caller.
         */
        private String small_images;
        private String user_type;
        private String category_name;
        private String type_one_id;
        private String tao_id;
        private String shopIcon;
        private String title;
        private String favcount;
        private String jinpaimaijia;
        private String nick;
        private String haitao;
        private String volume;
        private String yunfeixian;
        /**
         * Named like a count but typed as String, as are volume, favcount and commentCount; a
         * caller wanting a number must parse it, e.g. Integer.parseInt("120") gives 120, while
         * null or "" throws NumberFormatException.
         */
        private String sellCount;
        private String coupon_end_time;
        private String pcDescContent;
        /**
         * URL-named fields such as item_url, pict_url and zhibo_url get no format check, so a
         * malformed value is stored and returned unchanged.
         */
        private String item_url;
        private String coupon_remain_count;
        private String pict_url;
        private String shop_dsr;
        private String code;
        private String commentCount;
        private String shop_title;
        private String seller_id;
        private String coupon_total_count;
        /**
         * Not derived from coupon_info or any other field; setting coupon_info leaves this one
         * untouched, so related values stay consistent only if the caller sets both.
         */
        private String coupon_info_money;
        private String level_one_category_name;
        private String zhibo_url;
        private String pinpai;
        private String jiyoujia;
        private String provcity;
        /**
         * Also a String; Double.parseDouble("19.90") yields 19.9 for arithmetic, while a null
         * value makes it throw NullPointerException and "" throws NumberFormatException.
         */
        private String quanhou_jiage;
        private String pinpai_name;
        private String taoqianggou;
        private String date_time_yongjin;
        /**
         * score1, score2 and score3 are three separate Strings; no combined or averaged value is
         * computed anywhere in this class.
         */
        private String score1;
        private String coupon_id;
        private String jianjie;
        private String juhuasuan;
        private String level_one_category_id;
        private String score2;
        private String score3;
        private String tao_title;
        private String tkrate3;

        /**
         * Like every setter here, stores the argument unchanged with no trimming or null check, so
         * null or "" passes straight through to the matching getter.
         */
        public void setWhite_image(String white_image) {
            this.white_image = white_image;
        }

        public void setYongjin_type(String yongjin_type) {
            this.yongjin_type = yongjin_type;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }

        public void setTkfee3(String tkfee3) {
            this.tkfee3 = tkfee3;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public void setSmall_images(String small_images) {
            this.small_images = small_images;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setType_one_id(String type_one_id) {
            this.type_one_id = type_one_id;
        }

        public void setTao_id(String tao_id) {
            this.tao_id = tao_id;
        }

        public void setShopIcon(String shopIcon) {
            this.shopIcon = shopIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFavcount(String favcount) {
            this.favcount = favcount;
        }

        public void setJinpaimaijia(String jinpaimaijia) {
            this.jinpaimaijia = jinpaimaijia;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setHaitao(String haitao) {
            this.haitao = haitao;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setYunfeixian(String yunfeixian) {
            this.yunfeixian = yunfeixian;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public void setPcDescContent(String pcDescContent) {
            this.pcDescContent = pcDescContent;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public void setCoupon_remain_count(String coupon_remain_count) {
            this.coupon_remain_count = coupon_remain_count;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public void setShop_dsr(String shop_dsr) {
            this.shop_dsr = shop_dsr;
        }

        /**
         * Sets this record's own code; it lives on the entity, not on the enclosing ShouTaoKeBean.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setCoupon_total_count(String coupon_total_count) {
            this.coupon_total_count = coupon_total_count;
        }

        public void setCoupon_info_money(String coupon_info_money) {
            this.coupon_info_money = coupon_info_money;
        }

        public void setLevel_one_category_name(String level_one_category_name) {
            this.level_one_category_name = level_one_category_name;
        }

        public void setZhibo_url(String zhibo_url) {
            this.zhibo_url = zhibo_url;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        public void setJiyoujia(String jiyoujia) {
            this.jiyoujia = jiyoujia;
        }

        public void setProvcity(String provcity) {
            this.provcity = provcity;
        }

        public void setQuanhou_jiage(String quanhou_jiage) {
            this.quanhou_jiage = quanhou_jiage;
        }

        public void setPinpai_name(String pinpai_name) {
            this.pinpai_name = pinpai_name;
        }

        public void setTaoqianggou(String taoqianggou) {
            this.taoqianggou = taoqianggou;
        }

        public void setDate_time_yongjin(String date_time_yongjin) {
            this.date_time_yongjin = date_time_yongjin;
        }

        public void setScore1(String score1) {
            this.score1 = score1;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public void setJuhuasuan(String juhuasuan) {
            this.juhuasuan = juhuasuan;
        }

        public void setLevel_one_category_id(String level_one_category_id) {
            this.level_one_category_id = level_one_category_id;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public void setScore3(String score3) {
            this.score3 = score3;
        }

        public void setTao_title(String tao_title) {
            this.tao_title = tao_title;
        }

        public void setTkrate3(String tkrate3) {
            this.tkrate3 = tkrate3;
        }

        /**
         * Getters return the stored String as is, so a field never set, or set to null, returns
         * null; callers must handle that before using the value.
         */
        public String getWhite_image() {
            return white_image;
        }

        public String getYongjin_type() {
            return yongjin_type;
        }

        public String getSize() {
            return size;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public String getTkfee3() {
            return tkfee3;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public String getSmall_images() {
            return small_images;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getType_one_id() {
            return type_one_id;
        }

        public String getTao_id() {
            return tao_id;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getTitle() {
            return title;
        }

        public String getFavcount() {
            return favcount;
        }

        public String getJinpaimaijia() {
            return jinpaimaijia;
        }

        public String getNick() {
            return nick;
        }

        public String getHaitao() {
            return haitao;
        }

        public String getVolume() {
            return volume;
        }

        public String getYunfeixian() {
            return yunfeixian;
        }

        public String getSellCount() {
            return sellCount;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getPcDescContent() {
            return pcDescContent;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getShop_dsr() {
            return shop_dsr;
        }

        public String getCode() {
            return code;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getCoupon_total_count() {
            return coupon_total_count;
        }

        public String getCoupon_info_money() {
            return coupon_info_money;
        }

        public String getLevel_one_category_name() {
            return level_one_category_name;
        }

        public String getZhibo_url() {
            return zhibo_url;
        }

        public String getPinpai() {
            return pinpai;
        }

        public String getJiyoujia() {
            return jiyoujia;
        }

        public String getProvcity() {
            return provcity;
        }

        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public String getPinpai_name() {
            return pinpai_name;
        }

        public String getTaoqianggou() {
            return taoqianggou;
        }

        public String getDate_time_yongjin() {
            return date_time_yongjin;
        }

        public String getScore1() {
            return score1;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getJuhuasuan() {
            return juhuasuan;
        }

        public String getLevel_one_category_id() {
            return level_one_category_id;
        }

        public String getScore2() {
            return score2;
        }

        public String getScore3() {
            return score3;
        }

        public String getTao_title() {
            return tao_title;
        }

        /**
         * Last accessor of the record; since the fields are private, a new field is reachable only
         * once it gets its own setter and getter in this same style.
         */
        public String getTkrate3() {
            return tkrate3;
        }
    }
}
