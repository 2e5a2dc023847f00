/*
 * Holds cart groups as CartItem entries, each with a factory, goods rows and a choose flag. A
 * CartItem may hold factory and goodsList directly, or only shopId, shopName and productList of
 * ProductItem. On first call, getFactory and getGoodsList build the first form from the second and
 * store the result, so later code reads Factory and GoodsItem either way. Selection is kept in two
 * independent booleans, one per group and one per goods row, and nothing here keeps them in step.
 */
package com.lx.whsq.edmk.ui.bean.whyd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.whyd.Factory;
import java.util.ArrayList;
import java.util.List;

/**
 * The cloud-shop cart, grouped by factory; choose marks what is selected.
 */
public class YDCartListBean extends ResultBean {
    /**
     * Null until set. The caller's list is kept, so edits to it are visible through getDataList.
     */
    private List<CartItem> dataList;

    public List<CartItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<CartItem> dataList) {
        this.dataList = dataList;
    }

    public static class CartItem {
        private Factory factory;
        private List<GoodsItem> goodsList;
        /**
         * The group flag defaults to false and is not derived from, nor pushed down to, the rows'
         * own choose flags.
         */
        private boolean choose;
        /**
         * A non-null shopId is the only trigger for building a Factory. shopName may be null,
         * which gives a Factory with a null name.
         */
        private String shopId;
        private String shopName;
        /**
         * Read only by getGoodsList, and only while goodsList is still null.
         */
        private List<ProductItem> productList;

        /** The factory; a row of the older order screen (shopId, shopName) gives it from those. */
        public Factory getFactory() {
            // Conversion runs only when no factory was set and shopId exists. If both are null,
            // the method returns null. The built Factory is stored in the field, so a later
            // setShopId or setShopName does not change it. setFactory(null) makes the next call
            // rebuild it from the current shopId and shopName.
            if (factory == null && shopId != null) {
                factory = new Factory();
                factory.setId(shopId);
                factory.setName(shopName);
            }
            return factory;
        }

        public void setFactory(Factory factory) {
            this.factory = factory;
        }

        /** The goods; a row of the older order screen (productList) gives them from its products. */
        public List<GoodsItem> getGoodsList() {
            // Built only when goodsList is null and productList is not. An empty productList
            // yields an empty, non-null list. The result is stored, so products added to
            // productList afterwards are not reflected unless setGoodsList(null) clears it first.
            if (goodsList == null && productList != null) {
                goodsList = new ArrayList<>();
                // A null element in productList throws NullPointerException at its first getter
                // call, and goodsList is then left holding the rows added so far.
                for (ProductItem p : productList) {
                    GoodsItem g = new GoodsItem();
                    // Seven values are copied: id, name, cover image, count into num,
                    // postCouponPrice into price, integral into tongBan and specification into
                    // specInfo. For example, a product with count 2 and postCouponPrice "9.90"
                    // becomes a row with num 2 and price "9.90". cartId, oldPrice, discount and
                    // stock are not copied, so the new row has null cartId, oriPrice and coupon,
                    // stock 0 and choose false.
                    g.setGoodsId(p.getProductId());
                    g.setGoodsName(p.getProductName());
                    g.setGoodsImage(p.getCoverImage());
                    g.setNum(p.getCount());
                    g.setPrice(p.getPostCouponPrice());
                    g.setTongBan(p.getIntegral());
                    g.setSpecInfo(p.getSpecification());
                    goodsList.add(g);
                }
            }
            // Returns null when neither goodsList nor productList is set.
            return goodsList;
        }

        public void setGoodsList(List<GoodsItem> goodsList) {
            this.goodsList = goodsList;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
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

        public List<ProductItem> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductItem> productList) {
            this.productList = productList;
        }

        public static class ProductItem {
            private String productId;
            private String productName;
            /**
             * An int that defaults to 0. It becomes GoodsItem.num unchanged, so 0 stays 0.
             */
            private int count;
            /**
             * ishot, isbd and isteprice are string flags kept as given. The conversion to
             * GoodsItem does not read them.
             */
            private String ishot;
            private String isbd;
            private String isteprice;
            private String cartId;
            private String coverImage;
            private String oldPrice;
            private String postCouponPrice;
            private String integral;
            private String discount;
            /**
             * stock is a String here but an int on GoodsItem. The conversion does not map one to
             * the other.
             */
            private String stock;
            private String specification;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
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

            public String getCartId() {
                return cartId;
            }

            public void setCartId(String cartId) {
                this.cartId = cartId;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(String oldPrice) {
                this.oldPrice = oldPrice;
            }

            public String getPostCouponPrice() {
                return postCouponPrice;
            }

            public void setPostCouponPrice(String postCouponPrice) {
                this.postCouponPrice = postCouponPrice;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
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
         * One goods row of a group, either set directly or made by getGoodsList. num and stock are
         * ints, while prices and tongBan are strings.
         */
        public static class GoodsItem {
            private String cartId;
            private String goodsId;
            private String goodsName;
            private String goodsImage;
            /**
             * Defaults to 0 when unset. Rows built from products take ProductItem.count.
             */
            private int num;
            private String price;
            private String oriPrice;
            private String coupon;
            private String tongBan;
            private String specInfo;
            /**
             * An int defaulting to 0. Rows built from products always keep 0, since
             * ProductItem.stock is not copied.
             */
            private int stock;
            /**
             * isLimit and limitNum are strings, and nothing here compares num with limitNum. For
             * example, num 5 with limitNum "3" is stored as is, so any limit check belongs to the
             * caller.
             */
            private String isLimit;
            private String limitNum;
            private String zone;
            /**
             * The row's own selection, false by default and never set by CartItem.setChoose.
             * Toggling a group does not change its rows.
             */
            private boolean choose;

            public String getCartId() {
                return cartId;
            }

            public void setCartId(String cartId) {
                this.cartId = cartId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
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

            public String getSpecInfo() {
                return specInfo;
            }

            public void setSpecInfo(String specInfo) {
                this.specInfo = specInfo;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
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

            public String getZone() {
                return zone;
            }

            public void setZone(String zone) {
                this.zone = zone;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
