/*
 * Holds three levels of data. The bean inherits ResultBean and holds a page of order rows plus a
 * page count. Each order row holds its id, number, status and a list of product rows, and each
 * product row holds count, coverImage, integral, price, name and specification as text. Every list
 * getter returns the stored list, so edits made at any nested level are shared with the bean.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Reply of the factoryOrderList / factoryOrderRefundAuth call, read through the getters below.
 */
public class Sellbean extends ResultBean {
    private List<DataListBean> dataList;
    /**
     * Reads 0 until setTotalPage runs.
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
        private String orderId;
        private String orderNum;
        /**
         * Status is plain text, and the bean does no mapping or check of its value.
         */
        private String status;
        /**
         * Null until setProductList runs. A caller walking orders and then products must check
         * both levels, getDataList() and each getProductList().
         */
        private List<ProductListBean> productList;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public static class ProductListBean {
            /**
             * Here count is a String, unlike the int counts in some other beans, so a line total
             * needs both values parsed first: Integer.parseInt("2") times
             * Double.parseDouble("5.00") gives 10.0.
             */
            private String count;
            private String coverImage;
            private String integral;
            private String price;
            private String productName;
            private String specification;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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
        }
    }
}
