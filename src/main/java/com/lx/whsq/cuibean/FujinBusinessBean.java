/*
 * Holds one page of records together with a total page count, on top of CommonBean, and marks both
 * the outer class and its record type Serializable. Each DataListEntity is a passive holder of
 * shop and voucher details, mostly as strings, with images as a list of strings. No method
 * validates or converts anything, so an unset totalPage reads 0 and unset object fields read null.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 文 件 名：FujinBusinessBean
 */
public class FujinBusinessBean extends CommonBean implements Serializable{

    /**
     * param : {"dataList":[{"content":"","endTime":"","images":"","introduction":"","price":"","reachMoney":"","shopAddr":"","shopId":"","shopLogo":"","shopName":"","startTime":"","voucherId":""}]}
     */

    private int totalPage;
    /**
     * totalPage above is a primitive int and reads 0 when unset. This list reads null when unset
     * instead, which lets callers tell an absent list from an empty one.
     */
    private List<DataListEntity> dataList;

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * Because this inner class is not static, serializing a DataListEntity also writes out the
     * FujinBusinessBean it belongs to, through the hidden reference to the enclosing instance.
     * That only works because the outer class is Serializable too, so removing Serializable from
     * either class breaks serialization of the records.
     */
    public class DataListEntity implements Serializable{
        /**
         * content :
         * endTime :
         * images :
         * introduction :
         * price :
         * reachMoney :
         * shopAddr :
         * shopId :
         * shopLogo :
         * shopName :
         * startTime :
         * voucherId :
         */

        private String content;
        private String endTime;
        /**
         * images is the only List field in the record; every other field is a single String.
         */
        private List<String> images;
        private String introduction;
        private String price;
        private String reachMoney;
        private String shopAddr;
        private String shopId;
        private String shopLogo;
        private String shopName;
        private String startTime;
        private String voucherId;
        /**
         * lon and lat are kept as text, so distance or map calculations have to parse them, for
         * example with Double.parseDouble, and must handle null for records without coordinates.
         */
        private String lon;
        private String lat;
        /**
         * integral, hyrebate and yuanpoint have no entry in the sample above, but they are set and
         * read like the rest.
         */
        private String integral;
        private String hyrebate;
        private String yuanpoint;

        public String getYuanpoint() {
            return yuanpoint;
        }

        public void setYuanpoint(String yuanpoint) {
            this.yuanpoint = yuanpoint;
        }

        public String getHyrebate() {
            return hyrebate;
        }

        public void setHyrebate(String hyrebate) {
            this.hyrebate = hyrebate;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setShopAddr(String shopAddr) {
            this.shopAddr = shopAddr;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setReachMoney(String reachMoney) {
            this.reachMoney = reachMoney;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public List<String> getImages() {
            return images;
        }

        public String getShopAddr() {
            return shopAddr;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLon() {
            return lon;
        }

        public String getContent() {
            return content;
        }

        public String getReachMoney() {
            return reachMoney;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPrice() {
            return price;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getShopId() {
            return shopId;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLat() {
            return lat;
        }
    }
}
