/*
 * Stores six figures as strings on top of ResultBean; each setter keeps its argument unchanged and
 * each getter returns it, null when never set.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;

public class Managebean extends ResultBean{
    /**
     * No field is numeric, so totals such as totalSales must be parsed before use, and parsing a
     * null or non-numeric value throws; nothing here keeps daySales consistent with totalSales.
     */
    private String daySales;
    private String daySalesVolume;
    private String productCount;
    private String totalSalesVolume;
    private String totalSales;
    private String totalClient;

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

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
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
