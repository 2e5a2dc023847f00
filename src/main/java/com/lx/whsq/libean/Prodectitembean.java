package com.lx.whsq.libean;

/**
 * Goods list whose DataListBean rows (product and shop codes) ProductActivity and GiftActivity
 * keep.
 */
public class Prodectitembean {

    public static class DataListBean {
        private String productCode;
        private String shopCode;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }
    }
}
