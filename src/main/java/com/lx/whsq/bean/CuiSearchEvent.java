package com.lx.whsq.bean;

/**
 * EventBus message of the search screens: a keyword tapped or typed, with the page index and
 * second-level type it belongs to (0 and null unless set).
 */
public class CuiSearchEvent {

    private int viewPagerIndex;
    private String keyWord;
    private String ejType;

    public CuiSearchEvent(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getViewPagerIndex() {
        return viewPagerIndex;
    }

    public void setViewPagerIndex(int viewPagerIndex) {
        this.viewPagerIndex = viewPagerIndex;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getEjType() {
        return ejType;
    }

    public void setEjType(String ejType) {
        this.ejType = ejType;
    }
}
