/*
 * Holds one page of results: totalPage plus DataListBean rows with ten MSMG_ String fields. Most
 * accessors use different names than their fields, for example getProductImage reads MSMG_ImgUrl
 * and getArea reads MSMG_District. Callers use the accessor names, so renaming a field here leaves
 * callers untouched. There is no logic beyond these getters and setters.
 */
package com.lx.whsq.libean;

import com.lx.whsq.http.ResultBean;

import java.util.List;

public class Dailibean extends ResultBean {

  private int totalPage;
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

  public static class DataListBean {
    /**
     * Only MSMG_GoodsSign has accessors named after the field; the other nine are reached through
     * renamed getters and setters.
     */
    private String MSMG_GoodsSign;
    private String MSMG_GUID;
    private String MSMG_ImgUrl;
    private String MSMG_District;
    private String MSMG_Province;
    private String MSMG_GoodsID;
    private String MSMG_City;
    private String MSMG_Source;
    private String MSMG_Time;
    private String MSMG_GoodsName;

    public String getMSMG_GoodsSign() {
      return MSMG_GoodsSign;
    }

    public void setMSMG_GoodsSign(String MSMG_GoodsSign) {
      this.MSMG_GoodsSign = MSMG_GoodsSign;
    }

    /**
     * Reads MSMG_GUID despite the lower-case name.
     */
    public String getMsmgguid() {
      return MSMG_GUID;
    }

    public void setMsmgguid(String MSMG_GUID) {
      this.MSMG_GUID = MSMG_GUID;
    }

    /**
     * Returns MSMG_ImgUrl as stored, with no URL checks.
     */
    public String getProductImage() {
      return MSMG_ImgUrl;
    }

    public void setProductImage(String MSMG_ImgUrl) {
      this.MSMG_ImgUrl = MSMG_ImgUrl;
    }

    /**
     * Maps to MSMG_District; province and city have their own accessors below.
     */
    public String getArea() {
      return MSMG_District;
    }

    public void setArea(String MSMG_District) {
      this.MSMG_District = MSMG_District;
    }

    public String getProvince() {
      return MSMG_Province;
    }

    public void setProvince(String MSMG_Province) {
      this.MSMG_Province = MSMG_Province;
    }

    /**
     * Product id is MSMG_GoodsID, a String rather than a number.
     */
    public String getProductId() {
      return MSMG_GoodsID;
    }

    public void setProductId(String MSMG_GoodsID) {
      this.MSMG_GoodsID = MSMG_GoodsID;
    }

    public String getCity() {
      return MSMG_City;
    }

    public void setCity(String MSMG_City) {
      this.MSMG_City = MSMG_City;
    }

    public String getSource() {
      return MSMG_Source;
    }

    public void setSource(String MSMG_Source) {
      this.MSMG_Source = MSMG_Source;
    }

    /**
     * MSMG_Time is returned as raw text.
     */
    public String getTime() {
      return MSMG_Time;
    }

    public void setTime(String MSMG_Time) {
      this.MSMG_Time = MSMG_Time;
    }

    public String getProductName() {
      return MSMG_GoodsName;
    }

    public void setProductName(String MSMG_GoodsName) {
      this.MSMG_GoodsName = MSMG_GoodsName;
    }
  }
}
