/*
 * Groups three independent lists of banner entries, category entries and product entries, each
 * modelled by its own non-static inner class of String fields. The outer bean only stores and
 * returns the three list references. Nothing here ties a banner to a category or product, filters
 * entries or converts values. All fields start as null and are filled only through setters, except
 * four banner fields that have no setter at all.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * @类说明: 淘三1的实体类
 */
public class TaoSan1Bean extends CommonBean {

    /**
     * Each of the three lists is null until its own setter runs. Check each one separately, since
     * one list being set says nothing about the others.
     */
    private List<BannerListEntity> bannerList;
    private List<CategoryListEntity> categoryList;
    private List<DataListEntity> dataList;

    /**
     * Setters keep the caller's list object rather than a copy, so later edits to that list are
     * visible through the getters.
     */
    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public void setCategoryList(List<CategoryListEntity> categoryList) {
        this.categoryList = categoryList;
    }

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
     * This is a non-static inner class, so create it from outside as bean.new BannerListEntity().
     * Of its eight fields, only category, image, productId and url have setters. Nothing in this
     * class assigns thirdLink, storeId, productCategoryId or productCategoryName.
     */
    public class BannerListEntity {
        private String category;
        private String image;
        private String productCategoryId;
        private String productId;
        private String url;
        private String productCategoryName;
        private String storeId;
        private String thirdLink;

        /**
         * This class declares no setter for thirdLink, so this returns null unless the field is
         * written by direct field access.
         */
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
        /**
         * The name has a lower-case letter after get (getproductCategoryName), so callers must use
         * exactly that spelling.
         */
        public String getproductCategoryName() {
            return productCategoryName;
        }

        /**
         * category and productId are independent Strings, and setting one neither clears nor
         * checks the other, so a banner can hold both, either or neither.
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

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The URL is stored as given, with no format check, and an empty string and null stay
         * distinct.
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A non-static inner class with three String fields, each with one setter and one getter. id
     * is text, so sorting ids needs parsing: "10".compareTo("9") is negative, which puts 10 before
     * 9.
     */
    public class CategoryListEntity {

        private String icon;
        private String name;
        private String id;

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

        public String getId() {
            return id;
        }
    }

    /**
     * It has the same 52 fields and accessors as TaoKeTop100Bean.DataListEntity but is a separate
     * type, so a List of one cannot be assigned to a List of the other without copying each value.
     */
    public class DataListEntity {

        /**
         * Snake_case and camelCase names sit side by side, and each accessor repeats its field's
         * spelling exactly, such as getCoupon_id or getPcDescContent.
         */
        private String category_id;
        private String category_name;
        private String code;
        private String commentCount;
        /**
         * The start and end times are raw text, so ordering them with String.compareTo only works
         * when both share one fixed-width format; parse them first otherwise.
         */
        private String coupon_end_time;
        private String coupon_id;
        private String coupon_info;
        private String coupon_info_money;
        /**
         * The coupon counts are text, so "9" sorts after "10" in plain string order. Use
         * Integer.parseInt before comparing, and note that it throws NumberFormatException on
         * null, empty or non-numeric values.
         */
        private String coupon_remain_count;
        private String coupon_start_time;
        private String coupon_total_count;
        private String creditLevel;
        private String date_time_yongjin;
        private String favcount;
        private String haitao;
        private String item_url;
        private String jianjie;
        private String jinpaimaijia;
        private String jiyoujia;
        private String juhuasuan;
        private String level_one_category_id;
        private String level_one_category_name;
        private String nick;
        private String pcDescContent;
        private String pict_url;
        private String pinpai;
        private String pinpai_name;
        private String provcity;
        /**
         * This and the other money or rate fields are Strings; for example, new
         * BigDecimal("25.00").subtract(new BigDecimal("5.00")) gives 20.00, and parse failures
         * surface only at that point.
         */
        private String quanhou_jiage;
        private String score1;
        private String score2;
        private String score3;
        private String sellCount;
        private String seller_id;
        private String shopIcon;
        private String shop_dsr;
        private String shop_title;
        private String size;
        /**
         * small_images is held as one String rather than a List, so any splitting into separate
         * images is left to the caller.
         */
        private String small_images;
        private String tao_id;
        private String tao_title;
        private String taoqianggou;
        private String title;
        private String tkfee3;
        private String tkrate3;
        private String type_one_id;
        private String user_type;
        private String volume;
        private String white_image;
        private String yongjin_type;
        private String yunfeixian;
        private String zhibo_url;

        /**
         * Each setter overwrites only the field named after it and accepts null or empty input
         * without checks.
         */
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

        /**
         * The end time is never checked against coupon_start_time, so an end before the start is
         * stored as given.
         */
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

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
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

        /**
         * The total is independent of coupon_remain_count, so no rule keeps the remaining count at
         * or below the total.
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
         * Getters hand back the stored String, or null if the matching setter was never called.
         */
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

        public String getNick() {
            return nick;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getCreditLevel() {
            return creditLevel;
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

        /**
         * This closes the accessor list: each of the 52 fields here has exactly one setter and one
         * getter.
         */
        public String getJiyoujia() {
            return jiyoujia;
        }
    }
}
