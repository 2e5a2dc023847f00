/*
 * Adds two String fields, totalAmount and voucher, to ResultBean with plain accessors; the amounts
 * are text, not numbers.
 */
package com.lx.whsq.libean;

import com.lx.whsq.http.ResultBean;

public class Freightbean extends ResultBean {

  private String totalAmount;
  private String voucher;

  public String getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
  }

  public String getVoucher() {
    return voucher;
  }

  public void setVoucher(String voucher) {
    this.voucher = voucher;
  }
}
