/*
 * Holds one parsed list response. XianShiBean extends CommonBean and carries a list of
 * DataListEntity records. Each record is a flat set of String fields reached only through plain
 * getters and setters. No method here computes, converts or checks anything, so every field reads
 * back exactly as it was set, and any typing of numbers, times or links is left to the code that
 * reads the bean. Because DataListEntity is a non-static inner class, each record is tied to an
 * enclosing XianShiBean instance.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Fields inherited from CommonBean sit on the same object; this class adds only the record list on
 * top of them.
 */
public class XianShiBean extends CommonBean {

    /**
     * Stays null until setDataList is called, so readers must check for null as well as for an
     * empty list before iterating.
     */
    private List<DataListEntity> dataList;

    /**
     * Stores the given reference without copying it. Later changes the caller makes to that list
     * show through getDataList, and a null argument is accepted and clears the list.
     */
    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * Being a non-static inner class, an instance can only be created against an existing
     * XianShiBean, as in bean.new DataListEntity(); code that builds records by reflection needs
     * that outer instance too. Each field below has a matching getter and setter. The accessors
     * are declared in a different order from the fields, so look them up by name.
     */
    public class DataListEntity {

        /**
         * Every field is a String and starts as null. Nothing is converted on the way in, so a
         * field that was never set reads back as null rather than zero or an empty string.
         */
        private String coupon_info;
        private String volume;
        private String coupon_info_money;
        private String white_image;
        private String coupon_id;
        private String juhuasuan;
        private String quanhou_jiage;
        private String user_type;
        private String provcity;
        /**
         * This count, like coupon_total_count, sellCount, favcount and commentCount, is text, so
         * arithmetic needs parsing first. Integer.parseInt throws on null, on an empty string and
         * on text such as "1.2" or "1,200".
         */
        private String coupon_remain_count;
        private String tkrate3;
        private String tkfee3;
        private String size;
        /**
         * item_url, pict_url, zhibo_url, white_image and shopIcon are stored as given, with no
         * check that they are well-formed.
         */
        private String item_url;
        private String yongjin_type;
        /**
         * coupon_start_time and coupon_end_time are plain text. Comparing them as strings orders
         * them correctly only if both use the same fixed-width format, so parse them before any
         * date check.
         */
        private String coupon_start_time;
        private String category_name;
        private String title;
        private String sellCount;
        private String zhibo_url;
        private String coupon_end_time;
        private String level_one_category_name;
        private String pict_url;
        private String shopIcon;
        private String category_id;
        private String seller_id;
        private String jianjie;
        /**
         * score1, score2 and score3 are declared apart from each other; like every other field,
         * none is parsed or range-checked here.
         */
        private String score2;
        private String coupon_total_count;
        private String type_one_id;
        private String score3;
        private String haitao;
        private String date_time_yongjin;
        private String creditLevel;
        private String jiyoujia;
        private String jinpaimaijia;
        private String nick;
        private String level_one_category_id;
        private String yunfeixian;
        private String code;
        private String pinpai;
        private String favcount;
        private String score1;
        private String taoqianggou;
        private String tao_id;
        private String tao_title;
        private String pinpai_name;
        private String shop_title;
        private String shop_dsr;
        /**
         * Held as a single String rather than a list. Nothing here splits it, so a reader that
         * needs separate images must do that split itself.
         */
        private String small_images;
        private String commentCount;
        /**
         * Kept as one String like the rest, with no trimming or length limit applied here.
         */
        private String pcDescContent;


        /**
         * Each accessor pair from here down reads or writes one field with no side effects, so
         * calling a setter twice simply keeps the last value.
         */
        public String getCategory_name() {
            return category_name;
        }

        /**
         * No validation: null and empty strings are stored as they are.
         */
        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getScore2() {
            return score2;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public String getScore3() {
            return score3;
        }

        public void setScore3(String score3) {
            this.score3 = score3;
        }

        public String getYunfeixian() {
            return yunfeixian;
        }

        public void setYunfeixian(String yunfeixian) {
            this.yunfeixian = yunfeixian;
        }

        public String getShop_dsr() {
            return shop_dsr;
        }

        public void setShop_dsr(String shop_dsr) {
            this.shop_dsr = shop_dsr;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getCoupon_info_money() {
            return coupon_info_money;
        }

        public void setCoupon_info_money(String coupon_info_money) {
            this.coupon_info_money = coupon_info_money;
        }

        public String getWhite_image() {
            return white_image;
        }

        public void setWhite_image(String white_image) {
            this.white_image = white_image;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getJuhuasuan() {
            return juhuasuan;
        }

        public void setJuhuasuan(String juhuasuan) {
            this.juhuasuan = juhuasuan;
        }

        /**
         * Returns the text exactly as stored, so price arithmetic needs parsing.
         * Double.parseDouble("19.9") gives 19.9, while null throws NullPointerException and an
         * empty string throws NumberFormatException.
         */
        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public void setQuanhou_jiage(String quanhou_jiage) {
            this.quanhou_jiage = quanhou_jiage;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getProvcity() {
            return provcity;
        }

        public void setProvcity(String provcity) {
            this.provcity = provcity;
        }

        public String getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public void setCoupon_remain_count(String coupon_remain_count) {
            this.coupon_remain_count = coupon_remain_count;
        }

        /**
         * Rates are text like everything else, so a value such as "5.5" must be parsed before it
         * is used in any calculation.
         */
        public String getTkrate3() {
            return tkrate3;
        }

        public void setTkrate3(String tkrate3) {
            this.tkrate3 = tkrate3;
        }

        public String getTkfee3() {
            return tkfee3;
        }

        public void setTkfee3(String tkfee3) {
            this.tkfee3 = tkfee3;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getYongjin_type() {
            return yongjin_type;
        }

        public void setYongjin_type(String yongjin_type) {
            this.yongjin_type = yongjin_type;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSellCount() {
            return sellCount;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }

        public String getZhibo_url() {
            return zhibo_url;
        }

        public void setZhibo_url(String zhibo_url) {
            this.zhibo_url = zhibo_url;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public String getLevel_one_category_name() {
            return level_one_category_name;
        }

        public void setLevel_one_category_name(String level_one_category_name) {
            this.level_one_category_name = level_one_category_name;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public void setShopIcon(String shopIcon) {
            this.shopIcon = shopIcon;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getJianjie() {
            return jianjie;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public String getCoupon_total_count() {
            return coupon_total_count;
        }

        public void setCoupon_total_count(String coupon_total_count) {
            this.coupon_total_count = coupon_total_count;
        }

        public String getType_one_id() {
            return type_one_id;
        }

        public void setType_one_id(String type_one_id) {
            this.type_one_id = type_one_id;
        }

        public String getHaitao() {
            return haitao;
        }

        public void setHaitao(String haitao) {
            this.haitao = haitao;
        }

        public String getDate_time_yongjin() {
            return date_time_yongjin;
        }

        public void setDate_time_yongjin(String date_time_yongjin) {
            this.date_time_yongjin = date_time_yongjin;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }

        public String getJiyoujia() {
            return jiyoujia;
        }

        public void setJiyoujia(String jiyoujia) {
            this.jiyoujia = jiyoujia;
        }

        public String getJinpaimaijia() {
            return jinpaimaijia;
        }

        public void setJinpaimaijia(String jinpaimaijia) {
            this.jinpaimaijia = jinpaimaijia;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getLevel_one_category_id() {
            return level_one_category_id;
        }

        public void setLevel_one_category_id(String level_one_category_id) {
            this.level_one_category_id = level_one_category_id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPinpai() {
            return pinpai;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        public String getFavcount() {
            return favcount;
        }

        public void setFavcount(String favcount) {
            this.favcount = favcount;
        }

        public String getScore1() {
            return score1;
        }

        public void setScore1(String score1) {
            this.score1 = score1;
        }

        public String getTaoqianggou() {
            return taoqianggou;
        }

        public void setTaoqianggou(String taoqianggou) {
            this.taoqianggou = taoqianggou;
        }

        /**
         * Returned as text, so leading zeros and very long identifiers survive unchanged, which a
         * conversion to int could lose or overflow.
         */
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

        public String getPinpai_name() {
            return pinpai_name;
        }

        public void setPinpai_name(String pinpai_name) {
            this.pinpai_name = pinpai_name;
        }

        public String getShop_title() {
            return shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public String getSmall_images() {
            return small_images;
        }

        public void setSmall_images(String small_images) {
            this.small_images = small_images;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Returns the stored body unchanged, or null if it was never set.
         */
        public String getPcDescContent() {
            return pcDescContent;
        }

        public void setPcDescContent(String pcDescContent) {
            this.pcDescContent = pcDescContent;
        }
    }
}
