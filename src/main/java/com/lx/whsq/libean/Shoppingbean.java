/*
 * Models the cart. Each shop row holds a shop id and name, a list of product rows and two
 * selection flags. Each product row holds the cart and product ids, count, stock, text fields and
 * two selection flags of its own. The getters return the stored lists, so a flag changed on a row
 * fetched through them is seen by anyone else holding the same bean. Nothing in these classes ties
 * a shop's flags to its products' flags, so keeping them in step is left to callers.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the cartList call, read through the getters below.
 */
public class Shoppingbean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        /**
         * Public, so it is read and written directly, and it is separate from the private ischeck.
         * Both start false, and changing one does not change the other.
         */
        public boolean isSelectShop;
        private List<ProductListBean> productList;
        private String shopId;
        private String shopName;
        /**
         * Reached only through isIscheck and setIscheck.
         */
        private boolean ischeck;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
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

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public static class ProductListBean {
            /**
             * Same split as on the shop row: this public field and the private itemischeck are two
             * independent booleans, each false by default.
             */
            public boolean isSelectGoods;
            private String cartId;
            /**
             * count and stock are ints that stay 0 until set. The class does not keep count within
             * stock, so setCount(5) with stock 3 is stored as 5.
             */
            private int count;
            private String coverImage;
            /**
             * ishot and isteprice are Strings, not booleans, and their getters return the text
             * unchanged.
             */
            private String ishot;
            private String isteprice;
            private String point;
            /**
             * postCouponPrice and point are strings, so summing a cart needs parsing first: two
             * items at "12.50" give 25.0 only after Double.parseDouble.
             */
            private String postCouponPrice;
            private String productId;
            private String productName;
            private String specification;
            private int stock;
            private boolean itemischeck;

            public String getCartId() {
                return cartId;
            }

            public void setCartId(String cartId) {
                this.cartId = cartId;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public String getIshot() {
                return ishot;
            }

            public void setIshot(String ishot) {
                this.ishot = ishot;
            }

            public String getIsteprice() {
                return isteprice;
            }

            public void setIsteprice(String isteprice) {
                this.isteprice = isteprice;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getPostCouponPrice() {
                return postCouponPrice;
            }

            public void setPostCouponPrice(String postCouponPrice) {
                this.postCouponPrice = postCouponPrice;
            }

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

            public boolean isItemischeck() {
                return itemischeck;
            }

            public void setItemischeck(boolean itemischeck) {
                this.itemischeck = itemischeck;
            }
        }
    }
}
