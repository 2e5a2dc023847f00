/*
 * Carries a home tab page: a relation id, six icon strings, and typed lists of banners,
 * categories, activities and announcements, with every scalar kept as a string. Banner and
 * category rows take their fields by subclassing ChuXingBean's row types, while activity and
 * announcement rows declare their own fields. The bean does no parsing or checking. Each list
 * stays null until its setter runs, and each getter returns the stored list itself rather than a
 * copy.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Old home tab page: relation id, banners, categories, activities, notices, shortcut icons and the
 * raw recommendList (kept untyped: callers reparse it).
 */
public class Home1TabeBean1 extends CommonBean {

    /**
     * Public and typed as Object, so it has no accessor and is read or written directly; its
     * runtime type depends on whatever assigns it.
     */
    public Object recommendList;
    private String relationId;
    /**
     * The six icon fields are plain strings with matching getters and setters; nothing here checks
     * or derives them.
     */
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

    /**
     * Adds no members, so it carries exactly the fields of ChuXingBean.BannerListBean under a type
     * nested in this bean.
     */
    public class BannerListBean extends ChuXingBean.BannerListBean {
    }

    public class CategoryListBean extends ChuXingBean.CategoryListBean {
    }

    /**
     * One activity entry: type, image, link and actid, all strings, with no check that any of them
     * is set.
     */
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

    /**
     * An announcement row pairs a title with a content url; both stay null unless set.
     */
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

    /**
     * Adds no members to com.lx.whsq.bean.RecommendListBean and only gives it a name nested in
     * this bean.
     */
    public class RecommendListBean extends com.lx.whsq.bean.RecommendListBean {
    }

}
