/*
 * Holds a list of entries together with two int totals; each entry carries text fields, an image
 * list and reply fields. Setters store values as given and getters return them, including the list
 * reference itself, so nothing is copied or checked.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

public class PingJiaListBean extends CommonBean {
    /**
     * Both totals are ints that read 0 until set; nothing ties totalCount to dataList.size(), so
     * the list may hold fewer or more entries than totalCount says.
     */
    private int totalPage;
    private List<DataListEntity> dataList;
    private int totalCount;

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing PingJiaListBean; score and both
     * dates are strings, so sorting by them compares text, where "10" sorts before "9".
     */
    public class DataListEntity {
        private String score;
        /**
         * Stays null until setImages runs; getImages then returns null, not an empty list.
         */
        private List<String> images;
        private String nickName;
        private String replyDate;
        private String replyContent;
        /**
         * reply, replyContent and replyDate are set independently; the bean does not require any
         * one of them when another is present.
         */
        private String reply;
        private String userIcon;
        private String adtime;
        private String content;

        public void setScore(String score) {
            this.score = score;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setReplyDate(String replyDate) {
            this.replyDate = replyDate;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getScore() {
            return score;
        }

        public List<String> getImages() {
            return images;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReplyDate() {
            return replyDate;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReply() {
            return reply;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getAdtime() {
            return adtime;
        }

        public String getContent() {
            return content;
        }
    }
}
