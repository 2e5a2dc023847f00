/*
 * Holds the reply's body as a BodyBean of seven strings. Gson's SerializedName on packageX maps
 * that JSON key to the field, and the other fields bind by their own names. The accessors store
 * and return values as given, with no check that any value is present.
 */
package com.lx.whsq.libean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the wxPay call: body holds the WeChat pay request fields.
 */
public class Pay_itembean {
    /**
     * Null when the reply has no body, so reading any pay field needs a check on getBody() first.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * JSON key "package", a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a string, so its exact text is kept without numeric conversion.
         */
        private String timestamp;
        /**
         * Stored as received; nothing here recomputes or checks it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
