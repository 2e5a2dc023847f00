/*
 * Extends ResultBean with a userId and two matching groups of fields, ms_ and ts_. Each group
 * holds an int count plus couponId and unionId strings. Only getters and setters, no checks or
 * derived values.
 */
package com.lx.whsq.libean;

import com.lx.whsq.http.ResultBean;

public class Byphonebean extends ResultBean {

    private String userId;
    /**
     * Both counts default to 0 when absent, while the string fields default to null, so a missing
     * value and a zero count look the same here.
     */
    private int ms_count;
    private int ts_count;
    /**
     * The ids are plain strings, so they are compared as text and never checked or parsed here.
     */
    private String ms_couponId;
    private String ms_unionId;
    private String ts_couponId;
    private String ts_unionId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMs_count() {
        return ms_count;
    }

    public void setMs_count(int ms_count) {
        this.ms_count = ms_count;
    }

    public int getTs_count() {
        return ts_count;
    }

    public void setTs_count(int ts_count) {
        this.ts_count = ts_count;
    }

    public String getMs_couponId() {
        return ms_couponId;
    }

    public void setMs_couponId(String ms_couponId) {
        this.ms_couponId = ms_couponId;
    }

    public String getMs_unionId() {
        return ms_unionId;
    }

    public void setMs_unionId(String ms_unionId) {
        this.ms_unionId = ms_unionId;
    }

    public String getTs_couponId() {
        return ts_couponId;
    }

    public void setTs_couponId(String ts_couponId) {
        this.ts_couponId = ts_couponId;
    }

    public String getTs_unionId() {
        return ts_unionId;
    }

    public void setTs_unionId(String ts_unionId) {
        this.ts_unionId = ts_unionId;
    }
}
