/*
 * Holds a list of BHCateItem entries on top of ResultBean, where each item carries a key, name,
 * spec, unit, two prices and two limit values, all as Strings.
 */
package com.lx.whsq.edmk.ui.bean.me;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class BHCateBean extends ResultBean {

    private List<BHCateItem> dataList;

    public List<BHCateItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<BHCateItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Because it is declared without static, creating one needs an enclosing BHCateBean instance,
     * and since it has only getters, outside code can read its fields but not set them.
     */
    public class BHCateItem {
        private String BHC_Key;
        private String BHC_Name;
        private String BHC_Spec;
        private String BHC_Unit;
        /**
         * Prices and limits are raw Strings, with no parsing done here.
         */
        private String BHC_Price1;
        private String BHC_Price2;
        private String BHC_LimitMin;
        private String BHC_LimitStep;

        public String getBHC_Key() {
            return BHC_Key;
        }

        public String getBHC_Name() {
            return BHC_Name;
        }

        public String getBHC_Spec() {
            return BHC_Spec;
        }

        public String getBHC_Unit() {
            return BHC_Unit;
        }

        public String getBHC_Price1() {
            return BHC_Price1;
        }

        public String getBHC_Price2() {
            return BHC_Price2;
        }

        public String getBHC_LimitMin() {
            return BHC_LimitMin;
        }

        public String getBHC_LimitStep() {
            return BHC_LimitStep;
        }
    }
}
