/*
 * Carries a paged list on top of ResultBean: a page count and DataListBean rows of six C_-prefixed
 * string values. Accessors read and write fields directly, without checks or conversion.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class ZhuceHuiyuanbean extends ResultBean {
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit zero.
     */
    private int totalPage;
    /**
     * Null until set, and the setter keeps the caller's list reference rather than a copy.
     */
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested row type. C_RegTime and C_Roles are plain strings, so any parsing of them
     * falls to the caller.
     */
    public static class DataListBean {
        private String C_TMTB;
        private String C_Number;
        private String C_RealName;
        private String C_Phone;
        private String C_RegTime;
        private String C_Roles;

        public String getC_TMTB() {
            return C_TMTB;
        }

        public void setC_TMTB(String C_TMTB) {
            this.C_TMTB = C_TMTB;
        }

        public String getC_Number() {
            return C_Number;
        }

        public void setC_Number(String C_Number) {
            this.C_Number = C_Number;
        }

        public String getC_RealName() {
            return C_RealName;
        }

        public void setC_RealName(String C_RealName) {
            this.C_RealName = C_RealName;
        }

        public String getC_Phone() {
            return C_Phone;
        }

        public void setC_Phone(String C_Phone) {
            this.C_Phone = C_Phone;
        }

        public String getC_RegTime() {
            return C_RegTime;
        }

        public void setC_RegTime(String C_RegTime) {
            this.C_RegTime = C_RegTime;
        }

        public String getC_Roles() {
            return C_Roles;
        }

        public void setC_Roles(String C_Roles) {
            this.C_Roles = C_Roles;
        }
    }
}
