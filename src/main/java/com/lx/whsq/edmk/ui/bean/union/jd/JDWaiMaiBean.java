/*
 * Holds a list of Data entries, each pairing a type string with a command string. The caller
 * selects an entry by its type, and the bean stores both values without checks.
 */
package com.lx.whsq.edmk.ui.bean.union.jd;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * JD takeaway links: per type a command.
 */
public class JDWaiMaiBean extends ResultBean {
    /**
     * Null until set. Nothing here prevents two entries with the same type.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String type;
        private String command;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }
    }
}
