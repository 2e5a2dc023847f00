/*
 * Carries one page of review entries plus a total count. Each entry holds the poster's nickname
 * and icon, the review text, a reply, a time value, a list of image addresses and a numeric score.
 */
package com.lx.whsq.libean;

import java.util.List;

/**
 * Reply of the commentList call, read through the getters below.
 */
public class combean {
    private List<DataListBean> dataList;
    /**
     * The total is text. Using it as a count, for example against dataList.size(), needs parsing
     * first, and an empty value would not parse.
     */
    private String totalCount;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public static class DataListBean {
        private String adtime;
        private String content;
        /**
         * images may be null as well as empty, because nothing here creates a list; code that
         * iterates it needs a null check.
         */
        private List<String> images;
        private String nickName;
        private String replyContent;
        /**
         * score is the only primitive field, so an unset score reads 0.0f rather than null.
         */
        private float score;
        private String userIcon;

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }
    }
}
