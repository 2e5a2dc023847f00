/*
 * Plain data holder for a category's id, name, icon and pid, all Strings with a getter and a
 * setter each, and no logic.
 */
package com.lx.whsq.edmk.ui.entity.union.tao;

/**
 * One Taobao category (pid is the parent's id).
 */
public class TaoCategory {
    private String id;
    private String name;
    private String icon;
    /**
     * A String like id, so parent links are matched by string equality, not by number.
     */
    private String pid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
