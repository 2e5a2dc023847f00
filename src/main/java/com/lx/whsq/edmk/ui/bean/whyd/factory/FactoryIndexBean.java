/*
 * Carries a factory page reply: the Factory, a follow flag, and one page of YDGoods with its page
 * total.
 */
package com.lx.whsq.edmk.ui.bean.whyd.factory;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.whyd.Factory;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;
import java.util.List;

/**
 * A factory's page: the factory, whether the user follows it and its goods.
 */
public class FactoryIndexBean extends ResultBean {
    private Factory factory;
    /**
     * The follow flag is a String, not a boolean, so it is compared as text and reads null when
     * absent.
     */
    private String isCollect;
    private List<YDGoods> dataList;
    /**
     * Defaults to 0 when never set.
     */
    private int totalPage;

    public Factory getFactory() {
        return factory;
    }

    public void setFactory(Factory factory) {
        this.factory = factory;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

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
