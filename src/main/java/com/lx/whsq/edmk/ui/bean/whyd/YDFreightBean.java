/*
 * Holds three money amounts of an order reply as doubles, each 0.0 until set.
 */
package com.lx.whsq.edmk.ui.bean.whyd;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Freight of a cloud-shop order.
 */
public class YDFreightBean extends ResultBean {
    /**
     * Binary doubles cannot hold most decimal cents exactly; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Round or format these values before showing or comparing sums.
     */
    private double freight;
    private double totalAmount;
    private double voucher;

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getVoucher() {
        return voucher;
    }

    public void setVoucher(double voucher) {
        this.voucher = voucher;
    }
}
