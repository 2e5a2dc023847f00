/*
 * Extends ResultBean with a list of DataListBean rows, each a delivery id and name pair stored as
 * strings with plain accessors.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Reply of the getDeliveryList / factoryOrderSend call, read through the getters below.
 */
public class Deliverbean extends ResultBean {
    /**
     * Null when never set; the inherited ResultBean fields are separate and are not touched here.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * deliveryId and deliveryName are independent fields; only sharing a row pairs them.
     */
    public static class DataListBean {
        private String deliveryId;
        private String deliveryName;

        public String getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(String deliveryId) {
            this.deliveryId = deliveryId;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }
    }
}
