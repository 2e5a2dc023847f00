package com.lx.whsq.edmk.ui.bean;

/**
 * Which platform a searched text belongs to: "1" Taobao, "2" JD, "3" PDD.
 */
public class SearchTypeBean extends ResultBean {
    private String searchType;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
