/*
 * Holds the list of offered reasons as DataItem entries, each a title string with a choose flag
 * that the bean stores but never acts on.
 */
package com.lx.whsq.edmk.ui.bean.me.order;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Reasons offered for cancelling or refunding an order; choose marks the picked one.
 */
public class ReasonListBean extends ResultBean {
    private List<DataItem> dataList;

    public List<DataItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataItem> dataList) {
        this.dataList = dataList;
    }

    public static class DataItem {
        private String title;
        /**
         * choose starts false, so a new entry is unpicked until setChoose(true). Nothing here
         * clears the other entries, so keeping to a single pick is up to the caller.
         */
        private boolean choose;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
