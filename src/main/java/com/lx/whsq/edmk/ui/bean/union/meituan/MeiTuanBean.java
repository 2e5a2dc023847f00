/*
 * Holds a list of Data entries, each with a type string, a scheme string and a WeAppInfo pairing
 * userName with path. It has the same layout as the Ele.me bean without taoScheme, but its nested
 * classes are separate types, so objects of one cannot be assigned to the other.
 */
package com.lx.whsq.edmk.ui.bean.union.meituan;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Meituan links: per type a scheme or mini program.
 */
public class MeiTuanBean extends ResultBean {
    /**
     * Null until set. The list object is stored and returned unchanged.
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
        private String scheme;
        /**
         * May be null independently of scheme. Callers check whichever one they intend to use.
         */
        private WeAppInfo weAppInfo;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public WeAppInfo getWeAppInfo() {
            return weAppInfo;
        }

        public void setWeAppInfo(WeAppInfo weAppInfo) {
            this.weAppInfo = weAppInfo;
        }

        /**
         * userName and path are set independently. Either can be null.
         */
        public static class WeAppInfo {
            private String userName;
            private String path;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
