/*
 * Pairs a list of YDGoods with a list of YDCategory over ResultBean, each stored as given.
 */
package com.lx.whsq.edmk.ui.bean.whyd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import com.lx.whsq.edmk.ui.entity.whyd.YDCategory;
import com.lx.whsq.edmk.ui.entity.whyd.YDGoods;

import java.util.List;

public class YDCateListBean extends ResultBean {
    private List<YDGoods> dataList;
    private List<YDCategory> cateList;

    public List<YDCategory> getCateList() {
        return cateList;
    }

    /**
     * Writes to cateList, the same field that getCateList returns, even though the method name
     * says categoryList.
     */
    public void setCategoryList(List<YDCategory> cateList) {
        this.cateList = cateList;
    }

    public List<YDGoods> getDataList() {
        return dataList;
    }

    public void setDataList(List<YDGoods> dataList) {
        this.dataList = dataList;
    }
}
