/*
 * Holds a two-level nested result: a top-level image string plus a list of DataListEntity groups.
 * Each group carries shopIcon, pinpaiName and its own list of ProductListEntity items, and each
 * item has 52 string fields. Every type is a plain mutable holder: setters store the given
 * reference and getters hand back that same reference, with no validation, copying or defaults, so
 * each field reads null until its setter runs. A reader fills or reads the outer bean, walks
 * getDataList, then reads each entry's getProductList. Both nested classes are non-static inner
 * classes, so creating an entry needs an instance of the class that encloses it.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Extends CommonBean, so any state or behaviour defined there travels with each instance; this
 * class adds only the image string and the group list.
 */
public class PinPaiShanGouBean extends CommonBean
{
    /**
     * Single string for the whole result, kept apart from the per-group shopIcon values below;
     * null until setImage runs.
     */
    private String image;
    /**
     * Ordered groups as supplied; null and an empty list are different states here, and nothing in
     * this class turns one into the other.
     */
    private List<DataListEntity> dataList;

    public void setImage(String image)
    {
        this.image = image;
    }

    /**
     * Stores the caller's list object itself, not a copy, so adding to or clearing that list
     * afterwards changes what getDataList returns.
     */
    public void setDataList(List<DataListEntity> dataList)
    {
        this.dataList = dataList;
    }

    public String getImage()
    {
        return image;
    }

    /**
     * Returns the stored reference, which is null if setDataList was never called; a loop such as
     * for (DataListEntity d : bean.getDataList()) would throw NullPointerException in that case,
     * so check first.
     */
    public List<DataListEntity> getDataList()
    {
        return dataList;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to a PinPaiShanGouBean, so
     * code outside this class builds one as outerBean.new DataListEntity() rather than with a
     * plain new.
     */
    public class DataListEntity
    {
        /**
         * Group-level icon string; ProductListEntity declares its own shopIcon field, and values
         * are never copied between the two.
         */
        private String shopIcon;
        private String pinpaiName;
        /**
         * Items belonging to this group; like the outer list it may be null or empty and is stored
         * by reference.
         */
        private List<ProductListEntity> productList;

        public void setShopIcon(String shopIcon)
        {
            this.shopIcon = shopIcon;
        }

        public void setPinpaiName(String pinpaiName)
        {
            this.pinpaiName = pinpaiName;
        }

        /**
         * Keeps the passed list as-is, so two groups given the same list object share their items,
         * and a change through one shows in the other.
         */
        public void setProductList(List<ProductListEntity> productList)
        {
            this.productList = productList;
        }

        public String getShopIcon()
        {
            return shopIcon;
        }

        public String getPinpaiName()
        {
            return pinpaiName;
        }

        /**
         * Returns null until setProductList has run; a caller that wants no items shown should
         * treat null and an empty list alike.
         */
        public List<ProductListEntity> getProductList()
        {
            return productList;
        }

        /**
         * Inner class of an inner class: an instance needs a DataListEntity, which itself needs a
         * PinPaiShanGouBean, e.g. PinPaiShanGouBean b = new PinPaiShanGouBean();
         * PinPaiShanGouBean.DataListEntity d = b.new DataListEntity(); then d.new
         * ProductListEntity().
         */
        public class ProductListEntity
        {
            /**
             * All 52 fields are String, including those whose names suggest counts, times, rates
             * or prices; no parsing or range check happens here, so any numeric use must parse the
             * text and handle null or non-numeric values itself.
             */
            private String category_name;
            /**
             * score1, score2 and score3 are three independent fields; no ordering or relation
             * between them is enforced.
             */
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
            private String small_images;
            private String seller_id;
            private String favcount;
            private String juhuasuan;
            private String tao_title;
            private String tao_id;
            private String pict_url;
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
             * coupon_start_time and coupon_end_time are stored separately, and nothing checks that
             * one comes before the other.
             */
            private String coupon_start_time;
            private String coupon_end_time;
            private String code;
            /**
             * coupon_remain_count and coupon_total_count are independent strings; this class does
             * not keep the remaining count at or below the total.
             */
            private String coupon_remain_count;
            private String title;
            private String nick;
            private String jianjie;
            private String creditLevel;
            private String category_id;
            private String jinpaimaijia;
            private String tkfee3;
            private String tkrate3;
            private String level_one_category_name;
            /**
             * Separate from the enclosing group's DataListEntity.shopIcon; an item may hold a
             * different value, or null, while its group has one.
             */
            private String shopIcon;
            private String coupon_total_count;
            private String white_image;
            private String provcity;
            private String quanhou_jiage;
            private String item_url;
            private String pinpai;
            private String jiyoujia;

            /**
             * Each setter below assigns its argument to the matching field with no trimming or
             * null check, so null or an empty string is stored exactly as passed. Accessor names
             * keep the underscores of their fields (setCategory_name for category_name), so code
             * calling them by those names breaks if either is renamed.
             */
            public void setCategory_name(String category_name)
            {
                this.category_name = category_name;
            }

            public void setScore2(String score2)
            {
                this.score2 = score2;
            }

            public void setScore3(String score3)
            {
                this.score3 = score3;
            }

            public void setYunfeixian(String yunfeixian)
            {
                this.yunfeixian = yunfeixian;
            }

            public void setShop_dsr(String shop_dsr)
            {
                this.shop_dsr = shop_dsr;
            }

            public void setCoupon_info_money(String coupon_info_money)
            {
                this.coupon_info_money = coupon_info_money;
            }

            public void setType_one_id(String type_one_id)
            {
                this.type_one_id = type_one_id;
            }

            public void setLevel_one_category_id(String level_one_category_id)
            {
                this.level_one_category_id = level_one_category_id;
            }

            public void setHaitao(String haitao)
            {
                this.haitao = haitao;
            }

            public void setUser_type(String user_type)
            {
                this.user_type = user_type;
            }

            public void setCoupon_id(String coupon_id)
            {
                this.coupon_id = coupon_id;
            }

            public void setTaoqianggou(String taoqianggou)
            {
                this.taoqianggou = taoqianggou;
            }

            public void setPinpai_name(String pinpai_name)
            {
                this.pinpai_name = pinpai_name;
            }

            public void setDate_time_yongjin(String date_time_yongjin)
            {
                this.date_time_yongjin = date_time_yongjin;
            }

            public void setShop_title(String shop_title)
            {
                this.shop_title = shop_title;
            }

            public void setSmall_images(String small_images)
            {
                this.small_images = small_images;
            }

            public void setSeller_id(String seller_id)
            {
                this.seller_id = seller_id;
            }

            public void setFavcount(String favcount)
            {
                this.favcount = favcount;
            }

            public void setJuhuasuan(String juhuasuan)
            {
                this.juhuasuan = juhuasuan;
            }

            public void setTao_title(String tao_title)
            {
                this.tao_title = tao_title;
            }

            public void setTao_id(String tao_id)
            {
                this.tao_id = tao_id;
            }

            public void setPict_url(String pict_url)
            {
                this.pict_url = pict_url;
            }

            public void setCommentCount(String commentCount)
            {
                this.commentCount = commentCount;
            }

            public void setCoupon_info(String coupon_info)
            {
                this.coupon_info = coupon_info;
            }

            public void setVolume(String volume)
            {
                this.volume = volume;
            }

            public void setYongjin_type(String yongjin_type)
            {
                this.yongjin_type = yongjin_type;
            }

            public void setZhibo_url(String zhibo_url)
            {
                this.zhibo_url = zhibo_url;
            }

            public void setSize(String size)
            {
                this.size = size;
            }

            public void setPcDescContent(String pcDescContent)
            {
                this.pcDescContent = pcDescContent;
            }

            public void setSellCount(String sellCount)
            {
                this.sellCount = sellCount;
            }

            public void setScore1(String score1)
            {
                this.score1 = score1;
            }

            public void setCoupon_start_time(String coupon_start_time)
            {
                this.coupon_start_time = coupon_start_time;
            }

            public void setCoupon_end_time(String coupon_end_time)
            {
                this.coupon_end_time = coupon_end_time;
            }

            public void setCode(String code)
            {
                this.code = code;
            }

            public void setCoupon_remain_count(String coupon_remain_count)
            {
                this.coupon_remain_count = coupon_remain_count;
            }

            public void setTitle(String title)
            {
                this.title = title;
            }

            public void setNick(String nick)
            {
                this.nick = nick;
            }

            public void setJianjie(String jianjie)
            {
                this.jianjie = jianjie;
            }

            public void setCreditLevel(String creditLevel)
            {
                this.creditLevel = creditLevel;
            }

            public void setCategory_id(String category_id)
            {
                this.category_id = category_id;
            }

            public void setJinpaimaijia(String jinpaimaijia)
            {
                this.jinpaimaijia = jinpaimaijia;
            }

            public void setTkfee3(String tkfee3)
            {
                this.tkfee3 = tkfee3;
            }

            public void setTkrate3(String tkrate3)
            {
                this.tkrate3 = tkrate3;
            }

            public void setLevel_one_category_name(String level_one_category_name)
            {
                this.level_one_category_name = level_one_category_name;
            }

            /**
             * Writes the item-level shopIcon only; it has no effect on the enclosing group's
             * shopIcon.
             */
            public void setShopIcon(String shopIcon)
            {
                this.shopIcon = shopIcon;
            }

            public void setCoupon_total_count(String coupon_total_count)
            {
                this.coupon_total_count = coupon_total_count;
            }

            public void setWhite_image(String white_image)
            {
                this.white_image = white_image;
            }

            public void setProvcity(String provcity)
            {
                this.provcity = provcity;
            }

            public void setQuanhou_jiage(String quanhou_jiage)
            {
                this.quanhou_jiage = quanhou_jiage;
            }

            public void setItem_url(String item_url)
            {
                this.item_url = item_url;
            }

            public void setPinpai(String pinpai)
            {
                this.pinpai = pinpai;
            }

            /**
             * Last of the 52 setters; the 52 getters that follow read the fields in the same
             * order.
             */
            public void setJiyoujia(String jiyoujia)
            {
                this.jiyoujia = jiyoujia;
            }

            /**
             * Each getter returns its field exactly as stored, so a value never set reads back as
             * null rather than as an empty string.
             */
            public String getCategory_name()
            {
                return category_name;
            }

            public String getScore2()
            {
                return score2;
            }

            public String getScore3()
            {
                return score3;
            }

            public String getYunfeixian()
            {
                return yunfeixian;
            }

            public String getShop_dsr()
            {
                return shop_dsr;
            }

            public String getCoupon_info_money()
            {
                return coupon_info_money;
            }

            public String getType_one_id()
            {
                return type_one_id;
            }

            public String getLevel_one_category_id()
            {
                return level_one_category_id;
            }

            public String getHaitao()
            {
                return haitao;
            }

            public String getUser_type()
            {
                return user_type;
            }

            public String getCoupon_id()
            {
                return coupon_id;
            }

            public String getTaoqianggou()
            {
                return taoqianggou;
            }

            public String getPinpai_name()
            {
                return pinpai_name;
            }

            public String getDate_time_yongjin()
            {
                return date_time_yongjin;
            }

            public String getShop_title()
            {
                return shop_title;
            }

            public String getSmall_images()
            {
                return small_images;
            }

            public String getSeller_id()
            {
                return seller_id;
            }

            public String getFavcount()
            {
                return favcount;
            }

            public String getJuhuasuan()
            {
                return juhuasuan;
            }

            public String getTao_title()
            {
                return tao_title;
            }

            public String getTao_id()
            {
                return tao_id;
            }

            public String getPict_url()
            {
                return pict_url;
            }

            public String getCommentCount()
            {
                return commentCount;
            }

            public String getCoupon_info()
            {
                return coupon_info;
            }

            public String getVolume()
            {
                return volume;
            }

            public String getYongjin_type()
            {
                return yongjin_type;
            }

            public String getZhibo_url()
            {
                return zhibo_url;
            }

            public String getSize()
            {
                return size;
            }

            public String getPcDescContent()
            {
                return pcDescContent;
            }

            public String getSellCount()
            {
                return sellCount;
            }

            public String getScore1()
            {
                return score1;
            }

            /**
             * Returned as the raw string given to setCoupon_start_time; comparing it with
             * getCoupon_end_time needs parsing in a format this class does not define.
             */
            public String getCoupon_start_time()
            {
                return coupon_start_time;
            }

            public String getCoupon_end_time()
            {
                return coupon_end_time;
            }

            public String getCode()
            {
                return code;
            }

            public String getCoupon_remain_count()
            {
                return coupon_remain_count;
            }

            public String getTitle()
            {
                return title;
            }

            public String getNick()
            {
                return nick;
            }

            public String getJianjie()
            {
                return jianjie;
            }

            public String getCreditLevel()
            {
                return creditLevel;
            }

            public String getCategory_id()
            {
                return category_id;
            }

            public String getJinpaimaijia()
            {
                return jinpaimaijia;
            }

            public String getTkfee3()
            {
                return tkfee3;
            }

            public String getTkrate3()
            {
                return tkrate3;
            }

            public String getLevel_one_category_name()
            {
                return level_one_category_name;
            }

            /**
             * Reads the item's own shopIcon. To fall back to the group icon when this is null, the
             * caller must already hold the DataListEntity, because the item exposes no accessor
             * for its enclosing group.
             */
            public String getShopIcon()
            {
                return shopIcon;
            }

            public String getCoupon_total_count()
            {
                return coupon_total_count;
            }

            public String getWhite_image()
            {
                return white_image;
            }

            public String getProvcity()
            {
                return provcity;
            }

            public String getQuanhou_jiage()
            {
                return quanhou_jiage;
            }

            public String getItem_url()
            {
                return item_url;
            }

            public String getPinpai()
            {
                return pinpai;
            }

            /**
             * Final getter; ProductListEntity overrides neither equals nor hashCode, so two items
             * with identical field values still compare as different objects and both stay in a
             * list.
             */
            public String getJiyoujia()
            {
                return jiyoujia;
            }
        }
    }
}
