/*
 * Holds a list of article entries, each a title and a contentUrl, together with a totalPage count.
 */
package com.lx.whsq.edmk.ui.bean.me.help;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Articles of the help centre / college.
 */
public class Collegebean extends ResultBean {
    private List<DataListBean> dataList;
    /**
     * An int, so it reads 0 when never set, and it is not checked against the size of dataList.
     */
    private int totalPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Has the same fields as ShouYeBean.Announcement but is a separate type.
     */
    public static class DataListBean {
        private String title;
        private String contentUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }
    }
}
