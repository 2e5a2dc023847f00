/*
 * Holds a two-level list. Each row pairs a proxyCode with its own list of product rows, and each
 * product row holds coverImage, integral, productCode, productName and state as text. Both list
 * getters return the stored list objects, so walking rows and then products needs a null check at
 * each level before the setters have run.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the smallShopList call, read through the getters below.
 */
public class Shopbean {
    private List<DataListBean> dataList;
    /**
     * 0 until setTotalPage runs.
     */
    private int totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class DataListBean {
        private List<ProductListBean> productList;
        /**
         * One proxyCode per row covers every product in that row's productList; the code is not
         * copied onto the product rows.
         */
        private String proxyCode;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public String getProxyCode() {
            return proxyCode;
        }

        public void setProxyCode(String proxyCode) {
            this.proxyCode = proxyCode;
        }

        public static class ProductListBean {
            private String coverImage;
            private String integral;
            /**
             * Product rows here are identified by productCode rather than by an id field.
             */
            private String productCode;
            private String productName;
            /**
             * state is text with no enforced values, so compare it with equals.
             */
            private String state;

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getProductCode() {
                return productCode;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
