/*
 * Plain data holder that adds five fields to those inherited from Commoditybean. Each getter and
 * setter stores and returns its value as given, with no check or conversion. Nothing links the
 * fields to one another, so a reader must treat each one as possibly null on its own.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of cloudProductDetail as the group-buy screens read it: the product detail of
 * Commoditybean (whose nested GgListBean, ShuListBean and Gftbean it shares) plus group price,
 * gifts and open groups.
 */
public class Commoditybean2 extends Commoditybean {
    /**
     * Null, not empty, when never set, since no default list is assigned.
     */
    private List<Gftbean> giftList;
    /**
     * Kept as text, so a caller doing arithmetic with it must parse it first and handle null or
     * non-numeric text.
     */
    private String groupPrice;
    private String isGroup;
    private String ptfwmoney;
    /**
     * Same null-when-unset rule as giftList, so iterating it without a null check fails with a
     * NullPointerException.
     */
    private List<GroupListEntity> groupList;

    public List<GroupListEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListEntity> groupList) {
        this.groupList = groupList;
    }

    public List<Gftbean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Gftbean> giftList) {
        this.giftList = giftList;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getPtfwmoney() {
        return ptfwmoney;
    }

    public void setPtfwmoney(String ptfwmoney) {
        this.ptfwmoney = ptfwmoney;
    }

    /**
     * One entry of groupList; all four values are strings, times included, so any count or time in
     * it is not parsed here.
     */
    public static class GroupListEntity {
        private String groupId;
        private String times;
        private String userIcon;
        private String username;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
