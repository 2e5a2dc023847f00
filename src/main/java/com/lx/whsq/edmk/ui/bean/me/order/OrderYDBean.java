/*
 * Models one page of the cloud order list: a total page count, seven count strings, and order
 * items that each hold their own product list. OrderItem and OrderProduct are inner, not static,
 * classes, so every product belongs to one item instance and reads that item's daimai through it.
 * KeHuOrderYD1Fragment appends each page's items to its shown list, and on a tap it reads the
 * first product's id. All values are plain fields with no checks.
 */
package com.lx.whsq.edmk.ui.bean.me.order;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class OrderYDBean extends ResultBean {

    /**
     * Stays 0 if never set. The fragment copies it into its page limit, so 0 stops any further
     * load-more because pageNo 1 is not below 0.
     */
    private int totalPage;
    /**
     * Only count0 has a setter here. The getters of count1 to count6 return whatever their fields
     * hold, which is null by default.
     */
    private String count0;
    private String count1;
    private String count2;
    private String count3;
    private String count4;
    private String count5;
    private String count6;
    private List<OrderItem> dataList;

    public void setCount0(String count0) {
        this.count0 = count0;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setDataList(List<OrderItem> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getCount0() {
        return count0;
    }

    public String getCount1() {
        return count1;
    }

    public String getCount2() {
        return count2;
    }

    public String getCount3() {
        return count3;
    }

    public String getCount4() {
        return count4;
    }

    public String getCount5() {
        return count5;
    }

    public String getCount6() {
        return count6;
    }

    public List<OrderItem> getDataList() {
        return dataList;
    }

    /**
     * Inner class: creating one needs an enclosing OrderYDBean, as in bean.new OrderItem(), and
     * each item keeps a reference to that bean.
     */
    public class OrderItem {

        private String orderId;
        private String orderNum;
        private String payMoney;
        private String shopName;
        private String isProxy;
        private String status;
        /**
         * Null until set. KeHuOrderYD1Fragment's item click reads get(0) of this list, so that
         * path needs at least one product per item.
         */
        private List<OrderProduct> productList;
        /**
         * Read by every OrderProduct of this item through its getDaimai.
         */
        private String daimai;
        /**
         * Primitive int, 0 when unset. It is a separate field from the String ishot of
         * OrderProduct.
         */
        private int ishot;

        public int getIshot() {
            return ishot;
        }

        public void setIshot(int ishot) {
            this.ishot = ishot;
        }

        public String getDaimai() {
            return daimai;
        }

        public void setDaimai(String daimai) {
            this.daimai = daimai;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setIsProxy(String isProxy) {
            this.isProxy = isProxy;
        }

        public void setProductList(List<OrderProduct> productList) {
            this.productList = productList;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getShopName() {
            return shopName;
        }

        public String getIsProxy() {
            return isProxy;
        }

        public List<OrderProduct> getProductList() {
            return productList;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Inner class of OrderItem, so a product can only be made through an item, for example
         * item.new OrderProduct(), and its getDaimai answers for that item.
         */
        public class OrderProduct {

            private String productId;
            private String coverImage;
            private String productName;
            private String specification;
            private String price;
            /**
             * Primitive int, so an unset count reads 0 rather than null.
             */
            private int count;
            private String integral;
            private String productCode;
            /**
             * This String ishot shadows OrderItem's int ishot inside OrderProduct. getIshot and
             * setIshot here touch only the product's own field.
             */
            private String ishot;
            private String isyg;
            public String getIshot() {
                return ishot;
            }

            public void setIshot(String ishot) {
                this.ishot = ishot;
            }

            public String getIsyg() {
                return isyg;
            }

            public void setIsyg(String isyg) {
                this.isyg = isyg;
            }

            // Reads the enclosing order's daimai value
            public String getDaimai() {
                // Every product of the same item returns the same value, and a change to the
                // item's daimai shows in all of them at once.
                return daimai;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getProductId() {
                return productId;
            }

            public String getIntegral() {
                return integral;
            }

            public String getPrice() {
                return price;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public int getCount() {
                return count;
            }

            public String getSpecification() {
                return specification;
            }

            public String getProductName() {
                return productName;
            }
        }
    }
}
