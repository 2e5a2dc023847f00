/*
 * Carries a list of gift-pack entries on top of ResultBean, each entry holding a name, a number
 * and a shop id as strings.
 */
package com.lx.whsq.edmk.ui.bean.me;

import com.lx.whsq.edmk.ui.bean.ResultBean;

import java.util.List;

public class GiftPackBean extends ResultBean {

    /**
     * Stays null until setDataList runs. The getter hands back the stored list itself, so a
     * caller's edits show in this bean.
     */
    private List<GiftPackItem> dataList;

    public List<GiftPackItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<GiftPackItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static, so entries can be built without a GiftPackBean instance.
     */
    public static class GiftPackItem {

        private String GP_Name;
        private String GP_Num;
        private String GP_ShopId;

        public String getGP_Name() {
            return GP_Name;
        }

        public void setGP_Name(String GP_Name) {
            this.GP_Name = GP_Name;
        }

        public String getGP_Num() {
            return GP_Num;
        }

        public void setGP_Num(String GP_Num) {
            this.GP_Num = GP_Num;
        }

        public String getGP_ShopId() {
            return GP_ShopId;
        }

        public void setGP_ShopId(String GP_ShopId) {
            this.GP_ShopId = GP_ShopId;
        }
    }
}
