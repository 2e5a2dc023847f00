/*
 * Holds one page of a paged list: a totalPage count and a list of DataListBean rows with six CSSL_
 * String fields. The outer class adds these two fields to ResultBean, and the rows are plain
 * holders with getters and setters.
 */
package com.lx.whsq.libean;

import com.lx.whsq.http.ResultBean;

import java.util.List;

public class CSSaleLogBean extends ResultBean {

  /**
   * 0 unless set; a caller paging with pageNo below totalPage stops at once on 0.
   */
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
     * Row fields are all strings, including the ones holding numbers and times.
     */
    private String CSSL_GUID;
    private String CSSL_CardGUID;
    private String CSSL_OrderNO;
    /**
     * A String, so any sum or comparison must parse it first.
     */
    private String CSSL_Num;
    /**
     * Raw text; no date conversion is done in this class.
     */
    private String CSSL_Time;
    private String CSSL_Remark;

    public String getCSSL_GUID() {
      return CSSL_GUID;
    }

    public void setCSSL_GUID(String CSSL_GUID) {
      this.CSSL_GUID = CSSL_GUID;
    }

    public String getCSSL_CardGUID() {
      return CSSL_CardGUID;
    }

    public void setCSSL_CardGUID(String CSSL_CardGUID) {
      this.CSSL_CardGUID = CSSL_CardGUID;
    }

    public String getCSSL_OrderNO() {
      return CSSL_OrderNO;
    }

    public void setCSSL_OrderNO(String CSSL_OrderNO) {
      this.CSSL_OrderNO = CSSL_OrderNO;
    }

    public String getCSSL_Num() {
      return CSSL_Num;
    }

    public void setCSSL_Num(String CSSL_Num) {
      this.CSSL_Num = CSSL_Num;
    }

    public String getCSSL_Time() {
      return CSSL_Time;
    }

    public void setCSSL_Time(String CSSL_Time) {
      this.CSSL_Time = CSSL_Time;
    }

    public String getCSSL_Remark() {
      return CSSL_Remark;
    }

    public void setCSSL_Remark(String CSSL_Remark) {
      this.CSSL_Remark = CSSL_Remark;
    }
  }
}
