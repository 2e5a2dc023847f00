/*
 * Holds a response that extends ResultBean with a list of DataListBean entries, where each entry
 * is a flat set of String values with one getter and one setter per field. Nothing here parses,
 * checks or converts a value, and each getter returns exactly the reference its setter last
 * stored.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class Peizhibean extends ResultBean{

    /**
     * Null until setDataList is called, because no empty list is created, so a caller must check
     * for null before iterating.
     */
    private List<DataListBean> dataList;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean's contents.
     */
    public List<DataListBean> getDataList() { return dataList; }
    public void setDataList(List<DataListBean> value) { this.dataList = value; }

    /**
     * One entry of dataList; being static, it can be created and filled without an enclosing
     * Peizhibean instance.
     */
    public static class DataListBean {
        private String C_KYDRule;
        public String getC_KYDRule() { return C_KYDRule; }
        public void setC_KYDRule(String value) { this.C_KYDRule = value; }

        private String C_GUID;
        public String getC_GUID() { return C_GUID; }
        public void setC_GUID(String value) { this.C_GUID = value; }

        /**
         * C_IsOpen is held as a String, not a boolean, so deciding whether it is on is a text
         * comparison left to the caller, and null means it was never set.
         */
        private String C_IsOpen;
        public String getC_IsOpen() { return C_IsOpen; }
        public void setC_IsOpen(String value) { this.C_IsOpen = value; }

        private String C_ClosedMsg;
        public String getC_ClosedMsg() { return C_ClosedMsg; }
        public void setC_ClosedMsg(String value) { this.C_ClosedMsg = value; }

        /**
         * C_DayStart and C_DayEnd are independent Strings; nothing checks their format or that one
         * comes before the other.
         */
        private String C_DayStart;
        public String getC_DayStart() { return C_DayStart; }
        public void setC_DayStart(String value) { this.C_DayStart = value; }

        private String C_DayEnd;
        public String getC_DayEnd() { return C_DayEnd; }
        public void setC_DayEnd(String value) { this.C_DayEnd = value; }

        /**
         * The C_PrizeName fields and the C_PrizeImg fields share the numbers 1 to 6, but no code
         * links them. Setting C_PrizeName3 leaves C_PrizeImg3 untouched, so a caller that treats
         * same-numbered fields as belonging together must set and read both itself.
         */
        private String C_PrizeName1;
        public String getC_PrizeName1() { return C_PrizeName1; }
        public void setC_PrizeName1(String value) { this.C_PrizeName1 = value; }

        private String C_PrizeName2;
        public String getC_PrizeName2() { return C_PrizeName2; }
        public void setC_PrizeName2(String value) { this.C_PrizeName2 = value; }

        private String C_PrizeName3;
        public String getC_PrizeName3() { return C_PrizeName3; }
        public void setC_PrizeName3(String value) { this.C_PrizeName3 = value; }

        private String C_PrizeName4;
        public String getC_PrizeName4() { return C_PrizeName4; }
        public void setC_PrizeName4(String value) { this.C_PrizeName4 = value; }

        private String C_PrizeName5;
        public String getC_PrizeName5() { return C_PrizeName5; }
        public void setC_PrizeName5(String value) { this.C_PrizeName5 = value; }

        private String C_PrizeName6;
        public String getC_PrizeName6() { return C_PrizeName6; }
        public void setC_PrizeName6(String value) { this.C_PrizeName6 = value; }

        private String C_PrizeImg1;
        public String getC_PrizeImg1() { return C_PrizeImg1; }
        public void setC_PrizeImg1(String value) { this.C_PrizeImg1 = value; }

        private String C_PrizeImg2;
        public String getC_PrizeImg2() { return C_PrizeImg2; }
        public void setC_PrizeImg2(String value) { this.C_PrizeImg2 = value; }

        private String C_PrizeImg3;
        public String getC_PrizeImg3() { return C_PrizeImg3; }
        public void setC_PrizeImg3(String value) { this.C_PrizeImg3 = value; }

        private String C_PrizeImg4;
        public String getC_PrizeImg4() { return C_PrizeImg4; }
        public void setC_PrizeImg4(String value) { this.C_PrizeImg4 = value; }

        private String C_PrizeImg5;
        public String getC_PrizeImg5() { return C_PrizeImg5; }
        public void setC_PrizeImg5(String value) { this.C_PrizeImg5 = value; }

        private String C_PrizeImg6;
        public String getC_PrizeImg6() { return C_PrizeImg6; }
        public void setC_PrizeImg6(String value) { this.C_PrizeImg6 = value; }
    }
}
