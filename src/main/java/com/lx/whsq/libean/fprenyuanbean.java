/*
 * Holds a page count and a list of DataListBean rows on top of ResultBean, each row carrying eight
 * U_-prefixed string values. Nothing here validates or transforms data: every getter returns its
 * field as last set, and fields never set stay at their defaults.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class fprenyuanbean extends ResultBean {
    /**
     * Primitive, so it reads 0 when never set, the same as a reported zero.
     */
    private int totalPage;
    /**
     * Null until setDataList runs, so iterating getDataList on an unfilled bean fails without a
     * null check. The setter stores the reference as given.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested row type with paired name and phone fields for three entries
     * (U_RealName/U_Phone, U_CadreName/U_CadrePhone, U_DeptName/U_DeptPhone), plus U_Town and
     * U_Village. All of them are independent strings.
     */
    public static class DataListBean {
        private String U_RealName;
        private String U_Phone;
        private String U_Town;
        private String U_Village;
        private String U_CadreName;
        private String U_CadrePhone;
        private String U_DeptName;
        private String U_DeptPhone;

        public String getU_RealName() {
            return U_RealName;
        }

        public void setU_RealName(String U_RealName) {
            this.U_RealName = U_RealName;
        }

        public String getU_Phone() {
            return U_Phone;
        }

        public void setU_Phone(String U_Phone) {
            this.U_Phone = U_Phone;
        }

        public String getU_Town() {
            return U_Town;
        }

        public void setU_Town(String U_Town) {
            this.U_Town = U_Town;
        }

        public String getU_Village() {
            return U_Village;
        }

        public void setU_Village(String U_Village) {
            this.U_Village = U_Village;
        }

        public String getU_CadreName() {
            return U_CadreName;
        }

        public void setU_CadreName(String U_CadreName) {
            this.U_CadreName = U_CadreName;
        }

        public String getU_CadrePhone() {
            return U_CadrePhone;
        }

        public void setU_CadrePhone(String U_CadrePhone) {
            this.U_CadrePhone = U_CadrePhone;
        }

        public String getU_DeptName() {
            return U_DeptName;
        }

        public void setU_DeptName(String U_DeptName) {
            this.U_DeptName = U_DeptName;
        }

        public String getU_DeptPhone() {
            return U_DeptPhone;
        }

        public void setU_DeptPhone(String U_DeptPhone) {
            this.U_DeptPhone = U_DeptPhone;
        }
    }
}
