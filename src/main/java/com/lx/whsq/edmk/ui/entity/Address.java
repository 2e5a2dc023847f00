/*
 * Plain holder for one address entry: an id, a recipient name, a phone number, and a location
 * split into province, city, district and detail.
 */
package com.lx.whsq.edmk.ui.entity;

/**
 * One delivery address of the user's address book.
 */
public class Address {
    /**
     * Of these fields, id is the one meant to tell entries apart.
     */
    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    /**
     * The location parts are stored separately and never joined here. A full address line must be
     * built by the caller, which has to cope with any part being null.
     */
    private String district;
    private String detail;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
