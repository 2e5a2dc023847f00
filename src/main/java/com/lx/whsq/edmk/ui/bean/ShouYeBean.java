/*
 * Gathers the home page reply into one object: lists of banners, menu buttons, activities, an
 * activity dialog, announcements and recommended TaoGoods, plus six icon strings. Three small
 * nested types give the shape of the menu, activity and announcement entries. All members are
 * plain stored values with no checks, so any list or icon that was never set stays null and must
 * be tested before use.
 */
package com.lx.whsq.edmk.ui.bean;

import com.lx.whsq.edmk.ui.entity.SQBanner;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import java.util.List;

/**
 * Home page (ForAppIndex): banners, menu buttons, activities, announcements, recommended goods and channel icons.
 */
public class ShouYeBean extends ResultBean {
    private List<SQBanner> bannerList;
    /**
     * Named categoryList but typed as MenuBtn, so each entry is a name, icon and type triple.
     */
    private List<MenuBtn> categoryList;
    private List<Activitys> activityList;
    /**
     * Shares the Activitys element type with activityList, but the two lists are separate fields
     * set independently, so an entry may appear in one, both or neither.
     */
    private List<Activitys> activityDialog;
    private List<Announcement> announcementList;
    private List<TaoGoods> recommendList;
    /**
     * The six icons are single strings, each with its own getter and setter; none is a list, and
     * none falls back to another when null.
     */
    private String msIcon;
    private String byIcon;
    private String sgIcon;
    private String dqIcon;
    private String yxIcon;
    private String fpIcon;

    public List<SQBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<SQBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<MenuBtn> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<MenuBtn> categoryList) {
        this.categoryList = categoryList;
    }

    public List<Activitys> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<Activitys> activityList) {
        this.activityList = activityList;
    }

    public List<Activitys> getActivityDialog() {
        return activityDialog;
    }

    public void setActivityDialog(List<Activitys> activityDialog) {
        this.activityDialog = activityDialog;
    }

    public List<Announcement> getAnnouncementList() {
        return announcementList;
    }

    public void setAnnouncementList(List<Announcement> announcementList) {
        this.announcementList = announcementList;
    }

    public List<TaoGoods> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<TaoGoods> recommendList) {
        this.recommendList = recommendList;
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

    /**
     * type is kept as an uninterpreted string next to the display name and icon.
     */
    public static class MenuBtn {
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

    /**
     * All four fields are strings with no required combination; an entry may have a link, an
     * actid, both or neither.
     */
    public static class Activitys {
        private String image;
        private String type;
        private String link;
        private String actid;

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
     * Has the same two fields, title and contentUrl, as Collegebean.DataListBean but is a distinct
     * type, so a list of one cannot be passed where the other is expected.
     */
    public static class Announcement {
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
}
