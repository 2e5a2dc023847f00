/*
 * Holds two lists of nested entries plus two image strings, each reached only through its own
 * getter and setter. The class extends CommonBean and adds no logic of its own. Callers fill it
 * through the setters and read it back through the getters, and every value is kept exactly as
 * passed, null included. BannerListEntity and DataListEntity are non-static inner classes, so each
 * entry is bound to an enclosing GuangJieBean object. Each stored value is either a String or a
 * list of entries, so no number, link or time is parsed or checked anywhere here.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Fields start as null and stay null until their setter runs, so a caller reading a list must
 * expect null as well as an empty list.
 */
public class GuangJieBean extends CommonBean {
    /**
     * Entries for the banner part. The list passed to setBannerList is kept as is, with no copy,
     * and getBannerList returns that same object, so a later change made by either side is seen by
     * both.
     */
    private List<BannerListEntity> bannerList;
    /**
     * Follows the same reference-sharing rule as bannerList. Its element type is the
     * DataListEntity inner class of this class, not the one in Home1JingXuanBean, even though both
     * have the same simple name.
     */
    private List<DataListEntity> dataList;
    /**
     * Held as plain text; nothing here checks that it is non-empty or a well-formed link, and the
     * same holds for businessImage.
     */
    private String clothingImage;
    private String businessImage;

    /**
     * Replaces any earlier list outright with no merging of entries; passing null clears it.
     */
    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public void setClothingImage(String clothingImage) {
        this.clothingImage = clothingImage;
    }

    public void setBusinessImage(String businessImage) {
        this.businessImage = businessImage;
    }

    /**
     * Returns null when setBannerList was never called.
     */
    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public String getClothingImage() {
        return clothingImage;
    }

    public String getBusinessImage() {
        return businessImage;
    }

    /**
     * Non-static inner class, so creating one from outside needs an enclosing instance, as in
     * outer.new BannerListEntity(), and each entry keeps a hidden reference to that GuangJieBean.
     */
    public class BannerListEntity {
        private String category;
        private String image;

        /**
         * thirdLink has no setter in this class, so this returns null unless the field is assigned
         * from inside GuangJieBean or through reflection.
         */
        public String getThirdLink() {
            return thirdLink;
        }

        /**
         * Field declarations are mixed in among the getters; Java resolves members regardless of
         * their order, so reordering them changes nothing.
         */
        private String thirdLink;
        private String url;
        private String productId;

        /**
         * Like getThirdLink, this has no matching setter, and the same is true for
         * productCategoryId and productCategoryName below.
         */
        public String getStoreId() {
            return storeId;
        }

        private String storeId;
        private String productCategoryId;
        private String productCategoryName;

        public String getCategory() {
            return category;
        }

        public String getProductCategoryId() {
            return productCategoryId;
        }

        /**
         * Spelled with a lower-case p after get, so callers must use exactly
         * getproductCategoryName; a call to getProductCategoryName would not compile.
         */
        public String getproductCategoryName() {
            return productCategoryName;
        }

        /**
         * Setters in this class overwrite without any checks, so empty strings and null are stored
         * as given.
         */
        public void setCategory(String category) {
            this.category = category;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * productId is kept as a String, so an id with leading zeros or non-digit characters comes
         * back unchanged.
         */
        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * url and thirdLink are separate fields, and setting one never fills the other.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Non-static inner class made of a flat set of String fields, each with one getter and one
     * setter. All the getters come first as one block, and the setters follow as a second block in
     * the same field order.
     */
    public class DataListEntity {
        /**
         * Each field is a String, so values whose names suggest numbers are not parsed here. A
         * caller doing arithmetic must parse them and handle null or malformed text; for example,
         * Integer.parseInt(null) throws NumberFormatException.
         */
        private String presale_end_time;
        private String category_name;
        /**
         * score1 is declared further down, after sellCount. The three score fields are
         * independent, and nothing ties their values together.
         */
        private String score2;
        private String score3;
        private String yunfeixian;
        private String shop_dsr;
        private String coupon_info_money;
        private String type_one_id;
        private String level_one_category_id;
        private String presale_tail_end_time;
        private String haitao;
        private String user_type;
        private String coupon_id;
        private String taoqianggou;
        private String pinpai_name;
        private String date_time_yongjin;
        private String shop_title;
        /**
         * small_images is a single String, not a list; this class does not split it into several
         * entries.
         */
        private String small_images;
        private String seller_id;
        private String favcount;
        private String juhuasuan;
        private String tao_title;
        /**
         * tao_title and title are separate fields, so setting one leaves the other unchanged.
         */
        private String tao_id;
        private String pict_url;
        private String commentCount;
        private String coupon_info;
        private String volume;
        private String yongjin_type;
        private String zhibo_url;
        private String presale_discount_fee_text;
        private String size;
        private String pcDescContent;
        private String sellCount;
        private String score1;
        /**
         * coupon_start_time and coupon_end_time are stored independently. No ordering between them
         * is checked, so an end earlier than the start is kept as given.
         */
        private String coupon_start_time;
        private String coupon_end_time;
        private String code;
        private String coupon_remain_count;
        private String title;
        private String presale_tail_start_time;
        private String nick;
        private String jianjie;
        private String creditLevel;
        private String presale_deposit;
        private String category_id;
        private String jinpaimaijia;
        /**
         * tkfee3 and tkrate3 are separate strings, and neither is derived from the other in this
         * class.
         */
        private String tkfee3;
        private String tkrate3;
        private String level_one_category_name;
        private String shopIcon;
        /**
         * presale_start_time, presale_end_time and the two presale_tail times are four unrelated
         * fields as far as this class goes, and no ordering is enforced among them.
         */
        private String presale_start_time;
        private String coupon_total_count;
        private String white_image;
        private String provcity;
        private String quanhou_jiage;
        private String item_url;
        private String pinpai;
        private String jiyoujia;

        /**
         * Getters return the stored reference directly, and they return null for any field whose
         * setter never ran.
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

        /**
         * Each setter replaces the previous value outright, with no trimming, validation or change
         * notification, so readers see exactly the last value written.
         */
        public void setPresale_end_time(String presale_end_time) {
            this.presale_end_time = presale_end_time;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public void setScore3(String score3) {
            this.score3 = score3;
        }

        public void setYunfeixian(String yunfeixian) {
            this.yunfeixian = yunfeixian;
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

        /**
         * coupon_total_count and coupon_remain_count are stored independently, so a remaining
         * count larger than the total is kept as given.
         */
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

        /**
         * item_url, pict_url, white_image and zhibo_url are each held as raw text, and this class
         * neither resolves nor checks any of them.
         */
        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        /**
         * Last setter of the block. A new field needs both a getter in the first block and a
         * setter here to keep the paired layout.
         */
        public void setJiyoujia(String jiyoujia) {
            this.jiyoujia = jiyoujia;
        }
    }
}
