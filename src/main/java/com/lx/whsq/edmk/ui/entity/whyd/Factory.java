/*
 * Plain data holder for a seller's id, name, logo, phone, description and score. Each is a String
 * with a getter and a setter, and there is no logic.
 */
package com.lx.whsq.edmk.ui.entity.whyd;

/**
 * The factory (seller) of cloud-shop goods.
 */
public class Factory {
    private String id;
    private String name;
    private String logo;
    private String phone;
    private String desc;
    /**
     * Unlike the float score in YDComment, this score is a String, so it must be parsed before any
     * numeric use.
     */
    private String score;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
