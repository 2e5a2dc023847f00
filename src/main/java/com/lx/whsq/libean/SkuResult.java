package com.lx.whsq.libean;

/**
 * One id/value pair of a spec entry's specification JSON.
 */
public class SkuResult {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
