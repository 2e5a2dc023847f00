/*
 * Holds one paged result of prize records: totalPage gives the page count and dataList holds one
 * page of DataListBean rows, on top of whatever ResultBean carries. Every record field is a String
 * with a plain getter and setter, so nothing here parses, validates or formats values.
 */
package com.lx.whsq.libean;

import com.lx.whsq.http.ResultBean;

import java.util.List;

public class PrizeBean extends ResultBean {


    /**
     * Stays 0 when never set, which a caller cannot tell apart from a real count of zero pages.
     */
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Null until set. The getter hands back this same list object rather than a copy, so callers
     * that modify it change the bean's contents.
     */
    private List<DataListBean> dataList;



    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Field names keep their exact casing and P_ prefix. A mapper that binds by field name, as
     * Gson does by default, fills each field only from a key spelled the same way, so renaming one
     * leaves it null after parsing.
     */
    public static class DataListBean {
        private String P_GUID;
        private String P_CardGUID;
        private String P_OrderNO;
        private String P_PrizeMsg;
        /**
         * Amounts are held as text, so compare them only after parsing: as strings "10" sorts
         * before "9", while as numbers 10 is the larger.
         */
        private String P_Fee;
        private String P_Money;
        private String P_Method;
        /**
         * A flag kept as a string rather than a boolean, so callers must compare it against an
         * exact text value.
         */
        private String P_IsCanFree;
        /**
         * Each time field is stored as received and not parsed here, so any ordering or date
         * arithmetic is left to the caller and depends on the string format.
         */
        private String P_CreateTime;
        private String P_Status;
        private String P_AuditTime;
        private String P_ToGetTime;
        private String P_PayTime;
        private String P_PayMethod;
        private String P_SendTime;
        private String P_OverTime;
        private String P_RealName;
        private String P_Phone;
        /**
         * The address comes as four separate strings; nothing in this class joins them into one
         * line.
         */
        private String P_Province;
        private String P_City;
        private String P_District;
        private String P_Address;
        private String P_ComCode;
        private String P_WaybCode;
        private String P_Remark;

        public String getP_GUID() {
            return P_GUID;
        }

        /**
         * Setters assign without checks, so null and empty strings are stored as given.
         */
        public void setP_GUID(String p_GUID) {
            P_GUID = p_GUID;
        }

        public String getP_CardGUID() {
            return P_CardGUID;
        }

        public void setP_CardGUID(String p_CardGUID) {
            P_CardGUID = p_CardGUID;
        }

        public String getP_OrderNO() {
            return P_OrderNO;
        }

        public void setP_OrderNO(String p_OrderNO) {
            P_OrderNO = p_OrderNO;
        }

        public String getP_PrizeMsg() {
            return P_PrizeMsg;
        }

        public void setP_PrizeMsg(String p_PrizeMsg) {
            P_PrizeMsg = p_PrizeMsg;
        }

        public String getP_Fee() {
            return P_Fee;
        }

        public void setP_Fee(String p_Fee) {
            P_Fee = p_Fee;
        }

        public String getP_Money() {
            return P_Money;
        }

        public void setP_Money(String p_Money) {
            P_Money = p_Money;
        }

        public String getP_Method() {
            return P_Method;
        }

        public void setP_Method(String p_Method) {
            P_Method = p_Method;
        }

        public String getP_IsCanFree() {
            return P_IsCanFree;
        }

        public void setP_IsCanFree(String p_IsCanFree) {
            P_IsCanFree = p_IsCanFree;
        }

        public String getP_CreateTime() {
            return P_CreateTime;
        }

        public void setP_CreateTime(String p_CreateTime) {
            P_CreateTime = p_CreateTime;
        }

        public String getP_Status() {
            return P_Status;
        }

        public void setP_Status(String p_Status) {
            P_Status = p_Status;
        }

        public String getP_AuditTime() {
            return P_AuditTime;
        }

        public void setP_AuditTime(String p_AuditTime) {
            P_AuditTime = p_AuditTime;
        }

        public String getP_ToGetTime() {
            return P_ToGetTime;
        }

        public void setP_ToGetTime(String p_ToGetTime) {
            P_ToGetTime = p_ToGetTime;
        }

        public String getP_PayTime() {
            return P_PayTime;
        }

        public void setP_PayTime(String p_PayTime) {
            P_PayTime = p_PayTime;
        }

        public String getP_PayMethod() {
            return P_PayMethod;
        }

        public void setP_PayMethod(String p_PayMethod) {
            P_PayMethod = p_PayMethod;
        }

        public String getP_SendTime() {
            return P_SendTime;
        }

        public void setP_SendTime(String p_SendTime) {
            P_SendTime = p_SendTime;
        }

        public String getP_OverTime() {
            return P_OverTime;
        }

        public void setP_OverTime(String p_OverTime) {
            P_OverTime = p_OverTime;
        }

        public String getP_RealName() {
            return P_RealName;
        }

        public void setP_RealName(String p_RealName) {
            P_RealName = p_RealName;
        }

        public String getP_Phone() {
            return P_Phone;
        }

        public void setP_Phone(String p_Phone) {
            P_Phone = p_Phone;
        }

        public String getP_Province() {
            return P_Province;
        }

        public void setP_Province(String p_Province) {
            P_Province = p_Province;
        }

        public String getP_City() {
            return P_City;
        }

        public void setP_City(String p_City) {
            P_City = p_City;
        }

        public String getP_District() {
            return P_District;
        }

        public void setP_District(String p_District) {
            P_District = p_District;
        }

        public String getP_Address() {
            return P_Address;
        }

        public void setP_Address(String p_Address) {
            P_Address = p_Address;
        }

        public String getP_ComCode() {
            return P_ComCode;
        }

        public void setP_ComCode(String p_ComCode) {
            P_ComCode = p_ComCode;
        }

        public String getP_WaybCode() {
            return P_WaybCode;
        }

        public void setP_WaybCode(String p_WaybCode) {
            P_WaybCode = p_WaybCode;
        }

        public String getP_Remark() {
            return P_Remark;
        }

        public void setP_Remark(String p_Remark) {
            P_Remark = p_Remark;
        }
    }
}
