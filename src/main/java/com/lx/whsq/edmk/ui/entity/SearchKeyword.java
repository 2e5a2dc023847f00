package com.lx.whsq.edmk.ui.entity;

/**
 * One search-history entry (SP userSearchX): the keyword and how often it was searched.
 */
public class SearchKeyword {
    private String keyword;
    private int num;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
