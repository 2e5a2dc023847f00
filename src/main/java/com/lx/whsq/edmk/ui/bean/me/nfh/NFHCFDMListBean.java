/*
 * Wraps a list of DataListBean records, each holding three string fields that are read and written
 * through plain accessors with no validation.
 */
package com.lx.whsq.edmk.ui.bean.me.nfh;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class NFHCFDMListBean extends ResultBean {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Unlike the static DataListBean in NFHGoodsListBean, this is a non-static inner class, so its
     * instances need an enclosing NFHCFDMListBean.
     */
    public class DataListBean {
        private String NC_GUID;
        private String NC_Desc;
        /**
         * Stored as a String like the other two fields, so any interpretation of its value is left
         * to callers.
         */
        private String NC_NeedBack;

        public String getNC_GUID() {
            return NC_GUID;
        }

        public void setNC_GUID(String NC_GUID) {
            this.NC_GUID = NC_GUID;
        }

        public String getNC_Desc() {
            return NC_Desc;
        }

        public void setNC_Desc(String NC_Desc) {
            this.NC_Desc = NC_Desc;
        }

        public String getNC_NeedBack() {
            return NC_NeedBack;
        }

        public void setNC_NeedBack(String NC_NeedBack) {
            this.NC_NeedBack = NC_NeedBack;
        }
    }
}
