/*
 * Holds a factory's qualification reply as four strings: title, icon, license and others.
 */
package com.lx.whsq.edmk.ui.bean.whyd.factory;

import com.lx.whsq.edmk.ui.bean.ResultBean;

/**
 * Factory qualifications: title, icon, licence and other images.
 */
public class FactoryInfoBean extends ResultBean {
    private String title;
    private String icon;
    private String license;
    /**
     * others is one String, not a list. If it carries several entries, the reader has to split
     * them, because this class does no parsing.
     */
    private String others;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }
}
