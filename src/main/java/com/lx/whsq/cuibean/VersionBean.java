/*
 * Holds the version-check response as plain fields with getters and setters, on top of
 * CommonBean's result fields.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

/**
 * Answer of getversion: update text, update type (0 normal, 1 forced), apk url,
 * server version code, lowest version code still allowed and version name.
 */
public class VersionBean extends CommonBean {

    private String content;
    /**
     * The field is a String, not an int, so compare it with "1".equals(type) rather than as a
     * number.
     */
    private String type;
    private String url;
    /**
     * Both number and minnumber are ints, so they read as 0 until their setters run. A 0 therefore
     * cannot be told apart from an absent value.
     */
    private int number;
    private int minnumber;
    private String version;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getMinnumber() {
        return minnumber;
    }

    public void setMinnumber(int minnumber) {
        this.minnumber = minnumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
