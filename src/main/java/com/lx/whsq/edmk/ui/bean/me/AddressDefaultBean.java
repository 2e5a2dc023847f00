/*
 * Adds one Address to the inherited result fields; getAddress returns the stored object itself, so
 * changes to it show through the bean.
 */
package com.lx.whsq.edmk.ui.bean.me;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.Address;

/**
 * The user's default address (null when none).
 */
public class AddressDefaultBean extends ResultBean {
    private Address address;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
