/*
 * Models a response holding one list of records, each record a flat group of string fields, on top
 * of what it inherits from CommonBean. The outer class only stores and returns the list.
 * DataListEntity pairs every field with a plain setter and getter and does no validation,
 * conversion or computation. Because every record field is a String, counts, prices, rates, scores
 * and times stay as text, and any arithmetic or date handling belongs to the caller. No
 * constructor fills anything in, so the list and every field read back as null until something
 * sets them.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * 文 件 名：CuiJingFuBean
 */
public class CuiJingFuBean extends CommonBean {

    /**
     * dataList : [{"category_id":"","category_name":"","coupon_info_money":"","favcount":"","haitao":"","item_url":"","jianjie":"","jinpaimaijia":"","jiyoujia":"","level_one_category_id":"","level_one_category_name":"","nick":"","pict_url":"","pinpai":"","provcity":"","quanhou_jiage":"","sellCount":"","seller_id":"","shopIcon":"","shop_dsr":"","tkfee3":"","tkrate3":"","type_one_id":"","user_type":"","white_image":"","yunfeixian":""}]
     */

    private List<DataListEntity> dataList;

    /**
     * Keeps the caller's list object itself rather than a copy, so additions or removals made
     * through either reference show up in the other. Null is accepted and stored.
     */
    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the stored list, or null if setDataList was never called. A caller that iterates
     * should check for null, since an absent list and an empty list are different states here.
     */
    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing CuiJingFuBean,
     * and code outside the outer class must create one as outer.new DataListEntity(). Declaring it
     * static would remove that link and change how it can be instantiated.
     */
    public class DataListEntity {
        /**
         * category_id :
         * category_name :
         * coupon_info_money :
         * favcount :
         * haitao :
         * item_url :
         * jianjie :
         * jinpaimaijia :
         * jiyoujia :
         * level_one_category_id :
         * level_one_category_name :
         * nick :
         * pict_url :
         * pinpai :
         * provcity :
         * quanhou_jiage :
         * sellCount :
         * seller_id :
         * shopIcon :
         * shop_dsr :
         * tkfee3 :
         * tkrate3 :
         * type_one_id :
         * user_type :
         * white_image :
         * yunfeixian :
         */

        private String category_id;
        /**
         * Together with category_id above, each field name repeats a key of the sample record
         * character for character, mixing snake_case and camelCase (sellCount, shopIcon). Renaming
         * a field breaks that one-to-one match with the sample's keys.
         */
        private String category_name;
        private String coupon_info_money;
        private String favcount;
        private String haitao;
        private String item_url;
        private String jianjie;
        private String jinpaimaijia;
        private String jiyoujia;
        private String level_one_category_id;
        private String level_one_category_name;
        private String nick;
        private String pict_url;
        private String pinpai;
        private String provcity;
        private String quanhou_jiage;
        /**
         * sellCount and the other count-like fields are Strings, so sorting or comparing them as
         * numbers needs parsing first. Compared as text, "9" sorts after "10".
         */
        private String sellCount;
        private String seller_id;
        private String shopIcon;
        private String shop_dsr;
        /**
         * In this class only its getter reads tkfee3. The field of the same name in DouJuanBean is
         * the one multiplied into a two-decimal figure.
         */
        private String tkfee3;
        private String tkrate3;
        private String type_one_id;
        private String user_type;
        private String white_image;
        private String yunfeixian;
        /**
         * From coupon_id onward the fields have no entry in the sample record above, yet they are
         * stored and read exactly like the first group.
         */
        private String coupon_id;
        private String creditLevel;
        private String tao_id;
        private String coupon_remain_count;
        /**
         * coupon_end_time and coupon_start_time are kept as raw text in whatever form they were
         * supplied. Nothing here parses them, so checking whether a coupon is current needs its
         * own date handling.
         */
        private String coupon_end_time;
        private String commentCount;
        private String juhuasuan;
        private String coupon_total_count;
        private String title;
        private String score3;
        private String taoqianggou;
        /**
         * small_images is one String, not a list, so if it holds several entries the caller has to
         * split it. FujinBusinessBean, by contrast, declares its images as List<String>.
         */
        private String small_images;
        private String tao_title;
        private String shop_title;
        private String date_time_yongjin;
        private String coupon_info;
        private String code;
        private String volume;
        private String pcDescContent;
        private String zhibo_url;
        private String yongjin_type;
        private String size;
        private String coupon_start_time;
        private String pinpai_name;
        private String score2;
        private String score1;

        /**
         * Like every setter below, this assigns the argument unchanged, with no trimming, parsing
         * or null check, and a later call simply overwrites the earlier value.
         */
        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCoupon_info_money(String coupon_info_money) {
            this.coupon_info_money = coupon_info_money;
        }

        public void setFavcount(String favcount) {
            this.favcount = favcount;
        }

        public void setHaitao(String haitao) {
            this.haitao = haitao;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public void setJinpaimaijia(String jinpaimaijia) {
            this.jinpaimaijia = jinpaimaijia;
        }

        public void setJiyoujia(String jiyoujia) {
            this.jiyoujia = jiyoujia;
        }

        public void setLevel_one_category_id(String level_one_category_id) {
            this.level_one_category_id = level_one_category_id;
        }

        public void setLevel_one_category_name(String level_one_category_name) {
            this.level_one_category_name = level_one_category_name;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        public void setProvcity(String provcity) {
            this.provcity = provcity;
        }

        /**
         * The price is stored as text, so totals or comparisons require converting it first, for
         * example with BigDecimal. BigDecimal rejects text that is not a decimal number with a
         * NumberFormatException.
         */
        public void setQuanhou_jiage(String quanhou_jiage) {
            this.quanhou_jiage = quanhou_jiage;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setShopIcon(String shopIcon) {
            this.shopIcon = shopIcon;
        }

        public void setShop_dsr(String shop_dsr) {
            this.shop_dsr = shop_dsr;
        }

        public void setTkfee3(String tkfee3) {
            this.tkfee3 = tkfee3;
        }

        public void setTkrate3(String tkrate3) {
            this.tkrate3 = tkrate3;
        }

        public void setType_one_id(String type_one_id) {
            this.type_one_id = type_one_id;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setWhite_image(String white_image) {
            this.white_image = white_image;
        }

        public void setYunfeixian(String yunfeixian) {
            this.yunfeixian = yunfeixian;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }

        public void setTao_id(String tao_id) {
            this.tao_id = tao_id;
        }

        /**
         * coupon_remain_count is text. Subtracting it from coupon_total_count or testing it
         * against zero means parsing both, and a null from an unset field must be handled before
         * that.
         */
        public void setCoupon_remain_count(String coupon_remain_count) {
            this.coupon_remain_count = coupon_remain_count;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setJuhuasuan(String juhuasuan) {
            this.juhuasuan = juhuasuan;
        }

        public void setCoupon_total_count(String coupon_total_count) {
            this.coupon_total_count = coupon_total_count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setScore3(String score3) {
            this.score3 = score3;
        }

        public void setTaoqianggou(String taoqianggou) {
            this.taoqianggou = taoqianggou;
        }

        public void setSmall_images(String small_images) {
            this.small_images = small_images;
        }

        public void setTao_title(String tao_title) {
            this.tao_title = tao_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public void setDate_time_yongjin(String date_time_yongjin) {
            this.date_time_yongjin = date_time_yongjin;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setPcDescContent(String pcDescContent) {
            this.pcDescContent = pcDescContent;
        }

        /**
         * zhibo_url, like item_url and pict_url, is passed through untouched, and no check is made
         * that it is a well-formed URL.
         */
        public void setZhibo_url(String zhibo_url) {
            this.zhibo_url = zhibo_url;
        }

        public void setYongjin_type(String yongjin_type) {
            this.yongjin_type = yongjin_type;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public void setPinpai_name(String pinpai_name) {
            this.pinpai_name = pinpai_name;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public void setScore1(String score1) {
            this.score1 = score1;
        }

        /**
         * Like every getter below, this returns the stored value with no default substituted, so a
         * field that was never set reads as null.
         */
        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCoupon_info_money() {
            return coupon_info_money;
        }

        public String getFavcount() {
            return favcount;
        }

        public String getHaitao() {
            return haitao;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getJinpaimaijia() {
            return jinpaimaijia;
        }

        public String getJiyoujia() {
            return jiyoujia;
        }

        public String getLevel_one_category_id() {
            return level_one_category_id;
        }

        public String getLevel_one_category_name() {
            return level_one_category_name;
        }

        public String getNick() {
            return nick;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getPinpai() {
            return pinpai;
        }

        public String getProvcity() {
            return provcity;
        }

        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public String getSellCount() {
            return sellCount;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getShop_dsr() {
            return shop_dsr;
        }

        /**
         * Returns tkfee3 as raw text. Unlike DouJuanBean, this entity offers no derived figure
         * built from it.
         */
        public String getTkfee3() {
            return tkfee3;
        }

        public String getTkrate3() {
            return tkrate3;
        }

        public String getType_one_id() {
            return type_one_id;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getWhite_image() {
            return white_image;
        }

        public String getYunfeixian() {
            return yunfeixian;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public String getTao_id() {
            return tao_id;
        }

        public String getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getJuhuasuan() {
            return juhuasuan;
        }

        public String getCoupon_total_count() {
            return coupon_total_count;
        }

        public String getTitle() {
            return title;
        }

        /**
         * score3, score2 and score1 come back as text. Any numeric display of them must parse them
         * and handle null for records where they were never set.
         */
        public String getScore3() {
            return score3;
        }

        public String getTaoqianggou() {
            return taoqianggou;
        }

        public String getSmall_images() {
            return small_images;
        }

        public String getTao_title() {
            return tao_title;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getDate_time_yongjin() {
            return date_time_yongjin;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        /**
         * getCode returns this record's own code field, which is declared on DataListEntity and is
         * separate from anything the outer class inherits from CommonBean.
         */
        public String getCode() {
            return code;
        }

        public String getVolume() {
            return volume;
        }

        public String getPcDescContent() {
            return pcDescContent;
        }

        public String getZhibo_url() {
            return zhibo_url;
        }

        public String getYongjin_type() {
            return yongjin_type;
        }

        /**
         * getSize reads the size field of this one record, not a count of records. The list length
         * comes from getDataList().size().
         */
        public String getSize() {
            return size;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public String getPinpai_name() {
            return pinpai_name;
        }

        public String getScore2() {
            return score2;
        }

        public String getScore1() {
            return score1;
        }
    }
}
