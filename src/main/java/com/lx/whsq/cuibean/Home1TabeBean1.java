package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Old home tab page: relation id, banners, categories, activities, notices, shortcut icons and the
 * raw recommendList (kept untyped: callers reparse it).
 */
public class Home1TabeBean1 extends CommonBean {

    public Object recommendList;
    private String relationId;
    private String msIcon;
    private String byIcon;
    private String sgIcon;
    private String dqIcon;
    private String yxIcon;
    private String fpIcon;
    private List<BannerListBean> bannerList;
    private List<CategoryListBean> categoryList;
    private List<ActivityListBean> activityList;
    private List<AnnouncementListBean> announcementList;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getMsIcon() {
        return msIcon;
    }

    public void setMsIcon(String msIcon) {
        this.msIcon = msIcon;
    }

    public String getByIcon() {
        return byIcon;
    }

    public void setByIcon(String byIcon) {
        this.byIcon = byIcon;
    }

    public String getSgIcon() {
        return sgIcon;
    }

    public void setSgIcon(String sgIcon) {
        this.sgIcon = sgIcon;
    }

    public String getDqIcon() {
        return dqIcon;
    }

    public void setDqIcon(String dqIcon) {
        this.dqIcon = dqIcon;
    }

    public String getYxIcon() {
        return yxIcon;
    }

    public void setYxIcon(String yxIcon) {
        this.yxIcon = yxIcon;
    }

    public String getFpIcon() {
        return fpIcon;
    }

    public void setFpIcon(String fpIcon) {
        this.fpIcon = fpIcon;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    public List<AnnouncementListBean> getAnnouncementList() {
        return announcementList;
    }

    public void setAnnouncementList(List<AnnouncementListBean> announcementList) {
        this.announcementList = announcementList;
    }

    public class BannerListBean {
        private String image;
        private String category;
        private String url;
        private String productId;
        private String storeId;
        private String thirdLink;
        private String productCategoryId;
        private String productCategoryName;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getThirdLink() {
            return thirdLink;
        }

        public void setThirdLink(String thirdLink) {
            this.thirdLink = thirdLink;
        }

        public String getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(String productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public String getproductCategoryName() {
            return productCategoryName;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }

    }

    public class CategoryListBean {
        private String name;
        private String icon;
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    public class ActivityListBean {
        private String type;
        private String image;
        private String link;
        private String actid;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getActid() {
            return actid;
        }

        public void setActid(String actid) {
            this.actid = actid;
        }

    }

    public class AnnouncementListBean {
        private String title;
        private String contentUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

    }

    public class RecommendListBean {
        private String tao_id;
        private String tao_title;
        private String title;
        private String pict_url;
        private String size;
        private String quanhou_jiage;
        private String coupon_info_money;
        private String tkfee3;
        private String volume;
        private String user_type;
        private String white_image;

        public String getTao_id() {
            return tao_id;
        }

        public void setTao_id(String tao_id) {
            this.tao_id = tao_id;
        }

        public String getTao_title() {
            return tao_title;
        }

        public void setTao_title(String tao_title) {
            this.tao_title = tao_title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public void setQuanhou_jiage(String quanhou_jiage) {
            this.quanhou_jiage = quanhou_jiage;
        }

        public String getCoupon_info_money() {
            return coupon_info_money;
        }

        public void setCoupon_info_money(String coupon_info_money) {
            this.coupon_info_money = coupon_info_money;
        }

        public String getTkfee3() {
            return tkfee3;
        }

        public void setTkfee3(String tkfee3) {
            this.tkfee3 = tkfee3;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getWhite_image() {
            return white_image;
        }

        public void setWhite_image(String white_image) {
            this.white_image = white_image;
        }

    }

}
