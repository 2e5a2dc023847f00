package com.lx.whsq.libean;

/**
 * EventBus message from SignActivity to the picker tabs: search word, sort order, whether it is a
 * search, and whether it is the first load.
 */
public class Mesevenvbean {
    private String select;
    private String sortType;
    private String type;
    private String isfirst;

    public Mesevenvbean() {
    }

    public Mesevenvbean(String select, String sortType, String type, String isfirst) {
        this.select = select;
        this.sortType = sortType;
        this.type = type;
        this.isfirst = isfirst;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsfirst() {
        return isfirst;
    }

    public void setIsfirst(String isfirst) {
        this.isfirst = isfirst;
    }
}
