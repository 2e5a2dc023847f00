/*
 * Carries a list of shop entries, each only a shop id and a shop name as text, alongside whatever
 * the ResultBean parent holds. dataList stays null until setDataList runs, so readers should
 * expect null as well as an empty list.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Reply of the recommendShopList / productShelf call, read through the getters below.
 */
public class Venderbean extends ResultBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        private String shopId;
        private String shopName;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
