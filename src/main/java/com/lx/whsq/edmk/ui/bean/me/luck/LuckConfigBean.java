/*
 * Holds a list of configuration records alongside the fields inherited from ResultBean. The outer
 * bean only carries the list, and each LuckConfig record is a flat set of string fields with plain
 * accessors, so no value is checked, parsed or copied on the way in or out.
 */
package com.lx.whsq.edmk.ui.bean.me.luck;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class LuckConfigBean extends ResultBean {

    /**
     * Stays null until setDataList is called. The getter hands back this same reference, so
     * changes a caller makes to the list show up in the bean.
     */
    private List<LuckConfig> dataList;

    public List<LuckConfig> getDataList() {
        return dataList;
    }

    public void setDataList(List<LuckConfig> dataList) {
        this.dataList = dataList;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing LuckConfigBean,
     * and code outside the bean must create one through an existing outer instance.
     */
    public class LuckConfig {
        private String C_GUID;
        private String C_Rule;
        /**
         * There are three name fields and three image fields, each with its own accessor; nothing
         * in the class links a name to an image.
         */
        private String C_PrizeName1;
        private String C_PrizeName2;
        private String C_PrizeName3;
        private String C_PrizeImage1;
        private String C_PrizeImage2;
        private String C_PrizeImage3;

        public String getC_GUID() {
            return C_GUID;
        }

        public void setC_GUID(String c_GUID) {
            this.C_GUID = c_GUID;
        }

        public String getC_Rule() {
            return C_Rule;
        }

        public void setC_Rule(String c_Rule) {
            this.C_Rule = c_Rule;
        }

        public String getC_PrizeName1() {
            return C_PrizeName1;
        }

        public void setC_PrizeName1(String c_PrizeName1) {
            this.C_PrizeName1 = c_PrizeName1;
        }

        public String getC_PrizeName2() {
            return C_PrizeName2;
        }

        public void setC_PrizeName2(String c_PrizeName2) {
            this.C_PrizeName2 = c_PrizeName2;
        }

        public String getC_PrizeName3() {
            return C_PrizeName3;
        }

        public void setC_PrizeName3(String c_PrizeName3) {
            this.C_PrizeName3 = c_PrizeName3;
        }

        public String getC_PrizeImage1() {
            return C_PrizeImage1;
        }

        public void setC_PrizeImage1(String c_PrizeImage1) {
            this.C_PrizeImage1 = c_PrizeImage1;
        }

        public String getC_PrizeImage2() {
            return C_PrizeImage2;
        }

        public void setC_PrizeImage2(String c_PrizeImage2) {
            this.C_PrizeImage2 = c_PrizeImage2;
        }

        public String getC_PrizeImage3() {
            return C_PrizeImage3;
        }

        public void setC_PrizeImage3(String c_PrizeImage3) {
            this.C_PrizeImage3 = c_PrizeImage3;
        }
    }
}
