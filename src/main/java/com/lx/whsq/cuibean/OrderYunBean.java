/*
 * Holds a page of orders, each with its own product list, plus seven string counters and a page
 * total. Data nests three levels deep: OrderYunBean owns the order list, each DataListEntity owns
 * its product list, and each ProductListEntity, being an inner class of DataListEntity, can read
 * fields of the order it belongs to, as getDaimai does. Values pass through the setters and
 * getters unchanged; lists are shared by reference, and unset fields read as null or 0.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class OrderYunBean extends CommonBean {

    /**
     * The counters are Strings returned as stored; a caller that wants a number must parse them
     * and cope with null, which is what a counter reads when it was never set.
     */
    private String count0;
    private String count1;
    private String count2;
    private String count3;
    private String count4;
    private String count5;
    private String count6;
    private int totalPage;
    private List<DataListEntity> dataList;
    private int ishot;

    public void setCount0(String count0) {
        this.count0 = count0;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setDataList(List<DataListEntity> dataList) {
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

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * One instance per order; payMoney and status are Strings, so status checks compare text with
     * equals, and money needs parsing before arithmetic.
     */
    public class DataListEntity {

        private String orderId;
        private String orderNum;
        private String payMoney;
        private String status;
        private String shopName;
        private String isProxy;
        /**
         * Null until setProductList runs; the products in this list read this order's daimai
         * through their link to the enclosing instance.
         */
        private List<ProductListEntity> productList;

        public String getPayMoney() {
            return payMoney;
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

        public void setProductList(List<ProductListEntity> productList) {
            this.productList = productList;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public List<ProductListEntity> getProductList() {
            return productList;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Inner class of DataListEntity, so every product holds a reference to one order; count is
         * an int while price and integral are Strings.
         */
        public class ProductListEntity {

            private String productCode;
            private String productId;
            private String integral;
            private String price;
            private String coverImage;
            private int count;
            private String specification;
            private String productName;
            private String isyg;
            /**
             * This String ishot shadows the order-level int ishot of the same name, so getIshot
             * here returns the product's text value and never the order's number.
             */
            private String ishot;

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
            // Returns the enclosing order's daimai value
            public String getDaimai(){
                // Reads the order's field at call time rather than a stored copy, so a later
                // setDaimai on that order changes what each product bound to it returns.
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

        /**
         * The order-level flag is an int and reads 0 when never set, unlike the product's String
         * ishot.
         */
        public int getIshot() {
            return ishot;
        }

        public void setIshot(int ishot) {
            this.ishot = ishot;
        }

        private int ishot;

        public String getDaimai() {
            return daimai;
        }

        public void setDaimai(String daimai) {
            this.daimai = daimai;
        }

        /**
         * Declared after the nested class and the accessors; field placement does not matter in
         * Java, and products reach this field through their enclosing order.
         */
        private String daimai;

    }
}
