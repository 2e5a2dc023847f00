/*
 * Holds a single video address in a public, mutable field.
 */
package com.lx.whsq.doudou;

/**
 * desc  : 视频实体类
 */
public class DouBean {

    public String url;

    public DouBean() {
    }

    public DouBean(String url) {
        this.url = url;

    }
}
