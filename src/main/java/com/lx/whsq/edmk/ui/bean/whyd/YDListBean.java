/*
 * Carries one page of YDGoods plus the page total for a paged goods list.
 */
package com.lx.whsq.edmk.ui.bean.whyd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
import java.util.List;

/**
 * A page of cloud-shop goods.
 */
public class YDListBean extends ResultBean {
    private List<YDGoods> dataList;
    /**
     * totalPage reads 0 when never set, and dataList reads null, so callers must check both before
     * paging.
     */
    private int totalPage;

    public List<YDGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<YDGoods> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
