/*
 * Holds a page of results that extends ResultBean, with a page count and a list of DataListBean
 * entries, each a flat record of String fields with one getter and one setter per field. No field
 * is computed from another. The several time fields, the location fields and the status are stored
 * independently, and nothing enforces order, format or allowed values.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class Zengpinbean extends ResultBean{

    /**
     * Primitive int, so it is 0 until set and cannot be null.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int value) { this.totalPage = value; }

    /**
     * Returns the stored list itself, so changes made through the result alter this bean, and the
     * result is null if nothing was set.
     */
    public List<DataListBean> getDataList() { return dataList; }
    public void setDataList(List<DataListBean> value) { this.dataList = value; }

    /**
     * One entry of dataList, usable on its own because the class is static.
     */
    public static class DataListBean {
        /**
         * G_CanGetTime is one of several time Strings in this entry, along with G_GoGetTime,
         * G_AuditTime, G_CreateTime, G_SendTime and G_OverTime. Each is set separately, so no
         * ordering between them is guaranteed by this class.
         */
        private String G_CanGetTime;
        public String getG_CanGetTime() { return G_CanGetTime; }
        public void setG_CanGetTime(String value) { this.G_CanGetTime = value; }

        /**
         * Held as text, so no rounding or currency handling happens here; a caller doing
         * arithmetic must parse it and handle null or malformed input.
         */
        private String G_Money;
        public String getG_Money() { return G_Money; }
        public void setG_Money(String value) { this.G_Money = value; }

        private String G_ComCode;
        public String getG_ComCode() { return G_ComCode; }
        public void setG_ComCode(String value) { this.G_ComCode = value; }

        /**
         * G_Province, G_City, G_District and G_Address are separate fields, and nothing checks
         * that they agree with each other or that any of them is present.
         */
        private String G_City;
        public String getG_City() { return G_City; }
        public void setG_City(String value) { this.G_City = value; }

        private String G_GUID;
        public String getG_GUID() { return G_GUID; }
        public void setG_GUID(String value) { this.G_GUID = value; }

        private String G_Address;
        public String getG_Address() { return G_Address; }
        public void setG_Address(String value) { this.G_Address = value; }

        /**
         * G_CardGUID and G_GUID are two distinct String identifiers with no link enforced between
         * them; setting one never changes the other.
         */
        private String G_CardGUID;
        public String getG_CardGUID() { return G_CardGUID; }
        public void setG_CardGUID(String value) { this.G_CardGUID = value; }

        private String G_GoGetTime;
        public String getG_GoGetTime() { return G_GoGetTime; }
        public void setG_GoGetTime(String value) { this.G_GoGetTime = value; }

        private String G_Province;
        public String getG_Province() { return G_Province; }
        public void setG_Province(String value) { this.G_Province = value; }

        private String G_Remark;
        public String getG_Remark() { return G_Remark; }
        public void setG_Remark(String value) { this.G_Remark = value; }

        private String G_AuditTime;
        public String getG_AuditTime() { return G_AuditTime; }
        public void setG_AuditTime(String value) { this.G_AuditTime = value; }

        private String G_CreateTime;
        public String getG_CreateTime() { return G_CreateTime; }
        public void setG_CreateTime(String value) { this.G_CreateTime = value; }

        private String G_District;
        public String getG_District() { return G_District; }
        public void setG_District(String value) { this.G_District = value; }

        private String G_SendTime;
        public String getG_SendTime() { return G_SendTime; }
        public void setG_SendTime(String value) { this.G_SendTime = value; }

        private String G_GifMsg;
        public String getG_GifMsg() { return G_GifMsg; }
        public void setG_GifMsg(String value) { this.G_GifMsg = value; }

        private String G_RealName;
        public String getG_RealName() { return G_RealName; }
        public void setG_RealName(String value) { this.G_RealName = value; }

        private String G_Method;
        public String getG_Method() { return G_Method; }
        public void setG_Method(String value) { this.G_Method = value; }

        private String G_Type;
        public String getG_Type() { return G_Type; }
        public void setG_Type(String value) { this.G_Type = value; }

        private String G_Phone;
        public String getG_Phone() { return G_Phone; }
        public void setG_Phone(String value) { this.G_Phone = value; }

        /**
         * G_Status accepts any String, including null, because no fixed set of values is checked,
         * so code that branches on it must handle unexpected text.
         */
        private String G_Status;
        public String getG_Status() { return G_Status; }
        public void setG_Status(String value) { this.G_Status = value; }

        /**
         * Stored unchanged; nothing requires it to be set before or after G_SendTime.
         */
        private String G_WaybCode;
        public String getG_WaybCode() { return G_WaybCode; }
        public void setG_WaybCode(String value) { this.G_WaybCode = value; }

        private String G_OverTime;
        public String getG_OverTime() { return G_OverTime; }
        public void setG_OverTime(String value) { this.G_OverTime = value; }
    }
}
