/*
 * Plain data holder of four address strings with plain accessors, stored as given with no checks.
 */
package com.lx.whsq.libean;

/**
 * Reply of the confirmOrderInfo call, read through the getters below.
 */
public class OrderOKbean {
    /**
     * A text id kept apart from the address text; nothing here keeps the two consistent.
     */
    private String addrId;
    private String address;
    private String name;
    private String telephone;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
