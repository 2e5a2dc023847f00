/*
 * Holds the home-page response: a page count plus five lists, one for each section of the page.
 * Categories, type icons and special offers get their own nested classes here. Banners and product
 * rows reuse ChuXingBean's nested classes through empty subclasses. Every list stays null until
 * its setter runs, so callers must check each list before iterating.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Cloud-store home: categories, banners, type icons, special offers and paged products.
 */
public class YunDianIndexBean extends CommonBean {

    /**
     * This reads 0 until set, so with no value, paging code would see zero pages.
     */
    private int totalPage;
    /**
     * These categories use their own id and name class, unlike WoHuiBean, whose categories extend
     * ChuXingBean's class.
     */
    private List<CategoryListEntity> categoryList;
    private List<BannerListEntity> bannerList;
    private List<TypeListEntity> typeList;
    private List<SpecialListEntity> specialList;
    private List<DataListEntity> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<CategoryListEntity> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListEntity> categoryList) {
        this.categoryList = categoryList;
    }

    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public List<TypeListEntity> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListEntity> typeList) {
        this.typeList = typeList;
    }

    public List<SpecialListEntity> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<SpecialListEntity> specialList) {
        this.specialList = specialList;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public class CategoryListEntity {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * It has no members of its own. Each banner has exactly the fields of
     * ChuXingBean.BannerListBean.
     */
    public class BannerListEntity extends ChuXingBean.BannerListBean {
    }

    /**
     * Each entry is only an icon and a title. The class holds no id or link of its own.
     */
    public class TypeListEntity {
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
     * It is non-static, like every nested class here. Building one by hand therefore needs a
     * YunDianIndexBean instance.
     */
    public class SpecialListEntity {
        private String id;
        private String name;
        private String image;
        private String type;
        /**
         * The price, originalPrice, couponMoney and integral fields are all Strings. A caller that
         * computes a difference, such as a saving, must parse them first and must handle null or
         * non-numeric text.
         */
        private String price;
        private String originalPrice;
        private String couponMoney;
        private String integral;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

    }

    /**
     * It declares no members, so product rows here have the same shape as those in ChuXingBean.
     */
    public class DataListEntity extends ChuXingBean.DataListBean {
    }

}
