/*
 * Plain data holder for the profile: one private field per property, each with a getter and a
 * setter. There is no logic, validation or default, so any field that is never set stays null, and
 * a setter stores exactly what it is given.
 */
package com.lx.whsq.edmk.ui.entity;

/**
 * The signed-in user's profile as cached in SP (Gson JSON).
 */
public class User {
    private String icon;
    private String nickName;
    private String phone;
    /**
     * Province, city and district are three independent strings. Nothing here keeps them
     * consistent with one another.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Both bind flags are Strings, not booleans, so callers compare text, and an unset flag is
     * null.
     */
    private String isBindWX;
    private String isBindQQ;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getIsBindWX() {
        return isBindWX;
    }

    public void setIsBindWX(String isBindWX) {
        this.isBindWX = isBindWX;
    }

    public String getIsBindQQ() {
        return isBindQQ;
    }

    public void setIsBindQQ(String isBindQQ) {
        this.isBindQQ = isBindQQ;
    }
}
