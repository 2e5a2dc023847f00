/*
 * Holds a single list of DataListEntity records, each a flat set of 58 String fields with one
 * setter and one getter apiece. No field is parsed, checked or derived from another: setters store
 * the argument, getters return it, and an unset field reads as null. Because every value is text,
 * times, counts, rates and prices must be parsed by whatever reads them, and their format is fixed
 * only by whatever supplied them.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Extends CommonBean, whose members sit alongside dataList; this class adds only that one list.
 */
public class SanSouSuoBean extends CommonBean {

    /**
     * dataList is null until setDataList runs, and the getter returns that same list object, so
     * callers that add or remove entries change this bean's contents.
     */
    private List<DataListEntity> dataList;

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * Non-static inner class: in plain Java each record is created as outer.new DataListEntity()
     * and keeps a hidden reference to that SanSouSuoBean.
     */
    public class DataListEntity {
        /**
         * The presale_* times are separate strings; the bean enforces no order between them, so
         * presale_start_time may be later than presale_end_time if supplied that way.
         */
        private String presale_end_time;
        private String category_name;
        /**
         * score1, score2 and score3 are separate text values with no range check; comparing them
         * as strings puts "10" before "9".
         */
        private String score2;
        private String score3;
        private String yunfeixian;
        private String shop_dsr;
        /**
         * coupon_info_money and coupon_info are stored apart; setting one never fills the other,
         * so code showing one can't rely on the other being set.
         */
        private String coupon_info_money;
        /**
         * type_one_id, level_one_category_id and category_id, declared further down, are three
         * independent values; none is derived from another.
         */
        private String type_one_id;
        private String level_one_category_id;
        private String presale_tail_end_time;
        /**
         * haitao, taoqianggou, juhuasuan, jiyoujia and jinpaimaijia are Strings, not booleans or
         * numbers, so whatever values they carry are interpreted only by the code that reads them.
         */
        private String haitao;
        private String user_type;
        private String coupon_id;
        private String taoqianggou;
        private String pinpai_name;
        private String date_time_yongjin;
        private String shop_title;
        /**
         * small_images is one String, not a List, so any splitting into parts is left to the
         * reader; pict_url and white_image are separate fields and are not filled from it.
         */
        private String small_images;
        private String seller_id;
        private String favcount;
        private String juhuasuan;
        private String tao_title;
        private String tao_id;
        private String pict_url;
        /**
         * commentCount, sellCount, volume and favcount are text like every other field, so they
         * need parsing before any arithmetic; Integer.parseInt throws NumberFormatException on
         * null or an empty string.
         */
        private String commentCount;
        private String coupon_info;
        private String volume;
        private String yongjin_type;
        private String zhibo_url;
        private String presale_discount_fee_text;
        /**
         * size is a plain field of each record, unrelated to dataList.size() on the outer bean.
         */
        private String size;
        /**
         * pcDescContent is stored whole; the bean neither trims it nor limits its length.
         */
        private String pcDescContent;
        private String sellCount;
        private String score1;
        /**
         * The bean checks neither that coupon_start_time precedes coupon_end_time nor that either
         * parses as a time.
         */
        private String coupon_start_time;
        private String coupon_end_time;
        private String code;
        /**
         * coupon_remain_count and coupon_total_count, declared further down, are separate strings;
         * nothing keeps one at or below the other, and as text "100" compares less than "20".
         */
        private String coupon_remain_count;
        private String title;
        private String presale_tail_start_time;
        private String nick;
        private String jianjie;
        /**
         * creditLevel and shop_dsr are text, so any numeric comparison between records needs
         * parsing first.
         */
        private String creditLevel;
        private String presale_deposit;

        /**
         * Every setter below assigns only its own field, so the calls can run in any order, and
         * calling one twice keeps only the last value.
         */
        public void setPresale_end_time(String presale_end_time) {
            this.presale_end_time = presale_end_time;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setYunfeixian(String yunfeixian) {
            this.yunfeixian = yunfeixian;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public void setScore3(String score3) {
            this.score3 = score3;
        }

        public void setShop_dsr(String shop_dsr) {
            this.shop_dsr = shop_dsr;
        }

        public void setCoupon_info_money(String coupon_info_money) {
            this.coupon_info_money = coupon_info_money;
        }

        public void setType_one_id(String type_one_id) {
            this.type_one_id = type_one_id;
        }

        public void setLevel_one_category_id(String level_one_category_id) {
            this.level_one_category_id = level_one_category_id;
        }

        public void setPresale_tail_end_time(String presale_tail_end_time) {
            this.presale_tail_end_time = presale_tail_end_time;
        }

        public void setHaitao(String haitao) {
            this.haitao = haitao;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setTaoqianggou(String taoqianggou) {
            this.taoqianggou = taoqianggou;
        }

        public void setPinpai_name(String pinpai_name) {
            this.pinpai_name = pinpai_name;
        }

        public void setDate_time_yongjin(String date_time_yongjin) {
            this.date_time_yongjin = date_time_yongjin;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public void setSmall_images(String small_images) {
            this.small_images = small_images;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setFavcount(String favcount) {
            this.favcount = favcount;
        }

        public void setJuhuasuan(String juhuasuan) {
            this.juhuasuan = juhuasuan;
        }

        public void setTao_title(String tao_title) {
            this.tao_title = tao_title;
        }

        public void setTao_id(String tao_id) {
            this.tao_id = tao_id;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setYongjin_type(String yongjin_type) {
            this.yongjin_type = yongjin_type;
        }

        public void setZhibo_url(String zhibo_url) {
            this.zhibo_url = zhibo_url;
        }

        public void setPresale_discount_fee_text(String presale_discount_fee_text) {
            this.presale_discount_fee_text = presale_discount_fee_text;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setPcDescContent(String pcDescContent) {
            this.pcDescContent = pcDescContent;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }

        public void setScore1(String score1) {
            this.score1 = score1;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCoupon_remain_count(String coupon_remain_count) {
            this.coupon_remain_count = coupon_remain_count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPresale_tail_start_time(String presale_tail_start_time) {
            this.presale_tail_start_time = presale_tail_start_time;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }

        public void setPresale_deposit(String presale_deposit) {
            this.presale_deposit = presale_deposit;
        }

        /**
         * Every getter returns the field as stored, or null if its setter never ran; no default is
         * substituted.
         */
        public String getPresale_end_time() {
            return presale_end_time;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getScore2() {
            return score2;
        }

        public String getScore3() {
            return score3;
        }

        public String getYunfeixian() {
            return yunfeixian;
        }

        public String getShop_dsr() {
            return shop_dsr;
        }

        public String getCoupon_info_money() {
            return coupon_info_money;
        }

        public String getType_one_id() {
            return type_one_id;
        }

        public String getLevel_one_category_id() {
            return level_one_category_id;
        }

        public String getPresale_tail_end_time() {
            return presale_tail_end_time;
        }

        public String getHaitao() {
            return haitao;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getTaoqianggou() {
            return taoqianggou;
        }

        public String getPinpai_name() {
            return pinpai_name;
        }

        public String getDate_time_yongjin() {
            return date_time_yongjin;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getSmall_images() {
            return small_images;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getFavcount() {
            return favcount;
        }

        public String getJuhuasuan() {
            return juhuasuan;
        }

        public String getTao_title() {
            return tao_title;
        }

        public String getTao_id() {
            return tao_id;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public String getVolume() {
            return volume;
        }

        public String getYongjin_type() {
            return yongjin_type;
        }

        public String getZhibo_url() {
            return zhibo_url;
        }

        public String getPresale_discount_fee_text() {
            return presale_discount_fee_text;
        }

        public String getSize() {
            return size;
        }

        public String getPcDescContent() {
            return pcDescContent;
        }

        public String getSellCount() {
            return sellCount;
        }

        public String getScore1() {
            return score1;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getCode() {
            return code;
        }

        public String getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public String getTitle() {
            return title;
        }

        public String getPresale_tail_start_time() {
            return presale_tail_start_time;
        }

        public String getNick() {
            return nick;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public String getPresale_deposit() {
            return presale_deposit;
        }

        /**
         * This second group of fields belongs to the same DataListEntity as those above; where a
         * field is declared in the class body does not change how it is set or read.
         */
        private String category_id;
        private String jinpaimaijia;
        /**
         * tkfee3 and tkrate3 are independent text values; neither is computed from the other or
         * from any price here.
         */
        private String tkfee3;
        private String tkrate3;
        private String level_one_category_name;
        private String shopIcon;
        private String presale_start_time;
        private String coupon_total_count;
        private String white_image;
        private String provcity;
        /**
         * quanhou_jiage is stored as given, not computed from any other field such as
         * coupon_info_money.
         */
        private String quanhou_jiage;
        /**
         * item_url and zhibo_url are kept as raw strings; nothing here checks that they parse as
         * URLs.
         */
        private String item_url;
        private String pinpai;
        private String jiyoujia;

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setJinpaimaijia(String jinpaimaijia) {
            this.jinpaimaijia = jinpaimaijia;
        }

        public void setTkfee3(String tkfee3) {
            this.tkfee3 = tkfee3;
        }

        public void setTkrate3(String tkrate3) {
            this.tkrate3 = tkrate3;
        }

        public void setLevel_one_category_name(String level_one_category_name) {
            this.level_one_category_name = level_one_category_name;
        }

        public void setShopIcon(String shopIcon) {
            this.shopIcon = shopIcon;
        }

        public void setPresale_start_time(String presale_start_time) {
            this.presale_start_time = presale_start_time;
        }

        public void setCoupon_total_count(String coupon_total_count) {
            this.coupon_total_count = coupon_total_count;
        }

        public void setWhite_image(String white_image) {
            this.white_image = white_image;
        }

        public void setProvcity(String provcity) {
            this.provcity = provcity;
        }

        public void setQuanhou_jiage(String quanhou_jiage) {
            this.quanhou_jiage = quanhou_jiage;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        public void setJiyoujia(String jiyoujia) {
            this.jiyoujia = jiyoujia;
        }

        /**
         * These getters read the second group of fields and, like those above, return null for any
         * field never set.
         */
        public String getCategory_id() {
            return category_id;
        }

        public String getJinpaimaijia() {
            return jinpaimaijia;
        }

        public String getTkfee3() {
            return tkfee3;
        }

        public String getTkrate3() {
            return tkrate3;
        }

        public String getLevel_one_category_name() {
            return level_one_category_name;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getPresale_start_time() {
            return presale_start_time;
        }

        public String getCoupon_total_count() {
            return coupon_total_count;
        }

        public String getWhite_image() {
            return white_image;
        }

        public String getProvcity() {
            return provcity;
        }

        /**
         * Returns the text unchanged, so ordering records by it as a string puts "100.5" before
         * "99"; parse it first for numeric order.
         */
        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getPinpai() {
            return pinpai;
        }

        public String getJiyoujia() {
            return jiyoujia;
        }
    }
}
