/*
 * Wraps a single Address next to result and resultNote; it has the same shape as
 * AddressDefaultBean but is a separate type.
 */
package com.lx.whsq.edmk.ui.bean.me;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.Address;

/**
 * One address of the address book.
 */
public class AddressInfoBean extends ResultBean {
    private Address address;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
