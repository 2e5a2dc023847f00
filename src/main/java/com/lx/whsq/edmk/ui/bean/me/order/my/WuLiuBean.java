/*
 * Adds a list of tracking entries to ResultBean's result and message. Each entry pairs a time with
 * a step text, both kept as plain strings, and getData returns null until it is set.
 */
package com.lx.whsq.edmk.ui.bean.me.order.my;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Tracking steps of a delivery.
 */
public class WuLiuBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being static, DataBean can be created on its own, without an enclosing WuLiuBean.
     */
    public static class DataBean {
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
