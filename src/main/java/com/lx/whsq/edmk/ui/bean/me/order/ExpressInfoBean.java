/*
 * Holds a list of delivery tracking entries, each pairing a time string with a step string. The
 * outer bean only carries the list, and the nested DataItem carries one entry with no checks or
 * conversion.
 */
package com.lx.whsq.edmk.ui.bean.me.order;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Tracking steps of an express delivery.
 */
public class ExpressInfoBean extends ResultBean {
    /**
     * Null until setData runs. The setter keeps the caller's list object itself, so later changes
     * to that list show through getData.
     */
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public static class DataItem {
        private String time;
        private String step;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }
    }
}
