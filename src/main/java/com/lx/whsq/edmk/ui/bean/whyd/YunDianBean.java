/*
 * Holds the cloud-shop home reply: banners as SQBanner, a row of TypeList buttons, a list of
 * SpecialList offers, and a page of YDGoods with its page total. TypeList and SpecialList are
 * plain nested holders with no behaviour. Every list stays null, and totalPage stays 0, until its
 * setter runs.
 */
package com.lx.whsq.edmk.ui.bean.whyd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
import java.util.List;

/**
 * Cloud-shop home (ForYDIndex): banners, type buttons, special offers and goods.
 */
public class YunDianBean extends ResultBean {
    private List<SQBanner> bannerList;
    private List<TypeList> typeList;
    private List<SpecialList> specialList;
    private List<YDGoods> dataList;
    /**
     * This is the paging total for dataList only. Nothing in this class pages the banner, type or
     * special lists.
     */
    private int totalPage;

    public List<SQBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<SQBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<TypeList> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeList> typeList) {
        this.typeList = typeList;
    }

    public List<SpecialList> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<SpecialList> specialList) {
        this.specialList = specialList;
    }

    public List<YDGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<YDGoods> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * A button with only an icon and a title; it has no id or link field.
     */
    public static class TypeList {
        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * price, oriPrice, coupon and tongBan are Strings, so sorting or summing offers needs parsing
     * first. type is free text that this class stores but does not interpret.
     */
    public static class SpecialList {
        private String goodsId;
        private String goodsImage;
        private String goodsName;
        private String price;
        private String oriPrice;
        private String coupon;
        private String tongBan;
        private String type;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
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
