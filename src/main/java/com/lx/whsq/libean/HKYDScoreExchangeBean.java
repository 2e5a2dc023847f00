/*
 * Adds two String fields, PrizeGUID and PrizeFee, to ResultBean; the fee is text, so parse it
 * before doing arithmetic.
 */
package com.lx.whsq.libean;

import com.lx.whsq.http.ResultBean;

public class HKYDScoreExchangeBean extends ResultBean {

  private String PrizeGUID;
  private String PrizeFee;

  public String getPrizeGUID() {
    return PrizeGUID;
  }

  public void setPrizeGUID(String PrizeGUID) {
    this.PrizeGUID = PrizeGUID;
  }

  public String getPrizeFee() {
    return PrizeFee;
  }

  public void setPrizeFee(String PrizeFee) {
    this.PrizeFee = PrizeFee;
  }
}
