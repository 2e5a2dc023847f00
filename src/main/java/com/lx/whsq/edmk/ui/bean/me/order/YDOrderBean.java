/*
 * Carries one page of orders: a list of OrderItem plus the page count. Each OrderItem holds an
 * order id, money, status, the isDM string, a Factory and its list of YDGoodsItem goods lines.
 * YDOrderDetailBean reuses YDGoodsItem as its single item, so a field added to or removed from
 * that nested class changes both beans. All values are stored and returned as given, with no
 * parsing or validation.
 */
package com.lx.whsq.edmk.ui.bean.me.order;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.whyd.Factory;
import java.util.List;

/**
 * Cloud-shop orders; status "0"-"7".
 */
public class YDOrderBean extends ResultBean {
    private List<OrderItem> dataList;
    /**
     * Reads 0 when never set, the same value an empty result would carry.
     */
    private int totalPage;

    public List<OrderItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<OrderItem> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class OrderItem {
        private String orderId;
        private String money;
        /**
         * Kept as text and never checked here, so a value outside the documented set passes
         * through unchanged. Compare it with equals, not ==.
         */
        private String status;
        /**
         * isDM is a String rather than a boolean, so any test on it must compare text.
         */
        private String isDM;
        /**
         * Held by reference and null when not set. Callers must check it before reading id or
         * name.
         */
        private Factory factory;
        /**
         * One order can hold several goods lines. The list is null until set and is not copied.
         */
        private List<YDGoodsItem> item;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsDM() {
            return isDM;
        }

        public void setIsDM(String isDM) {
            this.isDM = isDM;
        }

        public Factory getFactory() {
            return factory;
        }

        public void setFactory(Factory factory) {
            this.factory = factory;
        }

        public List<YDGoodsItem> getItem() {
            return item;
        }

        public void setItem(List<YDGoodsItem> item) {
            this.item = item;
        }

        public static class YDGoodsItem {
            private String goodsId;
            private String goodsImage;
            private String goodsName;
            private String sku;
            /**
             * num and price are both strings. A line total such as "2" times "5.00" needs both
             * parsed first.
             */
            private String num;
            private String price;
            private String tongBan;
            /**
             * isPre is a string flag stored as given. Nothing in this bean reads it.
             */
            private String isPre;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTongBan() {
                return tongBan;
            }

            public void setTongBan(String tongBan) {
                this.tongBan = tongBan;
            }

            public String getIsPre() {
                return isPre;
            }

            public void setIsPre(String isPre) {
                this.isPre = isPre;
            }
        }
    }
}
