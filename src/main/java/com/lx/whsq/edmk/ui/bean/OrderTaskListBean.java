/*
 * Carries a list of task entries, each with a count, a state code, an expiry string and three
 * string lists about clicks. The bean only stores what it is given and does not check or derive
 * any value.
 */
package com.lx.whsq.edmk.ui.bean;

import java.util.List;

/**
 * Order tasks with the users who clicked them.
 */
public class OrderTaskListBean extends ResultBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        /**
         * num and state are ints, so an entry built without them reads 0 for both.
         */
        private int num;
        private int state;
        private String expiredate;
        /**
         * The three click lists are independent fields, and nothing here keeps their lengths or
         * orders in step, so code that pairs them by index must guard against differing sizes.
         */
        private List<String> clickguidList;
        private List<String> clickiconList;
        private List<String> clicknameList;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
        }

        public List<String> getClickguidList() {
            return clickguidList;
        }

        public void setClickguidList(List<String> clickguidList) {
            this.clickguidList = clickguidList;
        }

        public List<String> getClickiconList() {
            return clickiconList;
        }

        public void setClickiconList(List<String> clickiconList) {
            this.clickiconList = clickiconList;
        }

        public List<String> getClicknameList() {
            return clicknameList;
        }

        public void setClicknameList(List<String> clicknameList) {
            this.clicknameList = clicknameList;
        }
    }
}
