/*
 * Extends ResultBean with twelve String fields and plain getters and setters; nothing is computed
 * here. The fields form three groups by prefix, xf, tx and xh. Each group has one total field
 * (XFTBSum, TXCardNum, XHGoodsSum), a numbercop field, a targetGVTB field and a wneedGVTB field.
 */
package com.lx.whsq.libean;

import com.lx.whsq.http.ResultBean;

public class HBnumbean extends ResultBean {

  /**
   * Every value is a String, so comparing or adding them needs parsing by the caller.
   */
  private String XFTBSum;
  private String TXCardNum;
  private String XHGoodsSum;
  private String xfnumbercop;
  private String xhnumbercop;
  private String txnumbercop;
  private String xftargetGVTB;
  private String xfwneedGVTB;
  private String txtargetGVTB;
  private String txwneedGVTB;
  private String xhtargetGVTB;
  private String xhwneedGVTB;

  /**
   * The numbercop accessors come first and the accessors for the three total fields come last; the
   * order has no effect.
   */
  public String getXfnumbercop() {
    return xfnumbercop;
  }

  public void setXfnumbercop(String xfnumbercop) {
    this.xfnumbercop = xfnumbercop;
  }

  public String getXhnumbercop() {
    return xhnumbercop;
  }

  public void setXhnumbercop(String xhnumbercop) {
    this.xhnumbercop = xhnumbercop;
  }

  public String getTxnumbercop() {
    return txnumbercop;
  }

  public void setTxnumbercop(String txnumbercop) {
    this.txnumbercop = txnumbercop;
  }

  /**
   * Each group pairs a targetGVTB with a wneedGVTB value, returned as stored.
   */
  public String getXftargetGVTB() {
    return xftargetGVTB;
  }

  public void setXftargetGVTB(String xftargetGVTB) {
    this.xftargetGVTB = xftargetGVTB;
  }

  public String getXfwneedGVTB() {
    return xfwneedGVTB;
  }

  public void setXfwneedGVTB(String xfwneedGVTB) {
    this.xfwneedGVTB = xfwneedGVTB;
  }

  public String getTxtargetGVTB() {
    return txtargetGVTB;
  }

  public void setTxtargetGVTB(String txtargetGVTB) {
    this.txtargetGVTB = txtargetGVTB;
  }

  public String getTxwneedGVTB() {
    return txwneedGVTB;
  }

  public void setTxwneedGVTB(String txwneedGVTB) {
    this.txwneedGVTB = txwneedGVTB;
  }

  public String getXhtargetGVTB() {
    return xhtargetGVTB;
  }

  public void setXhtargetGVTB(String xhtargetGVTB) {
    this.xhtargetGVTB = xhtargetGVTB;
  }

  public String getXhwneedGVTB() {
    return xhwneedGVTB;
  }

  public void setXhwneedGVTB(String xhwneedGVTB) {
    this.xhwneedGVTB = xhwneedGVTB;
  }

  /**
   * Keeps the field's upper-case prefix in the accessor name.
   */
  public String getXFTBSum() {
    return XFTBSum;
  }

  public void setXFTBSum(String XFTBSum) {
    this.XFTBSum = XFTBSum;
  }

  public String getTXCardNum() {
    return TXCardNum;
  }

  public void setTXCardNum(String TXCardNum) {
    this.TXCardNum = TXCardNum;
  }

  public String getXHGoodsSum() {
    return XHGoodsSum;
  }

  public void setXHGoodsSum(String XHGoodsSum) {
    this.XHGoodsSum = XHGoodsSum;
  }
}
