package com.lx.whsq.edmk.ui.bean.union.pdd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.union.pdd.PDDGoods;
import java.util.List;

/**
 * PDD goods "you may like", with the list id for the next page.
 */
public class PDDLikeBean extends ResultBean {
    private List<PDDGoods> dataList;
    private String listId;

    public List<PDDGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<PDDGoods> dataList) {
        this.dataList = dataList;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }
}
