/*
 * Adds a product list and a page count to the members inherited from ResultBean; each row holds
 * id, name, price and coverImage as text. The list getter returns the stored object, so a caller
 * that clears or appends to it changes this bean.
 */
package com.lx.whsq.libean;

import com.lx.whsq.edmk.ui.bean.ResultBean;
import java.util.List;

/**
 * Reply of the productList call, read through the getters below.
 */
public class Salebean extends ResultBean {
    private List<DataListBean> dataList;
    /**
     * Primitive int, so it reads 0 rather than null before setTotalPage runs.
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

    public static class DataListBean {
        private String coverImage;
        private String id;
        private String name;
        /**
         * Price is text, and the bean does no formatting or rounding of it.
         */
        private String price;

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
