/*
 * Carries one page of prize records plus a page count. The outer bean holds the list and the
 * total, and each LuckPrize is a flat record of strings whose plain accessors do no checking.
 */
package com.lx.whsq.edmk.ui.bean.me.luck;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class LuckPrizeListBean extends ResultBean {

    /**
     * Defaults to 0 when never set, so an empty or unset response reads as zero pages.
     */
    private int totalPage;
    /**
     * Null until set; it is stored and returned by reference without copying.
     */
    private List<LuckPrize> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<LuckPrize> getDataList() {
        return dataList;
    }

    public void setDataList(List<LuckPrize> dataList) {
        this.dataList = dataList;
    }

    /**
     * This is a non-static inner class, so building one outside the bean needs an enclosing
     * LuckPrizeListBean instance.
     */
    public class LuckPrize {
        private String P_GUID;
        private String P_CardGUID;
        private String P_Time;
        private String P_Rank;
        private String P_Info;

        public String getP_GUID() {
            return P_GUID;
        }

        public void setP_GUID(String p_GUID) {
            this.P_GUID = p_GUID;
        }

        public String getP_CardGUID() {
            return P_CardGUID;
        }

        public void setP_CardGUID(String p_CardGUID) {
            this.P_CardGUID = p_CardGUID;
        }

        public String getP_Time() {
            return P_Time;
        }

        public void setP_Time(String p_Time) {
            this.P_Time = p_Time;
        }

        public String getP_Rank() {
            return P_Rank;
        }

        public void setP_Rank(String p_Rank) {
            this.P_Rank = p_Rank;
        }

        public String getP_Info() {
            return P_Info;
        }

        public void setP_Info(String p_Info) {
            this.P_Info = p_Info;
        }
    }
}
