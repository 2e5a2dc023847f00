/*
 * Carries eight values as plain strings on top of what ResultBean supplies; each setter stores its
 * argument unchanged and each getter returns it, so the class does no parsing, rounding or
 * validation.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

public class Geneybean extends ResultBean{
    /**
     * All fields are Strings that start as null, so a caller doing arithmetic on dayCollection or
     * totalSales must parse them and handle a null or non-numeric value, on which Integer.parseInt
     * and Double.parseDouble throw; nothing here keeps day figures within the totals.
     */
    private String dayCollection;
    private String totalCollection;
    private String prop;
    private String daySales;
    private String daySalesVolume;
    private String totalSalesVolume;
    private String totalSales;
    private String totalClient;

    public String getDayCollection() {
        return dayCollection;
    }

    public void setDayCollection(String dayCollection) {
        this.dayCollection = dayCollection;
    }

    public String getTotalCollection() {
        return totalCollection;
    }

    public void setTotalCollection(String totalCollection) {
        this.totalCollection = totalCollection;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getDaySales() {
        return daySales;
    }

    public void setDaySales(String daySales) {
        this.daySales = daySales;
    }

    public String getDaySalesVolume() {
        return daySalesVolume;
    }

    public void setDaySalesVolume(String daySalesVolume) {
        this.daySalesVolume = daySalesVolume;
    }

    public String getTotalSalesVolume() {
        return totalSalesVolume;
    }

    public void setTotalSalesVolume(String totalSalesVolume) {
        this.totalSalesVolume = totalSalesVolume;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getTotalClient() {
        return totalClient;
    }

    public void setTotalClient(String totalClient) {
        this.totalClient = totalClient;
    }
}
