/*
 * Bundles one image string with three lists of banners, data items and categories, plus whatever
 * CommonBean contributes. Each list element is a non-static inner class made only of String fields
 * with getters and setters. Nothing is computed or validated: setters keep the reference or text
 * they are given, and getters hand back that same reference. A list read from a getter is
 * therefore the live stored list, not a copy. Every field starts as null until assigned, and each
 * element can only be created through an enclosing SanWoHuiBean instance.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * The class adds storage and nothing else, so any caller of a getter here must be ready for null
 * because nothing is set up front.
 */
public class SanWoHuiBean extends CommonBean {

    /**
     * This is a single image for the whole bean, separate from the image held by each
     * BannerListEntity. Both are plain Strings with no format check.
     */
    private String image;
    /**
     * The three lists are independent of one another. Nothing links a banner to a DataListEntity
     * or a category by index or id, so their sizes may differ and any of them may be empty or
     * null.
     */
    private List<BannerListEntity> bannerList;
    private List<DataListEntity> dataList;
    private List<CategoryListEntity> categoryList;

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Keeps the caller's list object itself, so anything the caller later adds to or removes from
     * it shows through getBannerList.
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

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list rather than a copy, and returns null if nothing was set, so check
     * for null before iterating.
     */
    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    /**
     * Works the same way as getBannerList. An empty list and null stay distinct states, and this
     * bean does not fold one into the other.
     */
    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * Returns the category list as stored. Changing the returned list changes this bean's
     * contents.
     */
    public List<CategoryListEntity> getCategoryList() {
        return categoryList;
    }

    /**
     * Being a non-static inner class, each instance holds a hidden reference to the SanWoHuiBean
     * it was made from. It must be created as outer.new BannerListEntity(), and it keeps that
     * outer bean reachable for as long as it is held.
     */
    public class BannerListEntity {
        private String image;
        private String productId;
        private String url;

        /**
         * productCategoryId, productCategoryName, thirdLink and storeId have getters but no
         * setters in this class. Outside code can read them but has no method to assign them, so
         * they stay null unless the private field is written directly.
         */
        private String productCategoryId;
        private String productCategoryName;
        private String thirdLink;
        private String storeId;
        /**
         * category has both a setter and a getter. It is kept apart from productCategoryId and
         * productCategoryName, and none of the three is derived from the others.
         */
        private String category;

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
         * Returns productCategoryName. Callers must use this exact method name, with a lower-case
         * p after get.
         */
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

        /**
         * url and thirdLink are stored separately, and neither is checked or normalised. This
         * class does not choose which of the two to use.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Also a non-static inner class, so each instance needs an enclosing SanWoHuiBean. All 52
     * fields are Strings, including those whose names suggest counts, scores or times. Any
     * arithmetic or time handling needs the caller to parse the text and to cope with null or
     * non-numeric values.
     */
    public class DataListEntity {
        /**
         * category_name, category_id, level_one_category_name, level_one_category_id and
         * type_one_id are each kept on their own. No method checks that they agree with one
         * another.
         */
        private String category_name;
        private String score2;
        private String score3;
        private String yunfeixian;
        private String shop_dsr;
        private String coupon_info_money;
        private String type_one_id;
        private String level_one_category_id;
        private String haitao;
        private String user_type;
        private String coupon_id;
        private String taoqianggou;
        private String pinpai_name;
        private String date_time_yongjin;
        private String shop_title;
        /**
         * Held as one String rather than a List, so any access to a single image needs the caller
         * to parse this text.
         */
        private String small_images;
        private String seller_id;
        private String favcount;
        private String juhuasuan;
        private String tao_title;
        private String tao_id;
        private String pict_url;
        /**
         * Field names mix snake_case and camelCase as written. Each accessor copies its field name
         * exactly, for example getCommentCount next to getCoupon_info, so renaming a field means
         * renaming both of its accessors as well.
         */
        private String commentCount;
        private String coupon_info;
        private String volume;
        private String yongjin_type;
        private String zhibo_url;
        private String size;
        private String pcDescContent;
        private String sellCount;
        private String score1;
        /**
         * The coupon start and end values are Strings. compareTo on two of them compares text, not
         * time, and the two orders match only when both values share one fixed-width layout.
         */
        private String coupon_start_time;
        private String coupon_end_time;
        private String code;
        private String coupon_remain_count;
        private String title;
        private String nick;
        private String jianjie;
        private String creditLevel;
        private String category_id;
        private String jinpaimaijia;
        /**
         * tkfee3 and tkrate3 are stored as given. Nothing here relates either one to the other or
         * to any other field.
         */
        private String tkfee3;
        private String tkrate3;
        private String level_one_category_name;
        private String shopIcon;
        private String coupon_total_count;
        private String white_image;
        private String provcity;
        /**
         * No fallback text is supplied for this or any other field, so a value never set reads
         * back as null.
         */
        private String quanhou_jiage;
        private String item_url;
        private String pinpai;
        private String jiyoujia;

        /**
         * Each setter from here down stores its argument unchanged, including null or empty text,
         * and each has a getter of the same field name further down.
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
         * The getters from here down return the stored String as it is. None of them trims,
         * supplies a default or parses.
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

        /**
         * Returns the whole small_images text in one piece, exactly as set.
         */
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

        /**
         * Returns the raw end-time text. Nothing checks that it is later than coupon_start_time.
         */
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

        public String getJiyoujia() {
            return jiyoujia;
        }
    }

    /**
     * Holds three Strings per category entry. Because id is a String, comparisons must use equals
     * rather than ==, and nothing enforces unique ids within categoryList.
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

        /**
         * Stores the id as given, so two entries may end up sharing one id, or have none at all.
         */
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
         * Returns the id as set, or null if this entry never received one.
         */
        public String getId() {
            return id;
        }
    }
}
