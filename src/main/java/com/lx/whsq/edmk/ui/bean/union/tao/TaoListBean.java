/*
 * Holds one page of TaoGoods plus two ints, totalPage and author. The goods list is kept by
 * reference and nothing is derived here.
 */
package com.lx.whsq.edmk.ui.bean.union.tao;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoGoods;
import java.util.List;

/**
 * A page of Taobao goods; author tells whether the user has authorised Taobao.
 */
public class TaoListBean extends ResultBean {
    private List<TaoGoods> dataList;
    /**
     * Reads 0 when unset, the same as an empty result.
     */
    private int totalPage;
    /**
     * An int that defaults to 0 when unset, so a missing value reads the same as a 0 that was
     * sent.
     */
    private int author;

    public List<TaoGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<TaoGoods> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }
}
