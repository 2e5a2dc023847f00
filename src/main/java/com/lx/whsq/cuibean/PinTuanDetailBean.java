/*
 * Holds the detail data for one product: every scalar value is a String, and four nested entry
 * types plus a list of strings are held in List fields. No method computes or checks anything,
 * since each setter stores its argument as given and each getter returns the stored value or
 * reference, so an unset field reads as null. The four entry types are non-static inner classes,
 * so in plain Java each instance is bound to an enclosing PinTuanDetailBean and is created through
 * one, for example outer.new GgListEntity(). Setters can run in any order because none reads
 * another field.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Extends CommonBean, so whatever that class declares travels alongside these fields; nothing here
 * reads or overrides it.
 */
public class PinTuanDetailBean extends CommonBean {
    /**
     * Prices, counts and points are all held as text, so arithmetic or numeric ordering needs
     * parsing first; compared as strings, "100" sorts before "99" because '1' precedes '9'.
     */
    private String originalPrice;
    private String salesVolume;
    private String shopLogo;
    /**
     * The list reference is kept exactly as passed in, and getShuList hands back that same object,
     * so a change made through any holder of the list shows up here; null stays null.
     */
    private List<ShuListEntity> shuList;
    private String productLogo;
    private String shopName;
    private List<GroupListEntity> groupList;
    private List<GgListEntity> ggList;
    private List<String> lbImageList;
    private String productName;
    private String url;
    private String contentUrl;
    private List<GiftListEntity> giftList;
    private String productCode;
    private String integral;
    /**
     * This product-level price and groupPrice are independent of the price and groupPrice inside
     * each GgListEntity; setting one never updates the other.
     */
    private String price;
    private String couponMoney;
    private String groupPrice;
    private String shopId;
    /**
     * Kept as a String rather than a boolean, so which text stands for which case is decided by
     * the code that reads it, not here.
     */
    private String isGroup;
    private String categoryId;
    private String shopPhone;

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    /**
     * Replaces the whole list; selectPosition and lastPositon live inside each entry, so passing a
     * new list leaves behind any positions recorded on the old entries.
     */
    public void setShuList(List<ShuListEntity> shuList) {
        this.shuList = shuList;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setGroupList(List<GroupListEntity> groupList) {
        this.groupList = groupList;
    }

    public void setGgList(List<GgListEntity> ggList) {
        this.ggList = ggList;
    }

    public void setLbImageList(List<String> lbImageList) {
        this.lbImageList = lbImageList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setGiftList(List<GiftListEntity> giftList) {
        this.giftList = giftList;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public List<ShuListEntity> getShuList() {
        return shuList;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public List<GroupListEntity> getGroupList() {
        return groupList;
    }

    public List<GgListEntity> getGgList() {
        return ggList;
    }

    public List<String> getLbImageList() {
        return lbImageList;
    }

    public String getProductName() {
        return productName;
    }

    public String getUrl() {
        return url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public List<GiftListEntity> getGiftList() {
        return giftList;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getIntegral() {
        return integral;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Mixes private fields behind accessors with public fields any holder can change directly;
     * selectPosition and lastPositon have no getter or setter and are reachable only as fields.
     */
    public class ShuListEntity {
        private String shuId;
        private String shuName;
        /**
         * Public as well as exposed through getSkus and setSkus, so both paths read and write the
         * same reference.
         */
        public List<String> skus;
        /**
         * Starts at -1, which lies outside every list index (0 to size-1), so a test such as
         * selectPosition >= 0 tells a stored position apart from the initial state.
         */
        public int selectPosition = -1;
        /**
         * Also starts at -1 and is independent of selectPosition; nothing in this class copies one
         * into the other.
         */
        public int lastPositon=-1;

        public List<String> getSkus() {
            return skus;
        }

        public void setSkus(List<String> skus) {
            this.skus = skus;
        }

        public void setShuName(String shuName) {
            this.shuName = shuName;
        }

        public void setShuId(String shuId) {
            this.shuId = shuId;
        }

        public String getShuName() {
            return shuName;
        }

        public String getShuId() {
            return shuId;
        }
    }

    /**
     * One entry of groupList holding four text values; times is a String, so any time arithmetic
     * on it needs parsing by the reader.
     */
    public class GroupListEntity {
        private String times;
        private String groupId;
        private String userIcon;
        private String username;

        public void setTimes(String times) {
            this.times = times;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTimes() {
            return times;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * One entry of ggList; price, oldPrice, groupPrice, discount and stock are separate strings,
     * and discount is not computed from the prices here, so keeping them consistent is up to
     * whoever sets them.
     */
    public class GgListEntity {
        private String image;
        private String oldPrice;
        private String price;
        private String groupPrice;
        private String discount;
        private String specification;
        private String id;
        /**
         * Stock is text too, so a check such as stock > 0 needs parsing first, and
         * Integer.parseInt throws NumberFormatException on null or an empty string.
         */
        private String stock;

        public void setImage(String image) {
            this.image = image;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getImage() {
            return image;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public String getSpecification() {
            return specification;
        }

        public String getId() {
            return id;
        }

        public String getStock() {
            return stock;
        }
    }

    /**
     * One entry of giftList: a price and a title as text, with no link to the product-level price
     * fields.
     */
    public class GiftListEntity {
        private String price;
        private String title;

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }
    }
}
