package com.lx.whsq.libean;

/**
 * Reply of the IsfirstXHQApply call, read through the getters below.
 */
public class Applyxuanhuobean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
