/*
 * Holds the list-page response. It carries header fields, a page count, a category list and a
 * product list. The two row types reuse ChuXingBean's nested row classes instead of declaring
 * their own fields.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.common.CommonBean;

import java.util.List;

/**
 * Own-mall list page: categories, paged products and a header (image, title, url, video).
 */
public class WoHuiBean extends CommonBean {

    /**
     * This reads 0 until set. A pager that compares its page number against it would then find no
     * further pages.
     */
    private int totalPage;
    private String image;
    private String title;
    private String url;
    private String video;
    private String videoImage;
    private List<CategoryListEntity> categoryList;
    private List<DataListEntity> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public List<CategoryListEntity> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListEntity> categoryList) {
        this.categoryList = categoryList;
    }

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * Its fields come from ChuXingBean.CategoryListBean, and it adds an id of its own. It is
     * non-static, so building one by hand needs a WoHuiBean instance.
     */
    public class CategoryListEntity extends ChuXingBean.CategoryListBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * It declares no members, so its rows have exactly the shape of ChuXingBean.DataListBean.
     */
    public class DataListEntity extends ChuXingBean.DataListBean {
    }

}
