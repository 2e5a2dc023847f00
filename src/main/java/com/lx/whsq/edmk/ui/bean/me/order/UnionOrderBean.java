/*
 * Carries one page of orders as a list of DataListEntity rows plus a page count. Each row keeps
 * its goods, price, time and state values as strings. Any arithmetic or comparison on them needs
 * parsing by the caller, because the bean only stores and returns what it was given.
 */
package com.lx.whsq.edmk.ui.bean.me.order;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Orders placed on the union platforms (Taobao/JD/PDD).
 */
public class UnionOrderBean extends ResultBean {
    /**
     * Null until set. The setter keeps the given list itself rather than a copy, so changes made
     * to it elsewhere are visible through getDataList.
     */
    private List<DataListEntity> dataList;
    /**
     * An int that reads 0 when never set, so a missing count and an empty result look alike. For
     * example, a check such as page < totalPage is false for page 1.
     */
    private int totalPage;

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class DataListEntity {
        private String id;
        private String goodsId;
        private String goodsSign;
        private String goodsImage;
        private String goodsName;
        /**
         * goodsNum is text, not a number, so a value such as "10" has to be parsed before it is
         * counted or summed.
         */
        private String goodsNum;
        /**
         * money is kept as the exact text given, such as "12.50", with no rounding or number
         * format applied.
         */
        private String money;
        private String payTime;
        /**
         * status and type are free strings. Nothing here checks them against a set of allowed
         * values.
         */
        private String status;
        private String tongBan;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsSign() {
            return goodsSign;
        }

        public void setGoodsSign(String goodsSign) {
            this.goodsSign = goodsSign;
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

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTongBan() {
            return tongBan;
        }

        public void setTongBan(String tongBan) {
            this.tongBan = tongBan;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
