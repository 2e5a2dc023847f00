/*
 * Holds the same fields as HPYXPddHotBean, a PDDGoods list with paging and list values, on top of
 * ResultBean, through plain accessors.
 */
package com.lx.whsq.edmk.ui.bean.hpyx;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;

import java.util.List;

public class HPYXPddWHPushBean extends ResultBean {

    private int totalPage;
    private String listId;
    /**
     * author is an int, so it reads 0 when never set, and no range check is applied.
     */
    private int author;
    private String mobile_url;
    private List<PDDGoods> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<PDDGoods> getDataList() {
        return dataList;
    }

    /**
     * Stores the given reference directly, so later changes to that list show through this bean,
     * and null is accepted.
     */
    public void setDataList(List<PDDGoods> dataList) {
        this.dataList = dataList;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }
}
