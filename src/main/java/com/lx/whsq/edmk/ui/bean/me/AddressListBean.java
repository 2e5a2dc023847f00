/*
 * Holds a list with the same element type AddressAdapter takes; the list is returned as stored, so
 * edits to it change this bean too.
 */
package com.lx.whsq.edmk.ui.bean.me;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.Address;
import java.util.List;

/**
 * The user's address book.
 */
public class AddressListBean extends ResultBean {
    private List<Address> dataList;

    public List<Address> getDataList() {
        return dataList;
    }

    public void setDataList(List<Address> dataList) {
        this.dataList = dataList;
    }
}
