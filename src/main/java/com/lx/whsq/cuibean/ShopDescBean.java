/*
 * Holds one shop's details as strings: title, hyrebate, address, desc, yuanpoint, licence, others
 * and phone, plus a list of image strings and CommonBean's common fields. No value is parsed or
 * checked here, so fields such as hyrebate and yuanpoint reach callers exactly as stored.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Nearby shop description: name, discount, address, text, rebate, images, licences and phone.
 */
public class ShopDescBean extends CommonBean {

    private String title;
    /**
     * Kept as a string; any arithmetic on it needs a conversion first.
     */
    private String hyrebate;
    private String address;
    private String desc;
    private String yuanpoint;
    private String licence;
    private String others;
    /**
     * phone is stored and returned as is, with no format check.
     */
    private String phone;
    /**
     * Null until setImageList runs; getImageList returns this same list, so edits made through it
     * change the bean.
     */
    private List<String> imageList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHyrebate() {
        return hyrebate;
    }

    public void setHyrebate(String hyrebate) {
        this.hyrebate = hyrebate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getYuanpoint() {
        return yuanpoint;
    }

    public void setYuanpoint(String yuanpoint) {
        this.yuanpoint = yuanpoint;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

}
