/*
 * Plain data holder for one comment: the author's icon and nickname, a numeric score, the text,
 * image addresses, a time string and a reply. Each field has a getter and a setter, and there is
 * no logic.
 */
package com.lx.whsq.edmk.ui.entity;

import java.util.List;

/**
 * One comment on a cloud-shop goods item.
 */
public class YDComment {
    private String userIcon;
    private String nickName;
    /**
     * A primitive float, so an unset score reads as 0.0 rather than null.
     */
    private float score;
    private String content;
    /**
     * The getter returns this same list reference and the setter stores the caller's list, so
     * changes made through either side are shared.
     */
    private List<String> images;
    /**
     * Kept as raw text and never parsed here. A caller needing a Date must parse it itself.
     */
    private String adtime;
    private String replyContent;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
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

    public String getAdtime() {
        return adtime;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
