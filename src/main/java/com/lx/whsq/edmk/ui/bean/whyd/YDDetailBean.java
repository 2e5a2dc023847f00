/*
 * Holds a cloud-shop goods detail reply as plain getter/setter data. The goods itself sits in a
 * YDDetail under data, while shop and product fields and a list of GGList rows sit beside it on
 * the outer bean. YDDetail carries the image list, a Factory, the spec level names as SpecList and
 * the sellable variants as SkuList. SpecInfo is the only type with behaviour: it compares by id
 * alone, so sets and list lookups treat two entries with the same id as one. Nothing here
 * validates or derives values, and every field declared here stays null, 0 or false until its
 * setter runs.
 */
package com.lx.whsq.edmk.ui.bean.whyd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.whyd.Factory;
import java.util.List;

/**
 * One cloud-shop goods item with its specs (specList: level names) and SKUs (skuList: info is a JSON list of SpecInfo).
 */
public class YDDetailBean extends ResultBean {
    /**
     * The goods detail proper. It is null until set, so code that reads getData() must handle a
     * reply that lacks it before touching its lists.
     */
    private YDDetail data;
    private String shopId;
    private String shopName;
    private String productName;
    private String productLogo;
    /**
     * ishot, isbd and isteprice are kept as String, not boolean, so any test against them is a
     * string comparison, and an absent flag reads as null rather than false.
     */
    private String ishot;
    private String isbd;
    private String isteprice;
    /**
     * The field has the same name as the nested class GGList. Java keeps field and type names
     * apart, so List<GGList> on this line still means the class.
     */
    private List<GGList> GGList;

    public YDDetail getData() {
        return data;
    }

    public void setData(YDDetail data) {
        this.data = data;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public String getIsbd() {
        return isbd;
    }

    public void setIsbd(String isbd) {
        this.isbd = isbd;
    }

    public String getIsteprice() {
        return isteprice;
    }

    public void setIsteprice(String isteprice) {
        this.isteprice = isteprice;
    }

    /**
     * Under the JavaBeans decapitalize rule, a name whose first two letters are capitals stays as
     * it is. This getter/setter pair therefore exposes the property GGList, which matches the
     * field name exactly.
     */
    public List<GGList> getGGList() {
        return GGList;
    }

    public void setGGList(List<GGList> GGList) {
        this.GGList = GGList;
    }

    /**
     * One priced variant row. oldPrice, price, point, discount and stock are all Strings, so any
     * arithmetic or comparison on them needs parsing first and must cope with null.
     */
    public static class GGList {
        private String oldPrice;
        private String price;
        private String point;
        private String discount;
        private String stock;
        private String specification;

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }
    }

    /**
     * The goods-level price, oriPrice, coupon and tongBan have same-named fields on each SkuList.
     * Nothing here keeps the two levels equal, so code must choose the level it means.
     */
    public static class YDDetail {
        private String goodsId;
        private String cateId;
        private String goodsName;
        private String goodsSubName;
        private String goodsImage;
        /**
         * The list is kept beside the single goodsImage, and nothing here keeps the two in step.
         * The first list entry therefore need not equal goodsImage.
         */
        private List<String> goodsImageList;
        private String price;
        private String oriPrice;
        private String coupon;
        private String tongBan;
        private String saleVolume;
        private String descUrl;
        private String zone;
        private String isPre;
        /**
         * isLimit and limitNum are both text. A purchase cap must be parsed from limitNum before
         * it is compared with a quantity.
         */
        private String isLimit;
        private String limitNum;
        private boolean isProxy;
        private Factory factory;
        private List<SpecList> specList;
        private List<SkuList> skuList;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSubName() {
            return goodsSubName;
        }

        public void setGoodsSubName(String goodsSubName) {
            this.goodsSubName = goodsSubName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public List<String> getGoodsImageList() {
            return goodsImageList;
        }

        public void setGoodsImageList(List<String> goodsImageList) {
            this.goodsImageList = goodsImageList;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getTongBan() {
            return tongBan;
        }

        public void setTongBan(String tongBan) {
            this.tongBan = tongBan;
        }

        public String getSaleVolume() {
            return saleVolume;
        }

        public void setSaleVolume(String saleVolume) {
            this.saleVolume = saleVolume;
        }

        public String getDescUrl() {
            return descUrl;
        }

        public void setDescUrl(String descUrl) {
            this.descUrl = descUrl;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public String getIsPre() {
            return isPre;
        }

        public void setIsPre(String isPre) {
            this.isPre = isPre;
        }

        public String getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(String isLimit) {
            this.isLimit = isLimit;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        /**
         * These accessors follow the boolean bean pattern isX/setX. By JavaBeans naming the
         * property is therefore proxy, not isProxy, even though the field is named isProxy.
         */
        public boolean isProxy() {
            return isProxy;
        }

        public void setProxy(boolean isProxy) {
            this.isProxy = isProxy;
        }

        public Factory getFactory() {
            return factory;
        }

        public void setFactory(Factory factory) {
            this.factory = factory;
        }

        public List<SpecList> getSpecList() {
            return specList;
        }

        public void setSpecList(List<SpecList> specList) {
            this.specList = specList;
        }

        public List<SkuList> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuList> skuList) {
            this.skuList = skuList;
        }
    }

    /**
     * A spec level has only a name and no id, so two levels can be told apart only by name or by
     * their position in specList.
     */
    public static class SpecList {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class SkuList {
        private String id;
        private String info;
        private String price;
        private String oriPrice;
        private String coupon;
        /**
         * stock is an int here, unlike the String stock in GGList. It reads 0 when never set, so a
         * missing stock cannot be told apart from a real zero.
         */
        private int stock;
        private String tongBan;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getTongBan() {
            return tongBan;
        }

        public void setTongBan(String tongBan) {
            this.tongBan = tongBan;
        }
    }

    /**
     * One spec value with an id, a level name and a value. Only id takes part in equals and
     * hashCode.
     */
    public static class SpecInfo {
        private String id;
        private String name;
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Two values are the same spec value when their ids match; the detail screen drops
         * duplicates through this when it builds the spec tag lists.
         */
        @Override
        public boolean equals(Object o) {
            // The identity shortcut makes an object equal to itself, even when its id is null.
            if (this == o) return true;
            // instanceof rejects null and objects of other types, and it lets a subclass of
            // SpecInfo equal a SpecInfo that has the same id.
            if (!(o instanceof SpecInfo)) return false;
            String otherId = ((SpecInfo) o).id;
            // name and value are ignored, so {id 7, Color, Red} equals {id 7, Size, L}. Two null
            // ids count as equal; a null id and a non-null id do not.
            return id == null ? otherId == null : id.equals(otherId);
        }

        @Override
        public int hashCode() {
            // Hashes id alone to stay consistent with equals. A null id hashes to 0, which matches
            // the rule that two null ids are equal, so HashSet and HashMap treat them as one key.
            return id == null ? 0 : id.hashCode();
        }
    }
}
