/*
 * Holds a page of prize records and the total page count. The outer bean only stores the list and
 * the total, while each static DataListBean is a flat record of identifiers, amounts, a status,
 * several time fields, a delivery address and two code fields. Every accessor reads or writes its
 * field directly with no parsing or checks, and the list is stored and returned by reference.
 */
package com.lx.whsq.edmk.ui.bean.me.prize;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class PrizeBean extends ResultBean {

    /**
     * This is a primitive int, so it is 0 until set.
     */
    private int totalPage;

    /**
     * Null until setDataList runs.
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
     * Static nested class, so records can be made with new PrizeBean.DataListBean() without an
     * outer bean.
     */
    public static class DataListBean {
        private String P_GUID;
        private String P_CardGUID;
        private String P_OrderNO;
        private String P_PrizeMsg;
        /**
         * This is one of two primitive fields, with P_IsCanChange; unlike the strings it can never
         * be null and reads 0 when unset.
         */
        private int P_PrizeNum;
        /**
         * The fee and the money amount are held as strings, so any arithmetic needs the caller to
         * parse them first, for example turning the text 12.50 into a number.
         */
        private String P_Fee;
        private String P_Money;
        private String P_Method;
        /**
         * This is a primitive boolean, false until set; its getter uses the is-prefix form as
         * isP_IsCanChange rather than a get prefix.
         */
        private boolean P_IsCanChange;
        private String P_CreateTime;
        /**
         * The status is a free string; no set of allowed values is enforced in this class.
         */
        private String P_Status;
        /**
         * The audit, to-get, pay, send and over times are separate raw strings. The class does not
         * order or compare them, so any of them may be null or out of step with the others.
         */
        private String P_AuditTime;
        private String P_ToGetTime;
        private String P_PayTime;
        private String P_PayMethod;
        private String P_SendTime;
        private String P_OverTime;
        /**
         * The name, phone and address parts are stored as given, with no format check on the
         * phone.
         */
        private String P_RealName;
        private String P_Phone;
        private String P_Province;
        private String P_City;
        private String P_District;
        private String P_Address;
        /**
         * Two code strings kept as given; neither is checked against the other.
         */
        private String P_ComCode;
        private String P_WaybCode;
        private String P_Remark;

        public String getP_GUID() {
            return P_GUID;
        }

        public void setP_GUID(String P_GUID) {
            this.P_GUID = P_GUID;
        }

        public String getP_CardGUID() {
            return P_CardGUID;
        }

        /**
         * The parameter p_CardGUID differs in case from the field P_CardGUID, so the bare
         * assignment reaches the field without this.
         */
        public void setP_CardGUID(String p_CardGUID) {
            P_CardGUID = p_CardGUID;
        }

        public String getP_OrderNO() {
            return P_OrderNO;
        }

        /**
         * Here the parameter has exactly the field's name and shadows it, so this. is required;
         * without it the parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setP_OrderNO(String P_OrderNO) {
            this.P_OrderNO = P_OrderNO;
        }

        public String getP_PrizeMsg() {
            return P_PrizeMsg;
        }

        public void setP_PrizeMsg(String P_PrizeMsg) {
            this.P_PrizeMsg = P_PrizeMsg;
        }

        public int getP_PrizeNum() {
            return P_PrizeNum;
        }

        public void setP_PrizeNum(int P_PrizeNum) {
            this.P_PrizeNum = P_PrizeNum;
        }

        public String getP_Fee() {
            return P_Fee;
        }

        public void setP_Fee(String P_Fee) {
            this.P_Fee = P_Fee;
        }

        public String getP_Money() {
            return P_Money;
        }

        public void setP_Money(String P_Money) {
            this.P_Money = P_Money;
        }

        public String getP_Method() {
            return P_Method;
        }

        public void setP_Method(String P_Method) {
            this.P_Method = P_Method;
        }

        public boolean isP_IsCanChange() {
            return P_IsCanChange;
        }

        public void setP_IsCanChange(boolean P_IsCanChange) {
            this.P_IsCanChange = P_IsCanChange;
        }

        public String getP_CreateTime() {
            return P_CreateTime;
        }

        public void setP_CreateTime(String P_CreateTime) {
            this.P_CreateTime = P_CreateTime;
        }

        public String getP_Status() {
            return P_Status;
        }

        public void setP_Status(String P_Status) {
            this.P_Status = P_Status;
        }

        public String getP_AuditTime() {
            return P_AuditTime;
        }

        public void setP_AuditTime(String P_AuditTime) {
            this.P_AuditTime = P_AuditTime;
        }

        public String getP_ToGetTime() {
            return P_ToGetTime;
        }

        public void setP_ToGetTime(String P_ToGetTime) {
            this.P_ToGetTime = P_ToGetTime;
        }

        public String getP_PayTime() {
            return P_PayTime;
        }

        public void setP_PayTime(String P_PayTime) {
            this.P_PayTime = P_PayTime;
        }

        public String getP_PayMethod() {
            return P_PayMethod;
        }

        public void setP_PayMethod(String P_PayMethod) {
            this.P_PayMethod = P_PayMethod;
        }

        public String getP_SendTime() {
            return P_SendTime;
        }

        public void setP_SendTime(String P_SendTime) {
            this.P_SendTime = P_SendTime;
        }

        public String getP_OverTime() {
            return P_OverTime;
        }

        /**
         * As in setP_CardGUID, the lower-case p_ parameter does not shadow the field, so
         * P_OverTime is assigned without this.
         */
        public void setP_OverTime(String p_OverTime) {
            P_OverTime = p_OverTime;
        }

        public String getP_RealName() {
            return P_RealName;
        }

        public void setP_RealName(String P_RealName) {
            this.P_RealName = P_RealName;
        }

        public String getP_Phone() {
            return P_Phone;
        }

        public void setP_Phone(String P_Phone) {
            this.P_Phone = P_Phone;
        }

        public String getP_Province() {
            return P_Province;
        }

        public void setP_Province(String P_Province) {
            this.P_Province = P_Province;
        }

        public String getP_City() {
            return P_City;
        }

        public void setP_City(String P_City) {
            this.P_City = P_City;
        }

        public String getP_District() {
            return P_District;
        }

        public void setP_District(String P_District) {
            this.P_District = P_District;
        }

        public String getP_Address() {
            return P_Address;
        }

        public void setP_Address(String P_Address) {
            this.P_Address = P_Address;
        }

        public String getP_ComCode() {
            return P_ComCode;
        }

        public void setP_ComCode(String P_ComCode) {
            this.P_ComCode = P_ComCode;
        }

        public String getP_WaybCode() {
            return P_WaybCode;
        }

        public void setP_WaybCode(String P_WaybCode) {
            this.P_WaybCode = P_WaybCode;
        }

        public String getP_Remark() {
            return P_Remark;
        }

        public void setP_Remark(String P_Remark) {
            this.P_Remark = P_Remark;
        }
    }
}
