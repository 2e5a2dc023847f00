/*
 * Holds a shop's name, logo, address, introduction, coordinates and image list, plus one page of
 * voucher entries and a total page count. Every member is a plain getter or setter with no checks
 * or conversion. These fields are added on top of whatever CommonBean declares.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class BussYouHuiQuanBean extends CommonBean {

    /**
     * Both lists stay null until their setters are called.
     */
    private List<String> images;
    private String address;
    /**
     * Defaults to 0 when never set.
     */
    private int totalPage;
    private List<DataListEntity> dataList;
    private String logo;
    private String shopName;
    /**
     * lon and lat default to 0.0 if never set, which is a real position, so by value alone it
     * can't be told apart from a missing coordinate.
     */
    private double lon;
    private String introduction;
    private double lat;

    public List<String> getImages() {
        return images;
    }

    public String getAddress() {
        return address;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public String getLogo() {
        return logo;
    }

    public String getShopName() {
        return shopName;
    }

    public double getLon() {
        return lon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public double getLat() {
        return lat;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * As a non-static inner class, each DataListEntity holds a reference to an enclosing
     * BussYouHuiQuanBean and can only be created through one.
     */
    public class DataListEntity {

        /**
         * Money, integral, ids and times are all kept as strings; nothing here parses them or
         * checks their format.
         */
        private String reachMoney;
        private String integral;
        private String price;
        private String voucherId;
        private String startTime;
        private String endTime;
        private String content;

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

        public void setContent(String content) {
            this.content = content;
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

        public String getContent() {
            return content;
        }
    }
}
