/*
 * Extends ResultBean with a page of DataListBean rows, each six string fields with plain
 * accessors, plus an int page count. It holds data only, and no field is derived from another.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Reply of the voucherList / editCouponState call, read through the getters below.
 */
public class Notonbean extends ResultBean {
    private List<DataListBean> dataList;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One row; money and price are separate strings, and nothing here derives one from the other.
     */
    public static class DataListBean {
        private String content;
        /**
         * startDate and endDate are text, so checking whether a row is in date needs them parsed;
         * nothing here orders or compares them.
         */
        private String endDate;
        private String money;
        private String price;
        private String startDate;
        private String voucherId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }
    }
}
