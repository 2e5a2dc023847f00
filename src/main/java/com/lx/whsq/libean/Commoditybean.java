/*
 * Holds the full detail of one product: prices, shop data, an image list, the spec rows ggList and
 * the attribute groups shuList, each a nested row type. Every member is a plain field with a
 * getter and setter, and nothing is derived, so totals, discounts or the choice of a spec row are
 * left to the screens that read it. ShuListBean also carries selection state that callers change
 * directly.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the cloudProductDetail call, read through the getters below.
 */
public class Commoditybean {
    private String categoryId;
    private String couponMoney;
    private String diff;
    /**
     * Spec rows, each with its own stock, price and group price; the list stays null unless the
     * reply sets it, so check it before indexing.
     */
    private List<GgListBean> ggList;
    /**
     * integral is kept as text like the prices.
     */
    private String integral;
    private String isbd;
    private String isdl;
    /**
     * ishot is an int while isbd, isdl, isteprice and isyg are strings, so ishot is compared
     * numerically and the others with equals on their text.
     */
    private int ishot;
    private String isteprice;
    private String isyg;
    /**
     * Image entries as strings; null when not set.
     */
    private List<String> lbImageList;
    /**
     * Both prices are text, so a screen showing a saving must parse and subtract them itself; for
     * example, 99.00 and 129.00 give 30.00.
     */
    private String originalPrice;
    private String price;
    private String productCode;
    private String productLogo;
    private String productName;
    private String salesVolume;
    private String shangqiao;
    private String shopContent;
    private String shopId;
    private String shopLogo;
    private String shopName;
    private String shopPhone;
    /**
     * Attribute groups, each with its own option list and selection indexes.
     */
    private List<ShuListBean> shuList;
    private String subTitle;
    private String url;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public List<GgListBean> getGgList() {
        return ggList;
    }

    public void setGgList(List<GgListBean> ggList) {
        this.ggList = ggList;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIsbd() {
        return isbd;
    }

    public void setIsbd(String isbd) {
        this.isbd = isbd;
    }

    public String getIsdl() {
        return isdl;
    }

    public void setIsdl(String isdl) {
        this.isdl = isdl;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public String getIsteprice() {
        return isteprice;
    }

    public void setIsteprice(String isteprice) {
        this.isteprice = isteprice;
    }

    public String getIsyg() {
        return isyg;
    }

    public void setIsyg(String isyg) {
        this.isyg = isyg;
    }

    public List<String> getLbImageList() {
        return lbImageList;
    }

    public void setLbImageList(List<String> lbImageList) {
        this.lbImageList = lbImageList;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getShangqiao() {
        return shangqiao;
    }

    public void setShangqiao(String shangqiao) {
        this.shangqiao = shangqiao;
    }

    public String getShopContent() {
        return shopContent;
    }

    public void setShopContent(String shopContent) {
        this.shopContent = shopContent;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public List<ShuListBean> getShuList() {
        return shuList;
    }

    public void setShuList(List<ShuListBean> shuList) {
        this.shuList = shuList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Nested price/title pair, both values strings.
     */
    public static class Gftbean {
        private String price;
        private String title;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One spec choice. stock is an int that defaults to 0 when unset, which cannot be told apart
     * from a reported 0, while price, groupPrice and point are strings that stay null when unset.
     */
    public static class GgListBean {
        private String specification;
        private int stock;
        private String id;
        private String image;
        private String point;
        /**
         * price and groupPrice are separate per-spec strings, so a group price and a single price
         * are read from different fields of the same row.
         */
        private String price;
        private String groupPrice;

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }
    }

    /**
     * One attribute group: shuName and shuId describe it, skus lists its options, and the two
     * public index fields record which option is chosen.
     */
    public static class ShuListBean {
        /**
         * Starts at -1 like selectPosition, so a fresh group has no earlier choice; it has no
         * setter, so callers assign it directly.
         */
        public int lastPositon = -1;
        /**
         * Index into skus of the chosen option, or -1, which no list index has, until a caller
         * sets it; check it before calling skus.get.
         */
        public int selectPosition = -1;
        /**
         * Public and also exposed through a getter and setter, so both paths change the same list
         * reference.
         */
        public List<String> skus;
        private String shuId;
        private String shuName;

        public List<String> getSkus() {
            return skus;
        }

        public void setSkus(List<String> skus) {
            this.skus = skus;
        }

        public String getShuId() {
            return shuId;
        }

        public void setShuId(String shuId) {
            this.shuId = shuId;
        }

        public String getShuName() {
            return shuName;
        }

        public void setShuName(String shuName) {
            this.shuName = shuName;
        }
    }
}
