/*
 * Carries one page of PDD goods over ResultBean together with paging and link data: the goods
 * list, a listId string, a mobile_url string and two ints.
 */
package com.lx.whsq.edmk.ui.bean.union.pdd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;

import java.util.List;

public class PDDListBean extends ResultBean {
    private List<PDDGoods> dataList;
    /**
     * An int, so it reads 0 rather than null when never set.
     */
    private int author;
    private String listId;
    private String mobile_url;
    /**
     * Also defaults to 0 when unset, which a caller cannot tell apart from an explicit zero.
     */
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<PDDGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<PDDGoods> dataList) {
        this.dataList = dataList;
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

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }
}
