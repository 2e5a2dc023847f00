/*
 * Holds a tag's display name together with two int ids, bgResId and colorId, which both read 0
 * until set.
 */
package com.lx.whsq.edmk.ui.entity;

public class TagIcon {
    private String TagName;
    private int bgResId;
    private int colorId;

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        // Assigns the field TagName directly; the parameter is named tagName, so nothing shadows
        // the field.
        TagName = tagName;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
}
