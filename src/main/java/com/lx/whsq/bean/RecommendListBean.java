/*
 * Holds one recommended item parsed from a server reply. Every value is kept as a String, prices
 * and counts included, so any sum or comparison needs the caller to parse the number first.
 */
package com.lx.whsq.bean;

/**
 * Taobao recommended item of the old home page (Gson target).
 */
public class RecommendListBean {

    /**
     * Gson matches these snake_case names to JSON keys, so renaming a field silently leaves it
     * null after parsing unless an annotation keeps the old key.
     */
    private String tao_id;
    private String tao_title;
    private String title;
    private String pict_url;
    private String size;
    /**
     * quanhou_jiage and coupon_info_money arrive as text, for example "9.90"; a key missing from
     * the reply leaves the field null, so parsing it needs a null check.
     */
    private String quanhou_jiage;
    private String coupon_info_money;
    private String tkfee3;
    /**
     * volume is a String too, so two values such as "100" and "9" sort in text order unless they
     * are parsed first.
     */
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
